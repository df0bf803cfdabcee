/*
 * Shows one timed multiple-choice question whose correct option is the first button, because
 * respuesta1 is the only answer flag set to 1. onCreate applies the font and starts a 31-second
 * countdown that rewrites the title with the question number and the seconds left. It then wires
 * the four answer buttons and loads a banner ad. Every click handler first calls responder(),
 * which lets only the first answer count and stops the timer. The handlers then update counters
 * kept as strings in default SharedPreferences: preguntaactual rises on each answer, and bien or
 * mal rises before the Bien or Mal screen opens.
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

/**
 * Each instance handles one showing of the question, so respondida and the timer last only as long
 * as the activity, while the score counters persist in preferences across screens.
 */
public class Pregunta62 extends AppCompatActivity {
    /**
     * Assigned and started in onCreate, then cancelled by responder() on the first answer and
     * again in onDestroy.
     */
    CountDownTimer temporizador;
    /**
     * Single-answer guard: false until responder() first runs, after which every click handler
     * returns early.
     */
    boolean respondida = false;
    private AdView mAdView;

    TextView t1;
    TextView t2;

    /**
     * Answer key: a button counts as correct when its flag equals 1. Only respuesta1 is 1 here, so
     * button 1 adds to bien and buttons 2 to 4 add to mal.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    /**
     * The body is empty and super.onBackPressed() is not called, so the back key does nothing
     * while this question is shown.
     */
    @Override
    public void onBackPressed(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta62);

        Typeface type1 = Typeface.createFromAsset(this.getAssets(),"fonts/lato1.ttf");
        Typeface type2 = Typeface.createFromAsset(this.getAssets(),"fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        // Both text views get the second typeface loaded above.
        t1.setTypeface(type2);
        t2.setTypeface(type2);


        // The timer runs 31000 ms and ticks every 1000 ms. onTick divides the remaining
        // milliseconds by 1000, so the title counts down in whole seconds until onFinish runs.
        temporizador = new CountDownTimer(31000, 1000) {

            // Looked up when the timer object is built, which happens after setContentView, so it
            // is the same view as t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                int cp;
                // The stored counter holds the number of questions already answered, and it is
                // re-read on every tick rather than cached.
                String pactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // The displayed number is one more than the stored count: a stored "61" is shown
                // as question 62, and the else branch shows 1.
                if (pactual != ""){
                    cp = 1 + Integer.parseInt(pactual);
                }else{
                    cp = 1;
                }

                // Builds text like "<titulopregunta> 62 | <tiempo>: 17". Integer division
                // truncates, so 17999 ms left shows 17.
                titulop.setText(getString(R.string.titulopregunta)+" "+cp+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }

            // On timeout, button 1 becomes the only way out. Buttons 2 to 4 are hidden so no late
            // answer can be picked, and button 1 gets the wrong-answer icon, background, white
            // text and the tiempo2 string.
            public void onFinish() {

                Button btiempo = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);

                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);

                btiempo.setText(getString(R.string.tiempo2));
                btiempo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                btiempo.setBackgroundResource(R.drawable.redondeado4);
                btiempo.setTextColor(Color.parseColor("#ffffff"));

                // Replaces the answer listener given to button 1 in onCreate. After the timeout a
                // tap there is scored as wrong, even though button 1 is this question's correct
                // answer.
                btiempo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // responder() has not run when time runs out, so the first tap passes
                        // here; a second tap returns before anything is counted again.
                        if (!responder()) return;
                        int cp;
                        // Advances the same preguntaactual counter the answer buttons use, so a
                        // timeout still moves the quiz on by one question.
                        String pactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if (pactual != ""){
                            cp = Integer.parseInt(pactual);
                        } else{
                            cp = 0;
                        }
                        cp = cp + 1;
                        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        settings.putString("preguntaactual", cp + "");
                        settings.apply();

                        int am;
                        // Adds one to mal, for example a stored "4" becomes "5", then opens Mal.
                        // Nothing is added to bien on this path.
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if (mal != ""){
                            am = Integer.parseInt(mal);
                        }else {
                            am = 0;
                        }
                        am = am + 1;

                        SharedPreferences.Editor settings2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        settings2.putString( "mal", am+"");
                        settings2.apply();

                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);

                    }
                });
            }
        }.start();


        // These are the same views onFinish looks up. Button 1's listener set below stays in place
        // only until the timer finishes.
        Button btn1 = findViewById(R.id.boton1);
        Button btn2 = findViewById(R.id.boton2);
        Button btn3 = findViewById(R.id.boton3);
        Button btn4 = findViewById(R.id.boton4);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // responder() sets respondida and cancels the timer before any preference is
                // touched, so onFinish cannot later restyle the buttons of an answered question.
                if (!responder()) return;
                int cp;
                // preguntaactual is raised before the answer is checked, so it counts answered
                // questions right or wrong: a stored "61" becomes "62". Integer.parseInt throws
                // NumberFormatException if the stored text is not a number.
                String pactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (pactual != ""){
                    cp = Integer.parseInt(pactual);
                } else{
                    cp = 0;
                }
                cp = cp + 1;
                // apply() writes to disk in the background, but the in-memory preferences hold the
                // new value at once, so the next question's title already reads from it.
                SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                settings.putString("preguntaactual", cp + "");
                settings.apply();

                // Taken here because respuesta1 is 1: bien rises by one and the Bien screen opens.
                if(respuesta1== 1){

                    int ab;
                    // The same read, parse, add-one and store steps as the question counter,
                    // applied to the bien key; a stored "9" becomes "10".
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    if (bien != ""){
                        ab = Integer.parseInt(bien);
                    }else {
                        ab = 0;
                    }
                    ab = ab + 1;

                    SharedPreferences.Editor settings2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    settings2.putString( "bien", ab+"");
                    settings2.apply();
                    Intent intent = new Intent(Pregunta62.this, Bien.class);
                    startActivity(intent);
                }else {
                    // Reached only if respuesta1 is not 1. It counts the tap on mal and opens Mal
                    // instead.
                    int am;
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    if (mal != ""){
                        am = Integer.parseInt(mal);
                    }else {
                        am = 0;
                    }
                    am = am + 1;

                    SharedPreferences.Editor settings2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    settings2.putString( "mal", am+"");
                    settings2.apply();

                    Intent intent = new Intent(Pregunta62.this, Mal.class);
                    startActivity(intent);
                }

            }
        });
        // Button 2 follows button 1's steps but tests respuesta2. That flag is 0 here, so a tap
        // raises preguntaactual and mal and opens Mal.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                int cp;
                String pactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (pactual != ""){
                    cp = Integer.parseInt(pactual);
                } else{
                    cp = 0;
                }
                cp = cp + 1;
                SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                settings.putString("preguntaactual", cp + "");
                settings.apply();

                if(respuesta2== 1){

                    int ab;
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bien != ""){
                        ab = Integer.parseInt(bien);
                    }else {
                        ab = 0;
                    }
                    ab = ab + 1;

                    SharedPreferences.Editor settings2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    settings2.putString( "bien", ab+"");
                    settings2.apply();
                    Intent intent = new Intent(Pregunta62.this, Bien.class);
                    startActivity(intent);
                }else {
                    int am;
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    if (mal != ""){
                        am = Integer.parseInt(mal);
                    }else {
                        am = 0;
                    }
                    am = am + 1;

                    SharedPreferences.Editor settings2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    settings2.putString( "mal", am+"");
                    settings2.apply();

                    Intent intent = new Intent(Pregunta62.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Button 3 tests respuesta3, also 0, so a tap is scored on mal after advancing the
        // question counter.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                int cp;
                String pactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (pactual != ""){
                    cp = Integer.parseInt(pactual);
                } else{
                    cp = 0;
                }
                cp = cp + 1;
                SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                settings.putString("preguntaactual", cp + "");
                settings.apply();

                if(respuesta3 == 1){

                    int ab;
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    if (bien != ""){
                        ab = Integer.parseInt(bien);
                    }else {
                        ab = 0;
                    }
                    ab = ab + 1;

                    SharedPreferences.Editor settings2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    settings2.putString( "bien", ab+"");
                    settings2.apply();
                    Intent intent = new Intent(Pregunta62.this, Bien.class);
                    startActivity(intent);
                }else {
                    int am;
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    if (mal != ""){
                        am = Integer.parseInt(mal);
                    }else {
                        am = 0;
                    }
                    am = am + 1;

                    SharedPreferences.Editor settings2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    settings2.putString( "mal", am+"");
                    settings2.apply();

                    Intent intent = new Intent(Pregunta62.this, Mal.class);
                    startActivity(intent);
                }

            }
        });
        // Button 4 checks respuesta4, which is 0 as well, leaving button 1 as the only choice that
        // adds to bien on this screen.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                int cp;
                String pactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (pactual != ""){
                    cp = Integer.parseInt(pactual);
                } else{
                    cp = 0;
                }
                cp = cp + 1;
                SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                settings.putString("preguntaactual", cp + "");
                settings.apply();

                if(respuesta4== 1){

                    int ab;
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");

                    if (bien != ""){
                        ab = Integer.parseInt(bien);
                    }else {
                        ab = 0;
                    }
                    ab = ab + 1;

                    SharedPreferences.Editor settings2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    settings2.putString( "bien", ab+"");
                    settings2.apply();
                    Intent intent = new Intent(Pregunta62.this, Bien.class);
                    startActivity(intent);
                }else {
                    int am;
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");

                    if (mal != ""){
                        am = Integer.parseInt(mal);
                    }else {
                        am = 0;
                    }
                    am = am + 1;

                    SharedPreferences.Editor settings2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    settings2.putString( "mal", am+"");
                    settings2.apply();

                    Intent intent = new Intent(Pregunta62.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Initializes the mobile ads SDK with the app ID string resource before the banner in this
        // layout requests an ad.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Moves the banner above its sibling views in the same parent so other layout content does
        // not draw over it.
        mAdView.bringToFront();

    }

    /**
     * The first call flips respondida, stops the countdown so onTick and onFinish no longer run,
     * and returns true. Every later call returns false and changes nothing, so double taps are
     * ignored.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Stops the countdown when the activity goes away, which also covers leaving without any
     * answer, so later ticks or the timeout do not touch this screen's views.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
