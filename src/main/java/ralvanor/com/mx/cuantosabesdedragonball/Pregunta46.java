/*
 * Shows one timed quiz question with four answer buttons and records the result in the default
 * shared preferences before opening either Bien or Mal. onCreate starts a 31-second
 * CountDownTimer. Each tick rebuilds the title from the question number in "preguntaactual" and
 * the seconds left. When the timer finishes, it hides three buttons and turns the first into a
 * timeout button that counts as a miss. Every click handler first passes through responder(),
 * which lets one answer through and stops the timer, then advances "preguntaactual" and adds one
 * to "bien" or "mal". The respuesta fields mark the correct button, here the first.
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

/**
 * Back navigation is swallowed by onBackPressed, so the player leaves this screen only by
 * answering or by tapping the timeout button.
 */
public class Pregunta46 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy. It is assigned before any listener is
     * attached, so responder() always has a timer to cancel.
     */
    CountDownTimer temporizador;
    /**
     * Flipped once by responder() and never reset, so only the first accepted tap counts for this
     * activity instance.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView titleText;
    TextView questionText;
    /**
     * Correct-answer flags: a tap on a button whose flag is 1 is counted in "bien", any other in
     * "mal". Here only the first button is marked correct.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply texto1, texto2, boton1 to boton4 and adView, because every one of
        // them is looked up below without a null check.
        setContentView(R.layout.pregunta46);

        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        titleText= findViewById(R.id.texto1);
        questionText= findViewById(R.id.texto2);
        titleText.setTypeface(lato2);
        questionText.setTypeface(lato2);


        //Tiempo para que el tiempo haga de las suyas
        temporizador = new CountDownTimer(31000, 1000) {
            // Initialised when the anonymous timer is built, which happens after setContentView,
            // so it finds the same view as titleText.
            TextView titulop= findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The stored value counts the questions already answered. The title therefore
                // shows one more: with the key absent it shows 1, and with "45" stored it shows
                // 46.
                String cont= prefs.getString("preguntaactual", "");
                int actual;
                if (cont=="") {
                    actual=1;
                }
                else {
                    actual= 1+Integer.parseInt(cont);
                }
                // The title reads as the titulopregunta string, the number, a bar, then the tiempo
                // string and the remaining seconds, for example "… 46 | …: 12".
                titulop.setText(getString(R.string.titulopregunta)+" "+actual+" | "+getString(R.string.tiempo)+": "+millisUntilFinished / 1000);
            }

            // Reached only when time runs out with no answer. It hides buttons 2 to 4 and reuses
            // button 1 as the single way forward, styled with the wrong-answer icon and
            // background.
            public void onFinish() {
                final Button boton1 = findViewById(R.id.boton1);
                final Button boton2 = findViewById(R.id.boton2);
                final Button boton3 = findViewById(R.id.boton3);
                final Button boton4 = findViewById(R.id.boton4);
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the answer listener set later in onCreate, so after the timeout a tap
                // on button 1 counts as a miss, even though button 1 is the correct choice in this
                // question.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false when time runs out, so the first tap passes
                        // this gate and any repeat taps return here.
                        if (!responder()) return;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // The counter is read and advanced as the answer handlers do it. A missing
                        // key becomes 1 and "9" becomes "10". Values are kept as decimal strings,
                        // not ints.
                        String guardado= prefs.getString("preguntaactual", "");
                        int anterior;
                        if (guardado=="") {
                            anterior=0;
                        }
                        else {
                            anterior= Integer.parseInt(guardado);
                        }
                        int actual=anterior+1;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the reads that follow already see the new value.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+actual).apply();

                        // Adds the timeout to the miss counter with the same missing-as-zero rule,
                        // so "2" becomes "3".
                        String guardadob= prefs.getString("mal", "");
                        int anteriorb = 0;
                        if (guardadob=="") {
                            anteriorb=0;
                        }
                        else {
                            anteriorb = Integer.parseInt(guardadob);
                        }
                        int actualb=anteriorb+1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+actualb).apply();

                        // After a timeout the player always lands on the wrong-answer screen.
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);
                    }
                });
            }
        }.start();

        //Las 4 posibles respuestas
        Button boton1= findViewById(R.id.boton1);
        // Local references used only to attach the four answer listeners; onFinish looks the
        // buttons up again by id.
        Button boton2= findViewById(R.id.boton2);
        Button boton3= findViewById(R.id.boton3);
        Button boton4= findViewById(R.id.boton4);

        //Al apretar la 1ra respuesta
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Common entry for every answer. A second tap, or a tap after the timeout button
                // was used, returns here without touching any counter.
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The question counter advances before the answer is judged, so right and wrong
                // answers both move the title number of the next question forward by one.
                String cont= prefs.getString("preguntaactual", "");
                int anterior;
                if (cont=="") {
                    anterior=0;
                }
                else {
                    anterior= Integer.parseInt(cont);
                }
                int actual=anterior+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+actual).apply();

                // respuesta1 is 1 in this question, so tapping the first button follows the
                // right-answer path.
                if (respuesta1==1) {
                    // Adds one to "bien", treating a missing key as zero. With "3" stored the new
                    // value is "4".
                    String guardado= prefs.getString("bien", "");
                    int anteriord;
                    if (guardado=="") {
                        anteriord=0;
                    }
                    else {
                        anteriord = Integer.parseInt(guardado);
                    }
                    int actuald=anteriord+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+actuald).apply();
                    // Explicit intent to the right-answer screen, built from this activity as
                    // context.
                    Intent i = new Intent(Pregunta46.this, Bien.class);
                    startActivity(i);
                }
                else {
                    // Wrong-answer path, mirroring the right one: it adds one to "mal" and opens
                    // Mal.
                    String guardadob= prefs.getString("mal", "");
                    int anteriorb = 0;
                    if (guardadob=="") {
                        anteriorb=0;
                    }
                    else {
                        anteriorb = Integer.parseInt(guardadob);
                    }
                    int actualb=anteriorb+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+actualb).apply();

                    Intent i = new Intent(Pregunta46.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        //Al apretar la 2da respuesta
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate-then-count sequence as the first button. With respuesta2 at 0, a tap
                // here is counted as a miss.
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String cont= prefs.getString("preguntaactual", "");
                int anterior;
                if (cont=="") {
                    anterior=0;
                }
                else {
                    anterior= Integer.parseInt(cont);
                }
                int actual=anterior+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+actual).apply();

                // Only a button whose flag is 1 reaches Bien; this one holds 0.
                if (respuesta2==1) {
                    String guardado= prefs.getString("bien", "");
                    int anteriord;
                    if (guardado=="") {
                        anteriord=0;
                    }
                    else {
                        anteriord = Integer.parseInt(guardado);
                    }
                    int actuald=anteriord+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+actuald).apply();
                    Intent i = new Intent(Pregunta46.this, Bien.class);
                    startActivity(i);
                }
                else {
                    String guardadob= prefs.getString("mal", "");
                    int anteriorb = 0;
                    if (guardadob=="") {
                        anteriorb=0;
                    }
                    else {
                        anteriorb = Integer.parseInt(guardadob);
                    }
                    int actualb=anteriorb+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+actualb).apply();

                    Intent i = new Intent(Pregunta46.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        //Al apretar la 3ra respuesta
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Third button: responder() first, then the shared question counter, then the
                // verdict from respuesta3.
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String cont= prefs.getString("preguntaactual", "");
                int anterior;
                if (cont=="") {
                    anterior=0;
                }
                else {
                    anterior= Integer.parseInt(cont);
                }
                int actual=anterior+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+actual).apply();

                // respuesta3 is 0 here, so this tap adds to "mal".
                if (respuesta3==1) {
                    String guardado= prefs.getString("bien", "");
                    int anteriord;
                    if (guardado=="") {
                        anteriord=0;
                    }
                    else {
                        anteriord = Integer.parseInt(guardado);
                    }
                    int actuald=anteriord+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+actuald).apply();
                    Intent i = new Intent(Pregunta46.this, Bien.class);
                    startActivity(i);
                }
                else {
                    String guardadob= prefs.getString("mal", "");
                    int anteriorb = 0;
                    if (guardadob=="") {
                        anteriorb=0;
                    }
                    else {
                        anteriorb = Integer.parseInt(guardadob);
                    }
                    int actualb=anteriorb+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+actualb).apply();

                    Intent i = new Intent(Pregunta46.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        //Al apretar la 4ta respuesta
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fourth button, with the same order of steps: gate, advance the question, judge,
                // count, navigate.
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String cont= prefs.getString("preguntaactual", "");
                int anterior;
                if (cont=="") {
                    anterior=0;
                }
                else {
                    anterior= Integer.parseInt(cont);
                }
                int actual=anterior+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+actual).apply();

                // respuesta4 is 0 in this question, so a tap leads to Mal.
                if (respuesta4==1) {
                    String guardado= prefs.getString("bien", "");
                    int anteriord;
                    if (guardado=="") {
                        anteriord=0;
                    }
                    else {
                        anteriord = Integer.parseInt(guardado);
                    }
                    int actuald=anteriord+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+actuald).apply();
                    Intent i = new Intent(Pregunta46.this, Bien.class);
                    startActivity(i);
                }
                else {
                    String guardadob= prefs.getString("mal", "");
                    int anteriorb = 0;
                    if (guardadob=="") {
                        anteriorb=0;
                    }
                    else {
                        anteriorb = Integer.parseInt(guardadob);
                    }
                    int actualb=anteriorb+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+actualb).apply();

                    Intent i = new Intent(Pregunta46.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        //AnuncioPublicitario
        MobileAds.initialize(this, getString(R.string.appID));
        // The banner loads after the listeners are in place, so answering does not wait for it.
        // bringToFront raises it above overlapping siblings in its parent.
        mAdView= findViewById(R.id.adView);
        AdRequest adRequest= new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }

    @Override
    public void onBackPressed() {
        // Ignoring back keeps the player from leaving a question without updating
        // "preguntaactual", "bien" or "mal".
        return;
    }

    /**
     * Returns true only on the first call. It flips respondida and cancels the timer, so onFinish
     * cannot rewrite the buttons after an answer was chosen. Every later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling on destroy stops ticks and onFinish from reaching views of an activity that
        // is gone.
        temporizador.cancel();
        super.onDestroy();
    }
}
