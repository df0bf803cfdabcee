/*
 * Runs one timed multiple-choice quiz question with four answer buttons and a 31-second countdown
 * shown in the title. Progress between screens lives in default shared preferences, as the string
 * counters "preguntaactual", "bien" and "mal". Every answer, including the timeout button, first
 * goes through responder(), which lets only the first answer count and stops the countdown. Each
 * answer then adds one to "preguntaactual" and one to either "bien" or "mal", and opens Bien or
 * Mal. Here only the fourth button is marked correct.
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

public class Pregunta93 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy. While it runs it rewrites
     * the title once per second. If it reaches zero, it turns the first button into a timeout
     * button.
     */
    CountDownTimer temporizador;
    /**
     * Becomes true on the first accepted answer; from then on every tap, the timeout button
     * included, is ignored.
     */
    boolean respondida = false;

    TextView t1, t2;
    /**
     * Button N is the correct choice when respuestaN is 1. Only respuesta4 is 1 here, so only the
     * fourth button raises the "bien" counter.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 1;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta93);


        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

            t1 = findViewById(R.id.texto1);
            t2 = findViewById(R.id.texto2);

            // Both text views get the second font. This has to follow setContentView, because
            // findViewById looks only in the inflated layout.
            t1.setTypeface(tf2);
            t2.setTypeface(tf2);

        // 31000 ms with a 1000 ms interval gives about one tick per second. The shown seconds come
        // from integer division, so 30500 ms left shows 30.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up when the timer object is built, which is after setContentView, so it is
            // the same title view as t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                // Reads how many questions were already answered. With nothing stored, the default
                // "" leaves valor at 1; a stored "92" makes the title show question 93. A stored
                // value that is not a decimal integer makes parseInt throw.
                String cantidad = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int valor = 1;
                if (cantidad != "") {
                    valor += Integer.parseInt(cantidad);
                }

                titulop.setText(getString(R.string.titulopregunta) + " " + valor + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);

            }

            // Runs only when the countdown ends before responder() has cancelled it. The other
            // three buttons are hidden, and the first is restyled with a new listener, so the only
            // way on is to record a miss.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!responder()) return;

                        // Counts the timeout both as an answered question and as a miss; an absent
                        // key reads as 0 and is stored as "1". apply() updates the in-memory
                        // preferences at once, so the next screen sees the new values.
                        String cantidad1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int valor2 = cantidad1 == "" ? 0 : Integer.parseInt(cantidad1);
                        valor2++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", valor2 + "").apply();
                        String cantidad2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int valor4 = cantidad2 == "" ? 0 : Integer.parseInt(cantidad2);
                        valor4++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", valor4 + "").apply();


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

        // All four listeners repeat one pattern: guard with responder(), bump the answered count,
        // bump "bien" or "mal" by the button's flag, then open Bien or Mal. Any change to the
        // scoring must be made in all four and in the timeout listener.
        boton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Must come first. It cancels the timer, so onFinish cannot restyle the buttons
                // after an answer, and a quick second tap returns before any counter changes.
                if (!responder()) return;

                String cantidad1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int valor2 = cantidad1 == "" ? 0 : Integer.parseInt(cantidad1);
                valor2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", valor2 + "").apply();

                // respuesta1 is 0 in this class, so this button always takes the else branch and
                // counts as a miss.
                if (respuesta1 == 1) {

                    String cantidad2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int valor3 = cantidad2 == "" ? 0 : Integer.parseInt(cantidad2);
                    valor3++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", valor3 + "").apply();


                    Intent intent = new Intent(Pregunta93.this, Bien.class);
                    startActivity(intent);
                } else {
                    String cantidad2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int valor4 = cantidad2 == "" ? 0 : Integer.parseInt(cantidad2);
                    valor4++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", valor4 + "").apply();

                    Intent intent = new Intent(Pregunta93.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        boton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String cantidad1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int valor2 = cantidad1 == "" ? 0 : Integer.parseInt(cantidad1);
                valor2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", valor2 + "").apply();

                if (respuesta2 == 1) {

                    String cantidad2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int valor3 = cantidad2 == "" ? 0 : Integer.parseInt(cantidad2);
                    valor3++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", valor3 + "").apply();


                    Intent intent = new Intent(Pregunta93.this, Bien.class);
                    startActivity(intent);
                } else {
                    String cantidad2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int valor4 = cantidad2 == "" ? 0 : Integer.parseInt(cantidad2);
                    valor4++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", valor4 + "").apply();

                    Intent intent = new Intent(Pregunta93.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        boton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String cantidad1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int valor2 = cantidad1 == "" ? 0 : Integer.parseInt(cantidad1);
                valor2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", valor2 + "").apply();

                if (respuesta3 == 1) {

                    String cantidad2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int valor3 = cantidad2 == "" ? 0 : Integer.parseInt(cantidad2);
                    valor3++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", valor3 + "").apply();


                    Intent intent = new Intent(Pregunta93.this, Bien.class);
                    startActivity(intent);
                } else {
                    String cantidad2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int valor4 = cantidad2 == "" ? 0 : Integer.parseInt(cantidad2);
                    valor4++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", valor4 + "").apply();

                    Intent intent = new Intent(Pregunta93.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        boton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String cantidad1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int valor2 = cantidad1 == "" ? 0 : Integer.parseInt(cantidad1);
                valor2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", valor2 + "").apply();

                // respuesta4 is the only flag set to 1, so this is the one button that raises
                // "bien" and opens Bien.
                if (respuesta4 == 1) {

                    String cantidad2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int valor3 = cantidad2 == "" ? 0 : Integer.parseInt(cantidad2);
                    valor3++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", valor3 + "").apply();


                    Intent intent = new Intent(Pregunta93.this, Bien.class);
                    startActivity(intent);
                } else {
                    String cantidad2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int valor4 = cantidad2 == "" ? 0 : Integer.parseInt(cantidad2);
                    valor4++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", valor4 + "").apply();

                    Intent intent = new Intent(Pregunta93.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Initializes the ads library with the app ID string and loads the banner. bringToFront
        // draws the ad view above its siblings in the same parent.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();

    }

    /**
     * Left empty so the system back button does nothing; the player leaves only by answering or by
     * using the timeout button.
     */
    @Override
    public void onBackPressed() {
        //desactivado
    }

    /**
     * Returns true only on the first call in this activity's life, after setting respondida and
     * stopping the countdown. Every later call returns false, and its caller returns without doing
     * anything.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels the countdown so that no tick or onFinish touches this activity's views after it is
     * destroyed, for example when the system ends it mid-countdown.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
