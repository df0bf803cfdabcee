/*
 * Presents a single timed question with four buttons; only respuesta1 is 1, so the first option is
 * scored as correct. A 31-second countdown rewrites the title every second with the seconds left
 * and the question number, which comes from the "preguntaactual" value in default shared
 * preferences. If the countdown ends, the other buttons are hidden and the first one becomes a
 * time-up button that scores a miss. All answer paths call responder() first; it admits one answer
 * only and stops the timer. Each accepted answer then advances "preguntaactual" and raises "bien"
 * or "mal", stored as decimal strings, before starting Bien or Mal.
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

public class Pregunta111 extends AppCompatActivity {
    /**
     * The countdown object; responder() and onDestroy call cancel() on it, so onCreate must set it
     * before any answer or teardown.
     */
    CountDownTimer temporizador;
    /**
     * Set by the first accepted answer and never cleared, so no further tap on any button, time-up
     * button included, gets past responder().
     */
    boolean respondida = false;
    TextView t1,t2;
    /**
     * A flag of 1 marks the correct option, currently option 1; each listener reads only its own
     * flag, so several flags at 1 would make each of those options correct.
     */
    int respuesta1=1,respuesta2=0,respuesta3=0,respuesta4=0;


    private AdView mAdView;


    /**
     * Overridden with an empty body so the back key cannot leave the question.
     */
    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        // texto1, texto2, boton1 to boton4 and adView must exist in this layout, because each is
        // fetched by id and used straight away.
        setContentView(R.layout.pregunta111);

        Typeface type1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface type2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");


        t1  = findViewById(R.id.texto1);
        t2  = findViewById(R.id.texto2);


        t1.setTypeface(type2);
        t2.setTypeface(type2);

        // Counts down 31 seconds with one tick per second; start() runs right away, before the
        // answer listeners below are set.
        temporizador = new CountDownTimer(31000, 1000) {

            // Fetched as the timer object is constructed, after setContentView, so it is the same
            // view as t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                // Raised once per answer by the click handlers and reread on each tick instead of
                // being cached.
                String obtencion = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual=0;

                // If nothing was saved yet, getString returns the empty default and the count
                // stays 0.
                if(obtencion!="") {
                    preguntaactual = Integer.parseInt(obtencion);
                }

                // One-based display: a stored "9" makes the title show question 10.
                preguntaactual= preguntaactual+1;

                // Seconds by integer division: 7800 ms left shows 7.
                titulop.setText(getString(R.string.titulopregunta)+" "+ preguntaactual+" | "+getString(R.string.tiempo)+": "+ millisUntilFinished/1000);



            }
            // Only runs if nothing cancelled the countdown, meaning no answer came in time.
            public void onFinish(){

                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // Only boton1 stays visible.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // Restyles boton1 as a time-up notice with new text, the wrong-answer icon at its
                // start, a different background and white text.
                boton1.setText(getString(R.string.tiempo2));

                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0, 0, 0);

                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));


                // Overrides the listener set in onCreate, so this button always scores a miss
                // instead of checking respuesta1.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timer ended by itself, so respondida is still false and the first
                        // tap passes; further taps return here.
                        if (!responder()) return;


                        String obtencion = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int preguntaactual=0;

                        if(obtencion!="") {
                            preguntaactual = Integer.parseInt(obtencion);
                        }

                        preguntaactual= preguntaactual+1;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();


                        // Raises "mal" by one: "0" becomes 1 and is saved as "1"; apply() writes
                        // in the background.
                        String obtenmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int esmal=0;

                        if(obtenmal!="") {
                            esmal = Integer.parseInt(obtenmal);
                        }

                        esmal = esmal+1;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+esmal).apply();


                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);

                    }
                });


            }


        }.start();

        //Inicializacion de Botones
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);


        //OPciones de Respuestas
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early if an answer or the time-up tap was already accepted; past this
                // point responder() has stopped the timer.
                if (!responder()) return;


                // The question counter advances for right and wrong choices alike, before the next
                // screen starts.
                String obtencion = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual=0;

                if(obtencion!="") {
                    preguntaactual = Integer.parseInt(obtencion);
                }

                preguntaactual= preguntaactual+1;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();


                // Option 1 is correct under the current flags, so this branch increments "bien"
                // and opens Bien.
                if(respuesta1==1){ //Responder la opcion correcta

                   // "bien" uses the same string counter scheme as "mal": "3" is parsed, becomes 4
                   // and is saved as "4".
                   String obtenbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int esbien=0;

                    if(obtenbien!="") {
                        esbien = Integer.parseInt(obtenbien);
                    }

                    esbien = esbien+1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+esbien).apply();




                    Intent intent = new Intent(Pregunta111.this, Bien.class);
                    startActivity(intent);

                }else{

                    // Only reached if respuesta1 is set to something other than 1.
                    String obtenmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int esmal=0;

                    if(obtenmal!="") {
                        esmal = Integer.parseInt(obtenmal);
                    }

                    esmal = esmal+1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+esmal).apply();


                    Intent intent = new Intent(Pregunta111.this, Mal.class);
                    startActivity(intent);

                }

            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the other options, so at most one of the four listeners ever gets
                // past this line.
                if (!responder()) return;


                String obtencion = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual=0;

                if(obtencion!="") {
                    preguntaactual = Integer.parseInt(obtencion);
                }

                preguntaactual= preguntaactual+1;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();


                // respuesta2 is 0, so this option always goes to Mal.
                if(respuesta2==1){ //Responder la opcion correcta

                    String obtenbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int esbien=0;

                    if(obtenbien!="") {
                        esbien = Integer.parseInt(obtenbien);
                    }

                    esbien = esbien+1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+esbien).apply();




                    Intent intent = new Intent(Pregunta111.this, Bien.class);
                    startActivity(intent);

                }else{

                    String obtenmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int esmal=0;

                    if(obtenmal!="") {
                        esmal = Integer.parseInt(obtenmal);
                    }

                    esmal = esmal+1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+esmal).apply();


                    Intent intent = new Intent(Pregunta111.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;


                String obtencion = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual=0;

                if(obtencion!="") {
                    preguntaactual = Integer.parseInt(obtencion);
                }

                preguntaactual= preguntaactual+1;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();


                // respuesta3 is 0, so option 3 is scored as wrong.
                if(respuesta3==1){ //Responder la opcion correcta

                    String obtenbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int esbien=0;

                    if(obtenbien!="") {
                        esbien = Integer.parseInt(obtenbien);
                    }

                    esbien = esbien+1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+esbien).apply();




                    Intent intent = new Intent(Pregunta111.this, Bien.class);
                    startActivity(intent);

                }else{

                    String obtenmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int esmal=0;

                    if(obtenmal!="") {
                        esmal = Integer.parseInt(obtenmal);
                    }

                    esmal = esmal+1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+esmal).apply();


                    Intent intent = new Intent(Pregunta111.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;


                String obtencion = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual=0;

                if(obtencion!="") {
                    preguntaactual = Integer.parseInt(obtencion);
                }

                preguntaactual= preguntaactual+1;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();


                // respuesta4 is 0, so option 4 is scored as wrong.
                if(respuesta4==1){ //Responder la opcion correcta

                    String obtenbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int esbien=0;

                    if(obtenbien!="") {
                        esbien = Integer.parseInt(obtenbien);
                    }

                    esbien = esbien+1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+esbien).apply();




                    Intent intent = new Intent(Pregunta111.this, Bien.class);
                    startActivity(intent);

                }else{

                    String obtenmal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int esmal=0;

                    if(obtenmal!="") {
                        esmal = Integer.parseInt(obtenmal);
                    }

                    esmal = esmal+1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+esmal).apply();


                    Intent intent = new Intent(Pregunta111.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        //Interfaz de Anuncios
        //inicializacion de APP y ADS
        MobileAds.initialize(this, getString(R.string.appID));


        // One ad request is made for this banner each time the screen is created.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Puts the banner in front of any overlapping sibling views.
        mAdView.bringToFront();
    }



    /**
     * Gate used by every answer path. The first call records that the question was answered, stops
     * the countdown and returns true. All later calls return false, so counters are updated and a
     * screen is opened only once.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Prevents onTick from updating the title and onFinish from replacing boton1 once an
        // answer is in.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not run after the screen is destroyed, even if
        // no answer was given.
        temporizador.cancel();
        super.onDestroy();
    }
}
