/*
 * Shows one timed four-button quiz question and stores the outcome in the default shared
 * preferences. onCreate starts a countdown that rewrites the title every second, sets the four
 * answer listeners, and loads a banner ad. responder lets only the first tap through and stops the
 * timer. Each handler then raises "preguntaactual", adds one to "bien" or "mal" according to the
 * tapped button's respuesta flag, and opens Bien or Mal. When the countdown ends unanswered, the
 * first button turns into a time-out notice, and tapping it records a miss.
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

public class Pregunta146 extends AppCompatActivity {
    /**
     * Countdown built in onCreate; responder and onDestroy cancel it, so its callbacks stop after
     * an answer or once the screen is destroyed.
     */
    CountDownTimer temporizador;
    /**
     * Turned on by the first accepted tap and never cleared, so each instance of this screen
     * records one result at most.
     */
    boolean respondida = false;

    // Back navigation is disabled while a question is shown
    @Override
    public void onBackPressed() {

    }

    TextView t1, t2;
    private AdView mAdView;

    /**
     * Exactly one flag is 1 and marks the correct button; here it is the fourth, so only boton4's
     * handler reaches the "bien" branch.
     */
    int respuesta1=0;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before the findViewById calls that follow, or they would return
        // null.
        setContentView(R.layout.pregunta146);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(tf2);
        t2.setTypeface(tf2);

        // Runs 31000 ms with a tick every 1000 ms and starts at once; it is stored so that
        // responder and onDestroy can cancel it.
        temporizador = new CountDownTimer(31000,1000){
            // Found when the timer object is created, after setContentView, so it refers to the
            // same title view as t1.
            TextView titulop= findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                // The preference holds the number of questions already finished, so the title
                // shows one more: a stored "9" is shown as question 10.
                String preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int tem = 0;

                // An absent key returns the empty default and goes to the else branch, numbering
                // the first question 1.
                if(preguntatem != "") {
                    tem = Integer.parseInt(preguntatem);
                    tem++;
                }else{
                    tem = 1;
                }

                // Integer division drops the fraction of the remaining time, so 7900 ms is shown
                // as 7 seconds.
                titulop.setText(getString(R.string.titulopregunta)+" " + tem + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished/1000);
            }

            // Time is up: only the first button stays, marked as a wrong answer
            public void onFinish() {
                // The button variables from onCreate are not in scope inside the timer, so the
                // buttons are looked up again.
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // Hiding the other three buttons leaves the time-out notice as the only thing to
                // tap.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // boton1 becomes the time-out notice with the wrong-answer icon and background,
                // whatever answer it showed before.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // Overrides boton1's answer listener, so after time-out the tap is always recorded
                // as a miss.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The finished timer never called responder, so the first tap here is
                        // accepted and any repeat tap returns early.
                        if (!responder()) return;
                        String preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int tem = 0;

                        if(preguntatem != "") {
                            tem = Integer.parseInt(preguntatem);
                            tem++;
                        }else{
                            tem = 1;
                        }

                        // The question counter advances before the miss is counted, in the same
                        // order as the answer handlers.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + tem).apply();

                        // The "mal" counter goes through the same steps: an absent key becomes 1,
                        // a stored "5" becomes 6.
                        preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        tem = 0;

                        if(preguntatem != "") {
                            tem = Integer.parseInt(preguntatem);
                            tem++;
                        }else{
                            tem = 1;
                        }

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + tem).apply();

                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();

        Button boton1= findViewById(R.id.boton1);
        Button boton2= findViewById(R.id.boton2);
        Button boton3= findViewById(R.id.boton3);
        Button boton4= findViewById(R.id.boton4);

        // The four answer listeners repeat one pattern and differ only in the respuesta flag they
        // test.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also cancels the countdown, so onFinish cannot replace the buttons after an
                // answer is taken.
                if (!responder()) return;
                String preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int tem = 0;

                if(preguntatem != "") {
                    tem = Integer.parseInt(preguntatem);
                    tem++;
                }else{
                    tem = 1;
                }

                // The counter advances whether or not the answer is right, so the next screen's
                // title shows the following number.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + tem).apply();

                // respuesta1 is 0 here, so boton1's tap always goes to the "mal" branch.
                if (respuesta1==1) {
                    String preguntatem2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int tem2 = 0;

                    if(preguntatem2 != "") {
                        tem2 = Integer.parseInt(preguntatem2);
                        tem2++;
                    }else{
                        tem2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + tem2).apply();

                    Intent intent = new Intent(Pregunta146.this, Bien.class);
                    startActivity(intent);

                }else {
                    // Wrong answer: "mal" is raised by one, or set to 1 if absent, before Mal
                    // opens.
                    preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    tem = 0;

                    if(preguntatem != "") {
                        tem = Integer.parseInt(preguntatem);
                        tem++;
                    }else{
                        tem = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + tem).apply();

                    Intent intent = new Intent(Pregunta146.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta2 is 0 in this class, so boton2 always counts a miss.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int tem = 0;

                if(preguntatem != "") {
                    tem = Integer.parseInt(preguntatem);
                    tem++;
                }else{
                    tem = 1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + tem).apply();

                if (respuesta2==1) {
                    String preguntatem2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int tem2 = 0;

                    if(preguntatem2 != "") {
                        tem2 = Integer.parseInt(preguntatem2);
                        tem2++;
                    }else{
                        tem2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + tem2).apply();

                    Intent intent = new Intent(Pregunta146.this, Bien.class);
                    startActivity(intent);

                }else {
                    preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    tem = 0;

                    if(preguntatem != "") {
                        tem = Integer.parseInt(preguntatem);
                        tem++;
                    }else{
                        tem = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + tem).apply();

                    Intent intent = new Intent(Pregunta146.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta3 is 0 in this class, so boton3 always counts a miss.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int tem = 0;

                if(preguntatem != "") {
                    tem = Integer.parseInt(preguntatem);
                    tem++;
                }else{
                    tem = 1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + tem).apply();

                if (respuesta3==1) {
                    String preguntatem2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int tem2 = 0;

                    if(preguntatem2 != "") {
                        tem2 = Integer.parseInt(preguntatem2);
                        tem2++;
                    }else{
                        tem2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + tem2).apply();

                    Intent intent = new Intent(Pregunta146.this, Bien.class);
                    startActivity(intent);

                }else {
                    preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    tem = 0;

                    if(preguntatem != "") {
                        tem = Integer.parseInt(preguntatem);
                        tem++;
                    }else{
                        tem = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + tem).apply();

                    Intent intent = new Intent(Pregunta146.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int tem = 0;

                if(preguntatem != "") {
                    tem = Integer.parseInt(preguntatem);
                    tem++;
                }else{
                    tem = 1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + tem).apply();

                // respuesta4 is 1 here, so this is the only answer path that raises "bien" and
                // opens Bien.
                if (respuesta4==1) {
                    // Counts correct answers under "bien": an absent key starts at 1, otherwise
                    // the stored value is raised by one.
                    String preguntatem2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int tem2 = 0;

                    if(preguntatem2 != "") {
                        tem2 = Integer.parseInt(preguntatem2);
                        tem2++;
                    }else{
                        tem2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + tem2).apply();

                    Intent intent = new Intent(Pregunta146.this, Bien.class);
                    startActivity(intent);

                }else {
                    // This branch would only run if respuesta4 were changed from 1.
                    preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    tem = 0;

                    if(preguntatem != "") {
                        tem = Integer.parseInt(preguntatem);
                        tem++;
                    }else{
                        tem = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + tem).apply();

                    Intent intent = new Intent(Pregunta146.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Initialises the mobile ads SDK with the app id from string resources before the banner
        // load is requested.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Brings the ad view in front of its siblings so the question layout does not cover it.
        mAdView.bringToFront();
    }

    /**
     * Every answer path calls this gate first: it returns true once and cancels the countdown on
     * that call, and returns false on every later call without changing anything.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not update views or start Mal after this screen
        // is gone.
        temporizador.cancel();
        super.onDestroy();
    }
}
