/*
 * Presents a single timed, four-choice quiz question with a banner ad and stores its outcome in
 * the default shared preferences. A 31-second countdown refreshes the title each second with the
 * question number and the seconds remaining. If it runs out, the first button becomes a timeout
 * notice that is scored as a wrong answer. Every click path calls responder() first, which lets
 * one answer through and cancels the timer. The path then increments the stored "preguntaactual"
 * index and either "bien" or "mal" before starting the Bien or Mal activity.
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

public class Pregunta41 extends AppCompatActivity {
    /**
     * Held as a field so responder() and onDestroy() can cancel the same countdown that onCreate
     * started.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder() and never reset, so after the first accepted answer or timeout click
     * every handler returns immediately.
     */
    boolean respondida = false;


    TextView t1;
    TextView t2;
    private AdView mAdView;

    /**
     * Swallowing the back key keeps the player on this question until it is answered or timed out.
     */
    @Override
    public void onBackPressed() {
        //DO NOTHING
    }

    /**
     * Only respuesta3 is 1, so the third button is the correct answer for this question and the
     * other three count as wrong.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 1;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the view lookups below and before constructing the timer,
        // whose field initializer fetches texto1.
        setContentView(R.layout.pregunta41);

        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        final Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);


        t1.setTypeface(fuente2);
        t2.setTypeface(fuente2);


        // 31 seconds in 1-second steps: the first tick reports about 30999 ms, shown as 30, and
        // the display counts down from there.
        temporizador = new CountDownTimer(31000, 1000) {

            // Found once at timer construction and kept for every tick.
            TextView titulop = findViewById(R.id.texto1);

            @Override
            public void onTick(long millisUntilFinished) {
                //numerodepreguntaactual

                String numero_pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero_pregunta_int1;

                if (numero_pregunta != "") {
                    // Shows the question about to be answered, one past the stored index: a stored
                    // "40" becomes question 41, and an absent value shows 1.
                    numero_pregunta_int1 = Integer.parseInt(numero_pregunta) + 1;
                } else {
                    numero_pregunta_int1 = 1;
                }


                //numerodepreguntaactual

                titulop.setText(getString(R.string.titulopregunta) + " " + numero_pregunta_int1 + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                final Button botona = findViewById(R.id.boton1);
                final Button botonb = findViewById(R.id.boton2);
                final Button botonc = findViewById(R.id.boton3);
                final Button botond = findViewById(R.id.boton4);

                // After timeout only the first button stays visible, restyled as a wrong-answer
                // notice whose click scores the question.
                botonb.setVisibility(View.INVISIBLE);
                botonc.setVisibility(View.INVISIBLE);
                botond.setVisibility(View.INVISIBLE);
                botona.setText(getString(R.string.tiempo2));
                botona.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                botona.setBackgroundResource(R.drawable.redondeado4);
                botona.setTextColor(Color.parseColor("#ffffff"));
                botona.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Uses the same latch as the answer buttons, so repeated taps on the
                        // timeout button score only once.
                        if (!responder()) return;

                        String pregunta_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                        int pregunta_actual_int = 0;

                        if (pregunta_actual != "") {
                            pregunta_actual_int = Integer.parseInt(pregunta_actual);
                        }


                        // Timing out uses up the question, so the index advances just as it does
                        // for an answer.
                        pregunta_actual_int = pregunta_actual_int + 1;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", pregunta_actual_int + "").apply();



                        String mal_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                        int mal_actual_int = 0;

                        if (mal_actual != "") {
                            mal_actual_int = Integer.parseInt(mal_actual);
                        }


                        // The timeout counts as a miss, for example turning a stored "mal" of "2"
                        // into "3".
                        mal_actual_int = mal_actual_int + 1;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal_actual_int + "").apply();


                        // Leads to the wrong-answer screen; nothing here finishes this activity.
                        Intent intent = new Intent(getApplicationContext(), ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                        startActivity(intent);
                    }

                });

            }
        }.start();


        final Button boton = findViewById(R.id.boton1);
        final Button boton2 = findViewById(R.id.boton2);
        final Button boton3 = findViewById(R.id.boton3);
        final Button boton4 = findViewById(R.id.boton4);


        // All four button handlers share one sequence: latch, bump the question index, then
        // increment "bien" or "mal" according to that button's flag and open the matching screen.
        boton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Returning early here is what prevents a second score; a successful call has
                // already stopped the countdown.
                if (!responder()) return;


                String pregunta_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                int pregunta_actual_int = 0;

                if (pregunta_actual != "") {
                    pregunta_actual_int = Integer.parseInt(pregunta_actual);
                }


                // The index is advanced before the branch, so a correct and a wrong answer move on
                // by the same step.
                pregunta_actual_int = pregunta_actual_int + 1;


                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", pregunta_actual_int + "").apply();


                // respuesta1 is 0 in this class, so the first choice always takes the wrong-answer
                // branch.
                if (respuesta1 == 1) {



                    String bien_actual2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");


                    int bien_actual2_int = 0;

                    if (bien_actual2 != "") {
                        bien_actual2_int = Integer.parseInt(bien_actual2);
                    }


                    bien_actual2_int = bien_actual2_int + 1;


                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien_actual2_int + "").apply();



                    Intent intent = new Intent(Pregunta41.this, ralvanor.com.mx.cuantosabesdedragonball.Bien.class);
                    startActivity(intent);
                } else {




                    String mal_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");


                    int mal_actual_int = 0;

                    if (mal_actual != "") {
                        mal_actual_int = Integer.parseInt(mal_actual);
                    }


                    // Parsed from its string form and written back one higher; a missing key is
                    // treated as 0.
                    mal_actual_int = mal_actual_int + 1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal_actual_int + "").apply();





                    Intent intent = new Intent(Pregunta41.this, ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Identical flow tested against respuesta2, which is 0 here, so this choice is scored as
        // wrong.
        boton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;


                String pregunta_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                int pregunta_actual_int = 0;

                if (pregunta_actual != "") {
                    pregunta_actual_int = Integer.parseInt(pregunta_actual);
                }


                pregunta_actual_int = pregunta_actual_int + 1;


                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", pregunta_actual_int + "").apply();




                // False in this class; only the else branch is reached.
                if (respuesta2 == 1) {



                    String bien_actual2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");


                    int bien_actual2_int = 0;

                    if (bien_actual2 != "") {
                        bien_actual2_int = Integer.parseInt(bien_actual2);
                    }


                    bien_actual2_int = bien_actual2_int + 1;


                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien_actual2_int + "").apply();



                    Intent intent = new Intent(Pregunta41.this, ralvanor.com.mx.cuantosabesdedragonball.Bien.class);
                    startActivity(intent);
                } else {



                    String mal_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");


                    int mal_actual_int = 0;

                    if (mal_actual != "") {
                        mal_actual_int = Integer.parseInt(mal_actual);
                    }


                    mal_actual_int = mal_actual_int + 1;


                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal_actual_int + "").apply();


                    Intent intent = new Intent(Pregunta41.this, ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                    startActivity(intent);
                }
            }
        });

        // The third button's handler is the only one here whose flag is 1.
        boton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;


                String pregunta_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                int pregunta_actual_int = 0;

                if (pregunta_actual != "") {
                    pregunta_actual_int = Integer.parseInt(pregunta_actual);
                }


                pregunta_actual_int = pregunta_actual_int + 1;


                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", pregunta_actual_int + "").apply();




                // True for this question, so this choice increments "bien" and opens Bien.
                if (respuesta3 == 1) {



                    String bien_actual2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");


                    int bien_actual2_int = 0;

                    if (bien_actual2 != "") {
                        bien_actual2_int = Integer.parseInt(bien_actual2);
                    }


                    // For example, a stored "bien" of "7" becomes "8"; an absent value gives 1
                    // after the increment.
                    bien_actual2_int = bien_actual2_int + 1;


                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien_actual2_int + "").apply();



                    // The counters are saved with apply() just before this, and the in-memory
                    // preferences are already updated when the next screen starts.
                    Intent intent = new Intent(Pregunta41.this, ralvanor.com.mx.cuantosabesdedragonball.Bien.class);
                    startActivity(intent);
                } else {

                    // Not reached in this class, since respuesta3 is 1.
                    String mal_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");


                    int mal_actual_int = 0;

                    if (mal_actual != "") {
                        mal_actual_int = Integer.parseInt(mal_actual);
                    }


                    mal_actual_int = mal_actual_int + 1;


                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal_actual_int + "").apply();



                    Intent intent = new Intent(Pregunta41.this, ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Scored against respuesta4, which is 0, so the fourth choice leads to Mal.
        boton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;


                String pregunta_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                int pregunta_actual_int = 0;

                if (pregunta_actual != "") {
                    pregunta_actual_int = Integer.parseInt(pregunta_actual);
                }


                pregunta_actual_int = pregunta_actual_int + 1;


                //+ 1 la posicion de la pregunta actual
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", pregunta_actual_int + "").apply();


                // False here, so only the wrong-answer branch below runs.
                if (respuesta4 == 1) {

//+ 1 bien
                    String bien_actual2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");


                    int bien_actual2_int = 0;

                    if (bien_actual2 != "") {
                        bien_actual2_int = Integer.parseInt(bien_actual2);
                    }


                    bien_actual2_int = bien_actual2_int + 1;


//+ 1 bien
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien_actual2_int + "").apply();


//bien
                    Intent intent = new Intent(Pregunta41.this, ralvanor.com.mx.cuantosabesdedragonball.Bien.class);
                    startActivity(intent);
                } else {

                    //mal +1

                    String mal_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    int mal_actual_int = 0;

                    if (mal_actual != "") {
                        mal_actual_int = Integer.parseInt(mal_actual);
                    }


                    // Same miss counter that the timeout and the other wrong choices increment.
                    mal_actual_int = mal_actual_int + 1;

                    //mal +1
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal_actual_int + "").apply();


//mal
                    Intent intent = new Intent(Pregunta41.this, ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                    startActivity(intent);
                }
            }

        });



        // The ads SDK is initialized with the app id read from string resources before the banner
        // loads.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        // Moves the banner to the top of its parent's drawing order so the other views do not hide
        // it.
        mAdView.bringToFront();




    }

    /**
     * Returns true only on the first call, and on that call it sets the latch and cancels the
     * countdown; all later calls return false and change nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Stopping the timer keeps the title from ticking on and stops onFinish from replacing the
        // buttons once an answer is taken.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown on teardown so its callbacks do not touch views of a destroyed
        // activity.
        temporizador.cancel();
        super.onDestroy();
    }
}
