/*
 * Shows one timed four-choice quiz question with a banner ad, and records the result in the app's
 * default shared preferences. A 31-second CountDownTimer rewrites the title every second with the
 * question number and the seconds left. If the timer runs out, it hides three buttons and turns
 * the first into a timeout button. Every answer path goes through responder(), which lets only the
 * first answer through and stops the timer. An accepted answer then increments the stored
 * "preguntaactual" counter, adds one to "bien" or "mal" according to the respuesta flags, and
 * opens Bien or Mal.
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

public class Pregunta31 extends AppCompatActivity {
    /**
     * Kept as a field so that responder() and onDestroy() can cancel the same timer that onCreate
     * started.
     */
    CountDownTimer temporizador;
    /**
     * Set by the first accepted answer. Any later tap or timeout press is then ignored, so the
     * counters move only once for this question.
     */
    boolean respondida = false;
    TextView t1, t2;
    /**
     * One flag per button, and the value 1 marks the correct choice. Here it is button 1, so
     * buttons 2 to 4 score as wrong.
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4 = 0;
    private AdView mAdView;

    /**
     * Builds the screen, starts the countdown, wires the four answer buttons and then loads the
     * ad. setContentView must come first, because every findViewById below depends on the inflated
     * pregunta31 layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta31);

        //tipografia para los textos
        Typeface fuente;
        fuente = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        fuente = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        // Both text views receive whatever fuente holds at this point, which is the typeface built
        // from lato2.ttf.
        t1.setTypeface(fuente);
        t2.setTypeface(fuente);

        //countdowntimer
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up once, when the timer object is built inside onCreate. The layout is
            // already set by then, so the lookup finds the title view.
            TextView titulop = findViewById(R.id.texto1);
            // Shows the stored count plus one, because the stored count is the number of questions
            // already answered. For example, a stored "4" with 12,700 ms left gives title, 5, then
            // 12, since integer division drops the fraction.
            public void onTick(long millisUntilFinished) {
                String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // Starts at 1 for the case where no count has been stored and getString returns
                // its default.
                int ss = 1;
                if (pa != "") {
                    ss = Integer.parseInt(pa) + 1;
                }
                //pregunta 1 tiempo: 00
                titulop.setText(getString(R.string.titulopregunta) + " " + ss +   " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Runs only if the timer was never cancelled, that is, if no answer was accepted in 31
            // seconds. It reuses button 1 as a white-on-red timeout button and replaces its
            // original listener, so pressing it scores as wrong whatever respuesta1 says.
            public void onFinish() {
                final Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Also guards against a second tap on the timeout button, which would
                        // otherwise count the miss twice.
                        if (!responder()) return;
                        String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // Reads the count as an int and writes it back one higher, for example "7"
                        // becomes "8". apply() updates the in-memory preferences at once, so the
                        // next screen reads the new value.
                        int ss = 0;
                        if (pa != "") {
                            ss = Integer.parseInt(pa);
                        }
                        ss++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ss + "").apply();

                        // Same increment, applied to the count of wrong answers.
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int mm = 0;
                        if (mal != "") {
                            mm = Integer.parseInt(mal);
                        }
                        mm++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mm + "").apply();


                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();

        //buttons
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);
        boton1.setOnClickListener(new View.OnClickListener() {
            // Each of the four listeners runs the same steps: the responder() guard, the question
            // counter, then one scoring branch chosen by that button's flag.
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ss = 0;
                if (pa != "") {
                    ss = Integer.parseInt(pa);
                }
                ss++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ss + "").apply();


                // respuesta1 is 1 here, so this button takes the correct branch and opens Bien.
                if (respuesta1 == 1) {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", mm + "").apply();


                    Intent intent = new Intent(Pregunta31.this, Bien.class);
                    startActivity(intent);
                } else {
                    // Despite its name, the local bien here holds the "mal" count. The branch adds
                    // one to it before opening Mal.
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mm + "").apply();


                    Intent intent = new Intent(Pregunta31.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta2 starts at 0, so this button takes the wrong-answer branch.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ss = 0;
                if (pa != "") {
                    ss = Integer.parseInt(pa);
                }
                ss++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ss + "").apply();

                if (respuesta2 == 1) {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", mm + "").apply();


                    Intent intent = new Intent(Pregunta31.this, Bien.class);
                    startActivity(intent);
                } else {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mm + "").apply();
                    Intent intent = new Intent(Pregunta31.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta3 starts at 0, so this button scores as wrong.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ss = 0;
                if (pa != "") {
                    ss = Integer.parseInt(pa);
                }
                ss++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ss + "").apply();

                if (respuesta3 == 1) {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", mm + "").apply();


                    Intent intent = new Intent(Pregunta31.this, Bien.class);
                    startActivity(intent);
                } else {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mm + "").apply();

                    Intent intent = new Intent(Pregunta31.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta4 starts at 0, so this button scores as wrong.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ss = 0;
                if (pa != "") {
                    ss = Integer.parseInt(pa);
                }
                ss++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ss + "").apply();


                if (respuesta4 == 1) {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", mm + "").apply();

                    Intent intent = new Intent(Pregunta31.this, Bien.class);
                    startActivity(intent);
                } else {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mm + "").apply();


                    Intent intent = new Intent(Pregunta31.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Initializes the ads SDK with the app ID string resource, then requests a banner.
        // bringToFront keeps the banner drawn above sibling views that overlap it in the layout.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }

    /**
     * Left empty so that the back key does nothing. The player can only leave this question by
     * answering or by pressing the timeout button.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Returns true only on the first call. The flag blocks double counting, and cancelling the
     * timer stops onFinish from later rebuilding the buttons after an answer has been scored.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels the countdown when the activity is destroyed. Otherwise it would keep ticking and
     * later run onFinish against the views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
