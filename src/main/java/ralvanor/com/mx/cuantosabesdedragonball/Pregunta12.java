/*
 * Runs one timed multiple-choice question screen. A 31-second countdown writes the question number
 * and the seconds left into texto1, while four buttons each lead to the same scoring steps. Every
 * answer, including the tap after time runs out, first passes responder(), which lets only the
 * first one through and stops the countdown. Scoring reads the string counters "preguntaactual",
 * "bien" and "mal" from default shared preferences, raises the progress counter, then raises
 * "bien" or "mal" by the tapped button's respuesta field and opens Bien or Mal. When time expires,
 * only boton1 stays visible and tapping it always counts as wrong.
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
 * State lives in these fields and in default shared preferences, and savedInstanceState is never
 * read, so a recreated instance starts with respondida false and a fresh 31-second countdown.
 */
public class Pregunta12 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy(); its onFinish swaps the
     * buttons into the timed-out layout.
     */
    CountDownTimer temporizador;
    /**
     * False until the first accepted answer, then true for the rest of this instance, which makes
     * responder() refuse every later tap.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView t1, t2;

    /**
     * The button whose field equals 1 adds to "bien" and any other adds to "mal", so here boton1
     * is right and boton2 to boton4 are wrong.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta12);
        final Typeface fuente1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        final Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        // texto1 is also rewritten on every tick with the countdown title; both labels use the
        // lato2 face.
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(fuente2);
        t2.setTypeface(fuente2);

        // 31000 ms in total with a 1000 ms interval, so onTick fires at start and about once a
        // second until onFinish.
        temporizador = new CountDownTimer(31000, 1000){
            // Looked up once when the timer object is built, after setContentView, so every tick
            // reuses this same view.
            TextView titulop = findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished) {
                // The stored value counts questions already answered, so the title shows the next
                // one: "11" shows 12. A missing key returns the "" default literal and falls to
                // the else branch, showing 1.
                String valor1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preactual1;
                if(valor1  != "") {
                    preactual1 = Integer.parseInt(valor1) + 1;
                }else{
                    preactual1 = 1;
                }
                // Integer division drops the fraction, so 29400 ms left shows 29.
                titulop.setText(getString(R.string.titulopregunta) + " " + preactual1 + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Reached only if no answer came first, because responder() cancels the timer
                // before onFinish can run.
                final Button botonz1 = findViewById(R.id.boton1);
                final Button botonz2 = findViewById(R.id.boton2);
                final Button botonz3 = findViewById(R.id.boton3);
                final Button botonz4 = findViewById(R.id.boton4);
                // Hiding the other three leaves boton1 as a single continue button labelled with
                // the time-out text.
                botonz2.setVisibility(View.INVISIBLE);
                botonz3.setVisibility(View.INVISIBLE);
                botonz4.setVisibility(View.INVISIBLE);
                botonz1.setText(getString(R.string.tiempo2));
                // The left drawable, background and white text restyle it as the wrong-answer
                // state.
                botonz1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                botonz1.setBackgroundResource(R.drawable.redondeado4);
                botonz1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the answer listener set in onCreate, since a view keeps only its latest
                // click listener; a timed-out question therefore always scores as wrong even
                // though respuesta1 is 1.
                botonz1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the guard with the answer buttons, so repeated taps before Mal
                        // appears count only once.
                        if (!responder()) return;
                        String valorb1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int preactualb1;
                        if(valorb1 != "") {
                            preactualb1 = Integer.parseInt(valorb1);
                        }else{
                            preactualb1 = 0;
                        }
                        // Progress is raised before the miss is counted, in the same order as the
                        // answer listeners, so both are stored before Mal starts.
                        preactualb1++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preactualb1).apply();
                        // A missing "mal" counts as 0, so the first miss stores "1".
                        String valor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int puntuacion;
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

        // The same views that onFinish later looks up again by id.
        final Button boton1 = findViewById(R.id.boton1);
        final Button boton2 = findViewById(R.id.boton2);
        final Button boton3 = findViewById(R.id.boton3);
        final Button boton4 = findViewById(R.id.boton4);

        // All four listeners repeat the same steps and differ only in which respuesta field they
        // test.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns at once if an answer was already handled; the first call also stops the
                // countdown, so onFinish cannot restyle the buttons after a choice.
                if (!responder()) return;
                //PROGRESO
                String valor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preactual;
                if(valor  != "") {
                    preactual = Integer.parseInt(valor);
                }else{
                    preactual = 0;
                }
                // Raised before scoring so progress moves whether the answer is right or wrong:
                // "11" is stored back as "12".
                preactual++;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next read in the process already sees the new value.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preactual).apply();
                //CONDICION RESPUESTAS
                if(respuesta1 == 1){
                    // Right branch: "bien" goes from "4" to "5", or from missing to "1", and then
                    // Bien opens.
                    String valor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int puntuacion2;
                    if(valor2 != "") {
                        puntuacion2 = Integer.parseInt(valor2);
                    }else{
                        puntuacion2 = 0;
                    }
                    puntuacion2 = puntuacion2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + puntuacion2).apply();
                    Intent i = new Intent(Pregunta12.this, Bien.class);
                    startActivity(i);
                }else{
                    // Wrong branch does the same on the "mal" key and opens Mal.
                    String valor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int puntuacion2;
                    if(valor2 != "") {
                        puntuacion2 = Integer.parseInt(valor2);
                    }else{
                        puntuacion2 = 0;
                    }
                    puntuacion2 = puntuacion2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + puntuacion2).apply();
                    Intent i = new Intent(Pregunta12.this, Mal.class);
                    startActivity(i);
                }
            }
        });
        // Same flow as boton1 but tested against respuesta2, which is 0, so this tap adds to
        // "mal".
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
                    Intent i = new Intent(Pregunta12.this, Bien.class);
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
                    Intent i = new Intent(Pregunta12.this, Mal.class);
                    startActivity(i);
                }
            }
        });
        // Tested against respuesta3, which is 0, so this tap also adds to "mal".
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
                    Intent i = new Intent(Pregunta12.this, Bien.class);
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
                    Intent i = new Intent(Pregunta12.this, Mal.class);
                    startActivity(i);
                }
            }
        });
        // Tested against respuesta4, which is 0, so this tap also adds to "mal".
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
                    Intent i = new Intent(Pregunta12.this, Bien.class);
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
                    Intent i = new Intent(Pregunta12.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // Ad setup runs after the listeners are in place; bringToFront draws the banner above any
        // sibling views that overlap it.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }
    /**
     * The empty body swallows the back key, so the screen can be left only through a button that
     * scores.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The first call sets the flag, stops the timer and returns true; every later call returns
     * false. All five click handlers call it before touching preferences.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancelling here stops ticks and onFinish from touching the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
