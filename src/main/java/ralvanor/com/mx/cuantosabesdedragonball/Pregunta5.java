/*
 * Shows one timed quiz question with four answer buttons and records the outcome in the app's
 * default SharedPreferences, where the question counter "preguntaactual" and the tallies "bien"
 * and "mal" are kept as decimal strings. A CountDownTimer started in onCreate refreshes the title
 * every second. The first answer press, or the single button left after timeout, goes through
 * responder(), which lets only one answer count and stops the timer. Each answer path then
 * advances the question counter, bumps either "bien" or "mal" and opens Bien or Mal; the respuesta
 * fields decide which button is right, and here it is the first.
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

public class Pregunta5 extends AppCompatActivity {
    /**
     * Kept as a field so responder() and onDestroy() can cancel it from outside the anonymous
     * class that defines it.
     */
    CountDownTimer cuentaatras;
    /**
     * Set once by responder(); after that every further press on any button returns early, so a
     * double tap cannot add two to the tallies or open two result screens.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1,t2;
    /**
     * Answer flags, one per button: the button whose flag is 1 scores as correct and any other
     * value scores as wrong.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta5);
        Typeface lato1 = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        // Runs for 31000 ms with a tick each 1000 ms; onTick shows whole seconds left by integer
        // division, so 30999 ms left displays as 30. It starts at once and runs until an answer
        // cancels it or it reaches onFinish.
        cuentaatras = new CountDownTimer(31000, 1000) {
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // The title number is the stored counter plus one and is never saved here; with
                // "4" stored the title shows 5, and with no key getString returns the "" default
                // and the title shows 1.
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeropregunta = 0;
                if(preguntaactual != ""){
                    numeropregunta = Integer.parseInt(preguntaactual);
                    numeropregunta++;
                }else{
                    numeropregunta++;
                }
                titulop.setText(getString(R.string.titulopregunta) + " " + numeropregunta + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished/1000);
            }
            // Timeout path: rather than leaving the screen, it hides three buttons and turns the
            // first into the only visible control, styled as a wrong answer, then waits for a
            // press.
            public void onFinish() {
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the answer listener set on this same button in onCreate, so a press
                // after timeout is recorded as wrong whatever the answer flags say.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false after a timeout because no answer went through
                        // responder(), so the first press here passes; cancel on the finished
                        // timer has nothing left to stop.
                        if (!responder()) return;
                        String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        int numeropregunta = 0;
                        if(preguntaactual != ""){
                            numeropregunta = Integer.parseInt(preguntaactual);
                            numeropregunta++;
                        }else{
                            numeropregunta++;
                        }
                        // Saves the advanced counter so the next question's title and handlers
                        // read the higher number; apply writes to disk in the background, but
                        // later reads through the default preferences see the new value at once.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numeropregunta).apply();
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int malnumero = 0;
                        if(mal != ""){
                            malnumero = Integer.parseInt(mal);
                            malnumero++;
                        }else{
                            malnumero++;
                        }
                        // Same rule as the counter: no "mal" key gives 1, a stored "2" gives 3.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malnumero).apply();
                        // Opens the wrong-answer screen after both preference writes have been
                        // queued.
                        Intent myIntent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(myIntent);
                    }
                });
            }
        }.start();

        Button btnRespuesta1 = findViewById(R.id.boton1);
        Button btnRespuesta2 = findViewById(R.id.boton2);
        Button btnRespuesta3 = findViewById(R.id.boton3);
        Button btnRespuesta4 = findViewById(R.id.boton4);

        // Each of the four buttons repeats one handler shape: claim the answer, advance the
        // counter, then score by that button's flag.
        btnRespuesta1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must stay first: it blocks repeat presses and stops the countdown before any
                // preference is touched, so onFinish cannot rework the buttons of a question
                // already answered.
                if (!responder()) return;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeropregunta = 0;
                if(preguntaactual != ""){
                    numeropregunta = Integer.parseInt(preguntaactual);
                    numeropregunta++;
                }else{
                    numeropregunta++;
                }
                // The counter advances on every answer, right or wrong, before the score is
                // updated.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numeropregunta).apply();
                // respuesta1 is 1 and nothing reassigns it, so a press on the first button takes
                // the correct path.
                if(respuesta1 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienp = 0;
                    if(bien != ""){
                        bienp = Integer.parseInt(bien);
                        bienp++;
                    }else{
                        bienp++;
                    }
                    // A missing "bien" key makes the tally 1; a stored "7" becomes 8.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienp).apply();
                    Intent myIntent = new Intent(Pregunta5.this, Bien.class);
                    startActivity(myIntent);
                }else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malnumero = 0;
                    if(mal != ""){
                        malnumero = Integer.parseInt(mal);
                        malnumero++;
                    }else{
                        malnumero++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malnumero).apply();
                    Intent myIntent = new Intent(Pregunta5.this, Mal.class);
                    startActivity(myIntent);
                }
            }
        });

        // Same flow as the first button but scored by respuesta2, which is 0, so this press takes
        // the wrong path.
        btnRespuesta2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeropregunta = 0;
                if(preguntaactual != ""){
                    numeropregunta = Integer.parseInt(preguntaactual);
                    numeropregunta++;
                }else{
                    numeropregunta++;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numeropregunta).apply();
                if(respuesta2 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienp = 0;
                    if(bien != ""){
                        bienp = Integer.parseInt(bien);
                        bienp++;
                    }else{
                        bienp++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienp).apply();
                    Intent myIntent = new Intent(Pregunta5.this, Bien.class);
                    startActivity(myIntent);
                }else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malnumero = 0;
                    if(mal != ""){
                        malnumero = Integer.parseInt(mal);
                        malnumero++;
                    }else{
                        malnumero++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malnumero).apply();
                    Intent myIntent = new Intent(Pregunta5.this, Mal.class);
                    startActivity(myIntent);
                }
            }
        });

        // Scored by respuesta3, also 0, so this button counts as wrong and opens Mal.
        btnRespuesta3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeropregunta = 0;
                if(preguntaactual != ""){
                    numeropregunta = Integer.parseInt(preguntaactual);
                    numeropregunta++;
                }else{
                    numeropregunta++;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numeropregunta).apply();
                if(respuesta3 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienp = 0;
                    if(bien != ""){
                        bienp = Integer.parseInt(bien);
                        bienp++;
                    }else{
                        bienp++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienp).apply();
                    Intent myIntent = new Intent(Pregunta5.this, Bien.class);
                    startActivity(myIntent);
                }else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malnumero = 0;
                    if(mal != ""){
                        malnumero = Integer.parseInt(mal);
                        malnumero++;
                    }else{
                        malnumero++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malnumero).apply();
                    Intent myIntent = new Intent(Pregunta5.this, Mal.class);
                    startActivity(myIntent);
                }
            }
        });

        // Scored by respuesta4; at 0 it too records a wrong answer.
        btnRespuesta4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeropregunta = 0;
                if(preguntaactual != ""){
                    numeropregunta = Integer.parseInt(preguntaactual);
                    numeropregunta++;
                }else{
                    numeropregunta++;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numeropregunta).apply();
                if(respuesta4 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bienp = 0;
                    if(bien != ""){
                        bienp = Integer.parseInt(bien);
                        bienp++;
                    }else{
                        bienp++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienp).apply();
                    Intent myIntent = new Intent(Pregunta5.this, Bien.class);
                    startActivity(myIntent);
                }else {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int malnumero = 0;
                    if(mal != ""){
                        malnumero = Integer.parseInt(mal);
                        malnumero++;
                    }else{
                        malnumero++;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malnumero).apply();
                    Intent myIntent = new Intent(Pregunta5.this, Mal.class);
                    startActivity(myIntent);
                }
            }
        });

        // Initializes the Mobile Ads SDK with the app ID string resource before the banner's
        // request is built and loaded.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above overlapping sibling views in its parent so they do not draw over
        // it.
        mAdView.bringToFront();
    }

    /**
     * Left empty so the back key does nothing; the player cannot leave the question without it
     * being scored.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns true only on the first call, which marks the question answered and stops the
     * countdown; later calls return false and change nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        cuentaatras.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks when the activity is destroyed, since the timer's callbacks would
        // otherwise keep updating this activity's views.
        cuentaatras.cancel();
        super.onDestroy();
    }
}
