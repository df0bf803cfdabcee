/*
 * Shows one quiz question with four answer buttons and a 30-second countdown in the title, and
 * scores the first button as correct. Any click first calls responder(), which lets only one
 * answer count and stops the timer. The click then raises "preguntaactual" and either "bien" or
 * "mal" in the default SharedPreferences before starting Bien or Mal. When the countdown runs out,
 * onFinish hides three buttons and rewires the first, the correct one here, into a timeout button
 * that only records a wrong answer.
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

public class Pregunta27 extends AppCompatActivity {
    /**
     * Assigned in onCreate before any listener exists, since responder() and onDestroy both call
     * cancel() on it.
     */
    CountDownTimer temporizador;
    /**
     * Flipped once by responder() and never cleared, so only the first answer click or timeout
     * click changes the stored counters.
     */
    boolean respondida = false;

    private AdView mAdView;

    /**
     * t1 is the title the countdown rewrites; both views only get the lato2 typeface here.
     */
    TextView t1;
    TextView t2;

    /**
     * Answer key: only respuesta1 is 1, so the first button is the only one that adds to "bien".
     * The button whose field holds 1 is the correct one.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;

    /**
     * With no call to super.onBackPressed(), back does nothing and the countdown keeps running.
     */
    @Override
    public void onBackPressed() {
        //se bloquea este metodo para no regresar
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the timer is constructed, because the timer's field
        // initializer calls findViewById.
        super.onCreate(savedInstanceState);

        //carga layout
        setContentView(R.layout.pregunta27);

        //fonts
        Typeface lato1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        //Aquí se programa el tiempo, en milisegundos.
        temporizador = new CountDownTimer(31000, 1000){
            // Resolved when the anonymous timer is constructed, after setContentView, so it points
            // to the same title view as t1; the timer lasts 31000 ms and ticks every 1000 ms.
            TextView titulop = findViewById(R.id.texto1);

            @Override
            public void onTick(long millisUntilFinished) {

                // Re-read on each tick, so a counter change elsewhere shows up in the title within
                // a second.
                final String valorActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // The title number is the stored count plus one: a missing key shows 1, and a
                // stored "26" shows 27; text that is not a number makes parseInt throw.
                final int valorInt = valorActual=="" ? 1 : 1 + Integer.parseInt(valorActual);
                // Seconds left come from integer division, so 30999 ms shows 30 and 999 ms shows
                // 0.
                titulop.setText(getString(R.string.titulopregunta) + " " + valorInt  + " | "+ getString(R.string.tiempo) + ": " + millisUntilFinished/1000);
            }


            // Fires only when no answer cancelled the timer within 31 seconds.
            @Override
            public void onFinish() {
                Button opcion1 = findViewById(R.id.boton1);
                Button opcion2 = findViewById(R.id.boton2);
                Button opcion3 = findViewById(R.id.boton3);
                Button opcion4 = findViewById(R.id.boton4);

                // Invisible buttons keep their place in the layout but receive no clicks, leaving
                // button one as the only control.
                opcion2.setVisibility(View.INVISIBLE);
                opcion3.setVisibility(View.INVISIBLE);
                opcion4.setVisibility(View.INVISIBLE);

                // Turns button one into a wrong-answer notice with the timeout text, the boton_mal
                // icon, the redondeado4 background and white text.
                opcion1.setText(getString(R.string.tiempo2));
                opcion1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                opcion1.setBackgroundResource(R.drawable.redondeado4);
                opcion1.setTextColor(Color.parseColor("#ffffff"));
                // Button one is the correct answer in this question, but this new listener
                // replaces its scoring listener, so after the timeout it can only add to "mal".
                opcion1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false because the timer ran out uncancelled, so the
                        // first click is counted and any repeat click stops here.
                        if (!responder()) return;
                        //guarda pregunta actual
                        final String valorActualm = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // A missing key counts from 0; a stored "26" parses to 26.
                        final int valorIntm = Integer.parseInt(valorActualm=="" ? "0" : valorActualm);
                        // The int sum is computed before the "" is appended, so 26 + 1 + "" stores
                        // "27".
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",valorIntm + 1 + "").apply();

                        //guarda mal
                        final String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        final int malInt = Integer.parseInt(mal=="" ? "0" : mal);
                        // A timeout is recorded as a wrong answer; "bien" is left unchanged.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",malInt + 1 + "").apply();

                        //A dónde vas a pasar??. Solo tienes que cambiar el .class
                        Intent intentMal = new Intent(getApplicationContext(), Mal.class);
                        // The activity does not call finish() after starting Mal.
                        startActivity(intentMal);
                    }
                });
            }
        }.start();



        // Button one keeps the scoring listener set below only until a click is counted or
        // onFinish replaces it.
        Button opcion1 = findViewById(R.id.boton1);
        Button opcion2 = findViewById(R.id.boton2);
        Button opcion3 = findViewById(R.id.boton3);
        Button opcion4 = findViewById(R.id.boton4);


        //Selección del botón

        opcion1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // If an answer was already counted, the click returns here without changing
                // anything; otherwise the timer is stopped before the counters are written.
                if (!responder()) return;
                //guarda pregunta actual
                final String valorActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // The question counter advances before the answer is checked, on both right and
                // wrong answers.
                final int valorInt = Integer.parseInt(valorActual=="" ? "0" : valorActual);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",valorInt + 1 + "").apply();

                //si le pega
                if (respuesta1==1)
                {
                    //guarda bien
                    final String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    // A missing "bien" counts as 0, so the first correct answer stores "1".
                    final int bienInt = Integer.parseInt(bien=="" ? "0" : bien);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",bienInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent bien1 = new Intent(Pregunta27.this, Bien.class);
                    // Bien opens only after both counters have been written.
                    startActivity(bien1);

                }

                else
                {
                    //guarda mal
                    final String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    // Wrong-answer count: a stored "3" becomes "4" on the next line.
                    final int malInt = Integer.parseInt(mal=="" ? "0" : mal);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",malInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent mal1 = new Intent(Pregunta27.this, Mal.class);
                    startActivity(mal1);
                }




            }
        });

        //Selección del botón

        opcion2.setOnClickListener(new View.OnClickListener()
        {
            // Same flow as button one but checked against respuesta2, which is 0, so a click here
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
                    Intent bien1 = new Intent(Pregunta27.this, Bien.class);
                    startActivity(bien1);

                }

                else
                {
                    //guarda mal
                    final String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    final int malInt = Integer.parseInt(mal=="" ? "0" : mal);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",malInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent mal1 = new Intent(Pregunta27.this, Mal.class);
                    startActivity(mal1);
                }

            }
        });

        //Selección del botón

        opcion3.setOnClickListener(new View.OnClickListener()
        {
            // Checked against respuesta3, also 0, so this button records "mal" too.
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
                    Intent bien1 = new Intent(Pregunta27.this, Bien.class);
                    startActivity(bien1);

                }

                else
                {
                    //guarda mal
                    final String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    final int malInt = Integer.parseInt(mal=="" ? "0" : mal);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",malInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent mal1 = new Intent(Pregunta27.this, Mal.class);
                    startActivity(mal1);
                }


            }
        });

        //Selección del botón

        opcion4.setOnClickListener(new View.OnClickListener()
        {
            // Checked against respuesta4, which is 0 in this question, so this button also records
            // "mal".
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
                    Intent bien1 = new Intent(Pregunta27.this, Bien.class);
                    startActivity(bien1);

                }

                else
                {
                    //guarda mal
                    final String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    final int malInt = Integer.parseInt(mal=="" ? "0" : mal);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",malInt + 1 + "").apply();
                    //A dónde vas a pasar??. Solo tienes que cambiar el .class
                    Intent mal1 = new Intent(Pregunta27.this, Mal.class);
                    startActivity(mal1);
                }


            }
        });

        //Ad
        MobileAds.initialize(this,
                getString(R.string.appID));

        // The banner request is built and loaded only after MobileAds.initialize has received the
        // app ID resource.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        // Raises the banner above overlapping siblings in its parent so it is drawn on top.
        mAdView.bringToFront();
    }

    /**
     * Gate for every click handler: it returns true once, marks the question as answered and
     * cancels the countdown so onFinish cannot run afterwards. Later calls return false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down so no tick or finish callback
        // touches its views; this has no effect if the timer was already cancelled or finished.
        temporizador.cancel();
        super.onDestroy();
    }
}
