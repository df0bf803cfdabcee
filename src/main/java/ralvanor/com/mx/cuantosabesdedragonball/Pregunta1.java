/*
 * Shows one multiple-choice question with four answer buttons, a 31-second countdown and a banner
 * ad. Progress is kept as strings in the default shared preferences: preguntaactual counts
 * answered questions, and bien and mal count right and wrong answers. Each answer path first
 * passes through responder(), which accepts only the first tap and stops the timer. It then raises
 * preguntaactual, raises bien or mal according to the respuesta flags, and opens Bien or Mal. If
 * the timer runs out, buttons 2 to 4 are hidden and button 1 becomes a time-up button that records
 * a wrong answer.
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

public class Pregunta1 extends AppCompatActivity {
    /**
     * Built in onCreate after setContentView; responder() cancels it on the first answer, and
     * onDestroy cancels it again.
     */
    CountDownTimer tiempo;
    /**
     * Set by the first accepted answer; it keeps a second tap, or the time-up button, from adding
     * to the counters twice.
     */
    boolean respondida = false;

    /**
     * Answer key: the button whose flag is 1 is the correct one, here button 1; the other three
     * lead to Mal.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    TextView t1, t2;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta1);


        Typeface fuente1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(fuente2);
        t2.setTypeface(fuente2);


        // Countdown for answering; when it runs out only a "time's up" button remains
        tiempo = new CountDownTimer(31000, 1000) {


            // Looked up when the timer object is constructed, which works because setContentView
            // has already run.
            TextView titulop = findViewById(R.id.texto1);


            // Called about once a second with the time left in milliseconds; the question number
            // shown is the stored count of answered questions plus one.
            public void onTick(long l) {

                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("preguntaactual", "");


                int num;

                if (preguntaactual != "")
                {
                    // Example: after three answers preguntaactual is "3", so the title reads
                    // question 4; with no stored value it reads question 1.
                    num = Integer.parseInt(preguntaactual);
                    num++;
                }
                else
                    {
                        num = 1;
                    }

                    // Integer division truncates, so 29999 ms left is shown as 29.
                    titulop.setText(getString(R.string.titulopregunta) + " " + num + " | " + getString(R.string.tiempo) + ": " + l / 1000);
            }

            // Runs only if no answer cancelled the timer within the 31 seconds.
            public void onFinish() {

                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);


                // Hiding the other three buttons leaves the time-up button as the only way
                // forward.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);



                // Button 1 is restyled with the wrong-answer icon, background and white text, so
                // it reads as a time-up notice and not as an answer.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));



                // Replaces button 1's answer listener, so a tap now counts as wrong whatever
                // respuesta1 says.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // responder() returns true here because onFinish only runs when no answer
                        // was accepted; cancelling the already finished timer has no further
                        // effect.
                        if (!responder()) return;


                        String preguntaactual = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("preguntaactual", "");

                        // A missing counter reads as the empty default and starts from 0.
                        if (preguntaactual == "") preguntaactual = "0";
                        int num = Integer.parseInt(preguntaactual);
                        num = num+1;
                        // Stored back as a decimal string; for example "3" becomes "4".
                        PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("preguntaactual", num + "").apply();


                        // A timeout counts as a wrong answer, so mal is raised by one and bien is
                        // left unchanged.
                        String mal = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("mal", "");

                        if (mal == "") mal = "0";
                        int num2 = Integer.parseInt(mal);
                        num2 = num2+1;
                        PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("mal", num2 +"").apply();



                        Intent intent = new Intent(Pregunta1.this.getApplicationContext(),Mal.class);
                        startActivity(intent);

                    }
                });



            }
        };

        // Counting starts as soon as the screen is created, before the answer listeners and the ad
        // are set up.
        tiempo.start();


        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // Each of the four handlers follows the same order: claim the answer, advance
        // preguntaactual, then score against this button's respuesta flag and open the result
        // screen.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap, or a tap after another button's answer was accepted, returns here
                // without touching any counter.
                if (!responder()) return;

                // preguntaactual is raised whether the answer is right or wrong, so it counts
                // every answered question.
                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("preguntaactual", "");

                if (preguntaactual == "") preguntaactual = "0";
                int num = Integer.parseInt(preguntaactual);
                num = num+1;
                PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("preguntaactual", num + "").apply();


                // With respuesta1 = 1 this branch runs, so button 1 adds one to bien and opens
                // Bien.
                if (respuesta1 == 1)
                {

                    String bien = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("bien", "");

                    if (bien == "") bien = "0";
                    int num2 = Integer.parseInt(bien);
                    num2 = num2+1;
                    PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("bien", num2 +"").apply();


                    Intent intent = new Intent(Pregunta1.this,Bien.class);
                    startActivity(intent);

                }
                else
                {


                    // Wrong-answer path: the same read, default to 0, add one and store pattern,
                    // applied to mal.
                    String mal = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("mal", "");

                    if (mal == "") mal = "0";
                    int num2 = Integer.parseInt(mal);
                    num2 = num2+1;
                    PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("mal", num2 +"").apply();



                    Intent intent = new Intent(Pregunta1.this,Mal.class);
                    startActivity(intent);

                }

            }
        });

        // Same structure as button 1, differing only in the respuesta flag that it checks.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;


                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("preguntaactual", "");

                if (preguntaactual == "") preguntaactual = "0";
                int num = Integer.parseInt(preguntaactual);
                num = num+1;
                PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("preguntaactual", num + "").apply();


                // respuesta2 is 0, so button 2 takes the else branch and records a wrong answer.
                if (respuesta2 == 1)
                {

                    String bien = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("bien", "");

                    if (bien == "") bien = "0";
                    int num2 = Integer.parseInt(bien);
                    num2 = num2+1;
                    PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("bien", num2 +"").apply();




                    Intent intent = new Intent(Pregunta1.this,Bien.class);
                    startActivity(intent);


                }
                else
                {




                    String mal = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("mal", "");

                    if (mal == "") mal = "0";
                    int num2 = Integer.parseInt(mal);
                    num2 = num2+1;
                    PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("mal", num2 +"").apply();



                    Intent intent = new Intent(Pregunta1.this,Mal.class);
                    startActivity(intent);

                }

            }
        });


        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;


                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("preguntaactual", "");

                if (preguntaactual == "") preguntaactual = "0";
                int num = Integer.parseInt(preguntaactual);
                num = num+1;
                PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("preguntaactual", num + "").apply();


                // respuesta3 is 0, so button 3 leads to Mal.
                if (respuesta3 == 1)
                {

                    String bien = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("bien", "");

                    if (bien == "") bien = "0";
                    int num2 = Integer.parseInt(bien);
                    num2 = num2+1;
                    PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("bien", num2 +"").apply();




                    Intent intent = new Intent(Pregunta1.this,Bien.class);
                    startActivity(intent);

                }
                else
                {


                    String mal = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("mal", "");

                    if (mal == "") mal = "0";
                    int num2 = Integer.parseInt(mal);
                    num2 = num2+1;
                    PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("mal", num2 +"").apply();



                    Intent intent = new Intent(Pregunta1.this,Mal.class);
                    startActivity(intent);

                }

            }
        });


        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;


                String preguntaactual = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("preguntaactual", "");

                if (preguntaactual == "") preguntaactual = "0";
                int num = Integer.parseInt(preguntaactual);
                num = num+1;
                PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("preguntaactual", num + "").apply();


                // respuesta4 is 0, so button 4 leads to Mal.
                if (respuesta4 == 1)
                {





                    String bien = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("bien", "");

                    if (bien == "") bien = "0";
                    int num2 = Integer.parseInt(bien);
                    num2 = num2+1;
                    PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("bien", num2 +"").apply();


                    Intent intent = new Intent(Pregunta1.this,Bien.class);
                    startActivity(intent);


                }
                else
                {

                    String mal = PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).getString("mal", "");

                    if (mal == "") mal = "0";
                    int num2 = Integer.parseInt(mal);
                    num2 = num2+1;
                    PreferenceManager.getDefaultSharedPreferences(Pregunta1.this.getApplicationContext()).edit().putString("mal", num2 +"").apply();




                    Intent intent = new Intent(Pregunta1.this,Mal.class);
                    startActivity(intent);

                }

            }
        });




        // Initializes the ads SDK with the app ID from resources before the banner below requests
        // an ad.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raised above its sibling views so the banner is drawn over the rest of the layout.
        mAdView.bringToFront();




    }



    /**
     * Left empty so back does nothing; the question can only be left by answering or through the
     * time-up button.
     */
    @Override
    public void onBackPressed()
    {

    }


    /**
     * Returns true only on its first call for this screen. It also cancels the countdown, so
     * onFinish cannot later replace button 1 after an answer was taken.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        tiempo.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick or finish callback touches the views of a destroyed
        // screen.
        tiempo.cancel();
        super.onDestroy();
    }
}
