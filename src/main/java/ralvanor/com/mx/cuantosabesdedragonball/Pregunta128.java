/*
 * Runs one timed quiz question with four answer buttons and records the result as text counters in
 * the app's default shared preferences. onCreate builds and starts a 31-second countdown that
 * writes the question number and seconds left into texto1 once per second. Each button's handler
 * calls responder(), increments "preguntaactual", then increments "bien" or "mal" by that button's
 * respuesta flag and opens the Bien or Mal screen. When the countdown ends unanswered, onFinish
 * hides three buttons and repurposes boton1 as a timeout button that always counts as wrong. Only
 * responder() sets respondida, so at most one answer counts on this screen.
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

public class Pregunta128 extends AppCompatActivity {
    /**
     * Created and started in onCreate; cancelled by responder() and by onDestroy, after which no
     * tick or finish callback fires.
     */
    CountDownTimer temporizador;
    /**
     * Starts false; responder() sets it on the first accepted answer and nothing resets it, so
     * every later tap returns early.
     */
    boolean respondida = false;
    TextView t1, t2;
    /**
     * Flags for the four buttons, 1 for correct and 0 for wrong; only boton1 is correct here, so
     * changing the correct answer means moving the 1.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;
    /**
     * Banner view, loaded at the end of onCreate.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any findViewById call below, which otherwise would find no views.
        setContentView(R.layout.pregunta128);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");

        // font2 is applied to both text views; font is loaded but not used in this method.
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);

        t2 = findViewById(R.id.texto2);

        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // 31000 ms in total with a tick every 1000 ms; the trailing start() runs it immediately,
        // so the clock begins as the screen is built.
        temporizador = new CountDownTimer(31000, 1000) {
            // Initialised when the timer object is constructed, which happens after
            // setContentView, so it resolves to the same texto1 view as t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                // The shown question number is the stored count plus one: a stored "127" shows
                // 128, and a missing value shows 1.
                int contador= 1;
                // Read again on every tick, so the title tracks the current stored count.
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                contador = (preguntaactual != "") ? (Integer.parseInt(preguntaactual) + contador) : contador;
                // Integer division of millisUntilFinished by 1000 drops the fraction, so 8900 ms
                // left shows 8.
                titulop.setText(getString(R.string.titulopregunta) +" "+contador+" | "+ getString(R.string.tiempo) +": " + millisUntilFinished / 1000);
            }

            // Reached only when no answer cancelled the timer within the 31 seconds.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);


                // After the hiding, boton1 is the single remaining way to continue past a timeout.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                // Sets a left drawable only; the zeros clear the other three sides.
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides boton1's onCreate listener, so after a timeout this button counts as
                // wrong even though respuesta1 is 1.
                boton1.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // respondida is still false here because the timer ended on its own, so
                        // the first tap proceeds and later taps return.
                        if (!responder()) return;

                        //Para la pregunta
                        String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // A missing key gives back the "" default, which is swapped for "0", so
                        // the first answered question stores 1.
                        preguntaactual = preguntaactual == "" ? "0" : preguntaactual;
                        int new_preguntaactual = Integer.parseInt(preguntaactual) + 1;
                        // apply() changes the in-memory preferences immediately and saves to disk
                        // in the background, so the next screen reads the new value.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + new_preguntaactual).apply();


                        //Para los mal
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        // A timeout only ever increments "mal"; "bien" stays as it is.
                        mal = mal == "" ? "0" : mal;
                        int new_mal = Integer.parseInt(mal) + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + new_mal).apply();


                        Intent myIntent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(myIntent);
                    }
                });

            }
        }.start();

        final Button boton1 = findViewById(R.id.boton1);
        final Button boton2 = findViewById(R.id.boton2);
        final Button boton3 = findViewById(R.id.boton3);
        final Button boton4 = findViewById(R.id.boton4);



        // Every button listener follows one order: gate through responder(), advance
        // "preguntaactual", then score by this button's flag and open Bien or Mal.
        boton1.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Has to run first; without it a double tap, or a tap on the timeout button, would
                // increment the counters a second time.
                if (!responder()) return;

                //Para la pregunta
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // The same counter onTick reads, so after this write its displayed question number
                // would go up by one.
                preguntaactual = preguntaactual == "" ? "0" : preguntaactual;
                int new_preguntaactual = Integer.parseInt(preguntaactual) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+new_preguntaactual).apply();

                // respuesta1 is 1, so with the current field values this branch is always taken
                // and the button opens Bien.
                if(respuesta1==1) {

                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    bien = bien==""?"0":bien;
                    int new_bien = Integer.parseInt(bien) + 1;
                    // Stored as text, so a value of "9" is parsed, incremented and saved as "10".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + new_bien).apply();

                    Intent myIntent = new Intent(Pregunta128.this, Bien.class);
                    Pregunta128.this.startActivity(myIntent);
                }
                else
                {

                    // Wrong-answer path: increments "mal" in the same read, parse and write
                    // pattern before opening Mal.
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    mal = mal==""?"0":mal;
                    int new_mal = Integer.parseInt(mal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+new_mal).apply();

                    Intent myIntent = new Intent(Pregunta128.this, Mal.class);
                    Pregunta128.this.startActivity(myIntent);
                }

            }
        });

        boton2.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same one-answer gate as the other buttons; it also stops the timer.
                if (!responder()) return;

                //Para la pregunta
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                preguntaactual = preguntaactual == "" ? "0" : preguntaactual;
                int new_preguntaactual = Integer.parseInt(preguntaactual) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+new_preguntaactual).apply();

                // respuesta2 is 0, so this button always adds to "mal".
                if(respuesta2==1) {

                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    bien = bien==""?"0":bien;
                    int new_bien = Integer.parseInt(bien) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + new_bien).apply();

                    Intent myIntent = new Intent(Pregunta128.this, Bien.class);
                    Pregunta128.this.startActivity(myIntent);
                }
                else
                {

                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    mal = mal==""?"0":mal;
                    int new_mal = Integer.parseInt(mal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+new_mal).apply();

                    Intent myIntent = new Intent(Pregunta128.this, Mal.class);
                    Pregunta128.this.startActivity(myIntent);
                }

            }
        });

        boton3.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;

                //Para la pregunta
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                preguntaactual = preguntaactual == "" ? "0" : preguntaactual;
                int new_preguntaactual = Integer.parseInt(preguntaactual) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+new_preguntaactual).apply();

                // respuesta3 is 0, so tapping this button always counts as a wrong answer.
                if(respuesta3==1) {

                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    bien = bien==""?"0":bien;
                    int new_bien = Integer.parseInt(bien) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + new_bien).apply();

                    Intent myIntent = new Intent(Pregunta128.this, Bien.class);
                    Pregunta128.this.startActivity(myIntent);
                }
                else
                {

                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    mal = mal==""?"0":mal;
                    int new_mal = Integer.parseInt(mal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+new_mal).apply();

                    Intent myIntent = new Intent(Pregunta128.this, Mal.class);
                    Pregunta128.this.startActivity(myIntent);
                }

            }
        });

        boton4.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;

                //Para la pregunta
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                preguntaactual = preguntaactual == "" ? "0" : preguntaactual;
                int new_preguntaactual = Integer.parseInt(preguntaactual) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+new_preguntaactual).apply();

                // respuesta4 is 0, so this button always leads to Mal.
                if(respuesta4==1) {

                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    bien = bien==""?"0":bien;
                    int new_bien = Integer.parseInt(bien) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + new_bien).apply();

                    Intent myIntent = new Intent(Pregunta128.this, Bien.class);
                    Pregunta128.this.startActivity(myIntent);
                }
                else
                {

                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    mal = mal==""?"0":mal;
                    int new_mal = Integer.parseInt(mal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+new_mal).apply();

                    Intent myIntent = new Intent(Pregunta128.this, Mal.class);
                    Pregunta128.this.startActivity(myIntent);
                }

            }
        });

        // Sets up the Mobile Ads SDK with the app id from string resources before the banner
        // request is made.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        // Plain request with no extra options set.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Moves the banner above sibling views in its parent so nothing is drawn over it.
        mAdView.bringToFront();
    }
    /**
     * The empty body ignores the back button, leaving an answer or the timeout button as the only
     * ways off this screen.
     */
    @Override
    public void onBackPressed() {


    }

    /**
     * Gives true only for the first accepted answer; setting the flag and cancelling the timer
     * together ensures onFinish cannot run after a choice.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Cancelling ends both the remaining ticks and the finish callback.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown when the activity is destroyed so its callbacks stop updating this
        // activity's views.
        temporizador.cancel();
        super.onDestroy();
    }
}
