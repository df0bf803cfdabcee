/*
 * Presents one multiple-choice question on a 31-second countdown, with the correct answer on the
 * third of four buttons, as marked by respuesta3. Each tick recomputes the displayed question
 * number from the shared preference "preguntaactual". When time runs out, only the first button
 * stays visible, now reading as a timeout that scores a miss. Every handler passes through
 * responder(), which lets just one answer through and stops the timer. The handler then bumps the
 * question counter and the "bien" or "mal" tally, stored as strings, and launches Bien or Mal.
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

public class Pregunta18 extends AppCompatActivity {
    /**
     * The countdown driving the title. responder() and onDestroy() stop it, and once stopped its
     * onFinish never runs.
     */
    CountDownTimer temporizador;
    /**
     * Flips to true on the first accepted tap. From then on responder() returns false, so no
     * second answer can change the stored tallies.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1, t2;
    /**
     * One flag per button: botonN is scored as correct only when respuestaN is 1. Here only
     * respuesta3 is 1.
     */
    int
	    respuesta1 = 0,
	    respuesta2 = 0,
	    respuesta3 = 1,
	    respuesta4 = 0
	    ;
    /**
     * Empty on purpose, so the back key cannot skip the question or leave the countdown without a
     * result.
     */
    @Override
    public void onBackPressed() {
        // Puesto para no hacer nada
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta18);
        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);
        // The first tick shows about 30 or 31 seconds, then one less each second.
        // millisUntilFinished / 1000 drops the fraction, so 12500 ms shows 12.
        temporizador = new CountDownTimer(31000, 1000) {
            // Refers to the same TextView as t1. The lookup runs during construction, after the
            // layout has been set.
            TextView titulop = findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished) {
                // The stored count of answered questions plus one gives the number on screen. "17"
                // shows question 18, and when the key is absent the "" default leads to question
                // 1.
                String p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero_p;
                if (p != "") {
                    numero_p = Integer.parseInt(p) + 1;
                } else {
                    numero_p = 1;
                }
                titulop.setText(getString(R.string.titulopregunta) + " " + numero_p + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Reached only when no answer was accepted before the 31 seconds ended. The other
                // three buttons go invisible so the restyled first button is the only way forward.
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides button 1's answer listener from onCreate. On timeout the tap scores a
                // miss no matter what respuesta1 says.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!responder()) return;
                        String p2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int numero_p2;
                        if (p2 != "") {
                            numero_p2 = Integer.parseInt(p2);
                        } else {
                            numero_p2 = Integer.parseInt("0");
                        }
                        numero_p2++;
                        // The counter moves on even though the question timed out. With no key
                        // stored, the else branch gives 0 and "1" is saved.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numero_p2).apply();
                        String incorrectas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int total_incorrectas;
                        if (incorrectas != "") {
                            total_incorrectas = Integer.parseInt(incorrectas);
                        } else {
                            total_incorrectas = Integer.parseInt("0");
                        }
                        total_incorrectas++;
                        // The timeout is tallied as a miss. A stored "2" in "mal" becomes "3"
                        // before Mal starts.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + total_incorrectas).apply();
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();

        Button b1 = findViewById(R.id.boton1);
        Button b2 = findViewById(R.id.boton2);
        Button b3 = findViewById(R.id.boton3);
        Button b4 = findViewById(R.id.boton4);

        // All four handlers run the same sequence: claim the answer, advance "preguntaactual",
        // then update "bien" or "mal" according to this button's respuesta flag.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning here when responder() is false prevents a second tap, or a tap after
                // another button, from counting twice.
                if (!responder()) return;
                String p2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero_p2;
                if (p2 != "") {
                    numero_p2 = Integer.parseInt(p2);
                } else {
                    numero_p2 = Integer.parseInt("0");
                }
                numero_p2++;
                // Written with apply(), which changes the in-memory value immediately, so the
                // tally read right after sees consistent preferences.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numero_p2).apply();
                // respuesta1 is 0, so this handler always ends in the "mal" branch.
                if (respuesta1 == 1) {
                    String correctas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int total_correctas;
                    if (correctas != "") {
                        total_correctas = Integer.parseInt(correctas);
                    } else {
                        total_correctas = Integer.parseInt("0");
                    }
                    total_correctas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + total_correctas).apply();
                    Intent intent = new Intent(Pregunta18.this, Bien.class);
                    startActivity(intent);
                } else {
                    String incorrectas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int total_incorrectas;
                    if (incorrectas != "") {
                        total_incorrectas = Integer.parseInt(incorrectas);
                    } else {
                        total_incorrectas = Integer.parseInt("0");
                    }
                    total_incorrectas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + total_incorrectas).apply();
                    Intent intent = new Intent(Pregunta18.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String p2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero_p2;
                if (p2 != "") {
                    numero_p2 = Integer.parseInt(p2);
                } else {
                    numero_p2 = Integer.parseInt("0");
                }
                numero_p2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numero_p2).apply();
                // respuesta2 is 0 here too, so a tap on button 2 is counted as wrong.
                if (respuesta2 == 1) {
                    String correctas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int total_correctas;
                    if (correctas != "") {
                        total_correctas = Integer.parseInt(correctas);
                    } else {
                        total_correctas = Integer.parseInt("0");
                    }
                    total_correctas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + total_correctas).apply();
                    Intent intent = new Intent(Pregunta18.this, Bien.class);
                    startActivity(intent);
                } else {
                    String incorrectas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int total_incorrectas;
                    if (incorrectas != "") {
                        total_incorrectas = Integer.parseInt(incorrectas);
                    } else {
                        total_incorrectas = Integer.parseInt("0");
                    }
                    total_incorrectas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + total_incorrectas).apply();
                    Intent intent = new Intent(Pregunta18.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String p2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero_p2;
                if (p2 != "") {
                    numero_p2 = Integer.parseInt(p2);
                } else {
                    numero_p2 = Integer.parseInt("0");
                }
                numero_p2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numero_p2).apply();
                // respuesta3 is the flag set to 1, making button 3 the only path to Bien.
                if (respuesta3 == 1) {
                    String correctas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int total_correctas;
                    if (correctas != "") {
                        total_correctas = Integer.parseInt(correctas);
                    } else {
                        total_correctas = Integer.parseInt("0");
                    }
                    total_correctas++;
                    // Adds one correct answer. An absent "bien" key starts from 0 and stores "1".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + total_correctas).apply();
                    Intent intent = new Intent(Pregunta18.this, Bien.class);
                    startActivity(intent);
                } else {
                    String incorrectas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int total_incorrectas;
                    if (incorrectas != "") {
                        total_incorrectas = Integer.parseInt(incorrectas);
                    } else {
                        total_incorrectas = Integer.parseInt("0");
                    }
                    total_incorrectas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + total_incorrectas).apply();
                    Intent intent = new Intent(Pregunta18.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String p2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero_p2;
                if (p2 != "") {
                    numero_p2 = Integer.parseInt(p2);
                } else {
                    numero_p2 = Integer.parseInt("0");
                }
                numero_p2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numero_p2).apply();
                // With respuesta4 at 0, the fourth button also leads to Mal.
                if (respuesta4 == 1) {
                    String correctas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int total_correctas;
                    if (correctas != "") {
                        total_correctas = Integer.parseInt(correctas);
                    } else {
                        total_correctas = Integer.parseInt("0");
                    }
                    total_correctas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + total_correctas).apply();
                    Intent intent = new Intent(Pregunta18.this, Bien.class);
                    startActivity(intent);
                } else {
                    String incorrectas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int total_incorrectas;
                    if (incorrectas != "") {
                        total_incorrectas = Integer.parseInt(incorrectas);
                    } else {
                        total_incorrectas = Integer.parseInt("0");
                    }
                    total_incorrectas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + total_incorrectas).apply();
                    Intent intent = new Intent(Pregunta18.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Starts the ads SDK with the app id string and loads a banner. bringToFront keeps the
        // banner drawn over overlapping siblings in its parent.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }

    /**
     * Gatekeeper for every answer path. The first call marks the question answered, stops the
     * countdown so the timeout screen cannot appear, and returns true. Any later call returns
     * false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Stopping the timer here keeps ticks and the timeout restyling from running against the views
     * of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
