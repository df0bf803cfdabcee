/*
 * Shows one quiz question with four answer buttons and a 30-second countdown in the title, and
 * scores the fourth button as correct. Each answer click goes through responder(), which lets only
 * the first answer count and stops the timer. The click then raises the "preguntaactual" counter
 * and either the "bien" or "mal" counter in the default SharedPreferences, and opens Bien or Mal.
 * If the countdown ends first, onFinish hides buttons two to four and turns the first into a
 * timeout button that records a wrong answer. All these paths share the timer, the respondida flag
 * and the preference keys.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Pregunta26 extends AppCompatActivity {
    /**
     * Created in onCreate before any click listener is set, because responder() and onDestroy both
     * call cancel() on it and would fail on a null timer.
     */
    CountDownTimer temporizador;
    /**
     * Set to true by responder() and never reset, so after the first counted answer every later
     * click, including the timeout button, returns early without touching the counters.
     */
    boolean respondida = false;

    private AdView mAdView;

    /**
     * t1 is the title line that the timer rewrites each second; t1 and t2 are kept only to apply
     * the lato2 typeface.
     */
    TextView t1;
    TextView t2;

    /**
     * Answer key: the button whose field equals 1 is scored as correct. Here only respuesta4 is 1,
     * so only the fourth button adds to "bien"; moving the 1 changes the correct answer.
     */
    int respuesta1=0;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=1;

    /**
     * super.onBackPressed() is not called, so back neither finishes the activity nor stops the
     * countdown; the question can only be left through an answer or the timeout button.
     */
    @Override
    public void onBackPressed() {
        //se bloquea este metodo para no regresar
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById, including the one in the timer's field
        // initializer, which runs as soon as the timer object is constructed.
        super.onCreate(savedInstanceState);

        //carga layout
        setContentView(R.layout.pregunta26);

        //fonts
        Typeface lato1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        //Aquí se programa el tiempo, en milisegundos.
        temporizador = new CountDownTimer(31000, 1000){
            // Looked up when the anonymous timer is built, which happens after setContentView, so
            // it is the same title view as t1; the timer runs 31000 ms in total and ticks every
            // 1000 ms.
            TextView titulop = findViewById(R.id.texto1);

            @Override
            public void onTick(long millisUntilFinished) {

                // The stored count is read again on every tick instead of once, so the title
                // always reflects the current preference value.
                final String valorActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // The shown number is one past the count already stored: a missing key gives the
                // "" default and shows 1, and a stored "25" shows 26; non-numeric text would make
                // parseInt throw NumberFormatException.
                final int valorInt = valorActual=="" ? 1 : 1 + Integer.parseInt(valorActual);
                // millisUntilFinished/1000 is integer division, so 30999 ms left shows 30 and 1500
                // ms left shows 1.
                titulop.setText(getString(R.string.titulopregunta) + " " + valorInt  + " | "+ getString(R.string.tiempo) + ": " + millisUntilFinished/1000);
            }


            // Runs only if the timer was never cancelled, meaning no answer was counted within the
            // 31 seconds.
            @Override
            public void onFinish() {
                Button opcion1 = findViewById(R.id.boton1);
                Button opcion2 = findViewById(R.id.boton2);
                Button opcion3 = findViewById(R.id.boton3);
                Button opcion4 = findViewById(R.id.boton4);

                // INVISIBLE keeps the buttons' space in the layout but they can no longer be
                // clicked, so only the first button stays usable after time runs out.
                opcion2.setVisibility(View.INVISIBLE);
                opcion3.setVisibility(View.INVISIBLE);
                opcion4.setVisibility(View.INVISIBLE);

                // Button one is restyled as a wrong-answer notice: timeout text, the boton_mal
                // icon on the left, the redondeado4 background and white text.
                opcion1.setText(getString(R.string.tiempo2));
                opcion1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                opcion1.setBackgroundResource(R.drawable.redondeado4);
                opcion1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the listener set in onCreate, so after the timeout, button one no
                // longer scores by respuesta1 and can only record a wrong answer.
                opcion1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timer ended without being cancelled, so respondida is still false
                        // and the first click passes; any further click returns here and cannot
                        // count the timeout twice.
                        if (!responder()) return;
                        //guarda pregunta actual
                        final String valorActualm = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // A missing key gives the "" default and counts from 0; otherwise the
                        // stored text is parsed, so "25" gives 25.
                        final int valorIntm = Integer.parseInt(valorActualm=="" ? "0" : valorActualm);
                        // The int addition runs before the string concatenation, so 25 + 1 + ""
                        // stores "26", not "251"; the count is kept as a String under the same key
                        // the title reads.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",valorIntm + 1 + "").apply();

                        //guarda mal
                        final String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        final int malInt = Integer.parseInt(mal=="" ? "0" : mal);
                        // A timeout always adds one to "mal" and never touches "bien".
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",malInt + 1 + "").apply();

                        //A dónde vas a pasar??. Solo tienes que cambiar el .class
                        Intent intentMal = new Intent(getApplicationContext(), Mal.class);
                        // finish() is not called here, so this activity is not ended by the click
                        // itself.
                        startActivity(intentMal);
                    }
                });
            }
        }.start();



        // The same four views that onFinish looks up again; the listeners set below stay active
        // until a click is counted or onFinish replaces button one's listener.
        Button opcion1 = findViewById(R.id.boton1);
        Button opcion2 = findViewById(R.id.boton2);
        Button opcion3 = findViewById(R.id.boton3);
        Button opcion4 = findViewById(R.id.boton4);


        //Selección del botón

        opcion1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The counters must not change unless this is the first counted answer;
                // responder() also stops the timer so onFinish cannot fire afterwards.
                if (!responder()) return;
                //guarda pregunta actual
                final String valorActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // The question counter rises before the answer is scored, whether the answer turns
                // out right or wrong.
                final int valorInt = Integer.parseInt(valorActual=="" ? "0" : valorActual);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",valorInt + 1 + "").apply();

                //si le pega
                if (respuesta1==1)
                {
                    //guarda bien
                    final String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    // Same parsing as the question counter: a missing "bien" counts as 0, and a
                    // stored "4" becomes 5 on the next line.
                    final int bienInt = Integer.parseInt(bien=="" ? "0" : bien);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",bienInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent bien1 = new Intent(Pregunta26.this, Bien.class);
                    // Bien opens only after both counters have been written.
                    startActivity(bien1);

                }

                else
                {
                    //guarda mal
                    final String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    // A wrong answer adds one to "mal": a stored "2" becomes "3".
                    final int malInt = Integer.parseInt(mal=="" ? "0" : mal);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",malInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent mal1 = new Intent(Pregunta26.this, Mal.class);
                    startActivity(mal1);
                }


            }
        });

        //Selección del botón

        opcion2.setOnClickListener(new View.OnClickListener()
        {
            // Same flow as button one but scored by respuesta2, which is 0 here, so a click on it
            // records "mal".
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //guarda pregunta actual
                final String valorActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                final int valorInt = Integer.parseInt(valorActual=="" ? "0" : valorActual);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",valorInt + 1 + "").apply();

                //si le pega
                if (respuesta2==1)
                {
                    //guarda bien
                    final String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    final int bienInt = Integer.parseInt(bien=="" ? "0" : bien);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",bienInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent bien1 = new Intent(Pregunta26.this, Bien.class);
                    startActivity(bien1);

                }

                else
                {
                    //guarda mal
                    final String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    final int malInt = Integer.parseInt(mal=="" ? "0" : mal);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",malInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent mal1 = new Intent(Pregunta26.this, Mal.class);
                    startActivity(mal1);
                }


            }
        });

        //Selección del botón

        opcion3.setOnClickListener(new View.OnClickListener()
        {
            // Same flow scored by respuesta3, which is also 0, so this button records "mal" as
            // well.
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //guarda pregunta actual
                final String valorActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                final int valorInt = Integer.parseInt(valorActual=="" ? "0" : valorActual);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",valorInt + 1 + "").apply();

                //si le pega
                if (respuesta3==1)
                {
                    //guarda bien
                    final String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    final int bienInt = Integer.parseInt(bien=="" ? "0" : bien);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",bienInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent bien1 = new Intent(Pregunta26.this, Bien.class);
                    startActivity(bien1);

                }

                else
                {
                    //guarda mal
                    final String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    final int malInt = Integer.parseInt(mal=="" ? "0" : mal);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",malInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent mal1 = new Intent(Pregunta26.this, Mal.class);
                    startActivity(mal1);
                }


            }
        });

        //Selección del botón

        opcion4.setOnClickListener(new View.OnClickListener()
        {
            // respuesta4 is the only field set to 1, so this is the one button whose click records
            // "bien".
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //guarda pregunta actual
                final String valorActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                final int valorInt = Integer.parseInt(valorActual=="" ? "0" : valorActual);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",valorInt + 1 + "").apply();

                //si le pega
                if (respuesta4==1)
                {
                    //guarda bien
                    final String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    final int bienInt = Integer.parseInt(bien=="" ? "0" : bien);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",bienInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent bien1 = new Intent(Pregunta26.this, Bien.class);
                    startActivity(bien1);

                }

                else
                {
                    //guarda mal
                    final String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    final int malInt = Integer.parseInt(mal=="" ? "0" : mal);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",malInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent mal1 = new Intent(Pregunta26.this, Mal.class);
                    startActivity(mal1);
                }


            }
        });

        //Ad
        MobileAds.initialize(this,
                getString(R.string.appID));

        // The banner is loaded after MobileAds.initialize has been given the app ID from
        // resources.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        // Draws the banner above any sibling views that overlap it in the same parent.
        mAdView.bringToFront();
    }

    /**
     * Returns true only on its first call. It sets the flag and cancels the timer, so a counted
     * answer also stops the title updates and prevents onFinish. Every click handler must check
     * the result before writing any counter.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy() keeps onTick and onFinish from touching views of a
        // destroyed activity; cancelling an already cancelled or finished timer has no effect.
        temporizador.cancel();
        super.onDestroy();
    }
}
