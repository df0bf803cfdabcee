/*
 * Runs a single quiz question against a 31-second countdown, with four buttons whose respuesta
 * flags make the second one the right choice. Answer taps and the timeout button both pass through
 * responder(), so only one result is ever recorded and the timer stops at that moment. Recording a
 * result bumps the "preguntaactual" string in default SharedPreferences, then bumps "bien" or
 * "mal" and starts Bien or Mal. At the end of the countdown, buttons 2 to 4 disappear and button 1
 * becomes a time-up button that counts as wrong. The back key does nothing, and setup ends by
 * loading a banner ad.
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

public class Pregunta148 extends AppCompatActivity {
    /**
     * Created before the answer buttons get listeners; responder() and onDestroy both rely on it
     * being set.
     */
    CountDownTimer countDownTimer;
    /**
     * Latches on the first accepted answer; nothing clears it, which keeps double taps from adding
     * to the counters twice.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1, t2;
    int respuesta1 = 0;
    int respuesta2 = 1;
    int respuesta3 = 0;
    /**
     * A value of 1 marks the matching button as correct and sends it to Bien, and any other value
     * sends it to Mal; button 2 is the correct one here.
     */
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta148);
        Typeface tluna1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tluna2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(tluna2);
        t2.setTypeface(tluna2);

        // A 31000 ms span ticked every 1000 ms, started at once; onFinish runs at the end unless
        // an answer cancels it first.
        countDownTimer = new CountDownTimer(31000, 1000) {
            // The same texto1 view that t1 holds, so the countdown replaces the title text on each
            // tick.
            TextView titulop = findViewById(R.id.texto1);

            @Override
            public void onTick(long l) {
                // The title shows answered-so-far plus one; for example, a stored "147" displays
                // question 148.
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = 1;
                if (preguntaactual1 != "") {
                    preguntaactual += Integer.parseInt(preguntaactual1);
                }
                // Remaining milliseconds are divided down to whole seconds, dropping the fraction;
                // for example, 29400 shows 29.
                titulop.setText(getString(R.string.titulopregunta) + " " + preguntaactual + " | " + getString(R.string.tiempo) + ": " + l / 1000);
            }

            // When the countdown expires: buttons 2 to 4 are hidden, and button 1 gets the tiempo2
            // text, the boton_mal icon, the redondeado4 background and white text.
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

                // Set 31 seconds after onCreate attached boton1's answer handler, so it overrides
                // that handler and turns every tap on button 1 into a miss.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored if an answer has already been taken.
                        if (!responder()) return;
                        String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int Preguntaactual = 0;
                        if (preguntaactual1 != "") {
                            Preguntaactual += Integer.parseInt(preguntaactual1);
                        }
                        // Timeouts also advance the question counter; for example, "147" is
                        // written back as "148".
                        Preguntaactual += 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", (Preguntaactual + "")).apply();

                        // The miss total is stored as text and parsed; for example, "0" becomes
                        // "1".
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

        // Each of the four handlers follows the same steps and differs only in which respuesta
        // field picks Bien or Mal.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first accepted tap also cancels the timer, so the timeout restyling never
                // follows an answer.
                if (!responder()) return;
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int Preguntaactual = 0;
                if (preguntaactual1 != "") {
                    Preguntaactual += Integer.parseInt(preguntaactual1);
                }
                // Increments before checking correctness, so the question count rises on right and
                // wrong answers alike.
                Preguntaactual += 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", (Preguntaactual + "")).apply();
                // respuesta1 is 0 here, so button 1 falls through to the miss branch.
                if (respuesta1 == 1) {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    // Hits are stored as text too; for example, "12" becomes "13".
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta148.this, Bien.class);
                    startActivity(intent);
                } else {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta148.this, Mal.class);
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
                // respuesta2 is 1, so this is the handler that leads to Bien.
                if (respuesta2 == 1) {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta148.this, Bien.class);
                    startActivity(intent);
                } else {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta148.this, Mal.class);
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
                // respuesta3 is 0, so button 3 counts as wrong.
                if (respuesta3 == 1) {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta148.this, Bien.class);
                    startActivity(intent);
                } else {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta148.this, Mal.class);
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
                // respuesta4 is 0, so button 4 also counts as wrong.
                if (respuesta4 == 1) {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta148.this, Bien.class);
                    startActivity(intent);
                } else {
                    String texto = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (texto != "") {
                        contador = Integer.parseInt(texto);
                    }
                    contador += 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", (contador + "")).apply();
                    Intent intent = new Intent(Pregunta148.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

//Iniciar Admobs
        MobileAds.initialize(this, getString(R.string.appID));

//Publicidad de Admobs
        mAdView = findViewById(R.id.adView);
        // A default ad request with no extra options, used for the layout's adView banner.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Draws the banner over any sibling views it overlaps.
        mAdView.bringToFront();
    }

    /**
     * Leaving the body empty disables the back key on this question screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Used by every answer path: it returns true only on the first call, after marking the
     * question answered and cancelling the countdown, and returns false afterwards.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        countDownTimer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the countdown from ticking or running onFinish once the activity
        // is torn down.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
