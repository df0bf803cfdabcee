/*
 * Shows one timed quiz question with four answer buttons. A 31-second CountDownTimer writes the
 * question number and remaining seconds into the title, and the question ends on the first
 * accepted click or on timeout. Scores live in the default SharedPreferences as strings:
 * "preguntaactual" holds answered questions, and "bien" and "mal" hold right and wrong answers.
 * Every answer path increments "preguntaactual", increments "bien" or "mal" depending on the
 * respuesta flag of the clicked option, and starts Bien or Mal. responder lets only the first
 * answer through and stops the timer; onDestroy also cancels it.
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

public class Pregunta140 extends AppCompatActivity {
    /**
     * Started at the end of the timer setup in onCreate. Cancelled by responder on the first
     * answer and by onDestroy.
     */
    CountDownTimer counter1;
    /**
     * Set to true by the first successful responder call and never cleared, so later clicks are
     * ignored.
     */
    boolean respondida = false;
    TextView t1, t2;
    private AdView mAdView;

    /**
     * Answer key: only respuesta1 is 1, so boton1 is the right choice and the other three buttons
     * lead to Mal.
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4 =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta140);

        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");



    t1=findViewById(R.id.texto1);
    t2=findViewById(R.id.texto2);


    t1.setTypeface(fuente2);
    t2.setTypeface(fuente2);





        // Total of 31000 ms with 1000 ms ticks. The seconds shown come from integer division, so
        // 15500 ms left displays 15.
        counter1 = new CountDownTimer(31000, 1000) {
            // Field of the anonymous timer, resolved when onCreate builds the timer, after
            // setContentView has set the layout.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // Re-read on each tick, so the title follows the stored count of answered
                // questions.
                String preguntaaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int nopregunta = 1;
                if (preguntaaux != "") {
                    // The display is one above the stored value: a stored "139" shows question
                    // 140.
                    nopregunta += Integer.parseInt(preguntaaux);
                }
                // Rebuilt every second, for example "<titulopregunta> 140 | <tiempo>: 15", using
                // resource strings for both labels.
                titulop.setText(getString(R.string.titulopregunta) + " " + nopregunta + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Timeout path. The other three buttons are hidden, and boton1 is restyled as a
            // time-out notice with the boton_mal icon and white text.
            public void onFinish() {
                Button boton = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton.setText(getString(R.string.tiempo2));
                boton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton.setBackgroundResource(R.drawable.redondeado4);
                boton.setTextColor(Color.parseColor("#ffffff"));
                // The new listener overrides the one set on boton1 in onCreate. Here boton1 is the
                // correct option, but after the timeout a click on it is scored as wrong.
                boton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes through the same latch as the answer buttons, so the time-out
                        // notice counts only once.
                        if (!responder()) return;
                        String preguntaaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // An empty stored value parses as 0. For example, a stored "139" becomes
                        // 140 after the increment.
                        int nopregunta = Integer.parseInt(preguntaaux == "" ? "0" : preguntaaux);
                        nopregunta++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + nopregunta).apply();
                        String malasaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int preguntasmalas = Integer.parseInt(malasaux == "" ? "0" : malasaux);
                        preguntasmalas++;
                        // Timing out costs exactly what a wrong answer does: "preguntaactual" and
                        // "mal" each grow by one.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + preguntasmalas).apply();
                        Intent mal = new Intent(getApplicationContext(), Mal.class);
                        // Opens the Mal screen. The intent is built from the application context,
                        // unlike the answer buttons, which use the activity.
                        startActivity(mal);
                    }
                });
            }
        };
        counter1.start();


        // Plain lookups used to attach the four answer listeners. onFinish finds the same views
        // again independently.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once an answer has been accepted, responder returns false here and the click
                // does nothing, which prevents double scoring.
                if (!responder()) return;
                String preguntaaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int nopregunta = Integer.parseInt(preguntaaux == "" ? "0" : preguntaaux);
                nopregunta++;
                // The question count is saved before the branch, so both right and wrong answers
                // advance it.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + nopregunta).apply();
                // respuesta1 is 1 here, so this branch always runs for boton1 and adds a "bien".
                if (respuesta1 == 1) {
                    String buenasaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    // When "bien" has not been stored yet the value is empty and counts as 0, so
                    // the first correct answer stores "1".
                    int preguntabuenas = Integer.parseInt(buenasaux == "" ? "0" : buenasaux);
                    preguntabuenas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + preguntabuenas).apply();
                    Intent bien = new Intent(Pregunta140.this, Bien.class);
                    startActivity(bien);
                } else {
                    String malasaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int preguntasmalas = Integer.parseInt(malasaux == "" ? "0" : malasaux);
                    preguntasmalas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + preguntasmalas).apply();
                    Intent mal = new Intent(Pregunta140.this, Mal.class);
                    startActivity(mal);
                }

            }
        });


        // Wrong option for this question.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int nopregunta = Integer.parseInt(preguntaaux == "" ? "0" : preguntaaux);
                nopregunta++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + nopregunta).apply();
                // respuesta2 is 0, so this condition fails and the else branch records a "mal".
                if (respuesta2 == 1) {
                    String buenasaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int preguntabuenas = Integer.parseInt(buenasaux == "" ? "0" : buenasaux);
                    preguntabuenas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + preguntabuenas).apply();
                    Intent bien = new Intent(Pregunta140.this, Bien.class);
                    startActivity(bien);
                } else {
                    String malasaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int preguntasmalas = Integer.parseInt(malasaux == "" ? "0" : malasaux);
                    preguntasmalas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + preguntasmalas).apply();
                    Intent mal = new Intent(Pregunta140.this, Mal.class);
                    startActivity(mal);
                }
            }
        });

        // Same steps as boton2. respuesta3 is 0, so this click is scored wrong.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int nopregunta = Integer.parseInt(preguntaaux == "" ? "0" : preguntaaux);
                nopregunta++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + nopregunta).apply();
                if (respuesta3 == 1) {
                    String buenasaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int preguntabuenas = Integer.parseInt(buenasaux == "" ? "0" : buenasaux);
                    preguntabuenas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + preguntabuenas).apply();
                    Intent bien = new Intent(Pregunta140.this, Bien.class);
                    startActivity(bien);
                } else {
                    String malasaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int preguntasmalas = Integer.parseInt(malasaux == "" ? "0" : malasaux);
                    preguntasmalas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + preguntasmalas).apply();
                    Intent mal = new Intent(Pregunta140.this, Mal.class);
                    startActivity(mal);
                }
            }
        });

        // Same steps again. respuesta4 is 0, so this click also leads to Mal.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int nopregunta = Integer.parseInt(preguntaaux == "" ? "0" : preguntaaux);
                nopregunta++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + nopregunta).apply();
                // Only an option flagged 1 reaches Bien. Changing which flag is 1 changes the
                // correct answer.
                if (respuesta4 == 1) {
                    String buenasaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int preguntabuenas = Integer.parseInt(buenasaux == "" ? "0" : buenasaux);
                    preguntabuenas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + preguntabuenas).apply();
                    Intent bien = new Intent(Pregunta140.this, Bien.class);
                    startActivity(bien);
                } else {
                    String malasaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int preguntasmalas = Integer.parseInt(malasaux == "" ? "0" : malasaux);
                    preguntasmalas++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + preguntasmalas).apply();
                    Intent mal = new Intent(Pregunta140.this, Mal.class);
                    startActivity(mal);
                }
            }
        });

        // Sets up the Mobile Ads SDK with the app ID string, then loads an ad into the layout's
        // adView once the timer and listeners are in place.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Brings the ad view to the top of its parent's drawing order so it stays visible.
        mAdView.bringToFront();


    }

    /**
     * The back key has no effect during the question. The only activities this screen starts are
     * Bien and Mal, through an answer or the timeout.
     */
    @Override
    public void onBackPressed() {
        // prevent back pressed
    }

    /**
     * Guard shared by all five click paths. It succeeds only the first time, setting respondida
     * and cancelling the countdown; every later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        counter1.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before the activity goes away so ticks stop updating the title.
        // Calling it after responder has cancelled has no further effect.
        counter1.cancel();
        super.onDestroy();
    }
}
