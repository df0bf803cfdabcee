/*
 * Presents one timed four-option quiz question. onCreate applies a font, starts a countdown that
 * rewrites the title each second, attaches a listener to each answer button, then requests a
 * banner ad. responder lets only one answer through and stops the timer. An answer raises the
 * shared "preguntaactual" counter by one, adds one to "bien" or "mal" in default
 * SharedPreferences, and starts Bien or Mal. If the countdown ends first, onFinish leaves one
 * button as a timeout control that records a miss and goes to Mal.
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

public class Pregunta115 extends AppCompatActivity {
    /**
     * Shared by onCreate, which starts it, and by responder and onDestroy, which both cancel it.
     */
    CountDownTimer temporizador;
    /**
     * Becomes true on the first accepted answer and is never reset, so the screen takes exactly
     * one answer.
     */
    boolean respondida = false;

    TextView t1,t2;

    /**
     * The field set to 1 names the correct option; with these values only opcion1 leads to Bien.
     */
    int respuesta1=1,respuesta2=0,respuesta3=0,respuesta4=0;


    private AdView mAdView;

    /**
     * Empty on purpose: the back key is swallowed while the question is shown.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta115);

        // The first typeface is created but not assigned; only font2 is applied to the two text
        // views.
        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2= Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(font2);
        t2.setTypeface(font2);


        // About thirty one-second ticks, starting from 31 seconds so that the first displayed
        // value after integer division is 30.
        temporizador = new CountDownTimer(31000,1000)
        {
            // Initialised with the anonymous timer object, after setContentView, so texto1 already
            // exists.
            TextView titulop = findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished)
            {

                String preguntaS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");

                int pregunta;

                // When the key is missing, getString returns the "" default passed here and the
                // title counts from 1.
                if(preguntaS != ""){

                    pregunta = 1 + Integer.parseInt(preguntaS);
                }
                else{
                    pregunta = 1;
                }

                // Builds a title such as question 115 with 12 seconds left, from a stored "114"
                // and 12400 ms remaining divided by 1000.
                titulop.setText(getString(R.string.titulopregunta)+" "+pregunta+" | "+getString(R.string.tiempo)+": "   + millisUntilFinished/1000);

            }
            @Override
            public void onFinish()
            {

                // Runs only when the countdown expires without an accepted answer, since responder
                // cancels it otherwise.
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);

                // The other three options are hidden, not disabled, so they leave no way to answer
                // late.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);

                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                // The new listener replaces the one from onCreate, so tapping this button after a
                // timeout never reaches the respuesta1 check.
                b1.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        // Sets the answered flag, so this timeout tap can count only once.
                        if (!responder()) return;

                        String preguntaS1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                        int pregunta1;

                        if(preguntaS1 != ""){

                            pregunta1  = Integer.parseInt(preguntaS1)+1;
                        }
                        else{
                            pregunta1 = Integer.parseInt("0")+1;
                        }

                        // Written before the miss is recorded, so both counters move together on a
                        // timeout.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+(pregunta1)).apply();

                        String malS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        String malS1;

                        if(malS != ""){

                            // Text is parsed, raised by one and turned back into a string, so "0"
                            // becomes "1".
                            malS1  = Integer.parseInt(malS)+1+"";
                        }
                        else{
                            malS1 = Integer.parseInt("0")+1+"";
                        }
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (malS1)).apply();

                        // The timeout always sends the player to Mal.
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);



                    }
                });

            }
        }.start();

        // These are the buttons onFinish later changes, so the opcion1 listener here is replaced
        // if time runs out.
        Button opcion1 = findViewById(R.id.boton1);
        Button opcion2 = findViewById(R.id.boton2);
        Button opcion3 = findViewById(R.id.boton3);
        Button opcion4 = findViewById(R.id.boton4);


        //Los siguientes 4 pares de codigo validan si seleccioné la opción correcta y luego me envía a Bien o a Mal
        opcion1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Every answer listener starts with this guard, so only the first tap among the
                // four buttons takes effect.
                if (!responder()) return;

                String preguntaS1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");


                int pregunta1;

                if(preguntaS1 != ""){

                    pregunta1  = Integer.parseInt(preguntaS1)+1;
                }
                else{
                    pregunta1 = Integer.parseInt("0")+1;
                }

                // Both the right and wrong branches below run after this write, so every answered
                // question moves the counter up by one.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+(pregunta1)).apply();

                // respuesta1 is 1, so choosing this option records a hit.
                if (respuesta1 == 1){
                    String bienS = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    String bienS1;

                    if(bienS != ""){

                        bienS1  = Integer.parseInt(bienS)+1+"";
                    }
                    else{
                        bienS1 = Integer.parseInt("0")+1+"";
                    }
                    // A stored "bien" of "2" is saved back as "3".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + (bienS1)).apply();

                    Intent intent = new Intent(Pregunta115.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta115.this, Mal.class);
                    startActivity(intent);}
            }
        });

        opcion2.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Same steps as opcion1, but respuesta2 is 0, so this choice falls to the Mal
                // branch.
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

                    Intent intent = new Intent(Pregunta115.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta115.this, Mal.class);
                    startActivity(intent);}
            }
        });
        opcion3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Like the other options, the guard runs before any counter is read.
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
                // With respuesta3 at 0, only the miss branch is reached.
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

                    Intent intent = new Intent(Pregunta115.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta115.this, Mal.class);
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
                // respuesta4 is 0, so this button also counts as wrong.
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

                    Intent intent = new Intent(Pregunta115.this, Bien.class);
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

                    // Uses the same "mal" key as the timeout path and the other wrong options.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + (maloS1)).apply();

                    Intent intent = new Intent(Pregunta115.this, Mal.class);
                    startActivity(intent);}

            }
        });

        //inicializar adv

        MobileAds.initialize(this, getString(R.string.appID));

        // Requested after MobileAds.initialize, which receives the app ID string resource just
        // above.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Brought to the top of its parent's drawing order so overlapping views do not cover the
        // banner.
        mAdView.bringToFront();

    }


    /**
     * Returns false once any answer has been accepted; the first call sets the flag and stops the
     * countdown, keeping onFinish from rewriting the buttons afterwards.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps pending ticks from touching views once the activity has been torn
        // down.
        temporizador.cancel();
        super.onDestroy();
    }
}
