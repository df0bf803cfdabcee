/*
 * Runs one timed multiple-choice question screen with four answer buttons, of which only the
 * fourth is scored as correct. A 31-second countdown rewrites the title each second with the
 * question number and the seconds left. The number is read from the shared preference
 * "preguntaactual". When time runs out, three buttons are hidden and the first becomes a timeout
 * notice. The first handled tap, whether an answer or the timeout notice, passes through
 * responder(). It stops the timer, advances "preguntaactual", adds one to the "bien" or "mal"
 * preference counter and opens Bien or Mal.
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

public class Pregunta75 extends AppCompatActivity {
    CountDownTimer temporizador;
    /**
     * Becomes true on the first handled tap; responder() checks it so a double tap or a late
     * timeout tap cannot count a second answer or bump the counters twice.
     */
    boolean respondida = false;

    TextView t1;
    TextView t2;
    /**
     * These four flags say which button is right: a flag equal to 1 sends that button to Bien.
     * Here only respuesta4 is 1, so buttons one to three always take the Mal branch.
     */
    int respuesta1=0;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=1;

    private AdView mAdView;

    /**
     * Returning without calling super keeps the back key from leaving the question, so the only
     * way out is an answer or the timeout tap.
     */
    @Override
    public void onBackPressed() {
        return;
    }



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.pregunta75);

        Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface typeFace2=Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");



        t1= findViewById(R.id.texto1);
        t2= findViewById(R.id.texto2);

        t1.setTypeface(typeFace2);
        t2.setTypeface(typeFace2);


        
        // Counts down 31000 ms in 1000 ms steps. It is built after setContentView because its
        // field initializer looks up texto1, which must already be inflated.
        temporizador = new CountDownTimer(31000, 1000){

            TextView titulop = findViewById(R.id.texto1);


            public void onTick(long millisUntilFinished){
                // The stored value is the count of questions already answered, so the title shows
                // that count plus one. For example, "74" stored displays question 75. With nothing
                // stored the title shows 1, and a non-numeric stored value would make parseInt
                // throw.
                String lastPage2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int num;
                if (lastPage2!="") {  num=Integer.parseInt(lastPage2); num++; } else { num=1; }
                // Integer division truncates the remaining time. With 15400 ms left the title ends
                // in ": 15".
                titulop.setText(getString(R.string.titulopregunta)+" "+ num +" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            public void onFinish(){

                Button boton1= findViewById(R.id.boton1);
                Button boton2= findViewById(R.id.boton2);
                Button boton3= findViewById(R.id.boton3);
                Button boton4= findViewById(R.id.boton4);

                // On timeout only boton1 stays visible, restyled as the timeout notice, so the
                // player can no longer pick an answer.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));



                // This replaces the listener set on boton1 in onCreate, so after timeout that
                // button always counts as a wrong answer, whichever answer it held.
                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (!responder()) return;

                        
                        // Advances the question counter exactly like a normal answer, so a
                        // timed-out question still moves the sequence on.
                        String lastPage3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int num3;
                        if (lastPage3!="") {  num3=Integer.parseInt(lastPage3); num3++; } else { num3=1; }
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ num3).apply();

                        // Each counter is stored as a decimal string and rewritten as the old
                        // value plus one. For example, "3" becomes "4", and an absent key starts
                        // at "1".
                        String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int num7;
                        if (lastPage7!="") {  num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ num7).apply();

                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });

            };
        }.start();


        Button botonRespuesta1 = findViewById(R.id.boton1);
        Button botonRespuesta2 = findViewById(R.id.boton2);
        Button botonRespuesta3 = findViewById(R.id.boton3);
        Button botonRespuesta4 = findViewById(R.id.boton4);



        // Each answer listener follows the same order: guard, advance the question counter, then
        // score. Only the flag tested in the middle differs between buttons.
        botonRespuesta1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;



                // The question counter is bumped before the branch, so both correct and wrong
                // answers advance it by one.
                String lastPage = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int num;
                if (lastPage!="") { num=Integer.parseInt(lastPage); num++; } else { num=1; }
                // apply() updates the in-memory preferences at once, so the next screen reads the
                // new number even before the disk write finishes.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ num).apply();


                // With respuesta1 set to 0, this button always lands in the else branch.
                if (respuesta1==1){
                    // The "bien" count grows by one per correct answer, starting at 1 when no
                    // count has been stored.
                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ num7).apply();


                    Intent intent = new Intent(Pregunta75.this, Bien.class);
                    startActivity(intent);
                }
                else{

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ num7).apply();

                    Intent intent = new Intent(Pregunta75.this, Mal.class);
                    startActivity(intent);

                }


            }
        });

        botonRespuesta2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;

                String lastPage = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int num;
                if (lastPage!="") { num=Integer.parseInt(lastPage); num++; } else { num=1; }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ num).apply();


                // respuesta2 is 0, so the "bien" branch here is never taken.
                if (respuesta2==1){

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ num7).apply();


                    Intent intent = new Intent(Pregunta75.this, Bien.class);
                    startActivity(intent);
                }
                else {

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ num7).apply();

                    Intent intent = new Intent(Pregunta75.this, Mal.class);
                    startActivity(intent);

                }

            }
        });

        botonRespuesta3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;

                String lastPage = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int num;
                if (lastPage!="") { num=Integer.parseInt(lastPage); num++; } else { num=1; }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ num).apply();


                // respuesta3 is 0, so this button always records a miss.
                if (respuesta3==1){

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ num7).apply();


                    Intent intent = new Intent(Pregunta75.this, Bien.class);
                    startActivity(intent);
                }
                else {

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ num7).apply();

                    Intent intent = new Intent(Pregunta75.this, Mal.class);
                    startActivity(intent);

                }

            }
        });

        botonRespuesta4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;

                String lastPage = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int num;
                if (lastPage!="") { num=Integer.parseInt(lastPage); num++; } else { num=1; }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ num).apply();


                // respuesta4 is the only flag set to 1, so this is the one button that increments
                // "bien" and opens Bien.
                if (respuesta4==1){

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ num7).apply();


                    Intent intent = new Intent(Pregunta75.this, Bien.class);
                    startActivity(intent);
                }

                else{


                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ num7).apply();

                    Intent intent = new Intent(Pregunta75.this, Mal.class);
                    startActivity(intent);

                }

            }
        });

        // Initializes the ads library with the app ID string resource before the banner below
        // requests an ad.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above sibling views so the answer buttons or title do not cover it.
        mAdView.bringToFront();


    }

    /**
     * Returns true only on the first call; that call marks the question answered and cancels the
     * timer. Calling it before any state changes is what keeps counters from being incremented
     * twice.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Cancelling stops further ticks and prevents onFinish from hiding buttons after an answer
        // has already been chosen.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish do not touch this screen's views after it is
        // destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
