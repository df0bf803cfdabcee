/*
 * Presents a single timed quiz question: four answer buttons, a 31-second countdown shown in the
 * title, and a banner ad. While it runs, the countdown reads "preguntaactual" from default
 * SharedPreferences to number the question. When it expires, it hides three buttons and turns the
 * first into a button that records a miss. responder() admits only one answer and cancels the
 * countdown. Each admitted tap then increments the same string counters used by Pregunta37
 * ("preguntaactual", then "bien" or "mal") and opens Bien or Mal. Here button 3 is the correct
 * choice.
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

public class Pregunta38 extends AppCompatActivity {
    /**
     * Cancelled by responder() on the first answer and again in onDestroy; after cancel no
     * callback of it runs.
     */
    CountDownTimer temporizador;
    /**
     * Flips to true on the first admitted answer and stays true for the life of this activity.
     */
    boolean respondida = false;

    TextView t1, t2;
    /**
     * Only respuesta3 is 1, so button 3 leads to Bien and the other three lead to Mal.
     */
    int respuesta1 = 0, respuesta2 = 0, respuesta3 = 1, respuesta4 = 0;
    private AdView mAdView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views below, and the timer's own lookup, can be found.
        setContentView(R.layout.pregunta38);

        //Fuentes personalizadas
        Typeface FuentePregunta = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface FuenteRespuesta = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        //Pregunta
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        // Title and second text both use lato2; the timer overwrites the title text but not its
        // face.
        t1.setTypeface(FuenteRespuesta);
        t2.setTypeface(FuenteRespuesta);

        //Contador
        temporizador = new CountDownTimer(31000, 1000) {

            // Resolves to the same view as t1, looked up when the timer object is created inside
            // onCreate. One tick arrives roughly every 1000 ms until the 31000 ms run out.
            TextView titulop = findViewById(R.id.texto1);

            // Recomputes the title on every tick from the stored count of finished questions.
            public void onTick(long millisUntilFinished) {

                String pp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int pA=1;
                // A key that was never saved returns the "" default, leaving pA at 1, so a fresh
                // run shows question 1.
                if (pp == "") {

                } else {
                    // A stored "37" displays as 38. A non-numeric stored value would throw from
                    // parseInt on each tick.
                    pA = Integer.parseInt(pp);
                    pA = pA + 1;
                }

                // millisUntilFinished / 1000 drops the fraction, so 12900 ms left shows 12.
                titulop.setText(getString(R.string.titulopregunta) + " " + pA + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Only runs when no answer was admitted in time, since any admitted tap cancels the
            // timer first.
            public void onFinish() {
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);
                // With buttons 2 to 4 hidden, the player can only continue through button 1.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                // Button 1 is turned into a timeout message with the miss icon and white text on a
                // different background; the listener set below overrides its answer listener.
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                // Replaces the listener set later in onCreate, so after a timeout button 1 no
                // longer checks respuesta1.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After a timeout respondida is still false, so this first tap is admitted
                        // and repeated taps are ignored.
                        if (!responder()) return;

                        // Advances the question counter like a normal answer, so a timeout still
                        // moves on to the next question.
                        String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int pA=0;
                        if (pa == "") {
                            pA = 0;
                        } else {
                            pA = Integer.parseInt(pa);
                        }
                        // Missing counter gives 1; a stored "37" gives 38.
                        pA = pA + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", pA+"").apply();

                        // Running out of time adds one to "mal", the same as a wrong choice.
                        String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int aa;
                        if (a == "") {
                            aa = 0;
                        } else {
                            aa = Integer.parseInt(a);
                        }
                        aa = aa + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", aa+"").apply();
                        // Uses the application context to build the intent, while the answer
                        // handlers pass the activity.
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);
                    }
                });
            }
        }.start();

        // Fresh local references; the lookups in onFinish are independent but find the same views.
        Button b1 = findViewById(R.id.boton1);
        Button b2 = findViewById(R.id.boton2);
        Button b3 = findViewById(R.id.boton3);
        Button b4 = findViewById(R.id.boton4);

        // Each of the four handlers guards, bumps "preguntaactual", then adds to "bien" or "mal"
        // according to its respuesta field and starts the result activity.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before any write, so two quick taps cannot double-count or open two
                // result screens.
                if (!responder()) return;

                // apply() makes the new value visible to the next read right away and writes it to
                // disk in the background.
                String f = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ff = 0;

                if (f == "") {
                    ff = 0;
                } else {
                    ff = Integer.parseInt(f);
                }
                ff = ff + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ff+"").apply();

                // respuesta1 is 0 here, so this tap goes to the "mal" branch.
                if (respuesta1 == 1) {

                    // Correct-answer counter, parsed and incremented like the others.
                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", aa+"").apply();

                    // This activity is not finished, so it remains in the back stack under Bien
                    // with its timer stopped.
                    Intent i = new Intent(Pregunta38.this, Bien.class);
                    startActivity(i);

                } else {

                    // Wrong-answer counter: absent means 0, then one is added.
                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", aa+"").apply();

                    Intent i = new Intent(Pregunta38.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // Button 2: respuesta2 is 0, so a tap is scored as a miss.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;

                String f = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ff = 0;

                if (f == "") {
                    ff = 0;
                } else {
                    ff = Integer.parseInt(f);
                }
                ff = ff + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ff+"").apply();

                if (respuesta2 == 1) {

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", aa+"").apply();

                    Intent i = new Intent(Pregunta38.this, Bien.class);
                    startActivity(i);

                } else {

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", aa+"").apply();

                    Intent i = new Intent(Pregunta38.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // Button 3 is the one answer that can reach Bien.
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;

                String f = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ff = 0;

                if (f == "") {
                    ff = 0;
                } else {
                    ff = Integer.parseInt(f);
                }
                ff = ff + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ff+"").apply();

                // respuesta3 is 1, so with the values set above a tap here credits "bien".
                if (respuesta3 == 1) {

                    // A stored "5" becomes "6"; a missing key becomes "1".
                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", aa+"").apply();

                    // Opens the correct-answer screen after both counters have been updated.
                    Intent i = new Intent(Pregunta38.this, Bien.class);
                    startActivity(i);

                } else {

                    // Taken only if respuesta3 no longer equals 1.
                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", aa+"").apply();

                    Intent i = new Intent(Pregunta38.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // Button 4: respuesta4 is 0, so it leads to Mal.
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;

                String f = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ff = 0;

                if (f == "") {
                    ff = 0;
                } else {
                    ff = Integer.parseInt(f);
                }
                ff = ff + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ff+"").apply();

                if (respuesta4 == 1) {

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", aa+"").apply();

                    Intent i = new Intent(Pregunta38.this, Bien.class);
                    startActivity(i);

                } else {

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", aa+"").apply();

                    Intent i = new Intent(Pregunta38.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        //ADMOB
        MobileAds.initialize(this, getString(R.string.appID));

        // The pregunta38 layout must contain this view. The ad request is sent without blocking
        // the question.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Puts the banner on top of sibling views in its parent so it is not covered.
        mAdView.bringToFront();

    }

    //Catear el boton previous al usar boton hardware
    @Override
    public void onBackPressed() {
        // Swallowing the back key keeps the player on this question until an answer or the timeout
        // button moves on.
        return;
    }

    /**
     * Single entry point that every answer handler calls first. It returns false after the first
     * call, and on that first call it marks the question answered and stops the countdown.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // If the timer is still running, this keeps onFinish from repurposing button 1 after a
        // tap. If it has already finished, cancel changes nothing.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Keeps ticks from updating views once the activity is destroyed; a timer already
        // cancelled by responder() is unaffected.
        temporizador.cancel();
        super.onDestroy();
    }
}
