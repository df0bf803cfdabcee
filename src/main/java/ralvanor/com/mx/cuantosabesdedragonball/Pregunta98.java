/*
 * Presents one multiple-choice question with a 31-second limit. The title shows the question
 * number and the seconds left, and the four buttons score the answer. When the timer runs out,
 * buttons 2 to 4 are hidden and button 1 becomes a timeout button that always counts as wrong.
 * Every accepted tap goes through responder(), which admits only the first tap and cancels the
 * timer. The tap then advances "preguntaactual" in the default SharedPreferences and adds one to
 * "bien" or "mal" before opening Bien or Mal.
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

public class Pregunta98 extends AppCompatActivity{
    /**
     * Shared by the tick and finish callbacks, responder() and onDestroy(), which all work on the
     * one countdown started in onCreate.
     */
    CountDownTimer temporizador;
    /**
     * Flips to true on the first accepted answer. Any tap after that is dropped, so each counter
     * moves at most once for this screen.
     */
    boolean respondida = false;

    TextView firstText, secondText;
    /**
     * Answer key: the correct button is the one whose flag is 1, here button 4. Buttons 1 to 3
     * lead to Mal.
     */
    int respuesta1=0,respuesta2=0,respuesta3=0,respuesta4=1;
    /**
     * Found and loaded only after the timer and all the button listeners have been set up.
     */
    private com.google.android.gms.ads.AdView  mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta98);
        //FUENTES
        Typeface customFont1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // Both text views use this second typeface. The first one is created but not applied.
        Typeface customFont2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        firstText = findViewById(R.id.texto1);
        secondText = findViewById(R.id.texto2);
        firstText.setTypeface(customFont2);
        secondText.setTypeface(customFont2);
        ///TEMPORIZADOR
        temporizador = new CountDownTimer(31000, 1000)  {
            // Resolved when the anonymous timer object is created, after setContentView has
            // inflated the layout, so the title view exists.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                SharedPreferences p1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preg= p1.getString("preguntaactual","");
                int temporal;
                // Missing key: the empty default starts the count at 0. Any stored value is a
                // decimal string written by an earlier answer and is parsed.
                if(preg=="")
                    temporal = 0;
                else
                    temporal=Integer.parseInt(preg);
                // Adds one because the stored number counts answered questions: a stored "97"
                // shows 98.
                temporal++;
                // The seconds come from integer division, so 15400 ms left displays 15. The
                // question number is re-read from preferences on every tick.
                titulop.setText(getString(R.string.titulopregunta)+" "+temporal+" | " + getString(R.string.tiempo)+": "+millisUntilFinished / 1000);
            }
            // Not called once responder() has cancelled the timer, so this only happens when the
            // 31 seconds pass with no accepted answer.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // With buttons 2 to 4 hidden, the relabelled button 1 is the only control left.
                boton2.setVisibility( View.INVISIBLE);
                boton3.setVisibility( View.INVISIBLE);
                boton4.setVisibility( View.INVISIBLE);
                // Switches button 1 to the timeout text, the wrong-answer icon, another background
                // and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides the onCreate listener of button 1. From here on it ignores respuesta1
                // and records a wrong answer.
                boton1.setOnClickListener(new Button.OnClickListener(){
                    public void onClick(View v) {
                        // Passes on the first tap because nothing was answered before the timeout.
                        // The cancel inside responder() does nothing further on a finished timer.
                        if (!responder()) return;
                        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String preguntaactual= p.getString("preguntaactual","");
                        int temporal;
                        if(preguntaactual=="")
                            temporal = 0;
                        else
                            temporal=Integer.parseInt(preguntaactual);
                        temporal++;
                        SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // Advances the question counter first. apply() changes the in-memory value
                        // immediately, so the next screen already sees it.
                        preferencia.edit().putString("preguntaactual", ""+temporal).apply();

                        SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // Scores the timeout as a miss: "mal" goes from absent to "1", or from "5"
                        // to "6".
                        String RespuestaMal = preferencia1.getString("mal","");
                        if(RespuestaMal=="")
                            temporal = 0;
                        else
                            temporal=Integer.parseInt(RespuestaMal);
                        temporal++;
                        preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        preferencia1.edit().putString("mal", ""+temporal).apply();


                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);
                    }
                });
            }
        }.start();
        ///TERMINA TEMPORIZADOR
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);
        // Same steps on every answer button: check the guard, bump "preguntaactual", then bump
        // "bien" or "mal" by the button's flag and launch the result activity.
        boton1.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                // Returns early on repeat taps or after the timeout path was taken, leaving every
                // counter unchanged.
                if (!responder()) return;
                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual= p.getString("preguntaactual","");
                int temporal;
                if(preguntaactual=="")
                    temporal = 0;
                else
                    temporal=Integer.parseInt(preguntaactual);
                temporal++;
                SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                preferencia.edit().putString("preguntaactual", ""+temporal).apply();
                // respuesta1 is 0 here, so button 1 takes the else branch and records a miss.
                if(respuesta1==1) {
                    SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Reached only if the key is changed so that respuesta1 is 1. It follows the
                    // same parse-and-increment steps as the other counters.
                    String RespuestaBien = preferencia1.getString("bien","");
                    if(RespuestaBien=="")
                        temporal = 0;
                    else
                        temporal=Integer.parseInt(RespuestaBien);
                    temporal++;
                    preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    preferencia1.edit().putString("bien", ""+temporal).apply();

                        Intent i = new Intent(Pregunta98.this, Bien.class);
                    startActivity(i);

                }
                else
                {
                    SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String RespuestaMal = preferencia1.getString("mal","");
                    if(RespuestaMal=="")
                        temporal = 0;
                    else
                        temporal=Integer.parseInt(RespuestaMal);
                    temporal++;
                    preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    preferencia1.edit().putString("mal", ""+temporal).apply();


                    Intent i = new Intent(Pregunta98.this, Mal.class);
                    startActivity(i);
                }
            }

        });
        // Button 2: respuesta2 is 0, so an accepted tap adds to "mal" and opens Mal.
        boton2.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual= p.getString("preguntaactual","");
                int temporal;
                if(preguntaactual=="")
                    temporal = 0;
                else
                    temporal=Integer.parseInt(preguntaactual);
                temporal++;
                SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                preferencia.edit().putString("preguntaactual", ""+temporal).apply();
                if(respuesta2==1)
                {

                    SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String RespuestaBien = preferencia1.getString("bien","");
                    if(RespuestaBien=="")
                        temporal = 0;
                    else
                        temporal=Integer.parseInt(RespuestaBien);
                    temporal++;
                    preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    preferencia1.edit().putString("bien", ""+temporal).apply();

                    Intent i = new Intent(Pregunta98.this, Bien.class);
                    startActivity(i);

                }
                else
                {
                    SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String RespuestaMal = preferencia1.getString("mal","");
                    if(RespuestaMal=="")
                        temporal = 0;
                    else
                        temporal=Integer.parseInt(RespuestaMal);
                    temporal++;
                    preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    preferencia1.edit().putString("mal", ""+temporal).apply();


                    Intent i = new Intent(Pregunta98.this, Mal.class);
                    startActivity(i);
                }
            }

        });
        // Button 3: its flag is also 0, so it behaves exactly like button 2.
        boton3.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual= p.getString("preguntaactual","");
                int temporal;
                if(preguntaactual=="")
                    temporal = 0;
                else
                    temporal=Integer.parseInt(preguntaactual);
                temporal++;
                SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                preferencia.edit().putString("preguntaactual", ""+temporal).apply();
                if(respuesta3==1)
                {

                    SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String RespuestaBien = preferencia1.getString("bien","");
                    if(RespuestaBien=="")
                        temporal = 0;
                    else
                        temporal=Integer.parseInt(RespuestaBien);
                    temporal++;
                    preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    preferencia1.edit().putString("bien", ""+temporal).apply();

                    Intent i = new Intent(Pregunta98.this, Bien.class);
                    startActivity(i);


                }
                else
                {
                    SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String RespuestaMal = preferencia1.getString("mal","");
                    if(RespuestaMal=="")
                        temporal = 0;
                    else
                        temporal=Integer.parseInt(RespuestaMal);
                    temporal++;
                    preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    preferencia1.edit().putString("mal", ""+temporal).apply();


                    Intent i = new Intent(Pregunta98.this, Mal.class);
                    startActivity(i);
                }
            }

        });
        // Button 4 holds the correct answer for this question.
        boton4.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual= p.getString("preguntaactual","");
                int temporal;
                if(preguntaactual=="")
                    temporal = 0;
                else
                    temporal=Integer.parseInt(preguntaactual);
                temporal++;
                SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                preferencia.edit().putString("preguntaactual", ""+temporal).apply();
                // respuesta4 is 1, so this branch runs: "bien" goes up by one, for example from
                // "2" to "3", and Bien opens.
                if(respuesta4==1)
                {

                    SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String RespuestaBien = preferencia1.getString("bien","");
                    if(RespuestaBien=="")
                        temporal = 0;
                    else
                        temporal=Integer.parseInt(RespuestaBien);
                    temporal++;
                    preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    preferencia1.edit().putString("bien", ""+temporal).apply();

                    Intent i = new Intent(Pregunta98.this, Bien.class);
                    startActivity(i);


                }
                else
                {
                    // Reached only if respuesta4 is changed from 1. This is the same miss path as
                    // the other buttons.
                    SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String RespuestaMal = preferencia1.getString("mal","");
                    if(RespuestaMal=="")
                        temporal = 0;
                    else
                        temporal=Integer.parseInt(RespuestaMal);
                    temporal++;
                    preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    preferencia1.edit().putString("mal", ""+temporal).apply();


                    Intent i = new Intent(Pregunta98.this, Mal.class);
                    startActivity(i);
                }
            }

        });
        ///ANUNCIO
        MobileAds.initialize(this, getString(R.string.appID));
        // The banner is looked up after MobileAds.initialize has run with the app ID from the
        // string resources, and the ad request is then sent.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Draws the ad on top of any views that share its area in the layout.
        mAdView.bringToFront();
    }


    /**
     * Overridden with an empty body so the back key cannot leave the question while the countdown
     * is running.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * The single entry point for scoring. The first call sets respondida, stops the timer so that
     * neither the title nor onFinish changes the screen afterwards, and returns true. All later
     * calls return false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks do not keep touching the views of an activity
        // that is being destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
