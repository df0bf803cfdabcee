/*
 * Runs one timed quiz question with four answer buttons and records the outcome as text counters
 * in the app's default shared preferences. onCreate starts a 31-second countdown whose ticks write
 * the question number and the seconds left into texto1. It then wires each button to a handler
 * that calls responder(), bumps "preguntaactual", and bumps either "bien" or "mal" by that
 * button's respuesta flag before opening the Bien or Mal screen. If time runs out, onFinish hides
 * three buttons and turns boton1 into a timeout button that always scores as wrong. The respondida
 * flag, set only through responder(), lets at most one answer count on this screen.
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

public class Pregunta127 extends AppCompatActivity {
    /**
     * Started at the end of its own construction in onCreate and cancelled by responder() and
     * onDestroy; after either cancel no further tick or finish callback runs.
     */
    CountDownTimer temporizador;
    /**
     * False until the first accepted answer; responder() sets it once and nothing resets it, so
     * every later tap on any button returns early.
     */
    boolean respondida = false;
    TextView t1, t2;
    /**
     * The four respuesta fields mark the correct button: 1 means correct, 0 wrong. Here only
     * boton1 scores into "bien", so moving the correct answer means moving the 1 to another field.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;
    /**
     * Banner view, looked up and loaded at the end of onCreate.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups would find no
        // views.
        setContentView(R.layout.pregunta127);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");

        // font2 is the typeface applied to both text views; font is loaded but not applied in this
        // method.
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);

        t2 = findViewById(R.id.texto2);

        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // Counts down 31000 ms with a tick every 1000 ms; the trailing start() call runs it at
        // once, so the clock begins as soon as the screen is built.
        temporizador = new CountDownTimer(31000, 1000) {
            // This field initializer runs when the timer object is created, after setContentView,
            // so it finds the same texto1 view as t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                // The shown number is one more than the stored count of answered questions: a
                // stored "126" shows 127, and no stored value shows 1.
                int contador= 1;
                // Read again on every tick, so the title follows the current stored count.
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                contador = (preguntaactual != "") ? (Integer.parseInt(preguntaactual) + contador) : contador;
                // millisUntilFinished / 1000 is integer division, so 15400 ms left shows 15.
                titulop.setText(getString(R.string.titulopregunta) +" "+contador+" | "+ getString(R.string.tiempo) +": " + millisUntilFinished / 1000);
            }

            // Runs only when the timer was never cancelled, that is, when no answer was accepted
            // within the 31 seconds.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);


                // Hiding the other three leaves boton1 as the only way to move on after a timeout.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                // Sets only the left drawable; the zeros clear the top, right and bottom ones.
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces boton1's listener set in onCreate, so after a timeout this button
                // scores as wrong even though respuesta1 is 1.
                boton1.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // respondida is still false at this point because the timer finished
                        // instead of being cancelled, so the first tap passes and later taps
                        // return.
                        if (!responder()) return;

                        //Para la pregunta
                        String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // When the key is missing, getString hands back the "" default, which
                        // becomes "0", so the first answered question stores 1.
                        preguntaactual = preguntaactual == "" ? "0" : preguntaactual;
                        int new_preguntaactual = Integer.parseInt(preguntaactual) + 1;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the next screen already sees the new count.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + new_preguntaactual).apply();


                        //Para los mal
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        // A timeout always adds to "mal"; "bien" is left unchanged.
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



        // All four listeners keep the same order: gate through responder(), advance
        // "preguntaactual", then score by this button's respuesta flag and open Bien or Mal.
        boton1.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Must come first; without it a second tap, or a tap after the timeout button
                // appears, would bump the counters again.
                if (!responder()) return;

                //Para la pregunta
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // Same counter that onTick reads, so after this write the question number it would
                // show is one higher.
                preguntaactual = preguntaactual == "" ? "0" : preguntaactual;
                int new_preguntaactual = Integer.parseInt(preguntaactual) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+new_preguntaactual).apply();

                // respuesta1 is 1, so with the current field values this button always goes to
                // Bien.
                if(respuesta1==1) {

                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    bien = bien==""?"0":bien;
                    int new_bien = Integer.parseInt(bien) + 1;
                    // Counters are kept as text, so a stored "4" is parsed, incremented and saved
                    // back as "5".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + new_bien).apply();

                    Intent myIntent = new Intent(Pregunta127.this, Bien.class);
                    Pregunta127.this.startActivity(myIntent);
                }
                else
                {

                    // Wrong-answer path: increments "mal" the same way before opening Mal.
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    mal = mal==""?"0":mal;
                    int new_mal = Integer.parseInt(mal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+new_mal).apply();

                    Intent myIntent = new Intent(Pregunta127.this, Mal.class);
                    Pregunta127.this.startActivity(myIntent);
                }

            }
        });

        boton2.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same one-answer gate as the other buttons; it also stops the countdown.
                if (!responder()) return;

                //Para la pregunta
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                preguntaactual = preguntaactual == "" ? "0" : preguntaactual;
                int new_preguntaactual = Integer.parseInt(preguntaactual) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+new_preguntaactual).apply();

                // respuesta2 is 0, so this button always scores into "mal".
                if(respuesta2==1) {

                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    bien = bien==""?"0":bien;
                    int new_bien = Integer.parseInt(bien) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + new_bien).apply();

                    Intent myIntent = new Intent(Pregunta127.this, Bien.class);
                    Pregunta127.this.startActivity(myIntent);
                }
                else
                {

                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    mal = mal==""?"0":mal;
                    int new_mal = Integer.parseInt(mal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+new_mal).apply();

                    Intent myIntent = new Intent(Pregunta127.this, Mal.class);
                    Pregunta127.this.startActivity(myIntent);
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

                // respuesta3 is 0, so this button always scores as wrong.
                if(respuesta3==1) {

                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    bien = bien==""?"0":bien;
                    int new_bien = Integer.parseInt(bien) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + new_bien).apply();

                    Intent myIntent = new Intent(Pregunta127.this, Bien.class);
                    Pregunta127.this.startActivity(myIntent);
                }
                else
                {

                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    mal = mal==""?"0":mal;
                    int new_mal = Integer.parseInt(mal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+new_mal).apply();

                    Intent myIntent = new Intent(Pregunta127.this, Mal.class);
                    Pregunta127.this.startActivity(myIntent);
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

                // respuesta4 is 0, so this button always opens Mal.
                if(respuesta4==1) {

                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    bien = bien==""?"0":bien;
                    int new_bien = Integer.parseInt(bien) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + new_bien).apply();

                    Intent myIntent = new Intent(Pregunta127.this, Bien.class);
                    Pregunta127.this.startActivity(myIntent);
                }
                else
                {

                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    mal = mal==""?"0":mal;
                    int new_mal = Integer.parseInt(mal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+new_mal).apply();

                    Intent myIntent = new Intent(Pregunta127.this, Mal.class);
                    Pregunta127.this.startActivity(myIntent);
                }

            }
        });

        // Initialises the Mobile Ads SDK with the app id from string resources before the banner
        // request is built.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        // A default request built with no extra options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above sibling views in its parent so other views do not cover it.
        mAdView.bringToFront();
    }
    /**
     * The empty body swallows the back button, so the only way off this screen is an answer or the
     * timeout button.
     */
    @Override
    public void onBackPressed() {


    }

    /**
     * Returns true only for the first accepted answer; marking the question answered and stopping
     * the timer in one place keeps onFinish from running after a choice is made.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Cancelling stops both the remaining ticks and onFinish.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the activity goes away so its callbacks no longer update this
        // activity's views.
        temporizador.cancel();
        super.onDestroy();
    }
}
