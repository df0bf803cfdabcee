/*
 * Shows one timed multiple-choice quiz question with four answer buttons and a banner ad. onCreate
 * builds the screen and starts a countdown of about thirty-one seconds that rewrites the title
 * every second. It then wires each button to a handler that first calls responder(), so only the
 * first answer is counted and the timer stops. Each handler advances the "preguntaactual" counter
 * in the default SharedPreferences, then adds one to either "bien" or "mal" and opens Bien or Mal,
 * depending on whether that button's respuesta field is 1. If time runs out, onFinish turns the
 * first button into a timeout button whose tap records a miss.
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

public class Pregunta77 extends AppCompatActivity {
    /**
     * Created and started in onCreate, and cancelled both by responder() and by onDestroy, so
     * onTick and onFinish stop touching the views once the question is settled or the screen is
     * gone.
     */
    CountDownTimer temporizador;
    /**
     * Set only by responder(). Once it is true, every click handler returns early, so a fast
     * double tap, or a tap on the timeout button after an answer, cannot be counted twice.
     */
    boolean respondida = false;
    private com.google.android.gms.ads.AdView mAdView;

    TextView t1,t2;

    /**
     * Answer key: the button whose field holds 1 is the correct one, here the first. Each handler
     * compares its field with 1, so any other value sends that button down the wrong-answer path.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;

    /**
     * Returning without calling super swallows the back key, so the player cannot leave the
     * question before answering or before the timer runs out.
     */
    @Override
    public void onBackPressed() {
        //DO NOTHING HERE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta77);

        // Only the second font is applied, and it goes to both text views.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // With 31000 ms in total and a 1000 ms interval, onTick receives the milliseconds left;
        // integer division by 1000 turns, for example, 15400 into 15 seconds on screen.
        temporizador = new CountDownTimer(31000, 1000) {
            // This field of the anonymous timer is looked up when the timer is built, which
            // happens after setContentView, so the title view already exists.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // The stored string is the count of questions already answered, and the title
                // shows the next number. For example, a stored "4" makes this question 5, and a
                // missing key (default "") makes it question 1.
                String numeropregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropreguntaactual;
                    if(numeropregunta!=""){
                    numeropreguntaactual=(Integer.parseInt(numeropregunta)+1);
                }else {
                    numeropreguntaactual=1;
                }

                // Produces a title of the form "<titulopregunta> 5 | <tiempo>: 15", rebuilt on
                // every tick because the seconds change.
                titulop.setText(getString(R.string.titulopregunta)+" "+numeropreguntaactual+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            // Runs only if no answer has cancelled the timer first. It hides buttons two to four
            // and restyles the first button as a timeout notice with white text and the
            // wrong-answer icon.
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

                // Replacing the listener means the first button no longer checks respuesta1; a tap
                // that passes responder() now records a miss.
                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // respondida is still false here because the timer ended by itself, so the
                        // first tap passes; cancelling the already finished timer changes nothing.
                        if (!responder()) return;

                        String numeropregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int numeropreguntaactual;
                        if(numeropregunta!=""){
                            numeropreguntaactual=(Integer.parseInt(numeropregunta)+1);
                        }else {
                            numeropreguntaactual=1;
                        }
                        // The question counter moves forward even on a timeout, so the next
                        // question's title shows the following number.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropreguntaactual).apply();

                        // Same parse-and-increment rule as the question counter: a missing value
                        // means this is the first miss, and a stored "2" becomes "3". A stored
                        // value that is not a number makes parseInt throw NumberFormatException.
                        String numeromal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int numeromalactual;
                        if(numeromal!=""){
                            numeromalactual=(Integer.parseInt(numeromal)+1);
                        }else {
                            numeromalactual=1;
                        }

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+numeromalactual).apply();

                        // Opens the Mal screen. This activity is not finished here, so it stays on
                        // the back stack beneath it.
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);
                    }
                });
            }
        }.start();

        // These are the same button objects that the timeout handler later restyles and rebinds.
        Button botonRespuesta1 = findViewById(R.id.boton1);
        Button botonRespuesta2 = findViewById(R.id.boton2);
        Button botonRespuesta3 = findViewById(R.id.boton3);
        Button botonRespuesta4 = findViewById(R.id.boton4);
        botonRespuesta1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // responder() must run first: it blocks a second answer and cancels the timer, so
                // onFinish cannot swap this button's listener after the player has chosen.
                if (!responder()) return;

                String numeropregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropreguntaactual;
                if(numeropregunta!=""){
                    numeropreguntaactual=(Integer.parseInt(numeropregunta)+1);
                }else {
                    numeropreguntaactual=1;
                }

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen reads the new count right away.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropreguntaactual).apply();

                // With respuesta1 at 1, this is the correct path: "bien" goes up by one and Bien
                // opens.
                if(respuesta1==1){
                    String numerobien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobienactual;
                    if(numerobien!=""){
                        numerobienactual=(Integer.parseInt(numerobien)+1);
                    }else {
                        numerobienactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+numerobienactual).apply();

                    Intent intent = new Intent(Pregunta77.this, Bien.class);
                    startActivity(intent);
                }else{
                    // Taken only if the answer key is changed so that respuesta1 is no longer 1.
                    String numeromal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numeromalactual;
                    if(numeromal!=""){
                        numeromalactual=(Integer.parseInt(numeromal)+1);
                    }else {
                        numeromalactual=1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+numeromalactual).apply();

                    Intent intent = new Intent(Pregunta77.this, Mal.class);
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

                // respuesta2 is 0, so with the current key this button falls to the else branch,
                // adds one to "mal" and opens Mal.
                if(respuesta2==1){
                    String numerobien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobienactual;
                    if(numerobien!=""){
                        numerobienactual=(Integer.parseInt(numerobien)+1);
                    }else {
                        numerobienactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+numerobienactual).apply();

                    Intent intent = new Intent(Pregunta77.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta77.this, Mal.class);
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

                // respuesta3 is 0, so this button counts as wrong unless the key is changed.
                if(respuesta3==1){
                    String numerobien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobienactual;
                    if(numerobien!=""){
                        numerobienactual=(Integer.parseInt(numerobien)+1);
                    }else {
                        numerobienactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+numerobienactual).apply();

                    Intent intent = new Intent(Pregunta77.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta77.this, Mal.class);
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

                // respuesta4 is 0, so this button also counts as wrong with the current key.
                if(respuesta4==1){
                    String numerobien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobienactual;
                    if(numerobien!=""){
                        numerobienactual=(Integer.parseInt(numerobien)+1);
                    }else {
                        numerobienactual=1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+numerobienactual).apply();

                    Intent intent = new Intent(Pregunta77.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta77.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Initialises the ads library with the app ID string resource, then requests a banner for
        // the layout's adView. bringToFront draws the banner above any sibling views that overlap
        // it.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = (com.google.android.gms.ads.AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }

    /**
     * Gate used by every click handler. It returns true only on the first call, marking the
     * question answered and stopping the countdown; later calls return false and change nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps a pending tick or finish from reaching the views
        // of a destroyed screen.
        temporizador.cancel();
        super.onDestroy();
    }
}
