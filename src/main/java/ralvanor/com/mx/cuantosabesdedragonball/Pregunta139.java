/*
 * Presents one timed multiple-choice question and stores its result in the default shared
 * preferences. onCreate sets the layout and starts a countdown that refreshes the header with the
 * question number and the remaining seconds. It then attaches handlers to four answer buttons.
 * Each handler calls responder() first, which accepts only the first answer and stops the timer.
 * The handler then bumps "preguntaactual" and either "bien" or "mal", and launches Bien or Mal.
 * When the countdown expires unanswered, onFinish hides buttons 2 to 4 and turns button 1 into a
 * time-out button that records a miss.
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
 * The correct button is chosen by the respuesta fields: the button whose field equals 1 increments
 * "bien", and the others increment "mal".
 */
public class Pregunta139 extends AppCompatActivity {
    /**
     * Created and started in onCreate before the buttons get their listeners, so every later
     * cancel() has a timer to act on.
     */
    CountDownTimer temporizador;
    /**
     * Flipped to true by the first call to responder(); every answer path checks it first, which
     * limits each screen to a single scored answer.
     */
    boolean respondida = false;

    TextView headerText;
    TextView bodyText;

    /**
     * Only respuesta1 is 1 here, so botonrespuesta1 is the button that leads to Bien.
     */
    int respuesta1 =1;
    int respuesta2 =0;
    int respuesta3 =0;
    int respuesta4 =0;

    /**
     * Banner view found in onCreate and loaded right after the SDK is initialised.
     */
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta139);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface face2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        headerText = findViewById(R.id.texto1);
        bodyText = findViewById(R.id.texto2);
        // Both text views use the second font; on every tick the header's text changes, but it
        // keeps this typeface.
        headerText.setTypeface(face2);
        bodyText.setTypeface(face2);
        // 30 second countdown; when it runs out only a "time's up" button remains
        temporizador=new CountDownTimer(31000, 1000) {
            // Resolved when the anonymous timer is constructed, after setContentView, so it points
            // at the same view as headerText.
            TextView titulop = findViewById(R.id.texto1);
            // Holds the number shown in the header; it is rebuilt from preferences on every tick
            // rather than counted by the timer.
            int preguntaact=0;
            @Override
            public void onTick(long millisUntilFinished) {
                // The stored value counts the questions already answered, and one is added for
                // display: "12" shows question 13, and the empty default shows question 1.
                String preg = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (preg !=""){
                    int preginicial = Integer.parseInt(preg);
                    preguntaact = preginicial+1;
                }else {
                    preguntaact = 1;
                }
                // Remaining time is shown in whole seconds by integer division, e.g. 20480 ms
                // shows 20 and 999 ms shows 0.
                titulop.setText(getString(R.string.titulopregunta) + " " + preguntaact + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Fresh lookups are needed because the button variables of onCreate are declared
                // after this class body and are not in scope here.
                Button botonrespuesta1 = findViewById(R.id.boton1);
                Button botonrespuesta2 = findViewById(R.id.boton2);
                Button botonrespuesta3 = findViewById(R.id.boton3);
                Button botonrespuesta4 = findViewById(R.id.boton4);

                // Hidden buttons stop taking taps, leaving the restyled first button as the only
                // control.
                botonrespuesta2.setVisibility(View.INVISIBLE);
                botonrespuesta3.setVisibility(View.INVISIBLE);
                botonrespuesta4.setVisibility(View.INVISIBLE);

                // Button 1 becomes a time-out notice with the wrong-answer icon, another
                // background and white text.
                botonrespuesta1.setText(getString(R.string.tiempo2));
                botonrespuesta1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                botonrespuesta1.setBackgroundResource(R.drawable.redondeado4);
                botonrespuesta1.setTextColor(Color.parseColor("#ffffff"));
                // This listener overwrites the one from onCreate and ignores respuesta1, so after
                // the time-out even the correct button records a miss.
                botonrespuesta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A question already answered before the time-out is not scored again.
                        if (!responder()) return;
                        // The same counter step as in the answer handlers, so the next question
                        // number shown stays one ahead of the answered count.
                        String preguntaact = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        preguntaact = preguntaact == "" ? "0" : preguntaact;
                        int preguntact2 = Integer.parseInt(preguntaact)+1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                                edit().putString("preguntaactual", preguntact2+"").apply();

                        // The empty default is replaced by "0" before parsing, so the first miss
                        // saves "1"; apply() changes the in-memory value immediately, so the next
                        // screen reads it.
                        String ptosmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        ptosmal = ptosmal == "" ? "0" : ptosmal;
                        int ptosmal2 = Integer.parseInt(ptosmal)+1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                                edit().putString("mal", ptosmal2+"").apply();


                        // Here the Intent is built from the application context, whereas the
                        // answer handlers use the activity itself.
                        Intent MAL =new Intent(getApplicationContext(),Mal.class);
                        startActivity(MAL);
                    }
                });
            }
        }.start();

        // These handles are independent of those in onFinish, but both refer to the same views in
        // the layout.
        Button botonrespuesta1 = findViewById(R.id.boton1);
        Button botonrespuesta2 = findViewById(R.id.boton2);
        Button botonrespuesta3 = findViewById(R.id.boton3);
        Button botonrespuesta4 = findViewById(R.id.boton4);

        // Every answer handler has the same steps: guard, question counter, then a hit or a miss
        // according to the respuesta field that matches the button.
        botonrespuesta1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling the guard before any write means repeated taps, or a tap racing the
                // time-out, change the counters only once.
                if (!responder()) return;
                // Same read, default and increment as in onFinish: a missing value counts as 0,
                // and the next value is saved as text.
                String preguntaact = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                preguntaact = preguntaact == "" ? "0" : preguntaact;
                int preguntact2 = Integer.parseInt(preguntaact)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                        edit().putString("preguntaactual", preguntact2+"").apply();

                // respuesta1 equals 1, so a tap on this button always goes through the hit branch.
                if(respuesta1 == 1){
                    // Hit counter: the empty default becomes "0", and 0 + 1 is written back as
                    // "1".
                    String ptosbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    ptosbien = ptosbien == "" ? "0" : ptosbien;
                    int ptosbien2 = Integer.parseInt(ptosbien)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                            edit().putString("bien", ptosbien2+"").apply();
                    Intent BIEN =new Intent(Pregunta139.this,Bien.class);
                    startActivity(BIEN);
                }else{
                    // This miss branch is not reached for button 1 while respuesta1 is 1.
                    String ptosmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    ptosmal = ptosmal == "" ? "0" : ptosmal;
                    int ptosmal2 = Integer.parseInt(ptosmal)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                            edit().putString("mal", ptosmal2+"").apply();
                    Intent MAL =new Intent(Pregunta139.this,Mal.class);
                    startActivity(MAL);
                }
            }
        });

        // respuesta2 is 0, so tapping this button ends in the miss branch.
        botonrespuesta2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaact = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                preguntaact = preguntaact == "" ? "0" : preguntaact;
                int preguntact2 = Integer.parseInt(preguntaact)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                        edit().putString("preguntaactual", preguntact2+"").apply();
                // To make this button the correct one, set respuesta2 to 1 and the other three
                // fields to 0.
                if(respuesta2 ==1){
                    String ptosbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    ptosbien = ptosbien == "" ? "0" : ptosbien;
                    int ptosbien2 = Integer.parseInt(ptosbien)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                            edit().putString("bien", ptosbien2+"").apply();
                    Intent BIEN =new Intent(Pregunta139.this,Bien.class);
                    startActivity(BIEN);
                }else{
                    String ptosmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    ptosmal = ptosmal == "" ? "0" : ptosmal;
                    int ptosmal2 = Integer.parseInt(ptosmal)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                            edit().putString("mal", ptosmal2+"").apply();
                    Intent MAL =new Intent(Pregunta139.this,Mal.class);
                    startActivity(MAL);
                }
            }
        });

        // With respuesta3 at 0, this handler increments "mal" and opens Mal.
        botonrespuesta3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaact = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                preguntaact = preguntaact == "" ? "0" : preguntaact;
                int preguntact2 = Integer.parseInt(preguntaact)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                        edit().putString("preguntaactual", preguntact2+"").apply();
                if(respuesta3 ==1){
                    String ptosbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    ptosbien = ptosbien == "" ? "0" : ptosbien;
                    int ptosbien2 = Integer.parseInt(ptosbien)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                            edit().putString("bien", ptosbien2+"").apply();
                    Intent BIEN =new Intent(Pregunta139.this,Bien.class);
                    startActivity(BIEN);
                }else{
                    String ptosmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    ptosmal = ptosmal == "" ? "0" : ptosmal;
                    int ptosmal2 = Integer.parseInt(ptosmal)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                            edit().putString("mal", ptosmal2+"").apply();
                    Intent MAL =new Intent(Pregunta139.this,Mal.class);
                    startActivity(MAL);
                }
            }
        });

        // respuesta4 is also 0, so this is another wrong answer.
        botonrespuesta4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaact = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                preguntaact = preguntaact == "" ? "0" : preguntaact;
                int preguntact2 = Integer.parseInt(preguntaact)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                        edit().putString("preguntaactual", preguntact2+"").apply();
                if(respuesta4 ==1){
                    String ptosbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    ptosbien = ptosbien == "" ? "0" : ptosbien;
                    int ptosbien2 = Integer.parseInt(ptosbien)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                            edit().putString("bien", ptosbien2+"").apply();
                    Intent BIEN =new Intent(Pregunta139.this,Bien.class);
                    startActivity(BIEN);
                }else{
                    String ptosmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    ptosmal = ptosmal == "" ? "0" : ptosmal;
                    int ptosmal2 = Integer.parseInt(ptosmal)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                            edit().putString("mal", ptosmal2+"").apply();
                    Intent MAL =new Intent(Pregunta139.this,Mal.class);
                    startActivity(MAL);
                }
            }
        });

        // The ads SDK is started with the app ID from string resources before the banner requests
        // an ad.
        MobileAds.initialize(this,getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The request built just above has no extra targeting; bringToFront then draws the banner
        // above any view that overlaps it.
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }
    // back navigation is disabled while a question is shown
    @Override
    public void onBackPressed(){

    }

    /**
     * Shared by the four answer handlers and the time-out button. It returns true only once, marks
     * the question answered and cancels the countdown so that onFinish cannot run after an answer.
     */
    private boolean responder() {
        // A second tap, or the time-out button after a regular answer, stops here.
        if (respondida) return false;
        respondida = true;
        // Without this cancel, the timer would keep updating the header and could still hide the
        // buttons after an answer.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the callbacks from working on views of a destroyed activity.
        temporizador.cancel();
        super.onDestroy();
    }
}
