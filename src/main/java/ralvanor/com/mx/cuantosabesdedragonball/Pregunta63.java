/*
 * Presents a single timed multiple-choice question where the fourth button is right, since
 * respuesta4 is the only answer flag equal to 1. A 31-second countdown keeps the title showing the
 * question number and the remaining seconds. When time runs out, the countdown turns button 1 into
 * a timeout exit that is always scored as wrong. Each click path goes through responder() so that
 * only one answer is scored. The handlers then raise the preguntaactual counter and either bien or
 * mal in default SharedPreferences before opening Bien or Mal. A banner ad is loaded at the end of
 * onCreate.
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
 * One activity instance per showing of this question: respondida and the countdown belong to it,
 * while the running totals live in preferences and outlast it.
 */
public class Pregunta63 extends AppCompatActivity {
    /**
     * Set and started in onCreate, then cancelled on the first answer by responder() and once more
     * in onDestroy.
     */
    CountDownTimer temporizador;
    /**
     * Becomes true on the first call to responder(), after which all click handlers return
     * immediately.
     */
    boolean respondida = false;
    private AdView mAdView;

    TextView t1;
    TextView t2;

    /**
     * Answer key: only respuesta4 is 1, so button 4 is scored on bien and buttons 1 to 3 on mal.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 1;

    /**
     * Overridden with an empty body and no call to super, so pressing back leaves the player on
     * this question.
     */
    @Override
    public void onBackPressed(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta63);

        Typeface type1 = Typeface.createFromAsset(this.getAssets(),"fonts/lato1.ttf");
        Typeface type2 = Typeface.createFromAsset(this.getAssets(),"fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        // The second typeface loaded above is applied to both text views.
        t1.setTypeface(type2);
        t2.setTypeface(type2);


        // Counts down 31000 ms with a tick each 1000 ms. Whole seconds come from dividing the
        // remaining time by 1000, and onFinish follows the last tick.
        temporizador = new CountDownTimer(31000, 1000) {

            // Resolved when the anonymous timer is built, after setContentView has run, so it is
            // the view t1 also holds.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                int cp;
                // Read again on each tick, so the title follows whatever count of answered
                // questions is stored.
                String pactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // One is added for display: a stored "62" makes the title show question 63, and
                // the else branch shows question 1.
                if (pactual != ""){
                    cp = 1 + Integer.parseInt(pactual);
                }else{
                    cp = 1;
                }

                // The title reads like "<titulopregunta> 63 | <tiempo>: 5". With 5400 ms
                // remaining, truncating division shows 5.
                titulop.setText(getString(R.string.titulopregunta)+" "+cp+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }

            // After the time runs out, buttons 2 to 4 are hidden so they can no longer be pressed.
            // Button 1 is restyled with the wrong-answer icon, the redondeado4 background, white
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

                // Overwrites button 1's answer listener, so from now on tapping it records a miss
                // instead of checking respuesta1.
                btiempo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No answer has gone through yet when the timer expires, so the first tap
                        // proceeds; repeated taps stop here.
                        if (!responder()) return;
                        int cp;
                        // Moves the shared question counter forward by one, as an answer would, so
                        // the next screen's number still advances after a timeout.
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
                        // mal goes up by one, for example "2" becomes "3", and Mal opens; bien is
                        // left as it is.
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


        // onFinish looks up the same four buttons. The listener set on button 1 below is replaced
        // only if the countdown completes.
        Button btn1 = findViewById(R.id.boton1);
        Button btn2 = findViewById(R.id.boton2);
        Button btn3 = findViewById(R.id.boton3);
        Button btn4 = findViewById(R.id.boton4);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call comes before any preference work in every handler: it marks the
                // question answered and cancels the timer so the timeout styling cannot follow a
                // real answer.
                if (!responder()) return;
                int cp;
                // The question counter is raised before correctness is checked, so it counts every
                // answered question: a stored "62" becomes "63". Integer.parseInt throws
                // NumberFormatException on non-numeric text.
                String pactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (pactual != ""){
                    cp = Integer.parseInt(pactual);
                } else{
                    cp = 0;
                }
                cp = cp + 1;
                // apply() updates the in-memory preferences immediately and saves to disk later,
                // so the screen opened next reads the raised value.
                SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                settings.putString("preguntaactual", cp + "");
                settings.apply();

                // respuesta1 is 0 for this question, so a tap on button 1 takes the else branch
                // below.
                if(respuesta1== 1){

                    int ab;
                    // Read, parse, add one and store on the bien key, for example "12" becomes
                    // "13", before Bien opens.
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
                    Intent intent = new Intent(Pregunta63.this, Bien.class);
                    startActivity(intent);
                }else {
                    // Counts the miss on mal and opens Mal, which is the outcome for button 1
                    // here.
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

                    Intent intent = new Intent(Pregunta63.this, Mal.class);
                    startActivity(intent);
                }

            }
        });
        // Button 2 repeats the same steps with respuesta2. Being 0, the flag sends the tap to mal
        // and to the Mal screen.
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
                    Intent intent = new Intent(Pregunta63.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta63.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Button 3 tests respuesta3, which is also 0, so the question counter and mal both rise by
        // one.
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
                    Intent intent = new Intent(Pregunta63.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta63.this, Mal.class);
                    startActivity(intent);
                }

            }
        });
        // Button 4 checks respuesta4, the single flag set to 1, so this is the handler that
        // reaches the bien branch.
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

                // Taken for this question: bien increases and the Bien screen is started.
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
                    Intent intent = new Intent(Pregunta63.this, Bien.class);
                    startActivity(intent);
                }else {
                    int am;
                    // Reached only if respuesta4 is changed from 1, in which case button 4 would
                    // be counted on mal.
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

                    Intent intent = new Intent(Pregunta63.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Starts the mobile ads SDK with the app ID from string resources before the banner view
        // requests an ad.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Brings the banner in front of its siblings so the question layout does not cover it.
        mAdView.bringToFront();
    }

    /**
     * The first caller gets true after respondida is set and the countdown is cancelled, which
     * prevents further ticks and the timeout. Any later caller gets false, so only one outcome is
     * recorded per showing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels the countdown on teardown, including when no answer was given, so ticks and onFinish
     * stop updating this screen's views.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
