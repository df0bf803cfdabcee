/*
 * Runs a quiz question on a 31-second countdown, offering four buttons of which only the third is
 * flagged correct by the respuesta fields. Results live in the default SharedPreferences as
 * strings: "preguntaactual" counts questions passed, while "bien" and "mal" count right and wrong
 * answers. Every path that ends the question, an answer press or the single button left after
 * timeout, first calls responder() so only one answer is scored and the timer stops, then
 * increments the counter, updates one tally and starts Bien or Mal. onDestroy cancels the timer,
 * and the back key is ignored.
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

public class Pregunta50 extends AppCompatActivity {
    /**
     * Field rather than local so responder() and onDestroy() can stop it.
     */
    CountDownTimer cuentaatras;
    /**
     * Flips to true on the first accepted answer and stays true, turning every later press into a
     * no-op.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1,t2;
    /**
     * One flag per button; a flag of 1 marks the correct answer, so only the third button scores
     * as right here.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 1;
    int respuesta4 = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta50);
        Typeface lato1 = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        // 31000 ms total with a 1000 ms interval; the title shows millisUntilFinished/1000
        // truncated, so 30999 ms reads as 30 and the last ticks count down toward 0 before
        // onFinish.
        cuentaatras = new CountDownTimer(31000, 1000) {
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // Derives the displayed question number from the stored counter without writing
                // it: "49" stored shows 50, an absent key falls to the "" default branch and shows
                // 1.
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeropregunta = 0;
                if(preguntaactual != ""){
                    numeropregunta = Integer.parseInt(preguntaactual);
                    numeropregunta++;
                }else{
                    numeropregunta++;
                }
                titulop.setText(getString(R.string.titulopregunta) + " " + numeropregunta + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished/1000);
            }
            // Reached only if no answer cancelled the timer; it leaves the first button alone on
            // screen, relabelled and restyled as a wrong answer, and scores nothing until it is
            // pressed.
            public void onFinish() {
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides the first button's original listener, so after timeout that button
                // records a miss even on a question where it would be correct.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No answer has passed responder() yet after a timeout, so this press is
                        // accepted; a second press is rejected by the same guard.
                        if (!responder()) return;
                        String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        int numeropregunta = 0;
                        if(preguntaactual != ""){
                            numeropregunta = Integer.parseInt(preguntaactual);
                            numeropregunta++;
                        }else{
                            numeropregunta++;
                        }
                        // The counter is saved before the tally so the next question reads the
                        // advanced value; reads through the same preferences see an applied value
                        // immediately, even before it reaches disk.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numeropregunta).apply();
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int malnumero = 0;
                        if(mal != ""){
                            malnumero = Integer.parseInt(mal);
                            malnumero++;
                        }else{
                            malnumero++;
                        }
                        // Wrong tally follows the same pattern: absent key becomes 1, "5" becomes
                        // 6.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malnumero).apply();
                        // Shows the wrong-answer screen once the counter and tally updates are
                        // queued.
                        Intent myIntent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(myIntent);
                    }
                });
            }
        }.start();

        Button btnRespuesta1 = findViewById(R.id.boton1);
        Button btnRespuesta2 = findViewById(R.id.boton2);
        Button btnRespuesta3 = findViewById(R.id.boton3);
        Button btnRespuesta4 = findViewById(R.id.boton4);

        // All four answer listeners share this sequence and differ only in which respuesta flag
        // they test.
        btnRespuesta1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard and timer cancel come before any preference change, so a press racing the
                // timeout cannot score the question twice or let onFinish swap the buttons
                // afterwards.
                if (!responder()) return;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeropregunta = 0;
                if(preguntaactual != ""){
                    numeropregunta = Integer.parseInt(preguntaactual);
                    numeropregunta++;
                }else{
                    numeropregunta++;
                }
                // Counter increments regardless of whether the chosen answer is right.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numeropregunta).apply();
                // respuesta1 is 0, so a press on the first button falls to the else branch and
                // counts as wrong.
                if(respuesta1 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienp = 0;
                    if(bien != ""){
                        bienp = Integer.parseInt(bien);
                        bienp++;
                    }else{
                        bienp++;
                    }
                    // Correct tally: no "bien" key yields 1, a stored "12" yields 13.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienp).apply();
                    Intent myIntent = new Intent(Pregunta50.this, Bien.class);
                    startActivity(myIntent);
                }else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malnumero = 0;
                    if(mal != ""){
                        malnumero = Integer.parseInt(mal);
                        malnumero++;
                    }else{
                        malnumero++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malnumero).apply();
                    Intent myIntent = new Intent(Pregunta50.this, Mal.class);
                    startActivity(myIntent);
                }
            }
        });

        // Scored by respuesta2, which is 0, so this button also records a wrong answer.
        btnRespuesta2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeropregunta = 0;
                if(preguntaactual != ""){
                    numeropregunta = Integer.parseInt(preguntaactual);
                    numeropregunta++;
                }else{
                    numeropregunta++;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numeropregunta).apply();
                if(respuesta2 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienp = 0;
                    if(bien != ""){
                        bienp = Integer.parseInt(bien);
                        bienp++;
                    }else{
                        bienp++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienp).apply();
                    Intent myIntent = new Intent(Pregunta50.this, Bien.class);
                    startActivity(myIntent);
                }else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malnumero = 0;
                    if(mal != ""){
                        malnumero = Integer.parseInt(mal);
                        malnumero++;
                    }else{
                        malnumero++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malnumero).apply();
                    Intent myIntent = new Intent(Pregunta50.this, Mal.class);
                    startActivity(myIntent);
                }
            }
        });

        // The one button whose flag is 1; pressing it adds to "bien" and opens Bien.
        btnRespuesta3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeropregunta = 0;
                if(preguntaactual != ""){
                    numeropregunta = Integer.parseInt(preguntaactual);
                    numeropregunta++;
                }else{
                    numeropregunta++;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numeropregunta).apply();
                // respuesta3 is 1 and nothing reassigns it, so this branch is the correct path.
                if(respuesta3 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienp = 0;
                    if(bien != ""){
                        bienp = Integer.parseInt(bien);
                        bienp++;
                    }else{
                        bienp++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienp).apply();
                    Intent myIntent = new Intent(Pregunta50.this, Bien.class);
                    startActivity(myIntent);
                }else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malnumero = 0;
                    if(mal != ""){
                        malnumero = Integer.parseInt(mal);
                        malnumero++;
                    }else{
                        malnumero++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malnumero).apply();
                    Intent myIntent = new Intent(Pregunta50.this, Mal.class);
                    startActivity(myIntent);
                }
            }
        });

        // Scored by respuesta4, set to 0, so pressing it adds to "mal" and opens Mal.
        btnRespuesta4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeropregunta = 0;
                if(preguntaactual != ""){
                    numeropregunta = Integer.parseInt(preguntaactual);
                    numeropregunta++;
                }else{
                    numeropregunta++;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numeropregunta).apply();
                if(respuesta4 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienp = 0;
                    if(bien != ""){
                        bienp = Integer.parseInt(bien);
                        bienp++;
                    }else{
                        bienp++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienp).apply();
                    Intent myIntent = new Intent(Pregunta50.this, Bien.class);
                    startActivity(myIntent);
                }else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malnumero = 0;
                    if(mal != ""){
                        malnumero = Integer.parseInt(mal);
                        malnumero++;
                    }else{
                        malnumero++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malnumero).apply();
                    Intent myIntent = new Intent(Pregunta50.this, Mal.class);
                    startActivity(myIntent);
                }
            }
        });

        // Starts the Mobile Ads SDK with the appID string resource ahead of the banner request.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Puts the banner on top of overlapping siblings so other views in the layout do not cover
        // it.
        mAdView.bringToFront();
    }

    /**
     * An empty override swallows the back key, keeping the player on this question until an answer
     * or the timeout button is pressed.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * First caller wins: sets respondida, cancels the countdown and returns true; every later
     * caller gets false and does nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        cuentaatras.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown on teardown so onTick and onFinish do not keep running against
        // views of a destroyed activity.
        cuentaatras.cancel();
        super.onDestroy();
    }
}
