/*
 * Presents one timed multiple-choice quiz question with four answer buttons and a 31-second
 * countdown shown in the title. The title's question number comes from the shared "preguntaactual"
 * counter, and answers raise that counter plus either "bien" or "mal", all stored as numeric
 * strings in the default shared preferences. Every click path calls responder() first, which
 * accepts a single answer and stops the countdown. When the countdown ends unanswered, onFinish
 * hides three buttons and rewires boton1 to record a miss. The flow then continues in the Bien or
 * Mal activity.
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

public class Pregunta65 extends AppCompatActivity {
    /**
     * Cancelled in two places, responder() and onDestroy(). It is created before any listener is
     * attached, so it is never null when a handler runs.
     */
    CountDownTimer temporizador;
    /**
     * Flipped to true by the first accepted tap; from then on every handler on this screen exits
     * before changing any counter.
     */
    boolean respondida = false;

    //Banner
    private AdView mAdView;

    //Define nuestras respuestas correctas (respuesta correcta a 1)
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 0;
    /**
     * Only respuesta4 is 1, so boton4 is the single button that reaches the "bien" branch; the
     * other three record a miss.
     */
    int respuesta4 = 1;

    //Declara textos para el diseño de letra
    TextView t1, t2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta65);

        Typeface letra1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface letra2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        // texto1 doubles as the countdown title, so the typeface applied here is what the
        // per-second title updates are drawn with.
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(letra2);
        t2.setTypeface(letra2);

        //Contador regresivo
        temporizador = new CountDownTimer(31000, 1000) {

            // Initialized while the anonymous timer is constructed in onCreate, after the layout
            // is inflated, so each tick writes to a view already found.
            TextView titulop = findViewById(R.id.texto1);

            // Called about every 1000 ms. The number shown is the stored count plus one: a stored
            // "64" gives question 65. The seconds shown are millisUntilFinished divided by 1000
            // with the remainder dropped, so 12900 ms reads as 12.
            public void onTick(long millisUntilFinished) {
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int pr;
                if (pregunta == "") {
                    pregunta = "0";
                    pr = 0;
                    pregunta = Integer.toString(pr + 1);
                } else {
                    // If the stored text is not a whole number, parseInt throws
                    // NumberFormatException in this callback.
                    pr = Integer.parseInt(pregunta);
                    pregunta = Integer.toString(pr + 1);
                }
                titulop.setText(getString(R.string.titulopregunta) + " " + pregunta + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Only runs when nobody answered within 31 seconds, since any accepted tap cancels the
            // timer first.
            public void onFinish() {
                // The correct boton4 is among those hidden.
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // Hiding the other three leaves boton1 as the only button, so after the timeout
                // just one tap is possible, and it always scores as wrong.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                // The button now shows the tiempo2 text, the boton_mal icon on its left, the
                // redondeado4 background and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds
                        (R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // This listener replaces boton1's answer handler, so respuesta1 is no longer
                // consulted after the timeout.
                boton1.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Still passes on the first tap, because nothing has set respondida yet;
                        // repeated taps are dropped.
                        if (!responder()) return;
                        //Aumenta puntuación preguntas
                        String p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if (p == "") {
                            p = "0";
                        }
                        int q = Integer.parseInt(p);
                        // The question counter rises even though no answer was chosen, keeping it
                        // equal to the number of questions finished.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + (q + 1)).apply();
                        //Aumenta puntuación malas
                        String h = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if (h == "") {
                            h = "0";
                        }
                        int y = Integer.parseInt(h);
                        // For example, "mal" stored as "2" becomes "3". Values are saved as
                        // strings and parsed back with Integer.parseInt.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (y + 1)).apply();
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();

        //Obtener los botones definiendo las variables final
        final Button boton1 = findViewById(R.id.boton1);
        final Button boton2 = findViewById(R.id.boton2);
        final Button boton3 = findViewById(R.id.boton3);
        final Button boton4 = findViewById(R.id.boton4);

        //Botón de intento
        boton1.setOnClickListener(new View.OnClickListener() {

            // Each answer handler does three steps in fixed order: pass responder(), add one to
            // preguntaactual, then add one to "bien" or "mal" by checking this button's flag and
            // start the matching screen.
            public void onClick(View v) {
                // Keep this line ahead of any preference write. It ensures a second tap on another
                // button cannot add a second result, and it stops the countdown before onFinish
                // could hide the buttons.
                if (!responder()) return;
                //Aumenta puntuación preguntas
                String p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (p == "") {
                    p = "0";
                }
                int q = Integer.parseInt(p);
                // apply() updates the in-memory preferences immediately and writes to disk later,
                // so the next activity already reads the increased value.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + (q + 1)).apply();
                //Evalue pregunta//
                if (respuesta1 == 1) {
                    //Aumenta puntuación buenas
                    String y = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (y == "") {
                        y = "0";
                    }
                    int u = Integer.parseInt(y);
                    // For example, "bien" stored as "10" is saved back as "11".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + (u + 1)).apply();
                    //Evalue bien
                    Intent intent = new Intent(Pregunta65.this, Bien.class);
                    // Pregunta65 stays on the back stack; only Bien is started.
                    startActivity(intent);
                } else {
                    //Aumenta puntuación malas
                    String h = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (h == "") {
                        h = "0";
                    }
                    int y = Integer.parseInt(h);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (y + 1)).apply();
                    //Evalue error
                    Intent intent = new Intent(Pregunta65.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta2 is 0 here, so a tap on boton2 always ends in the "mal" branch.
        boton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;
                //Aumenta puntuación preguntas
                String p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (p == "") {
                    p = "0";
                }
                int q = Integer.parseInt(p);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + (q + 1)).apply();
                //Evalue pregunta//
                if (respuesta2 == 1) {
                    //Aumenta puntuación buenas
                    String y = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (y == "") {
                        y = "0";
                    }
                    int u = Integer.parseInt(y);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + (u + 1)).apply();
                    //Evalue bien
                    Intent intent = new Intent(Pregunta65.this, Bien.class);
                    startActivity(intent);
                } else {
                    //Aumenta puntuación malas
                    String h = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (h == "") {
                        h = "0";
                    }
                    int y = Integer.parseInt(h);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (y + 1)).apply();
                    //Evalue error
                    Intent intent = new Intent(Pregunta65.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Like boton2, this handler's flag is 0, so it records a wrong answer and opens Mal.
        boton3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!responder()) return;
                //Aumenta puntuación preguntas
                String p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (p == "") {
                    p = "0";
                }
                int q = Integer.parseInt(p);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + (q + 1)).apply();
                //Evalue pregunta//
                if (respuesta3 == 1) {
                    //Aumenta puntuación buenas
                    String y = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (y == "") {
                        y = "0";
                    }
                    int u = Integer.parseInt(y);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + (u + 1)).apply();
                    //Evalue bien
                    Intent intent = new Intent(Pregunta65.this, Bien.class);
                    startActivity(intent);
                } else {
                    //Aumenta puntuación malas
                    String h = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (h == "") {
                        h = "0";
                    }
                    int y = Integer.parseInt(h);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (y + 1)).apply();
                    //Evalue error
                    Intent intent = new Intent(Pregunta65.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // With respuesta4 equal to 1, this is the one handler on this screen that raises "bien"
        // and starts Bien.
        boton4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!responder()) return;
                //Aumenta puntuación preguntas
                String p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (p == "") {
                    p = "0";
                }
                int q = Integer.parseInt(p);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + (q + 1)).apply();
                //Evalue pregunta//
                if (respuesta4 == 1) {
                    //Aumenta puntuación buenas
                    String y = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (y == "") {
                        y = "0";
                    }
                    int u = Integer.parseInt(y);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + (u + 1)).apply();
                    //Evalue bien
                    Intent intent = new Intent(Pregunta65.this, Bien.class);
                    startActivity(intent);
                } else {
                    //Aumenta puntuación malas
                    String h = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (h == "") {
                        h = "0";
                    }
                    int y = Integer.parseInt(h);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (y + 1)).apply();
                    //Evalue error
                    Intent intent = new Intent(Pregunta65.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        //Inicia banner
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Brings the ad view to the top of its parent's drawing order so sibling views in the
        // layout do not cover it.
        mAdView.bringToFront();
    }

    /**
     * Override the back button method to disable user to go to a previous activity
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Single gate for every click path: only the first call returns true, records that the
     * question was answered and cancels the countdown. Button clicks and CountDownTimer callbacks
     * run on the main thread here, so the flag needs no synchronization.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels again in case no answer came. This stops onTick and onFinish from touching views
        // of an activity that is being destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
