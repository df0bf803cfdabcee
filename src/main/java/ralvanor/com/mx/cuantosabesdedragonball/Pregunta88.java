/*
 * Shows one timed multiple-choice question with four buttons, where the respuesta fields mark
 * button 2 as the only correct one. A 31-second CountDownTimer rewrites the title on each tick
 * with the question number read from the "preguntaactual" preference. If time runs out, button 1
 * becomes the only visible choice and counts as a wrong answer. Every answer path first goes
 * through responder(), which lets only the first one through and stops the timer. The handler then
 * increments "preguntaactual" and either "bien" or "mal" in the default shared preferences before
 * starting Bien or Mal, and a banner ad is loaded once the listeners are in place.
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

public class Pregunta88 extends AppCompatActivity {
    /**
     * Started in onCreate before any listener is attached, and cancelled by responder() and
     * onDestroy().
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder(); after that every click handler returns early, so a double tap or a
     * tap on a second button cannot score or advance the question count twice.
     */
    boolean respondida = false;
    TextView t1,t2;
    /**
     * Answer key by button position: 1 marks the correct button, here button 2, and each answer
     * handler reads only its own field.
     */
    int respuesta1= 0,respuesta2= 1,respuesta3= 0,respuesta4= 0;
    private AdView mAdView;

    /**
     * Left empty so the back key does nothing and the player cannot leave the question while the
     * timer runs.
     */
    @Override
  public void onBackPressed(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below and before the timer looks up
        // texto1.
        setContentView(R.layout.pregunta88);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2=Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // Counts down 31000 ms in 1000 ms steps; onTick refreshes the title and onFinish turns the
        // question into a miss if nothing was pressed.
        temporizador = new CountDownTimer(31000,1000) {
            // Resolved when the timer object is built, after setContentView, so it is the same
            // texto1 view held in t1.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                // Re-read on every tick, so the title shows whatever count the preferences hold at
                // that moment.
                String numero_pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                // The number shown is the stored count plus one: "4" in "preguntaactual" shows 5,
                // while an absent key returns the "" default and shows 1. A non-numeric stored
                // value makes parseInt throw NumberFormatException.
                int numero_pregunta2=1;
                if(numero_pregunta!=""){
                    numero_pregunta2+=Integer.parseInt(numero_pregunta);}
                // Remaining seconds drop the remainder, so 30999 ms shows as 30.
                titulop.setText(getString(R.string.titulopregunta)+" "+numero_pregunta2+" | "+getString(R.string.tiempo)+": " +(millisUntilFinished / 1000));
            }

            // Reached only when responder() has not cancelled the timer, that is, when no button
            // was pressed within the 31 seconds.
            public void onFinish() {
                Button boton1=findViewById(R.id.boton1);
                Button boton2=findViewById(R.id.boton2);
                Button boton3=findViewById(R.id.boton3);
                Button boton4=findViewById(R.id.boton4);
                // Hiding the other three buttons leaves button 1 as the only way to close the
                // timed-out question.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                // Restyles button 1 as a time-up notice: tiempo2 text, the boton_mal icon on the
                // left, the redondeado4 background and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces button 1's answer listener; this one never looks at respuesta1 and
                // always scores a miss.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing has been answered when the timer finishes, so the first tap
                        // passes here and later taps return early.
                        if (!responder()) return;
                        String pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        // Advances "preguntaactual" exactly as an answer would, so the next title
                        // shows the following number: "3" is stored back as "4", and an absent key
                        // becomes "1".
                        int pregunta88;
                        if(pregunta==""){
                            pregunta88=0;}
                        else
                        {pregunta88=Integer.parseInt(pregunta);}
                        pregunta88++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregunta88).apply();

                        // Adds one to the "mal" counter, starting from 0 when the key is absent;
                        // counters are kept as decimal strings.
                        String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int mal2;
                        if(mal==""){
                            mal2=0;
                        }
                        else{
                            mal2=Integer.parseInt(mal);
                        }
                        mal2++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal2).apply();

                        // Opens Mal; the timeout path never reaches Bien.
                        Intent mal1 = new Intent(getApplicationContext(), ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                        startActivity(mal1);

                    }
                });
            }
        }.start();



        // These are the same views the onFinish handler later fetches; the listeners set below
        // stay in place unless the timer finishes first.
        Button boton1=findViewById(R.id.boton1);
        Button boton2=findViewById(R.id.boton2);
        Button boton3=findViewById(R.id.boton3);
        Button boton4=findViewById(R.id.boton4);

        // The four answer handlers share one shape and differ only in which respuesta field they
        // test: guard, advance the question count, then add to "bien" or "mal" and open the
        // matching screen.
        boton1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Returns at once on any tap after the first, and otherwise cancels the timer so
                // onFinish cannot later restyle the buttons.
                if (!responder()) return;
                // The question count advances before scoring, whether the answer is right or
                // wrong.
                String pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int pregunta88;
                if(pregunta==""){
                    pregunta88=0;}
                else
                {pregunta88=Integer.parseInt(pregunta);}
                pregunta88++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregunta88).apply();
                // respuesta1 is 0, so button 1 always takes the else branch.
                if(respuesta1==1){
                    // Increments "bien" from its stored string, treating an absent key as 0: "7"
                    // is stored back as "8".
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bien88;
                    if(bien==""){
                        bien88=0;
                    }
                    else{
                        bien88=Integer.parseInt(bien);
                    }
                    bien88++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien88).apply();

                    Intent bien1 =new Intent(Pregunta88.this, Bien.class);
                    startActivity(bien1);
                }
                else{
                    // Wrong-answer branch: the same increment on "mal", then Mal is opened.
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int mal2;
                    if(mal==""){
                        mal2=0;
                    }
                    else{
                        mal2=Integer.parseInt(mal);
                    }
                    mal2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal2).apply();

                    Intent mal1 =new Intent(Pregunta88.this, Mal.class);
                    startActivity(mal1);}
            }
        });

        // Button 2 is the correct answer here: respuesta2 = 1, so its handler adds to "bien" and
        // opens Bien.
        boton2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int pregunta88;
                if(pregunta==""){
                    pregunta88=0;}
                else
                {pregunta88=Integer.parseInt(pregunta);}
                pregunta88++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregunta88).apply();
                if(respuesta2==1){
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bien88;
                    if(bien==""){
                        bien88=0;
                    }
                    else{
                        bien88=Integer.parseInt(bien);
                    }
                    bien88++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien88).apply();


                    Intent bien2 =new Intent(Pregunta88.this, Bien.class);
                    startActivity(bien2);}
                else{
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int mal2;
                    if(mal==""){
                        mal2=0;
                    }
                    else{
                        mal2=Integer.parseInt(mal);
                    }
                    mal2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal2).apply();
                    Intent mal2_f =new Intent(Pregunta88.this, Mal.class);
                    startActivity(mal2_f);}
            }
        });

        // Button 3 has respuesta3 = 0 and so always scores a miss.
        boton3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int pregunta88;
                if(pregunta==""){
                    pregunta88=0;}
                else
                {pregunta88=Integer.parseInt(pregunta);}
                pregunta88++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregunta88).apply();
                if(respuesta3==1){
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bien88;
                    if(bien==""){
                        bien88=0;
                    }
                    else{
                        bien88=Integer.parseInt(bien);
                    }
                    bien88++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien88).apply();

                    Intent bien3=new Intent(Pregunta88.this, Bien.class);
                    startActivity(bien3);}
                else{
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int mal2;
                    if(mal==""){
                        mal2=0;
                    }
                    else{
                        mal2=Integer.parseInt(mal);
                    }
                    mal2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal2).apply();

                    Intent mal3=new Intent(Pregunta88.this, Mal.class);
                    startActivity(mal3);}
            }
        });

        // Button 4 likewise scores a miss, since respuesta4 = 0.
        boton4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int pregunta88;
                if(pregunta==""){
                    pregunta88=0;}
                else
                {pregunta88=Integer.parseInt(pregunta);}
                pregunta88++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregunta88).apply();
                if(respuesta4==1){
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bien88;
                    if(bien==""){
                        bien88=0;
                    }
                    else{
                        bien88=Integer.parseInt(bien);
                    }
                    bien88++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien88).apply();

                    Intent bien4=new Intent(Pregunta88.this, Bien.class);
                    startActivity(bien4);}
                else{
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int mal2;
                    if(mal==""){
                        mal2=0;
                    }
                    else{
                        mal2=Integer.parseInt(mal);
                    }
                    mal2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal2).apply();

                    Intent mal4=new Intent(Pregunta88.this, Mal.class);
                    startActivity(mal4);}
            }
        });
        // Initializes mobile ads with the app id from resources before the banner request below.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views so other views in the same parent do not cover
        // it.
        mAdView.bringToFront();

  }


    /**
     * Shared gate for every click handler in this class: only the first call returns true, marking
     * the question answered and cancelling the timer so onFinish cannot swap out the buttons after
     * a choice. Later calls return false without side effects.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending tick or finish so the timer does not keep calling back into this
        // activity after it is destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
