/*
 * Runs one timed multiple-choice question with four answer buttons, a 31-second countdown and a
 * banner ad. Every second the countdown rewrites the title view with the question number, read
 * from default SharedPreferences. If time runs out, the first button becomes a timeout notice that
 * scores a miss. Each tap goes through responder(), which lets only the first answer through and
 * stops the timer. The handler then bumps the string-stored "preguntaactual" counter and either
 * "bien" or "mal", and opens Bien or Mal; these are the same keys Pregunta38 reads and writes.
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

public class Pregunta37 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy; once cancelled, neither
     * onTick nor onFinish runs again.
     */
    CountDownTimer temporizador;
    /**
     * Set by the first call to responder() and never reset, so a second tap on any button does
     * nothing.
     */
    boolean respondida = false;

    TextView t1, t2;
    /**
     * Answer key: the button whose field is 1 counts as correct, so button 1 scores "bien" and
     * buttons 2 to 4 score "mal".
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4 = 0;
    private AdView mAdView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById, including the one in the timer's field initializer, or
        // those lookups find no views.
        setContentView(R.layout.pregunta37);

        //Fuentes personalizadas
        Typeface FuentePregunta = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface FuenteRespuesta = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        //Pregunta
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        // Both text views get the lato2 face; the title view keeps it while the timer keeps
        // replacing its text.
        t1.setTypeface(FuenteRespuesta);
        t2.setTypeface(FuenteRespuesta);

        //Contador
        temporizador = new CountDownTimer(31000, 1000) {

            // Same view as t1, looked up when the anonymous timer is built, which is after
            // setContentView. With 31000 ms and a 1000 ms interval, the timer ticks about once a
            // second for 31 seconds.
            TextView titulop = findViewById(R.id.texto1);

            // Shows the number of the question being answered, which is one more than the count of
            // questions already finished.
            public void onTick(long millisUntilFinished) {

                String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int pA=1;
                // If "preguntaactual" was never written, getString hands back the "" default and
                // pA stays 1, so the first question of a fresh run reads as 1.
                if (pa == "") {

                } else {
                    // Example: a stored "36" shows 37 in the title. A stored value that isn't a
                    // decimal integer makes parseInt throw here, on every tick.
                    pA = Integer.parseInt(pa);
                    pA = pA + 1;
                }

                // Integer division truncates, so a tick with 30750 ms left shows 30.
                titulop.setText(getString(R.string.titulopregunta) + " " + pA + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Reached only if no answer was tapped within the 31 seconds, because responder()
            // cancels the timer.
            public void onFinish() {
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);
                // Hides the other choices, so the only way forward is the repurposed first button.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                // Button 1 is restyled in place with the miss icon, another background and white
                // text, and its answer listener is replaced just below.
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // respondida is still false after a timeout, so the first tap here passes
                        // and later taps are dropped.
                        if (!responder()) return;
                        // Advances the question counter just as an answer tap does, so timing out
                        // still moves the quiz on.
                        String pa = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int pA=0;
                        if (pa == "") {
                            pA = 0;
                        } else {
                            pA = Integer.parseInt(pa);
                        }
                        // An absent counter becomes 1; a stored "36" becomes 37.
                        pA = pA + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", pA+"").apply();

                        // A timeout is scored exactly like a wrong answer.
                        String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int aa;
                        if (a == "") {
                            aa = 0;
                        } else {
                            aa = Integer.parseInt(a);
                        }
                        aa = aa + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", aa+"").apply();
                        // Built from the application context, while the answer handlers use the
                        // activity itself.
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);
                    }
                });
            }
        }.start();

        // These locals are separate from the ones inside onFinish but refer to the same views.
        Button b1 = findViewById(R.id.boton1);
        Button b2 = findViewById(R.id.boton2);
        Button b3 = findViewById(R.id.boton3);
        Button b4 = findViewById(R.id.boton4);

        // All four answer handlers share one shape: guard, advance "preguntaactual", then credit
        // "bien" or "mal" by the matching respuesta field and open the result screen.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard must come first; without it a double tap would count the question
                // twice and launch two result screens.
                if (!responder()) return;
                // Read-modify-write on the default preferences. apply() updates memory at once and
                // disk in the background, so the next read already sees the new value.
                String f = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ff = 0;

                if (f == "") {
                    ff = 0;
                } else {
                    ff = Integer.parseInt(f);
                }
                ff = ff + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ff+"").apply();

                // With the values set above, this branch takes the "bien" path.
                if (respuesta1 == 1) {

                    // "bien" counts correct answers and follows the same empty-default and parse
                    // rules as the question counter.
                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", aa+"").apply();

                    // Nothing here calls finish(), so this activity, with its timer cancelled,
                    // stays beneath the result screen.
                    Intent i = new Intent(Pregunta37.this, Bien.class);
                    startActivity(i);

                } else {

                    // Miss path: same parsing and increment, applied to "mal".
                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", aa+"").apply();

                    Intent i = new Intent(Pregunta37.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // Button 2: respuesta2 is 0, so a tap lands in the "mal" branch.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String f = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ff = 0;

                if (f == "") {
                    ff = 0;
                } else {
                    ff = Integer.parseInt(f);
                }
                ff = ff + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ff+"").apply();

                if (respuesta2 == 1) {

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", aa+"").apply();

                    Intent i = new Intent(Pregunta37.this, Bien.class);
                    startActivity(i);

                } else {

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", aa+"").apply();

                    Intent i = new Intent(Pregunta37.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // Button 3 is also a wrong answer with the values above.
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String f = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ff = 0;

                if (f == "") {
                    ff = 0;
                } else {
                    ff = Integer.parseInt(f);
                }
                ff = ff + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ff+"").apply();

                if (respuesta3 == 1) {

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", aa+"").apply();

                    Intent i = new Intent(Pregunta37.this, Bien.class);
                    startActivity(i);

                } else {

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", aa+"").apply();

                    Intent i = new Intent(Pregunta37.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // Button 4 likewise scores "mal".
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String f = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int ff = 0;

                if (f == "") {
                    ff = 0;
                } else {
                    ff = Integer.parseInt(f);
                }
                ff = ff + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ff+"").apply();

                if (respuesta4 == 1) {

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", aa+"").apply();

                    Intent i = new Intent(Pregunta37.this, Bien.class);
                    startActivity(i);

                } else {

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int aa;
                    if (a == "") {
                        aa = 0;
                    } else {
                        aa = Integer.parseInt(a);
                    }

                    aa = aa + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", aa+"").apply();

                    Intent i = new Intent(Pregunta37.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        //ADMOB
        MobileAds.initialize(this, getString(R.string.appID));

        // The view must exist in the pregunta37 layout. loadAd returns at once and the ad arrives
        // asynchronously.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its siblings in the same parent, so it draws over any view it
        // overlaps.
        mAdView.bringToFront();

    }

    //Catear el boton previous al usar boton hardware
    @Override
    public void onBackPressed() {
        // The body neither calls super nor does anything else, so the back key cannot leave this
        // screen while the question is open.
        return;
    }

    /**
     * Gate for every answer path, the timeout button included. It returns true only on its first
     * call, marking the question answered and stopping the countdown so onFinish cannot fire
     * afterwards.
     */
    private boolean responder() {
        // Later taps see true and return false, so their handlers exit before touching any
        // counter.
        if (respondida) return false;
        respondida = true;
        // Cancelling before the timer expires keeps the timeout UI from replacing a tapped answer.
        // After onFinish has already run, the call has no further effect.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from reaching the views of a destroyed activity. Cancelling a timer
        // that is already cancelled does nothing extra.
        temporizador.cancel();
        super.onDestroy();
    }
}
