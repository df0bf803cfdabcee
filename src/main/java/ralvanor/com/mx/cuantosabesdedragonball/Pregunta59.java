/*
 * Runs one timed multiple-choice question with four answer buttons, where the single respuesta
 * field set to 1 marks the right button. A CountDownTimer rewrites the title each second with the
 * question number and the seconds left; the number comes from the "preguntaactual" count in
 * default SharedPreferences. Every answer goes through responder(), which lets only the first one
 * through and stops the timer. The handler then adds one to "preguntaactual" and to either "bien"
 * or "mal" before opening Bien or Mal. If the timer runs out first, three buttons vanish and
 * button 1 becomes a timeout button that always counts as wrong.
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

public class Pregunta59 extends AppCompatActivity {
    CountDownTimer temporizador;
    /**
     * Answer latch shared by all five click handlers through responder(). Once it is true, every
     * handler returns before touching preferences, so a double tap cannot add two to a counter or
     * open two result screens.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView t1,t2;

    /**
     * Exactly one flag is 1, and it decides which button counts as right. Here it is respuesta2,
     * so only boton2 leads to Bien and the other three lead to Mal.
     */
    int respuesta1=0,respuesta2=1,respuesta3=0,respuesta4=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta59);

        Typeface tipoletra = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface tipoletra2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");
        // texto1 is the same view that the timer's titulop rewrites on each tick, so the title
        // keeps the lato2 typeface set here.
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(tipoletra2);
        t2.setTypeface(tipoletra2);

        // Runs for 31000 ms in total with a tick every 1000 ms. The seconds shown are
        // millisUntilFinished / 1000 with integer division, so a tick with 30999 ms left shows 30.
        // The timer starts before the button listeners below are attached; its callbacks only run
        // later on the main thread.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up once when the timer object is built; it refers to the same view as t1.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {


                // The count is read on every tick rather than cached, and the title shows it plus
                // one: a stored "58" is displayed as question 59.
                String s =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero;

                if (s != ""){
                    numero = Integer.parseInt(s)+1;
                } else {
                    numero = 1;
                }
                // Builds text such as "<titulopregunta> 59 | <tiempo>: 30" from the two string
                // resources.
                titulop.setText(getString(R.string.titulopregunta) + " "+numero + " | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }

            // Runs only when no answer arrived first, because responder() cancels the timer on the
            // first answer.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                // INVISIBLE, unlike GONE, keeps their layout space, so boton1 stays in place while
                // the other three can no longer be tapped.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                // boton1 is restyled in place: timeout text, the boton_mal icon on the left, the
                // redondeado4 background and white text.
                boton1.setText(getString(R.string.tiempo2));

                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);

                boton1.setBackgroundResource(R.drawable.redondeado4);

                boton1.setTextColor(Color.parseColor("#ffffff"));


                // Replaces the answer listener that onCreate attached to boton1. After the
                // timeout, a tap always counts as wrong whatever respuesta1 holds.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // respondida is still false here because no answer was given, so the first
                        // tap passes and any further tap is ignored.
                        if (!responder()) return;
                        String s =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int numero;

                        if (s != ""){
                            numero = Integer.parseInt(s)+1;
                        } else {
                            numero = 1;
                        }

                        // A timeout advances "preguntaactual" too, so the numbering moves on
                        // exactly as it does for an answered question. apply() updates the
                        // in-memory preferences at once and writes to disk in the background, so
                        // the next read already sees the new value.
                        String num = Integer.toString(numero);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",num).apply();

                        // Same read-increment-store pattern for the "mal" counter. A stored value
                        // that is not a decimal integer makes Integer.parseInt throw
                        // NumberFormatException.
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

        // Local lookups of the same four buttons that the timer's onFinish finds again by id.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);


        // Each of the four handlers does the same steps in this order: claim the answer, advance
        // "preguntaactual", add one to "bien" or "mal" according to its respuesta flag, then open
        // Bien or Mal. Only the flag they test differs.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without doing anything if another handler or an earlier tap has already
                // answered.
                if (!responder()) return;
                // Example: a stored "58" becomes "59", the same number the title showed while this
                // question was on screen.
                String s =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numero;

                if (s != ""){
                    numero = Integer.parseInt(s)+1;
                } else {
                    numero = 1;
                }

                String num = Integer.toString(numero);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",num).apply();

                // respuesta1 is 0 in this class, so this button always takes the else branch to
                // Mal.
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

                    Intent i = new Intent(Pregunta59.this,Bien.class);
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

                    Intent i = new Intent(Pregunta59.this,Mal.class);
                    startActivity(i);

                }
            }
        });

        // boton2 is the button whose flag is 1 in this class.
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

                // True in this class, so this handler adds to "bien" and opens Bien.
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

                    Intent i = new Intent(Pregunta59.this,Bien.class);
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

                    Intent i = new Intent(Pregunta59.this,Mal.class);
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

                // respuesta3 is 0, so this button leads to Mal.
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

                    Intent i = new Intent(Pregunta59.this,Bien.class);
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

                    Intent i = new Intent(Pregunta59.this,Mal.class);
                    startActivity(i);

                }
            }
        });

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

                // respuesta4 is 0 here, so tapping boton4 adds to "mal".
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

                    Intent i = new Intent(Pregunta59.this,Bien.class);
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

                    Intent i = new Intent(Pregunta59.this,Mal.class);
                    startActivity(i);

                }
            }
        });

        // Ad setup comes after every listener is attached. MobileAds.initialize takes the app ID
        // from the appID string resource before the banner loads a fresh AdRequest.
        MobileAds.initialize(this,getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above any sibling views that overlap it in the same parent.
        mAdView.bringToFront();

    }

    /**
     * This empty override discards the back press. The screen can be left only by answering or by
     * tapping the timeout button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns true only on its first call. It sets respondida and cancels the timer so that
     * onFinish cannot restyle the buttons after an answer; every later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Stops the timer so that, after the activity is destroyed without an answer, ticks stop
     * rewriting the title and onFinish does not swap the buttons.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
