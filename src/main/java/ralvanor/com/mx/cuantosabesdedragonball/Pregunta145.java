/*
 * Shows one timed four-button quiz question and records the result in the default shared
 * preferences. onCreate starts a countdown that rewrites the title every second, wires the four
 * answer buttons, then loads a banner ad. Every tap goes through responder, which lets only the
 * first one through and stops the timer. The handler then advances the stored "preguntaactual"
 * counter, adds one to "bien" or "mal" according to the tapped button's respuesta flag, and opens
 * Bien or Mal. If time runs out first, the first button becomes a time-out notice, and tapping it
 * counts as a miss.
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

public class Pregunta145 extends AppCompatActivity {
    /**
     * Countdown started in onCreate; responder and onDestroy both cancel it, so its callbacks stop
     * once an answer is taken or the screen is destroyed.
     */
    CountDownTimer temporizador;
    /**
     * Becomes true on the first accepted tap and is never reset, so each instance of this screen
     * records at most one result.
     */
    boolean respondida = false;

    // Back navigation is disabled while a question is shown
    @Override
    public void onBackPressed() {

    }

    TextView t1, t2;

    /**
     * Exactly one flag holds 1 and marks the correct button; here it is the first, so only
     * boton1's normal handler takes the "bien" branch.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or the look-ups would return
        // null.
        setContentView(R.layout.pregunta145);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(tf2);
        t2.setTypeface(tf2);

        // Runs 31000 ms with a tick every 1000 ms; .start() begins it right away, and the object
        // is kept in temporizador so it can be cancelled.
        temporizador = new CountDownTimer(31000,1000){
            // Resolved once, when the timer object is built; that happens after setContentView, so
            // it finds the same title view as t1.
            TextView titulop= findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                // The stored value counts questions already finished, so the number shown is one
                // higher: a stored "4" is shown as question 5.
                String preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int tem = 0;

                // A missing key returns the empty default and takes the else branch, so the first
                // question shows as 1.
                if(preguntatem != "") {
                    tem = Integer.parseInt(preguntatem);
                    tem++;
                }else{
                    tem = 1;
                }

                // Integer division truncates the remaining time, so 15400 ms left is shown as 15
                // seconds.
                titulop.setText(getString(R.string.titulopregunta)+" " + tem + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished/1000);
            }

            // Time is up: only the first button stays, marked as a wrong answer
            public void onFinish() {
                // Looked up again here because the button variables from onCreate are not in scope
                // inside the timer.
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // Only boton1 stays on screen, so the time-out notice is the single thing left to
                // tap.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // Restyles boton1 as a time-out notice with the wrong-answer icon and background,
                // whatever its original answer text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // Replaces the answer listener set later in onCreate, so after time-out this
                // button counts a miss even when respuesta1 marks it correct.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timer has already finished, so respondida is still false and the
                        // first tap passes; any repeated tap is ignored.
                        if (!responder()) return;
                        String preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int tem = 0;

                        if(preguntatem != "") {
                            tem = Integer.parseInt(preguntatem);
                            tem++;
                        }else{
                            tem = 1;
                        }

                        // The question counter advances before the miss is counted, the same order
                        // the normal answer handlers use.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + tem).apply();

                        // Same read-and-add-one steps on the "mal" counter: missing becomes 1, a
                        // stored "2" becomes 3.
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

        // The four answer listeners share one pattern and differ only in which respuesta flag they
        // test.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also stops the timer, so onFinish can no longer replace the buttons after this
                // answer.
                if (!responder()) return;
                String preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int tem = 0;

                if(preguntatem != "") {
                    tem = Integer.parseInt(preguntatem);
                    tem++;
                }else{
                    tem = 1;
                }

                // The counter advances whether the answer is right or wrong, so the next screen's
                // title shows the following number.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + tem).apply();

                // respuesta1 is 1 in this class, so this branch always runs for boton1.
                if (respuesta1==1) {
                    // Counts correct answers under "bien" with the same steps: a missing key
                    // starts at 1, a stored value is raised by one.
                    String preguntatem2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int tem2 = 0;

                    if(preguntatem2 != "") {
                        tem2 = Integer.parseInt(preguntatem2);
                        tem2++;
                    }else{
                        tem2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + tem2).apply();

                    Intent intent = new Intent(Pregunta145.this, Bien.class);
                    startActivity(intent);

                }else {
                    // Wrong answer: the "mal" counter is raised the same way before Mal opens.
                    preguntatem = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    tem = 0;

                    if(preguntatem != "") {
                        tem = Integer.parseInt(preguntatem);
                        tem++;
                    }else{
                        tem = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + tem).apply();

                    Intent intent = new Intent(Pregunta145.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta2 is 0 here, so boton2 always ends in the "mal" branch and opens Mal.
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

                    Intent intent = new Intent(Pregunta145.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta145.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta3 is 0 here, so boton3 always counts a miss.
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

                    Intent intent = new Intent(Pregunta145.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta145.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta4 is 0 here, so boton4 always counts a miss.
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

                if (respuesta4==1) {
                    String preguntatem2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int tem2 = 0;

                    if(preguntatem2 != "") {
                        tem2 = Integer.parseInt(preguntatem2);
                        tem2++;
                    }else{
                        tem2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + tem2).apply();

                    Intent intent = new Intent(Pregunta145.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta145.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Initialises the mobile ads SDK with the app id from string resources before the banner
        // is asked to load.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Raises the ad view above its siblings so the question views do not draw over it.
        mAdView.bringToFront();
    }

    /**
     * The single gate for every answer path: true only on the first call, when it also cancels the
     * countdown; every later call returns false without side effects.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onTick and onFinish do not touch views of a destroyed screen or
        // open Mal after the player has left.
        temporizador.cancel();
        super.onDestroy();
    }
}
