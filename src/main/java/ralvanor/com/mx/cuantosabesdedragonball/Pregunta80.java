/*
 * Shows one timed question with four answer buttons and records the outcome as string counters in
 * the default SharedPreferences. onCreate starts a 31-second CountDownTimer that redraws the title
 * each second. It then wires each button to a handler that calls responder(), advances
 * "preguntaactual", and increments "bien" or "mal" before starting Bien or Mal. The respuestaN
 * fields decide which button counts as "bien"; in this activity that is button 3. If time runs
 * out, onFinish hides three buttons and turns b1 into a button that always counts "mal". The
 * respondida flag and the timer are shared by all five handlers, so at most one outcome is
 * recorded per instance.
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

public class Pregunta80 extends AppCompatActivity {
    /**
     * Cancelled by responder() on the first answer and again in onDestroy. This stops onTick and
     * onFinish from running after an answer or once the activity is gone.
     */
    CountDownTimer temporizador;
    /**
     * Set only by responder() and never cleared, so every click after the first in this activity
     * instance returns early without touching preferences.
     */
    boolean respondida = false;


    /**
     * Both use appFont2. t1 is the same texto1 view that the timer rewrites as the title on every
     * tick.
     */
    TextView t1;
    TextView t2;

    /**
     * Exactly one of these is 1. The handler whose field is 1 increments "bien" and starts Bien,
     * and the others increment "mal". Here that is button 3, so moving the 1 to another field
     * changes the accepted answer without editing any handler.
     */
    int respuesta1=0,respuesta2=0,respuesta3=1, respuesta4=0;

    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, including the one in the timer's field
        // initializer, or the lookups would not find these views.
        setContentView(R.layout.pregunta80);

        Typeface appFont1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface appFont2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(appFont2);
        t2.setTypeface(appFont2);


        // Runs 31000 ms with a 1000 ms interval, so onTick fires about once per second. Integer
        // division turns the remaining milliseconds into whole seconds, e.g. 30500 ms left
        // displays 30 and 999 ms left displays 0.
        temporizador = new CountDownTimer(31000, 1000) {

            // Initialised when the anonymous timer is constructed, which happens after
            // setContentView, so it resolves to the same view held in t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                int numero = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // A missing key returns the "" default, which leaves numero at 0, so the first
                // question displays as 1.
                String restoredText = prefs.getString("preguntaactual", "");
                if (restoredText != "") {
                    // parseInt throws NumberFormatException on text that is not a decimal integer.
                    // The handlers in this class store only "" + numero, which is always plain
                    // digits.
                    numero = Integer.parseInt(restoredText);
                }
                // Displayed number is the stored count plus one, e.g. stored "79" shows 80. onTick
                // only reads the preference and never writes it, so ticking does not advance the
                // counter.
                numero = numero + 1;
                // Rebuilt from two string resources on every tick: the titulopregunta text, the
                // number, a bar, the tiempo text, then the whole seconds left.
                titulop.setText(getString(R.string.titulopregunta) + " " + numero + " | "+ getString(R.string.tiempo) +": " +  millisUntilFinished / 1000);
            }

            // Reached only when no handler cancelled the timer first, that is, when the time ran
            // out with no answer.
            public void onFinish() {
                final Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);

                // INVISIBLE keeps the three buttons' space in the layout, so b1 does not move.
                // Invisible views also receive no touches, so only b1 stays clickable.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);

                // Restyles b1 as a timeout notice: tiempo2 text, the boton_mal icon on its left,
                // the redondeado4 background and white text.
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                // Replacing the listener discards b1's earlier handler. After a timeout, a tap on
                // b1 always counts "mal", whatever respuesta1 holds.
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // respondida is still false after a timeout, so the first tap passes this
                        // guard. Any later tap returns here and cannot count a second "mal".
                        if (!responder()) return;

                        int numero = 0;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String restoredText = prefs.getString("preguntaactual", "");
                        if (restoredText != "") {
                            numero = Integer.parseInt(restoredText);
                        }
                        // The question counter advances on timeout too, so later reads of
                        // "preguntaactual" treat this question as done, e.g. "79" becomes "80".
                        numero = numero + 1;

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putString("preguntaactual", "" + numero);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background. Any read from the same preferences after this line,
                        // including from the activity started below, sees the new value.
                        editor.apply();

                        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // Same read-increment-write step on "mal": a missing key counts from 0, so
                        // the first miss stores "1", and "4" becomes "5".
                        restoredText = prefs.getString("mal", "");
                        numero = 0;
                        if (restoredText != "") {
                            numero = Integer.parseInt(restoredText);
                        }
                        numero = numero + 1;

                        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putString("mal", "" + numero);
                        editor.apply();



                        // The intent is built with the application context but launched through
                        // this activity's startActivity. This activity is not finished here.
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);



                    }
                });

            }
        }.start();

        // These are the same button views that onFinish later looks up by the same ids and
        // restyles.
        final Button b1 = findViewById(R.id.boton1);
        final Button b2 = findViewById(R.id.boton2);
        final Button b3 = findViewById(R.id.boton3);
        final Button b4 = findViewById(R.id.boton4);

        // Every answer handler follows the same order: the responder() guard, then advancing
        // "preguntaactual", then choosing "bien" or "mal" from its own respuesta field.
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Must come first. It cancels the timer so onFinish cannot restyle b1 after an
                // answer. It also makes a second tap, on any button, return before anything is
                // counted.
                if (!responder()) return;

                int numero = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String restoredText = prefs.getString("preguntaactual", "");
                if (restoredText != "") {
                    numero = Integer.parseInt(restoredText);
                }
                // E.g. stored "79" is written back as "80" before the outcome is checked, so the
                // counter advances whether the answer is right or wrong.
                numero = numero + 1;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", "" + numero);
                editor.apply();



                // respuesta1 is 0 in this activity, so a tap on b1 always takes the else branch.
                if (respuesta1==1) {

                    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    restoredText = prefs.getString("bien", "");
                    numero = 0;
                    if (restoredText != "") {
                        numero = Integer.parseInt(restoredText);
                    }
                    // A missing "bien" counts from 0, so the first hit stores "1".
                    numero = numero + 1;

                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("bien", "" + numero);
                    editor.apply();


                    // Bien is started on top of this activity, which does not call finish() here.
                    Intent intent = new Intent(Pregunta80.this, Bien.class);
                    startActivity(intent);

                } else {
                    // Same counting as the timeout path: "mal" is read, incremented by one and
                    // stored back as a decimal string.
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


                    Intent intent = new Intent(Pregunta80.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as b1, but it tests respuesta2, which is 0 here, so it counts "mal".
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


                    Intent intent = new Intent(Pregunta80.this, Bien.class);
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


                    Intent intent = new Intent(Pregunta80.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Tests respuesta3, which is 1 here. Since the other three fields are 0 and the timeout
        // path always counts "mal", this is the only handler that increments "bien".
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

                    Intent intent = new Intent(Pregunta80.this, Bien.class);
                    startActivity(intent);

                } else {

                    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    restoredText = prefs.getString("mal", "");
                    numero = 0;
                    if (restoredText != "") {
                        numero = Integer.parseInt(restoredText);
                    }
                    // E.g. a stored "mal" of "2" becomes "3" when this branch runs.
                    numero = numero + 1;

                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("mal", "" + numero);
                    editor.apply();


                    Intent intent = new Intent(Pregunta80.this, Mal.class);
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



                    Intent intent = new Intent(Pregunta80.this, Bien.class);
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



                    Intent intent = new Intent(Pregunta80.this, Mal.class);
                    startActivity(intent);
                }
            }
        });


        // Initialises the ad SDK with the app id from the appID string resource before the
        // banner's first request below.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);

        // Default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Moves the banner to the end of its parent's child list so it is drawn above the question
        // views.
        mAdView.bringToFront();


    }


    /**
     * Leaving out super.onBackPressed() means the back key neither finishes the activity nor stops
     * the timer, so going back does not skip the question.
     */
    @Override
    public void onBackPressed() {

    }



    /**
     * Single guard shared by the four answer handlers and the timeout handler. The first call sets
     * respondida, cancels the timer and returns true. Every later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending ticks and onFinish whether or not responder() already did, so neither
        // touches views or preferences after destruction.
        temporizador.cancel();
        super.onDestroy();
    }
}
