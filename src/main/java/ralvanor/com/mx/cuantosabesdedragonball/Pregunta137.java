/*
 * Shows one timed question with four choices and records the outcome in the app's default
 * SharedPreferences, with "preguntaactual" holding answered questions and "bien" and "mal" holding
 * right and wrong counts, all as decimal strings. A 31-second CountDownTimer, started in onCreate,
 * refreshes the title each second with the upcoming question number and the time left. Each answer
 * button first calls responder(), which accepts only the first answer and stops the timer. The
 * handler then bumps the question counter and either the right or wrong counter and opens Bien or
 * Mal. When time runs out, onFinish leaves a single timeout button that logs a miss, and a banner
 * ad is loaded at the end of onCreate.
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

public class Pregunta137 extends AppCompatActivity {
    /**
     * Assigned once in onCreate. Only the ad calls at the end of onCreate use it.
     */
    private AdView mAdView;
    /**
     * Title and second text view, both set to the lato2 font. The countdown writes into the same
     * texto1 view.
     */
    TextView t1, t2;
    /**
     * A value of 1 marks an option as correct. Only the first option carries it, so the other
     * three taps are counted as wrong.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;
    /**
     * Cancelled both in responder() and in onDestroy, so callbacks stop once an answer is given or
     * the activity is destroyed.
     */
    CountDownTimer timer;
    /**
     * Set to true by the first successful responder() call and never cleared, so one instance of
     * this screen handles a single answer. Everything that touches it runs on the main thread.
     */
    boolean respondida = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById, including the timer's field initializer, which runs as
        // soon as the anonymous timer is created.
        setContentView(R.layout.pregunta137);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface face2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");
        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);
        t1.setTypeface(face2);
        t2.setTypeface(face2);
        // A 31000 ms span polled every 1000 ms. The timer starts before the buttons get listeners,
        // which is fine because no callback can run until onCreate has returned.
        timer = new CountDownTimer(31000, 1000){
            TextView tituloPregunta = findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished) {
                // The displayed number is the stored count plus one. For example, "11" answered
                // shows question 12. parseInt throws on a stored value that is not a number.
                String n = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("preguntaactual", "");
                int n2;
                if(n != ""){
                    n2=Integer.parseInt(n);
                    n2 = n2 + 1;
                } else {
                    n2 = 1;
                }
                // millisUntilFinished / 1000 is integer division, so 30999 ms displays 30 and 2999
                // ms displays 2.
                tituloPregunta.setText(getString(R.string.titulopregunta) + " " + n2 + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }
            @Override
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is still false after a timeout, so this first tap goes through
                        // and repeats are ignored.
                        if (!responder()) return;
                        String n3 = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("preguntaactual", "");
                        int n4;
                        if(n3 != ""){
                            n4=Integer.parseInt(n3);
                            n4 = n4 + 1;
                        } else {
                            n4 = 1;
                        }
                        // Advancing the counter here keeps the numbering aligned with answered
                        // questions, so a timed-out question still counts as played.
                        PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("preguntaactual", "" + n4).apply();
                        String s = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("mal", "");
                        int n2;
                        if(s != ""){
                            n2=Integer.parseInt(s);
                            n2 = n2 + 1;
                        } else {
                            n2 = 1;
                        }
                        // Only "mal" grows on a timeout; the right-answer count is not touched.
                        PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("mal", "" + n2).apply();
                        Intent intent = new Intent(Pregunta137.this.getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();
        // The same buttons that onFinish fetches again by id, so its changes land on these views.
        final Button boton1 = findViewById(R.id.boton1);
        final Button boton2 = findViewById(R.id.boton2);
        final Button boton3 = findViewById(R.id.boton3);
        final Button boton4 = findViewById(R.id.boton4);
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identical across the four handlers except for the respuesta field tested.
                if (!responder()) return;
                String n3 = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("preguntaactual", "");
                int n4;
                if(n3 != ""){
                    n4=Integer.parseInt(n3);
                    n4 = n4 + 1;
                } else {
                    n4 = 1;
                }
                // Raising the counter first means both outcomes leave it one higher. Repeated taps
                // after the first are ignored.
                PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("preguntaactual", "" + n4).apply();
                // respuesta1 holds 1 and no code changes it, so this button leads to Bien. For
                // example, a "bien" of "3" becomes "4".
                if(respuesta1 == 1){
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("bien", "");
                    int n;
                    if(s != ""){
                        n=Integer.parseInt(s);
                        n = n + 1;
                    } else {
                        n = 1;
                    }
                    // apply() updates the in-memory preferences immediately and saves to disk
                    // afterwards, so Bien already reads the new value.
                    PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("bien", "" + n).apply();
                    Intent intent =  new Intent(Pregunta137.this, Bien.class);
                    startActivity(intent);
                }else{
                    // Same increment as the Bien branch, but on the miss counter; taken only when
                    // the tested field is not 1.
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("mal", "");
                    int n2;
                    if(s != ""){
                        n2=Integer.parseInt(s);
                        n2 = n2 + 1;
                    } else {
                        n2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("mal", "" + n2).apply();
                    Intent intent =  new Intent(Pregunta137.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta2 is 0, so this choice is always scored as wrong.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String n3 = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("preguntaactual", "");
                int n4;
                if(n3 != ""){
                    n4=Integer.parseInt(n3);
                    n4 = n4 + 1;
                } else {
                    n4 = 1;
                }
                PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("preguntaactual", "" + n4).apply();
                // The test is for exactly 1; any other value lands in the else branch.
                if(respuesta2 == 1){
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("bien", "");
                    int n;
                    if(s != ""){
                        n=Integer.parseInt(s);
                        n = n + 1;
                    } else {
                        n = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("bien", "" + n).apply();
                    Intent intent =  new Intent(Pregunta137.this, Bien.class);
                    startActivity(intent);
                }else{
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("mal", "");
                    int n2;
                    if(s != ""){
                        n2=Integer.parseInt(s);
                        n2 = n2 + 1;
                    } else {
                        n2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("mal", "" + n2).apply();
                    Intent intent =  new Intent(Pregunta137.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta3 is 0, so this choice goes to Mal.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String n3 = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("preguntaactual", "");
                int n4;
                if(n3 != ""){
                    n4=Integer.parseInt(n3);
                    n4 = n4 + 1;
                } else {
                    n4 = 1;
                }
                PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("preguntaactual", "" + n4).apply();
                if(respuesta3 == 1){
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("bien", "");
                    int n;
                    if(s != ""){
                        n=Integer.parseInt(s);
                        n = n + 1;
                    } else {
                        n = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("bien", "" + n).apply();
                    Intent intent =  new Intent(Pregunta137.this, Bien.class);
                    startActivity(intent);
                }else{
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("mal", "");
                    int n2;
                    if(s != ""){
                        n2=Integer.parseInt(s);
                        n2 = n2 + 1;
                    } else {
                        n2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("mal", "" + n2).apply();
                    Intent intent =  new Intent(Pregunta137.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta4 is 0, so this choice goes to Mal.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String n3 = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("preguntaactual", "");
                int n4;
                if(n3 != ""){
                    n4=Integer.parseInt(n3);
                    n4 = n4 + 1;
                } else {
                    n4 = 1;
                }
                PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("preguntaactual", "" + n4).apply();
                if(respuesta4 == 1){
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("bien", "");
                    int n;
                    if(s != ""){
                        n=Integer.parseInt(s);
                        n = n + 1;
                    } else {
                        n = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("bien", "" + n).apply();
                    Intent intent =  new Intent(Pregunta137.this, Bien.class);
                    startActivity(intent);
                }else{
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).getString("mal", "");
                    int n2;
                    if(s != ""){
                        n2=Integer.parseInt(s);
                        n2 = n2 + 1;
                    } else {
                        n2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta137.this.getApplicationContext()).edit().putString("mal", "" + n2).apply();
                    Intent intent =  new Intent(Pregunta137.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // The ad request is sent without blocking, and bringToFront keeps the banner above sibling
        // views that overlap it in its parent.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }
    /**
     * Overriding Back with an empty body keeps the player on the question until it is answered or
     * times out.
     */
    @Override
    public void onBackPressed(){}

    /**
     * Only the first call returns true, and it stops the timer at the same moment so the timeout
     * layout cannot appear after an answer. Every handler returns early on false, so quick
     * repeated taps add nothing to the counters.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        timer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here ensures no tick or onFinish runs against the views of an activity that
        // has already been destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
