/*
 * Runs one timed quiz question with four options. A 31-second countdown shows the question number
 * and the seconds left. A tap on an option records the outcome in the default shared preferences
 * and opens either the Bien or the Mal screen. Progress is kept in three string counters:
 * "preguntaactual" for questions finished, "bien" for right answers and "mal" for wrong ones. Each
 * is read, incremented and written back. The responder guard lets only the first tap count and
 * stops the timer; if time runs out first, the first button becomes a timeout button that counts
 * as a wrong answer.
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

public class Pregunta10 extends AppCompatActivity {
    /**
     * Started at the end of onCreate and cancelled by responder and onDestroy, so its onFinish
     * runs only when no answer was accepted first.
     */
    CountDownTimer cdt;
    /**
     * Set to true by the first accepted tap and never reset, so every later tap in this activity
     * is ignored.
     */
    boolean respondida = false;

    TextView t1, t2;
    /**
     * Marks the right option: the button whose flag is 1 (here the first) leads to Bien, and any
     * button whose flag is 0 leads to Mal. Moving the right answer means moving the 1, and the
     * option texts in the layout must match.
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta10);
        Typeface lato1 = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);
        // 31000 ms with a 1000 ms interval makes the title count down in whole seconds; onFinish
        // fires only if no answer cancelled the timer first.
        cdt = new CountDownTimer(31000, 1000) {
            // Looked up when the timer object is built, which is after setContentView, so it finds
            // the same view as t1.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // The stored count is the number of questions already finished, so this one is
                // shown as that count plus one. For example, a stored "9" displays question 10,
                // and a missing key shows question 1.
                String guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int contador = 1;
                if (guardado != "") {
                    // parseInt throws NumberFormatException if the stored text is not a whole
                    // number.
                    contador = contador + Integer.parseInt(guardado);
                }
                // Integer division drops the fraction, so 14800 ms left is shown as 14.
                titulop.setText(getString(R.string.titulopregunta) + " " + contador + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // With three options hidden, the first button is the only one left to tap.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // A view keeps a single click listener, so this replaces the answer-checking
                // listener set in onCreate; after the timeout, button 1 can only record a miss.
                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Passing the guard also sets respondida, so a second tap on the timeout
                        // button counts nothing.
                        if (!responder()) return;
                        // The bookkeeping matches an answer tap: first the question counter goes
                        // up by one, then the wrong-answer counter does.
                        String guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int contador = 0;
                        if (guardado != "") {contador = Integer.parseInt(guardado);}
                        contador++;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the next screen already reads the new counts.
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
        // The countdown starts before the listeners are attached; no tap can be handled before
        // onCreate returns, because both run on the main thread.
        cdt.start();
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);
        // All four listeners follow the same order: guard, bump the question counter, then bump
        // bien or mal according to their respuesta flag and open the matching screen.
        boton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Returns early if an answer was already taken, so a double tap or a tap racing
                // the timeout counts only once.
                if (!responder()) return;
                String guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int contador = 0;
                // A missing key leaves the counter at 0, so after the first question the stored
                // value becomes "1".
                if (guardado != "") {contador = Integer.parseInt(guardado);}
                contador++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+contador).apply();
                // respuesta1 is 1, so this branch makes the first button the right answer.
                if (respuesta1 == 1){
                    guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    contador = 0;
                    if (guardado != "") {contador = Integer.parseInt(guardado);}
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+contador).apply();
                    Intent intent = new Intent(Pregunta10.this, Bien.class);
                    startActivity(intent);
                }else{
                    String  guardado2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador2 = 0;
                    if (guardado2 != "") {contador2 = Integer.parseInt(guardado2);}
                    contador2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+contador2).apply();
                    Intent intent = new Intent(Pregunta10.this, Mal.class);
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
                // respuesta2 stays 0 in this class, so this option always takes the Mal branch.
                if (respuesta2 == 1){
                    guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    contador = 0;
                    if (guardado != "") {contador = Integer.parseInt(guardado);}
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+contador).apply();
                    Intent intent = new Intent(Pregunta10.this, Bien.class);
                    startActivity(intent);
                }else{
                    String  guardado2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador2 = 0;
                    if (guardado2 != "") {contador2 = Integer.parseInt(guardado2);}
                    contador2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+contador2).apply();
                    Intent intent = new Intent(Pregunta10.this, Mal.class);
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
                // respuesta3 stays 0, so tapping this option always counts as wrong.
                if (respuesta3 == 1){
                    guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    contador = 0;
                    if (guardado != "") {contador = Integer.parseInt(guardado);}
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+contador).apply();
                    Intent intent = new Intent(Pregunta10.this, Bien.class);
                    startActivity(intent);
                }else{
                    String  guardado2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador2 = 0;
                    if (guardado2 != "") {contador2 = Integer.parseInt(guardado2);}
                    contador2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+contador2).apply();
                    Intent intent = new Intent(Pregunta10.this, Mal.class);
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
                // respuesta4 stays 0, so tapping this option always counts as wrong.
                if (respuesta4 == 1){
                    guardado = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    contador = 0;
                    if (guardado != "") {contador = Integer.parseInt(guardado);}
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+contador).apply();
                    Intent intent = new Intent(Pregunta10.this, Bien.class);
                    startActivity(intent);
                }else{
                    String  guardado2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador2 = 0;
                    if (guardado2 != "") {contador2 = Integer.parseInt(guardado2);}
                    contador2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+contador2).apply();
                    Intent intent = new Intent(Pregunta10.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Initializes the ads SDK with the app id string resource, then requests a banner for the
        // layout's ad view.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Brought to the front so the banner draws above any overlapping sibling views.
        mAdView.bringToFront();
    }

    /**
     * The empty override makes the back button do nothing, so the player cannot leave without
     * answering or timing out.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Assigned in onCreate; a field may be declared below the code that uses it.
     */
    private AdView mAdView;

    /**
     * One-shot gate shared by every click listener. The first call returns true, marks the
     * question answered and cancels the timer so onFinish cannot rewrite the buttons; every later
     * call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        cdt.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or finish callback touches the views of a destroyed
        // activity.
        cdt.cancel();
        super.onDestroy();
    }
}
