/*
 * Runs one timed four-choice question and records the outcome as string counters in the default
 * shared preferences. A 31-second countdown started in onCreate shows the question number and the
 * remaining seconds in the title. When it expires, it turns the first button into a timeout notice
 * that scores a wrong answer. Each answer button, and the timeout button, goes through responder()
 * first, then raises the "preguntaactual" counter and either "bien" or "mal", and then opens Bien
 * or Mal. The shared respondida flag and the timer field tie the listeners, responder() and
 * onDestroy together.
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

public class Pregunta74 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy. Cancelling it is what stops the timeout
     * rewiring once an answer has been claimed.
     */
    CountDownTimer countDownTimer;
    /**
     * One-way flag: false until the first claimed click, then true for the rest of this activity
     * instance.
     */
    boolean respondida = false;

    /**
     * Text views styled in onCreate. The timer updates texto1 through a separate reference to the
     * same view.
     */
    TextView t1;
    TextView t2;

    /**
     * Banner view, requested at the end of onCreate.
     */
    private AdView mAdView;

    /**
     * Answer key for this question: only respuesta1 is 1, so button 1 is the correct choice and
     * buttons 2 to 4 are scored as wrong.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Every view looked up later comes from this layout and is used without a null check.
        setContentView(R.layout.pregunta74);

        // Obtener el tipo de fuente lato1 desde Assets
        Typeface lato1 = Typeface.createFromAsset(getAssets(),
                "fonts/lato1.ttf");

        // Obtener el tipo de fuente lato2 desde Assets
        Typeface lato2 = Typeface.createFromAsset(getAssets(),
                "fonts/lato2.ttf");

        // Cargar las fuentes personalizadas en los respectivos TextView

        t1 = findViewById(R.id.texto1);

        t2 = findViewById(R.id.texto2);

        // Both views use lato2. The lato1 typeface created above is not assigned to any view.
        t1.setTypeface(lato2);

        t2.setTypeface(lato2);


        // 31000 ms in total, ticking every 1000 ms. The timer starts at once through the chained
        // start() call below.
        countDownTimer = new CountDownTimer(31000, 1000) {

            // Resolved when the timer object is constructed inside onCreate, after the layout is
            // set, and reused by every tick.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                // The title shows the next question number, one more than the stored answered
                // count. For example, "73" stored shows question 74.
                int preguntasContestadas1 = 0;
                int preguntasContestadas = 0;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                // An absent key returns the "" default, which sends control to the else branch and
                // shows question 1.
                if(preguntaactual != ""){

                    // A non-numeric stored value would throw here. The writes in this class only
                    // store decimal strings.
                    preguntasContestadas1 = Integer.parseInt(preguntaactual);
                    preguntasContestadas = preguntasContestadas1 + 1;
                }
                else {

                    preguntasContestadas = preguntasContestadas + 1;
                    preguntasContestadas1 = preguntasContestadas;
                }

                // The seconds come from integer division of the remaining milliseconds, so 12900
                // ms left reads as 12.
                titulop.setText(getString(R.string.titulopregunta)+ " " + preguntasContestadas + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Only reached when no button was claimed in time, because responder() cancels the
            // countdown.
            public void onFinish() {

                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // With the other choices hidden, the first button is the only control left on
                // screen for answering.
                boton2.setVisibility(Button.INVISIBLE);
                boton3.setVisibility(Button.INVISIBLE);
                boton4.setVisibility(Button.INVISIBLE);

                // Button 1 now shows the timeout text, the wrong-answer icon, the rounded
                // background and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // A la espera de Click
                boton1.setOnClickListener(new View.OnClickListener() {
                    // This listener replaces the earlier one on boton1. After a timeout, even the
                    // correct first button scores as wrong.
                    @Override
                    public void onClick(View arg0) {
                        // The first claim still passes because nothing set respondida yet. The
                        // timer it cancels has already finished.
                        if (!responder()) return;

                        int preguntasContestadas1 = 0;
                        int preguntasContestadas = 0;
                        String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                        if(preguntaactual != ""){

                            preguntasContestadas1 = Integer.parseInt(preguntaactual);
                            preguntasContestadas = preguntasContestadas1 + 1;
                        }
                        else {

                            // A missing counter counts as zero, so the first recorded answer
                            // stores "1".
                            preguntaactual = "0";

                            preguntasContestadas1 = Integer.parseInt(preguntaactual);
                            preguntasContestadas = preguntasContestadas1 + 1;
                        }

                        // apply() writes to disk in the background, while the in-memory
                        // preferences already hold the new count when the next screen reads it.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasContestadas).apply();

                        int mal = 0;
                        int mal1 = 0;
                        // Wrong-answer tally kept as text: for example, "0" becomes "1", and an
                        // absent key also becomes "1".
                        String malscore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                        if(malscore != ""){

                            mal = Integer.parseInt(malscore);
                            mal1 = mal + 1;
                        }
                        else {

                            malscore = "0";

                            mal = Integer.parseInt(malscore);
                            mal1 = mal + 1;
                        }

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal1).apply();

							/* SE VA A LA ACTIVIDAD "MAL" */

                        Intent incorrecto = new Intent(getApplicationContext(), Mal.class);
                        // Moves on to the wrong-answer screen once the question and "mal" counters
                        // are saved.
                        startActivity(incorrecto);

                    }
                });
            }
        }.start();

        // Same view as boton1 in the timer. This correct-answer listener stays active only until a
        // timeout replaces it.
        Button bb1 = findViewById(R.id.boton1);

		/* PRIMER BOTON */

        bb1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Claims the answer before any write, so a double tap cannot raise the counters
                // twice.
                if (!responder()) return;

                int preguntasContestadas1 = 0;
                int preguntasContestadas = 0;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                if(preguntaactual != ""){

                    preguntasContestadas1 = Integer.parseInt(preguntaactual);
                    preguntasContestadas = preguntasContestadas1 + 1;
                }
                else {

                    preguntaactual = "0";

                    preguntasContestadas1 = Integer.parseInt(preguntaactual);
                    preguntasContestadas = preguntasContestadas1 + 1;
                }

                // Saved for both right and wrong outcomes, so the question number always moves
                // forward by one per claimed click.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasContestadas).apply();

                // Primera respuesta predefinida
                if (respuesta1 == 1) {

						/* RESPUESTA CORRECTA */
                    int correctas = 0;
                    int correctas1 = 0;
                    // With respuesta1 at 1, this branch always runs for the first button. For
                    // example, a stored "bien" of "5" becomes "6".
                    String correctascount = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    if(correctascount != ""){

                        correctas = Integer.parseInt(correctascount);
                        correctas1 = correctas + 1;
                    }
                    else {

                        correctascount = "0";

                        correctas = Integer.parseInt(correctascount);
                        correctas1 = correctas + 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + correctas1).apply();

							/* SE VA A LA ACTIVIDAD "BIEN" */

                    Intent correcto = new Intent(Pregunta74.this, Bien.class);
                    // Uses the activity as the Intent context, while the timeout path uses the
                    // application context.
                    startActivity(correcto);
                } else {

						/* RESPUESTA INCORRECTA */

                    int mal = 0;
                    int mal1 = 0;
                    // Kept for symmetry. It is unreachable while respuesta1 stays 1.
                    String malscore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    if(malscore != ""){

                        mal = Integer.parseInt(malscore);
                        mal1 = mal + 1;
                    }
                    else {

                        malscore = "0";

                        mal = Integer.parseInt(malscore);
                        mal1 = mal + 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal1).apply();

							/* SE VA A LA ACTIVIDAD "MAL" */

                    Intent incorrecto = new Intent(Pregunta74.this, Mal.class);
                    startActivity(incorrecto);
                }

            }
        });

        Button b2 = findViewById(R.id.boton2);

		/* SEGUNDO BOTON */

        b2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // respuesta2 is 0, so this button always ends in a "mal" increment and the Mal
                // screen.
                if (!responder()) return;

                int preguntasContestadas1 = 0;
                int preguntasContestadas = 0;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                if(preguntaactual != ""){

                    preguntasContestadas1 = Integer.parseInt(preguntaactual);
                    preguntasContestadas = preguntasContestadas1 + 1;
                }
                else {

                    preguntaactual = "0";

                    preguntasContestadas1 = Integer.parseInt(preguntaactual);
                    preguntasContestadas = preguntasContestadas1 + 1;
                }

                // The question counter is updated before the key is checked, so a wrong choice
                // still counts as an answered question.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasContestadas).apply();

                // Segunda respuesta predefinida
                if (respuesta2 == 1) {

						/* RESPUESTA CORRECTA */

                    int correctas = 0;
                    int correctas1 = 0;
                    String correctascount = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    if(correctascount != ""){

                        correctas = Integer.parseInt(correctascount);
                        correctas1 = correctas + 1;
                    }
                    else {

                        correctascount = "0";

                        correctas = Integer.parseInt(correctascount);
                        correctas1 = correctas + 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + correctas1).apply();

							/* SE VA A LA ACTIVIDAD "BIEN" */

                    Intent correcto = new Intent(Pregunta74.this, Bien.class);
                    startActivity(correcto);
                } else {

						/* RESPUESTA INCORRECTA */

                    int mal = 0;
                    int mal1 = 0;
                    // For example, a stored "mal" of "3" is rewritten as "4" before Mal opens.
                    String malscore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    if(malscore != ""){

                        mal = Integer.parseInt(malscore);
                        mal1 = mal + 1;
                    }
                    else {

                        malscore = "0";

                        mal = Integer.parseInt(malscore);
                        mal1 = mal + 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal1).apply();

							/* SE VA A LA ACTIVIDAD "MAL" */

                    Intent incorrecto = new Intent(Pregunta74.this, Mal.class);
                    startActivity(incorrecto);
                }

            }
        });

        Button b3 = findViewById(R.id.boton3);

		/* TERCER BOTON */

        b3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // respuesta3 is 0 here, so the third button is always scored as wrong.
                if (!responder()) return;

                int preguntasContestadas1 = 0;
                int preguntasContestadas = 0;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                if(preguntaactual != ""){

                    preguntasContestadas1 = Integer.parseInt(preguntaactual);
                    preguntasContestadas = preguntasContestadas1 + 1;
                }
                else {

                    preguntaactual = "0";

                    preguntasContestadas1 = Integer.parseInt(preguntaactual);
                    preguntasContestadas = preguntasContestadas1 + 1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasContestadas).apply();

                // Tercera respuesta predefinida
                if (respuesta3 == 1) {

						/* RESPUESTA CORRECTA */
                    int correctas = 0;
                    int correctas1 = 0;
                    // Unreachable while respuesta3 stays 0, but this branch lets the answer key
                    // alone decide the outcome.
                    String correctascount = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    if(correctascount != ""){

                        correctas = Integer.parseInt(correctascount);
                        correctas1 = correctas + 1;
                    }
                    else {

                        correctascount = "0";

                        correctas = Integer.parseInt(correctascount);
                        correctas1 = correctas + 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + correctas1).apply();

							/* SE VA A LA ACTIVIDAD "BIEN" */

                    Intent correcto = new Intent(Pregunta74.this, Bien.class);
                    startActivity(correcto);
                } else {

						/* RESPUESTA INCORRECTA */
                    int mal = 0;
                    int mal1 = 0;
                    String malscore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    if(malscore != ""){

                        mal = Integer.parseInt(malscore);
                        mal1 = mal + 1;
                    }
                    else {

                        malscore = "0";

                        mal = Integer.parseInt(malscore);
                        mal1 = mal + 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal1).apply();

							/* SE VA A LA ACTIVIDAD "MAL" */

                    Intent incorrecto = new Intent(Pregunta74.this, Mal.class);
                    startActivity(incorrecto);
                }

            }
        });

        Button b4 = findViewById(R.id.boton4);

		/* CUARTO BOTON */

        b4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Button 4 is wrong for this question, because respuesta4 is 0.
                if (!responder()) return;

                int preguntasContestadas1 = 0;
                int preguntasContestadas = 0;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                if(preguntaactual != ""){

                    preguntasContestadas1 = Integer.parseInt(preguntaactual);
                    preguntasContestadas = preguntasContestadas1 + 1;
                }
                else {

                    preguntaactual = "0";

                    preguntasContestadas1 = Integer.parseInt(preguntaactual);
                    preguntasContestadas = preguntasContestadas1 + 1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasContestadas).apply();

                // Cuarta respuesta predefinida
                if (respuesta4 == 1) {

						/* RESPUESTA CORRECTA */

                    int correctas = 0;
                    int correctas1 = 0;
                    // Counts are read again on each click, so totals written by earlier question
                    // screens carry forward.
                    String correctascount = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    if(correctascount != ""){

                        correctas = Integer.parseInt(correctascount);
                        correctas1 = correctas + 1;
                    }
                    else {

                        correctascount = "0";

                        correctas = Integer.parseInt(correctascount);
                        correctas1 = correctas + 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + correctas1).apply();

							/* SE VA A LA ACTIVIDAD "BIEN" */

                    Intent correcto = new Intent(Pregunta74.this, Bien.class);
                    startActivity(correcto);
                } else {

						/* RESPUESTA INCORRECTA */

                    int mal = 0;
                    int mal1 = 0;
                    // A missing "mal" key starts the tally at zero, so the first wrong answer
                    // stores "1".
                    String malscore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    if(malscore != ""){

                        mal = Integer.parseInt(malscore);
                        mal1 = mal + 1;
                    }
                    else {

                        malscore = "0";

                        mal = Integer.parseInt(malscore);
                        mal1 = mal + 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal1).apply();

							/* SE VA A LA ACTIVIDAD "MAL" */

                    Intent incorrecto = new Intent(Pregunta74.this, Mal.class);
                    startActivity(incorrecto);
                }
            }
        });



        // ------------------------ ADS ---------------------------------

        MobileAds.initialize(this, getString(R.string.appID));

        // The ad is requested only after the quiz listeners are in place, so answering does not
        // wait on it.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Draws the banner above its sibling views, so the question layout does not cover it.
        mAdView.bringToFront();
    }

    /**
     * Without a super call the back key is ignored. The question can only be left by answering or
     * by the timeout button.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The only gate for scoring. The first call sets respondida, cancels the countdown and returns
     * true. Later calls return false, so the caller does nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        countDownTimer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick or timeout runs against views of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
