/*
 * Shows one timed question with four answer buttons; the respuesta field holding 1 names the
 * correct one. A 31-second CountDownTimer updates the title every second with the question number
 * and the remaining seconds; the number is the "preguntaactual" count in default SharedPreferences
 * plus one. Each click handler first calls responder(), which admits only the first answer and
 * cancels the timer. It then bumps "preguntaactual" and either "bien" or "mal", and starts Bien or
 * Mal. When time runs out, buttons 2 to 4 are hidden and button 1 turns into a timeout button that
 * is always scored as wrong.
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

public class Pregunta6 extends AppCompatActivity {
    CountDownTimer temporizador;
    /**
     * Set once by responder() and never cleared. Every handler, including the timeout one, checks
     * it first, so only one click per screen can change the counters or start a result activity.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView t1,t2;

    /**
     * Only respuesta4 is 1, so boton4 is the single button that leads to Bien; the other three
     * lead to Mal.
     */
    int respuesta1=0,respuesta2=0,respuesta3=0,respuesta4=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta6);

        Typeface tipoletra = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface tipoletra2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");
        // texto1 is also the view the timer writes its title into, so the lato2 typeface applied
        // here shows on the countdown text.
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(tipoletra2);
        t2.setTypeface(tipoletra2);

        // 31000 ms with a tick every 1000 ms. The displayed seconds use integer division, so for
        // example 15400 ms left shows 15. The timer is started before the listeners below are
        // attached; its callbacks cannot run until onCreate has returned on the main thread.
        temporizador = new CountDownTimer(31000, 1000) {
            // Found once when the anonymous timer is constructed; it is the same view as t1.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {


                // Re-read on each tick. The title shows the stored count plus one, so a stored "5"
                // is displayed as question 6.
                String s =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero;

                if (s != ""){
                    numero = Integer.parseInt(s)+1;
                } else {
                    numero = 1;
                }
                // Produces text such as "<titulopregunta> 6 | <tiempo>: 15" from the two string
                // resources.
                titulop.setText(getString(R.string.titulopregunta) + " "+numero + " | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }

            // Reached only if no button was tapped in time, since the first answer cancels the
            // timer through responder().
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // INVISIBLE keeps the space these three buttons occupy, so boton1 does not shift
                // while the others stop taking taps.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                // boton1 is reused as the timeout button: new text, the boton_mal icon at its
                // left, the redondeado4 background and white text.
                boton1.setText(getString(R.string.tiempo2));

                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);

                boton1.setBackgroundResource(R.drawable.redondeado4);

                boton1.setTextColor(Color.parseColor("#ffffff"));


                // Overwrites the answer listener set on boton1 in onCreate, so once time is up a
                // tap is scored as wrong no matter what respuesta1 says.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Still passes on the first tap because no answer set respondida; later
                        // taps return here.
                        if (!responder()) return;
                        String s =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int numero;

                        if (s != ""){
                            numero = Integer.parseInt(s)+1;
                        } else {
                            numero = 1;
                        }

                        // The question counter moves on after a timeout just as after an answer.
                        // apply() changes the in-memory value immediately and saves to disk
                        // asynchronously, so later reads see it.
                        String num = Integer.toString(numero);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",num).apply();

                        // Same increment for "mal". A stored value that Integer.parseInt cannot
                        // read as a decimal integer throws NumberFormatException.
                        String s2 =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int numero2;
                        if (s2 != ""){
                            numero2 = Integer.parseInt(s2)+1;
                        } else {
                            numero2 = 1;
                        }
                        String num2 = Integer.toString(numero2);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",num2).apply();
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);

                    }
                });
            }
        }.start();

        // The same four buttons that onFinish later looks up again by id.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);


        // All four answer handlers follow one sequence: responder(), advance "preguntaactual",
        // then raise "bien" or "mal" by testing their own respuesta flag, then start Bien or Mal.
        // They differ only in that flag.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves at once if some handler has already taken the answer.
                if (!responder()) return;
                // With a stored "5" this writes "6", the same number the title displayed for this
                // question.
                String s =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero;

                if (s != ""){
                    numero = Integer.parseInt(s)+1;
                } else {
                    numero = 1;
                }

                String num = Integer.toString(numero);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",num).apply();

                // respuesta1 is 0 in this class, so boton1 always ends in the else branch and Mal.
                if (respuesta1==1){
                    String s2 =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numero2;
                    if (s2 != ""){
                        numero2 = Integer.parseInt(s2)+1;
                    } else {
                        numero2 = 1;
                    }
                    String num2 = Integer.toString(numero2);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",num2).apply();

                    Intent i = new Intent(Pregunta6.this,Bien.class);
                    startActivity(i);
                }else{

                    String s2 =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numero2;
                    if (s2 != ""){
                        numero2 = Integer.parseInt(s2)+1;
                    } else {
                        numero2 = 1;
                    }
                    String num2 = Integer.toString(numero2);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",num2).apply();

                    Intent i = new Intent(Pregunta6.this,Mal.class);
                    startActivity(i);

                }
            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String s =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero;

                if (s != ""){
                    numero = Integer.parseInt(s)+1;
                } else {
                    numero = 1;
                }

                String num = Integer.toString(numero);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",num).apply();

                // respuesta2 is 0, so this test fails and boton2 adds to "mal".
                if (respuesta2==1){
                    String s2 =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numero2;
                    if (s2 != ""){
                        numero2 = Integer.parseInt(s2)+1;
                    } else {
                        numero2 = 1;
                    }
                    String num2 = Integer.toString(numero2);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",num2).apply();

                    Intent i = new Intent(Pregunta6.this,Bien.class);
                    startActivity(i);
                }else{

                    String s2 =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numero2;
                    if (s2 != ""){
                        numero2 = Integer.parseInt(s2)+1;
                    } else {
                        numero2 = 1;
                    }
                    String num2 = Integer.toString(numero2);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",num2).apply();

                    Intent i = new Intent(Pregunta6.this,Mal.class);
                    startActivity(i);

                }
            }
        });

        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String s =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero;

                if (s != ""){
                    numero = Integer.parseInt(s)+1;
                } else {
                    numero = 1;
                }

                String num = Integer.toString(numero);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",num).apply();

                // respuesta3 is 0, so boton3 also leads to Mal.
                if (respuesta3==1){
                    String s2 =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numero2;
                    if (s2 != ""){
                        numero2 = Integer.parseInt(s2)+1;
                    } else {
                        numero2 = 1;
                    }
                    String num2 = Integer.toString(numero2);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",num2).apply();

                    Intent i = new Intent(Pregunta6.this,Bien.class);
                    startActivity(i);
                }else{

                    String s2 =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numero2;
                    if (s2 != ""){
                        numero2 = Integer.parseInt(s2)+1;
                    } else {
                        numero2 = 1;
                    }
                    String num2 = Integer.toString(numero2);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",num2).apply();

                    Intent i = new Intent(Pregunta6.this,Mal.class);
                    startActivity(i);

                }
            }
        });

        // boton4 holds the only flag set to 1 in this class.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String s =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero;

                if (s != ""){
                    numero = Integer.parseInt(s)+1;
                } else {
                    numero = 1;
                }

                String num = Integer.toString(numero);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",num).apply();

                // True here, so this is the one handler that raises "bien" and starts Bien.
                if (respuesta4==1){
                    String s2 =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numero2;
                    if (s2 != ""){
                        numero2 = Integer.parseInt(s2)+1;
                    } else {
                        numero2 = 1;
                    }
                    String num2 = Integer.toString(numero2);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",num2).apply();

                    Intent i = new Intent(Pregunta6.this,Bien.class);
                    startActivity(i);
                }else{

                    String s2 =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numero2;
                    if (s2 != ""){
                        numero2 = Integer.parseInt(s2)+1;
                    } else {
                        numero2 = 1;
                    }
                    String num2 = Integer.toString(numero2);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",num2).apply();

                    Intent i = new Intent(Pregunta6.this,Mal.class);
                    startActivity(i);

                }
            }
        });

        // Ads are set up last, once all listeners exist. The app ID passed to MobileAds.initialize
        // comes from the appID string resource, and the banner then loads a new AdRequest.
        MobileAds.initialize(this,getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Draws the banner above any overlapping sibling views in its parent.
        mAdView.bringToFront();

    }

    /**
     * Doing nothing here swallows the back press. Leaving this screen requires answering or
     * tapping the timeout button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Gate used by every click handler. The first call sets respondida and cancels the timer so
     * onFinish never runs after an answer, then returns true; any later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancelling here stops further ticks and the onFinish button swap once the activity is being
     * destroyed before an answer or timeout.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
