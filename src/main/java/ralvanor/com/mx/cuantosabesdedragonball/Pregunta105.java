/*
 * Runs one timed multiple-choice question with four answer buttons; the fields respuesta1 to
 * respuesta4 flag which button is right, and here only the first is. A CountDownTimer rewrites the
 * title every second with the question number and the seconds left. If time runs out, the first
 * button turns into a timeout notice that scores as wrong. Every answer path calls responder()
 * first, which lets one answer through and stops the timer. It then bumps the stored question
 * counter and the "bien" or "mal" counter in the default shared preferences before opening Bien or
 * Mal.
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

public class Pregunta105 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy; cancelling it keeps onFinish
     * from restyling the buttons after an answer is in.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder(); while it is true every further click is ignored, so a double tap or
     * taps on two buttons score only one answer.
     */
    boolean respondida = false;

    TextView t1, t2;

    /**
     * Exactly one of these four holds 1: the button with the matching number leads to Bien, the
     * others to Mal. To move the right answer, change which field holds 1.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;
    private AdView mAdView; //AdMob

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta105);

        Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        // Only this second font is applied, to both text views.
        Typeface lato2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        // 31000 ms with a 1000 ms step gives about thirty ticks; the integer division in onTick
        // turns, say, 30999 ms left into 30 shown seconds.
        temporizador = new CountDownTimer(31000,1000) {
            // Looked up when the timer object is built, after setContentView, so it is the same
            // title view as t1.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long tiempo){
                String preguntas = "";
                int preguntasint=0;
                // The stored counter holds how many questions have been answered so far, so the
                // title shows one more: a stored "4" is displayed as question 5.
                preguntas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntas != "") {
                    preguntasint = (Integer.parseInt(preguntas) + 1);
                    // With stored "4" and 20500 ms left, the title shows the question label, 5, a
                    // bar, the time label and 20.
                    titulop.setText(getString(R.string.titulopregunta) + " " + preguntasint + " | " + getString(R.string.tiempo) + ": " + tiempo / 1000);
                }else{
                    // With nothing stored yet (the empty default), this is counted as the first
                    // question.
                    preguntasint = 1;
                    titulop.setText(getString(R.string.titulopregunta) + " " + preguntasint + " | " + getString(R.string.tiempo) + ": " + tiempo / 1000);
                }
            }
            // Runs only if the countdown reaches zero without responder() having cancelled it.
            public void onFinish(){
                Button b1 = findViewById(R.id.boton1); //Botón
                Button b2 = findViewById(R.id.boton2); //Botón
                Button b3 = findViewById(R.id.boton3); //Botón
                Button b4 = findViewById(R.id.boton4); //Botón
                // Hiding three buttons leaves only the first visible, so the one remaining action
                // is to acknowledge the timeout.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                // Restyles the first button as a wrong-answer notice: timeout text, the bad-answer
                // icon on the left, another background and white text.
                b1.setText(getString(R.string.tiempo2));
                //Poner imagen circulo malo al inicio izquierda
                b1.setCompoundDrawablesWithIntrinsicBounds( R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the answer listener set on this button in onCreate, so a tap after the
                // timeout is always scored as wrong even though respuesta1 marks this button
                // correct.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false here because the timer finished rather than
                        // being cancelled, so the first tap passes and any later tap is dropped.
                        if (!responder()) return;
                        String preguntas = "";
                        int preguntasint = 0;
                        // Advances the shared question counter exactly as each answer handler
                        // does; a missing value starts it at 1, and a non-numeric stored value
                        // would make parseInt throw.
                        preguntas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if (preguntas != "") {
                            preguntasint = (Integer.parseInt(preguntas) + 1);
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                        } else {
                            preguntasint = (Integer.parseInt("0") + 1);
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                        }
                        String malstr = "";
                        int malint=0;
                        // Counts the timeout as a miss: a stored "2" becomes "3", and an empty
                        // value becomes "1".
                        malstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if(malstr != "") {
                            malint = (Integer.parseInt(malstr) + 1);
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                        }else{
                            malint = (Integer.parseInt("0") + 1);
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                        }
                        // Opens the wrong-answer screen after the counters are written; apply()
                        // updates the in-memory preferences at once, so the next screen reads the
                        // new values.
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();


        // The same four views that the timer's onFinish looks up again by id.
        Button b1 = findViewById(R.id.boton1); //Botón
        Button b2 = findViewById(R.id.boton2); //Botón
        Button b3 = findViewById(R.id.boton3); //Botón
        Button b4 = findViewById(R.id.boton4); //Botón

        // Button 1 is checked against respuesta1; each of the four handlers repeats these steps
        // with its own flag.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must come first: it blocks a second answer and stops the timer before any
                // counter changes, so a tap and the timeout cannot both score.
                if (!responder()) return;
                String preguntas = "";
                int preguntasint=0;
                // The question counter advances whether the answer is right or wrong, e.g. "7"
                // becomes "8".
                preguntas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntas != "") {
                    preguntasint = (Integer.parseInt(preguntas) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                }else{
                    preguntasint = (Integer.parseInt("0") + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                }
                // respuesta1 is 1, so this is the branch taken for this button.
                if (respuesta1 == 1) {
                    String bienstr = "";
                    int bienint=0;
                    // Same read, increment and write pattern as the question counter, applied to
                    // the "bien" key.
                    bienstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bienstr != "") {
                        bienint = (Integer.parseInt(bienstr) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienint).apply();
                    }else{
                        bienint = (Integer.parseInt("0") + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienint).apply();
                    }
                    Intent intent = new Intent(Pregunta105.this, Bien.class);
                    startActivity(intent);
                } else {
                    // Reached only if respuesta1 held something other than 1.
                    String malstr = "";
                    int malint=0;
                    malstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(malstr != "") {
                        malint = (Integer.parseInt(malstr) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                    }else{
                        malint = (Integer.parseInt("0") + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                    }
                    Intent intent = new Intent(Pregunta105.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Button 2: respuesta2 is 0, so this handler ends in the Mal branch after updating the
        // question and "mal" counters.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntas = "";
                int preguntasint=0;
                preguntas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntas != "") {
                    preguntasint = (Integer.parseInt(preguntas) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                }else{
                    preguntasint = (Integer.parseInt("0") + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                }
                // The flag decides whether "bien" or "mal" is incremented; with the current values
                // only the else path runs.
                if (respuesta2 == 1) {
                    String bienstr = "";
                    int bienint=0;
                    bienstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bienstr != "") {
                        bienint = (Integer.parseInt(bienstr) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienint).apply();
                    }else{
                        bienint = (Integer.parseInt("0") + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienint).apply();
                    }
                    Intent intent = new Intent(Pregunta105.this, Bien.class);
                    startActivity(intent);
                } else {
                    String malstr = "";
                    int malint=0;
                    malstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(malstr != "") {
                        malint = (Integer.parseInt(malstr) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                    }else{
                        malint = (Integer.parseInt("0") + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                    }
                    Intent intent = new Intent(Pregunta105.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Button 3 repeats the same steps, keyed on respuesta3.
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntas = "";
                int preguntasint=0;
                preguntas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntas != "") {
                    preguntasint = (Integer.parseInt(preguntas) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                }else{
                    preguntasint = (Integer.parseInt("0") + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                }
                if (respuesta3 == 1) {
                    String bienstr = "";
                    int bienint=0;
                    bienstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bienstr != "") {
                        bienint = (Integer.parseInt(bienstr) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienint).apply();
                    }else{
                        bienint = (Integer.parseInt("0") + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienint).apply();
                    }
                    Intent intent = new Intent(Pregunta105.this, Bien.class);
                    startActivity(intent);
                } else {
                    String malstr = "";
                    int malint=0;
                    malstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(malstr != "") {
                        malint = (Integer.parseInt(malstr) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                    }else{
                        malint = (Integer.parseInt("0") + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                    }
                    Intent intent = new Intent(Pregunta105.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Button 4 repeats the same steps, keyed on respuesta4.
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String preguntas = "";
                int preguntasint=0;
                preguntas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntas != "") {
                    preguntasint = (Integer.parseInt(preguntas) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                }else{
                    preguntasint = (Integer.parseInt("0") + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                }


                // Wrong by the current flags, so a tap here increments "mal" and opens Mal.
                if (respuesta4 == 1) {
                    String bienstr = "";
                    int bienint=0;
                    bienstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bienstr != "") {
                        bienint = (Integer.parseInt(bienstr) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienint).apply();
                    }else{
                        bienint = (Integer.parseInt("0") + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienint).apply();
                    }
                    Intent intent = new Intent(Pregunta105.this, Bien.class);
                    startActivity(intent);
                } else {
                    String malstr = "";
                    int malint=0;
                    malstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(malstr != "") {
                        malint = (Integer.parseInt(malstr) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                    }else{
                        malint = (Integer.parseInt("0") + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                    }
                    Intent intent = new Intent(Pregunta105.this, Mal.class);
                    startActivity(intent);
                }
            }
        });


        //Ads
        MobileAds.initialize(this, getString(R.string.appID));

        // Loads one banner ad request into the layout's ad view.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Moves the banner to the top of its parent's drawing order so sibling views do not cover
        // it.
        mAdView.bringToFront();
    }

    /**
     * Not calling super means the back key does nothing here, so the screen cannot be left without
     * an answer or the timeout.
     */
    @Override
    public void onBackPressed(){
        //No dejar hacer back
    }

    /**
     * Called first by every click handler. It returns true only on the first call, marking the
     * question answered and stopping the countdown; later calls return false and the caller
     * returns without scoring.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Stops the ticks and keeps onFinish from switching the buttons to the timeout state once
        // an answer has been taken.
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels the countdown so it does not keep ticking or run onFinish against the views of a
     * destroyed screen; cancelling again after responder() already did has no effect.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
