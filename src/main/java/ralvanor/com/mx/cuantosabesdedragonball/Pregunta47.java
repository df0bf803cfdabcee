/*
 * Runs one timed quiz question whose third button is the correct answer, saving the outcome in the
 * default shared preferences and then opening Bien or Mal. onCreate starts a 31-second
 * CountDownTimer. Each tick shows the question number taken from "preguntaactual" and the seconds
 * remaining. When the timer finishes, it leaves only the first button, which then counts as a
 * miss. Every answer listener calls responder() first, so only one answer is accepted and the
 * timer stops. Each accepted answer then adds one to "preguntaactual" and to either "bien" or
 * "mal".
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
 * onBackPressed is overridden to do nothing, so the screen is left only through an answer or the
 * timeout button.
 */
public class Pregunta47 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() or onDestroy, whichever comes first.
     */
    CountDownTimer temporizador;
    /**
     * Becomes true on the first accepted answer and stays true, so later taps in this instance
     * change nothing.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView titleText;
    TextView questionText;
    /**
     * Exactly one flag is 1, and it belongs to the third button. The click handlers compare their
     * own flag with 1 to pick Bien or Mal.
     */
    int respuesta1=0;
    int respuesta2=0;
    int respuesta3=1;
    int respuesta4=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id used below (texto1, texto2, boton1 to boton4, adView) has to exist in this
        // layout, because none of the lookups checks for null.
        setContentView(R.layout.pregunta47);

        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        titleText= findViewById(R.id.texto1);
        questionText= findViewById(R.id.texto2);
        titleText.setTypeface(lato2);
        questionText.setTypeface(lato2);


        //Tiempo para que el tiempo haga de las suyas
        temporizador = new CountDownTimer(31000, 1000) {
            // Built inside onCreate after setContentView, so this lookup finds the title view.
            TextView titulop= findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // "preguntaactual" holds how many questions were answered, so the title adds one.
                // With nothing stored it shows 1, and with "46" it shows 47.
                String cont= prefs.getString("preguntaactual", "");
                int actual;
                if (cont=="") {
                    actual=1;
                }
                else {
                    actual= 1+Integer.parseInt(cont);
                }
                // The label is built as titulopregunta, the number, " | ", tiempo, ": " and the
                // whole seconds left.
                titulop.setText(getString(R.string.titulopregunta)+" "+actual+" | "+getString(R.string.tiempo)+": "+millisUntilFinished / 1000);
            }

            // Runs only when no answer cancelled the timer in time. Buttons 2 to 4 disappear, and
            // button 1 gets the timeout text, the wrong-answer icon and a white label.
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
                // This listener replaces the answer listener set later in onCreate, so after the
                // timeout button 1 always leads to Mal.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timeout leaves respondida false, so the first tap here is accepted
                        // and repeated taps stop at this check.
                        if (!responder()) return;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // A missing key counts as 0, so the first question stored becomes "1".
                        // Later values are parsed and bumped, so "12" becomes "13".
                        String guardado= prefs.getString("preguntaactual", "");
                        int anterior;
                        if (guardado=="") {
                            anterior=0;
                        }
                        else {
                            anterior= Integer.parseInt(guardado);
                        }
                        int actual=anterior+1;
                        // apply() changes the in-memory preferences immediately and saves
                        // asynchronously, so the "mal" read below uses the same up-to-date object.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+actual).apply();

                        // The timeout is recorded as a miss. For example, "5" in "mal" becomes
                        // "6".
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

                        // After a timeout, the wrong-answer screen is opened.
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);
                    }
                });
            }
        }.start();

        //Las 4 posibles respuestas
        Button boton1= findViewById(R.id.boton1);
        // These references only serve to attach listeners; onFinish finds the same buttons again
        // by id.
        Button boton2= findViewById(R.id.boton2);
        Button boton3= findViewById(R.id.boton3);
        Button boton4= findViewById(R.id.boton4);

        //Al apretar la 1ra respuesta
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared guard: only the first tap on any answer gets past it and stops the
                // countdown.
                if (!responder()) return;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The question counter moves forward before the answer is judged, so the next
                // screen shows the next number whichever way this goes.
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

                // respuesta1 is 0 here, so the first button counts as a miss.
                if (respuesta1==1) {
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
                    Intent i = new Intent(Pregunta47.this, Bien.class);
                    startActivity(i);
                }
                else {
                    // Miss path: a missing "mal" is taken as 0 and stored as "1"; otherwise the
                    // stored number grows by one.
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

                    Intent i = new Intent(Pregunta47.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        //Al apretar la 2da respuesta
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second button, with the same order of steps: gate, question counter, verdict,
                // score, navigation.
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

                // respuesta2 is 0, so this tap ends in Mal.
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
                    Intent i = new Intent(Pregunta47.this, Bien.class);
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

                    Intent i = new Intent(Pregunta47.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        //Al apretar la 3ra respuesta
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Third button: the only one whose tap can add to "bien" in this question.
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

                // respuesta3 is 1, so this branch takes the right-answer path.
                if (respuesta3==1) {
                    String guardado= prefs.getString("bien", "");
                    int anteriord;
                    // A missing "bien" counts as 0 and is stored as "1". With "7" stored, it
                    // becomes "8".
                    if (guardado=="") {
                        anteriord=0;
                    }
                    else {
                        anteriord = Integer.parseInt(guardado);
                    }
                    int actuald=anteriord+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+actuald).apply();
                    // Opens the right-answer screen with this activity as the context.
                    Intent i = new Intent(Pregunta47.this, Bien.class);
                    startActivity(i);
                }
                else {
                    // Miss path, kept the same as in the other handlers so the branch still works
                    // if the correct-answer flags change.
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

                    Intent i = new Intent(Pregunta47.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        //Al apretar la 4ta respuesta
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fourth button: the same gate and counters, with the verdict taken from
                // respuesta4.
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

                // respuesta4 is 0 in this question, so a tap adds to "mal".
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
                    Intent i = new Intent(Pregunta47.this, Bien.class);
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

                    Intent i = new Intent(Pregunta47.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        //AnuncioPublicitario
        MobileAds.initialize(this, getString(R.string.appID));
        // The ad is requested only after the timer and listeners are set up. bringToFront lifts
        // the banner above sibling views that overlap it.
        mAdView= findViewById(R.id.adView);
        AdRequest adRequest= new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing, so no question is skipped without being counted.
        return;
    }

    /**
     * Accepts one answer per instance. The first call sets respondida, cancels the timer so
     * onFinish cannot fire, and returns true. Later calls return false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the activity is destroyed, so no tick or onFinish touches its
        // views afterwards.
        temporizador.cancel();
        super.onDestroy();
    }
}
