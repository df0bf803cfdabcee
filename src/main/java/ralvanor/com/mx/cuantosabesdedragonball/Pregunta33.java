/*
 * Runs one timed, four-choice quiz screen. A 31-second countdown shows the question number and the
 * seconds left in the title, and each option button is scored by its flag in the respuesta fields.
 * The position counter "preguntaactual" and the "bien"/"mal" tallies are stored as numeric strings
 * in the default SharedPreferences, so they carry over between screens. Every handler reads these
 * values, increments them and writes them back before opening Bien or Mal. Each click first passes
 * through responder(), so only one answer counts and the timer stops; if time runs out, onFinish
 * turns the first button into a timeout button scored as wrong and hides the rest.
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

public class Pregunta33 extends AppCompatActivity {
    /**
     * Kept as a field so responder() and onDestroy() can cancel the same countdown that onCreate
     * starts.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder(). After that, every further tap is ignored, including a second tap
     * during the screen change, so the counters move only once.
     */
    boolean respondida = false;
    TextView t1, t2;
    /**
     * Correctness flags for boton1 to boton4. Exactly one is 1, here the fourth, and a tap scores
     * "bien" only when its flag equals 1.
     */
    int respuesta1 = 0, respuesta2 = 0, respuesta3 = 0, respuesta4 = 1;
    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Left empty so the back key does nothing, and the question cannot be left without answering
     * or timing out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta33);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(font2);
        t2.setTypeface(font2);
        // Counts down 31000 ms in 1000 ms steps. onTick refreshes the title and onFinish switches
        // to the timeout state.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up when the anonymous timer is built, which happens after setContentView, so
            // the view already exists; it is the same view as t1.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // Reads how many questions are already answered. The title shows the next number,
                // so a stored "32" displays as 33 and an empty value displays as 1.
                String res = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int i = 0;
                if (res != "") {
                    i = Integer.parseInt(res);
                    i++;
                } else i = 1;
                // Integer division drops the remainder, so 30999 ms left shows as 30.
                titulop.setText((getString(R.string.titulopregunta)) + " " + i + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }
            // Reached only while no answer was given, because responder() cancels the timer.
            // respondida stays false here, so the timeout button's own tap still passes
            // responder().
            public void onFinish() {
                Button opcion1, opcion2, opcion3, opcion4;
                opcion1 = findViewById(R.id.boton1);
                opcion2 = findViewById(R.id.boton2);
                opcion3 = findViewById(R.id.boton3);
                opcion4 = findViewById(R.id.boton4);
                opcion1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the listener set in onCreate, so after a timeout the one remaining
                // button always counts as wrong, whatever respuesta1 holds.
                opcion1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View vista) {
                        // Stops a repeated tap from counting twice.
                        if (!responder()) return;
                        String res = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int i = 0;
                        if (res != "") {
                            i = Integer.parseInt(res);
                        }
                        // Advances the question counter. An empty stored value becomes 1 and "32"
                        // becomes "33"; a non-numeric stored string would make parseInt throw
                        // NumberFormatException.
                        i++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", i + "").apply();
                        // A timeout counts as a wrong answer, so the "mal" tally rises by one,
                        // starting from 0 when nothing is stored.
                        String res2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int contador = 0;
                        if (res2 != "") {
                            contador = Integer.parseInt(res2);
                        }
                        contador++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", contador + "").apply();
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
                // Gives the first button the timeout text, the wrong-answer icon and background,
                // then hides the other three so only it can be tapped.
                opcion1.setText(R.string.tiempo2);
                opcion1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                opcion1.setBackgroundResource(R.drawable.redondeado4);
                opcion2.setVisibility(View.INVISIBLE);
                opcion3.setVisibility(View.INVISIBLE);
                opcion4.setVisibility(View.INVISIBLE);
            }
        }.start();
        // The same four buttons onFinish looks up. These listeners stay in force until a timeout
        // replaces the first one.
        Button opcion1, opcion2, opcion3, opcion4;
        opcion1 = findViewById(R.id.boton1);
        opcion2 = findViewById(R.id.boton2);
        opcion3 = findViewById(R.id.boton3);
        opcion4 = findViewById(R.id.boton4);
        opcion1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View vista) {
                // Each handler calls responder() before touching the preferences, so the counters
                // and the next screen change only for the first accepted tap.
                if (!responder()) return;
                String res = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int i = 0;
                if (res != "") {
                    i = Integer.parseInt(res);
                }
                i++;
                // The counter is written before the result screen starts. apply() updates the
                // in-memory preferences at once and saves to disk in the background, so the next
                // screen already sees the new value.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", i + "").apply();
                // respuesta1 is 0, so this button always takes the "mal" branch. All four handlers
                // share this structure, and only the flag they test differs.
                if (respuesta1 == 1) {
                    String res2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (res2 != "") {
                        contador = Integer.parseInt(res2);
                    }
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", contador + "").apply();
                    Intent intent = new Intent(Pregunta33.this, Bien.class);
                    startActivity(intent);
                } else {
                    String res2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (res2 != "") {
                        contador = Integer.parseInt(res2);
                    }
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", contador + "").apply();
                    Intent intent = new Intent(Pregunta33.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Same steps as the first handler, scored with respuesta2.
        opcion2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View vista) {
                if (!responder()) return;
                String res = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int i = 0;
                if (res != "") {
                    i = Integer.parseInt(res);
                }
                i++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", i + "").apply();
                if (respuesta2 == 1) {
                    String res2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (res2 != "") {
                        contador = Integer.parseInt(res2);
                    }
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", contador + "").apply();
                    Intent intent = new Intent(Pregunta33.this, Bien.class);
                    startActivity(intent);
                } else {
                    String res2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (res2 != "") {
                        contador = Integer.parseInt(res2);
                    }
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", contador + "").apply();
                    Intent intent = new Intent(Pregunta33.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Same steps, scored with respuesta3.
        opcion3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View vista) {
                if (!responder()) return;
                String res = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int i = 0;
                if (res != "") {
                    i = Integer.parseInt(res);
                }
                i++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", i + "").apply();
                if (respuesta3 == 1) {
                    String res2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (res2 != "") {
                        contador = Integer.parseInt(res2);
                    }
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", contador + "").apply();
                    Intent intent = new Intent(Pregunta33.this, Bien.class);
                    startActivity(intent);
                } else {
                    String res2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (res2 != "") {
                        contador = Integer.parseInt(res2);
                    }
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", contador + "").apply();
                    Intent intent = new Intent(Pregunta33.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        opcion4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View vista) {
                if (!responder()) return;
                String res = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int i = 0;
                if (res != "") {
                    i = Integer.parseInt(res);
                }
                i++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", i + "").apply();
                // respuesta4 is 1, so this is the only button that raises "bien" and opens Bien.
                if (respuesta4 == 1) {
                    String res2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int contador = 0;
                    if (res2 != "") {
                        contador = Integer.parseInt(res2);
                    }
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", contador + "").apply();
                    Intent intent = new Intent(Pregunta33.this, Bien.class);
                    startActivity(intent);
                } else {
                    String res2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int contador = 0;
                    if (res2 != "") {
                        contador = Integer.parseInt(res2);
                    }
                    contador++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", contador + "").apply();
                    Intent intent = new Intent(Pregunta33.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Initialises the mobile ads SDK with the app ID from string resources, then loads a
        // banner into the layout's adView.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its siblings so other views in the layout are not drawn over it.
        mAdView.bringToFront();
    }

    /**
     * Returns true only on the first call. It marks the question answered and stops the countdown,
     * so onTick no longer rewrites the title and onFinish cannot swap the buttons after an answer.
     * Later calls return false and change nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not keep running against this screen's views
        // after it is destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
