/*
 * Shows one quiz question with a countdown and four answer buttons, and scores the single answer
 * it accepts. On each timer tick the title is rebuilt from the "preguntaactual" preference and the
 * seconds remaining. An accepted tap increments that counter and then either "bien" or "mal", all
 * stored as strings in the default shared preferences, before opening Bien or Mal. The responder
 * method is the gate every tap passes through; it cancels the timer. An unanswered timeout
 * collapses the screen to one button that scores a miss.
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

public class Pregunta100 extends AppCompatActivity {
    /**
     * Cancelled by the first accepted answer and in onDestroy; only a timer left running to the
     * end reaches onFinish.
     */
    CountDownTimer cdt;
    /**
     * Flips to true once and stays true, which makes responder refuse every tap after the first.
     */
    boolean respondida = false;

    TextView t1, t2;
    /**
     * Only respuesta1 is 1, so the first button is the correct answer and the other three score as
     * wrong; the flags must agree with the option texts in the layout.
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta100);
        Typeface lato1 = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);
        // Total 31000 ms with one tick every 1000 ms, so the remaining time is shown in whole
        // seconds until the timer either finishes or is cancelled.
        cdt = new CountDownTimer(31000, 1000) {
            // This field is initialized when the anonymous timer is created, after the layout is
            // set, so the lookup succeeds.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // The title shows the stored finished-question count plus one. For example, "99"
                // becomes question 100, and an absent key shows question 1.
                String guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int contador = 1;
                if (guardado != "") {
                    // A stored value that is not a whole number makes parseInt throw
                    // NumberFormatException.
                    contador = contador + Integer.parseInt(guardado);
                }
                // The remaining milliseconds are divided by 1000 with truncation, so 2500 ms left
                // is shown as 2.
                titulop.setText(getString(R.string.titulopregunta) + " " + contador + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // Hiding three buttons leaves only the first one, which is reworked below into the
                // timeout notice.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // This replaces the listener attached in onCreate, since a button holds one click
                // listener, so after the timeout button 1 no longer checks respuesta1.
                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The timer has already finished here, so responder's cancel has no
                        // effect; its real job is to block repeated taps.
                        if (!responder()) return;
                        // The question counter is advanced first, then the miss counter, the same
                        // order an answer tap uses.
                        String guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int contador = 0;
                        if (guardado != "") {contador = Integer.parseInt(guardado);}
                        contador++;
                        // apply() changes the in-memory values immediately and saves
                        // asynchronously, so Mal and later questions see the updated counts.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+contador).apply();
                        guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        contador = 0;
                        if (guardado != "") {contador = Integer.parseInt(guardado);}
                        contador++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+contador).apply();
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        };
        // The countdown begins before the listeners exist; taps are handled on the main thread
        // only after onCreate returns, so none can be missed.
        cdt.start();
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);
        // All four listeners share one sequence: guard, increment "preguntaactual", then increment
        // "bien" or "mal" according to their respuesta flag and open the matching screen.
        boton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stops here unless this is the first accepted tap, which prevents double
                // counting.
                if (!responder()) return;
                String guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int contador = 0;
                // If the key is absent, the count starts from 0, so the first stored value is "1".
                if (guardado != "") {contador = Integer.parseInt(guardado);}
                contador++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+contador).apply();
                // With respuesta1 equal to 1, this button always takes the right-answer path.
                if (respuesta1 == 1){
                    guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    contador = 0;
                    if (guardado != "") {contador = Integer.parseInt(guardado);}
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+contador).apply();
                    Intent intent = new Intent(Pregunta100.this, Bien.class);
                    startActivity(intent);
                }else{
                    String  guardado2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador2 = 0;
                    if (guardado2 != "") {contador2 = Integer.parseInt(guardado2);}
                    contador2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+contador2).apply();
                    Intent intent = new Intent(Pregunta100.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;
                String guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int contador = 0;
                if (guardado != "") {contador = Integer.parseInt(guardado);}
                contador++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+contador).apply();
                // respuesta2 is 0, so this button always lands in the Mal branch.
                if (respuesta2 == 1){
                    guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    contador = 0;
                    if (guardado != "") {contador = Integer.parseInt(guardado);}
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+contador).apply();
                    Intent intent = new Intent(Pregunta100.this, Bien.class);
                    startActivity(intent);
                }else{
                    String  guardado2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador2 = 0;
                    if (guardado2 != "") {contador2 = Integer.parseInt(guardado2);}
                    contador2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+contador2).apply();
                    Intent intent = new Intent(Pregunta100.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        boton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;
                String guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int contador = 0;
                if (guardado != "") {contador = Integer.parseInt(guardado);}
                contador++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+contador).apply();
                // respuesta3 is 0, so this button always records a wrong answer.
                if (respuesta3 == 1){
                    guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    contador = 0;
                    if (guardado != "") {contador = Integer.parseInt(guardado);}
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+contador).apply();
                    Intent intent = new Intent(Pregunta100.this, Bien.class);
                    startActivity(intent);
                }else{
                    String  guardado2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador2 = 0;
                    if (guardado2 != "") {contador2 = Integer.parseInt(guardado2);}
                    contador2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+contador2).apply();
                    Intent intent = new Intent(Pregunta100.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        boton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;
                String guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int contador = 0;
                if (guardado != "") {contador = Integer.parseInt(guardado);}
                contador++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+contador).apply();
                // respuesta4 is 0, so this button always records a wrong answer.
                if (respuesta4 == 1){
                    guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    contador = 0;
                    if (guardado != "") {contador = Integer.parseInt(guardado);}
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+contador).apply();
                    Intent intent = new Intent(Pregunta100.this, Bien.class);
                    startActivity(intent);
                }else{
                    String  guardado2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador2 = 0;
                    if (guardado2 != "") {contador2 = Integer.parseInt(guardado2);}
                    contador2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+contador2).apply();
                    Intent intent = new Intent(Pregunta100.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Starts the ads SDK with the app id from resources before building and loading a banner
        // request.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Moves the banner above overlapping siblings in its parent so it stays visible.
        mAdView.bringToFront();
    }

    /**
     * Swallows the back button, so the only ways out are an answer or the timeout button.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Set during onCreate; Java allows a field to be declared after the methods that use it.
     */
    private AdView mAdView;

    /**
     * The single entry gate for every answer listener and the timeout button. It returns true only
     * on the first call, records that the question was answered and cancels the countdown so
     * onFinish cannot replace the buttons afterwards.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        cdt.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no callback updates views after the activity is gone.
        cdt.cancel();
        super.onDestroy();
    }
}
