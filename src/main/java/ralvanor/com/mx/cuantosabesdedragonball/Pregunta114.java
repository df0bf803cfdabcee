/*
 * Runs one timed four-option quiz question: onCreate styles the text, starts a 31-second countdown
 * and wires the answer buttons, then loads a banner ad. Every tap goes through responder, which
 * lets only the first answer through and stops the countdown. A tap then adds one to the
 * "preguntaactual" counter in default SharedPreferences, adds one to "bien" or "mal", and opens
 * Bien or Mal. If time runs out first, onFinish hides three buttons and turns the first into a
 * timeout button that records a miss and opens Mal. All counters are stored as decimal strings and
 * read back with Integer.parseInt.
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

public class Pregunta114 extends AppCompatActivity {
    /**
     * Started once in onCreate and cancelled both by responder and by onDestroy, so no tick or
     * finish callback fires after the question is answered or the screen is gone.
     */
    CountDownTimer temporizador;
    /**
     * Set by the first accepted answer; responder checks it so that a second tap, or a tap on the
     * timeout button after an answer, does nothing.
     */
    boolean respondida = false;

    TextView t1,t2;

    /**
     * The option whose field equals 1 is the correct one; here only the first button scores a hit,
     * and the other three send the player to Mal.
     */
    int respuesta1=1,respuesta2=0,respuesta3=0,respuesta4=0;


    private AdView mAdView;

    /**
     * Left empty so the back key does nothing, and the player can only leave this screen by
     * answering or by the timeout button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta114);

        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2= Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        // texto1 is also the view the countdown rewrites on every tick, so this typeface carries
        // over to the live title.
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(font2);
        t2.setTypeface(font2);


        // 31000 ms with a 1000 ms interval gives about thirty ticks; the extra second lets the
        // first tick show 30 after integer division instead of dropping straight to 29.
        temporizador = new CountDownTimer(31000,1000)
        {
            // Resolved when the anonymous timer is constructed, which happens after
            // setContentView, so the lookup finds the inflated view.
            TextView titulop = findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished)
            {

                String preguntaS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                int pregunta;

                if(preguntaS != ""){

                    // The stored value counts answered questions, so the title shows one more;
                    // with "113" stored the title reads question 114.
                    pregunta = 1 + Integer.parseInt(preguntaS);
                }
                else{
                    pregunta = 1;
                }

                // Seconds come from integer division, so 30999 ms left shows 30 and 999 ms left
                // shows 0.
                titulop.setText(getString(R.string.titulopregunta)+" "+pregunta+" | "+getString(R.string.tiempo)+": "   + millisUntilFinished/1000);

            }
            @Override
            public void onFinish()
            {

                // Reached only if responder never ran, because any accepted answer cancels the
                // countdown before it can finish.
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);

                // Only the first button stays visible, so the timeout button is the single way
                // forward once time is up.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);

                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                // Replaces the listener set in onCreate, so after the timeout this button always
                // counts as a miss, even though option 1 is the correct answer.
                b1.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        // Marks the question as answered and stops the timer before any counter is
                        // touched, so repeated taps cannot add more than one miss.
                        if (!responder()) return;

                        String preguntaS1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                        int pregunta1;

                        if(preguntaS1 != ""){

                            pregunta1  = Integer.parseInt(preguntaS1)+1;
                        }
                        else{
                            pregunta1 = Integer.parseInt("0")+1;
                        }

                        // The question counter goes up on a timeout just as on a normal answer, so
                        // the next screen numbers its title one higher.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+(pregunta1)).apply();

                        String malS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        String malS1;

                        if(malS != ""){

                            // Integer.parseInt throws NumberFormatException if the stored text is
                            // not a decimal number; "4" becomes "5".
                            malS1  = Integer.parseInt(malS)+1+"";
                        }
                        else{
                            malS1 = Integer.parseInt("0")+1+"";
                        }
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (malS1)).apply();

                        // The timeout path always leads to the Mal screen.
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);



                    }
                });

            }
        }.start();

        // Same four views as in onFinish, so a timeout later swaps the listener and look of
        // opcion1 in place.
        Button opcion1 = findViewById(R.id.boton1);
        Button opcion2 = findViewById(R.id.boton2);
        Button opcion3 = findViewById(R.id.boton3);
        Button opcion4 = findViewById(R.id.boton4);


        //Los siguientes 4 pares de codigo validan si seleccioné la opción correcta y luego me envía a Bien o a Mal
        opcion1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // A tap that arrives after any earlier answer returns here without changing
                // counters or starting another screen.
                if (!responder()) return;

                String preguntaS1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                int pregunta1;

                if(preguntaS1 != ""){

                    pregunta1  = Integer.parseInt(preguntaS1)+1;
                }
                else{
                    pregunta1 = Integer.parseInt("0")+1;
                }

                // The question counter advances before the right or wrong branch, so both outcomes
                // move the quiz forward by exactly one.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+(pregunta1)).apply();

                // Option 1 is the correct answer here, so this branch always takes the Bien path.
                if (respuesta1 == 1){
                    String bienS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    String bienS1;

                    if(bienS != ""){

                        bienS1  = Integer.parseInt(bienS)+1+"";
                    }
                    else{
                        bienS1 = Integer.parseInt("0")+1+"";
                    }
                    // Hits are kept under "bien" as a string; a stored "7" becomes "8".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + (bienS1)).apply();

                    Intent intent = new Intent(Pregunta114.this, Bien.class);
                    startActivity(intent);}
                else {
                    String malS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    String malS1;

                    if(malS != ""){

                        malS1  = Integer.parseInt(malS)+1+"";
                    }
                    else{
                        malS1 = Integer.parseInt("0")+1+"";
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (malS1)).apply();

                    // Bien or Mal is started without finishing this activity.
                    Intent intent = new Intent(Pregunta114.this, Mal.class);
                    startActivity(intent);}
            }
        });

        opcion2.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Same flow as option 1 with respuesta2; it scores a miss because that field is 0.
                if (!responder()) return;

                String preguntaS1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                int pregunta1;

                if(preguntaS1 != ""){

                    pregunta1  = Integer.parseInt(preguntaS1)+1;
                }
                else{
                    pregunta1 = Integer.parseInt("0")+1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+(pregunta1)).apply();
                if (respuesta2 == 1){

                    String bienS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    String bienS1;

                    if(bienS != ""){

                        bienS1  = Integer.parseInt(bienS)+1+"";
                    }
                    else{
                        bienS1 = Integer.parseInt("0")+1+"";
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + (bienS1)).apply();

                    Intent intent = new Intent(Pregunta114.this, Bien.class);
                    startActivity(intent);}
                else {

                    String malS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    String malS1;

                    if(malS != ""){

                        malS1  = Integer.parseInt(malS)+1+"";
                    }
                    else{
                        malS1 = Integer.parseInt("0")+1+"";
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (malS1)).apply();

                    Intent intent = new Intent(Pregunta114.this, Mal.class);
                    startActivity(intent);}
            }
        });
        opcion3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String preguntaS1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                int pregunta1;

                if(preguntaS1 != ""){

                    pregunta1  = Integer.parseInt(preguntaS1)+1;
                }
                else{
                    pregunta1 = Integer.parseInt("0")+1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+(pregunta1)).apply();
                // respuesta3 is 0, so this option always adds to "mal".
                if (respuesta3 == 1){

                    String bienS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    String bienS1;

                    if(bienS != ""){

                        bienS1  = Integer.parseInt(bienS)+1+"";
                    }
                    else{
                        bienS1 = Integer.parseInt("0")+1+"";
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + (bienS1)).apply();

                    Intent intent = new Intent(Pregunta114.this, Bien.class);
                    startActivity(intent);}
                else {
                    String malS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    String malS1;

                    if(malS != ""){

                        malS1  = Integer.parseInt(malS)+1+"";
                    }
                    else{
                        malS1 = Integer.parseInt("0")+1+"";
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (malS1)).apply();

                    Intent intent = new Intent(Pregunta114.this, Mal.class);
                    startActivity(intent);}
            }
        });
        opcion4.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String preguntaS1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                int pregunta1;

                if(preguntaS1 != ""){

                    pregunta1  = Integer.parseInt(preguntaS1)+1;
                }
                else{
                    pregunta1 = Integer.parseInt("0")+1;
                }

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+(pregunta1)).apply();
                // respuesta4 is 0 as well, so only the else branch runs for this button.
                if (respuesta4 == 1){

                    String bienS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    String bienS1;

                    if(bienS != ""){

                        bienS1  = Integer.parseInt(bienS)+1+"";
                    }
                    else{
                        bienS1 = Integer.parseInt("0")+1+"";
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + (bienS1)).apply();

                    Intent intent = new Intent(Pregunta114.this, Bien.class);
                    startActivity(intent);}
                else {
                    String maloS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    String maloS1;

                    if(maloS != ""){

                        maloS1  = Integer.parseInt(maloS)+1+"";
                    }
                    else{
                        maloS1 = Integer.parseInt("0")+1+"";
                    }

                    // The wrong-answer counter is shared with the timeout path under the same
                    // "mal" key.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (maloS1)).apply();

                    Intent intent = new Intent(Pregunta114.this, Mal.class);
                    startActivity(intent);}

            }
        });

        //inicializar adv

        MobileAds.initialize(this, getString(R.string.appID));

        // The banner needs MobileAds.initialize, called just above with the app ID from resources,
        // before a request is loaded.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Raised in z-order so the banner is drawn above any overlapping view in the layout.
        mAdView.bringToFront();

    }


    /**
     * The one gate used by all five click paths: it returns true only on the first call and
     * cancels the countdown then, so onFinish cannot replace the buttons after an answer.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not update texto1 or the buttons after the
        // activity is destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
