/*
 * Shows a single timed quiz question with four answer buttons and a 31-second countdown in its
 * title. Each tap goes through responder(), which accepts only the first answer and halts the
 * countdown, then bumps the "preguntaactual" progress string in default shared preferences and
 * adds one to "bien" or "mal" before opening Bien or Mal. The countdown's onTick and the click
 * handlers share that progress value: ticks show the stored count plus one, and handlers store it
 * plus one. If time runs out, onFinish hides three buttons and rewires boton1 so its tap always
 * records a miss.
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

/**
 * Nothing is written to savedInstanceState, so all progress and score survive only through the
 * shared preferences keys this activity updates.
 */
public class Pregunta120 extends AppCompatActivity {
    /**
     * Created and started in onCreate; responder() and onDestroy() both cancel it.
     */
    CountDownTimer temporizador;
    /**
     * Flipped to true by the first accepted tap and never reset, so only one of the five handlers
     * can ever score.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView t1, t2;

    /**
     * A field equal to 1 makes its button score into "bien", and any other value scores into
     * "mal". Only respuesta1 is 1, so boton1 is the right answer.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta120);
        final Typeface fuente1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        final Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        // texto1 doubles as the countdown title, which onTick overwrites every second.
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(fuente2);
        t2.setTypeface(fuente2);

        // Total 31000 ms, ticking every 1000 ms; the first tick fires right after start().
        temporizador = new CountDownTimer(31000, 1000){
            // Bound when the anonymous timer is created, which is after setContentView, so the
            // lookup finds the inflated view.
            TextView titulop = findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished) {
                // Reads the count of answered questions and shows the next number: "119" becomes
                // 120, while an absent key returns the "" default and falls back to 1.
                String valor1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preactual1;
                if(valor1  != "") {
                    preactual1 = Integer.parseInt(valor1) + 1;
                }else{
                    preactual1 = 1;
                }
                // Seconds left come from integer division, so 15800 ms shows 15.
                titulop.setText(getString(R.string.titulopregunta) + " " + preactual1 + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Runs only when responder() never cancelled the timer, meaning no answer was
                // given in time.
                final Button botonz1 = findViewById(R.id.boton1);
                final Button botonz2 = findViewById(R.id.boton2);
                final Button botonz3 = findViewById(R.id.boton3);
                final Button botonz4 = findViewById(R.id.boton4);
                // Only boton1 remains, relabelled with the time-out text and styled with the
                // wrong-answer drawable and background.
                botonz2.setVisibility(View.INVISIBLE);
                botonz3.setVisibility(View.INVISIBLE);
                botonz4.setVisibility(View.INVISIBLE);
                botonz1.setText(getString(R.string.tiempo2));
                botonz1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                botonz1.setBackgroundResource(R.drawable.redondeado4);
                botonz1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides the answer listener attached in onCreate, because a view holds one
                // click listener; from here on boton1 always counts a miss regardless of
                // respuesta1.
                botonz1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes through the same one-shot guard, so multiple taps still record a
                        // single miss.
                        if (!responder()) return;
                        String valorb1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int preactualb1;
                        if(valorb1 != "") {
                            preactualb1 = Integer.parseInt(valorb1);
                        }else{
                            preactualb1 = 0;
                        }
                        // Progress is stored first, then "mal" is read, raised and stored,
                        // matching the order used by the answer buttons.
                        preactualb1++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preactualb1).apply();
                        String valor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int puntuacion;
                        // Treats an absent "mal" as 0, so the first miss stores "1".
                        if(valor  != "") {
                            puntuacion = Integer.parseInt(valor);
                        }else{
                            puntuacion = 0;
                        }
                        puntuacion = puntuacion + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + puntuacion).apply();
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);
                    }
                });
            }
        }.start();

        // Looked up again by id inside onFinish; both refer to the same views.
        final Button boton1 = findViewById(R.id.boton1);
        final Button boton2 = findViewById(R.id.boton2);
        final Button boton3 = findViewById(R.id.boton3);
        final Button boton4 = findViewById(R.id.boton4);

        // The four answer listeners are identical apart from the respuesta field they compare with
        // 1.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at once on any tap after the first; the first tap also cancels the
                // countdown so the time-out layout never replaces a given answer.
                if (!responder()) return;
                //PROGRESO
                String valor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preactual;
                if(valor  != "") {
                    preactual = Integer.parseInt(valor);
                }else{
                    preactual = 0;
                }
                // Progress goes up by one on every accepted tap, right or wrong: absent becomes
                // "1", "119" becomes "120".
                preactual++;
                // apply() changes the in-memory preferences immediately and persists
                // asynchronously, so Bien or Mal already reads the updated value.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preactual).apply();
                //CONDICION RESPUESTAS
                if(respuesta1 == 1){
                    // Correct answer: "bien" rises by one, "7" to "8", then Bien starts.
                    String valor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int puntuacion2;
                    if(valor2 != "") {
                        puntuacion2 = Integer.parseInt(valor2);
                    }else{
                        puntuacion2 = 0;
                    }
                    puntuacion2 = puntuacion2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + puntuacion2).apply();
                    Intent i = new Intent(Pregunta120.this, Bien.class);
                    startActivity(i);
                }else{
                    // Incorrect answer: "mal" rises by one in the same way, then Mal starts.
                    String valor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int puntuacion2;
                    if(valor2 != "") {
                        puntuacion2 = Integer.parseInt(valor2);
                    }else{
                        puntuacion2 = 0;
                    }
                    puntuacion2 = puntuacion2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + puntuacion2).apply();
                    Intent i = new Intent(Pregunta120.this, Mal.class);
                    startActivity(i);
                }
            }
        });
        // Compares respuesta2, which is 0, so this button always takes the "mal" branch.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                //PROGRESO
                String valor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preactual;
                if(valor != "") {
                    preactual = Integer.parseInt(valor);
                }else{
                    preactual = 0;
                }
                preactual++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preactual).apply();
                //CONDICION RESPUESTAS
                if(respuesta2 == 1){
                    String valor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int puntuacion2;
                    if(valor2 != "") {
                        puntuacion2 = Integer.parseInt(valor2);
                    }else{
                        puntuacion2 = 0;
                    }
                    puntuacion2 = puntuacion2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + puntuacion2).apply();
                    Intent i = new Intent(Pregunta120.this, Bien.class);
                    startActivity(i);
                }else{
                    String valor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int puntuacion2;
                    if(valor2 != "") {
                        puntuacion2 = Integer.parseInt(valor2);
                    }else{
                        puntuacion2 = 0;
                    }
                    puntuacion2 = puntuacion2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + puntuacion2).apply();
                    Intent i = new Intent(Pregunta120.this, Mal.class);
                    startActivity(i);
                }
            }
        });
        // Compares respuesta3, which is 0, so this button always takes the "mal" branch.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                //PROGRESO
                String valor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preactual;
                if(valor != "") {
                    preactual = Integer.parseInt(valor);
                }else{
                    preactual = 0;
                }
                preactual++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preactual).apply();
                //CONDICION RESPUESTAS
                if(respuesta3 == 1){
                    String valor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int puntuacion2;
                    if(valor2 != "") {
                        puntuacion2 = Integer.parseInt(valor2);
                    }else{
                        puntuacion2 = 0;
                    }
                    puntuacion2 = puntuacion2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + puntuacion2).apply();
                    Intent i = new Intent(Pregunta120.this, Bien.class);
                    startActivity(i);
                }else{
                    String valor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int puntuacion2;
                    if(valor2 != "") {
                        puntuacion2 = Integer.parseInt(valor2);
                    }else{
                        puntuacion2 = 0;
                    }
                    puntuacion2 = puntuacion2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + puntuacion2).apply();
                    Intent i = new Intent(Pregunta120.this, Mal.class);
                    startActivity(i);
                }
            }
        });
        // Compares respuesta4, which is 0, so this button always takes the "mal" branch.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                //PROGRESO
                String valor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preactual;
                if(valor != "") {
                    preactual = Integer.parseInt(valor);
                }else{
                    preactual = 0;
                }
                preactual++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preactual).apply();
                //CONDICION RESPUESTAS
                if(respuesta4 == 1){
                    String valor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int puntuacion2;
                    if(valor2 != "") {
                        puntuacion2 = Integer.parseInt(valor2);
                    }else{
                        puntuacion2 = 0;
                    }
                    puntuacion2 = puntuacion2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + puntuacion2).apply();
                    Intent i = new Intent(Pregunta120.this, Bien.class);
                    startActivity(i);
                }else{
                    String valor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int puntuacion2;
                    if(valor2 != "") {
                        puntuacion2 = Integer.parseInt(valor2);
                    }else{
                        puntuacion2 = 0;
                    }
                    puntuacion2 = puntuacion2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + puntuacion2).apply();
                    Intent i = new Intent(Pregunta120.this, Mal.class);
                    startActivity(i);
                }
            }
        });
        // Initializes the ads library with the app id string, requests a banner for adView, then
        // raises it above overlapping siblings.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }
    /**
     * Leaving the body empty means the back key does nothing here, so only scoring taps move past
     * this question.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Returns true once, after marking the question answered and cancelling the countdown;
     * afterwards it returns false, and each caller then returns without scoring.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels the timer so no tick or onFinish runs after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
