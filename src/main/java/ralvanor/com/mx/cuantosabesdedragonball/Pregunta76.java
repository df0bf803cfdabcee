/*
 * Shows one timed multiple-choice question with four answer buttons, where only the second is
 * scored as correct. A 31-second countdown updates the title every second with the question
 * number, taken from the "preguntaactual" preference, and the seconds remaining. At zero the other
 * buttons disappear and the first turns into a timeout notice that counts as a wrong answer.
 * responder() lets only the first handled tap through. That tap cancels the timer, advances
 * "preguntaactual", raises the "bien" or "mal" counter and starts Bien or Mal.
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

public class Pregunta76 extends AppCompatActivity {
    CountDownTimer temporizador;
    /**
     * Flipped to true by responder() on the first accepted tap, after which every other tap,
     * including the timeout notice, returns early.
     */
    boolean respondida = false;

    TextView t1;
    TextView t2;
    /**
     * A flag of 1 marks the correct button. Here only respuesta2 is 1, so just the second button
     * leads to Bien and the other three lead to Mal.
     */
    int respuesta1=0;
    int respuesta2=1;
    int respuesta3=0;
    int respuesta4=0;

    private AdView mAdView;

    /**
     * The override skips super, so pressing back does nothing and the question must be answered or
     * timed out.
     */
    @Override
    public void onBackPressed() {
        return;
    }



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.pregunta76);

        Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface typeFace2=Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");



        t1= findViewById(R.id.texto1);
        t2= findViewById(R.id.texto2);

        t1.setTypeface(typeFace2);
        t2.setTypeface(typeFace2);


        // 31000 ms total with a tick every 1000 ms. It is created after setContentView since the
        // anonymous class looks up texto1 while being constructed.
        temporizador = new CountDownTimer(31000, 1000){

            TextView titulop = findViewById(R.id.texto1);


            public void onTick(long millisUntilFinished){
                // The preference holds how many questions have been answered, so the title shows
                // the next number. For example, stored "75" displays 76, and no stored value
                // displays 1.
                String lastPage2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int num;
                if (lastPage2!="") {  num=Integer.parseInt(lastPage2); num++; } else { num=1; }
                // Seconds are shown truncated: 8900 ms remaining displays 8.
                titulop.setText(getString(R.string.titulopregunta)+" "+ num +" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            public void onFinish(){

                Button boton1= findViewById(R.id.boton1);
                Button boton2= findViewById(R.id.boton2);
                Button boton3= findViewById(R.id.boton3);
                Button boton4= findViewById(R.id.boton4);

                // After the time is up, boton2 to boton4 are hidden and boton1 becomes the timeout
                // notice with the wrong-answer icon and styling.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));



                // Overrides the answer listener set on boton1 earlier, so after timeout the only
                // possible outcome is a wrong answer.
                boton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (!responder()) return;


                        // The timeout tap advances the question counter just as an answer would,
                        // keeping the numbering in step.
                        String lastPage3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int num3;
                        if (lastPage3!="") {  num3=Integer.parseInt(lastPage3); num3++; } else { num3=1; }
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ num3).apply();

                        // Counters are strings parsed, incremented and written back. For example,
                        // "2" becomes "3", and a missing key becomes "1".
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



        // All four answer listeners share the same steps and differ only in which flag they test.
        botonRespuesta1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!responder()) return;

                // Incrementing before scoring means the counter moves forward whether the answer
                // turns out right or wrong.
                String lastPage = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int num;
                if (lastPage!="") { num=Integer.parseInt(lastPage); num++; } else { num=1; }
                // apply() changes the in-memory preferences immediately, so the next read sees the
                // new value even before it reaches disk.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+ num).apply();

                // respuesta1 is 0, so this button always goes to the "mal" branch.
                if (respuesta1==1){

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ num7).apply();

                    Intent intent = new Intent(Pregunta76.this, Bien.class);
                    startActivity(intent);
                }
                else{

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ num7).apply();

                    Intent intent = new Intent(Pregunta76.this, Mal.class);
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

                // respuesta2 is the only flag equal to 1, so this is the single button that
                // increments "bien" and opens Bien.
                if (respuesta2==1){

                    // Adds one to the correct-answer count, starting at 1 when nothing is stored.
                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ num7).apply();

                    Intent intent = new Intent(Pregunta76.this, Bien.class);
                    startActivity(intent);
                }
                else {
                    // Never reached for this button while respuesta2 stays at 1.
                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ num7).apply();

                    Intent intent = new Intent(Pregunta76.this, Mal.class);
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

                    Intent intent = new Intent(Pregunta76.this, Bien.class);
                    startActivity(intent);
                }
                else {

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ num7).apply();

                    Intent intent = new Intent(Pregunta76.this, Mal.class);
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

                // respuesta4 is 0, so the "bien" path here is never taken.
                if (respuesta4==1){

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+ num7).apply();

                    Intent intent = new Intent(Pregunta76.this, Bien.class);
                    startActivity(intent);
                }

                else{

                    String lastPage7 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int num7;
                    if (lastPage7!="") { num7=Integer.parseInt(lastPage7); num7++; } else { num7=1; }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+ num7).apply();

                    Intent intent = new Intent(Pregunta76.this, Mal.class);
                    startActivity(intent);

                }

            }
        });

        // Initializes the ads library with the app ID resource before the banner request below.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Moves the banner above the other views in its parent so it stays visible over the
        // question layout.
        mAdView.bringToFront();


    }

    /**
     * The first call marks the question as answered, stops the countdown and returns true, and
     * every later call returns false. Each handler calls it before touching preferences, so
     * counters change at most once per screen.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Stopping the timer here keeps onFinish from replacing the buttons after the player has
        // already answered.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks do not update views of an activity that is being
        // torn down.
        temporizador.cancel();
        super.onDestroy();
    }
}
