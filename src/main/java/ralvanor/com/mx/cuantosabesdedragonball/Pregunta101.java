/*
 * Shows one timed multiple-choice question with four answer buttons and records the outcome in the
 * default SharedPreferences. onCreate starts a 30-second CountDownTimer whose ticks rewrite the
 * title with the question number and the seconds left. When the timer runs out, only the first
 * button stays visible, turned into a timeout button. Every answer path first goes through
 * responder(), which lets only the first answer count and stops the timer. It then advances the
 * stored "preguntaactual" count, adds one to "bien" or "mal", and opens Bien or Mal, with
 * respuesta1 to respuesta4 deciding which button counts as correct.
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

public class Pregunta101 extends AppCompatActivity {
    /**
     * Held as a field so onCreate, responder() and onDestroy can all reach and stop the same
     * countdown.
     */
    CountDownTimer timer;
    /**
     * Set once by responder(); after that every further click is ignored, so this screen adds to
     * "bien" or "mal" at most once, even after a double tap.
     */
    boolean respondida = false;
    TextView t1;
    TextView t2;
    /**
     * Each flag marks whether its button is the correct answer; with these values only button 1
     * records a hit and buttons 2 to 4 record a miss.
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4 = 0;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, including the one in the timer's field
        // initializer, or those lookups find no views.
        setContentView(R.layout.pregunta101); //se asgina el layout
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(tf2);
        t2.setTypeface(tf2);
        //se agrega el temporizador
        // 31000 rather than 30000 because onTick shows millisUntilFinished / 1000 with integer
        // division. The first tick arrives just under 31000, for example 30990 / 1000 = 30, so the
        // display starts at 30 instead of 29.
        timer = new CountDownTimer(31000, 1000) {
            // Resolved when the timer object is built, which is after setContentView, so it finds
            // the same title view as t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String s1 = prefs.getString("preguntaactual", "");
                // The number shown is the stored count plus one, because the count is only written
                // when an answer is given: with "4" stored the title reads 5, and with nothing
                // stored it reads 1.
                int cp = 0;
                if (s1 != "") {
                    cp = Integer.parseInt(s1);
                    cp = cp + 1;
                } else {
                    cp = 1;
                }
                // Seconds come from integer division, so 12400 ms left shows 12.
                titulop.setText(getString(R.string.titulopregunta) + " " + cp + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            public void onFinish() {

                // On timeout the other three buttons are hidden and the first one gets the timeout
                // text, the wrong-answer icon, a new background and white text, leaving one
                // visible button to move on with.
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

                // Replaces the answer listener set in onCreate, so this tap always counts as a
                // miss, whatever respuesta1 holds.
                bo1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // responder() still returns true here because the timer ended by itself
                        // without setting respondida; its cancel call then has nothing left to
                        // stop.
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

                        // Writes the advanced number back so the next screen's title shows the
                        // following question: stored 4 becomes 5.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("preguntaactual", "" + cp)
                                .apply();
                        // The miss counter uses the same rule: an absent "mal" becomes 1 and "2"
                        // becomes 3. A stored value that is not a number would make
                        // Integer.parseInt throw.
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


                        // No finish() follows, so this activity stays on the back stack beneath
                        // Mal.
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

        // Each of the four handlers runs the same sequence: claim the answer through responder(),
        // advance "preguntaactual", then add one to "bien" or "mal" according to that button's
        // respuesta flag and open the matching screen.
        bo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The early return keeps a second tap, on this or any other button, from counting
                // again or opening another screen.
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

                // The question count advances whether the answer is right or wrong.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", "" + cp)
                        .apply();
                // respuesta1 is 1 here, so this branch runs: "bien" goes from absent to 1, or from
                // "7" to 8.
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

                    Intent intent = new Intent(Pregunta101.this, Bien.class);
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
                    Intent intent2 = new Intent(Pregunta101.this, Mal.class);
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
                // respuesta2 is 0, so a tap on button 2 always takes the else branch and records a
                // miss.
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
                    Intent intent3 = new Intent(Pregunta101.this, Bien.class);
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
                    Intent intent4 = new Intent(Pregunta101.this, Mal.class);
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
                // With respuesta3 at 0, button 3 also lands in the miss branch.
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

                    Intent intent5 = new Intent(Pregunta101.this, Bien.class);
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
                    Intent intent6 = new Intent(Pregunta101.this, Mal.class);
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
                // With respuesta4 at 0, button 4 also lands in the miss branch.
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

                    Intent intent7 = new Intent(Pregunta101.this, Bien.class);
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

                    Intent intent8 = new Intent(Pregunta101.this, Mal.class);
                    startActivity(intent8);
                }

            }
        });
        /*cargue anuncio*/
        MobileAds.initialize(this, getString(R.string.appID));
        // The Mobile Ads SDK is initialized with the app ID from resources just before this banner
        // request is built.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views so the question layout does not cover it.
        mAdView.bringToFront();
    }
    /**
     * Left empty so the back key cannot leave the question while the timer runs, which would skip
     * recording any answer.
     */
    @Override
    public void onBackPressed() {
        //Nothing

    }

    /**
     * Single gate for every answer path. The first call marks the question answered, stops the
     * countdown so onTick and onFinish no longer fire, and returns true. Every later call returns
     * false and changes nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        timer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not keep updating this activity's views after it
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
