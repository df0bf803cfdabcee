/*
 * Shows a single timed quiz question with four answer buttons and a banner ad. A 31-second
 * countdown keeps the title updated with the question number and the remaining seconds. If it
 * expires, the buttons collapse into one timeout button that scores a miss. Any answer first
 * passes responder, which stops the timer and rejects every later tap. Then the answer advances
 * "preguntaactual" and adds one to "bien" or "mal" in the default shared preferences before
 * opening Bien or Mal. Which button is right comes only from the respuesta fields.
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

public class Pregunta58 extends AppCompatActivity {
    /**
     * Countdown started in onCreate. It is stopped by responder on the first answer and by
     * onDestroy.
     */
    CountDownTimer temporizador;
    /**
     * Flipped to true by the first successful responder call, after which every button handler
     * returns at once.
     */
    boolean respondida = false;
    private AdView mAdView;
    /** TEXTOS */
    TextView titleText;
    TextView bodyText;
    /** RESPUESTAS **/
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta58);
        final Typeface lato1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        final Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        titleText = findViewById(R.id.texto1);
        bodyText = findViewById(R.id.texto2);
        titleText.setTypeface(lato2);
        bodyText.setTypeface(lato2);
        // 31000 ms counted down in 1000 ms steps, so the title changes about once per second for
        // about 31 seconds.
        temporizador = new CountDownTimer(31000, 1000) { // adjust the milli seconds here

            // Resolved when the anonymous timer is constructed, after the layout has been set, so
            // the view lookup succeeds.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                // The counter stores answered questions, so one is added for display: a stored
                // "57" shows as question 58.
                String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int num;
                if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 1; }
                // Whole seconds by integer division: 4500 ms left shows 4.
                titulop.setText(getString(R.string.titulopregunta) + " "  + num + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Reached only when no answer cancelled the timer first. It hides buttons 2 to 4,
            // leaving button 1 as the sole way forward.
            public void onFinish() {

                final Button b1 = findViewById(R.id.boton1);
                final Button b2 = findViewById(R.id.boton2);
                final Button b3 = findViewById(R.id.boton3);
                final Button b4 = findViewById(R.id.boton4);
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                // Button 1 is restyled as a timeout notice with the wrong-answer icon and white
                // text. Its old listener is replaced, so the tap no longer checks respuesta1.
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                b1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // respondida is still false after the timer expires, so this first tap
                        // goes through and only repeats are blocked.
                        if (!responder()) return;

                        int siguiente;
                        // Increments the question counter before scoring, the same order every
                        // answer handler uses.
                        String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if (pregunta != "") {siguiente = Integer.parseInt(pregunta) + 1;}
                        else {siguiente = 0 + 1;}
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + siguiente).apply();
                        int num;
                        // A timeout is always scored as wrong: a stored "mal" of "0" becomes "1"
                        // and Mal opens.
                        String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal","" + num).apply();
                        Intent intent = new Intent(getApplicationContext(),Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();

        final Button btn1 = findViewById(R.id.boton1);
        final Button btn2 = findViewById(R.id.boton2);
        final Button btn3 = findViewById(R.id.boton3);
        final Button btn4 = findViewById(R.id.boton4);
        // All four listeners share the same steps and differ only in the respuesta field they
        // compare.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before touching any preference if the question was already answered.
                if (!responder()) return;

                int siguiente;
                // The counter is read as a string, parsed, incremented and stored back as a
                // string: "9" becomes "10". apply makes the new value visible in memory right
                // away.
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (pregunta != "") {siguiente = Integer.parseInt(pregunta) + 1;}
                else {siguiente = 0 + 1;}
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + siguiente).apply();

                // respuesta1 is 0 in this question, so this tap records a wrong answer.
                if (respuesta1 == 1) {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien","" + num).apply();

                    Intent intent = new Intent(Pregunta58.this,Bien.class);
                    startActivity(intent);
                }
                else {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal","" + num).apply();

                    Intent intent = new Intent(Pregunta58.this,Mal.class);
                    startActivity(intent);
                }

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!responder()) return;

                int siguiente;
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (pregunta != "") {siguiente = Integer.parseInt(pregunta) + 1;}
                else {siguiente = 0 + 1;}
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + siguiente).apply();
                // respuesta2 is 0 here, so this branch always ends in Mal.
                if (respuesta2 == 1) {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien","" + num).apply();

                    Intent intent = new Intent(Pregunta58.this,Bien.class);
                    startActivity(intent);
                }
                else {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal","" + num).apply();

                    Intent intent = new Intent(Pregunta58.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!responder()) return;

                int siguiente;
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (pregunta != "") {siguiente = Integer.parseInt(pregunta) + 1;}
                else {siguiente = 0 + 1;}
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + siguiente).apply();
                // respuesta3 is 0 here, so this tap is scored as wrong.
                if (respuesta3 == 1) {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien","" + num).apply();

                    Intent intent = new Intent(Pregunta58.this,Bien.class);
                    startActivity(intent);
                }
                else {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal","" + num).apply();

                    Intent intent = new Intent(Pregunta58.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!responder()) return;
                int siguiente;
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (pregunta != "") {siguiente = Integer.parseInt(pregunta) + 1;}
                else {siguiente = 0 + 1;}
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + siguiente).apply();
                // respuesta4 is 1, so only this button adds one to "bien" and opens Bien.
                if (respuesta4 == 1) {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien","" + num).apply();

                    Intent intent = new Intent(Pregunta58.this,Bien.class);
                    startActivity(intent);
                }
                else {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal","" + num).apply();

                    Intent intent = new Intent(Pregunta58.this,Mal.class);
                    startActivity(intent);
                }
            }
        });


        /*BANNER */

        MobileAds.initialize(this, getString(R.string.appID));
        // Requests a banner after the SDK is initialized with the app ID resource. bringToFront
        // keeps the ad drawn over the other views in the layout.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();

    }

    //Se reescribe método para evitar se vaya hacia atras en la aplicación
    @Override
    public void onBackPressed() {
        // Ignoring back keeps the player on this question until they answer or time runs out.
        return;
    }

    /**
     * Returns true only the first time. It also cancels the countdown, so onFinish cannot restyle
     * the buttons after an answer has been scored.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels a countdown still in progress so its callbacks do not run against a destroyed
        // activity.
        temporizador.cancel();
        super.onDestroy();
    }
}
