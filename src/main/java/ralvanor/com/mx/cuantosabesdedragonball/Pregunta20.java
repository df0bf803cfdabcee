/*
 * Runs one timed quiz question with four answer buttons, where the respuesta1..4 flags are the
 * answer key and only boton1 is correct. onCreate starts a 31-second countdown that writes the
 * question number and seconds left into texto1, then gives each button a handler. The first tap,
 * let through by responder(), advances the "preguntaactual" counter in the default
 * SharedPreferences, increments "bien" or "mal", and opens Bien or Mal. If the countdown ends
 * first, the other buttons are hidden and boton1 becomes a time-up button that records a wrong
 * answer. Back presses are ignored, and the timer is cancelled in onDestroy.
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

public class Pregunta20 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy; the last two cancel it, so no more ticks or
     * finish run after an answer or teardown.
     */
    CountDownTimer countDownTimer;
    /**
     * Set once by responder(); after that every answer handler returns early, so only the first
     * tap on any button changes the counters and starts a new screen.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1,t2;


    /**
     * Answer key: the button whose flag is 1 counts toward "bien", any other toward "mal"; here
     * only boton1 is correct.
     */
    int respuesta1 = 1, respuesta2 = 0,respuesta3 = 0,respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta20);

        // Both faces load from the app's assets folder; only ArkhipRegular is applied below.
        Typeface ArkhipLight = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface ArkhipRegular = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);

        t1.setTypeface(ArkhipRegular);
        t2.setTypeface(ArkhipRegular);



        // 31000 ms in total with a 1000 ms tick; the display divides the remaining time by 1000,
        // so 30995 ms left shows 30, and the count runs down from there.
        countDownTimer = new CountDownTimer(31000, 1000) {
            // Looked up when the timer object is built, after setContentView, so it is the same
            // texto1 view as t1.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                int preguntaactual=0;
                // Re-read on every tick instead of cached; the stored value is the number of
                // questions already answered.
                String readactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                preguntaactual = (readactual!="" ? Integer.parseInt(readactual) : 0);
                // The shown number is the stored count plus one: with "19" stored, the title reads
                // question 20.
                preguntaactual = preguntaactual+1;
                titulop.setText(getString(R.string.titulopregunta) + " " + preguntaactual + " | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            // Reached only if the countdown hits zero with no answer, because responder() cancels
            // the timer as soon as a button is accepted.
            public void onFinish() {
                final Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // Hides the three other choices, so boton1 is the only way to move on once time is
                // up.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the answer listener set in onCreate, so after the time-out boton1
                // always records a wrong answer, whatever respuesta1 says.
                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Passes the first time, since the timer finished without an answer; it
                        // marks the question answered so repeated taps do nothing.
                        if (!responder()) return;
                        int preguntaactual=0, mal =0;
                        String readactual =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        preguntaactual = Integer.parseInt((readactual =="") ? "0" : readactual);
                        // The question counter is advanced before the result counter, as in the
                        // answer handlers, so the next question's title shows the following
                        // number.
                        preguntaactual =  preguntaactual + 1;
                        //GUARDAR NUEVA PREGUNTA
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "preguntaactual", preguntaactual+"" ).apply();

                        String readmal =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        mal = Integer.parseInt((readmal =="") ? "0" : readmal);
                        mal =  mal + 1;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so a later read of the same preferences already sees the
                        // new value.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "mal", mal+"" ).apply();

                        Intent intent = new Intent(getApplicationContext(),Mal.class);
                        startActivity(intent);
                    }
                });

            }
        };
        countDownTimer.start();

        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);


        // The four handlers differ only in which respuesta flag they test; each advances
        // "preguntaactual" and then increments exactly one of "bien" or "mal".
        boton1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // The guard comes first, so the timer is cancelled before any counter changes, and
                // a second tap cannot count this question twice.
                if (!responder()) return;
                int preguntaactual=0, bien =0;
                String readactual =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                preguntaactual = Integer.parseInt((readactual =="") ? "0" : readactual);
                preguntaactual =  preguntaactual + 1;
                //GUARDAR NUEVA PREGUNTA
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "preguntaactual", preguntaactual+"" ).apply();
                // respuesta1 is 1 in this class, so this branch always leads to Bien.
                if(respuesta1==1){
                    String readbien =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    // Counters are stored as strings, so each one is parsed, incremented and
                    // written back through +""; for example, "4" becomes "5".
                    bien = Integer.parseInt((readbien =="") ? "0" : readbien);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "bien", bien+"" ).apply();

                    Intent intent = new Intent(Pregunta20.this,Bien.class);
                    startActivity(intent);
                }else{
                    String readmal =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    // The variable named bien is reused here to hold the "mal" count.
                    bien = Integer.parseInt((readmal =="") ? "0" : readmal);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "mal", bien+"" ).apply();
                    Intent intent = new Intent(Pregunta20.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        // respuesta2 is 0, so this handler always records a wrong answer and opens Mal.
        boton2.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (!responder()) return;
                int preguntaactual=0, bien =0;
                String readactual =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                preguntaactual = Integer.parseInt((readactual =="") ? "0" : readactual);
                preguntaactual =  preguntaactual + 1;
                //GUARDAR NUEVA PREGUNTA
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "preguntaactual", preguntaactual+"" ).apply();
                if(respuesta2==1){
                    String readbien =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    bien = Integer.parseInt((readbien =="") ? "0" : readbien);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "bien", bien+"" ).apply();

                    Intent intent = new Intent(Pregunta20.this,Bien.class);
                    startActivity(intent);
                }else{
                    String readmal =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    bien = Integer.parseInt((readmal =="") ? "0" : readmal);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "mal", bien+"" ).apply();
                    Intent intent = new Intent(Pregunta20.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as boton2, keyed on respuesta3, which is 0 here.
        boton3.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (!responder()) return;
                int preguntaactual=0, bien =0;
                String readactual =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                preguntaactual = Integer.parseInt((readactual =="") ? "0" : readactual);
                preguntaactual =  preguntaactual + 1;
                //GUARDAR NUEVA PREGUNTA
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "preguntaactual", preguntaactual+"" ).apply();
                if(respuesta3==1){
                    String readbien =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    bien = Integer.parseInt((readbien =="") ? "0" : readbien);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "bien", bien+"" ).apply();

                    Intent intent = new Intent(Pregunta20.this,Bien.class);
                    startActivity(intent);
                }else{
                    String readmal =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    bien = Integer.parseInt((readmal =="") ? "0" : readmal);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "mal", bien+"" ).apply();
                    Intent intent = new Intent(Pregunta20.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow again, keyed on respuesta4, which is also 0, so this too leads to Mal.
        boton4.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (!responder()) return;
                int preguntaactual=0, bien =0;
                String readactual =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                preguntaactual = Integer.parseInt((readactual =="") ? "0" : readactual);
                preguntaactual =  preguntaactual + 1;
                //GUARDAR NUEVA PREGUNTA
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "preguntaactual", preguntaactual+"" ).apply();
                if(respuesta4==1){
                    String readbien =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    bien = Integer.parseInt((readbien =="") ? "0" : readbien);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "bien", bien+"" ).apply();

                    Intent intent = new Intent(Pregunta20.this,Bien.class);
                    startActivity(intent);
                }else{
                    String readmal =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    bien = Integer.parseInt((readmal =="") ? "0" : readmal);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "mal", bien+"" ).apply();
                    Intent intent = new Intent(Pregunta20.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        //Banner
        MobileAds.initialize(this, getString(R.string.appID));
        // The ads SDK is initialised with the app ID from string resources just before this banner
        // request is built and loaded.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above any sibling views that overlap it in the layout.
        mAdView.bringToFront();

    }

    /**
     * Empty override that disables Back, so the player leaves only through an answer or the
     * time-up button.
     */
    @Override
    public void onBackPressed() {
        //Nothing
    }

    /**
     * Returns true only on its first call: it sets respondida and cancels the countdown, so
     * onFinish cannot swap boton1's listener after an answer.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        countDownTimer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that onTick and onFinish no longer run against a destroyed
        // activity.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
