/*
 * Shows one timed quiz question with four answer buttons and a 31-second countdown in the title
 * line. A tap on any button goes through responder(), which lets only the first answer count and
 * halts the countdown. The tap then adds one to the "preguntaactual" preference and one to "bien"
 * or "mal", depending on whether that button's respuesta flag equals 1, and starts Bien or Mal.
 * When the countdown ends unanswered, only the first button stays visible, restyled as a timeout
 * button that counts as a wrong answer. The counts live as decimal strings in the default shared
 * preferences.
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

public class Pregunta135 extends AppCompatActivity {
    /**
     * Cancelled by responder() on the first answer and by onDestroy, so ticks and the timeout stop
     * once either happens.
     */
    CountDownTimer temporizador;
    /**
     * Becomes true on the first answer; every handler checks it through responder() and returns
     * early, so no answer is scored twice.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView t1;
    TextView t2;

    /**
     * Flag per button, checked against 1 by that button's handler. Only the first button is
     * correct for this question.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta135);

        Typeface myTypeface;
        Typeface myTypeface2;
        myTypeface = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        myTypeface2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        // The timer writes the question number and remaining time into texto1 each second.
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(myTypeface2);
        t2.setTypeface(myTypeface2);


        // The first tick arrives with about 30990 ms left, which shows as 30 after integer
        // division; ticks follow every 1000 ms until onFinish.
        temporizador = new CountDownTimer(31000, 1000) {
            // Resolved once, at timer construction after setContentView, and reused by every tick.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {


                // Shows the stored answered-count plus one: "9" shows question 10, and an unset
                // key shows 1.
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual;
                if(preguntaactual1 != "" ) {
                    preguntaactual = Integer.parseInt(preguntaactual1) + 1;

                }else{
                    preguntaactual = 1;
                }
                // The seconds are truncated, e.g. 4500 ms left shows 4.
                titulop.setText(getString(R.string.titulopregunta)+" "+preguntaactual+" | "+ getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }

            // Fires only when no answer cancelled the timer. It rebuilds the screen as a single
            // timeout button; the wrong answer is recorded only when that button is tapped.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // INVISIBLE rather than GONE keeps the other buttons' space, so the first button
                // does not move.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides the earlier listener on the first button, so after the timeout it no
                // longer checks respuesta1 and always scores a miss.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No answer was taken before the timeout, so the first tap gets through;
                        // repeated taps stop here.
                        if (!responder()) return;
                        String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // An absent key yields the empty default, read as 0; e.g. "5" becomes 6 on
                        // the next line.
                        int preguntaactual = Integer.parseInt( (preguntaactual1 == "") ? "0" : preguntaactual1);
                        preguntaactual = preguntaactual + 1;
                        // apply() changes the in-memory values immediately and saves in the
                        // background, so Mal reads the updated count.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactual).apply();
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int nummal = Integer.parseInt( (mal == "") ? "0" : mal) ;
                        nummal = nummal + 1;
                        // Only the "mal" count changes on a timeout.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + nummal).apply();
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
            @Override
            public void onClick(View v) {
                // Checked first, so the counters change at most once per question and the
                // countdown stops before the next screen opens.
                if (!responder()) return;
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // The answered-question count rises on every answer, right or wrong: "0" becomes
                // "1".
                int preguntaactual = Integer.parseInt((preguntaactual1 == "") ? "0" : preguntaactual1);
                preguntaactual = preguntaactual + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactual).apply();
                // respuesta1 is 1, so a tap here adds to "bien" (e.g. "6" becomes "7") and opens
                // Bien.
                if (respuesta1 == 1) {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numbien = Integer.parseInt( (bien == "") ? "0" : bien) ;
                    numbien = numbien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + numbien).apply();
                    Intent intent = new Intent(Pregunta135.this, Bien.class);
                    startActivity(intent);

                } else {
                    // Taken when the flag is not 1: "mal" gains one and Mal opens.
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int nummal = Integer.parseInt( (mal == "") ? "0" : mal) ;
                    nummal = nummal + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + nummal).apply();
                    Intent intent = new Intent(Pregunta135.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // Identical flow, decided by respuesta2; it is 0, so this button scores a miss.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = Integer.parseInt( (preguntaactual1 == "") ? "0" : preguntaactual1);
                preguntaactual = preguntaactual + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactual).apply();
                if (respuesta2 == 1) {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numbien = Integer.parseInt( (bien == "") ? "0" : bien) ;
                    numbien = numbien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + numbien).apply();
                    Intent intent = new Intent(Pregunta135.this, Bien.class);
                    startActivity(intent);

                } else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int nummal = Integer.parseInt( (mal == "") ? "0" : mal) ;
                    nummal = nummal + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + nummal).apply();
                    Intent intent = new Intent(Pregunta135.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // Decided by respuesta3, which is 0, so this button adds to "mal".
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = Integer.parseInt( (preguntaactual1 == "") ? "0" : preguntaactual1);
                preguntaactual = preguntaactual + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactual).apply();
                if (respuesta3 == 1) {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numbien = Integer.parseInt( (bien == "") ? "0" : bien) ;
                    numbien = numbien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + numbien).apply();
                    Intent intent = new Intent(Pregunta135.this, Bien.class);
                    startActivity(intent);

                } else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int nummal = Integer.parseInt( (mal == "") ? "0" : mal) ;
                    nummal = nummal + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + nummal).apply();
                    Intent intent = new Intent(Pregunta135.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // Decided by respuesta4, which is 0, so this button adds to "mal".
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = Integer.parseInt( (preguntaactual1 == "") ? "0" : preguntaactual1);
                preguntaactual = preguntaactual + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntaactual).apply();
                if (respuesta4 == 1) {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numbien = Integer.parseInt( (bien == "") ? "0" : bien) ;
                    numbien = numbien+ 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + numbien).apply();
                    Intent intent = new Intent(Pregunta135.this, Bien.class);
                    startActivity(intent);

                } else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int nummal = Integer.parseInt( (mal == "") ? "0" : mal) ;
                    nummal = nummal + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + nummal).apply();
                    Intent intent = new Intent(Pregunta135.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // The ads SDK is initialized with the app ID resource before the banner's request is built
        // and loaded.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
        // Draws the banner above sibling views that share its area.
        mAdView.bringToFront();
    }

    /**
     * The back key is ignored, so the player leaves only by answering or by tapping the timeout
     * button, which start Bien or Mal.
     */
    @Override
    public void onBackPressed(){

    }

    /**
     * Returns true once, on the first call, after setting respondida and cancelling the countdown;
     * later calls return false so their handler does nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Without this cancel, onFinish could still run after an answer and rebuild the buttons
        // while the result screen opens.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown with the activity, so no further tick updates the old title view.
        temporizador.cancel();
        super.onDestroy();
    }
}
