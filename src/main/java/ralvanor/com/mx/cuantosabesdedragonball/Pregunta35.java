/*
 * Presents one timed quiz question with four answer buttons and records the outcome in the default
 * SharedPreferences. A 31-second CountDownTimer rewrites the title every second with the question
 * number, taken from the stored "preguntaactual" count plus one, and the seconds left. If time
 * runs out, three buttons are hidden and the first becomes a timeout notice whose tap counts as a
 * miss. Each answer path first calls responder(), which lets only the first answer through and
 * stops the timer. The handler then adds one to "preguntaactual" and to either "bien" or "mal",
 * chosen by the respuesta flags, and opens Bien or Mal.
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
 * One instance handles one answer: respondida is never reset, so after the first answer or the
 * timeout tap the screen records nothing more and only hands off to Bien or Mal.
 */
public class Pregunta35 extends AppCompatActivity {
    /**
     * Assigned and started in onCreate before any click listener exists, so responder() and
     * onDestroy() always find it set when they cancel it.
     */
    CountDownTimer temporizador;
    /**
     * Flips to true on the first accepted answer and stays true; this is what keeps a double tap,
     * or taps on two buttons, from counting twice and starting two result screens.
     */
    boolean respondida = false;
    TextView t1,t2;
    private AdView mAdView;
    /**
     * Answer key: the listener of button N checks respuestaN == 1. Here only respuesta3 is 1, so
     * button 3 is the right answer and buttons 1, 2 and 4 count as misses.
     */
    int respuesta1=0, respuesta2=0, respuesta3=1, respuesta4=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide texto1, texto2, boton1 to boton4 and adView, because every
        // findViewById result below is used without a null check.
        setContentView(R.layout.pregunta35);

        Typeface one = Typeface.createFromAsset( getAssets(), "fonts/lato1.ttf" );
        Typeface two = Typeface.createFromAsset( getAssets(), "fonts/lato2.ttf" );
        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);
        // Both header texts use the second asset font; texto1's content is then replaced on every
        // timer tick.
        t1.setTypeface(two);
        t2.setTypeface(two);

        //Contador de la pregunta
        temporizador = new CountDownTimer(31000, 1000) {
            // Field initializer of the anonymous timer, run when the timer is built, which is
            // after setContentView, so the lookup finds the title view.
            TextView titulop=findViewById(R.id.texto1);
            // Called about once a second, starting right after start(). The stored count is read
            // again on each tick. Example: with "34" stored and 30999 ms left, the title shows the
            // question title, 35, then the time label and 30, because the integer division drops
            // the remainder.
            public void onTick(long millisUntilFinished) {
                SharedPreferences preguntaidactual= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual=preguntaidactual.getString("preguntaactual","");
                int numero = 1;
                if (preguntaactual!="") {
                    // The stored value counts questions already answered, so one is added to show
                    // the current question as 1-based; a stored value that is not a decimal
                    // integer makes Integer.parseInt throw NumberFormatException.
                    numero = Integer.parseInt(preguntaactual)+1;
                }
                titulop.setText(getString(R.string.titulopregunta)+" "+numero+" | "+getString(R.string.tiempo)+": "+millisUntilFinished / 1000);
            }

            // Runs only if nothing cancelled the timer before the 31 seconds ran out, so at this
            // point no answer has been accepted yet.
            public void onFinish() {
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);
                // INVISIBLE rather than GONE keeps the layout space, so boton1 stays where it was
                // and is the only button left to tap.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                // Boton1 is restyled as the timeout notice, with the timeout text, the
                // wrong-answer icon on the left, its own background and white text.
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds( R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource( R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces boton1's answer listener set in onCreate, so after a timeout a tap
                // always counts as a miss, whatever respuesta1 holds.
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Respondida is still false here because an accepted answer cancels the
                        // timer before onFinish can run; a second tap on the notice returns at
                        // this point.
                        if (!responder()) return;
                        SharedPreferences preguntaidactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String preguntaactual = preguntaidactual.getString("preguntaactual", "");
                        int numero = 0;
                        if (preguntaactual != "") {
                            // Same progress step as in the answer handlers: a stored "34" becomes
                            // 35 and is saved as "35", and an absent key becomes 1.
                            numero = Integer.parseInt(preguntaactual);
                        }
                        numero = numero + 1;
                        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = p.edit();
                        editor.putString("preguntaactual", numero + "");
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so Mal and the next question see the new count.
                        editor.apply();
                        //A単ade 1 cuando fallas
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String guardado = preferences.getString("mal", "");
                        int count = 0;
                        if (guardado != "") {
                            count = Integer.parseInt(guardado);

                        }
                        // The miss tally grows by one; for example "2" becomes "3", and an absent
                        // key gives "1".
                        count += 1;
                        // Guardamos el valor
                        SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor2 = preferences2.edit();
                        editor2.putString("mal", count + "");
                        editor2.apply();


                        Intent intento17 = new Intent(getApplicationContext(), Mal.class);
                        // This activity is not finished before Mal starts; the result screen opens
                        // on top of it.
                        startActivity(intento17);
                    }
                });
            }
        }.start();

        //acciones de los botones
        Button b1=findViewById(R.id.boton1);
        Button b2=findViewById(R.id.boton2);
        Button b3=findViewById(R.id.boton3);
        Button b4=findViewById(R.id.boton4);
        // The four answer listeners share one pattern: pass the responder() gate, advance
        // "preguntaactual", then add one to "bien" and open Bien if this button's flag is 1,
        // otherwise add one to "mal" and open Mal.
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the first tap on any button gets past this point; later taps return before
                // any preference is touched.
                if (!responder()) return;
                //A単ade 1 cuando responde preguntas
                SharedPreferences preguntaidactual= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual=preguntaidactual.getString("preguntaactual","");
                int numero=0;
                if (preguntaactual!="") {
                    numero = Integer.parseInt(preguntaactual);
                }
                numero=numero+1;
                SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor=p.edit();
                editor.putString("preguntaactual",numero+"");
                // The progress counter is advanced before the right-or-wrong branch, so it goes up
                // by one whichever tally is incremented.
                editor.apply();
                // Respuesta1 is 0 in this activity, so a tap on boton1 takes the miss branch.
                if (respuesta1==1){
                    //A単ade 1 cuando aciertas
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String guardado=preferences.getString("bien","");
                    int count=0;
                    if (guardado!="") {
                        count = Integer.parseInt(guardado);

                    }
                    // The correct-answer tally grows by one; "7" becomes "8", and an absent key
                    // gives "1".
                    count += 1;
                    // Guardamos el valor
                    SharedPreferences preferences2=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2=preferences2.edit();
                    editor2.putString("bien", count+"");
                    editor2.apply();
                    // Bien is opened only after its tally has been queued with apply(), so the
                    // result screen reads the updated value.
                    Intent intento18 = new Intent(Pregunta35.this, Bien.class);
                    startActivity(intento18);
                }
                else{
                    //A単ade 1 cuando fallas
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Miss branch: same read, add one and save steps as the correct branch, on the
                    // "mal" key.
                    String guardado=preferences.getString("mal","");
                    int count=0;
                    if (guardado!="") {
                        count = Integer.parseInt(guardado);

                    }
                    count += 1;
                    // Guardamos el valor
                    SharedPreferences preferences2=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2=preferences2.edit();
                    editor2.putString("mal", count+"");
                    editor2.apply();
                    Intent intento17 = new Intent(Pregunta35.this, Mal.class);
                    startActivity(intento17);

                }
            }
        });
        // Boton2 is checked against respuesta2, which is 0 here, so this handler always records a
        // miss.
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences preguntaidactual= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual=preguntaidactual.getString("preguntaactual","");
                int numero=0;
                if (preguntaactual!="") {
                    numero = Integer.parseInt(preguntaactual);
                }
                numero=numero+1;
                SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor=p.edit();
                editor.putString("preguntaactual",numero+"");
                editor.apply();
                if (respuesta2==1){
                    //A単ade 1 cuando aciertas
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String guardado=preferences.getString("bien","");
                    int count=0;
                    if (guardado!="") {
                        count = Integer.parseInt(guardado);

                    }
                    count += 1;
                    // Guardamos el valor
                    SharedPreferences preferences2=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2=preferences2.edit();
                    editor2.putString("bien", count+"");
                    editor2.apply();
                    Intent intento18 = new Intent(Pregunta35.this, Bien.class);
                    startActivity(intento18);

                }
                else{
                    //A単ade 1 cuando fallas
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String guardado=preferences.getString("mal","");
                    int count=0;
                    if (guardado!="") {
                        count = Integer.parseInt(guardado);

                    }
                    count += 1;
                    // Guardamos el valor
                    SharedPreferences preferences2=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2=preferences2.edit();
                    editor2.putString("mal", count+"");
                    editor2.apply();
                    Intent intento17 = new Intent(Pregunta35.this, Mal.class);
                    startActivity(intento17);

                }
            }
        });
        // Boton3 is checked against respuesta3, the only flag set to 1 in this activity, so this
        // is the handler that records a correct answer.
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences preguntaidactual= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual=preguntaidactual.getString("preguntaactual","");
                int numero=0;
                if (preguntaactual!="") {
                    numero = Integer.parseInt(preguntaactual);
                }
                numero=numero+1;
                SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor=p.edit();
                editor.putString("preguntaactual",numero+"");
                editor.apply();
                // True here, so this branch adds to "bien" and opens Bien.
                if (respuesta3==1){
                    //A単ade 1 cuando aciertas
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String guardado=preferences.getString("bien","");
                    int count=0;
                    if (guardado!="") {
                        count = Integer.parseInt(guardado);

                    }
                    count += 1;
                    // Guardamos el valor
                    SharedPreferences preferences2=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2=preferences2.edit();
                    editor2.putString("bien", count+"");
                    editor2.apply();
                    Intent intento18 = new Intent(Pregunta35.this, Bien.class);
                    startActivity(intento18);

                }
                else{
                    //A単ade 1 cuando fallas
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String guardado=preferences.getString("mal","");
                    int count=0;
                    if (guardado!="") {
                        count = Integer.parseInt(guardado);

                    }
                    count += 1;
                    // Guardamos el valor
                    SharedPreferences preferences2=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2=preferences2.edit();
                    editor2.putString("mal", count+"");
                    editor2.apply();
                    Intent intento17 = new Intent(Pregunta35.this, Mal.class);
                    startActivity(intento17);

                }
            }
        });
        // Boton4 is checked against respuesta4, which is 0 here, so a tap records a miss and opens
        // Mal.
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences preguntaidactual= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual=preguntaidactual.getString("preguntaactual","");
                int numero=0;
                if (preguntaactual!="") {
                    numero = Integer.parseInt(preguntaactual);
                }
                numero=numero+1;
                SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor=p.edit();
                editor.putString("preguntaactual",numero+"");
                editor.apply();
                if (respuesta4==1){
                    //A単ade 1 cuando aciertas
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String guardado=preferences.getString("bien","");
                    int count=0;
                    if (guardado!="") {
                        count = Integer.parseInt(guardado);

                    }
                    count += 1;
                    // Guardamos el valor
                    SharedPreferences preferences2=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2=preferences2.edit();
                    editor2.putString("bien", count+"");
                    editor2.apply();
                    Intent intento18 = new Intent(Pregunta35.this, Bien.class);
                    startActivity(intento18);

                }
                else{
                    //A単ade 1 cuando fallas
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String guardado=preferences.getString("mal","");
                    int count=0;
                    if (guardado!="") {
                        count = Integer.parseInt(guardado);

                    }
                    count += 1;
                    // Guardamos el valor
                    SharedPreferences preferences2=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor2=preferences2.edit();
                    editor2.putString("mal", count+"");
                    editor2.apply();
                    Intent intento17 = new Intent(Pregunta35.this, Mal.class);
                    startActivity(intento17);

                }
            }
        });

        // The Mobile Ads SDK is set up with the app ID from string resources before the banner in
        // the layout requests an ad.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its siblings in the parent's drawing order so the question views
        // do not cover it.
        mAdView.bringToFront();

    }

    /**
     * The body is empty and super is not called, so the back key does nothing; the player can
     * leave only by answering or by the timeout tap.
     */
    @Override
    public void onBackPressed() {


    }

    /**
     * Returns true only on the first call: it marks the question answered and stops the timer so
     * neither onTick nor onFinish runs afterwards.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Without this cancel, onFinish could still fire after an answer and replace boton1's
        // listener and text while the result screen is opening.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they do not touch the views of a destroyed activity; calling
        // cancel again after responder() already cancelled it does no harm.
        temporizador.cancel();
        super.onDestroy();
    }
}
