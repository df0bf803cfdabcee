/*
 * Presents a single timed quiz question with four answer buttons and a banner ad. A countdown of
 * about 30 seconds keeps the title updated with the question number and the time left; the
 * question number is the stored "preguntaactual" value plus one. When time runs out, only boton1
 * stays visible, turned into a time-out button that records a miss. Any answer goes through
 * responder(), which admits only the first click and stops the timer. That click then increments
 * "preguntaactual" plus "bien" or "mal" in the default shared preferences and starts Bien or Mal.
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

public class Pregunta122 extends AppCompatActivity {
    /**
     * Created in onCreate and cancelled by both responder() and onDestroy(), so it must exist
     * before any button is clicked or the screen closes.
     */
    CountDownTimer temporizador;
    /**
     * Becomes true on the first accepted click and stays true, so counters move only once per
     * activity instance.
     */
    boolean respondida = false;

    TextView primaryText, secondaryText;
    private AdView mAdView;
    /**
     * These are answer flags for boton1 to boton4. Only a flag equal to 1 sends its button to
     * "bien"; only respuesta1 is 1.
     */
    int respuesta1=1,respuesta2=0,respuesta3=0,respuesta4=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta122);

        Typeface saralfont = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // Of the two fonts loaded, only this one is applied, to both text views.
        Typeface secondaryfont = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        primaryText = findViewById(R.id.texto1);
        secondaryText = findViewById(R.id.texto2);
        primaryText.setTypeface(secondaryfont);
        secondaryText.setTypeface(secondaryfont);

        // 31000 ms total, ticking every 1000 ms; onTick updates the title and onFinish switches to
        // time-out mode.
        temporizador = new CountDownTimer(31000, 1000) {
            // Found once when the anonymous timer is built, after the layout is set, so it is the
            // same view as primaryText.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // The stored count is read again on each tick instead of being kept in a field.
                String ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int pactual = 0;
                // Shows the next number after the stored count: stored "9" shows question 10, and
                // no stored value shows question 1.
                if(ultimavezguardada != ""){
                    pactual = Integer.parseInt(ultimavezguardada);
                    pactual=pactual+1;
                }
                else{
                    pactual = 1;
                }
                // Seconds come from integer division, so 7999 ms left displays 7.
                titulop.setText(getString(R.string.titulopregunta)+" "+pactual+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }

            // Reached only if no answer was accepted first, since responder() cancels the timer.
            // It hides buttons 2 to 4 and turns boton1 into a time-out notice.
            public void onFinish() {
                final Button b1 = findViewById(R.id.boton1);
                final Button b2 = findViewById(R.id.boton2);
                final Button b3 = findViewById(R.id.boton3);
                final Button b4 = findViewById(R.id.boton4);
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                // Overwrites boton1's answer listener from onCreate, because a view keeps one
                // click listener, so a tap after time-out is always scored in "mal".
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The time-out itself never calls responder(), so respondida is still
                        // false and the first tap is accepted.
                        if (!responder()) return;
                        String ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        int ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                        ultimavezguardadaint = ultimavezguardadaint+1;
                        // apply() makes the new value visible to the reads that follow; for
                        // example, "preguntaactual" 3 becomes 4.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ultimavezguardadaint).apply();
                        ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                        ultimavezguardadaint = ultimavezguardadaint + 1;
                        // Only "mal" is raised on this path, never "bien".
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ultimavezguardadaint).apply();
                        Intent activity2Intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(activity2Intent);
                    }
                });
            }
        }.start();

        final Button b1 = findViewById(R.id.boton1);
        final Button b2 = findViewById(R.id.boton2);
        final Button b3 = findViewById(R.id.boton3);
        final Button b4 = findViewById(R.id.boton4);

        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Keep this check first: it blocks a second tap or another button from counting
                // the answer twice and opening a second screen.
                if (!responder()) return;
                String ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                // No stored count is treated as 0, so the first answer saves "1".
                int ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                ultimavezguardadaint = ultimavezguardadaint+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ultimavezguardadaint).apply();
                // Only this button's flag decides the result; respuesta1 is 1, so this click
                // increments "bien" and starts Bien.
                if(respuesta1 == 1){
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta122.this, Bien.class);
                    startActivity(activity2Intent);
                }
                else{
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta122.this, Mal.class);
                    startActivity(activity2Intent);
                }



            }

        });

        // Same steps as boton1, but judged by respuesta2; being 0, a click increments "mal" and
        // starts Mal.
        b2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!responder()) return;
                String ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                ultimavezguardadaint = ultimavezguardadaint+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ultimavezguardadaint).apply();
                if(respuesta2 == 1){
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta122.this, Bien.class);
                    startActivity(activity2Intent);
                }
                else{
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta122.this, Mal.class);
                    startActivity(activity2Intent);
                }



            }

        });

        // Same steps as boton1, judged by respuesta3, which is 0, so this click is scored as
        // wrong.
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;
                String ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                ultimavezguardadaint = ultimavezguardadaint+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ultimavezguardadaint).apply();
                if(respuesta3 == 1){
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta122.this, Bien.class);
                    startActivity(activity2Intent);
                }
                else{
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta122.this, Mal.class);
                    startActivity(activity2Intent);
                }



            }

        });

        // Same steps as boton1, judged by respuesta4, which is 0, so this click is scored as
        // wrong.
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;
                String ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                ultimavezguardadaint = ultimavezguardadaint+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ultimavezguardadaint).apply();
                if(respuesta4 == 1){
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta122.this, Bien.class);
                    startActivity(activity2Intent);
                }
                else{
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta122.this, Mal.class);
                    startActivity(activity2Intent);
                }



            }

        });





        // Initializes the ads SDK with the app id from string resources before the banner loads.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Moves the banner above its sibling views so the question layout does not hide it.
        mAdView.bringToFront();
    }

    /**
     * Left empty, so pressing back does not close this question screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Admits only the first call: it marks the question answered, cancels the countdown so no more
     * ticks or time-out happen, and returns true. Any later call returns false with no side
     * effects.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown when the activity is destroyed, so onTick and onFinish no longer
        // touch this screen's views.
        temporizador.cancel();
        super.onDestroy();
    }
}
