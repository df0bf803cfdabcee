/*
 * Runs one timed, four-choice quiz question, shows a banner ad, and records the result in the
 * default shared preferences before opening the Bien or Mal screen. A 31-second countdown keeps
 * the title showing the question number and the seconds left. On timeout it turns the first button
 * into a single "time's up" control that counts as a wrong answer. Every answer path first goes
 * through responder(), which allows only one answer and stops the timer. It then advances the
 * stored "preguntaactual" index and adds one to either "bien" or "mal".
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

public class Pregunta40 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder and onDestroy, so the countdown can be stopped both when an
     * answer is taken and when the activity is destroyed.
     */
    CountDownTimer temporizador;
    /**
     * One-way latch read and set only by responder(); once it is true, every later click handler
     * returns early, so a question is scored at most once.
     */
    boolean respondida = false;


    TextView t1;
    TextView t2;
    private AdView mAdView;

    /**
     * Left empty so the back key cannot leave the question without it being answered or timing
     * out.
     */
    @Override
    public void onBackPressed() {
        //DO NOTHING
    }

    /**
     * Exactly one of these four flags is 1, and it marks the correct button; here that is the
     * first button, so only its handler takes the Bien path.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must come before the findViewById calls and before the timer is built, because the
        // timer's field initializer looks up texto1 as soon as the object is created.
        setContentView(R.layout.pregunta40);

        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        final Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);


        t1.setTypeface(fuente2);
        t2.setTypeface(fuente2);


        // A 31000 ms total with a 1000 ms interval gives one tick per second; the first tick gets
        // about 30999 ms, which shows as 30 after integer division, and the count then falls
        // toward 0.
        temporizador = new CountDownTimer(31000, 1000) {

            // Looked up once when the anonymous timer is constructed and reused on every tick,
            // instead of searching the view tree each second.
            TextView titulop = findViewById(R.id.texto1);

            @Override
            public void onTick(long millisUntilFinished) {
                //numerodepreguntaactual

                String numero_pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero_pregunta_int1;

                if (numero_pregunta != "") {
                    // The stored index counts questions already answered, so the title shows the
                    // next one: a stored "39" displays as question 40, and a missing value
                    // displays as 1.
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

                // Hides choices 2 to 4 and turns choice 1 into the timeout notice with the
                // wrong-answer icon, so the only thing left to do is acknowledge the timeout.
                botonb.setVisibility(View.INVISIBLE);
                botonc.setVisibility(View.INVISIBLE);
                botond.setVisibility(View.INVISIBLE);
                botona.setText(getString(R.string.tiempo2));
                botona.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                botona.setBackgroundResource(R.drawable.redondeado4);
                botona.setTextColor(Color.parseColor("#ffffff"));
                botona.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The timeout button still goes through the same once-only latch, so a
                        // double tap cannot advance the index or the wrong count twice.
                        if (!responder()) return;

                        String pregunta_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                        int pregunta_actual_int = 0;

                        if (pregunta_actual != "") {
                            pregunta_actual_int = Integer.parseInt(pregunta_actual);
                        }


                        // A timeout still uses up the question, so the index moves on just as it
                        // does for a chosen answer, for example from 39 to 40.
                        pregunta_actual_int = pregunta_actual_int + 1;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", pregunta_actual_int + "").apply();



                        String mal_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                        int mal_actual_int = 0;

                        if (mal_actual != "") {
                            mal_actual_int = Integer.parseInt(mal_actual);
                        }


                        // An expired question is scored as a miss: for example, a stored "mal" of
                        // "3" is written back as "4".
                        mal_actual_int = mal_actual_int + 1;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal_actual_int + "").apply();


                        // Opens the wrong-answer screen; this activity is not finished here.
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


        // Each of the four handlers follows the same order: latch, advance the index, then score
        // and navigate. They differ only in which respuesta flag they test.
        boton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stops here if an answer or timeout was already taken, which also cancels the
                // countdown so onFinish cannot replace the buttons after an answer.
                if (!responder()) return;


                String pregunta_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                int pregunta_actual_int = 0;

                if (pregunta_actual != "") {
                    pregunta_actual_int = Integer.parseInt(pregunta_actual);
                }


                // The index is advanced before scoring, so it moves on whether the choice is right
                // or wrong.
                pregunta_actual_int = pregunta_actual_int + 1;


                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", pregunta_actual_int + "").apply();


                // True in this class, so this button always goes to the correct-answer branch.
                if (respuesta1 == 1) {



                    String bien_actual2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");


                    int bien_actual2_int = 0;

                    if (bien_actual2 != "") {
                        bien_actual2_int = Integer.parseInt(bien_actual2);
                    }


                    // Counts are kept as decimal strings: a stored "5" is parsed, incremented and
                    // saved as "6"; a missing key starts the count from 0.
                    bien_actual2_int = bien_actual2_int + 1;


                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien_actual2_int + "").apply();



                    // Opens the correct-answer screen after both counters are written; apply()
                    // updates the in-memory preferences at once, so that screen can read the new
                    // values.
                    Intent intent = new Intent(Pregunta40.this, ralvanor.com.mx.cuantosabesdedragonball.Bien.class);
                    startActivity(intent);
                } else {




                    String mal_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");


                    int mal_actual_int = 0;

                    if (mal_actual != "") {
                        mal_actual_int = Integer.parseInt(mal_actual);
                    }


                    // Wrong choices add one to the same "mal" counter that the timeout path uses,
                    // so both count as misses.
                    mal_actual_int = mal_actual_int + 1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal_actual_int + "").apply();





                    Intent intent = new Intent(Pregunta40.this, ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as the first button, but scored against respuesta2, which is 0 here, so this
        // choice is counted as wrong.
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




                // False for this question, so only the else branch runs.
                if (respuesta2 == 1) {



                    String bien_actual2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");


                    int bien_actual2_int = 0;

                    if (bien_actual2 != "") {
                        bien_actual2_int = Integer.parseInt(bien_actual2);
                    }


                    bien_actual2_int = bien_actual2_int + 1;


                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien_actual2_int + "").apply();



                    Intent intent = new Intent(Pregunta40.this, ralvanor.com.mx.cuantosabesdedragonball.Bien.class);
                    startActivity(intent);
                } else {



                    String mal_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");


                    int mal_actual_int = 0;

                    if (mal_actual != "") {
                        mal_actual_int = Integer.parseInt(mal_actual);
                    }


                    mal_actual_int = mal_actual_int + 1;


                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal_actual_int + "").apply();


                    Intent intent = new Intent(Pregunta40.this, ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                    startActivity(intent);
                }
            }
        });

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




                // respuesta3 is 0 in this class, so the third choice leads to Mal.
                if (respuesta3 == 1) {



                    String bien_actual2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");


                    int bien_actual2_int = 0;

                    if (bien_actual2 != "") {
                        bien_actual2_int = Integer.parseInt(bien_actual2);
                    }


                    bien_actual2_int = bien_actual2_int + 1;


                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien_actual2_int + "").apply();



                    Intent intent = new Intent(Pregunta40.this, ralvanor.com.mx.cuantosabesdedragonball.Bien.class);
                    startActivity(intent);
                } else {



                    String mal_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");


                    int mal_actual_int = 0;

                    if (mal_actual != "") {
                        mal_actual_int = Integer.parseInt(mal_actual);
                    }


                    mal_actual_int = mal_actual_int + 1;


                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal_actual_int + "").apply();



                    Intent intent = new Intent(Pregunta40.this, ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                    startActivity(intent);
                }
            }
        });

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


                // respuesta4 is 0 in this class, so the fourth choice also leads to Mal.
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
                    Intent intent = new Intent(Pregunta40.this, ralvanor.com.mx.cuantosabesdedragonball.Bien.class);
                    startActivity(intent);
                } else {

                    //mal +1

                    String mal_actual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    int mal_actual_int = 0;

                    if (mal_actual != "") {
                        mal_actual_int = Integer.parseInt(mal_actual);
                    }


                    mal_actual_int = mal_actual_int + 1;

                    //mal +1
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal_actual_int + "").apply();


//mal
                    Intent intent = new Intent(Pregunta40.this, ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                    startActivity(intent);
                }
            }

        });



        // Initializes the ads SDK with the app id from string resources before the banner request
        // is made.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        // Raises the banner in its parent's drawing order so the question layout does not cover
        // it.
        mAdView.bringToFront();




    }

    /**
     * Single gate for every answer path: the first call sets the latch, cancels the countdown and
     * returns true; every later call returns false without side effects.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Cancelling here keeps onTick from rewriting the title and onFinish from swapping the
        // buttons after the player has already answered.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the activity goes away, so no ticks or timeout callbacks reach
        // its views afterwards.
        temporizador.cancel();
        super.onDestroy();
    }
}
