/*
 * Runs one timed quiz question with four answer buttons, a title text and a banner ad. A 31-second
 * countdown rewrites the title each second with the question number and the seconds left. If time
 * runs out, the first button becomes the only control and records a miss. Every answer path first
 * calls responder(), which lets only the first click count and stops the timer. It then bumps the
 * shared "preguntaactual" counter plus either "bien" or "mal" in the default SharedPreferences,
 * stored as decimal strings, and opens Bien or Mal.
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

public class Pregunta112 extends AppCompatActivity {
    /**
     * Created and started in onCreate; responder() and onDestroy both call cancel on it, so it
     * must be assigned before any button can be clicked.
     */
    CountDownTimer temporizador;
    /**
     * Set by responder() on the first answer; every later click sees true and returns early, so a
     * double tap cannot add to the counters twice or open two result screens.
     */
    boolean respondida = false;
    private AdView mAdView;
    /**
     * A value of 1 marks the matching button as correct; here only respuesta1 is 1, so boton1
     * leads to Bien and boton2 to boton4 lead to Mal.
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4 = 0;
    /**
     * Title and body texts, both given the lato2 font; t1 is also the view whose text the
     * countdown rewrites.
     */
    TextView t1, t2;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ralvanor.com.mx.cuantosabesdedragonball.R.layout.pregunta112);
        // createFromAsset reads the font files from the app's assets folder, and it throws if a
        // file is missing.
        Typeface tipoletra1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tipoletra2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.texto1);
        t2 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.texto2);
        t1.setTypeface(tipoletra2); t2.setTypeface(tipoletra2);
        // 31000 ms with a 1000 ms interval: onTick fires about once a second and onFinish runs
        // once the whole span has passed without a cancel.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up once when the timer object is built, which is after setContentView, so it
            // is the same view as t1.
            TextView titulop = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.texto1);
            // Reads how many questions are already answered and adds 1 to get this question's
            // number, e.g. a stored "111" shows question 112. Nothing is written here, so ticks
            // never change the counters.
            public void onTick(long millisUntilFinished) {
                int puntaje = 0;
                String preguntaactual = "";
                preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // A missing key returns the "" default passed above, which is taken as zero
                // answered questions.
                if (preguntaactual == "") {
                    puntaje = 0;
                } else {
                    puntaje = Integer.parseInt(preguntaactual);
                }
                puntaje = puntaje + 1;
                // Title is the question label, the number, a bar, the time label and whole seconds
                // left; the integer division truncates, so 30999 ms shows as 30.
                titulop.setText("" + getString(ralvanor.com.mx.cuantosabesdedragonball.R.string.titulopregunta) + " " + puntaje + " | " + getString(ralvanor.com.mx.cuantosabesdedragonball.R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Runs only if no answer cancelled the timer in time. It leaves boton1 as the single
            // visible control, restyled as a timeout notice, and replaces its earlier listener so
            // a tap now always counts a miss.
            public void onFinish() {
                Button boton1 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton1);
                Button boton2 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton2);
                Button boton3 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton3);
                Button boton4 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton4);
                // INVISIBLE hides these buttons but keeps their space in the layout, so boton1
                // stays where it was.
                boton2.setVisibility(Button.INVISIBLE); boton3.setVisibility(Button.INVISIBLE); boton4.setVisibility(Button.INVISIBLE);
                boton1.setText(getString(ralvanor.com.mx.cuantosabesdedragonball.R.string.tiempo2)); boton1.setCompoundDrawablesWithIntrinsicBounds(ralvanor.com.mx.cuantosabesdedragonball.R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(ralvanor.com.mx.cuantosabesdedragonball.R.drawable.redondeado4); boton1.setTextColor(Color.parseColor("#ffffff"));
                // This listener overwrites the one set in onCreate, so respuesta1 is no longer
                // consulted after a timeout.
                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // onFinish does not go through responder(), so respondida is still false
                        // and the first tap on the timeout button passes this check.
                        if (!responder()) return;
                        int puntaje = 0;
                        String preguntaactual = "";
                        preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // Same empty-means-zero rule as in onTick, so the number saved below
                        // matches the number the title showed.
                        if (preguntaactual == "") {
                            puntaje = 0;
                        } else {
                            puntaje = Integer.parseInt(preguntaactual);
                        }
                        // The question counter still advances on a timeout, so the next screen
                        // treats this question as done.
                        puntaje = puntaje + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + puntaje).apply();
                        // Misses use the same string counter scheme; e.g. a stored "4" becomes 5
                        // and is saved back as "5".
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
        // The timer starts before the button listeners are attached; responder() only needs
        // temporizador to be non-null, which it already is.
        temporizador.start();
        Button boton1,boton2,boton3,boton4;
        boton1 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton1);
        boton2 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton2);
        boton3 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton3);
        boton4 = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.boton4);
        boton1.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Claims the answer and stops the countdown; a repeat click, or a click after
                // another button already answered, returns here without touching any counter.
                if (!responder()) return;
                int puntaje = 0;
                String preguntaactual = "";
                preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (preguntaactual == "") { puntaje = 0; } else { puntaje = Integer.parseInt(preguntaactual); }
                puntaje = puntaje + 1;
                // The question counter goes up whichever answer is chosen, before the choice
                // between Bien and Mal.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+puntaje).apply();
                // With respuesta1 set to 1 above, this branch runs for boton1 and the else branch
                // is not reached.
                if (respuesta1 == 1) {
                    String aciertos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aciertos2 = 0;
                    if (aciertos == "") { aciertos2 = 0; } else { aciertos2 = Integer.parseInt(aciertos); }
                    aciertos2 = aciertos2 + 1;
                    // apply() writes to disk in the background, but the in-memory preferences hold
                    // the new value at once, so the next activity reads the updated count.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+aciertos2).apply();
                    Intent intent = new Intent(Pregunta112.this, Bien.class);
                    startActivity(intent);
                } else {
                    String fallos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int fallos2 = 0;
                    if (fallos == "") { fallos2 = 0; } else { fallos2 = Integer.parseInt(fallos); }
                    fallos2 = fallos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+fallos2).apply();
                    Intent intent = new Intent(Pregunta112.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Same flow as boton1 but judged by respuesta2, which is 0, so it counts the question and
        // a miss and opens Mal.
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
                    Intent intent = new Intent(Pregunta112.this, Bien.class);
                    startActivity(intent);
                } else {
                    String fallos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int fallos2 = 0;
                    if (fallos == "") { fallos2 = 0; } else { fallos2 = Integer.parseInt(fallos); }
                    fallos2 = fallos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+fallos2).apply();
                    Intent intent = new Intent(Pregunta112.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Judged by respuesta3, which is 0: the question counter and "mal" each go up by 1, then
        // Mal opens.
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
                    Intent intent = new Intent(Pregunta112.this, Bien.class);
                    startActivity(intent);
                } else {
                    String fallos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int fallos2 = 0;
                    if (fallos == "") { fallos2 = 0; } else { fallos2 = Integer.parseInt(fallos); }
                    fallos2 = fallos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+fallos2).apply();
                    Intent intent = new Intent(Pregunta112.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Judged by respuesta4, which is 0, so this button also ends on the Mal path.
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
                    Intent intent = new Intent(Pregunta112.this, Bien.class);
                    startActivity(intent);
                } else {
                    String fallos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int fallos2 = 0;
                    if (fallos == "") { fallos2 = 0; } else { fallos2 = Integer.parseInt(fallos); }
                    fallos2 = fallos2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+fallos2).apply();
                    Intent intent = new Intent(Pregunta112.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Initializes the ads library with the app id string resource before the banner request is
        // built and loaded.
        MobileAds.initialize(this, getString(ralvanor.com.mx.cuantosabesdedragonball.R.string.appID));
        mAdView = findViewById(ralvanor.com.mx.cuantosabesdedragonball.R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views so the rest of the layout is not drawn over
        // it.
        mAdView.bringToFront();
    }
    /**
     * Empty override: the back button has no effect, so the screen is left only through one of the
     * answer or timeout paths.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Gate shared by every answer listener: it returns true only on its first call, marking the
     * question answered and cancelling the countdown so onFinish cannot later restyle the buttons;
     * later calls return false.
     */
    private boolean responder()
    {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels the countdown so onTick and onFinish stop calling into this activity's views once it
     * is destroyed; cancelling a timer that already stopped does nothing.
     */
    @Override
    protected void onDestroy()
    {
        temporizador.cancel();
        super.onDestroy();
    }
}
