/*
 * Presents a single quiz question against a clock, with four answer buttons and a banner ad.
 * onCreate lays out the screen and starts a countdown that shows the question number and the
 * seconds left. It also binds each answer button to a handler guarded by responder(), which lets
 * only the first answer through and stops the countdown. A handler raises the stored question
 * count, then raises the "bien" or "mal" tally in the default SharedPreferences and opens Bien or
 * Mal, according to its respuesta field. When the countdown expires first, onFinish leaves a
 * single timeout button that logs a miss.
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
import com.google.android.gms.ads.MobileAds;

public class Pregunta78 extends AppCompatActivity {
    /**
     * Shared by the click handlers, responder() and onDestroy. Cancelling it prevents a late
     * onFinish from replacing the first button's listener after an answer has been taken.
     */
    CountDownTimer temporizador;
    /**
     * Latch flipped once by responder(). From then on, extra taps on any button, including the
     * timeout button, are ignored.
     */
    boolean respondida = false;
    private com.google.android.gms.ads.AdView mAdView;

    TextView t1,t2;

    /**
     * The field equal to 1 marks the right answer, here the first button. The other three hold 0
     * and therefore lead to the Mal screen.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;

    /**
     * Leaving this empty blocks the system back action, so the question can only be left through
     * an answer or the timeout button.
     */
    @Override
    public void onBackPressed() {
        //DO NOTHING HERE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta78);

        // The second font is set on both text views; the first is loaded but not applied here.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // The countdown starts at 31000 ms and ticks every 1000 ms. A tick with 9800 ms left shows
        // 9, because the division by 1000 drops the remainder.
        temporizador = new CountDownTimer(31000, 1000) {
            // Initialised when the anonymous timer is constructed, after the layout has been
            // inflated, so the lookup finds the title view.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // Answered questions are stored as text; the displayed number is one higher. For
                // example, a stored "9" shows question 10, and an absent key shows question 1.
                String numeropregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropreguntaactual;
                if(numeropregunta!=""){
                    numeropreguntaactual=(Integer.parseInt(numeropregunta)+1);
                }else {
                    numeropreguntaactual=1;
                }

                // The title is rebuilt on every tick from the two string resources, the question
                // number and the whole seconds left.
                titulop.setText(getString(R.string.titulopregunta)+" "+numeropreguntaactual+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            // Reached only when no answer cancelled the timer. It hides three buttons and turns
            // the first into a timeout message with white text and the wrong-answer icon.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // The new listener replaces the answer handler set in onCreate, so from here the
                // first button no longer consults respuesta1.
                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // After a natural finish respondida is still false, so the first tap is
                        // accepted; later taps are rejected by the latch.
                        if (!responder()) return;

                        String numeropregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int numeropreguntaactual;
                        if(numeropregunta!=""){
                            numeropreguntaactual=(Integer.parseInt(numeropregunta)+1);
                        }else {
                            numeropreguntaactual=1;
                        }
                        // A timeout still counts as a finished question, so the stored count moves
                        // from, say, "9" to "10".
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropreguntaactual).apply();

                        // The miss tally uses the same rule: no value gives 1, otherwise the
                        // parsed value plus one. Non-numeric text here would make parseInt throw
                        // NumberFormatException.
                        String numeromal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int numeromalactual;
                        if(numeromal!=""){
                            numeromalactual=(Integer.parseInt(numeromal)+1);
                        }else {
                            numeromalactual=1;
                        }

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+numeromalactual).apply();

                        // Shows the Mal screen. finish() is not called, so this activity remains
                        // below it.
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);
                    }
                });
            }
        }.start();

        // The first of these is also the button that onFinish later restyles and rebinds.
        Button botonRespuesta1 = findViewById(R.id.boton1);
        Button botonRespuesta2 = findViewById(R.id.boton2);
        Button botonRespuesta3 = findViewById(R.id.boton3);
        Button botonRespuesta4 = findViewById(R.id.boton4);
        botonRespuesta1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Calling responder() before anything else both rejects repeat taps and halts the
                // countdown, so onFinish cannot fire mid-answer.
                if (!responder()) return;

                String numeropregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropreguntaactual;
                if(numeropregunta!=""){
                    numeropreguntaactual=(Integer.parseInt(numeropregunta)+1);
                }else {
                    numeropreguntaactual=1;
                }
                // apply() makes the new count visible in memory immediately while persisting
                // asynchronously, so the next screen reads the updated number.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropreguntaactual).apply();

                // respuesta1 equals 1, so this branch runs: the "bien" tally rises, for example
                // from "3" to "4", and Bien opens.
                if(respuesta1==1){
                    String numerobien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobienactual;
                    if(numerobien!=""){
                        numerobienactual=(Integer.parseInt(numerobien)+1);
                    }else {
                        numerobienactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+numerobienactual).apply();

                    Intent intent = new Intent(Pregunta78.this, Bien.class);
                    startActivity(intent);
                }else{
                    // Used only if the answer key is edited so that respuesta1 is not 1.
                    String numeromal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numeromalactual;
                    if(numeromal!=""){
                        numeromalactual=(Integer.parseInt(numeromal)+1);
                    }else {
                        numeromalactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+numeromalactual).apply();

                    Intent intent = new Intent(Pregunta78.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        botonRespuesta2.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String numeropregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropreguntaactual;
                if(numeropregunta!=""){
                    numeropreguntaactual=(Integer.parseInt(numeropregunta)+1);
                }else {
                    numeropreguntaactual=1;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropreguntaactual).apply();

                // With respuesta2 at 0, the else branch runs: "mal" goes up by one and Mal opens.
                if(respuesta2==1){
                    String numerobien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobienactual;
                    if(numerobien!=""){
                        numerobienactual=(Integer.parseInt(numerobien)+1);
                    }else {
                        numerobienactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+numerobienactual).apply();

                    Intent intent = new Intent(Pregunta78.this, Bien.class);
                    startActivity(intent);
                }else{
                    String numeromal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numeromalactual;
                    if(numeromal!=""){
                        numeromalactual=(Integer.parseInt(numeromal)+1);
                    }else {
                        numeromalactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+numeromalactual).apply();

                    Intent intent = new Intent(Pregunta78.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        botonRespuesta3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String numeropregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropreguntaactual;
                if(numeropregunta!=""){
                    numeropreguntaactual=(Integer.parseInt(numeropregunta)+1);
                }else {
                    numeropreguntaactual=1;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropreguntaactual).apply();

                // respuesta3 is 0, so this button leads to the wrong-answer path under the current
                // key.
                if(respuesta3==1){
                    String numerobien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobienactual;
                    if(numerobien!=""){
                        numerobienactual=(Integer.parseInt(numerobien)+1);
                    }else {
                        numerobienactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+numerobienactual).apply();

                    Intent intent = new Intent(Pregunta78.this, Bien.class);
                    startActivity(intent);
                }else{
                    String numeromal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numeromalactual;
                    if(numeromal!=""){
                        numeromalactual=(Integer.parseInt(numeromal)+1);
                    }else {
                        numeromalactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+numeromalactual).apply();

                    Intent intent = new Intent(Pregunta78.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        botonRespuesta4.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String numeropregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropreguntaactual;
                if(numeropregunta!=""){
                    numeropreguntaactual=(Integer.parseInt(numeropregunta)+1);
                }else {
                    numeropreguntaactual=1;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropreguntaactual).apply();

                // respuesta4 is 0, so this button also leads to the wrong-answer path.
                if(respuesta4==1){
                    String numerobien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobienactual;
                    if(numerobien!=""){
                        numerobienactual=(Integer.parseInt(numerobien)+1);
                    }else {
                        numerobienactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+numerobienactual).apply();

                    Intent intent = new Intent(Pregunta78.this, Bien.class);
                    startActivity(intent);
                }else{
                    String numeromal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numeromalactual;
                    if(numeromal!=""){
                        numeromalactual=(Integer.parseInt(numeromal)+1);
                    }else {
                        numeromalactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+numeromalactual).apply();

                    Intent intent = new Intent(Pregunta78.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Starts the ads library with the app ID resource and loads a banner into the adView.
        // bringToFront keeps the banner drawn over overlapping siblings.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = (com.google.android.gms.ads.AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }

    /**
     * Single-entry guard for every click path. The first call marks the question answered, cancels
     * the countdown and returns true; any later call returns false without side effects.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops queued tick or finish callbacks from updating
        // views of a screen that is being torn down.
        temporizador.cancel();
        super.onDestroy();
    }
}
