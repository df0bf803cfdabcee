/*
 * Runs one timed multiple-choice question. onCreate starts a 31-second countdown that writes the
 * question number and the remaining seconds into the title, and it wires four answer buttons. The
 * first click to arrive passes through responder(), which sets respondida and cancels the timer,
 * so every later click is ignored. An answer adds 1 to the 'preguntaactual' counter in the default
 * SharedPreferences. It then adds 1 to 'bien' and opens Bien if the button's respuesta flag is 1,
 * or adds 1 to 'mal' and opens Mal otherwise. If the countdown ends first, onFinish turns button 1
 * into a timeout button that is always scored as wrong.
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

public class Pregunta44 extends AppCompatActivity {
    /**
     * The countdown is shared by onCreate, responder() and onDestroy. It is assigned in onCreate
     * before any listener exists, so responder() always has a timer to cancel.
     */
    CountDownTimer temporizador;
    /**
     * Set only by responder(). Once it is true, every click handler returns before touching any
     * counter, so this question is scored at most once.
     */
    boolean respondida = false;
    private AdView mAdView;

    TextView t1;
    TextView t2;
    /**
     * Correctness flags for the four buttons, each compared against 1 in its own handler. Here
     * only respuesta4 is 1, so button 4 is the only right answer.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 1;

    /**
     * Back presses are consumed with no effect, so the back button does not leave the question
     * while the timer runs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below and before the timer is
        // built, because the timer's titulop field looks up its view when the timer is
        // constructed.
        setContentView(R.layout.pregunta44);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // The title and the second text view both get the lato2 face, loaded from the app's assets
        // folder.
        final Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // The timer runs 31000 ms with a tick every 1000 ms. The first tick arrives just under
        // 31000 ms, which the title shows as 30 through integer division, and each later tick
        // shows one less.
        temporizador = new CountDownTimer(31000, 1000) { // adjust the milli seconds here

            // This field is initialised when the anonymous timer is created, which happens in
            // onCreate after setContentView. It therefore refers to the same texto1 view as t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                // The question number is re-read on every tick from 'preguntaactual', the counter
                // that the answer handlers increment.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String anterior = prefs.getString("preguntaactual", "");

                // The shown number is the answered count plus one: a stored '43' shows 44. With no
                // stored value, the empty default leaves res at 1.
                int res=1;

                if(anterior!="") {
                    int ant = Integer.parseInt(anterior);
                    res = 1 + ant;
                }
                // The seconds are truncated, so 12999 ms remaining is shown as 12.
                titulop.setText(getString(R.string.titulopregunta)+" "+res+" | "+getString(R.string.tiempo)+": "+millisUntilFinished / 1000);
            }

            // This runs only if no answer cancelled the timer first. In that case respondida is
            // still false, so the timeout button's responder() check passes once.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // Hiding buttons 2 to 4 leaves button 1 as the only choice left on screen.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // Button 1 is restyled with the timeout text, the wrong-answer icon on its left, a
                // different rounded background and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // This replaces the answer listener that onCreate set on button 1. After a
                // timeout, button 1 no longer checks respuesta1 and always records a miss.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timeout button goes through the same once-only guard as the answer
                        // buttons.
                        if (!responder()) return;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String anterior = prefs.getString("preguntaactual", "");
                        int ant = 0;
                        if(anterior!="") {
                            ant = Integer.parseInt(anterior);
                        }
                        // The question counter advances on a timeout exactly as it does on an
                        // answer, so the next screen's title shows the following number.
                        ant = ant+1;
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putString("preguntaactual", ant+"").apply();

                        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String antmal = prefs2.getString("mal", "");
                        int ant2 = 0;
                        if(antmal!="") {
                            ant2 = Integer.parseInt(antmal);
                        }
                        // A timeout counts as a miss: a stored 'mal' of '3' becomes '4'.
                        ant2 = ant2+1;
                        SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor2.putString("mal", ant2+"").apply();
                        // This intent is built from the application context instead of the
                        // activity. Mal is started without finishing this activity, which stays on
                        // the back stack.
                        Intent go = new Intent(getApplicationContext(), Mal.class);
                        startActivity(go);
                    }
                });
            }
        }.start();

        // These lookups are separate from the ones in onFinish, but both resolve to the same four
        // buttons of the layout.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // Every answer handler follows the same order: guard with responder(), add 1 to
        // 'preguntaactual', then score the click by the button's respuesta flag and open the
        // result screen.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false return means an answer or a timeout was already taken, so nothing is
                // written.
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String anterior = prefs.getString("preguntaactual", "");
                int ant = 0;
                // Counters are stored as strings. A missing key returns the empty default and the
                // count starts from 0, so no key gives '1' and '43' gives '44'.
                if(anterior!="") {
                    ant = Integer.parseInt(anterior);
                }
                ant = ant+1;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the activity started next already reads the new value.
                editor.putString("preguntaactual", ant+"").apply();

                // respuesta1 is 0 in this class, so a click on button 1 always takes the 'mal'
                // branch.
                if(respuesta1==1){
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String antbien = prefs2.getString("bien", "");
                    int ant2 = 0;
                    if(antbien!="") {
                        ant2 = Integer.parseInt(antbien);
                    }
                    ant2 = ant2+1;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("bien", ant2+"").apply();
                    Intent go = new Intent(Pregunta44.this, Bien.class);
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
                    Intent go = new Intent(Pregunta44.this, Mal.class);
                    startActivity(go);
                }
            }
        });

        // Button 2 repeats the same steps, scored by respuesta2.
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
                // respuesta2 is 0, so this button is counted as wrong.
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
                    Intent go = new Intent(Pregunta44.this, Bien.class);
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
                    Intent go = new Intent(Pregunta44.this, Mal.class);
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
                // respuesta3 is 0, so this button is also counted as wrong.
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
                    Intent go = new Intent(Pregunta44.this, Bien.class);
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
                    Intent go = new Intent(Pregunta44.this, Mal.class);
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
                // respuesta4 is the only flag set to 1, so button 4 is the correct choice: it adds
                // 1 to 'bien' and opens Bien.
                if(respuesta4==1){
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String antbien = prefs2.getString("bien", "");
                    int ant2 = 0;
                    // A stored 'bien' of '7' becomes '8'; a missing key yields '1'.
                    if(antbien!="") {
                        ant2 = Integer.parseInt(antbien);
                    }
                    ant2 = ant2+1;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("bien", ant2+"").apply();
                    Intent go = new Intent(Pregunta44.this, Bien.class);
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
                    Intent go = new Intent(Pregunta44.this, Mal.class);
                    startActivity(go);
                }
            }
        });


        // Initialises the Mobile Ads SDK with the app ID from the string resources before the
        // banner request is built.
        MobileAds.initialize(this,
                getString(R.string.appID));
        // Gets the ad view defined in the layout.
        mAdView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views so that overlapping layout elements do not
        // cover it.
        mAdView.bringToFront();
    }

    /**
     * Returns true only on its first call. It marks the question as answered and stops the
     * countdown, so onTick stops updating the title. If the timer has not ended yet, onFinish will
     * never replace button 1.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here also covers leaving without any answer, so no timer callback touches
        // this activity's views after it is destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
