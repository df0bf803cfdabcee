/*
 * Runs one timed multiple-choice question with four answer buttons and a banner ad. A 31-second
 * countdown rewrites the title every second with the question number and the seconds left; the
 * question number comes from the stored "preguntaactual" count. If the countdown runs out, three
 * buttons disappear and boton1 becomes a time-out button. The first click to pass responder()
 * stops the timer and locks out further answers. That click then raises "preguntaactual" and
 * either "bien" or "mal" in the default shared preferences, and opens Bien or Mal. A button counts
 * as right only when its respuesta flag is 1.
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

public class Pregunta121 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy(); it is assigned in onCreate before the click
     * listeners are set, and responder() and onDestroy() both cancel it.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder() and never reset, so at most one click per activity instance updates
     * the counters and starts the next screen.
     */
    boolean respondida = false;

    TextView primaryText, secondaryText;
    private AdView mAdView;
    /**
     * Answer flags for boton1 to boton4; a click counts in "bien" and opens Bien only when its
     * flag is 1, so boton1 is the right answer here.
     */
    int respuesta1=1,respuesta2=0,respuesta3=0,respuesta4=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta121);

        Typeface saralfont = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // Only secondaryfont is applied, so both text views use it.
        Typeface secondaryfont = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        primaryText = findViewById(R.id.texto1);
        secondaryText = findViewById(R.id.texto2);
        primaryText.setTypeface(secondaryfont);
        secondaryText.setTypeface(secondaryfont);

        // Counts down 31000 ms in 1000 ms steps, so the title goes from about 30 seconds down
        // toward 0 before onFinish runs.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up once when the timer object is built, after setContentView, so it is the
            // same view as primaryText.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // Read on every tick rather than cached, so the title follows whatever count is
                // stored at that moment.
                String ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int pactual = 0;
                // The shown number is one more than the stored count: stored "5" shows question 6,
                // and with nothing stored it shows question 1.
                if(ultimavezguardada != ""){
                    pactual = Integer.parseInt(ultimavezguardada);
                    pactual=pactual+1;
                }
                else{
                    pactual = 1;
                }
                // Integer division truncates the seconds; for example, 12500 ms left shows 12.
                titulop.setText(getString(R.string.titulopregunta)+" "+pactual+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }

            // Runs only when no answer came first, because responder() cancels the timer. Buttons
            // 2 to 4 are hidden and boton1 is restyled as a time-out notice.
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
                // Replaces the answer listener set in onCreate, since a view holds one click
                // listener, so after a time-out boton1 counts as a miss whatever respuesta1 is.
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A time-out does not call responder(), so respondida is still false and
                        // the first tap here gets through.
                        if (!responder()) return;
                        String ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        int ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                        ultimavezguardadaint = ultimavezguardadaint+1;
                        // apply() updates the in-memory preferences at once, so the later reads
                        // see the new value; for example, "preguntaactual" 5 becomes 6.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ultimavezguardadaint).apply();
                        ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                        ultimavezguardadaint = ultimavezguardadaint + 1;
                        // The time-out path raises only "mal", never "bien".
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
                // This guard must stay first: without it a double tap, or a tap on a second
                // button, would raise the counters twice and open two screens.
                if (!responder()) return;
                String ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                // A missing count is read as 0, so the first answered question stores "1".
                int ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                ultimavezguardadaint = ultimavezguardadaint+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ultimavezguardadaint).apply();
                // Right or wrong depends only on this button's flag; with respuesta1 equal to 1
                // this click goes to Bien.
                if(respuesta1 == 1){
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta121.this, Bien.class);
                    startActivity(activity2Intent);
                }
                else{
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta121.this, Mal.class);
                    startActivity(activity2Intent);
                }



            }

        });

        // Same steps as boton1, but judged by respuesta2; with that flag at 0, a click adds to
        // "mal" and opens Mal.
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
                    Intent activity2Intent = new Intent(Pregunta121.this, Bien.class);
                    startActivity(activity2Intent);
                }
                else{
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta121.this, Mal.class);
                    startActivity(activity2Intent);
                }



            }

        });

        // Same steps as boton1, judged by respuesta3, which is 0, so this click is counted as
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
                    Intent activity2Intent = new Intent(Pregunta121.this, Bien.class);
                    startActivity(activity2Intent);
                }
                else{
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta121.this, Mal.class);
                    startActivity(activity2Intent);
                }



            }

        });

        // Same steps as boton1, judged by respuesta4, which is 0, so this click is counted as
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
                    Intent activity2Intent = new Intent(Pregunta121.this, Bien.class);
                    startActivity(activity2Intent);
                }
                else{
                    ultimavezguardada = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    ultimavezguardadaint = Integer.parseInt(ultimavezguardada != "" ? ultimavezguardada : "0");
                    ultimavezguardadaint = ultimavezguardadaint + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ultimavezguardadaint).apply();
                    Intent activity2Intent = new Intent(Pregunta121.this, Mal.class);
                    startActivity(activity2Intent);
                }



            }

        });





        // Initializes the ads SDK with the app id string resource before the banner is requested.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views so the question layout does not cover it.
        mAdView.bringToFront();
    }

    /**
     * Left empty, so the back button does not close this question screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The first call wins: it sets respondida, stops the countdown so onTick and onFinish stop
     * firing, and returns true. Every later call returns false and changes nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the activity is destroyed, so its callbacks no longer rewrite
        // the title or restyle boton1 on a finished screen.
        temporizador.cancel();
        super.onDestroy();
    }
}
