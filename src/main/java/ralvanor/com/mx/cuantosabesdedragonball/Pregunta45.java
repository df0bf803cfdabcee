/*
 * Shows a single timed multiple-choice question and records the outcome in the default
 * SharedPreferences. onCreate builds a 31-second countdown that refreshes the title each second,
 * then attaches a handler to each of four buttons. Every handler first calls responder(), which
 * lets only one click through and stops the timer. The handler then increments 'preguntaactual',
 * and increments 'bien' or 'mal' depending on whether the button's respuesta flag equals 1, before
 * opening Bien or Mal. When time runs out, onFinish leaves button 1 alone on screen as a timeout
 * button that records a miss.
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

public class Pregunta45 extends AppCompatActivity {
    /**
     * Cancelled both by responder() and by onDestroy. It is created in onCreate before any click
     * handler can run.
     */
    CountDownTimer temporizador;
    /**
     * The once-only flag checked by responder(). After the first accepted click, all handlers,
     * including the timeout one, return without writing anything.
     */
    boolean respondida = false;

    private AdView mAdView;

    TextView t1;
    TextView t2;
    /**
     * Button 1 is the right answer here because respuesta1 is the only flag equal to 1; the other
     * three are 0.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    /**
     * The override is empty, so pressing back has no effect on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because the view lookups below and the timer's titulop
        // initialiser all search this layout.
        setContentView(R.layout.pregunta45);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // Only lato2 is applied, to both text views; the face is read from the assets folder.
        final Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // The timer lasts 31000 ms and ticks every 1000 ms. The first displayed value is 30, since
        // the first tick arrives slightly below 31000 ms and the value is divided by 1000 with
        // truncation.
        temporizador = new CountDownTimer(31000, 1000) { // adjust the milli seconds here

            // Evaluated when the anonymous timer instance is constructed, so it resolves texto1
            // from the layout already set, the same view held in t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // 'preguntaactual' holds how many questions have been completed; reading it per
                // tick keeps the title in step with the stored counter.
                String anterior = prefs.getString("preguntaactual", "");

                // Number shown equals the stored count plus one: '44' shows 45, and an absent key
                // keeps the default of 1.
                int res=1;

                if(anterior!="") {
                    int ant = Integer.parseInt(anterior);
                    res = 1 + ant;
                }
                // The title joins the question label, the number, a separator and whole seconds
                // left, for example 5400 ms shown as 5.
                titulop.setText(getString(R.string.titulopregunta)+" "+res+" | "+getString(R.string.tiempo)+": "+millisUntilFinished / 1000);
            }

            // This is reached only when no click cancelled the timer earlier, so respondida is
            // still false and the timeout click is accepted once.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // Buttons 2 to 4 are hidden so that button 1 is the only choice remaining visible.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // Button 1 gets the timeout string, the wrong-answer drawable on its left, another
                // rounded background and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // Overwrites the listener attached to button 1 in onCreate. Although button 1 is
                // the right answer in this class, after a timeout its click never reaches the
                // respuesta1 check and is scored in 'mal'.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timeout click passes the same once-only guard as the answer buttons.
                        if (!responder()) return;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String anterior = prefs.getString("preguntaactual", "");
                        int ant = 0;
                        if(anterior!="") {
                            ant = Integer.parseInt(anterior);
                        }
                        // The timeout still moves the question counter forward by one, for example
                        // '44' becomes '45'.
                        ant = ant+1;
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putString("preguntaactual", ant+"").apply();

                        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String antmal = prefs2.getString("mal", "");
                        int ant2 = 0;
                        if(antmal!="") {
                            ant2 = Integer.parseInt(antmal);
                        }
                        // The timeout is recorded as a wrong answer, for example 'mal' goes from
                        // '0' to '1'.
                        ant2 = ant2+1;
                        SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor2.putString("mal", ant2+"").apply();
                        // The intent uses the application context. This activity is not finished,
                        // so it remains beneath Mal in the back stack.
                        Intent go = new Intent(getApplicationContext(), Mal.class);
                        startActivity(go);
                    }
                });
            }
        }.start();

        // These buttons are looked up again here; they are the same layout views that onFinish
        // later restyles.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // Each answer handler runs in this order: responder() guard, then a 'preguntaactual'
        // increment, then a 'bien' or 'mal' increment chosen by the respuesta flag, then the
        // result screen.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns at once if an answer or a timeout was already accepted, so nothing is
                // written or started.
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String anterior = prefs.getString("preguntaactual", "");
                int ant = 0;
                // The value is stored as a string and parsed back. A missing key returns the empty
                // default and the count starts at 0, giving '1' after this click.
                if(anterior!="") {
                    ant = Integer.parseInt(anterior);
                }
                ant = ant+1;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                // apply() changes the in-memory preferences immediately and persists them
                // asynchronously, so the next screen sees the new count.
                editor.putString("preguntaactual", ant+"").apply();

                // respuesta1 is 1 here, so a click on button 1 before time runs out always goes to
                // the 'bien' branch.
                if(respuesta1==1){
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String antbien = prefs2.getString("bien", "");
                    int ant2 = 0;
                    if(antbien!="") {
                        // A stored 'bien' of '7' is parsed to 7 and written back as '8'.
                        ant2 = Integer.parseInt(antbien);
                    }
                    ant2 = ant2+1;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("bien", ant2+"").apply();
                    Intent go = new Intent(Pregunta45.this, Bien.class);
                    startActivity(go);
                }else{
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String antmal = prefs2.getString("mal", "");
                    int ant2 = 0;
                    if(antmal!="") {
                        ant2 = Integer.parseInt(antmal);
                    }
                    ant2 = ant2+1;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("mal", ant2+"").apply();
                    Intent go = new Intent(Pregunta45.this, Mal.class);
                    startActivity(go);
                }
            }
        });

        // Button 2 runs the same sequence, scored by respuesta2.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String anterior = prefs.getString("preguntaactual", "");
                int ant = 0;
                if(anterior!="") {
                    ant = Integer.parseInt(anterior);
                }
                ant = ant+1;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", ant+"").apply();
                // respuesta2 is 0, so this button always records a miss.
                if(respuesta2==1){
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String antbien = prefs2.getString("bien", "");
                    int ant2 = 0;
                    if(antbien!="") {
                        ant2 = Integer.parseInt(antbien);
                    }
                    ant2 = ant2+1;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("bien", ant2+"").apply();
                    Intent go = new Intent(Pregunta45.this, Bien.class);
                    startActivity(go);
                }else{
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String antmal = prefs2.getString("mal", "");
                    int ant2 = 0;
                    if(antmal!="") {
                        ant2 = Integer.parseInt(antmal);
                    }
                    ant2 = ant2+1;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("mal", ant2+"").apply();
                    Intent go = new Intent(Pregunta45.this, Mal.class);
                    startActivity(go);
                }
            }
        });

        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String anterior = prefs.getString("preguntaactual", "");
                int ant = 0;
                if(anterior!="") {
                    ant = Integer.parseInt(anterior);
                }
                ant = ant+1;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", ant+"").apply();
                // respuesta3 is 0, so this button also always records a miss.
                if(respuesta3==1){
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String antbien = prefs2.getString("bien", "");
                    int ant2 = 0;
                    if(antbien!="") {
                        ant2 = Integer.parseInt(antbien);
                    }
                    ant2 = ant2+1;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("bien", ant2+"").apply();
                    Intent go = new Intent(Pregunta45.this, Bien.class);
                    startActivity(go);
                }else{
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String antmal = prefs2.getString("mal", "");
                    int ant2 = 0;
                    if(antmal!="") {
                        ant2 = Integer.parseInt(antmal);
                    }
                    ant2 = ant2+1;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("mal", ant2+"").apply();
                    Intent go = new Intent(Pregunta45.this, Mal.class);
                    startActivity(go);
                }
            }
        });

        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String anterior = prefs.getString("preguntaactual", "");
                int ant = 0;
                if(anterior!="") {
                    ant = Integer.parseInt(anterior);
                }
                ant = ant+1;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", ant+"").apply();
                // respuesta4 is 0 in this class, so button 4 always takes the 'mal' branch.
                if(respuesta4==1){
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String antbien = prefs2.getString("bien", "");
                    int ant2 = 0;
                    if(antbien!="") {
                        ant2 = Integer.parseInt(antbien);
                    }
                    ant2 = ant2+1;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("bien", ant2+"").apply();
                    Intent go = new Intent(Pregunta45.this, Bien.class);
                    startActivity(go);
                }else{
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String antmal = prefs2.getString("mal", "");
                    int ant2 = 0;
                    if(antmal!="") {
                        ant2 = Integer.parseInt(antmal);
                    }
                    ant2 = ant2+1;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("mal", ant2+"").apply();
                    Intent go = new Intent(Pregunta45.this, Mal.class);
                    startActivity(go);
                }
            }
        });

        // The Mobile Ads SDK is initialised with the app ID from the string resources before the
        // banner is requested.
        MobileAds.initialize(this,
                getString(R.string.appID));
        // Gets the ad view defined in the layout.
        mAdView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        // Moves the banner above the other views in its parent so that it is drawn on top.
        mAdView.bringToFront();
    }

    /**
     * Only the first caller gets true. It sets respondida and cancels the countdown, so ticks stop
     * and, if time has not run out yet, onFinish never replaces button 1.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the activity is destroyed, including when no answer was given,
        // so its callbacks no longer reach this activity's views.
        temporizador.cancel();
        super.onDestroy();
    }
}
