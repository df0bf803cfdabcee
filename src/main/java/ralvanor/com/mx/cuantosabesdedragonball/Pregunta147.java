/*
 * Presents one timed question with four answer buttons, where the respuesta flags mark only button
 * 2 as correct, and shows a 31-second countdown in the title. Every exit path goes through
 * responder(), which lets only the first answer count and stops the timer. An answer reads the
 * shared "preguntaactual" counter from default SharedPreferences and writes it back plus one. It
 * then adds one to either "bien" or "mal" and opens Bien or Mal. When time runs out, button 1 is
 * the only button left and tapping it records a miss; the back key is ignored and a banner ad is
 * loaded last.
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

public class Pregunta147 extends AppCompatActivity {
    /**
     * Assigned and started in onCreate before any button listener exists, so responder() and
     * onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;
    /**
     * Turns true on the first accepted answer and is never reset in this activity, so a second tap
     * or the timeout button cannot count again.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1, t2;
    /**
     * Correctness flags for buttons 1 to 4: a value of 1 sends the tap to Bien and any other value
     * to Mal, so only button 2 is correct here.
     */
    int respuesta1 = 0;
    int respuesta2 = 1;
    int respuesta3 = 0;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta147);
        Typeface tluna1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tluna2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(tluna2);
        t2.setTypeface(tluna2);

        // 31000 ms in total with 1000 ms ticks, so the title counts down from about 30, and
        // onFinish fires after 31 seconds unless cancel() runs first.
        countDownTimer = new CountDownTimer(31000, 1000) {
            // Resolves the same texto1 view as t1, so each tick overwrites the question title.
            TextView titulop = findViewById(R.id.texto1);

            @Override
            public void onTick(long l) {
                // The shown number is the stored count of answered questions plus one; for
                // example, a stored "146" shows question 147.
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = 1;
                if (preguntaactual1 != "") {
                    preguntaactual += Integer.parseInt(preguntaactual1);
                }
                // Integer division truncates the remaining milliseconds; for example, 15999 ms
                // shows 15.
                titulop.setText(getString(R.string.titulopregunta) + " " + preguntaactual + " | " + getString(R.string.tiempo) + ": " + l / 1000);
            }

            // Timeout path: hides buttons 2 to 4 and restyles button 1 as the time-up notice with
            // the tiempo2 text, boton_mal icon, redondeado4 background and white text.
            @Override
            public void onFinish() {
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

                // This runs after onCreate has already set boton1's answer listener, so it
                // replaces that listener, and from here on a tap on button 1 records a miss
                // whatever respuesta1 holds.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops here if an answer was already accepted.
                        if (!responder()) return;
                        String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int Preguntaactual = 0;
                        if (preguntaactual1 != "") {
                            Preguntaactual += Integer.parseInt(preguntaactual1);
                        }
                        // The question counter advances even on a timeout; for example, "146" is
                        // stored back as "147".
                        Preguntaactual += 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", (Preguntaactual + "")).apply();

                        // The miss counter is kept as a decimal string; for example, a stored "3"
                        // becomes "4".
                        String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int contador = 0;
                        if (texto != "") {
                            contador = Integer.parseInt(texto);
                        }
                        contador += 1;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", (contador + "")).apply();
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

        // The four answer handlers match except for the respuesta flag they test, which picks the
        // counter and the screen.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // responder() accepts only the first answer and stops the countdown, so onFinish
                // cannot later rewrite the buttons.
                if (!responder()) return;
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int Preguntaactual = 0;
                if (preguntaactual1 != "") {
                    Preguntaactual += Integer.parseInt(preguntaactual1);
                }
                // The question counter moves before the right/wrong branch, so both outcomes
                // advance the quiz by one.
                Preguntaactual += 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", (Preguntaactual + "")).apply();
                // respuesta1 is 0 in this class, so this tap takes the else branch to "mal" and
                // Mal.
                if (respuesta1 == 1) {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    // A correct answer adds one to the "bien" string counter; for example, "9"
                    // becomes "10".
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta147.this, Bien.class);
                    startActivity(intent);
                } else {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta147.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int Preguntaactual = 0;
                if (preguntaactual1 != "") {
                    Preguntaactual += Integer.parseInt(preguntaactual1);
                }
                Preguntaactual += 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", (Preguntaactual + "")).apply();
                // respuesta2 is 1, so button 2 is the only handler that reaches Bien.
                if (respuesta2 == 1) {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta147.this, Bien.class);
                    startActivity(intent);
                } else {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta147.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int Preguntaactual = 0;
                if (preguntaactual1 != "") {
                    Preguntaactual += Integer.parseInt(preguntaactual1);
                }
                Preguntaactual += 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", (Preguntaactual + "")).apply();
                // respuesta3 is 0, so button 3 always lands in the miss branch.
                if (respuesta3 == 1) {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta147.this, Bien.class);
                    startActivity(intent);
                } else {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta147.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int Preguntaactual = 0;
                if (preguntaactual1 != "") {
                    Preguntaactual += Integer.parseInt(preguntaactual1);
                }
                Preguntaactual += 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", (Preguntaactual + "")).apply();
                // respuesta4 is 0 too, so button 4 records a miss.
                if (respuesta4 == 1) {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta147.this, Bien.class);
                    startActivity(intent);
                } else {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta147.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
//Iniciar Admobs
        MobileAds.initialize(this, getString(R.string.appID));

//Publicidad de Admobs
        mAdView = findViewById(R.id.adView);
        // A plain request with no extra targeting, loaded into the adView banner from the layout.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Raises the banner above sibling views that overlap it in the layout.
        mAdView.bringToFront();
    }

    /**
     * The empty body ignores the back key, so the player cannot back out of a question before
     * answering or timing out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Single gate for all answer paths: the first call sets respondida, cancels the countdown and
     * returns true, and every later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        countDownTimer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish so they do not update this activity's views after it is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
