/*
 * Shows one timed quiz question built from four answer buttons, a title text and a banner ad. A
 * 31-second countdown refreshes the title every second with the question number and remaining
 * seconds. When time expires, the first button turns into the only control and records a miss.
 * Each answer path starts with responder(), which accepts just the first click and stops the
 * countdown. It then raises the shared "preguntaactual" counter and either "bien" or "mal" in the
 * default SharedPreferences, kept as decimal strings, and launches Bien or Mal.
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

public class Pregunta113 extends AppCompatActivity {
    /**
     * Assigned and started in onCreate; responder() and onDestroy both cancel it, so it has to
     * exist before the first button click.
     */
    CountDownTimer temporizador;
    /**
     * Flipped to true by responder() on the first answer; later clicks return early, so repeated
     * taps cannot count twice or start a second result screen.
     */
    boolean respondida = false;
    private AdView mAdView;
    /**
     * The button whose value is 1 is the correct one; only respuesta1 is 1, so boton1 goes to Bien
     * and the other three go to Mal.
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4 = 0;
    /**
     * Title and body texts, both set in lato2; t1 doubles as the view the countdown writes into.
     */
    TextView t1, t2;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ralvanor.com.mx.cuantosabesdedragonball.R.layout.pregunta113);
        // Both fonts come from the app's assets folder through createFromAsset, which throws when
        // a file cannot be found.
        Typeface tipoletra1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tipoletra2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.texto1);
        t2 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.texto2);
        t1.setTypeface(tipoletra2); t2.setTypeface(tipoletra2);
        // A 31000 ms span ticking every 1000 ms; onFinish runs only if the span ends before any
        // answer cancels the timer.
        temporizador = new CountDownTimer(31000, 1000) {
            // Resolved when the timer object is created, after setContentView, so it refers to the
            // same view as t1.
            TextView titulop = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.texto1);
            // Adds 1 to the stored count of answered questions to get the number shown, e.g. a
            // stored "112" shows question 113. Ticks only read preferences and never write them.
            public void onTick(long millisUntilFinished) {
                int puntaje = 0;
                String preguntaactual = "";
                preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // When the key is absent the "" default comes back and the count is taken as zero.
                if (preguntaactual == "") {
                    puntaje = 0;
                } else {
                    puntaje = Integer.parseInt(preguntaactual);
                }
                puntaje = puntaje + 1;
                // Builds the title from the question label, its number, a bar, the time label and
                // whole seconds left; 30999 ms shows as 30 because the division truncates.
                titulop.setText("" + getString(ralvanor.com.mx.cuantosabesdedragonball.R.string.titulopregunta) + " " + puntaje + " | " + getString(ralvanor.com.mx.cuantosabesdedragonball.R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Reached only when no answer arrived in time. It hides three buttons, restyles boton1
            // as a timeout notice and swaps in a listener that always records a miss.
            public void onFinish() {
                Button boton1 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton1);
                Button boton2 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton2);
                Button boton3 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton3);
                Button boton4 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton4);
                // INVISIBLE keeps the hidden buttons' space in the layout, so boton1 does not
                // move.
                boton2.setVisibility(Button.INVISIBLE); boton3.setVisibility(Button.INVISIBLE); boton4.setVisibility(Button.INVISIBLE);
                boton1.setText(getString(ralvanor.com.mx.cuantosabesdedragonball.R.string.tiempo2)); boton1.setCompoundDrawablesWithIntrinsicBounds(ralvanor.com.mx.cuantosabesdedragonball.R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(ralvanor.com.mx.cuantosabesdedragonball.R.drawable.redondeado4); boton1.setTextColor(Color.parseColor("#ffffff"));
                // Overwrites the listener set in onCreate, so after a timeout respuesta1 plays no
                // part.
                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // onFinish never calls responder(), so respondida is still false and the
                        // first tap here gets through the check.
                        if (!responder()) return;
                        int puntaje = 0;
                        String preguntaactual = "";
                        preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // Same empty-means-zero rule as in onTick, so the saved number matches the
                        // one in the title.
                        if (preguntaactual == "") {
                            puntaje = 0;
                        } else {
                            puntaje = Integer.parseInt(preguntaactual);
                        }
                        // A timeout still advances the question counter, so the next screen treats
                        // this question as finished.
                        puntaje = puntaje + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + puntaje).apply();
                        // Misses follow the same string counter scheme; e.g. "7" is read, becomes
                        // 8 and is stored as "8".
                        String fallos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int fallos2 = 0;
                        if (fallos == "") {
                            fallos2 = 0;
                        } else {
                            fallos2 = Integer.parseInt(fallos);
                        }
                        fallos2 = fallos2 + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + fallos2).apply();
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        };
        // The countdown starts before the listeners are set; responder() only needs temporizador
        // non-null, which holds from here on.
        temporizador.start();
        Button boton1,boton2,boton3,boton4;
        boton1 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton1);
        boton2 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton2);
        boton3 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton3);
        boton4 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton4);
        boton1.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Claims the answer and cancels the countdown; any later click on any button stops
                // here and leaves the counters alone.
                if (!responder()) return;
                int puntaje = 0;
                String preguntaactual = "";
                preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (preguntaactual == "") { puntaje = 0; } else { puntaje = Integer.parseInt(preguntaactual); }
                puntaje = puntaje + 1;
                // The question counter rises on every answer, right or wrong, before the Bien or
                // Mal choice.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+puntaje).apply();
                // respuesta1 is 1 as set above, so boton1 takes this branch and the else branch is
                // not reached.
                if (respuesta1 == 1) {
                    String aciertos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aciertos2 = 0;
                    if (aciertos == "") { aciertos2 = 0; } else { aciertos2 = Integer.parseInt(aciertos); }
                    aciertos2 = aciertos2 + 1;
                    // apply() saves in the background, yet the in-memory preferences already carry
                    // the new value, so the next activity sees it.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+aciertos2).apply();
                    Intent intent = new Intent(Pregunta113.this, Bien.class);
                    startActivity(intent);
                } else {
                    String fallos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int fallos2 = 0;
                    if (fallos == "") { fallos2 = 0; } else { fallos2 = Integer.parseInt(fallos); }
                    fallos2 = fallos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+fallos2).apply();
                    Intent intent = new Intent(Pregunta113.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Same steps as boton1, judged by respuesta2; that value is 0, so this button counts a
        // miss and opens Mal.
        boton2.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                int puntaje = 0;
                String preguntaactual = "";
                preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (preguntaactual == "") { puntaje = 0; } else { puntaje = Integer.parseInt(preguntaactual); }
                puntaje = puntaje + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+puntaje).apply();
                if (respuesta2 == 1) {
                    String aciertos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aciertos2 = 0;
                    if (aciertos == "") { aciertos2 = 0; } else { aciertos2 = Integer.parseInt(aciertos); }
                    aciertos2 = aciertos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+aciertos2).apply();
                    Intent intent = new Intent(Pregunta113.this, Bien.class);
                    startActivity(intent);
                } else {
                    String fallos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int fallos2 = 0;
                    if (fallos == "") { fallos2 = 0; } else { fallos2 = Integer.parseInt(fallos); }
                    fallos2 = fallos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+fallos2).apply();
                    Intent intent = new Intent(Pregunta113.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta3 is 0, so a tap here adds 1 to "preguntaactual" and 1 to "mal" before Mal
        // opens.
        boton3.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                int puntaje = 0;
                String preguntaactual = "";
                preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (preguntaactual == "") { puntaje = 0; } else { puntaje = Integer.parseInt(preguntaactual); }
                puntaje = puntaje + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+puntaje).apply();
                if (respuesta3 == 1) {
                    String aciertos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aciertos2 = 0;
                    if (aciertos == "") { aciertos2 = 0; } else { aciertos2 = Integer.parseInt(aciertos); }
                    aciertos2 = aciertos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+aciertos2).apply();
                    Intent intent = new Intent(Pregunta113.this, Bien.class);
                    startActivity(intent);
                } else {
                    String fallos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int fallos2 = 0;
                    if (fallos == "") { fallos2 = 0; } else { fallos2 = Integer.parseInt(fallos); }
                    fallos2 = fallos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+fallos2).apply();
                    Intent intent = new Intent(Pregunta113.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta4 is 0, so this button likewise ends on the Mal path.
        boton4.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                int puntaje = 0;
                String preguntaactual = "";
                preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (preguntaactual == "") { puntaje = 0; } else { puntaje = Integer.parseInt(preguntaactual); }
                puntaje = puntaje + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+puntaje).apply();
                if (respuesta4 == 1) {
                    String aciertos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aciertos2 = 0;
                    if (aciertos == "") { aciertos2 = 0; } else { aciertos2 = Integer.parseInt(aciertos); }
                    aciertos2 = aciertos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+aciertos2).apply();
                    Intent intent = new Intent(Pregunta113.this, Bien.class);
                    startActivity(intent);
                } else {
                    String fallos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int fallos2 = 0;
                    if (fallos == "") { fallos2 = 0; } else { fallos2 = Integer.parseInt(fallos); }
                    fallos2 = fallos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+fallos2).apply();
                    Intent intent = new Intent(Pregunta113.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Initializes the ads library with the app id string resource before the banner request is
        // made.
        MobileAds.initialize(this, getString(ralvanor.com.mx.cuantosabesdedragonball.R.string.appID));
        mAdView = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Brings the banner in front of its sibling views so nothing in the layout covers it.
        mAdView.bringToFront();
    }
    /**
     * Empty override: pressing back does nothing, so the player leaves only through an answer or
     * the timeout button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Gate used by every answer listener: only the first call returns true, marking the question
     * answered and cancelling the countdown so onFinish cannot restyle the buttons later; every
     * further call returns false.
     */
    private boolean responder()
    {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels the countdown so its callbacks no longer reach this activity's views after
     * destruction; cancel on a finished timer has no effect.
     */
    @Override
    protected void onDestroy()
    {
        temporizador.cancel();
        super.onDestroy();
    }
}
