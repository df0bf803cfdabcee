/*
 * Shows one timed question with four answer buttons and keeps its score as string counters in the
 * default SharedPreferences. onCreate starts a 31-second CountDownTimer whose ticks rewrite the
 * title with the question number and seconds left. Each button's handler passes through
 * responder(), advances "preguntaactual", then increments "bien" or "mal" and starts Bien or Mal.
 * In this activity respuesta1 is the only field set to 1, so the first button is the accepted
 * answer. On timeout, onFinish hides three buttons and rebinds b1 to always count "mal". All
 * handlers share respondida and the timer, so one outcome at most is stored per instance.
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

public class Pregunta81 extends AppCompatActivity {
    /**
     * Cancelled by responder() on the first answer and by onDestroy, so onTick and onFinish cannot
     * fire after either.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder() and never reset, which turns every click after the first into a
     * no-op.
     */
    boolean respondida = false;


    /**
     * Both get appFont2 below. t1 points to the same texto1 view that the timer overwrites each
     * second.
     */
    TextView t1;
    TextView t2;

    /**
     * Only respuesta1 is 1 here: b1's handler increments "bien" and starts Bien, while the other
     * three increment "mal". Moving the 1 to another field changes the accepted button without
     * editing the handlers.
     */
    int respuesta1=1,respuesta2=0,respuesta3=0, respuesta4=0;

    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById in this method and in the timer's field initializer, or
        // those lookups would not find the views.
        setContentView(R.layout.pregunta81);

        Typeface appFont1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface appFont2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(appFont2);
        t2.setTypeface(appFont2);


        // 31000 ms total with ticks about every 1000 ms. onTick shows millisUntilFinished / 1000,
        // so 12800 ms left displays 12.
        temporizador = new CountDownTimer(31000, 1000) {

            // Evaluated when the anonymous timer object is created, after setContentView, so it
            // finds the same view as t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                int numero = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // A missing key yields "", which keeps numero at 0 and makes the first question
                // display as 1.
                String restoredText = prefs.getString("preguntaactual", "");
                if (restoredText != "") {
                    // parseInt throws NumberFormatException on non-numeric text. Every write of
                    // this key in this class stores "" + numero, which is plain digits.
                    numero = Integer.parseInt(restoredText);
                }
                // Displayed number is the stored count plus one, e.g. "80" shows 81. The tick only
                // reads the key and never stores it.
                numero = numero + 1;
                // Title is built from the titulopregunta and tiempo string resources, the number,
                // a bar and the whole seconds left.
                titulop.setText(getString(R.string.titulopregunta) + " " + numero + " | "+ getString(R.string.tiempo) +": " +  millisUntilFinished / 1000);
            }

            // Runs only when the countdown ends with no handler having cancelled it, meaning no
            // answer was given in time.
            public void onFinish() {
                final Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);

                // INVISIBLE keeps the layout space and blocks touches on these three buttons, so
                // b1 is the only one left to tap.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);

                // Turns b1 into a timeout notice: tiempo2 text, the boton_mal icon on the left,
                // the redondeado4 background and white text.
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                // Overwrites b1's earlier listener. After timeout, b1 no longer checks respuesta1
                // and always counts "mal", even though b1 is the accepted answer in this activity.
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // respondida is still false at this point, so the first tap passes.
                        // Further taps stop here and cannot record a second "mal".
                        if (!responder()) return;

                        int numero = 0;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String restoredText = prefs.getString("preguntaactual", "");
                        if (restoredText != "") {
                            numero = Integer.parseInt(restoredText);
                        }
                        // The counter advances on timeout as well, e.g. "80" becomes "81", so this
                        // question counts as passed.
                        numero = numero + 1;

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putString("preguntaactual", "" + numero);
                        // apply() changes the in-memory preferences immediately and saves to disk
                        // asynchronously, so reads made after this line see the new value.
                        editor.apply();

                        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // Read-increment-write on "mal": a missing key counts from 0, so ""
                        // becomes "1" and "6" becomes "7".
                        restoredText = prefs.getString("mal", "");
                        numero = 0;
                        if (restoredText != "") {
                            numero = Integer.parseInt(restoredText);
                        }
                        numero = numero + 1;

                        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putString("mal", "" + numero);
                        editor.apply();



                        // Built with the application context but launched through this activity's
                        // startActivity. This activity is not finished here.
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);



                    }
                });

            }
        }.start();

        // Same views that onFinish later finds by these ids and restyles.
        final Button b1 = findViewById(R.id.boton1);
        final Button b2 = findViewById(R.id.boton2);
        final Button b3 = findViewById(R.id.boton3);
        final Button b4 = findViewById(R.id.boton4);

        // Each answer handler runs the same order: responder() guard, advance "preguntaactual",
        // then choose "bien" or "mal" from its respuesta field.
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Must run first. It stops the timer so onFinish cannot rebind b1 after an answer,
                // and it makes any second tap return before counting anything.
                if (!responder()) return;

                int numero = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String restoredText = prefs.getString("preguntaactual", "");
                if (restoredText != "") {
                    numero = Integer.parseInt(restoredText);
                }
                // E.g. stored "80" is saved as "81" before the outcome is checked, so the counter
                // moves on whether the answer is right or wrong.
                numero = numero + 1;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", "" + numero);
                editor.apply();



                // respuesta1 is 1 in this activity, so a tap on b1 before the timeout always takes
                // this branch.
                if (respuesta1==1) {

                    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    restoredText = prefs.getString("bien", "");
                    numero = 0;
                    if (restoredText != "") {
                        numero = Integer.parseInt(restoredText);
                    }
                    // A missing "bien" counts from 0, so the first hit stores "1", and "9" becomes
                    // "10".
                    numero = numero + 1;

                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("bien", "" + numero);
                    editor.apply();


                    // Bien is started on top of this activity, which does not call finish() here.
                    Intent intent = new Intent(Pregunta81.this, Bien.class);
                    startActivity(intent);

                } else {
                    // Unreachable while respuesta1 stays 1. It is kept in the same shape as the
                    // other handlers, so changing the field still works.
                    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    restoredText = prefs.getString("mal", "");
                    numero = 0;
                    if (restoredText != "") {
                        numero = Integer.parseInt(restoredText);
                    }
                    numero = numero + 1;

                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("mal", "" + numero);
                    editor.apply();


                    Intent intent = new Intent(Pregunta81.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Tests respuesta2, which is 0 here, so this handler increments "mal" and starts Mal.
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;

                int numero = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String restoredText = prefs.getString("preguntaactual", "");
                if (restoredText != "") {
                    numero = Integer.parseInt(restoredText);
                }
                numero = numero + 1;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", "" + numero);
                editor.apply();

                // False in this activity, so control goes to the else branch.
                if (respuesta2==1) {

                    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    restoredText = prefs.getString("bien", "");
                    numero = 0;
                    if (restoredText != "") {
                        numero = Integer.parseInt(restoredText);
                    }
                    numero = numero + 1;

                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("bien", "" + numero);
                    editor.apply();


                    Intent intent = new Intent(Pregunta81.this, Bien.class);
                    startActivity(intent);

                } else {

                    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    restoredText = prefs.getString("mal", "");
                    numero = 0;
                    if (restoredText != "") {
                        numero = Integer.parseInt(restoredText);
                    }
                    numero = numero + 1;

                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("mal", "" + numero);
                    editor.apply();


                    Intent intent = new Intent(Pregunta81.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Tests respuesta3, which is 0 here, so this handler also counts "mal".
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;

                int numero = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String restoredText = prefs.getString("preguntaactual", "");
                if (restoredText != "") {
                    numero = Integer.parseInt(restoredText);
                }
                numero = numero + 1;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", "" + numero);
                editor.apply();

                if (respuesta3==1) {

                    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    restoredText = prefs.getString("bien", "");
                    numero = 0;
                    if (restoredText != "") {
                        numero = Integer.parseInt(restoredText);
                    }
                    numero = numero + 1;

                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("bien", "" + numero);
                    editor.apply();

                    Intent intent = new Intent(Pregunta81.this, Bien.class);
                    startActivity(intent);

                } else {

                    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    restoredText = prefs.getString("mal", "");
                    numero = 0;
                    if (restoredText != "") {
                        numero = Integer.parseInt(restoredText);
                    }
                    // E.g. a stored "mal" of "3" is written back as "4".
                    numero = numero + 1;

                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("mal", "" + numero);
                    editor.apply();


                    Intent intent = new Intent(Pregunta81.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Tests respuesta4, which is 0 here, so a tap increments "mal" and starts Mal.
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;

                int numero = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String restoredText = prefs.getString("preguntaactual", "");
                if (restoredText != "") {
                    numero = Integer.parseInt(restoredText);
                }
                numero = numero + 1;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", "" + numero);
                editor.apply();

                if (respuesta4==1) {

                    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    restoredText = prefs.getString("bien", "");
                    numero = 0;
                    if (restoredText != "") {
                        numero = Integer.parseInt(restoredText);
                    }
                    numero = numero + 1;

                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("bien", "" + numero);
                    editor.apply();



                    Intent intent = new Intent(Pregunta81.this, Bien.class);
                    startActivity(intent);

                } else {

                    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    restoredText = prefs.getString("mal", "");
                    numero = 0;
                    if (restoredText != "") {
                        numero = Integer.parseInt(restoredText);
                    }
                    // The counter moves up by exactly one per recorded answer, because responder()
                    // lets only the first tap through.
                    numero = numero + 1;

                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("mal", "" + numero);
                    editor.apply();



                    Intent intent = new Intent(Pregunta81.this, Mal.class);
                    startActivity(intent);
                }
            }
        });


        // Initialises the ad SDK with the app id from the appID string resource before the first
        // banner request below.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);

        // Default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Moves the banner to the end of its parent's child list so it is drawn over the question
        // views.
        mAdView.bringToFront();


    }


    /**
     * Without super.onBackPressed() the back key does nothing, so the activity stays open and the
     * timer keeps counting.
     */
    @Override
    public void onBackPressed() {

    }



    /**
     * Shared by the four answer handlers and the timeout handler. The first call marks the
     * question answered, cancels the timer and returns true. Every later call returns false, so
     * each path records at most once.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish, whether or not responder() already cancelled the
        // timer, so neither runs against a destroyed activity.
        temporizador.cancel();
        super.onDestroy();
    }
}
