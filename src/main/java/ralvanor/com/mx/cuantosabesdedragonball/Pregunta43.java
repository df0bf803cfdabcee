/*
 * Presents a single quiz question with four options, of which the second is marked correct, under
 * a 31-second countdown. The title shows the upcoming question number, read from the
 * 'preguntaactual' preference, beside the seconds remaining. A tap on any option, or on the
 * timeout button that replaces option 1 when time runs out, goes through responder() so that just
 * one answer is recorded. The handler then increments 'preguntaactual' and either 'bien' or 'mal'
 * and starts Bien or Mal. Both responder() and onDestroy cancel the timer.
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

public class Pregunta43 extends AppCompatActivity {
    /**
     * Created and started in onCreate. It must exist before any button can be tapped, because
     * responder() and onDestroy call cancel on it.
     */
    CountDownTimer temporizador;
    /**
     * Guards against a second answer. It stays false until responder() accepts the first tap.
     */
    boolean respondida = false;

    TextView t1,t2;
    /**
     * Only respuesta2 equals 1, so the second button is the one scored as correct. Every other
     * button counts a miss.
     */
    int  respuesta1=0, respuesta2=1, respuesta3=0, respuesta4=0;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta43);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(font2);
        t2.setTypeface(font2);

        temporizador = new CountDownTimer(31000,1000){

            // Found once when the anonymous timer is constructed, after the layout is inflated. It
            // points at the same view as t1.
            TextView titulop= findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished){

                String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int preguntanti=1;
                // The stored value is the number of questions already answered, so the title adds
                // one. "0" becomes question 1, and the empty default also shows 1.
                if(preguntant!= "") {
                    preguntanti = Integer.parseInt(preguntant) + 1;
                }

                // Dividing by 1000 drops the fraction: 7800 ms left displays as 7.
                titulop.setText(getString(R.string.titulopregunta) +" "+preguntanti+" | "+ getString(R.string.tiempo) +": "+ millisUntilFinished / 1000);
            }

            // Reached only when nobody answered in time. It turns the screen into a single timeout
            // button and hides the other three options.
            public void onFinish() {

                Button b1= findViewById(R.id.boton1);
                Button b2= findViewById(R.id.boton2);
                Button b3= findViewById(R.id.boton3);
                Button b4= findViewById(R.id.boton4);

                // The hidden buttons keep their answer listeners, but they are no longer visible
                // to tap.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);


                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                // The new listener overrides the option-1 answer handler. From now on it records a
                // miss regardless of the answer key.
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v){
                        // Passing through responder() here also blocks repeated taps on the
                        // timeout button from counting several misses.
                        if (!responder()) return;

                        String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        if(preguntant == ""){
                            preguntant="0";
                        }
                        int preguntanti=Integer.parseInt(preguntant);
                        preguntanti=preguntanti+1;

                        // The question count advances even on a timeout, so the quiz moves on to
                        // the next number.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntanti+"").apply();

                        String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        if(mal == ""){
                            mal="0";
                        }
                        int malnum=Integer.parseInt(mal);
                        malnum=malnum+1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", malnum+"").apply();

                        // Counting the timeout in 'mal' and opening Mal makes it score exactly
                        // like a wrong answer.
                        Intent i= new Intent(getApplicationContext(),Mal.class);
                        startActivity(i);
                    }});
            }
        }.start();

        Button b1= findViewById(R.id.boton1);
        Button b2= findViewById(R.id.boton2);
        Button b3= findViewById(R.id.boton3);
        Button b4= findViewById(R.id.boton4);

        // Option 1 is wrong under this key: after advancing the count it takes the 'mal' branch.
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                if (!responder()) return;

                String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if(preguntant == ""){
                    preguntant="0";
                }
                int preguntanti=Integer.parseInt(preguntant);
                preguntanti=preguntanti+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntanti+"").apply();

                // Compares this button's own flag against 1. The flags set in the field
                // declaration decide which branch runs.
                if(respuesta1==1) {

                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if(bien == ""){
                        bien="0";
                    }
                    int bienum=Integer.parseInt(bien);
                    bienum=bienum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bienum+"").apply();

                    Intent i= new Intent(Pregunta43.this,Bien.class);
                    startActivity(i);
                }
                else{

                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if(mal == ""){
                        mal="0";
                    }
                    int malnum=Integer.parseInt(mal);
                    malnum=malnum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", malnum+"").apply();

                    Intent i= new Intent(Pregunta43.this,Mal.class);
                    startActivity(i);
                }
            }});

        // Option 2 is the correct choice here. This is the only handler whose flag check passes,
        // leading to the increment of 'bien' and the Bien screen.
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                if (!responder()) return;

                String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if(preguntant == ""){
                    preguntant="0";
                }
                int preguntanti=Integer.parseInt(preguntant);
                preguntanti=preguntanti+1;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntanti+"").apply();

                // An unset 'bien' starts from "0", so the first correct answer stores "1".
                if(respuesta2==1) {

                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if(bien == ""){
                        bien="0";
                    }
                    int bienum=Integer.parseInt(bien);
                    bienum=bienum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bienum+"").apply();

                    Intent i= new Intent(Pregunta43.this,Bien.class);
                    startActivity(i);
                }
                else{

                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if(mal == ""){
                        mal="0";
                    }
                    int malnum=Integer.parseInt(mal);
                    malnum=malnum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", malnum+"").apply();

                    Intent i= new Intent(Pregunta43.this,Mal.class);
                    startActivity(i);
                }
            }});

        // Same sequence as the other options. Its flag is 0, so it counts a miss.
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                if (!responder()) return;

                String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if(preguntant == ""){
                    preguntant="0";
                }
                int preguntanti=Integer.parseInt(preguntant);
                preguntanti=preguntanti+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntanti+"").apply();

                if(respuesta3==1) {

                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if(bien == ""){
                        bien="0";
                    }
                    int bienum=Integer.parseInt(bien);
                    bienum=bienum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bienum+"").apply();

                    Intent i= new Intent(Pregunta43.this,Bien.class);
                    startActivity(i);
                }
                else{

                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if(mal == ""){
                        mal="0";
                    }
                    int malnum=Integer.parseInt(mal);
                    malnum=malnum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", malnum+"").apply();

                    Intent i= new Intent(Pregunta43.this,Mal.class);
                    startActivity(i);
                }
            }});

        // Last option. Scored as wrong like options 1 and 3.
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                if (!responder()) return;

                String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if(preguntant == ""){
                    preguntant="0";
                }
                int preguntanti=Integer.parseInt(preguntant);
                preguntanti=preguntanti+1;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntanti+"").apply();

                if(respuesta4==1) {

                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if(bien == ""){
                        bien="0";
                    }
                    int bienum=Integer.parseInt(bien);
                    bienum=bienum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bienum+"").apply();

                    Intent i= new Intent(Pregunta43.this,Bien.class);
                    startActivity(i);
                }
                else{

                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if(mal == ""){
                        mal="0";
                    }
                    int malnum=Integer.parseInt(mal);
                    malnum=malnum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", malnum+"").apply();

                    Intent i= new Intent(Pregunta43.this,Mal.class);
                    startActivity(i);
                }
            }});


        // The ad SDK is started with the app ID string resource before the banner request is
        // built.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        // Keeps the banner drawn on top of overlapping question views.
        mAdView.bringToFront();

    }

    /**
     * Overridden with no body, so pressing back neither finishes the activity nor skips the
     * question.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Each answer path calls this first. It returns true only once per screen, and on that call it
     * stops the timer so the timeout cannot fire after a real answer.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling in onDestroy covers leaving the screen without an answer, where responder()
        // was never called.
        temporizador.cancel();
        super.onDestroy();
    }
}
