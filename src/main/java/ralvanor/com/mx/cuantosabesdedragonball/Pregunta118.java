/*
 * Runs one timed multiple-choice question screen with four answer buttons. A 31-second
 * CountDownTimer rewrites the title every second with the question number and the seconds left;
 * the number is the "preguntaactual" preference plus one. If the time runs out, the first button
 * becomes a timeout button and the other three are hidden. Every click handler first passes
 * through responder(), which lets only the first answer through and cancels the timer. The handler
 * then raises "preguntaactual" and either "bien" or "mal" in the default shared preferences and
 * starts Bien or Mal, while back presses are swallowed and onDestroy cancels the timer.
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

public class Pregunta118 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy; it is assigned before any
     * button listener is attached, so responder() never sees it unset.
     */
    CountDownTimer temporizador;
    /**
     * Set by the first accepted click and never reset, so any later tap on any button does nothing
     * for the life of this activity.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView firstText;
    TextView secondText;
    /**
     * Answer flags: a button whose flag equals 1 counts toward "bien", any other value counts
     * toward "mal"; here only the first button scores.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before every findViewById below, including the one in the timer's
        // field initializer, or those lookups find no view.
        setContentView(R.layout.pregunta118);

        Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface typeFace2=Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        firstText = findViewById(R.id.texto1);
        secondText = findViewById(R.id.texto2);
        firstText.setTypeface(typeFace2);
        secondText.setTypeface(typeFace2);



        // 31000 ms in total with a tick every 1000 ms; onTick receives the remaining time, and
        // integer division by 1000 turns it into whole seconds, e.g. 30400 ms shows 30 and 999 ms
        // shows 0.
        temporizador = new CountDownTimer(31000, 1000) {

            // Looked up once, when the timer object is built; that happens after setContentView,
            // so it is the same texto1 view as firstText.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                String cont;
                int cuenta;
                // Read on every tick rather than cached, so the title follows the stored value; an
                // absent key yields the default "".
                cont = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                // A stored "4" displays question 5, and with nothing stored the else branch shows
                // 1, so the title shows the number of finished questions plus one.
                if (cont != "") {
                    // parseInt throws NumberFormatException on text that is not a decimal integer;
                    // the handlers in this class write back only integers turned into text.
                    cuenta = Integer.parseInt(cont);
                    cuenta = cuenta + 1;
                } else {
                    cuenta = 1;
                }

                // The title is the titulopregunta string, the number, a bar, the tiempo string and
                // the seconds left.
                titulop.setText(getString(R.string.titulopregunta) + " " + cuenta + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Runs only if the timer reaches zero without being cancelled, which means no answer
            // was accepted yet, so respondida is still false here.
            public void onFinish() {
                Button button_a = findViewById(R.id.boton1);
                Button button_b = findViewById(R.id.boton2);
                Button button_c = findViewById(R.id.boton3);
                Button button_d = findViewById(R.id.boton4);
                // Hiding the other three leaves the first button as the only way forward, since
                // back presses are ignored.
                button_b.setVisibility(View.INVISIBLE);
                button_c.setVisibility(View.INVISIBLE);
                button_d.setVisibility(View.INVISIBLE);
                // Restyles the first button as the timeout notice, with the boton_mal icon on the
                // left, the redondeado4 background and white text.
                button_a.setText(getString(R.string.tiempo2));
                button_a.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                button_a.setBackgroundResource(R.drawable.redondeado4);
                button_a.setTextColor(Color.parseColor("#ffffff"));

                // This replaces the answer listener set on boton1 in onCreate, so a click after
                // the timeout counts as a miss whatever respuesta1 holds.
                button_a.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Still guarded: a double tap on the timeout button records one miss and
                        // starts Mal once.
                        if (!responder()) return;
                        String prueba;
                        int cuenta;

                        // Same read-increment-write as the answer handlers: an absent key gives
                        // "", which becomes "0", so the first write stores "1".
                        prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if (prueba == "") {
                            prueba = "0";
                        }

                        cuenta = Integer.parseInt(prueba);
                        cuenta = cuenta + 1;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the next screen's read already sees the new number.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", cuenta + "").apply();

                        prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if (prueba == "") {
                            prueba = "0";
                        }

                        cuenta = Integer.parseInt(prueba);
                        cuenta = cuenta + 1;
                        // The timeout is tallied in "mal" exactly like a wrong choice, and "bien"
                        // is left untouched.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cuenta + "").apply();

                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });

            }
        }.start();

        // respuestas de opcion multiple
        //sus respuestas

        Button answer1Button = findViewById(R.id.boton1);
        // These are the same four buttons the timer's onFinish looks up; boton1 gets a second
        // listener if the time runs out.
        Button answer2Button = findViewById(R.id.boton2);
        Button answer3Button = findViewById(R.id.boton3);
        Button answer4Button = findViewById(R.id.boton4);

        //AQUI EMPIEZAN LAS OPCIONES DE RESPUESTA
//SU RESPUESTA################################################# 1
        answer1Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Must come first: returning early keeps a repeat tap, or a tap after the timeout
                // handling, from touching any counter or starting a second activity.
                if (!responder()) return;
                String prueba;
                int cuenta;
                // The question counter goes up before the right/wrong check, so it advances once
                // per accepted answer whichever branch follows.
                prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (prueba == "") {
                    prueba = "0";
                }
                cuenta = Integer.parseInt(prueba);
                cuenta = cuenta + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", cuenta + "").apply();

                // respuesta1 is 1, so this handler takes the "bien" branch; with "bien" stored as
                // "2" it writes "3" and opens Bien.
                if (respuesta1 == 1) {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cuenta + "").apply();
                    Intent intent = new Intent(Pregunta118.this, Bien.class);
                    startActivity(intent);

                } else {
                    // Reached only when the button's flag is not 1; "mal" is raised the same way,
                    // and an absent key counts from 0.
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cuenta + "").apply();

                    // The next activity starts without finish(), so this one stays on the back
                    // stack; its timer was already cancelled by responder().
                    Intent intent = new Intent(Pregunta118.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
//SU RESPUESTA#################################################################### 2
        answer2Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same one-shot guard as the first handler: the first accepted click wins.
                if (!responder()) return;
                String prueba;
                int cuenta;
                prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (prueba == "") {
                    prueba = "0";
                }
                cuenta = Integer.parseInt(prueba);
                cuenta = cuenta + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", cuenta + "").apply();

                // respuesta2 is 0, so this click always goes to the "mal" branch and opens Mal.
                if (respuesta2 == 1) {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cuenta + "").apply();
                    Intent intent = new Intent(Pregunta118.this, Bien.class);
                    startActivity(intent);

                } else {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cuenta + "").apply();

                    Intent intent = new Intent(Pregunta118.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

//SU RESPUESTA ################################################################ 3

        answer3Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same one-shot guard; nothing below runs after another answer or the timeout
                // click.
                if (!responder()) return;
                String prueba;
                int cuenta;
                prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (prueba == "") {
                    prueba = "0";
                }
                cuenta = Integer.parseInt(prueba);
                cuenta = cuenta + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", cuenta + "").apply();

                // respuesta3 is 0, so this choice is tallied under "mal".
                if (respuesta3 == 1) {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cuenta + "").apply();
                    Intent intent = new Intent(Pregunta118.this, Bien.class);
                    startActivity(intent);

                } else {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cuenta + "").apply();

                    Intent intent = new Intent(Pregunta118.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
//SU RESPUESTA##################################################################  4

        answer4Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same one-shot guard as the other answer buttons.
                if (!responder()) return;
                String prueba;
                int cuenta;
                prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (prueba == "") {
                    prueba = "0";
                }
                cuenta = Integer.parseInt(prueba);
                cuenta = cuenta + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", cuenta + "").apply();

                // respuesta4 is 0, so this choice also lands in the "mal" branch.
                if (respuesta4 == 1) {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cuenta + "").apply();
                    Intent intent = new Intent(Pregunta118.this, Bien.class);
                    startActivity(intent);

                } else {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cuenta + "").apply();

                    Intent intent = new Intent(Pregunta118.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Initializes the Mobile Ads SDK with the appID string resource before the banner request
        // below.
        MobileAds.initialize(this, getString(R.string.appID));
        //publicidad
        mAdView=findViewById(R.id.adView);
        AdRequest publicidad=new AdRequest.Builder().build();
        mAdView.loadAd(publicidad);
        // Raises the banner above its sibling views so the question layout does not draw over it.
        mAdView.bringToFront();


    }

    /**
     * The empty body swallows the back key, so the screen can only be left by answering or by the
     * timeout button.
     */
    @Override
    public void onBackPressed(){ }

    /**
     * Gate for every answer and timeout click: it returns true the first time and false
     * afterwards. Cancelling the timer here stops further ticks and keeps onFinish from replacing
     * boton1's listener once an answer is in.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops onTick and onFinish from running after the screen is gone; cancelling a timer that
        // responder() already cancelled has no further effect.
        temporizador.cancel();
        super.onDestroy();
    }
}
