/*
 * Shows one timed question with four answer buttons, and the fourth button is the correct one. A
 * 31-second countdown in the title also shows the question number, which it reads from
 * "preguntaactual" in default SharedPreferences. The first click goes through responder(), which
 * cancels the timer and blocks any later clicks. That click advances the answered count, adds one
 * to "bien" or "mal", and starts Bien or Mal. If the countdown ends first, three buttons are
 * hidden and the remaining one records a wrong answer.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class Pregunta30 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy, so all three can reach the same running
     * countdown.
     */
    CountDownTimer temporizador;
    /**
     * Latches to true on the first accepted answer and never resets during this activity's life.
     */
    boolean respondida = false;

    private AdView mAdView;
    /**
     * Only respuesta4 is 1, so only the fourth button leads to Bien and the others lead to Mal.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 1;

    /**
     * Text views given the lato2 typeface. The title view is also rewritten by the timer every
     * second.
     */
    TextView t1;
    TextView t2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta30);

        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        // Total of 31000 ms with ticks every 1000 ms. The seconds shown are millisUntilFinished /
        // 1000, truncated, so 9999 ms shows 9.
        temporizador = new CountDownTimer(31000, 1000) {

            // Built inside the anonymous timer after setContentView has run, so findViewById finds
            // the title view.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                // Defaults to 1 when nothing has been answered yet. Otherwise it shows the stored
                // answered count plus one, so a stored "29" shows question 30.
                int pregunta = 1;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = prefs.getString("preguntaactual", "");
                // The key is written only as decimal text by the handlers shown, which keeps
                // parseInt from failing. Non-numeric text here would throw on every tick.
                if(preguntaactual != "") {
                    pregunta = 1 + Integer.parseInt(preguntaactual);
                }

                // Rebuilt every tick from two string resources, the question number and the
                // remaining seconds.
                titulop.setText(getString(R.string.titulopregunta) + " " + pregunta + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished/1000);
            }

            // Runs only if the full 31 seconds pass without an answer, because responder() cancels
            // the timer on any click.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // Hides buttons 2 to 4, so the restyled button 1 is the only control left.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // Repurposes button 1 as a timeout notice with the tiempo2 text, the boton_mal
                // icon, a redondeado4 background and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // Overrides the answer listener set on button 1 in onCreate, so a tap after
                // timeout never consults respuesta1.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Still passes, because no answer was accepted before the timeout. The
                        // cancel inside responder() is harmless on a finished timer.
                        if (!responder()) return;
                        int pregunta = 0;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String preguntaactual = prefs.getString("preguntaactual","");
                        if (preguntaactual != ""){
                            pregunta = Integer.parseInt(preguntaactual);
                        }
                        // An absent key counts as 0 answered, so the first write stores "1".
                        pregunta = pregunta + 1;
                        prefs.edit().putString("preguntaactual", "" + pregunta).apply();

                        int contador = 0;
                        SharedPreferences prefsno = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String contno = prefsno.getString("mal","");
                        if (contno != ""){
                            contador = Integer.parseInt(contno);
                        }
                        // The timeout adds to the same "mal" tally that wrong answers use.
                        contador = contador + 1;
                        prefsno.edit().putString("mal", "" + contador).apply();
                        // Starts the wrong-answer screen and leaves this activity running
                        // underneath.
                        Intent siguientepregunta = new Intent(getApplicationContext(), Mal.class);
                        startActivity(siguientepregunta);
                    }
                });

            }
        }.start();

        // These lookups are separate from the ones in onFinish, which are local to that method.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // Each of the four handlers runs the same steps in the same order and tests only its own
        // respuesta field.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores every click after the first accepted one, so only a single answer per
                // question is counted.
                if (!responder()) return;

                int pregunta = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = prefs.getString("preguntaactual","");
                if (preguntaactual != ""){
                    pregunta = Integer.parseInt(preguntaactual);
                }
                // Incremented before the result screen opens, so the next question shows the next
                // number.
                pregunta = pregunta + 1;
                prefs.edit().putString("preguntaactual", "" + pregunta).apply();

                // respuesta1 is 0 here, so this handler always records a wrong answer.
                if(respuesta1 == 1) {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("bien","");
                    if (contactual != ""){
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    // Values are stored as decimal strings, so a tally of 4 is saved as "4".
                    // apply() makes the change visible in memory at once.
                    prefs2.edit().putString("bien", "" + contador).apply();
                    Intent siguientepregunta = new Intent(Pregunta30.this, Bien.class);
                    startActivity(siguientepregunta);
                }
                else
                {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("mal","");
                    if (contactual != ""){
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("mal", "" + contador).apply();

                    Intent siguientepregunta = new Intent(Pregunta30.this, Mal.class);
                    startActivity(siguientepregunta);
                }

            }
        });

        // Wrong choice on this screen, because respuesta2 is 0.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                int pregunta = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = prefs.getString("preguntaactual","");
                if (preguntaactual != ""){
                    pregunta = Integer.parseInt(preguntaactual);
                }
                pregunta = pregunta + 1;
                prefs.edit().putString("preguntaactual", "" + pregunta).apply();

                if(respuesta2 == 1) {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("bien","");
                    if (contactual != ""){
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("bien", "" + contador).apply();
                    Intent siguientepregunta = new Intent(Pregunta30.this, Bien.class);
                    startActivity(siguientepregunta);
                }
                else
                {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("mal","");
                    if (contactual != ""){
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("mal", "" + contador).apply();

                    Intent siguientepregunta = new Intent(Pregunta30.this, Mal.class);
                    startActivity(siguientepregunta);
                }

            }
        });

        // Wrong choice on this screen, because respuesta3 is 0.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                int pregunta = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = prefs.getString("preguntaactual","");
                if (preguntaactual != ""){
                    pregunta = Integer.parseInt(preguntaactual);
                }
                pregunta = pregunta + 1;
                prefs.edit().putString("preguntaactual", "" + pregunta).apply();

                if(respuesta3 == 1) {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("bien","");
                    if (contactual != ""){
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("bien", "" + contador).apply();
                    Intent siguientepregunta = new Intent(Pregunta30.this, Bien.class);
                    startActivity(siguientepregunta);
                }
                else
                {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("mal","");
                    if (contactual != ""){
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("mal", "" + contador).apply();

                    Intent siguientepregunta = new Intent(Pregunta30.this, Mal.class);
                    startActivity(siguientepregunta);
                }

            }
        });

        // The correct choice: respuesta4 is 1, so this handler takes the Bien branch.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                int pregunta = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = prefs.getString("preguntaactual","");
                if (preguntaactual != ""){
                    pregunta = Integer.parseInt(preguntaactual);
                }
                pregunta = pregunta + 1;
                prefs.edit().putString("preguntaactual", "" + pregunta).apply();

                if(respuesta4 == 1) {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // An absent "bien" key starts the count at 0, so the first correct answer
                    // stores "1".
                    String contactual = prefs2.getString("bien","");
                    if (contactual != ""){
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("bien", "" + contador).apply();
                    Intent siguientepregunta = new Intent(Pregunta30.this, Bien.class);
                    startActivity(siguientepregunta);
                }
                else
                {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("mal","");
                    if (contactual != ""){
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("mal", "" + contador).apply();

                    Intent siguientepregunta = new Intent(Pregunta30.this, Mal.class);
                    startActivity(siguientepregunta);
                }

            }
        });

        // Initializes the Mobile Ads SDK with the app ID resource before the banner request is
        // built and loaded.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Moves the banner in front of its siblings so the layout does not draw over it.
        mAdView.bringToFront();
    }

    /**
     * Empty override, so the back key does nothing on this screen.
     */
    @Override public void onBackPressed() {}

    /**
     * Returns false on every call after the first. The first call marks the question answered and
     * cancels the countdown, which stops onFinish from taking over the buttons.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown, so its callbacks stop touching views after the activity is
        // destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
