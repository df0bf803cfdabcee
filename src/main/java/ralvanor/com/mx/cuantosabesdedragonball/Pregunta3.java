/*
 * Runs one timed multiple-choice question screen with four answer buttons and a countdown shown in
 * the title. Exactly one of the respuesta fields is 1, and that field marks the correct button.
 * Every answer, and the tap on the timeout notice, first passes through responder(), which locks
 * out further answers and stops the timer. The handler then advances the answered-question count
 * "preguntaactual" in default SharedPreferences, adds one to "bien" or "mal", and opens Bien or
 * Mal. The screen keeps no score of its own, because all three counts live in preferences under
 * the same keys that Pregunta30 reads and writes.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class Pregunta3 extends AppCompatActivity {
    /**
     * Kept as a field so that responder() and onDestroy() can cancel the countdown started in
     * onCreate.
     */
    CountDownTimer temporizador;
    /**
     * Starts false, and only responder() sets it to true. After that, every click handler returns
     * early, so a double tap cannot record one question twice or open two result screens.
     */
    boolean respondida = false;

    private AdView mAdView;
    /**
     * Answer key: 1 marks the correct button (here the second) and 0 marks a wrong one. Each
     * button's handler reads only its own field.
     */
    int respuesta1 = 0;
    int respuesta2 = 1;
    int respuesta3 = 0;
    int respuesta4 = 0;

    /**
     * Title and body text views. Both get the lato2 typeface, and the title text is later
     * overwritten on each timer tick.
     */
    TextView t1;
    TextView t2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta3);

        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        // Counts down 31000 ms in steps of 1000 ms. onTick shows whole seconds by integer
        // division, so 30998 ms remaining displays as 30.
        temporizador = new CountDownTimer(31000, 1000) {

            // Resolved when the timer object is built, which is after setContentView, so the view
            // already exists. It is the same texto1 view as t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                // The stored value counts questions already answered, so the question on screen is
                // that count plus one. A stored "2" shows question 3, and an absent key leaves the
                // default of 1.
                int pregunta = 1;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = prefs.getString("preguntaactual", "");
                // The handlers in this class write this key only as "" plus an int, so parseInt
                // receives digits. Any other content under this key would throw
                // NumberFormatException on every tick.
                if (preguntaactual != "") {
                    pregunta = 1 + Integer.parseInt(preguntaactual);
                }

                // For example, question 3 with 12400 ms left reads as the titulopregunta text,
                // then " 3 | ", the tiempo text and ": 12".
                titulop.setText(getString(R.string.titulopregunta) + " " + pregunta + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Reached only when no answer arrived in time, because responder() cancels the timer.
            // It turns the screen into a single timeout notice.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // With the other three buttons hidden, button 1 is the only way to continue.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // Restyles button 1 as a wrong-answer notice, with its own text, icon, background
                // and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // Replaces button 1's answer listener, so after a timeout a tap always counts as
                // wrong whatever respuesta1 holds.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false after a timeout, so this first tap gets
                        // through. Cancelling the already finished timer does nothing.
                        if (!responder()) return;
                        int pregunta = 0;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String preguntaactual = prefs.getString("preguntaactual", "");
                        if (preguntaactual != "") {
                            pregunta = Integer.parseInt(preguntaactual);
                        }
                        // Advances the answered-question count before leaving, so the next
                        // question's title shows the following number.
                        pregunta = pregunta + 1;
                        prefs.edit().putString("preguntaactual", "" + pregunta).apply();

                        int contador = 0;
                        SharedPreferences prefsno = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String contno = prefsno.getString("mal", "");
                        if (contno != "") {
                            contador = Integer.parseInt(contno);
                        }
                        // A timeout is tallied exactly like a wrong answer.
                        contador = contador + 1;
                        prefsno.edit().putString("mal", "" + contador).apply();

                        // Opens the wrong-answer screen without finishing this activity.
                        Intent siguientepregunta = new Intent(getApplicationContext(), Mal.class);
                        startActivity(siguientepregunta);
                    }
                });

            }
        }.start();

        // Looked up again because the buttons inside the timer are local to onFinish.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // The four handlers differ only in which respuesta field they test. Each one locks through
        // responder(), advances preguntaactual, adds one to bien or mal, and then opens Bien or
        // Mal, in that order.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early on any click after the first, so each question records only one
                // answer.
                if (!responder()) return;

                int pregunta = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = prefs.getString("preguntaactual", "");
                if (preguntaactual != "") {
                    pregunta = Integer.parseInt(preguntaactual);
                }
                // A stored "2" becomes "3". An absent key gives 0 + 1, so the first question
                // answered stores "1".
                pregunta = pregunta + 1;
                prefs.edit().putString("preguntaactual", "" + pregunta).apply();

                // respuesta1 is 0 on this screen, so button 1 always takes the wrong-answer
                // branch.
                if (respuesta1 == 1) {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("bien", "");
                    if (contactual != "") {
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the Bien screen already sees the new tally.
                    prefs2.edit().putString("bien", "" + contador).apply();
                    Intent siguientepregunta = new Intent(Pregunta3.this, Bien.class);
                    startActivity(siguientepregunta);
                } else {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("mal", "");
                    if (contactual != "") {
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("mal", "" + contador).apply();

                    Intent siguientepregunta = new Intent(Pregunta3.this, Mal.class);
                    startActivity(siguientepregunta);
                }

            }
        });

        // Button 2 is the correct choice here because respuesta2 is 1.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                int pregunta = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = prefs.getString("preguntaactual", "");
                if (preguntaactual != "") {
                    pregunta = Integer.parseInt(preguntaactual);
                }
                pregunta = pregunta + 1;
                prefs.edit().putString("preguntaactual", "" + pregunta).apply();

                if (respuesta2 == 1) {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("bien", "");
                    if (contactual != "") {
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("bien", "" + contador).apply();
                    Intent siguientepregunta = new Intent(Pregunta3.this, Bien.class);
                    startActivity(siguientepregunta);
                } else {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("mal", "");
                    if (contactual != "") {
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("mal", "" + contador).apply();

                    Intent siguientepregunta = new Intent(Pregunta3.this, Mal.class);
                    startActivity(siguientepregunta);
                }

            }
        });

        // Button 3 is a wrong choice here because respuesta3 is 0.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                int pregunta = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = prefs.getString("preguntaactual", "");
                if (preguntaactual != "") {
                    pregunta = Integer.parseInt(preguntaactual);
                }
                pregunta = pregunta + 1;
                prefs.edit().putString("preguntaactual", "" + pregunta).apply();

                if (respuesta3 == 1) {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("bien", "");
                    if (contactual != "") {
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("bien", "" + contador).apply();
                    Intent siguientepregunta = new Intent(Pregunta3.this, Bien.class);
                    startActivity(siguientepregunta);
                } else {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("mal", "");
                    if (contactual != "") {
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("mal", "" + contador).apply();

                    Intent siguientepregunta = new Intent(Pregunta3.this, Mal.class);
                    startActivity(siguientepregunta);
                }

            }
        });

        // Button 4 is a wrong choice here because respuesta4 is 0.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                int pregunta = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = prefs.getString("preguntaactual", "");
                if (preguntaactual != "") {
                    pregunta = Integer.parseInt(preguntaactual);
                }
                pregunta = pregunta + 1;
                prefs.edit().putString("preguntaactual", "" + pregunta).apply();

                if (respuesta4 == 1) {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("bien", "");
                    if (contactual != "") {
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("bien", "" + contador).apply();
                    Intent siguientepregunta = new Intent(Pregunta3.this, Bien.class);
                    startActivity(siguientepregunta);
                } else {
                    int contador = 0;
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contactual = prefs2.getString("mal", "");
                    if (contactual != "") {
                        contador = Integer.parseInt(contactual);
                    }
                    contador = contador + 1;
                    prefs2.edit().putString("mal", "" + contador).apply();

                    Intent siguientepregunta = new Intent(Pregunta3.this, Mal.class);
                    startActivity(siguientepregunta);
                }

            }
        });

        // Initializes the Mobile Ads SDK with the app ID from string resources, then requests a
        // banner for adView.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views so the question layout does not cover it.
        mAdView.bringToFront();
    }

    /**
     * Overrides back with no action, so the back key cannot leave a question while it is open.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Single gate for every answer path. It returns true only on the first call, setting
     * respondida and stopping the countdown, so onFinish cannot turn the screen into a timeout
     * notice after an answer.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, so onFinish cannot restyle and rewire buttons after the activity is
        // destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
