/*
 * Shows another timed quiz question with the same flow as the previous screen, but here respuesta2
 * marks boton2 as the only correct choice. A 31-second countdown puts the question number, taken
 * from the "preguntaactual" preference plus one, and the seconds left into texto1. The first
 * accepted tap goes through responder(), which cancels the timer, then increments "preguntaactual"
 * and either "bien" or "mal" before opening Bien or Mal. When time runs out, only boton1 stays
 * visible, and it is rewired to count a wrong answer.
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

public class Pregunta21 extends AppCompatActivity {
    /**
     * Cancelled from responder() after an answer and from onDestroy, so its callbacks stop once
     * either happens.
     */
    CountDownTimer countDownTimer;
    /**
     * One-way latch: false until the first accepted tap, then true for the rest of this screen's
     * life.
     */
    boolean respondida = false;
    private AdView mAdView;
    /**
     * t1 and t2 receive the regular face; t1 is also the view the timer rewrites every second.
     */
    TextView t1,t2;


    /**
     * Only respuesta2 is 1, so only a tap on boton2 increments "bien".
     */
    int respuesta1 = 0, respuesta2 = 1,respuesta3 = 0,respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta21);

        // ArkhipLight is loaded but not applied to either text view.
        Typeface ArkhipLight = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface ArkhipRegular = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);

        t1.setTypeface(ArkhipRegular);
        t2.setTypeface(ArkhipRegular);



        // A 31-second span at one-second steps; the first tick arrives at once, so the shown
        // seconds start at about 30.
        countDownTimer = new CountDownTimer(31000, 1000) {
            // Found after setContentView, so it points at the texto1 view in the pregunta21
            // layout.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                int preguntaactual=0;
                // The stored count of answered questions is read again each second rather than
                // kept in a field.
                String readactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                preguntaactual = (readactual!="" ? Integer.parseInt(readactual) : 0);
                // With "20" stored, the title shows 21 and, for example, 12 when 12400 ms remain
                // (12400 / 1000 = 12).
                preguntaactual = preguntaactual+1;
                titulop.setText(getString(R.string.titulopregunta) + " " + preguntaactual + " | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            // Runs only when no answer arrived in time, since any accepted tap cancels the
            // countdown first.
            public void onFinish() {
                final Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // Hiding the other three buttons leaves boton1 as the single exit from the
                // time-out state.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Overwrites boton1's answer listener, so from now on it always records a miss,
                // even on screens where boton1 is correct.
                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Still true here because the timer ended on its own; calling it blocks a
                        // second count on a double tap.
                        if (!responder()) return;
                        int preguntaactual=0, mal =0;
                        String readactual =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        preguntaactual = Integer.parseInt((readactual =="") ? "0" : readactual);
                        // The next screen relies on this new count for its own title.
                        preguntaactual =  preguntaactual + 1;
                        //GUARDAR NUEVA PREGUNTA
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "preguntaactual", preguntaactual+"" ).apply();

                        String readmal =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        mal = Integer.parseInt((readmal =="") ? "0" : readmal);
                        mal =  mal + 1;
                        // Only "mal" grows on a time-out; "bien" is left untouched.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "mal", mal+"" ).apply();

                        Intent intent = new Intent(getApplicationContext(),Mal.class);
                        startActivity(intent);
                    }
                });

            }
        };
        // Started before the buttons are wired; a tap is only handled once its listener below has
        // been set.
        countDownTimer.start();

        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);


        // Each of the four handlers advances "preguntaactual", then increments "bien" or "mal"
        // according to its own flag.
        boton1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Cancels the timer and sets the latch before the preferences are touched.
                if (!responder()) return;
                int preguntaactual=0, bien =0;
                String readactual =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                preguntaactual = Integer.parseInt((readactual =="") ? "0" : readactual);
                preguntaactual =  preguntaactual + 1;
                //GUARDAR NUEVA PREGUNTA
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "preguntaactual", preguntaactual+"" ).apply();
                // respuesta1 is 0 here, so boton1 always leads to Mal.
                if(respuesta1==1){
                    String readbien =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    bien = Integer.parseInt((readbien =="") ? "0" : readbien);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "bien", bien+"" ).apply();

                    Intent intent = new Intent(Pregunta21.this,Bien.class);
                    startActivity(intent);
                }else{
                    String readmal =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    // The variable bien carries the "mal" count in this branch.
                    bien = Integer.parseInt((readmal =="") ? "0" : readmal);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "mal", bien+"" ).apply();
                    Intent intent = new Intent(Pregunta21.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        // The correct choice on this screen: respuesta2 is 1, so this handler increments "bien"
        // and opens Bien.
        boton2.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (!responder()) return;
                int preguntaactual=0, bien =0;
                String readactual =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                preguntaactual = Integer.parseInt((readactual =="") ? "0" : readactual);
                preguntaactual =  preguntaactual + 1;
                //GUARDAR NUEVA PREGUNTA
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "preguntaactual", preguntaactual+"" ).apply();
                // This test is always true in this class; the else branch would apply only if the
                // key changed.
                if(respuesta2==1){
                    String readbien =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    bien = Integer.parseInt((readbien =="") ? "0" : readbien);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "bien", bien+"" ).apply();

                    Intent intent = new Intent(Pregunta21.this,Bien.class);
                    startActivity(intent);
                }else{
                    String readmal =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    bien = Integer.parseInt((readmal =="") ? "0" : readmal);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "mal", bien+"" ).apply();
                    Intent intent = new Intent(Pregunta21.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as boton1, keyed on respuesta3, which is 0, so it records a miss.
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

                    Intent intent = new Intent(Pregunta21.this,Bien.class);
                    startActivity(intent);
                }else{
                    String readmal =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    bien = Integer.parseInt((readmal =="") ? "0" : readmal);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "mal", bien+"" ).apply();
                    Intent intent = new Intent(Pregunta21.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Keyed on respuesta4, also 0; a tap here increments "mal" and opens Mal.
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

                    Intent intent = new Intent(Pregunta21.this,Bien.class);
                    startActivity(intent);
                }else{
                    String readmal =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    bien = Integer.parseInt((readmal =="") ? "0" : readmal);
                    bien =  bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString( "mal", bien+"" ).apply();
                    Intent intent = new Intent(Pregunta21.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        //Banner
        MobileAds.initialize(this, getString(R.string.appID));
        // The banner view comes from the pregunta21 layout; the ads SDK was just initialised with
        // the app ID from resources.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Draws the banner above any overlapping sibling views.
        mAdView.bringToFront();



    }

    /**
     * Back does nothing, so this screen can be left only by answering or through the time-up
     * button.
     */
    @Override
    public void onBackPressed() {
        //Nothing
    }

    /**
     * Answer gate shared by all five click handlers; only the first caller gets true.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        countDownTimer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the timer from updating texto1 or rewiring boton1 after the
        // activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
