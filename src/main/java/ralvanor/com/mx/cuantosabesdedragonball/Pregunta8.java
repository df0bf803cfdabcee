/*
 * Presents one multiple-choice question with a 31-second countdown and records the outcome in the
 * default SharedPreferences. The timer's ticks show the current question number, read from
 * "preguntaactual", and the seconds remaining. Each of the four buttons, and the timeout button
 * that onFinish turns button 1 into, first calls responder(). That call lets only the first click
 * through and stops the timer. Each click then increments "preguntaactual", then "bien" or "mal",
 * before opening Bien or Mal. The respuesta fields decide which button is right.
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

/**
 * The back key is disabled, and the countdown is cancelled both on the first answer and on
 * destroy.
 */
public class Pregunta8 extends AppCompatActivity {
    /**
     * Cancelled by responder() as soon as any button is handled, and again in onDestroy.
     */
    CountDownTimer temporizador;
    /**
     * Flips to true on the first handled click and stays true, so the counters change at most once
     * on this screen.
     */
    boolean respondida = false;

    TextView t1, t2;

    /**
     * Only respuesta3 is 1, so button 3 is the correct answer; moving the 1 to another field
     * changes which button scores.
     */
    int respuesta1=0;
    int respuesta2=0;
    int respuesta3=1;
    int respuesta4=0;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede every view lookup below, including the timer's own field initializer.
        setContentView(R.layout.pregunta8);

        Typeface typeFace1  = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface typeFace2  = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        // The title and the second text view both use the second font loaded above.
        t1.setTypeface(typeFace2);
        t2.setTypeface(typeFace2);

        // With 31000 ms and a 1000 ms step, the title counts down from about 30 seconds, one
        // update per second, before onFinish.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up once when the anonymous timer is built, which happens after
            // setContentView.
            TextView tituloTexto = findViewById(R.id.texto1);
            public void onTick (long tiempoRestante){

                // Re-read on each tick. A missing value shows question 1; a stored "9" shows
                // question 10.
                String preguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int pregunta = 1;
                if (preguntaActual!= ""){
                    int numeroActual = Integer.parseInt(preguntaActual);
                    pregunta = numeroActual+1;
                }
                // Seconds come from truncating division: 5900 ms left shows ": 5".
                tituloTexto.setText(Pregunta8.this.getString(R.string.titulopregunta) + " " + pregunta +" | " + Pregunta8.this.getString(R.string.tiempo) +": " + tiempoRestante/1000);

            }
            // Reached only when nobody answered within the time limit. It replaces button 1's
            // answer listener, set later in onCreate, with a timeout listener.
            public void onFinish(){
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // INVISIBLE rather than GONE, so the layout keeps their space and button 1 stays
                // in place.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // Button 1 now reads as a timeout message, with the wrong-answer icon, a new
                // background and white text.
                boton1.setText(Pregunta8.this.getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Keeps the one-answer rule for the timeout tap as well.
                        if (!responder()) return;
                        // A missing counter counts as 0, so the first question answered by timeout
                        // stores "1".
                        String preguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if(preguntaActual==""){
                            preguntaActual="0";
                        }
                        int numeroActual = Integer.parseInt(preguntaActual);
                        numeroActual=numeroActual+1;
                        // apply() makes the value visible to later reads in this process
                        // immediately, while the disk write happens in the background.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("preguntaactual", ""+numeroActual)
                                .apply();

                        // A timeout is scored as wrong: a stored "mal" of "0" becomes "1".
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if(mal==""){
                            mal="0";
                        }
                        int numeroMal = Integer.parseInt(mal);
                        numeroMal=numeroMal+1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("mal", ""+numeroMal)
                                .apply();

                        // Built from the application context, unlike the answer buttons' intents.
                        Intent intent = new Intent(getApplicationContext(),Mal.class ); //MAL
                        startActivity(intent);
                    }
                });
            }
        }.start();

        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);


        // Each of the four listeners repeats the same steps and tests only its own respuesta flag.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early on every tap after the first, so one question can never be scored
                // twice.
                if (!responder()) return;
                // Advances the shared question counter before scoring, right or wrong; for
                // example, "3" becomes "4".
                String preguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntaActual==""){
                    preguntaActual="0";
                }
                int numeroActual = Integer.parseInt(preguntaActual);
                numeroActual=numeroActual+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", ""+numeroActual)
                        .apply();

                // respuesta1 is 0, so button 1 always falls to the wrong-answer branch.
                if(respuesta1==1){
                    // Right answer: "bien" goes up by one, treating a missing value as 0, then
                    // Bien opens.
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien==""){
                        bien="0";
                    }
                    int numeroBien = Integer.parseInt(bien);
                    numeroBien=numeroBien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", ""+numeroBien)
                            .apply();

                    Intent intent = new Intent(Pregunta8.this,Bien.class );//BIEN
                    startActivity(intent);
                }
                else{
                    // Wrong answer: "mal" goes up by one, treating a missing value as 0, then Mal
                    // opens.
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal==""){
                        mal="0";
                    }
                    int numeroMal = Integer.parseInt(mal);
                    numeroMal=numeroMal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", ""+numeroMal)
                            .apply();

                    Intent intent = new Intent(Pregunta8.this,Mal.class );//MAL
                    startActivity(intent);
                }
            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String preguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntaActual==""){
                    preguntaActual="0";
                }
                int numeroActual = Integer.parseInt(preguntaActual);
                numeroActual=numeroActual+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", ""+numeroActual)
                        .apply();

                // respuesta2 is 0, so button 2 is scored as wrong.
                if(respuesta2==1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien==""){
                        bien="0";
                    }
                    int numeroBien = Integer.parseInt(bien);
                    numeroBien=numeroBien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", ""+numeroBien)
                            .apply();

                    Intent intent = new Intent(Pregunta8.this,Bien.class );//BIEN
                    startActivity(intent);
                }
                else{
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal==""){
                        mal="0";
                    }
                    int numeroMal = Integer.parseInt(mal);
                    numeroMal=numeroMal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", ""+numeroMal)
                            .apply();

                    Intent intent = new Intent(Pregunta8.this,Mal.class );//MAL
                    startActivity(intent);
                }
            }
        });

        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String preguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntaActual==""){
                    preguntaActual="0";
                }
                int numeroActual = Integer.parseInt(preguntaActual);
                numeroActual=numeroActual+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", ""+numeroActual)
                        .apply();

                // respuesta3 is 1, so button 3 is the single button that raises "bien".
                if(respuesta3==1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien==""){
                        bien="0";
                    }
                    int numeroBien = Integer.parseInt(bien);
                    numeroBien=numeroBien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", ""+numeroBien)
                            .apply();

                    Intent intent = new Intent(Pregunta8.this,Bien.class );//BIEN
                    startActivity(intent);
                }
                else{
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal==""){
                        mal="0";
                    }
                    int numeroMal = Integer.parseInt(mal);
                    numeroMal=numeroMal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", ""+numeroMal)
                            .apply();

                    Intent intent = new Intent(Pregunta8.this,Mal.class );//MAL
                    startActivity(intent);
                }
            }
        });

        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String preguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntaActual==""){
                    preguntaActual="0";
                }
                int numeroActual = Integer.parseInt(preguntaActual);
                numeroActual=numeroActual+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", ""+numeroActual)
                        .apply();

                // respuesta4 is 0, so button 4 is scored as wrong.
                if(respuesta4==1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien==""){
                        bien="0";
                    }
                    int numeroBien = Integer.parseInt(bien);
                    numeroBien=numeroBien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", ""+numeroBien)
                            .apply();

                    Intent intent = new Intent(Pregunta8.this,Bien.class );//BIEN
                    startActivity(intent);
                }
                else{
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal==""){
                        mal="0";
                    }
                    int numeroMal = Integer.parseInt(mal);
                    numeroMal=numeroMal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", ""+numeroMal)
                            .apply();

                    Intent intent = new Intent(Pregunta8.this,Mal.class );//MAL
                    startActivity(intent);
                }

            }
        });

        // Initializes mobile ads with the app ID string resource and loads a banner into adView.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above sibling views that overlap it.
        mAdView.bringToFront();

    }
    /**
     * Intentionally empty, so pressing back leaves the player on the question.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Shared by all five click paths (four answers plus timeout). Only the first call returns true
     * and cancels the countdown, so onFinish cannot fire after an answer.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels any remaining ticks and onFinish when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
