/*
 * Shows one four-option quiz question with a 31-second countdown and sends the player to a result
 * screen. Running totals are kept as strings in the default SharedPreferences. onCreate styles the
 * text views, starts the timer, wires the four buttons to the same scoring steps and then loads a
 * banner ad. Every answer tap, and the tap on the time-up button, first passes through
 * responder(), which sets respondida and cancels the timer, so only the first answer is counted.
 * An accepted answer increments preguntaactual, then increments bien when that button's respuesta
 * flag is 1 (and opens Bien) or mal otherwise (and opens Mal).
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

public class Pregunta149 extends AppCompatActivity {

    /**
     * Answer key: the button whose flag equals 1 is scored as correct. With these values only
     * boton4 leads to Bien, so changing the right answer means moving the 1 to another flag.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 1;

    TextView titleText;
    TextView subtitleText;

    /**
     * Kept in a field so responder() and onDestroy() can cancel it; it is assigned in onCreate
     * before any listener can run.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder() and never cleared, so after the first accepted tap every later tap
     * on any button returns early.
     */
    boolean respondida = false;

    //Anuncios
    private AdView mAdView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views and
        // the setTypeface calls fail.
        setContentView(R.layout.pregunta149);

        //Cambiar tipo de letra
        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // Only this second font is applied, to both the title and the subtitle views.
        Typeface customTypeface2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        titleText = findViewById(R.id.texto1);
        subtitleText = findViewById(R.id.texto2);
        titleText.setTypeface(customTypeface2);
        subtitleText.setTypeface(customTypeface2);

        //Temporizador
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up when the anonymous timer is built, which is after setContentView, so it is
            // the same view as titleText.
            TextView titulop = findViewById(R.id.texto1);
            // Called about once a second on the thread that created the timer, here the main
            // thread. It rebuilds the whole title each time, so the question number and the
            // remaining seconds share one string.
            public void onTick(long millisUntilFinished) {
                String numpreguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numpregunta = 0;
                // preguntaactual counts the questions already answered, so the number shown is one
                // more, and a missing key shows question 1. For example, a stored "4" displays 5.
                if(numpreguntaactual != ""){numpregunta = Integer.parseInt(numpreguntaactual) + 1;}
                else{numpregunta = 1;}
                // Integer division truncates the remaining time, so 30999 ms shows 30 and 999 ms
                // shows 0.
                titulop.setText(getString(R.string.titulopregunta) + " " + numpregunta  + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Reached only if the countdown runs out with no accepted answer, because responder()
            // cancels the timer on the first accepted tap.
            public void onFinish() {

                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // Hiding the other three buttons leaves boton1 as the only control, which is then
                // turned into a time-up notice.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // boton1 gets the timeout text, the wrong-answer icon on its left and a different
                // rounded background, so it reads as a miss rather than as an option.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the answer listener set in onCreate, so a tap after the timeout is
                // always scored as wrong, whatever respuesta1 holds.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false here, because the timer only finishes when
                        // nothing was answered. The first tap passes and later taps are ignored.
                        if (!responder()) return;
                        String numpreguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int numpregunta = 0;
                        // The question counter advances exactly as on a normal answer, so the
                        // numbering stays the same whether the player answered or ran out of time.
                        if(numpreguntaactual==""){numpreguntaactual="0";}
                        numpregunta = Integer.parseInt(numpreguntaactual) + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numpregunta).apply();

                        // A timeout counts toward mal; bien is never touched on this path.
                        String numpreguntamal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int numpreguntasmal = 0;
                        if (numpreguntamal == "") {
                            numpreguntamal = "0";
                        }
                        numpreguntasmal = Integer.parseInt(numpreguntamal) + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + numpreguntasmal).apply();
                        Intent pantalla = new Intent(getApplicationContext(), Mal.class);
                        startActivity(pantalla);
                    }
                });

            }
        }.start();

        // Separate lookups of the four answer buttons; onFinish looks them up again by id instead
        // of sharing these locals.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // All four listeners follow the same steps and differ only in which respuesta flag they
        // test. A change to scoring has to be made in each of them and in the timeout listener.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gate comes before any counter is written, so a double tap cannot increment
                // preguntaactual or the score twice.
                if (!responder()) return;

                //Enviar al mensaje respectivo
                String numpreguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numpregunta = 0;
                // A missing counter is treated as 0, so the first answered question stores "1".
                if(numpreguntaactual==""){numpreguntaactual="0";}
                numpregunta = Integer.parseInt(numpreguntaactual) + 1;
                // apply() updates the in-memory value at once and writes to disk in the
                // background. It runs before the right/wrong choice, so both outcomes advance the
                // counter.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numpregunta).apply();

                // respuesta1 is 0, so as written this button always takes the else branch.
                if (respuesta1 == 1) {

                    String numpreguntabien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numpreguntasbien = 0;
                    if(numpreguntabien==""){numpreguntabien="0";}
                    numpreguntasbien = Integer.parseInt(numpreguntabien) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+numpreguntasbien).apply();

                    Intent pantalla = new Intent(Pregunta149.this, Bien.class);
                    startActivity(pantalla); }
                else{

                    // The same read, default, increment and store pattern as for bien, on the mal
                    // key; the two totals are kept as separate strings.
                    String numpreguntamal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numpreguntasmal = 0;
                    if(numpreguntamal==""){numpreguntamal="0";}
                    numpreguntasmal = Integer.parseInt(numpreguntamal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+numpreguntasmal).apply();

                    Intent pantalla = new Intent(Pregunta149.this, Mal.class);
                    startActivity(pantalla); }

            }
        });

        // Same flow as boton1, testing respuesta2, which is also 0.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                //Enviar al mensaje respectivo
                String numpreguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numpregunta = 0;
                if(numpreguntaactual==""){numpreguntaactual="0";}
                numpregunta = Integer.parseInt(numpreguntaactual) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numpregunta).apply();

                if (respuesta2 == 1) {

                    String numpreguntabien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numpreguntasbien = 0;
                    if(numpreguntabien==""){numpreguntabien="0";}
                    numpreguntasbien = Integer.parseInt(numpreguntabien) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+numpreguntasbien).apply();

                    Intent pantalla = new Intent(Pregunta149.this, Bien.class);
                    startActivity(pantalla); }
                else{

                    String numpreguntamal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numpreguntasmal = 0;
                    if(numpreguntamal==""){numpreguntamal="0";}
                    numpreguntasmal = Integer.parseInt(numpreguntamal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+numpreguntasmal).apply();
                    Intent pantalla = new Intent(Pregunta149.this, Mal.class);
                    startActivity(pantalla); }

            }
        });

        // Same flow, testing respuesta3, which is also 0.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                //Enviar al mensaje respectivo
                String numpreguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numpregunta = 0;
                if(numpreguntaactual==""){numpreguntaactual="0";}
                numpregunta = Integer.parseInt(numpreguntaactual) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numpregunta).apply();

                if (respuesta3 == 1) {

                    String numpreguntabien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numpreguntasbien = 0;
                    if(numpreguntabien==""){numpreguntabien="0";}
                    numpreguntasbien = Integer.parseInt(numpreguntabien) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+numpreguntasbien).apply();

                    Intent pantalla = new Intent(Pregunta149.this, Bien.class);
                    startActivity(pantalla); }
                else{

                    String numpreguntamal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numpreguntasmal = 0;
                    if(numpreguntamal==""){numpreguntamal="0";}
                    numpreguntasmal = Integer.parseInt(numpreguntamal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+numpreguntasmal).apply();
                    Intent pantalla = new Intent(Pregunta149.this, Mal.class);
                    startActivity(pantalla); }

            }
        });

        // respuesta4 is the only flag set to 1, so this is the listener that increments bien and
        // opens Bien.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                //Enviar al mensaje respectivo
                String numpreguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numpregunta = 0;
                if(numpreguntaactual==""){numpreguntaactual="0";}
                numpregunta = Integer.parseInt(numpreguntaactual) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numpregunta).apply();

                if (respuesta4 == 1){

                    String numpreguntabien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numpreguntasbien = 0;
                    if(numpreguntabien==""){numpreguntabien="0";}
                    numpreguntasbien = Integer.parseInt(numpreguntabien) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+numpreguntasbien).apply();

                    Intent pantalla = new Intent(Pregunta149.this, Bien.class);
                    startActivity(pantalla); }
                else{

                    String numpreguntamal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numpreguntasmal = 0;
                    if(numpreguntamal==""){numpreguntamal="0";}
                    numpreguntasmal = Integer.parseInt(numpreguntamal) + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+numpreguntasmal).apply();
                    Intent pantalla = new Intent(Pregunta149.this, Mal.class);
                    startActivity(pantalla); }

            }
        });

        //Inicializar Google AdMob
        MobileAds.initialize(this, getString(R.string.appID));

        // The banner is requested after MobileAds is initialized with the app ID string; the
        // request adds no targeting options.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the ad view above its siblings in the same parent, so the question views cannot
        // cover it.
        mAdView.bringToFront();


    }

    /**
     * The empty body swallows the back key, so the player can leave only through an answer or the
     * time-up button.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Single-answer gate shared by all five click listeners. It returns true only on its first
     * call, marks the question answered and stops the countdown so that onFinish cannot restyle
     * the buttons afterward.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Cancelling also stops onTick from rewriting the title once a result screen has been
        // started.
        temporizador.cancel();
        return true;
    }

    /**
     * Stops the timer when the activity is destroyed, so no tick or finish callback touches its
     * views afterward. Cancelling a timer that is already cancelled or finished does nothing more.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }

}
