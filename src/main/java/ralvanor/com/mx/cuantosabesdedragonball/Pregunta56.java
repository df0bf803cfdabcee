/*
 * Presents a single timed quiz question with four answer buttons, where only the second button is
 * marked correct. onCreate sets fonts on two text views, starts a 31-second CountDownTimer that
 * shows the question number and seconds left, and attaches a click handler to each button. All
 * handlers share one gate, responder(), which flips respondida and stops the timer so that a
 * question is scored at most once. A scored click always increments "preguntaactual" in the
 * default SharedPreferences, then increments "bien" and opens Bien, or increments "mal" and opens
 * Mal. When time runs out first, onFinish collapses the screen to one button that scores a miss.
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
 * Back presses are ignored, so leaving the question goes through the answer or timeout handlers,
 * which score it and start Bien or Mal.
 */
public class Pregunta56 extends AppCompatActivity {
    /**
     * Created and started in onCreate before any listener exists. responder() and onDestroy both
     * cancel it.
     */
    CountDownTimer temporizador;
    /**
     * False until the first scored click. responder() is the only code that reads or writes it.
     */
    boolean respondida = false;
    TextView t1,t2;
    int respuesta1 = 0;
    /**
     * The only field set to 1, which makes boton2 the correct answer. Every other button's handler
     * falls into the "mal" branch.
     */
    int respuesta2 = 1;
    int respuesta3 = 0;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout first is required, because every findViewById below depends on it.
        setContentView(R.layout.pregunta56);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // The total of 31000 ms is ticked every 1000 ms. The display divides by 1000 with integer
        // truncation, so 30999 ms reads as 30 and 999 ms reads as 0.
        temporizador = new CountDownTimer(31000, 1000) { // 31 segundos, avisa cada segundo

            // Resolved when the timer object is constructed, after the layout is set, so it is the
            // same TextView that t1 holds.
            TextView text1 = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                // Read fresh on each tick, so the header follows whatever index is stored. The
                // value is zero-based and is shown plus one.
                String strPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int preguntaactual;

                if (strPreguntaActual != "") preguntaactual = Integer.parseInt(strPreguntaActual); else preguntaactual = 0;
                // With a stored index of 55, the header shows question 56.
                String strIdNumero = Integer.toString(preguntaactual + 1);

                // Example: with 7400 ms remaining, the header ends with the time label followed by
                // 7.
                text1.setText(getString(R.string.titulopregunta)+" "+ strIdNumero + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Not reached after an answer, because responder() has already cancelled the timer.
            // Reached only when the full 31 seconds pass with no scored click.
            @Override
            public void onFinish() {

                final Button boton1;
                final Button boton2;
                final Button boton3;
                final Button boton4;

                // Looked up again here because the button locals of onCreate are declared after
                // this anonymous class.
                boton1 = findViewById(R.id.boton1);
                boton2 = findViewById(R.id.boton2);
                boton3 = findViewById(R.id.boton3);
                boton4 = findViewById(R.id.boton4);

                // Hidden with INVISIBLE, so they still occupy their space and boton1 keeps its
                // position.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // Restyles boton1 as the timeout notice, with a drawable on its left, a new
                // background and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // Overwrites boton1's answer listener. From here on its click ignores respuesta1
                // and always records a miss.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false at timeout, so the first tap is scored. Any
                        // repeat tap returns here without changing the counters.
                        if (!responder()) return;

                        String strPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        int preguntaactual;
                        int incremento = 1;

                        int mal = 1;

                        // Same stored-index increment as the answer buttons, for example "55"
                        // becomes "56".
                        if (strPreguntaActual != "") preguntaactual = Integer.parseInt(strPreguntaActual); else preguntaactual = 0;
                        preguntaactual = preguntaactual+incremento;

                        // apply() updates the in-memory preferences immediately, so the following
                        // read of "mal" and anything started next see the new index.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactual).apply();

                        String strMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int malOK;

                        if (strMal != "") malOK = Integer.parseInt(strMal); else malOK = 0;
                        malOK = malOK + mal;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malOK).apply();

                        Intent mal2 = new Intent(getApplicationContext(),Mal.class);
                        startActivity(mal2);
                    }
                });

            }
        }.start();

        final Button boton1;
        final Button boton2;
        final Button boton3;
        final Button boton4;

        boton1 = findViewById(R.id.boton1);
        boton2 = findViewById(R.id.boton2);
        boton3 = findViewById(R.id.boton3);
        boton4 = findViewById(R.id.boton4);

        // Every handler below does the same steps in the same order: gate, advance the index,
        // score against its respuesta field, then start Bien or Mal.
        boton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checked before any preference is touched. Otherwise a double tap, or a tap
                // alongside the timeout button, would count the question twice.
                if (!responder()) return;

                String strPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int preguntaactual;
                int incremento = 1;

                int bien = 1;
                int mal = 1;

                if (strPreguntaActual != "") preguntaactual = Integer.parseInt(strPreguntaActual); else preguntaactual = 0;
                preguntaactual = preguntaactual+incremento;

                // The index advances on both right and wrong answers, before the branch decides
                // which counter to bump.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactual).apply();

                // respuesta1 is 0 in this class, so this button always ends in the "mal" branch.
                if (respuesta1 == 1) {

                    String strBien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienOK;

                    if (strBien != "") bienOK = Integer.parseInt(strBien); else bienOK = 0;
                    bienOK = bienOK + bien;

                    // "bien" holds a decimal string: a stored "9" becomes 10 and is written back
                    // as "10".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienOK).apply();

                    Intent bien2 = new Intent(Pregunta56.this,Bien.class);
                    startActivity(bien2);

                } else {

                    String strMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malOK;

                    if (strMal != "") malOK = Integer.parseInt(strMal); else malOK = 0;
                    // With no prior miss recorded, the count is 0 and becomes 1. A stored "2"
                    // becomes "3".
                    malOK = malOK + mal;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malOK).apply();

                    Intent mal2 = new Intent(Pregunta56.this,Mal.class);
                    startActivity(mal2);

                }
            }
        });

        // Handler for the correct answer: respuesta2 is 1, so this click takes the "bien" branch
        // and opens Bien.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                String strPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int preguntaactual;
                int incremento = 1;

                int bien = 1;
                int mal = 1;

                if (strPreguntaActual != "") preguntaactual = Integer.parseInt(strPreguntaActual); else preguntaactual = 0;
                preguntaactual = preguntaactual+incremento;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactual).apply();

                // The only branch in this class that is reached with a true condition and rewards
                // the player.
                if (respuesta2 == 1) {

                    String strBien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienOK;

                    if (strBien != "") bienOK = Integer.parseInt(strBien); else bienOK = 0;
                    bienOK = bienOK + bien;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienOK).apply();

                    Intent bien2 = new Intent(Pregunta56.this,Bien.class);
                    startActivity(bien2);

                } else {

                    String strMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malOK;

                    if (strMal != "") malOK = Integer.parseInt(strMal); else malOK = 0;
                    malOK = malOK + mal;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malOK).apply();

                    Intent mal2 = new Intent(Pregunta56.this,Mal.class);
                    startActivity(mal2);

                }
            }
        });

        // Same steps keyed on respuesta3, which is 0, so this click is always scored as wrong.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                String strPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int preguntaactual;
                int incremento = 1;

                int bien = 1;
                int mal = 1;

                if (strPreguntaActual != "") preguntaactual = Integer.parseInt(strPreguntaActual); else preguntaactual = 0;
                preguntaactual = preguntaactual+incremento;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactual).apply();

                if (respuesta3 == 1) {

                    String strBien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienOK;

                    if (strBien != "") bienOK = Integer.parseInt(strBien); else bienOK = 0;
                    bienOK = bienOK + bien;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienOK).apply();

                    Intent bien2 = new Intent(Pregunta56.this,Bien.class);
                    startActivity(bien2);

                } else {

                    String strMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malOK;

                    if (strMal != "") malOK = Integer.parseInt(strMal); else malOK = 0;
                    malOK = malOK + mal;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malOK).apply();

                    Intent mal2 = new Intent(Pregunta56.this,Mal.class);
                    startActivity(mal2);

                }
            }
        });

        // Same steps keyed on respuesta4, which is 0 in this class, so this button also records a
        // miss.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                String strPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int preguntaactual;
                int incremento = 1;

                int bien = 1;
                int mal = 1;

                if (strPreguntaActual != "") preguntaactual = Integer.parseInt(strPreguntaActual); else preguntaactual = 0;
                preguntaactual = preguntaactual+incremento;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactual).apply();

                if (respuesta4 == 1) {

                    String strBien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienOK;

                    if (strBien != "") bienOK = Integer.parseInt(strBien); else bienOK = 0;
                    bienOK = bienOK + bien;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienOK).apply();

                    Intent bien2 = new Intent(Pregunta56.this,Bien.class);
                    startActivity(bien2);

                } else {

                    String strMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malOK;

                    if (strMal != "") malOK = Integer.parseInt(strMal); else malOK = 0;
                    malOK = malOK + mal;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malOK).apply();

                    Intent mal2 = new Intent(Pregunta56.this,Mal.class);
                    startActivity(mal2);

                }
            }
        });

        // -----------------------------------------------------
        // INICIO BANNER ADMOB
        MobileAds.initialize(this, getString(R.string.appID));
        // Needs a view with id adView in the layout. loadAd requests a banner, and bringToFront
        // raises it above its siblings in the parent's drawing order.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
        // FIN BANNER ADMOB
        // -----------------------------------------------------

    } // FIN ONCREATE

    private AdView mAdView;

    /**
     * Without a call to super, pressing back leaves the activity open and the question unscored.
     */
    @Override
    public void onBackPressed() {
        // bloqueamos el botón atrás
    }

    /**
     * The first caller wins: respondida becomes true, the countdown stops, and true is returned.
     * Every later call returns false, so each question is scored once.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Cancelling here prevents onFinish from replacing the buttons after an answer has already
        // been scored.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Ensures no tick or finish callback fires against this activity's views once it is gone.
        // A second cancel() after responder() has no further effect.
        temporizador.cancel();
        super.onDestroy();
    }
}
