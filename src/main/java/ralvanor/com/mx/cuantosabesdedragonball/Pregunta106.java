/*
 * Runs one timed multiple-choice question with four answer buttons, where respuesta1 to respuesta4
 * mark the right one and only the first is set. A CountDownTimer refreshes the title each second
 * with the question number and seconds left. When it expires, the first button becomes a timeout
 * notice scored as wrong. Each answer path passes through responder(), which accepts a single
 * answer and stops the timer. It then raises the stored question counter and either "bien" or
 * "mal" in the default shared preferences before starting Bien or Mal.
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

public class Pregunta106 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy; the cancel is what stops
     * onFinish from restyling the buttons after an answer.
     */
    CountDownTimer temporizador;
    /**
     * Flipped once by responder(); afterwards every click is ignored, so rapid or multiple taps
     * count as one answer.
     */
    boolean respondida = false;

    TextView t1, t2;

    /**
     * One of these four holds 1: that button scores right and leads to Bien, the rest to Mal.
     * Moving the 1 to another field moves the right answer.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;
    private AdView mAdView; //AdMob

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta106);

        Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        // Only this second font is used, on both text views.
        Typeface lato2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        // 31000 ms with a 1000 ms step yields about thirty ticks; onTick's integer division shows
        // 30999 ms left as 30 seconds.
        temporizador = new CountDownTimer(31000,1000) {
            // Resolved when the timer object is created, after setContentView, so it refers to the
            // same title view as t1.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long tiempo){
                String preguntas = "";
                int preguntasint=0;
                // The stored value counts questions already answered, so the title shows the next
                // one: a stored "9" is displayed as question 10.
                preguntas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntas != "") {
                    preguntasint = (Integer.parseInt(preguntas) + 1);
                    // With stored "9" and 15200 ms left, the title shows the question label, 10, a
                    // bar, the time label and 15.
                    titulop.setText(getString(R.string.titulopregunta) + " " + preguntasint + " | " + getString(R.string.tiempo) + ": " + tiempo / 1000);
                }else{
                    // With no stored value (the empty default), this is the first question.
                    preguntasint = 1;
                    titulop.setText(getString(R.string.titulopregunta) + " " + preguntasint + " | " + getString(R.string.tiempo) + ": " + tiempo / 1000);
                }
            }
            // Runs only if the countdown ends without responder() having cancelled it first.
            public void onFinish(){
                Button b1 = findViewById(R.id.boton1); //Botón
                Button b2 = findViewById(R.id.boton2); //Botón
                Button b3 = findViewById(R.id.boton3); //Botón
                Button b4 = findViewById(R.id.boton4); //Botón
                // Only the first button stays visible, so the single remaining action is to
                // acknowledge the timeout.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                // Restyles the first button as a wrong-answer notice: timeout text, the bad-answer
                // icon on its left, another background and white text.
                b1.setText(getString(R.string.tiempo2));
                //Poner imagen circulo malo al inicio izquierda
                b1.setCompoundDrawablesWithIntrinsicBounds( R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides the listener set on this button in onCreate, so after the timeout a
                // tap always counts as wrong even though respuesta1 marks it correct.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timer finished rather than being cancelled, so respondida is still
                        // false; the first tap passes and later taps are dropped.
                        if (!responder()) return;
                        String preguntas = "";
                        int preguntasint = 0;
                        // Advances the question counter exactly as the answer handlers do; a
                        // missing value starts it at 1, and non-numeric stored text would make
                        // parseInt throw.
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
                        // Scores the timeout as a miss: stored "5" becomes "6", and an empty value
                        // becomes "1".
                        malstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if(malstr != "") {
                            malint = (Integer.parseInt(malstr) + 1);
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                        }else{
                            malint = (Integer.parseInt("0") + 1);
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + malint).apply();
                        }
                        // Starts the wrong-answer screen after both counters are written; apply()
                        // updates the in-memory preferences at once, so that screen reads the new
                        // values.
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();


        // The same four views that onFinish fetches again by id.
        Button b1 = findViewById(R.id.boton1); //Botón
        Button b2 = findViewById(R.id.boton2); //Botón
        Button b3 = findViewById(R.id.boton3); //Botón
        Button b4 = findViewById(R.id.boton4); //Botón

        // Button 1 is checked against respuesta1; all four handlers repeat these steps with their
        // own flag.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has to run first: it blocks a second answer and stops the timer before any
                // counter changes, so a tap and the timeout cannot both score.
                if (!responder()) return;
                String preguntas = "";
                int preguntasint=0;
                // The question counter goes up on right and wrong answers alike, e.g. "3" becomes
                // "4".
                preguntas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntas != "") {
                    preguntasint = (Integer.parseInt(preguntas) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                }else{
                    preguntasint = (Integer.parseInt("0") + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntasint).apply();
                }
                // respuesta1 is 1, so this branch runs for this button.
                if (respuesta1 == 1) {
                    String bienstr = "";
                    int bienint=0;
                    // The same read, increment and write steps as the question counter, on the
                    // "bien" key.
                    bienstr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bienstr != "") {
                        bienint = (Integer.parseInt(bienstr) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienint).apply();
                    }else{
                        bienint = (Integer.parseInt("0") + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bienint).apply();
                    }
                    Intent intent = new Intent(Pregunta106.this, Bien.class);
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
                    Intent intent = new Intent(Pregunta106.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Button 2: with respuesta2 at 0, this handler ends in the Mal branch after updating the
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
                // The flag picks which of "bien" or "mal" is incremented; with the current values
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
                    Intent intent = new Intent(Pregunta106.this, Bien.class);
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
                    Intent intent = new Intent(Pregunta106.this, Mal.class);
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
                    Intent intent = new Intent(Pregunta106.this, Bien.class);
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
                    Intent intent = new Intent(Pregunta106.this, Mal.class);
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
                // Wrong under the current flags, so a tap here adds to "mal" and opens Mal.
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
                    Intent intent = new Intent(Pregunta106.this, Bien.class);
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
                    Intent intent = new Intent(Pregunta106.this, Mal.class);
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
        // Puts the banner last in its parent's drawing order so sibling views do not cover it.
        mAdView.bringToFront();
    }

    /**
     * Skipping super leaves the back key without effect, so the screen is left only through an
     * answer or the timeout.
     */
    @Override
    public void onBackPressed(){
        //No dejar hacer back
    }

    /**
     * The first step of every click handler. It returns true once, marking the question answered
     * and halting the countdown; any later call returns false and the handler exits without
     * scoring.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Halts the ticks and keeps onFinish from switching the buttons to the timeout state once
        // an answer is taken.
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels the countdown so it neither ticks nor runs onFinish on the views of a destroyed
     * screen; a repeat cancel after responder() has no effect.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
