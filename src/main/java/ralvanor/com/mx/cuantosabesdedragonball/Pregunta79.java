/*
 * Shows one timed multiple-choice question with four buttons and keeps score in the default
 * SharedPreferences. onCreate starts a 31-second CountDownTimer whose ticks rewrite the title with
 * the question number and the seconds left. It then wires each button through the same sequence:
 * claim the answer with responder(), advance "preguntaactual", raise "bien" or "mal" depending on
 * that button's respuesta flag, and open Bien or Mal. If time runs out first, button 1 becomes the
 * only visible button and counts as a wrong answer. All three counters are stored as decimal
 * strings.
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
 * Back presses are ignored. The timer is cancelled in onDestroy, so it cannot keep firing after
 * the activity is gone.
 */
public class Pregunta79 extends AppCompatActivity {
    /**
     * Created and started in onCreate, then cancelled by responder() on the first answer and again
     * in onDestroy.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder() and never cleared, so at most one click on this screen updates the
     * counters and starts the next activity.
     */
    boolean respondida = false;

    TextView t1, t2;

    /**
     * Exactly one flag is 1: button 3 is the correct choice, and buttons 1, 2 and 4 record a wrong
     * answer. To change the correct answer, move the 1 to another of these four fields.
     */
    int respuesta1=0;
    int respuesta2=0;
    int respuesta3=1;
    int respuesta4=0;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before every findViewById below, including the one in the timer's field
        // initializer, or those lookups find no views.
        setContentView(R.layout.pregunta79);

        Typeface typeFace1  = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface typeFace2  = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        // Both text views get the second font loaded above.
        t1.setTypeface(typeFace2);
        t2.setTypeface(typeFace2);

        // A total of 31000 ms with a 1000 ms interval gives about one onTick per second, counting
        // down from roughly 30 to 0 before onFinish runs.
        temporizador = new CountDownTimer(31000, 1000) {
            // Field of the anonymous timer, looked up once when the timer is built; that happens
            // after setContentView, so the title view exists.
            TextView tituloTexto = findViewById(R.id.texto1);
            public void onTick (long tiempoRestante){

                // Holds how many questions have already been answered. A missing value means none,
                // so the title shows question 1; a stored "4" shows question 5.
                String preguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int pregunta = 1;
                if (preguntaActual!= ""){
                    int numeroActual = Integer.parseInt(preguntaActual);
                    pregunta = numeroActual+1;
                }
                // Integer division truncates, so with 12400 ms left the title ends in ": 12".
                tituloTexto.setText(Pregunta79.this.getString(R.string.titulopregunta) + " " + pregunta +" | " + Pregunta79.this.getString(R.string.tiempo) +": " + tiempoRestante/1000);

            }
            // Runs only if no button was answered in time, because responder() cancels the timer.
            // It fires after onCreate has set button 1's answer listener, so the
            // setOnClickListener below replaces that listener.
            public void onFinish(){
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // INVISIBLE keeps the hidden buttons' layout space, so button 1 does not move.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // Restyles button 1 as a timeout notice with the wrong-answer icon, a different
                // background and white text.
                boton1.setText(Pregunta79.this.getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Still passes through responder(), so a second tap cannot count twice.
                        if (!responder()) return;
                        // Same counter step as the answer buttons: a missing value counts as 0, so
                        // a first timeout stores "1".
                        String preguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if(preguntaActual==""){
                            preguntaActual="0";
                        }
                        int numeroActual = Integer.parseInt(preguntaActual);
                        numeroActual=numeroActual+1;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the next screen already reads the new value.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("preguntaactual", ""+numeroActual)
                                .apply();

                        // A timeout always counts as wrong; for example, a stored "mal" of "2"
                        // becomes "3".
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

                        // Unlike the answer buttons, this intent is built from the application
                        // context.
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


        // The four answer listeners differ only in which respuesta flag they test.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap wins: later taps return here without changing any counter or
                // starting another activity.
                if (!responder()) return;
                // The question counter advances whether or not the answer is right; for example,
                // "7" becomes "8".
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

                // respuesta1 is 0, so tapping button 1 takes the else branch.
                if(respuesta1==1){
                    // Correct answer: "bien" goes up by one, starting from 0 when unset, and Bien
                    // opens.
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

                    Intent intent = new Intent(Pregunta79.this,Bien.class );//BIEN
                    startActivity(intent);
                }
                else{
                    // Wrong answer: "mal" goes up by one, starting from 0 when unset, and Mal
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

                    Intent intent = new Intent(Pregunta79.this,Mal.class );//MAL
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

                // respuesta2 is 0, so button 2 records a wrong answer.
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

                    Intent intent = new Intent(Pregunta79.this,Bien.class );//BIEN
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

                    Intent intent = new Intent(Pregunta79.this,Mal.class );//MAL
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

                // respuesta3 is 1, so button 3 is the only button that raises "bien".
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

                    Intent intent = new Intent(Pregunta79.this,Bien.class );//BIEN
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

                    Intent intent = new Intent(Pregunta79.this,Mal.class );//MAL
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

                // respuesta4 is 0, so button 4 records a wrong answer.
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

                    Intent intent = new Intent(Pregunta79.this,Bien.class );//BIEN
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

                    Intent intent = new Intent(Pregunta79.this,Mal.class );//MAL
                    startActivity(intent);
                }

            }
        });

        // Initializes the ads SDK with the app ID from resources, then requests a banner for
        // adView.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Draws the banner above overlapping sibling views in its parent.
        mAdView.bringToFront();

    }
    /**
     * Empty override, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Single guard shared by all five click paths (four answers plus timeout). The first caller
     * sets respondida and stops the countdown; every later caller gets false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Stops pending ticks and onFinish once the activity is being destroyed.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
