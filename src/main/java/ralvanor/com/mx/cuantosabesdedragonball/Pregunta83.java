/*
 * Presents another timed four-option quiz question that scores the answer into shared preferences
 * and then hands off to the Bien or Mal screen. onCreate sets up fonts, starts a 31-second
 * CountDownTimer that keeps the title showing the question number and the remaining seconds, and
 * attaches one click listener per button. Each listener goes through responder(), advances
 * "preguntaactual", and then increments "bien" or "mal" depending on that button's respuestaN
 * flag. If the countdown ends unanswered, onFinish collapses the choices into a single time-out
 * button that always counts as wrong. A banner ad is requested last.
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

public class Pregunta83 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy. Stopping it is what prevents the time-out
     * layout from appearing after an answer has been given.
     */
    CountDownTimer temporizador;
    /**
     * Latches to true on the first accepted answer. Because it is never reset, taps that arrive
     * while the Bien or Mal screen is starting are ignored rather than scored again.
     */
    boolean respondida = false;

    private AdView mAdView;

    //Si hay respuesta estableced uno dónde está el 1

    int respuesta1 = 0;

    int respuesta2 = 0;

    int respuesta3 = 0;

    /**
     * This flag is the one set to 1, so the fourth button is the correct choice; the other three
     * send the player to Mal.
     */
    int respuesta4 = 1;

    /**
     * Text views given the lato2 typeface in onCreate. The second view is only restyled, never
     * rewritten.
     */
    TextView t1;
    TextView t2;

    /**
     * Without a call to super, the back key does nothing here, so the only ways forward are the
     * answer buttons or the time-out button.
     */
    @Override
    public void onBackPressed() {
        // Back button is disabled while answering

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before any findViewById, including the one inside the timer's field initializer
        // a few lines later.
        setContentView(R.layout.pregunta83);
        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(font2);
        t2.setTypeface(font2);


// Inicia el tiempo...

        temporizador = new CountDownTimer(31000, 1000) {

            // Looked up once when the timer is built, instead of on every tick.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {


                // "preguntaactual" holds the number of questions answered so far, so the question
                // being shown is that value plus one. An absent key means this is the first
                // question and shows 1.
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                int preguntaactualint;

                if (preguntaactual != "") {
                    preguntaactualint = Integer.parseInt(preguntaactual);
                    preguntaactualint++;
                } else {
                    preguntaactualint = 1;
                }

                // The title reads like "<titulopregunta> 83 | <tiempo>: 12", rebuilt on every tick
                // from string resources.
                titulop.setText(getString(R.string.titulopregunta) + " " + preguntaactualint + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);

            }

            // Runs only when the countdown completes without responder() having cancelled it. The
            // first button is kept and restyled as the time-out notice, and the other three are
            // hidden so no real answer can be chosen.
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

                // Setting a new listener replaces the one from onCreate, so after a time-out the
                // first button ignores respuesta1 and scores a miss.
                botona.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Still needed after a time-out: a quick double tap would otherwise add
                        // two to "preguntaactual" and "mal".
                        if (!responder()) return;

                        String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                        int preguntaactualint;

                        if (preguntaactual != "") {
                            preguntaactualint = Integer.parseInt(preguntaactual);
                        } else {
                            preguntaactualint = 0;
                        }

                        preguntaactualint++;
                        // The counter is written before the result screen is launched. apply()
                        // makes the new value visible to later reads straight away, even though
                        // the disk write finishes in the background.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactualint).apply();


                        String esmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                        int esmalint;

                        if (esmal != "") {

                            esmalint = Integer.parseInt(esmal);

                        } else {

                            esmalint = 0;

                        }

                        esmalint++;

                        // A missed question is recorded exactly like a wrong choice, under "mal".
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
                // The gate for this button. It also stops the timer so the time-out layout never
                // replaces the screen after an answer.
                if (!responder()) return;

                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                int preguntaactualint;

                if (preguntaactual != "") {
                    preguntaactualint = Integer.parseInt(preguntaactual);
                } else {
                    preguntaactualint = 0;
                }

                // The empty default gives 0 and this step makes it 1; a stored "82" becomes "83".
                preguntaactualint++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactualint).apply();

                // respuesta1 is 0, so the Bien branch is never taken for this button.
                if (respuesta1 == 1) {

                    String esbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    int esbienint;

                    if (esbien != "") {

                        esbienint = Integer.parseInt(esbien);

                    } else {

                        esbienint = 0;

                    }

                    esbienint++;

                    // Counts correct answers as a decimal string. A value that fails to parse
                    // would throw before the next screen opens.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + esbienint).apply();

                    Intent intent = new Intent(Pregunta83.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta83.this, Mal.class);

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

                // respuesta2 is 0, so this button always increments "mal".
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

                    Intent intent = new Intent(Pregunta83.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta83.this, Mal.class);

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

                // respuesta3 is 0 as well, so this path also ends on Mal.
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

                    Intent intent = new Intent(Pregunta83.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta83.this, Mal.class);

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

                // respuesta4 is 1, which makes this the single path that increments "bien" and
                // opens Bien.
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

                    Intent intent = new Intent(Pregunta83.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta83.this, Mal.class);

                    startActivity(intent);
                }
            }
        });

        // Ad setup comes after every listener is attached, so the buttons already work while the
        // ad request is in flight.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Moves the banner to the top of its parent's drawing order so it stays visible over the
        // question layout.
        mAdView.bringToFront();

    }

    /**
     * Returns true once, on the first answer or time-out tap, and then false for every later call.
     * The cancel on that first call stops further ticks.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops the timer from calling setText or onFinish on
        // views of an activity that is being torn down.
        temporizador.cancel();
        super.onDestroy();
    }
}
