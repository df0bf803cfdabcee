/*
 * Runs one timed question screen: four answer buttons, a 30-second countdown shown in the title,
 * and a result stored in the default SharedPreferences. Ticks rebuild the title from the stored
 * "preguntaactual" value plus one, and the seconds remaining. On expiry the first button becomes
 * the only visible control and always records a miss. Any answer must pass responder(), which
 * accepts just the first one and cancels the timer. The handler then increments "preguntaactual"
 * and either "bien" or "mal" before starting Bien or Mal.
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

public class Pregunta102 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy, each of which may need to stop the countdown.
     */
    CountDownTimer timer;
    /**
     * Flipped to true by the first accepted answer; every click handler checks it through
     * responder() before doing anything.
     */
    boolean respondida = false;
    TextView t1;
    TextView t2;
    private AdView mAdView;
    /**
     * Marks which button is correct: only respuesta1 is 1, so button 1 is the one that leads to
     * Bien.
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to be set first, since every view lookup below, including the timer's
        // title field, depends on it.
        setContentView(R.layout.pregunta102);
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(tf2);
        t2.setTypeface(tf2);

        // 31000 ms with 1000 ms steps gives about thirty ticks, each showing whole seconds left,
        // and the timeout screen appears when onFinish runs.
        timer = new CountDownTimer(31000, 1000) {
            // Looked up once when the anonymous timer is created, after the layout is set, so
            // every tick reuses the same title view.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String s1 = prefs.getString("preguntaactual", "");
                // Nothing is stored before the first answered question, so an empty value shows
                // question 1; a stored "9" shows question 10.
                int cp = 0;
                if (s1 != "") {
                    cp = Integer.parseInt(s1);
                    cp = cp + 1;
                } else {
                    cp = 1;
                }
                // Title format is question label, number, separator, time label and whole seconds,
                // e.g. 25900 ms left shows 25.
                titulop.setText(getString(R.string.titulopregunta) + " " + cp + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            public void onFinish() {

                // Timeout view: buttons 2 to 4 are hidden and button 1 is restyled with the
                // timeout text, the wrong-answer icon, its own background and white text.
                Button bo1 = findViewById(R.id.boton1);
                Button bo2 = findViewById(R.id.boton2);
                Button bo3 = findViewById(R.id.boton3);
                Button bo4 = findViewById(R.id.boton4);
                bo2.setVisibility(View.INVISIBLE);
                bo3.setVisibility(View.INVISIBLE);
                bo4.setVisibility(View.INVISIBLE);
                bo1.setText(getString(R.string.tiempo2));
                bo1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                bo1.setBackgroundResource(R.drawable.redondeado4);
                bo1.setTextColor(Color.parseColor("#ffffff"));

                // This listener replaces the one from onCreate, so the restyled button ignores
                // respuesta1 and always goes to Mal.
                bo1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // No answer was taken before the timer finished, so respondida is still
                        // false and this first tap passes the gate.
                        if (!responder()) return;

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String s1 = prefs.getString("preguntaactual", "");
                        int cp = 0;
                        if (s1 != "") {
                            cp = Integer.parseInt(s1);
                            cp = cp + 1;
                        } else {
                            cp = 1;
                        }

                        // Advancing here lets the following screen number its title one higher,
                        // for example 7 to 8.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("preguntaactual", "" + cp)
                                .apply();
                        // Same empty-or-increment rule as above: no "mal" yet becomes 1, "3"
                        // becomes 4; a non-numeric value would make Integer.parseInt throw.
                        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String s = sh.getString("mal", "");
                        int b = 0;

                        if (s != "") {
                            b = Integer.parseInt(s);
                            b = b + 1;
                        } else {
                            b = 1;
                        }

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("mal", "" + b)
                                .apply();

                        // The activity is not finished after this, so it remains on the back stack
                        // under Mal.
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);

                    }
                });


            }

        };
        timer.start();

        final Button bo1 = findViewById(R.id.boton1);
        final Button bo2 = findViewById(R.id.boton2);
        final Button bo3 = findViewById(R.id.boton3);
        final Button bo4 = findViewById(R.id.boton4);

        // All four listeners share one pattern: gate through responder(), advance
        // "preguntaactual", then add one to "bien" or "mal" by the button's flag and start the
        // matching activity.
        bo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning here stops a repeated tap from adding to the counters twice or
                // starting a second result screen.
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String s1 = prefs.getString("preguntaactual", "");
                int cp = 0;
                if (s1 != "") {
                    cp = Integer.parseInt(s1);
                    cp = cp + 1;
                } else {
                    cp = 1;
                }

                // Saved before the right-or-wrong check, so both outcomes move the question count
                // on.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", "" + cp)
                        .apply();
                // With respuesta1 set to 1 this branch is taken: an absent "bien" becomes 1 and
                // "2" becomes 3.
                if (respuesta1 == 1) {
                    //Bien
                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String s = sh.getString("bien", "");
                    int b = 0;

                    if (s != "") {
                        b = Integer.parseInt(s);
                        b = b + 1;
                    } else {
                        b = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", "" + b)
                            .apply();
                    Intent intent = new Intent(Pregunta102.this, Bien.class);
                    startActivity(intent);
                } else {

                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String s = sh.getString("mal", "");
                    int b = 0;

                    if (s != "") {
                        b = Integer.parseInt(s);
                        b = b + 1;
                    } else {
                        b = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", "" + b)
                            .apply();
                    Intent intent2 = new Intent(Pregunta102.this, Mal.class);
                    startActivity(intent2);
                }

            }
        });

        bo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String s1 = prefs.getString("preguntaactual", "");
                int cp = 0;
                if (s1 != "") {
                    cp = Integer.parseInt(s1);
                    cp = cp + 1;
                } else {
                    cp = 1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", "" + cp)
                        .apply();
                // respuesta2 is 0, so this button always records a miss and opens Mal.
                if (respuesta2 == 1) {

                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String s = sh.getString("bien", "");
                    int b = 0;

                    if (s != "") {
                        b = Integer.parseInt(s);
                        b = b + 1;
                    } else {
                        b = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", "" + b)
                            .apply();
                    Intent intent3 = new Intent(Pregunta102.this, Bien.class);
                    startActivity(intent3);

                } else {
                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String s = sh.getString("mal", "");
                    int b = 0;

                    if (s != "") {
                        b = Integer.parseInt(s);
                        b = b + 1;
                    } else {
                        b = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", "" + b)
                            .apply();
                    Intent intent4 = new Intent(Pregunta102.this, Mal.class);
                    startActivity(intent4);
                }
            }
        });

        bo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String s1 = prefs.getString("preguntaactual", "");
                int cp = 0;
                if (s1 != "") {
                    cp = Integer.parseInt(s1);
                    cp = cp + 1;
                } else {
                    cp = 1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", "" + cp)
                        .apply();
                // respuesta3 is 0, so this branch is never taken and button 3 records a miss.
                if (respuesta3 == 1) {
                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String s = sh.getString("bien", "");
                    int b = 0;

                    if (s != "") {
                        b = Integer.parseInt(s);
                        b = b + 1;
                    } else {
                        b = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", "" + b)
                            .apply();
                    Intent intent5 = new Intent(Pregunta102.this, Bien.class);
                    startActivity(intent5);

                } else {

                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String s = sh.getString("mal", "");
                    int b = 0;

                    if (s != "") {
                        b = Integer.parseInt(s);
                        b = b + 1;
                    } else {
                        b = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", "" + b)
                            .apply();
                    Intent intent6 = new Intent(Pregunta102.this, Mal.class);
                    startActivity(intent6);
                }

            }
        });

        bo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String s1 = prefs.getString("preguntaactual", "");
                int cp = 0;
                if (s1 != "") {
                    cp = Integer.parseInt(s1);
                    cp = cp + 1;
                } else {
                    cp = 1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", "" + cp)
                        .apply();
                // respuesta4 is 0, so button 4 likewise records a miss.
                if (respuesta4 == 1) {

                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String s = sh.getString("bien", "");
                    int b = 0;

                    if (s != "") {
                        b = Integer.parseInt(s);
                        b = b + 1;
                    } else {
                        b = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", "" + b)
                            .apply();
                    Intent intent7 = new Intent(Pregunta102.this, Bien.class);
                    startActivity(intent7);

                } else {
                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String s = sh.getString("mal", "");
                    int b = 0;

                    if (s != "") {
                        b = Integer.parseInt(s);
                        b = b + 1;
                    } else {
                        b = 1;
                    }

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", "" + b)
                            .apply();
                    Intent intent8 = new Intent(Pregunta102.this, Mal.class);
                    startActivity(intent8);
                }

            }
        });
        /*cargue anuncio*/
        MobileAds.initialize(this, getString(R.string.appID));
        // The SDK is initialized with the app ID from resources before this banner is looked up
        // and sent its request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Keeps the banner drawn above the other views that share its parent.
        mAdView.bringToFront();
    }
    /**
     * Empty on purpose, so the back key cannot leave mid-question and skip the answer bookkeeping.
     */
    @Override
    public void onBackPressed() {
        //Nothing

    }

    /**
     * First call wins: it sets respondida, cancels the countdown so no further ticks or timeout
     * run, and returns true. Any later call returns false without side effects.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        timer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the countdown from calling back into this activity's views after
        // it is gone.
        timer.cancel();
        super.onDestroy();
    }
}
