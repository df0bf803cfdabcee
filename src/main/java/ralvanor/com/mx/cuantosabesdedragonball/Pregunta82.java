/*
 * Shows one multiple-choice quiz question with four buttons and a 31-second countdown, then
 * records the outcome in the app's default shared preferences and opens either the Bien or the Mal
 * screen. onCreate loads the layout and starts a CountDownTimer whose ticks redraw the title with
 * the question number and the seconds left. It then gives every button the same read, increment
 * and write sequence, and finally loads a banner ad. The respuestaN flags pick which button counts
 * as correct. responder() is the gate each click path passes through: it lets only the first
 * answer through and stops the timer. If time runs out first, onFinish turns the first button into
 * a time-out notice whose click is scored as a wrong answer.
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

public class Pregunta82 extends AppCompatActivity {
    /**
     * Created and started in onCreate, and cancelled both by responder() on the first answer and
     * by onDestroy, so no tick or onFinish can run against the views of an answered or destroyed
     * screen.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder() and never cleared, so within one instance of this screen only the
     * first click reaches the scoring code. A second tap before the next activity appears returns
     * early instead of counting twice.
     */
    boolean respondida = false;

    private AdView mAdView;

    //Si hay respuesta estableced uno dónde está el 1

    int respuesta1 = 0;

    /**
     * Only the flag equal to 1 sends its button to Bien. Here that is the second button, so
     * boton1, boton3 and boton4 all increment "mal".
     */
    int respuesta2 = 1;

    int respuesta3 = 0;

    int respuesta4 = 0;

    /**
     * Both views get the lato2 typeface in onCreate; the timer writes the title through its own
     * lookup of the same texto1 id.
     */
    TextView t1;
    TextView t2;

    /**
     * Leaving out the call to super means the back key does not finish this screen, so the
     * question cannot be left without going through one of the scoring paths.
     */
    @Override
    public void onBackPressed() {
        // Back button is disabled while answering

    }

    /**
     * setContentView must come before every findViewById here. That includes the lookup in the
     * timer's field initializer, which runs when the timer object is built further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta82);
        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(font2);
        t2.setTypeface(font2);


// Inicia el tiempo...

        temporizador = new CountDownTimer(31000, 1000) {

            // Resolved when the anonymous timer is constructed, which is after setContentView, so
            // it points at the same view as t1.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {


                // The stored value counts questions already answered, so the title shows it plus
                // one. For example, a stored "81" displays question 82, and with nothing stored
                // yet it shows 1.
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                int preguntaactualint;

                // The empty default means the key has never been written. A stored value that is
                // not a decimal integer would make parseInt throw here on every tick.
                if (preguntaactual != "") {
                    preguntaactualint = Integer.parseInt(preguntaactual);
                    preguntaactualint++;
                } else {
                    preguntaactualint = 1;
                }

                titulop.setText(getString(R.string.titulopregunta) + " " + preguntaactualint + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);

            }

            // Reached only if the whole 31 s pass with no answer, because responder() cancels the
            // timer. The other three buttons are hidden, and the first one is reused as a time-out
            // message with the wrong-answer icon, the redondeado4 background and white text.
            public void onFinish() {

                Button botona = findViewById(R.id.boton1);
                Button botonb = findViewById(R.id.boton2);
                Button botonc = findViewById(R.id.boton3);
                Button botond = findViewById(R.id.boton4);
                botonb.setVisibility(View.INVISIBLE);
                botonc.setVisibility(View.INVISIBLE);
                botond.setVisibility(View.INVISIBLE);
                botona.setText(getString(R.string.tiempo2));
                botona.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                botona.setBackgroundResource(R.drawable.redondeado4);
                botona.setTextColor(Color.parseColor("#ffffff"));

                // This replaces the listener that onCreate put on boton1. After a time-out, that
                // button no longer checks respuesta1 and always scores a miss.
                botona.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // No answer arrived before the time-out, so respondida is still false and
                        // the first tap passes. Cancelling the already finished timer changes
                        // nothing.
                        if (!responder()) return;

                        String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                        int preguntaactualint;

                        if (preguntaactual != "") {
                            preguntaactualint = Integer.parseInt(preguntaactual);
                        } else {
                            preguntaactualint = 0;
                        }

                        preguntaactualint++;
                        // The question counter advances before the result screen opens. apply()
                        // updates the in-memory preferences at once and writes to disk in the
                        // background, so a screen started right after sees the new value.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactualint).apply();


                        String esmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                        int esmalint;

                        if (esmal != "") {

                            esmalint = Integer.parseInt(esmal);

                        } else {

                            esmalint = 0;

                        }

                        esmalint++;

                        // A time-out lands on the same "mal" key as a wrong button, so the two are
                        // counted alike.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + esmalint).apply();

                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);


                    }
                });
            }

        }.start();

        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        boton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Each answer path starts here. Returning early on a repeated tap keeps
                // preguntaactual, bien and mal from being incremented twice for one question.
                if (!responder()) return;

                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                int preguntaactualint;

                if (preguntaactual != "") {
                    preguntaactualint = Integer.parseInt(preguntaactual);
                } else {
                    preguntaactualint = 0;
                }

                // Counts answered questions. A stored "81" becomes "82", and a missing key becomes
                // "1".
                preguntaactualint++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactualint).apply();

                // respuesta1 is 0 here, so this button always takes the else branch and increments
                // "mal".
                if (respuesta1 == 1) {

                    String esbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    int esbienint;

                    if (esbien != "") {

                        esbienint = Integer.parseInt(esbien);

                    } else {

                        esbienint = 0;

                    }

                    esbienint++;

                    // Kept as a decimal string, so a stored "4" becomes "5"; the missing-key case
                    // starts from 0 and writes "1".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + esbienint).apply();

                    Intent intent = new Intent(Pregunta82.this, Bien.class);
                    startActivity(intent);

                } else {

                    String esmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    int esmalint;

                    if (esmal != "") {

                        esmalint = Integer.parseInt(esmal);

                    } else {

                        esmalint = 0;

                    }

                    esmalint++;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + esmalint).apply();

                    Intent intent = new Intent(Pregunta82.this, Mal.class);

                    startActivity(intent);
                }
            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (!responder()) return;

                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                int preguntaactualint;

                if (preguntaactual != "") {
                    preguntaactualint = Integer.parseInt(preguntaactual);
                } else {
                    preguntaactualint = 0;
                }

                preguntaactualint++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactualint).apply();

                // respuesta2 is 1, which makes this the only button that reaches Bien and
                // increments "bien".
                if (respuesta2 == 1) {

                    String esbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    int esbienint;

                    if (esbien != "") {

                        esbienint = Integer.parseInt(esbien);

                    } else {

                        esbienint = 0;

                    }

                    esbienint++;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + esbienint).apply();

                    Intent intent = new Intent(Pregunta82.this, Bien.class);
                    startActivity(intent);

                } else {

                    String esmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    int esmalint;

                    if (esmal != "") {

                        esmalint = Integer.parseInt(esmal);

                    } else {

                        esmalint = 0;

                    }

                    esmalint++;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + esmalint).apply();

                    Intent intent = new Intent(Pregunta82.this, Mal.class);

                    startActivity(intent);
                }
            }
        });

        boton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (!responder()) return;

                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                int preguntaactualint;

                if (preguntaactual != "") {
                    preguntaactualint = Integer.parseInt(preguntaactual);
                } else {
                    preguntaactualint = 0;
                }

                preguntaactualint++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactualint).apply();

                // respuesta3 is 0, so this click is always scored on "mal".
                if (respuesta3 == 1) {

                    String esbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    int esbienint;

                    if (esbien != "") {

                        esbienint = Integer.parseInt(esbien);

                    } else {

                        esbienint = 0;

                    }

                    esbienint++;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + esbienint).apply();

                    Intent intent = new Intent(Pregunta82.this, Bien.class);
                    startActivity(intent);

                } else {

                    String esmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    int esmalint;

                    if (esmal != "") {

                        esmalint = Integer.parseInt(esmal);

                    } else {

                        esmalint = 0;

                    }

                    esmalint++;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + esmalint).apply();

                    Intent intent = new Intent(Pregunta82.this, Mal.class);

                    startActivity(intent);
                }
            }
        });

                boton4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        if (!responder()) return;



                        String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                        int preguntaactualint;

                        if (preguntaactual != "") {
                            preguntaactualint = Integer.parseInt(preguntaactual);
                        } else {
                            preguntaactualint = 0;
                        }

                        preguntaactualint++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactualint).apply();

                        // respuesta4 is 0, so like boton1 and boton3 this path increments "mal"
                        // and opens Mal.
                        if (respuesta4 == 1) {

                            String esbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                            int esbienint;

                            if (esbien != "") {

                                esbienint = Integer.parseInt(esbien);

                            } else {

                                esbienint = 0;

                            }

                            esbienint++;

                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + esbienint).apply();

                            Intent intent = new Intent(Pregunta82.this, Bien.class);
                            startActivity(intent);

                        } else {

                            String esmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                            int esmalint;

                            if (esmal != "") {

                                esmalint = Integer.parseInt(esmal);

                            } else {

                                esmalint = 0;

                            }

                            esmalint++;

                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + esmalint).apply();

                            Intent intent = new Intent(Pregunta82.this, Mal.class);

                            startActivity(intent);
                        }
                    }
                });

        // The SDK is initialised with the app id from resources before the banner requests an ad.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Raising the ad view to the front of its parent's drawing order keeps the question views
        // from covering the banner.
        mAdView.bringToFront();

    }

    /**
     * Returns true only on the first call and cancels the timer at that moment, so onFinish cannot
     * rewire the buttons after an answer. Every later call returns false without side effects.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending ticks would otherwise keep calling setText and, at the 31 s mark, rewire the
        // buttons of a destroyed activity.
        temporizador.cancel();
        super.onDestroy();
    }
}
