/*
 * Runs one timed quiz question with four answer buttons, where the int fields respuesta1 to
 * respuesta4 mark the correct button with 1 (here button 2). onCreate starts a countdown whose
 * ticks rewrite the title with the question number and the seconds left, and whose finish shrinks
 * the screen to a single timeout button. Every answer path first passes through responder(), which
 * lets only the first answer count and stops the timer. It then advances the "preguntaactual"
 * counter in the default shared preferences, increments either "bien" or "mal", and opens Bien or
 * Mal. The ad banner is set up last, after all listeners are wired.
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

public class Pregunta51 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy, so after an answer or after
     * teardown no further tick or finish callback touches the views.
     */
    CountDownTimer temporizador;
    /**
     * Flipped to true once by responder(). After that every button listener returns early, so a
     * double tap, or a tap racing the timeout, cannot count the question twice or open two result
     * screens.
     */
    boolean respondida = false;

    private AdView mAdView;

    /**
     * Answer key: the listener of button N tests respuestaN == 1, so exactly one field should hold
     * 1. Here only respuesta2 does, so button 2 leads to Bien and buttons 1, 3 and 4 lead to Mal.
     */
    int respuesta1 = 0;
    int respuesta2 = 1;
    int respuesta3 = 0;
    int respuesta4 = 0;

    /**
     * Title view and second text view; both get the typeface loaded in onCreate.
     */
    TextView t1;
    TextView t2;

    // Quitar el botón de salir de la app
    public void onBackPressed(){
    }

    /**
     * Builds the screen in a fixed order: the layout comes first so every findViewById below finds
     * its view, then the fonts, the timer, the four answer listeners and finally the ad.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta51);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        font = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);


        // When these run, font holds the typeface from lato2.ttf, so both text views use that one.
        t1.setTypeface(font);
        t2.setTypeface(font);

        // Counts down 31 seconds in one-second steps. onTick shows whole seconds by integer
        // division, so 30500 ms left displays as 30. onFinish fires when the count ends unless
        // responder() or onDestroy cancels it first.
        temporizador = new CountDownTimer(31000, 1000) {
            // This initializer runs when the timer object is built, which is after setContentView,
            // so texto1 already exists and is looked up only once rather than on every tick.
            TextView titulop = findViewById(R.id.texto1);   // Asociamos el textView de la vista con el objeto Java

            public void onTick(long millisUntilFinished) {
                // The shown number is the count of questions already answered plus one, read fresh
                // on every tick. A stored "50" displays as question 51; the fallback branch shows
                // 1.
                int preguntanum;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String value1 = preferences.getString("preguntaactual", "");
                if (value1 != "") {
                    preguntanum = Integer.parseInt(value1) + 1;
                }else{
                    preguntanum = 1;
                }

                // Yields the question label, the number, a bar separator, the time label and the
                // seconds left, for example a label followed by "51 | " and then the time label
                // with "12".
                titulop.setText(getString(R.string.titulopregunta) + " " + preguntanum + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // On timeout the four-button layout becomes a single exit. Buttons 2 to 4 are hidden,
            // and button 1 is restyled with the timeout text, the wrong-answer icon, the rounded
            // background and white text.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // This replaces the answer listener set on button 1 further down, so a tap after
                // time runs out always counts as wrong, whatever respuesta1 says. responder()
                // still allows only one such tap.
                boton1.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View view){
                        if (!responder()) return;
                        int preguntanum;
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String value1 = preferences.getString("preguntaactual", "");
                        // A missing counter is treated as 0, so finishing the first question
                        // stores "1".
                        if (value1 == "") {
                            value1 = "0";
                        }
                        preguntanum = Integer.parseInt(value1) + 1;
                        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        // Counts are stored as decimal strings, not ints, so every reader parses
                        // them with Integer.parseInt. A stored value that is not a number would
                        // make parseInt throw.
                        editor.putString("preguntaactual", "" + preguntanum);
                        editor.apply();
                        int malnum;
                        SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String value = preferences2.getString("mal", "");
                        if (value == "") {
                            value = "0";
                        }
                        // The wrong-answer tally goes up by one, so "3" becomes "4". It is saved
                        // with apply(), which updates the in-memory preferences at once and writes
                        // to disk in the background.
                        malnum = Integer.parseInt(value)+1;
                        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editormal = preferences.edit();
                        editormal.putString("mal", "" + malnum);
                        editormal.apply();

                        Intent nextScreen = new Intent(getApplicationContext(), Mal.class);
                        startActivity(nextScreen);
                    }
                });
            }
        }.start();


        // These are the same four buttons that onFinish later hides or restyles. The listeners set
        // here handle normal answers while the timer is still running.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);



        // Each answer listener follows the same order. It claims the answer through responder(),
        // advances "preguntaactual" before judging, then increments "bien" or "mal" and opens the
        // matching result screen. Because apply() updates memory immediately, Bien or Mal already
        // sees the new question count.
        boton1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                if (!responder()) return;
                int preguntanum;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String value1 = preferences.getString("preguntaactual", "");
                if (value1 == "") {
                    value1 = "0";
                }
                preguntanum = Integer.parseInt(value1) + 1;
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("preguntaactual", "" + preguntanum);
                editor.apply();

                // respuesta1 is 0 in this class, so this listener always takes the Mal branch.
                if(respuesta1==1){
                    int bienes;
                    SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                    // "bien" holds the number of correct answers as a string. A missing key starts
                    // from 0, so the first right answer stores "1".
                    String value = preferences2.getString("bien", "");
                    if (value == "") {
                        value = "0";
                    }
                    bienes = Integer.parseInt(value)+1;
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorbien = preferences.edit();
                    editorbien.putString("bien", "" + bienes);
                    editorbien.apply();

                    // The result screen is started from this activity, which stays on the back
                    // stack underneath it.
                    Intent nextScreen = new Intent(Pregunta51.this, Bien.class);
                    startActivity(nextScreen);
                }
                else {
                    int malnum;
                    SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String value = preferences2.getString("mal", "");
                    if (value == "") {
                        value = "0";
                    }
                    malnum = Integer.parseInt(value)+1;
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editormal = preferences.edit();
                    editormal.putString("mal", "" + malnum);
                    editormal.apply();


                    Intent nextScreen = new Intent(Pregunta51.this, Mal.class);
                    startActivity(nextScreen);
                }
            }
        });

        // This is the only handler whose key field equals 1 in this class, so it is the one path
        // that raises "bien" and opens Bien.
        boton2.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                if (!responder()) return;
                int preguntanum;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String value1 = preferences.getString("preguntaactual", "");
                if (value1 == "") {
                    value1 = "0";
                }
                preguntanum = Integer.parseInt(value1) + 1;
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("preguntaactual", "" + preguntanum);
                editor.apply();

                // The comparison holds with respuesta2 = 1, so the else branch here can only run
                // if the answer key is changed.
                if(respuesta2 ==1){
                    int bienes;
                    SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String value = preferences2.getString("bien", "");
                    if (value == "") {
                        value = "0";
                    }
                    bienes = Integer.parseInt(value)+1;
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorbien = preferences.edit();
                    editorbien.putString("bien", "" + bienes);
                    editorbien.apply();


                    Intent nextScreen = new Intent(Pregunta51.this, Bien.class);
                    startActivity(nextScreen);
                }
                else {
                    int malnum;
                    SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String value = preferences2.getString("mal", "");
                    if (value == "") {
                        value = "0";
                    }
                    malnum = Integer.parseInt(value)+1;
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editormal = preferences.edit();
                    editormal.putString("mal", "" + malnum);
                    editormal.apply();

                    Intent nextScreen = new Intent(Pregunta51.this, Mal.class);
                    startActivity(nextScreen);
                }
            }
        });

        // Same flow as the other buttons; respuesta3 is 0, so tapping button 3 counts as wrong.
        boton3.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                if (!responder()) return;
                int preguntanum;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String value1 = preferences.getString("preguntaactual", "");
                if (value1 == "") {
                    value1 = "0";
                }
                preguntanum = Integer.parseInt(value1) + 1;
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("preguntaactual", "" + preguntanum);
                editor.apply();

                if(respuesta3 ==1){
                    int bienes;
                    SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String value = preferences2.getString("bien", "");
                    if (value == "") {
                        value = "0";
                    }
                    bienes = Integer.parseInt(value)+1;
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorbien = preferences.edit();
                    editorbien.putString("bien", "" + bienes);
                    editorbien.apply();


                    Intent nextScreen = new Intent(Pregunta51.this, Bien.class);
                    startActivity(nextScreen);
                }
                else{
                    int malnum;
                    SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String value = preferences2.getString("mal", "");
                    if (value == "") {
                        value = "0";
                    }
                    malnum = Integer.parseInt(value)+1;
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editormal = preferences.edit();
                    editormal.putString("mal", "" + malnum);
                    editormal.apply();

                    Intent nextScreen = new Intent(Pregunta51.this, Mal.class);
                    startActivity(nextScreen);
                }
            }
        });

        // Same flow again; respuesta4 is 0, so button 4 also raises "mal" and opens Mal.
        boton4.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                if (!responder()) return;
                int preguntanum;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String value1 = preferences.getString("preguntaactual", "");
                if (value1 == "") {
                    value1 = "0";
                }
                preguntanum = Integer.parseInt(value1) + 1;
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("preguntaactual", "" + preguntanum);
                editor.apply();

                if(respuesta4 ==1){
                    int bienes;
                    SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String value = preferences2.getString("bien", "");
                    if (value == "") {
                        value = "0";
                    }
                    bienes = Integer.parseInt(value)+1;
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorbien = preferences.edit();
                    editorbien.putString("bien", "" + bienes);
                    editorbien.apply();


                    Intent nextScreen = new Intent(Pregunta51.this, Bien.class);
                    startActivity(nextScreen);
                }
                else{
                    int malnum;
                    SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                    String value = preferences2.getString("mal", "");
                    if (value == "") {
                        value = "0";
                    }
                    malnum = Integer.parseInt(value)+1;
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editormal = preferences.edit();
                    editormal.putString("mal", "" + malnum);
                    editormal.apply();

                    Intent nextScreen = new Intent(Pregunta51.this, Mal.class);
                    startActivity(nextScreen);
                }
            }
        });

        // The ads SDK is initialized with the app id from string resources before the banner is
        // requested. Loading runs after the answer listeners are set, so the buttons respond even
        // before an ad appears.
        MobileAds.initialize(this, getString(R.string.appID));
        // Gain a reference to an AdView and request an ad
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the ad view above any overlapping siblings in the layout so the banner is drawn
        // on top.
        mAdView.bringToFront();
    }

    /**
     * Single gate for all five click paths. The first call sets respondida, cancels the countdown
     * and returns true. Every later call returns false, and the caller then does nothing.
     * Cancelling here stops onFinish from restyling the buttons after an answer was already given.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity goes away, so neither onTick nor onFinish runs
        // against the views of a destroyed screen.
        temporizador.cancel();
        super.onDestroy();
    }
}
