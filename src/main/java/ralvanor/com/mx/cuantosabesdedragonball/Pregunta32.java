/*
 * Presents a single timed question with four answer buttons and a banner ad, and keeps the running
 * score in default shared preferences. A 31-second countdown refreshes the title every second; if
 * it expires, the first button becomes a timeout button and the others are hidden. All answer
 * paths call responder(), which accepts only the first answer and cancels the countdown. The
 * accepted answer advances "preguntaactual", increments "bien" or "mal" according to the fixed
 * respuesta flags, and launches Bien or Mal.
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

public class Pregunta32 extends AppCompatActivity {
    /**
     * Stored as a field so that responder() and onDestroy() can stop the countdown that onCreate
     * starts.
     */
    CountDownTimer temporizador;
    /**
     * Turns true on the first accepted answer, and later answers return early. Without it, rapid
     * taps could advance the counters more than once.
     */
    boolean respondida = false;
    TextView t1, t2;
    /**
     * A value of 1 marks the correct button. Here that is button 1, while buttons 2 to 4 are
     * wrong.
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4 = 0;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any of the findViewById calls below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta32);

        //tipografia para los textos
        Typeface fuente;
        fuente = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        fuente = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        // Both text views get the typeface that fuente holds at this point, which is the lato2.ttf
        // one.
        t1.setTypeface(fuente);
        t2.setTypeface(fuente);

        //countdowntimer
        temporizador = new CountDownTimer(31000, 1000) {
            // Resolved once, when the timer is built inside onCreate after setContentView, so it
            // refers to the title of this layout.
            TextView titulop = findViewById(R.id.texto1);

            // The title shows answered questions plus one, with whole seconds left. For example, a
            // stored "9" with 30,400 ms left renders number 10 and time 30.
            public void onTick(long millisUntilFinished) {
                String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // Defaults to question 1 when getString falls back to its default because nothing
                // has been stored.
                int ss = 1;
                if (pa != "") {
                    ss = Integer.parseInt(pa) + 1;
                }
                //pregunta 1 tiempo: 00
                titulop.setText(getString(R.string.titulopregunta) + " " + ss +   " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Reached only when no answer cancelled the timer. Button 1 is restyled with the
            // tiempo2 text, the boton_mal icon and a white label, and its listener is swapped, so
            // the press records a miss whatever respuesta1 says.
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
                        // Blocks a repeated press on the timeout button from recording the miss
                        // twice.
                        if (!responder()) return;
                        String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // Parses the stored count, adds one and saves it as a string, so a missing
                        // count ends up as "1". apply() persists asynchronously, but later reads
                        // in the process see the new value at once.
                        int ss = 0;
                        if (pa != "") {
                            ss = Integer.parseInt(pa);
                        }
                        ss++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ss + "").apply();

                        // Adds one to the stored count of wrong answers.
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
        // All four button listeners follow one sequence: the responder() guard, the question
        // counter, then the bien or mal branch picked by that button's flag.
        boton1.setOnClickListener(new View.OnClickListener() {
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


                // With respuesta1 equal to 1, button 1 counts as correct and goes to Bien.
                if (respuesta1 == 1) {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", mm + "").apply();


                    Intent intent = new Intent(Pregunta32.this, Bien.class);
                    startActivity(intent);
                } else {
                    // The local named bien holds the "mal" value in this branch, which increments
                    // it and opens Mal.
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mm + "").apply();


                    Intent intent = new Intent(Pregunta32.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta2 is 0, so this button records a wrong answer.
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


                    Intent intent = new Intent(Pregunta32.this, Bien.class);
                    startActivity(intent);
                } else {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mm + "").apply();
                    Intent intent = new Intent(Pregunta32.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta3 is 0, so this button records a wrong answer.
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


                    Intent intent = new Intent(Pregunta32.this, Bien.class);
                    startActivity(intent);
                } else {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mm + "").apply();

                    Intent intent = new Intent(Pregunta32.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta4 is 0, so this button records a wrong answer.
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

                    Intent intent = new Intent(Pregunta32.this, Bien.class);
                    startActivity(intent);
                } else {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mm = 0;
                    if (bien != "") {
                        mm = Integer.parseInt(bien);
                    }
                    mm++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mm + "").apply();


                    Intent intent = new Intent(Pregunta32.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Sets up the ads SDK with the app ID resource and loads one banner request. bringToFront
        // lifts the banner above overlapping views.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }

    /**
     * Empty on purpose of effect: pressing back does nothing, so the question can only be left
     * through an answer or the timeout button.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Accepts only the first call. It sets the flag and cancels the countdown before any scoring,
     * so onFinish cannot later alter the buttons.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Stops the countdown when the activity goes away, so that onTick and onFinish do not run
     * against the views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
