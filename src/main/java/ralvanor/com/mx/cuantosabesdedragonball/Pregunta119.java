/*
 * Shows a single question with four answer buttons under a 31-second countdown whose title carries
 * the question number, taken from the stored "preguntaactual" value plus one, and the seconds
 * remaining. When the countdown ends, three buttons vanish and the first one turns into a timeout
 * button that records a miss. Each click goes through responder(), which accepts only one answer
 * per screen and stops the timer. The accepted handler then increments "preguntaactual" plus
 * "bien" or "mal" in the default shared preferences and launches Bien or Mal. The back key is
 * ignored, and the timer is also cancelled in onDestroy.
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

public class Pregunta119 extends AppCompatActivity {
    /**
     * Created and started in onCreate before any listener exists, then cancelled from responder()
     * and onDestroy.
     */
    CountDownTimer temporizador;
    /**
     * One-way flag: the first accepted click sets it, and it stays true, so later taps on any
     * button are ignored.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView firstText;
    TextView secondText;
    /**
     * Only the button whose flag is 1 scores as "bien"; with these values that is the first
     * button, and the other three score as "mal".
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every view lookup, the timer's own field initializer included, or the
        // lookups come back empty.
        setContentView(R.layout.pregunta119);

        Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface typeFace2=Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        firstText = findViewById(R.id.texto1);
        secondText = findViewById(R.id.texto2);
        firstText.setTypeface(typeFace2);
        secondText.setTypeface(typeFace2);



        // A 31000 ms countdown ticking every 1000 ms; the remaining milliseconds are divided by
        // 1000 with truncation, e.g. 15700 ms shows 15.
        temporizador = new CountDownTimer(31000, 1000) {

            // Resolved when the anonymous timer is constructed, after the layout is set, so it
            // refers to the texto1 view that firstText also holds.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                String cont;
                int cuenta;
                // Fetched again on each tick so the title reflects the current stored value; a
                // missing key comes back as the default "".
                cont = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                // A stored "9" is displayed as 10, and with no stored value the fallback shows 1,
                // i.e. finished questions plus one.
                if (cont != "") {
                    // parseInt throws NumberFormatException on anything that is not a decimal
                    // integer; this class writes back only integers turned into text.
                    cuenta = Integer.parseInt(cont);
                    cuenta = cuenta + 1;
                } else {
                    cuenta = 1;
                }

                // Builds the title from the titulopregunta string, the number, a bar separator,
                // the tiempo string and the whole seconds left.
                titulop.setText(getString(R.string.titulopregunta) + " " + cuenta + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Called only when the countdown expires uncancelled, meaning no answer has been
            // accepted, so respondida is still false at this point.
            public void onFinish() {
                Button button_a = findViewById(R.id.boton1);
                Button button_b = findViewById(R.id.boton2);
                Button button_c = findViewById(R.id.boton3);
                Button button_d = findViewById(R.id.boton4);
                // With the other buttons hidden and back presses ignored, the first button is the
                // only way off this screen.
                button_b.setVisibility(View.INVISIBLE);
                button_c.setVisibility(View.INVISIBLE);
                button_d.setVisibility(View.INVISIBLE);
                // Turns boton1 into the timeout notice: tiempo2 text, boton_mal icon on the left,
                // redondeado4 background, white text.
                button_a.setText(getString(R.string.tiempo2));
                button_a.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                button_a.setBackgroundResource(R.drawable.redondeado4);
                button_a.setTextColor(Color.parseColor("#ffffff"));

                // Overrides the answer listener attached to boton1 earlier in onCreate, so after
                // the timeout a click counts as a miss regardless of respuesta1.
                button_a.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Guarded too, so repeated taps on the timeout button record one miss and
                        // open Mal once.
                        if (!responder()) return;
                        String prueba;
                        int cuenta;

                        // An absent key returns "", which is replaced by "0", so the first
                        // increment stores "1".
                        prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if (prueba == "") {
                            prueba = "0";
                        }

                        cuenta = Integer.parseInt(prueba);
                        cuenta = cuenta + 1;
                        // apply() commits to memory immediately and to disk in the background, so
                        // the screen started next reads the incremented number.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", cuenta + "").apply();

                        prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if (prueba == "") {
                            prueba = "0";
                        }

                        cuenta = Integer.parseInt(prueba);
                        cuenta = cuenta + 1;
                        // A timeout adds to "mal" just as a wrong answer does, and "bien" is left
                        // alone.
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
        // The same four buttons onFinish fetches; boton1's listener here is replaced if the
        // countdown runs out.
        Button answer2Button = findViewById(R.id.boton2);
        Button answer3Button = findViewById(R.id.boton3);
        Button answer4Button = findViewById(R.id.boton4);

        //AQUI EMPIEZAN LAS OPCIONES DE RESPUESTA
//SU RESPUESTA################################################# 1
        answer1Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Must come before any counter change: a second tap, or a tap after the timeout
                // click, returns here without writing or starting anything.
                if (!responder()) return;
                String prueba;
                int cuenta;
                // The question counter is advanced before the correctness check, so it moves by
                // one per accepted answer on either branch.
                prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (prueba == "") {
                    prueba = "0";
                }
                cuenta = Integer.parseInt(prueba);
                cuenta = cuenta + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", cuenta + "").apply();

                // respuesta1 holds 1, so this button scores as correct; a stored "bien" of "7"
                // becomes "8" and Bien is opened.
                if (respuesta1 == 1) {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cuenta + "").apply();
                    Intent intent = new Intent(Pregunta119.this, Bien.class);
                    startActivity(intent);

                } else {
                    // Taken when the flag is not 1; raises "mal" the same way, counting from 0
                    // when the key is absent.
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cuenta + "").apply();

                    // finish() is not called, so this activity remains on the back stack with its
                    // timer already stopped by responder().
                    Intent intent = new Intent(Pregunta119.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
//SU RESPUESTA#################################################################### 2
        answer2Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same one-shot guard; only the first accepted click has any effect.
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

                // respuesta2 holds 0, so this button always records "mal" and opens Mal.
                if (respuesta2 == 1) {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cuenta + "").apply();
                    Intent intent = new Intent(Pregunta119.this, Bien.class);
                    startActivity(intent);

                } else {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cuenta + "").apply();

                    Intent intent = new Intent(Pregunta119.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

//SU RESPUESTA ################################################################ 3

        answer3Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same one-shot guard as the other buttons.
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

                // respuesta3 holds 0, so this choice is counted under "mal".
                if (respuesta3 == 1) {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cuenta + "").apply();
                    Intent intent = new Intent(Pregunta119.this, Bien.class);
                    startActivity(intent);

                } else {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cuenta + "").apply();

                    Intent intent = new Intent(Pregunta119.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
//SU RESPUESTA##################################################################  4

        answer4Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same one-shot guard as the other buttons.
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

                // respuesta4 holds 0, so this choice is also counted under "mal".
                if (respuesta4 == 1) {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cuenta + "").apply();
                    Intent intent = new Intent(Pregunta119.this, Bien.class);
                    startActivity(intent);

                } else {
                    prueba = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (prueba == "") {
                        prueba = "0";
                    }
                    cuenta = Integer.parseInt(prueba);
                    cuenta = cuenta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cuenta + "").apply();

                    Intent intent = new Intent(Pregunta119.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Initializes the Mobile Ads SDK with the appID string resource before the banner request
        // that follows.
        MobileAds.initialize(this, getString(R.string.appID));
        //publicidad
        mAdView=findViewById(R.id.adView);
        AdRequest publicidad=new AdRequest.Builder().build();
        mAdView.loadAd(publicidad);
        // Moves the banner to the top of its parent's drawing order so the question views do not
        // cover it.
        mAdView.bringToFront();


    }

    /**
     * With nothing in the body, the back key has no effect, so the player must answer or use the
     * timeout button.
     */
    @Override
    public void onBackPressed(){

    }

    /**
     * Single gate shared by all five click listeners: true on the first call, false after that.
     * Cancelling here halts the ticks and prevents onFinish from swapping boton1's listener after
     * an answer is accepted.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Ensures no tick or finish callback runs once the activity is torn down; cancelling an
        // already cancelled timer has no further effect.
        temporizador.cancel();
        super.onDestroy();
    }
}
