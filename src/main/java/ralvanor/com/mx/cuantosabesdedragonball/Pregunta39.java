/*
 * Runs one timed quiz question with four answer buttons, where the respuesta flag set to 1 marks
 * the correct button. A 31-second CountDownTimer rewrites the title each second with the question
 * number and the seconds left. When the player answers, responder() lets only the first answer
 * count and stops the timer. The answer handler then adds one to the shared "preguntaactual"
 * counter and to either "bien" or "mal" in the default SharedPreferences, and opens the Bien or
 * Mal screen. If time runs out, onFinish hides three buttons and turns the first into a button
 * that always scores a miss.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.content.Context;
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

public class Pregunta39 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy. Once it is cancelled,
     * onFinish cannot rework the buttons after an answer or after the activity is destroyed.
     */
    CountDownTimer temporizador;
    /**
     * Set by the first successful call to responder() and never cleared in this class, so each
     * instance of this screen accepts at most one answer.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1;
    TextView t2;

    /**
     * Only the flag equal to 1 marks the correct button, so here only boton1 leads to Bien. The
     * other three buttons compare their flag against 1, fail, and take the wrong-answer branch.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;


    /**
     * The empty body swallows the back key, so the player cannot leave the question without going
     * through an answer or the timeout path.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta39);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        // Both text views get the second typeface, and the title keeps it when onTick rewrites its
        // text.
        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // The timer runs 31000 ms with a 1000 ms interval, so onTick fires about once a second and
        // onFinish fires once at the end unless cancel() was called first.
        temporizador = new CountDownTimer(31000, 1000) {
            // This is initialized when the anonymous timer is built, which happens after
            // setContentView, so it refers to the same title view as t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                Context applicationContext = Pregunta39.this.getApplicationContext();
                SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                // The counter is re-read on every tick rather than cached, so the title always
                // matches what was last stored under "preguntaactual".
                String contador = preferencias.getString("preguntaactual","");
                // The displayed number is the stored count plus one, or 1 when the key is absent
                // and getString returns the "" default. For example, a stored "7" shows 8. A
                // stored value that is not numeric would make parseInt throw here.
                int contadorc = 1;
                if (contador != ""){
                    contadorc = Integer.parseInt(contador);
                    contadorc = contadorc + 1;
                }

                // Seconds come from integer division, so 14999 ms left shows 14 and the display
                // never rounds up.
                titulop.setText(getString(R.string.titulopregunta) + " " + contadorc + " | " + getString(R.string.tiempo) + ": "+millisUntilFinished / 1000);

            }

            // This runs only when nobody answered within the 31 seconds, because responder()
            // cancels the timer on the first answer.
            public void onFinish() {

                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // Only boton1 stays visible, so the single remaining action is to acknowledge the
                // timeout.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // This replaces the answer listener that onCreate set on boton1. After the
                // timeout, tapping boton1 always scores a miss whatever respuesta1 says.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap still goes through responder(), so a double tap records the miss
                        // and opens Mal only once.
                        if (!responder()) return;
                        Context applicationContext = Pregunta39.this.getApplicationContext();
                        SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                        String contador = preferencias.getString("preguntaactual","");
                        int contadorc = 0;
                        if (contador != ""){
                            contadorc = Integer.parseInt(contador);
                        }

                        // The counter advances by one. An absent key becomes "1", and "5" becomes
                        // "6".
                        contadorc = contadorc + 1;

                        preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferencias.edit();
                        // apply() updates the in-memory preferences at once and writes to disk
                        // later, so the reads below and the next screen see the new value
                        // immediately.
                        editor.putString("preguntaactual", ""+contadorc).apply();


                        String contador2 = preferencias.getString("mal", "");
                        int contadorc2 = 0;
                        if (contador2 != ""){
                            contadorc2 = Integer.parseInt(contador2);
                        }
                        // Running out of time counts as one more wrong answer, for example "2"
                        // becomes "3".
                        contadorc2 = contadorc2 + 1;

                        preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor2 = preferencias.edit();
                        editor2.putString("mal", ""+contadorc2).apply();


                        // This starts the Mal screen. The activity is not finished here, but the
                        // back key is blocked in this class.
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });



            }
        }.start();

        // These are fetched again for wiring. They are the same views that onFinish later looks up
        // and may change.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // All four listeners below share this shape. They differ only in which respuesta flag
        // decides between the Bien and Mal paths.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on any button wins and stops the timer. Every later tap, including
                // the one on the timeout button, returns at once.
                if (!responder()) return;

                Context applicationContext = Pregunta39.this.getApplicationContext();
                SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                String contador4 = preferencias.getString("preguntaactual","");
                int contadorc4 = 0;
                if (contador4 != ""){
                    contadorc4 = Integer.parseInt(contador4);
                }

                // This is the same counter step as in the timeout path, so answering and timing
                // out both move "preguntaactual" forward by exactly one.
                contadorc4 = contadorc4 + 1;

                preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor4 = preferencias.edit();
                editor4.putString("preguntaactual", ""+contadorc4).apply();

                // A flag of 1 adds one to "bien" and opens Bien. Any other value adds one to "mal"
                // and opens Mal.
                if (respuesta1 == 1) {
                    String contador = preferencias.getString("bien", "");
                    int contadorc = 0;
                    if (contador != ""){
                        contadorc = Integer.parseInt(contador);
                    }
                    // A stored "bien" of "3" becomes "4", and an absent key becomes "1".
                    contadorc = contadorc + 1;

                    preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferencias.edit();
                    editor.putString("bien", ""+contadorc).apply();

                    // The question counter was written before this screen is launched, so it
                    // already sees the advanced value.
                    Intent intent = new Intent(Pregunta39.this, Bien.class);
                    startActivity(intent);

                }else{
                    // On this screen this branch is unreachable for boton1, since respuesta1 is 1.
                    String contador2 = preferencias.getString("mal", "");
                    int contadorc2 = 0;

                    if (contador2 != ""){
                        contadorc2 = Integer.parseInt(contador2);
                    }

                    contadorc2 = contadorc2 + 1;

                    preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2 = preferencias.edit();
                    editor2.putString("mal", ""+contadorc2).apply();

                    Intent intent = new Intent(Pregunta39.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // For boton2 the check is respuesta2, which is 0 here, so this button always takes the
        // wrong branch.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                Context applicationContext = Pregunta39.this.getApplicationContext();
                SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                String contador4 = preferencias.getString("preguntaactual","");
                int contadorc4 = 0;
                if (contador4 != ""){
                    contadorc4 = Integer.parseInt(contador4);
                }

                contadorc4 = contadorc4 + 1;

                preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor4 = preferencias.edit();
                editor4.putString("preguntaactual", ""+contadorc4).apply();

                // With respuesta2 at 0, the else branch runs and "mal" grows by one.
                if (respuesta2 == 1) {
                    String contador = preferencias.getString("bien", "");
                    int contadorc = 0;
                    if (contador != ""){
                        contadorc = Integer.parseInt(contador);
                    }
                    contadorc = contadorc + 1;

                    preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferencias.edit();
                    editor.putString("bien", ""+contadorc).apply();

                    Intent intent = new Intent(Pregunta39.this, Bien.class);
                    startActivity(intent);

                }else{
                    String contador2 = preferencias.getString("mal", "");
                    int contadorc2 = 0;

                    if (contador2 != ""){
                        contadorc2 = Integer.parseInt(contador2);
                    }

                    contadorc2 = contadorc2 + 1;

                    preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2 = preferencias.edit();
                    editor2.putString("mal", ""+contadorc2).apply();

                    Intent intent = new Intent(Pregunta39.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // For boton3 the check is respuesta3, which is 0, so the outcome is always Mal.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                Context applicationContext = Pregunta39.this.getApplicationContext();
                SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                String contador4 = preferencias.getString("preguntaactual","");
                int contadorc4 = 0;
                if (contador4 != ""){
                    contadorc4 = Integer.parseInt(contador4);
                }

                contadorc4 = contadorc4 + 1;

                preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor4 = preferencias.edit();
                editor4.putString("preguntaactual", ""+contadorc4).apply();

                // Because respuesta3 is 0, the "bien" path never runs on this screen.
                if (respuesta3 == 1) {
                    String contador = preferencias.getString("bien", "");
                    int contadorc = 0;
                    if (contador != ""){
                        contadorc = Integer.parseInt(contador);
                    }
                    contadorc = contadorc + 1;

                    preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferencias.edit();
                    editor.putString("bien", ""+contadorc).apply();

                    Intent intent = new Intent(Pregunta39.this, Bien.class);
                    startActivity(intent);

                }else{
                    String contador2 = preferencias.getString("mal", "");
                    int contadorc2 = 0;

                    if (contador2 != ""){
                        contadorc2 = Integer.parseInt(contador2);
                    }

                    contadorc2 = contadorc2 + 1;

                    preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2 = preferencias.edit();
                    editor2.putString("mal", ""+contadorc2).apply();

                    Intent intent = new Intent(Pregunta39.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // For boton4 the check is respuesta4, which is 0, so the outcome is always Mal.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                Context applicationContext = Pregunta39.this.getApplicationContext();
                SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                String contador4 = preferencias.getString("preguntaactual","");
                int contadorc4 = 0;
                if (contador4 != ""){
                    contadorc4 = Integer.parseInt(contador4);
                }

                contadorc4 = contadorc4 + 1;

                preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor4 = preferencias.edit();
                editor4.putString("preguntaactual", ""+contadorc4).apply();

                // With respuesta4 at 0, control goes to the else branch that increments "mal".
                if (respuesta4 == 1) {
                    String contador = preferencias.getString("bien", "");
                    int contadorc = 0;
                    if (contador != ""){
                        contadorc = Integer.parseInt(contador);
                    }
                    contadorc = contadorc + 1;

                    preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferencias.edit();
                    editor.putString("bien", ""+contadorc).apply();

                    Intent intent = new Intent(Pregunta39.this, Bien.class);
                    startActivity(intent);

                }else{
                    String contador2 = preferencias.getString("mal", "");
                    int contadorc2 = 0;

                    if (contador2 != ""){
                        contadorc2 = Integer.parseInt(contador2);
                    }

                    contadorc2 = contadorc2 + 1;

                    preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2 = preferencias.edit();
                    editor2.putString("mal", ""+contadorc2).apply();

                    Intent intent = new Intent(Pregunta39.this, Mal.class);
                    startActivity(intent);
                }
            }
        });


        // This initializes the Mobile Ads SDK with the app ID string resource before the banner
        // below requests an ad.
        MobileAds.initialize(this, getString(R.string.appID));


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // This raises the banner above its sibling views so the question layout does not cover it.
        mAdView.bringToFront();

    }

    /**
     * The method returns true only on the first call and false on every call after that. Because
     * it also cancels the timer, answering prevents onFinish from running.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no pending tick or finish callback
        // touches views of a destroyed activity.
        temporizador.cancel();
        super.onDestroy();
    }
}
