/*
 * Runs one timed multiple-choice question. onCreate starts a 31-second CountDownTimer that
 * rewrites the title every second; if the time runs out, the timer turns the first button into a
 * timeout button that is scored as wrong. The four answer buttons and the timeout button all pass
 * through responder(), which lets only the first accepted tap through and stops the timer. An
 * accepted tap adds one to "preguntaactual" in the default SharedPreferences. It then adds one to
 * "bien" when the tapped button's respuesta flag is 1, or to "mal" otherwise, and opens Bien or
 * Mal to match. Every counter is stored as a decimal string.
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

public class Pregunta97 extends AppCompatActivity {
    /**
     * Kept as a field so that responder() and onDestroy() can cancel the countdown started in
     * onCreate.
     */
    CountDownTimer temporizador;
    /**
     * Set by responder(). While it is true, every later tap is ignored, so the counters move and a
     * result screen opens at most once for each instance of this question.
     */
    boolean respondida = false;

    TextView firstText, secondText;
    /**
     * One-hot answer key: the button whose flag is 1 is the correct one, here button 1. Buttons 2
     * to 4 send the player to Mal.
     */
    int respuesta1=1,respuesta2=0,respuesta3=0,respuesta4=0;
    /**
     * Loaded at the end of onCreate once all the listeners are in place.
     */
    private com.google.android.gms.ads.AdView  mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta97);
        //FUENTES
        Typeface customFont1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // Only the second typeface is applied, and it goes to both text views.
        Typeface customFont2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        firstText = findViewById(R.id.texto1);
        secondText = findViewById(R.id.texto2);
        firstText.setTypeface(customFont2);
        secondText.setTypeface(customFont2);
//TEMPORIZADOR
        temporizador = new CountDownTimer(31000, 1000)  {
            // Looked up when the anonymous timer is built, which happens after setContentView, so
            // the lookup finds the inflated title view.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                SharedPreferences p1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preg= p1.getString("preguntaactual","");
                int temporal;
                // An absent key returns the empty default and the count starts from 0. Otherwise
                // the stored decimal string is parsed.
                if(preg=="")
                    temporal = 0;
                else
                    temporal=Integer.parseInt(preg);
                // The stored value counts questions already answered, so adding one numbers the
                // current question: a stored "96" becomes 97.
                temporal++;
                // Renders, for example, "<titulopregunta> 97 | <tiempo>: 30". Integer division
                // drops the milliseconds, so 30999 ms left shows as 30.
                titulop.setText(getString(R.string.titulopregunta)+" "+temporal+" | " + getString(R.string.tiempo)+": "+millisUntilFinished / 1000);
            }
            // Runs only if the timer was never cancelled, that is, if no answer was accepted
            // within the 31 seconds.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // Hiding buttons 2 to 4 leaves the reworked first button as the only way forward.
                boton2.setVisibility( View.INVISIBLE);
                boton3.setVisibility( View.INVISIBLE);
                boton4.setVisibility( View.INVISIBLE);
                // Button 1 gets the timeout label, the wrong-answer icon, a new background and
                // white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the listener set in onCreate. After the timeout, button 1 no longer
                // checks respuesta1 and always scores a miss.
                boton1.setOnClickListener(new Button.OnClickListener(){
                    public void onClick(View v) {
                        // respondida is still false here, because onFinish runs only when no
                        // answer was accepted, so the first tap passes. Cancelling the finished
                        // timer has no further effect.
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
                        // The question counter is advanced before the result screen opens. apply()
                        // updates the in-memory preferences at once and writes them to disk in the
                        // background, so the next screen reads the new number.
                        preferencia.edit().putString("preguntaactual", ""+temporal).apply();

                        SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // A timeout counts the same as a wrong pick: "mal" goes up by one, so "3"
                        // becomes "4", and an absent key becomes "1".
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
        // Each answer listener repeats the same steps: check the guard, advance "preguntaactual",
        // then add to "bien" or "mal" according to the button's flag and open the matching screen.
        boton1.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                // A second tap, or a tap after the timeout path has run, returns here without
                // touching any counter or starting an activity.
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
                // respuesta1 is 1 in this class, so this branch runs and the player reaches Bien.
                if(respuesta1==1) {
                    SharedPreferences preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Same parse-and-increment pattern as the question counter: an absent key
                    // counts as 0, so the first correct answer stores "1".
                    String RespuestaBien = preferencia1.getString("bien","");
                    if(RespuestaBien=="")
                        temporal = 0;
                    else
                        temporal=Integer.parseInt(RespuestaBien);
                    temporal++;
                    preferencia1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    preferencia1.edit().putString("bien", ""+temporal).apply();

                    Intent i = new Intent(Pregunta97.this, Bien.class);
                    startActivity(i);
                }
                else
                {
                    // Reached only if respuesta1 is changed from 1. It matches the miss path of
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


                    Intent i = new Intent(Pregunta97.this, Mal.class);
                    startActivity(i);
                }
            }

        });
        // Button 2: respuesta2 is 0, so an accepted tap always takes the else branch to Mal.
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


                    Intent i = new Intent(Pregunta97.this, Bien.class);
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


                    Intent i = new Intent(Pregunta97.this, Mal.class);
                    startActivity(i);
                }
            }

        });
        // Button 3 behaves like button 2: its flag is 0, so an accepted tap adds to "mal".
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


                    Intent i = new Intent(Pregunta97.this, Bien.class);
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


                    Intent i = new Intent(Pregunta97.this, Mal.class);
                    startActivity(i);
                }
            }

        });
        // Button 4, like buttons 2 and 3, has flag 0 and leads to Mal.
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


                    Intent i = new Intent(Pregunta97.this, Bien.class);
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


                    Intent i = new Intent(Pregunta97.this, Mal.class);
                    startActivity(i);
                }
            }

        });

        ///ANUNCIO
        MobileAds.initialize(this, getString(R.string.appID));
        // The ads SDK is initialised with the app ID from the string resources before the banner
        // is found and loaded. Nothing in scoring depends on the ad.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above any sibling views that overlap it in the layout.
        mAdView.bringToFront();
    }
    /**
     * Left empty, so the back key does not close the question while the timer is running.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * Every scoring listener calls this first. It returns true only on the first call, marks the
     * question answered and stops the countdown, so onFinish cannot later rewrite the buttons.
     * Every later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops ticks from writing the title of a destroyed activity after the player moves on or
        // the system tears the screen down.
        temporizador.cancel();
        super.onDestroy();
    }
}
