/*
 * Runs one timed quiz question with four answer buttons and a banner ad. onCreate starts a
 * 31-second countdown that writes the question number and the seconds left into the title, and it
 * wires the four buttons. The first answer goes through responder, which cancels the timer and
 * blocks any later answer, whether that answer is a tap or the timeout button. Every answer path
 * advances the "preguntaactual" counter and adds one to either "bien" or "mal" in the default
 * shared preferences, then opens Bien or Mal. The respuesta fields decide which button counts as
 * correct.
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

public class Pregunta57 extends AppCompatActivity {
    /**
     * Started in onCreate, then cancelled by responder on the first answer and again in onDestroy.
     */
    CountDownTimer temporizador;
    /**
     * Set only by responder. While it is true, every later tap is ignored, so a double tap or a
     * tap after the timeout cannot score twice or open two result screens.
     */
    boolean respondida = false;
    private AdView mAdView;
    /** TEXTOS */
    TextView titleText;
    TextView bodyText;
    /** RESPUESTAS **/
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta57);
        final Typeface lato1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        final Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        titleText = findViewById(R.id.texto1);
        bodyText = findViewById(R.id.texto2);
        titleText.setTypeface(lato2);
        bodyText.setTypeface(lato2);
        // 31000 ms in steps of 1000 ms gives about 31 seconds of countdown, and the title is
        // refreshed on each tick.
        temporizador = new CountDownTimer(31000, 1000) { // adjust the milli seconds here

            // Looked up when the timer object is built, which happens after setContentView, so the
            // title view already exists.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                // The stored counter holds how many questions have been answered, so the title
                // shows it plus one: a stored "56" displays as question 57.
                String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int num;
                if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 1; }
                // Integer division truncates, so 30999 ms left displays as 30.
                titulop.setText(getString(R.string.titulopregunta) + " "  + num + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Runs only if no answer has cancelled the timer. It turns the screen into a single
            // timeout button and hides the other three so they can no longer be tapped.
            public void onFinish() {

                final Button b1 = findViewById(R.id.boton1);
                final Button b2 = findViewById(R.id.boton2);
                final Button b3 = findViewById(R.id.boton3);
                final Button b4 = findViewById(R.id.boton4);
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                // Button 1 gets the timeout text, the wrong-answer icon, a new background and
                // white text. Its listener is replaced, so tapping it records a miss whatever
                // respuesta1 says.
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                b1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The timer finishing does not set respondida, so the first tap here still
                        // passes. Only a second tap is stopped.
                        if (!responder()) return;

                        int siguiente;
                        // Advances the question counter just as the answer buttons do, so the next
                        // screen reads the updated number.
                        String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if (pregunta != "") {siguiente = Integer.parseInt(pregunta) + 1;}
                        else {siguiente = 0 + 1;}
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + siguiente).apply();
                        int num;
                        // A timeout always counts as wrong: "mal" goes from, for example, "3" to
                        // "4" and the Mal screen opens.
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
        // The four listeners differ only in which respuesta field they test.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard first, so the counters change at most once per question.
                if (!responder()) return;

                int siguiente;
                // Counters are kept as decimal strings: "4" is read, parsed, incremented to 5 and
                // written back as "5". apply updates the in-memory preferences at once, so the
                // next activity that reads the key sees the new value.
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (pregunta != "") {siguiente = Integer.parseInt(pregunta) + 1;}
                else {siguiente = 0 + 1;}
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + siguiente).apply();

                // respuesta1 is 1 here, so this tap adds one to "bien" and opens Bien.
                if (respuesta1 == 1) {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien","" + num).apply();

                    Intent intent = new Intent(Pregunta57.this,Bien.class);
                    startActivity(intent);
                }
                else {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal","" + num).apply();

                    Intent intent = new Intent(Pregunta57.this,Mal.class);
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
                // respuesta2 is 0 in this question, so a tap on button 2 always takes the "mal"
                // path.
                if (respuesta2 == 1) {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien","" + num).apply();

                    Intent intent = new Intent(Pregunta57.this,Bien.class);
                    startActivity(intent);
                }
                else {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal","" + num).apply();

                    Intent intent = new Intent(Pregunta57.this,Mal.class);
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
                // respuesta3 is 0 here, so this branch records a wrong answer.
                if (respuesta3 == 1) {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien","" + num).apply();

                    Intent intent = new Intent(Pregunta57.this,Bien.class);
                    startActivity(intent);
                }
                else {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal","" + num).apply();

                    Intent intent = new Intent(Pregunta57.this,Mal.class);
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
                // respuesta4 is 0 here, so button 4 also counts as wrong.
                if (respuesta4 == 1) {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien","" + num).apply();

                    Intent intent = new Intent(Pregunta57.this,Bien.class);
                    startActivity(intent);
                }
                else {
                    int num;
                    String x = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (x != "") { num = Integer.parseInt(x) + 1; } else { num = 0 + 1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal","" + num).apply();

                    Intent intent = new Intent(Pregunta57.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        /*BANNER */

        MobileAds.initialize(this, getString(R.string.appID));
        // The banner loads after the ads SDK is initialized with the app ID string. bringToFront
        // draws it above its sibling views so the quiz layout does not cover it.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();

    }

    //Se reescribe método para evitar se vaya hacia atras en la aplicación
    @Override
    public void onBackPressed() {
        // Back presses are swallowed, so the player cannot leave the question or return to an
        // earlier one. The only ways forward are the answer buttons and the timeout button.
        return;
    }

    /**
     * Single entry point for answering. It returns true only on the first call, marks the question
     * answered and stops the countdown, so onFinish cannot later replace the buttons after a
     * result has been given.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops a countdown that is still running when the activity is destroyed, so onTick and
        // onFinish do not touch the views of an activity that is gone.
        temporizador.cancel();
        super.onDestroy();
    }
}
