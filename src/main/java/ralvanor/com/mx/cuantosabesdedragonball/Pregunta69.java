/*
 * Presents one timed quiz question: four answer buttons, a title counting down from about 30
 * seconds, and a banner ad. Progress is shared through default SharedPreferences string counters:
 * "preguntaactual" for questions answered, "bien" for right answers and "mal" for wrong ones. A
 * tap first passes through responder(), which admits one answer and cancels the timer. The tap
 * then bumps the question counter, bumps "bien" or "mal" according to that button's respuestaN
 * flag, and opens Bien or Mal. If time runs out, onFinish leaves only boton1, rewired to count the
 * question as wrong.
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

public class Pregunta69 extends AppCompatActivity {
    /**
     * Created and started in onCreate, cancelled from responder() or onDestroy.
     */
    CountDownTimer temporizador;
    /**
     * False until the first accepted answer; responder() reads it to reject every later one.
     */
    boolean respondida = false;
    // 1 marks the correct answer
    int respuesta1 = 1;
    int respuesta2 = 0;

    int respuesta3 = 0;
    /**
     * With this flag at 0, boton4's handler, like boton2's and boton3's, always records a wrong
     * answer.
     */
    int respuesta4 = 0;
    TextView t1;
    TextView t2;
    /**
     * Holds the banner so onCreate can load it and bring it to the front.
     */
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta69);
        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(font2);
        t2.setTypeface(font2);
        // Counts down 31000 ms in 1000 ms steps. A first tick just under 31000 ms shows 30, and
        // the display reaches 0 or 1 near the end, depending on tick timing.
        temporizador = new CountDownTimer(31000, 1000) {
            // Captured when the anonymous timer is constructed; setContentView has already run, so
            // the lookup finds the title view.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // Starts at 1 so the title is one-based. With "preguntaactual" at "68", the title
                // shows 69.
                int contador = 1;
                String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if (a != ""){
                    contador = contador + Integer.parseInt(a);
                }
                // Rebuilt on every tick from two string resources plus the number and the
                // remaining whole seconds.
                titulop.setText(getString(R.string.titulopregunta)+" "+contador+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            // Reached only when no answer was accepted within 31 s, because responder() cancels
            // the timer.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                // boton1 becomes the only visible control and shows the time-out text with the
                // wrong-answer icon and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides the normal boton1 listener, so after a timeout respuesta1 no longer
                // decides the outcome, even though it marks boton1 as correct.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes on the first tap, because a timeout does not set respondida.
                        if (!responder()) return;
                        String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        int numeroact = 0;
                        if(a != ""){
                            numeroact = Integer.parseInt(a);
                        }
                        // Stored count of answered questions goes up by one; e.g. "68" becomes
                        // "69".
                        numeroact = numeroact + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("preguntaactual", numeroact+"").apply();

                        // Wrong tally also goes up by one, exactly as if a wrong option had been
                        // chosen.
                        a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int numeroact2 = 0;
                        if(a != ""){
                            numeroact2 = Integer.parseInt(a);
                        }
                        numeroact2 = numeroact2 + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("mal", numeroact2+"").apply();
                        Intent mal = new Intent(getApplicationContext(),Mal.class);
                        startActivity(mal);
                    }
                });
            }
        }.start();
        // Wiring happens after the timer has started; a tap before the countdown ends still goes
        // through these listeners.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here on every tap after the first, leaving all three counters untouched.
                if (!responder()) return;
                String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeroact = 0;
                if(a != ""){
                    numeroact = Integer.parseInt(a);
                }
                // The question counter advances before the answer is scored, on both branches.
                numeroact = numeroact + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("preguntaactual", numeroact+"").apply();

                // respuesta1 is 1, so this branch runs; e.g. "bien" at "4" is saved as "5" and
                // Bien is started.
                if (respuesta1 == 1){
                    String a1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numeroact1 = 0;
                    if(a1 != ""){
                        numeroact1 = Integer.parseInt(a1);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit() //guardar cuantas bien se van respondiendo
                            .putString("bien", numeroact1+"").apply();
                    Intent bien = new Intent(Pregunta69.this,Bien.class);
                    startActivity(bien);
                }else{
                    // Never taken in this class while respuesta1 stays 1.
                    String a2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numeroact1 = 0;
                    if(a2 != ""){
                        numeroact1 = Integer.parseInt(a2);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("mal", numeroact1+"").apply();
                    Intent mal = new Intent(Pregunta69.this,Mal.class);
                    startActivity(mal);
                }
            }

        });
        // Handler for the second option, scored by respuesta2.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeroact = 0;
                if(a != ""){
                    numeroact = Integer.parseInt(a);
                }
                numeroact = numeroact + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("preguntaactual", numeroact+"").apply();

                // respuesta2 is 0, so the else branch always runs and Mal opens.
                if (respuesta2 == 1){
                    String a1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numeroact1 = 0;
                    if(a1 != ""){
                        numeroact1 = Integer.parseInt(a1);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit() //guardar cuantas bien se van respondiendo
                            .putString("bien", numeroact1+"").apply();
                    Intent bien = new Intent(Pregunta69.this,Bien.class);
                    startActivity(bien);
                }else{
                    // An absent "mal" reads as "", so the count starts from 0 and is saved as "1".
                    String a2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numeroact1 = 0;
                    if(a2 != ""){
                        numeroact1 = Integer.parseInt(a2);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("mal", numeroact1+"").apply();
                    Intent mal = new Intent(Pregunta69.this,Mal.class);
                    startActivity(mal);
                }
            }

        });
        // Handler for the third option; respuesta3 is 0, so it is always scored as wrong.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeroact = 0;
                if(a != ""){
                    numeroact = Integer.parseInt(a);
                }
                numeroact = numeroact + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("preguntaactual", numeroact+"").apply();

                if (respuesta3 == 1){
                    String a1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numeroact1 = 0;
                    if(a1 != ""){
                        numeroact1 = Integer.parseInt(a1);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit() //guardar cuantas bien se van respondiendo
                            .putString("bien", numeroact1+"").apply();
                    Intent bien = new Intent(Pregunta69.this,Bien.class);
                    startActivity(bien);
                }else{
                    String a2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numeroact1 = 0;
                    if(a2 != ""){
                        numeroact1 = Integer.parseInt(a2);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("mal", numeroact1+"").apply();
                    Intent mal = new Intent(Pregunta69.this,Mal.class);
                    startActivity(mal);
                }
            }

        });
        // Handler for the fourth option, with the same steps as the other three.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeroact = 0;
                if(a != ""){
                    numeroact = Integer.parseInt(a);
                }
                numeroact = numeroact + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("preguntaactual", numeroact+"").apply();

                // Fails because respuesta4 is 0, so the tap increments "mal" and opens Mal.
                if (respuesta4 == 1){
                    String a1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numeroact1 = 0;
                    if(a1 != ""){
                        numeroact1 = Integer.parseInt(a1);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("bien", numeroact1+"").apply();
                    Intent bien = new Intent(Pregunta69.this,Bien.class);
                    startActivity(bien);
                }else{
                    String a2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numeroact1 = 0;
                    if(a2 != ""){
                        numeroact1 = Integer.parseInt(a2);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("mal", numeroact1+"").apply();
                    Intent mal = new Intent(Pregunta69.this,Mal.class);
                    startActivity(mal);
                }
            }

        });
        // Ads SDK setup with the app ID resource, then a plain AdRequest for the banner.
        // bringToFront draws the banner above sibling views.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }
    /**
     * Does nothing, so pressing back leaves the question on screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Makes the answer one-shot. Only the first call flips respondida and cancels the countdown,
     * so a later timeout cannot replace the buttons; every later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so it does not keep ticking after the activity is gone; if responder()
        // already cancelled it, this has no further effect.
        temporizador.cancel();
        super.onDestroy();
    }
}
