/*
 * Runs the same timed question flow with the layout pregunta72, and it uses the same preference
 * keys "preguntaactual", "bien" and "mal" that the other question screens read and write. A
 * 31-second countdown shows the question number and the seconds left in the title. When time
 * expires, it leaves a single timeout button that scores as wrong. Every answer path goes first
 * through responder(), so only one answer counts and the timer stops. After that, the question
 * counter goes up, "bien" or "mal" goes up by one as chosen by the respuesta flags, and Bien or
 * Mal opens.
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

public class Pregunta72 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled both by responder() and by onDestroy, so no tick or
     * timeout reaches the views once the question is settled or the screen is gone.
     */
    CountDownTimer temporizador;
    /**
     * Latched to true by the first accepted answer and never cleared for the life of this
     * activity.
     */
    boolean respondida = false;
    TextView t1,t2;
    /* 1 = respuesta correcta. */
    int respuesta1 = 0, respuesta2 = 1 ,respuesta3 = 0,respuesta4 = 0;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta72);
        Typeface typeFace=Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface typeFace1=Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(typeFace1);
        t2.setTypeface(typeFace1);
        // A 31000 ms span with 1000 ms ticks gives a title countdown that starts near 30 seconds.
        temporizador = new CountDownTimer(31000, 1000) {
            // This is resolved when the anonymous timer is built, after setContentView, so the
            // view is found.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                String resp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // The question shown is the stored count plus one: a stored "9" is displayed as
                // question 10.
                int currentPregunta = resp != "" ? Integer.parseInt(resp) + 1 : 1;

                titulop.setText(getString(R.string.titulopregunta) + " " + currentPregunta + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            public void onFinish() {

                // These run only when no answer stopped the timer first.
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // Hiding the other answers leaves only the timeout button to tap.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // This overrides boton1's answer listener, so after a timeout the button can only
                // score as wrong.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first tap after a timeout is accepted, and later taps stop here
                        // without changing anything.
                        if (!responder()) return;
                        /* Colocamos el siguiente intent. */
                        // Obtenemos el SharedPreferences
                        String resp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // The stored decimal string is parsed, increased by one, and saved back,
                        // so "12" becomes "13".
                        int currentPregunta = (Integer.parseInt(resp == "" ? "0" : resp) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + currentPregunta).apply();

                        String respUnd = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int num = Integer.parseInt(respUnd == "" ? "0" : respUnd) + 1;
                        // apply() makes the new value visible in memory right away, before the Mal
                        // screen reads it.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + num).apply();

                        Intent nuevoform = new Intent(getApplicationContext(), Mal.class);
                        startActivity(nuevoform);
                    }
                });
            }
        }.start();

        Button botonRespuesta1=findViewById(R.id.boton1);
        Button botonRespuesta2=findViewById(R.id.boton2);
        Button botonRespuesta3=findViewById(R.id.boton3);
        Button botonRespuesta4=findViewById(R.id.boton4);
        // The four handlers below share one sequence: gate, advance the question, score, then
        // navigate.
        botonRespuesta1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // If any answer was already accepted, this tap changes nothing.
                if (!responder()) return;
                /* Colocamos el siguiente intent. */
                // Obtenemos el SharedPreferences
                String resp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // The question counter is advanced before the answer is judged, so right and wrong
                // answers both move forward.
                int currentPregunta = (Integer.parseInt(resp == "" ? "0" : resp) + 1);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + currentPregunta).apply();

                // A flag of 1 marks the correct answer, and in this class only respuesta2 holds 1.
                if (respuesta1 == 1) {
                    String respUnd = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num = Integer.parseInt(respUnd == "" ? "0" : respUnd) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + num).apply();
                    Intent nuevoform= new Intent(Pregunta72.this, Bien.class);
                    startActivity(nuevoform);

                } else {
                    // With respuesta1 at 0, this branch always runs for the first button.
                    String respUnd = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num = Integer.parseInt(respUnd == "" ? "0" : respUnd) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + num).apply();
                    Intent nuevoform= new Intent(Pregunta72.this, Mal.class);
                    startActivity(nuevoform);
                }
            }
        });
        // Only this handler adds to "bien" and opens Bien, because respuesta2 is 1.
        botonRespuesta2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!responder()) return;
                /* Colocamos el siguiente intent. */
                // Obtenemos el SharedPreferences
                String resp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int currentPregunta = (Integer.parseInt(resp == "" ? "0" : resp) + 1);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + currentPregunta).apply();

                // For example, a "bien" value of "5" is saved as "6".
                if (respuesta2 == 1) {
                    String respUnd = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num = Integer.parseInt(respUnd == "" ? "0" : respUnd) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + num).apply();
                    Intent nuevoform= new Intent(Pregunta72.this, Bien.class);
                    startActivity(nuevoform);

                } else {
                    String respUnd = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num = Integer.parseInt(respUnd == "" ? "0" : respUnd) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + num).apply();
                    Intent nuevoform= new Intent(Pregunta72.this, Mal.class);
                    startActivity(nuevoform);
                }
            }
        });
        // With respuesta3 at 0, the third button is scored as wrong.
        botonRespuesta3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!responder()) return;
                /* Colocamos el siguiente intent. */
                // Obtenemos el SharedPreferences
                String resp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int currentPregunta = (Integer.parseInt(resp == "" ? "0" : resp) + 1);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + currentPregunta).apply();

                if (respuesta3 == 1) {
                    String respUnd = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num = Integer.parseInt(respUnd == "" ? "0" : respUnd) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + num).apply();
                    Intent nuevoform= new Intent(Pregunta72.this, Bien.class);
                    startActivity(nuevoform);

                } else {
                    String respUnd = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num = Integer.parseInt(respUnd == "" ? "0" : respUnd) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + num).apply();
                    Intent nuevoform= new Intent(Pregunta72.this, Mal.class);
                    startActivity(nuevoform);
                }

            }
        });
        // With respuesta4 at 0, the fourth button is scored as wrong as well.
        botonRespuesta4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!responder()) return;
                /* Colocamos el siguiente intent. */
                // Obtenemos el SharedPreferences
                String resp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int currentPregunta = (Integer.parseInt(resp == "" ? "0" : resp) + 1);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + currentPregunta).apply();

                if (respuesta4 == 1) {
                    String respUnd = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num = Integer.parseInt(respUnd == "" ? "0" : respUnd) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + num).apply();
                    Intent nuevoform= new Intent(Pregunta72.this, Bien.class);
                    startActivity(nuevoform);

                } else {
                    String respUnd = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num = Integer.parseInt(respUnd == "" ? "0" : respUnd) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + num).apply();
                    Intent nuevoform= new Intent(Pregunta72.this, Mal.class);
                    startActivity(nuevoform);
                }

            }
        });

        /* Ponemos nuestro AdViews. */
        MobileAds.initialize(this, getString(R.string.appID));
        // The banner loads after the question is set up, using the app ID from string resources.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Draws the banner above any sibling views that overlap it.
        mAdView.bringToFront();

    }
    /**
     * Without the super call, back presses are ignored, so the player cannot leave the question
     * unscored.
     */
    public void onBackPressed() {
        // El botón atrás queda desactivado durante la pregunta.
    }

    /**
     * This is the shared entry check for every answer path. It returns true once, and only that
     * caller may write the counters and start the next screen.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Stopping the countdown here keeps onFinish from turning boton1 into a timeout after a
        // real answer.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps countdown callbacks from running against a destroyed activity.
        temporizador.cancel();
        super.onDestroy();
    }
}
