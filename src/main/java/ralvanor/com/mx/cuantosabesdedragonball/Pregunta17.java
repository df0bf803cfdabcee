/*
 * Shows one timed multiple-choice question with four buttons, where the respuesta field set to 1
 * marks the correct button (here the second). A 31-second CountDownTimer rewrites the title every
 * second with the question number and the seconds left. If the timer runs out, the first button
 * becomes a timeout notice that scores a wrong answer. Every tap handler calls responder() first,
 * so only the first accepted tap is scored and the timer stops. The handler then increments the
 * "preguntaactual" preference and either "bien" or "mal", all stored as decimal strings, and opens
 * Bien or Mal.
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

public class Pregunta17 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy(). Cancelling stops further
     * ticks and keeps onFinish from turning the first button into the timeout notice.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder(). After that every button handler returns before touching the
     * counters, so a double tap or a tap on a second button cannot record two answers.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1, t2;
    /**
     * Answer key indexed by button: respuestaN is checked by the handler of botonN, and exactly
     * one of the four is 1. Moving the correct answer means moving the 1.
     */
    int
            respuesta1 = 0,
            respuesta2 = 1,
            respuesta3 = 0,
            respuesta4 = 0
            ;
    /**
     * Left empty so the back key does nothing. The timer keeps running, and the question is left
     * only through a handler that opens Bien or Mal.
     */
    @Override
    public void onBackPressed() {
        // Puesto para no hacer nada
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta17);
        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);
        // Uses 31000 ms with 1000 ms ticks. onTick divides with integer division, so a tick
        // arriving with 30999 ms left shows 30.
        temporizador = new CountDownTimer(31000, 1000) {
            // This is the same view as t1. It is looked up when the timer object is built, after
            // setContentView has inflated the layout.
            TextView titulop = findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished) {
                // "preguntaactual" holds how many questions have been answered, so the title shows
                // one more. A stored "16" displays question 17, and a missing key returns the ""
                // default and displays 1.
                String p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numero_p;
                if(p != "") {
                    numero_p = Integer.parseInt(p) + 1;
                } else {
                    numero_p = 1;
                }
                titulop.setText(getString(R.string.titulopregunta) + " " + numero_p + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }
            @Override
            public void onFinish() {
                // Runs only if the timer was not cancelled, that is, when no tap was accepted
                // within the 31 seconds. Buttons 2 to 4 are hidden and button 1 is restyled as the
                // timeout notice.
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
                // Replaces the listener that onCreate set on button 1. A tap now always scores a
                // wrong answer, whatever respuesta1 holds, and responder() still blocks a repeated
                // tap.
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
                        // The question counter advances even on a timeout. For example, "16" is
                        // stored back as "17".
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numero_p2).apply();
                        String incorrectas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int total_incorrectas;
                        if (incorrectas != "") {
                            total_incorrectas = Integer.parseInt(incorrectas);
                        } else {
                            total_incorrectas = Integer.parseInt("0");
                        }
                        total_incorrectas++;
                        // A timeout counts as one more wrong answer, so a missing "mal" key
                        // becomes "1".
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

        // The four handlers follow the same steps. They differ only in which respuesta field
        // decides between the "bien" and "mal" branches.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // This call must come first. It claims the single answer and stops the timer
                    // before any preference is written.
                    if (!responder()) return;
                    String p2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                    int numero_p2;
                        // A missing key comes back as the "" default, so the count starts at zero
                        // and the first answered question stores "1".
                        if(p2 != "") {
                            numero_p2 = Integer.parseInt(p2);
                        } else {
                            numero_p2 = Integer.parseInt("0");
                        }
                        numero_p2++;
                        // apply() writes to disk in the background but updates the in-memory
                        // preferences at once, so the reads of "bien" or "mal" just below already
                        // run after this update.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numero_p2).apply();
                        // respuesta1 is 0, so this button always takes the wrong-answer branch.
                        if(respuesta1 == 1) {
                            String correctas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                            int total_correctas;
                            if(correctas != "") {
                                total_correctas = Integer.parseInt(correctas);
                            } else {
                                total_correctas = Integer.parseInt("0");
                            }
                            total_correctas++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+total_correctas).apply();
                            // Counts a correct answer. A stored "3" becomes "4" before Bien opens.
                            Intent intent = new Intent(Pregunta17.this, Bien.class);
                            startActivity(intent);
                        } else {
                            String incorrectas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                            int total_incorrectas;
                            if(incorrectas != "") {
                                total_incorrectas = Integer.parseInt(incorrectas);
                            } else {
                                total_incorrectas = Integer.parseInt("0");
                            }
                            total_incorrectas++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+total_incorrectas).apply();
                            Intent intent = new Intent(Pregunta17.this, Mal.class);
                            startActivity(intent);
                        }
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (!responder()) return;
                    String p2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                    int numero_p2;
                        if(p2 != "") {
                            numero_p2 = Integer.parseInt(p2);
                        } else {
                            numero_p2 = Integer.parseInt("0");
                        }
                        numero_p2++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numero_p2).apply();
                        // respuesta2 is the only field set to 1, so this is the one handler that
                        // increments "bien" and opens Bien.
                        if(respuesta2 == 1) {
                            String correctas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                            int total_correctas;
                            if(correctas != "") {
                                total_correctas = Integer.parseInt(correctas);
                            } else {
                                total_correctas = Integer.parseInt("0");
                            }
                            total_correctas++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+total_correctas).apply();
                            Intent intent = new Intent(Pregunta17.this, Bien.class);
                            startActivity(intent);
                        } else {
                            String incorrectas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                            int total_incorrectas;
                            if(incorrectas != "") {
                                total_incorrectas = Integer.parseInt(incorrectas);
                            } else {
                                total_incorrectas = Integer.parseInt("0");
                            }
                            total_incorrectas++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+total_incorrectas).apply();
                            Intent intent = new Intent(Pregunta17.this, Mal.class);
                            startActivity(intent);
                        }
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (!responder()) return;
                    String p2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                    int numero_p2;
                        if(p2 != "") {
                            numero_p2 = Integer.parseInt(p2);
                        } else {
                            numero_p2 = Integer.parseInt("0");
                        }
                        numero_p2++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numero_p2).apply();
                        // With respuesta3 at 0, this check sends the tap to the "mal" branch.
                        if(respuesta3 == 1) {
                            String correctas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                            int total_correctas;
                            if(correctas != "") {
                                total_correctas = Integer.parseInt(correctas);
                            } else {
                                total_correctas = Integer.parseInt("0");
                            }
                            total_correctas++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+total_correctas).apply();
                            Intent intent = new Intent(Pregunta17.this, Bien.class);
                            startActivity(intent);
                        } else {
                            String incorrectas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                            int total_incorrectas;
                            if(incorrectas != "") {
                                total_incorrectas = Integer.parseInt(incorrectas);
                            } else {
                                total_incorrectas = Integer.parseInt("0");
                            }
                            total_incorrectas++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+total_incorrectas).apply();
                            Intent intent = new Intent(Pregunta17.this, Mal.class);
                            startActivity(intent);
                        }
            }
        });
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (!responder()) return;
                    String p2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                    int numero_p2;
                        if(p2 != "") {
                            numero_p2 = Integer.parseInt(p2);
                        } else {
                            numero_p2 = Integer.parseInt("0");
                        }
                        numero_p2++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numero_p2).apply();
                        // respuesta4 is also 0, so this button records a wrong answer as well.
                        if(respuesta4 == 1) {
                            String correctas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                            int total_correctas;
                            if(correctas != "") {
                                total_correctas = Integer.parseInt(correctas);
                            } else {
                                total_correctas = Integer.parseInt("0");
                            }
                            total_correctas++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+total_correctas).apply();
                            Intent intent = new Intent(Pregunta17.this, Bien.class);
                            startActivity(intent);
                        } else {
                            String incorrectas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                            int total_incorrectas;
                            if(incorrectas != "") {
                                total_incorrectas = Integer.parseInt(incorrectas);
                            } else {
                                total_incorrectas = Integer.parseInt("0");
                            }
                            total_incorrectas++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+total_incorrectas).apply();
                            Intent intent = new Intent(Pregunta17.this, Mal.class);
                            startActivity(intent);
                        }
            }
        });
        // The ad is set up after all listeners are attached. bringToFront draws the banner above
        // sibling views that overlap it in the same parent.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }

    /**
     * Returns true only on the first call. It sets respondida and cancels the timer so onFinish
     * cannot restyle the buttons after an answer. Every later call returns false, and the calling
     * handler stops at once.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels the timer so onTick and onFinish stop updating this activity's views once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
