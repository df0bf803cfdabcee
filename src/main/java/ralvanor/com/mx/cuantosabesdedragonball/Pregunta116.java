/*
 * Shows one timed four-choice quiz question with a banner ad, and records the result as string
 * counters in the default shared preferences. A 31-second countdown rewrites the title once a
 * second with the question number and the seconds left. If time runs out, button 1 turns into a
 * timeout notice whose click counts as a miss. Every answer path first passes through responder(),
 * which admits only one answer and stops the timer. It then adds one to "preguntaactual" and to
 * either "bien" or "mal", and opens Bien or Mal. The respuestaN flags decide which button scores;
 * here only the first one does.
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

public class Pregunta116 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy. While it runs it drives the
     * title text, and when it ends it switches the screen into the timeout state.
     */
    CountDownTimer cTimer;
    /**
     * Set once by responder(). After that, every click handler, including the timeout one, returns
     * before touching any counter.
     */
    boolean respondida = false;

    /**
     * Per-button answer flags: a button whose flag is 1 credits "bien", and any other value
     * credits "mal". With these values button 1 is the correct choice and buttons 2 to 4 are
     * wrong.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;


    /**
     * Both text views get the second asset font; texto1 is also the view the timer rewrites as the
     * title.
     */
    TextView t1;
    TextView t2;

    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, including the one inside the
        // timer's field initializer.
        setContentView(R.layout.pregunta116);

        Typeface font1 = Typeface.createFromAsset( getAssets(), "fonts/lato1.ttf" );
        Typeface font2 = Typeface.createFromAsset( getAssets(), "fonts/lato2.ttf" );

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(font2);
        t2.setTypeface(font2);


        // 31000 ms with 1000 ms ticks gives about thirty title updates before onFinish. The timer
        // is started here, before the button listeners are attached.
        cTimer = new CountDownTimer(31000, 1000) {

            // Resolved when the anonymous timer is constructed, which happens after
            // setContentView, so texto1 already exists.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                // Re-read on every tick. The shown number is the stored answered count plus one,
                // so a stored "4" shows question 5 and the empty default shows question 1.
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int siguiente;
                if (preguntaactual == "") {siguiente = 1;} else {siguiente = 1 + Integer.parseInt(preguntaactual);}

                // Seconds come from integer division, so 30999 ms left shows 30 and the last ticks
                // show small whole numbers.
                titulop.setText(getString(R.string.titulopregunta) + " " + siguiente + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished/1000);
            }

            // Runs only when no answer cancelled the countdown first. It reuses button 1 as the
            // timeout message with the wrong-answer icon, background and white text, and hides the
            // other three so that only button 1 is left.
            public void onFinish() {

                final Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // Replaces the normal button 1 listener, so after a timeout a tap always counts as
                // wrong, whatever respuesta1 holds.
                boton1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Still guarded, so repeated taps on the timeout button cannot add to
                        // "mal" more than once.
                        if (!responder()) return;


                        // Same counter step as the answer buttons: the empty default gives 0,
                        // otherwise the stored text is parsed, then one is added and the result is
                        // written back as a string.
                        String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int siguiente;
                        if (preguntaactual == "") {siguiente = 0;} else {siguiente = Integer.parseInt(preguntaactual);}
                        siguiente = siguiente + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",  "" + siguiente).apply();

                        // A timeout is scored as a miss: "mal" is raised by one in the same way,
                        // for example from "2" to "3".
                        String malguardados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int malgr;
                        if (malguardados == "") {malgr = 0;} else {malgr = Integer.parseInt(malguardados);}
                        malgr = malgr + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",  "" + malgr).apply();

                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);

                    }
                });

            }
        }.start();


        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // All four answer listeners share one shape: guard, advance the question counter, then
        // credit "bien" or "mal" by the button's flag and open the matching screen.
        boton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Must come first. It blocks a second answer and cancels the timer, so onFinish
                // cannot later turn button 1 into the timeout state.
                if (!responder()) return;

                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int siguiente;
                if (preguntaactual == "") {siguiente = 0;} else {siguiente = Integer.parseInt(preguntaactual);}
                siguiente = siguiente + 1;
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so later reads in this process see the new count.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",  "" + siguiente).apply();


                // With respuesta1 at 1 this branch is always taken, so a stored "bien" of "7"
                // becomes "8".
                if (respuesta1 == 1) {

                    String bienguardados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int biengr;
                    if (bienguardados == "") {biengr = 0;} else {biengr = Integer.parseInt(bienguardados);}
                    biengr = biengr + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",  "" + biengr).apply();

                    Intent intent = new Intent(Pregunta116.this, Bien.class);
                    startActivity(intent);



                } else {

                    // Despite the local names, this branch reads and increments the "mal" key.
                    String bienguardados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int biengr;
                    if (bienguardados == "") {biengr = 0;} else {biengr = Integer.parseInt(bienguardados);}
                    biengr = biengr + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",  "" + biengr).apply();

                    Intent intent = new Intent(Pregunta116.this, Mal.class);
                    startActivity(intent);


                }

            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;

                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int siguiente;
                if (preguntaactual == "") {siguiente = 0;} else {siguiente = Integer.parseInt(preguntaactual);}
                siguiente = siguiente + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",  "" + siguiente).apply();


                // respuesta2 is 0, so button 2 always ends in the "mal" branch.
                if (respuesta2 == 1) {

                    String bienguardados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int biengr;
                    if (bienguardados == "") {biengr = 0;} else {biengr = Integer.parseInt(bienguardados);}
                    biengr = biengr + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",  "" + biengr).apply();

                    Intent intent = new Intent(Pregunta116.this, Bien.class);
                    startActivity(intent);

                } else {

                    String bienguardados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int biengr;
                    if (bienguardados == "") {biengr = 0;} else {biengr = Integer.parseInt(bienguardados);}
                    biengr = biengr + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",  "" + biengr).apply();

                    Intent intent = new Intent(Pregunta116.this, Mal.class);
                    startActivity(intent);

                }

            }
        });

        boton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;

                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int siguiente;
                if (preguntaactual == "") {siguiente = 0;} else {siguiente = Integer.parseInt(preguntaactual);}
                siguiente = siguiente + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",  "" + siguiente).apply();


                // respuesta3 is 0, so button 3 always ends in the "mal" branch.
                if (respuesta3 == 1) {

                    String bienguardados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int biengr;
                    if (bienguardados == "") {biengr = 0;} else {biengr = Integer.parseInt(bienguardados);}
                    biengr = biengr + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",  "" + biengr).apply();

                    Intent intent = new Intent(Pregunta116.this, Bien.class);
                    startActivity(intent);

                } else {

                    String bienguardados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int biengr;
                    if (bienguardados == "") {biengr = 0;} else {biengr = Integer.parseInt(bienguardados);}
                    biengr = biengr + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",  "" + biengr).apply();

                    Intent intent = new Intent(Pregunta116.this, Mal.class);
                    startActivity(intent);

                }

            }
        });

        boton4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;

                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int siguiente;
                if (preguntaactual == "") {siguiente = 0;} else {siguiente = Integer.parseInt(preguntaactual);}
                siguiente = siguiente + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",  "" + siguiente).apply();

                // respuesta4 is 0, so button 4 always ends in the "mal" branch.
                if (respuesta4 == 1) {

                    String bienguardados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int biengr;
                    if (bienguardados == "") {biengr = 0;} else {biengr = Integer.parseInt(bienguardados);}
                    biengr = biengr + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",  "" + biengr).apply();

                    Intent intent = new Intent(Pregunta116.this, Bien.class);
                    startActivity(intent);

                } else {

                    String bienguardados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int biengr;
                    if (bienguardados == "") {biengr = 0;} else {biengr = Integer.parseInt(bienguardados);}
                    biengr = biengr + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",  "" + biengr).apply();

                    Intent intent = new Intent(Pregunta116.this, Mal.class);
                    startActivity(intent);

                }

            }
        });

        // Ad setup runs after all quiz wiring. bringToFront puts the banner above its sibling
        // views so the layout cannot cover it.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();

    }

    /**
     * Empty and without a super call, so the system back action never leaves the question.
     */
    @Override
    public void onBackPressed() {

        // no dejar regresar

    }

    /**
     * Returns true only on its first call, after marking the question answered and stopping the
     * countdown; every later call returns false. Callers must check it before changing any
     * counter.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        cTimer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish once the activity is destroyed. Cancelling again is
        // harmless when responder() already did it.
        cTimer.cancel();
        super.onDestroy();
    }
}
