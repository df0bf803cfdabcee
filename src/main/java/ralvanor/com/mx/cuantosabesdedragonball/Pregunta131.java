/*
 * Shows one timed quiz question with four answer buttons, where the first button holds the correct
 * answer. A 31-second CountDownTimer rewrites the title each second with the question number and
 * the seconds left. The question number is the shared preference "preguntaactual" plus one. If
 * time runs out, the first button becomes the only choice and tapping it scores a miss. Every tap
 * goes through responder(), which lets only the first answer count and stops the timer. Each
 * answer then advances "preguntaactual", adds one to the "bien" or "mal" counter in default shared
 * preferences, and opens the Bien or Mal screen.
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

/**
 * Answer state lives in instance fields, so each launch of this screen starts unanswered with a
 * fresh countdown.
 */
public class Pregunta131 extends AppCompatActivity
{
    /**
     * Held as a field so responder() and onDestroy() can cancel the countdown started in onCreate.
     */
    CountDownTimer temporizador;
    /**
     * Set by the first call to responder() and never cleared, so later taps on this screen are
     * ignored, including taps on the timeout button.
     */
    boolean respondida = false;
    private AdView mAdView;
    
    /**
     * Answer markers: the button whose field is 1 is graded as correct, here only the first.
     * Moving the 1 to another field changes the right answer without touching any listener.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;
    /**
     * Title and question text views, both given the lato2 typeface; texto1 is also overwritten by
     * the timer on every tick.
     */
    TextView t1;
    TextView t2;


    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must define texto1, texto2, boton1 to boton4 and adView, because each is
        // looked up by id below and dereferenced directly.
        setContentView(R.layout.pregunta131);
        
        
        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface light = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        
        t1.setTypeface(light);
        t2.setTypeface(light);
        
        // 31000 ms with 1000 ms ticks gives about one title update per second. The seconds shown
        // come from integer division, so 30999 ms left displays 30.
        temporizador = new CountDownTimer(31000, 1000)
        {
            // This field initializer runs when the timer is built, after setContentView, so it
            // finds the same view as t1.
            TextView titulop = findViewById(R.id.texto1);
            
            public void onTick(long millisUntilFinished)
            {
                // Reads how many questions have already been answered and displays that count plus
                // one, so a stored "9" shows question 10. Integer.parseInt throws
                // NumberFormatException if the stored text is not a decimal integer.
                String pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preg = 0;
                if (pref == "")
                {
                    preg = 1;
                }
                else
                {
                    preg = Integer.parseInt(pref) + 1;
                }
                titulop.setText(getString(R.string.titulopregunta) + " " + preg + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }
            
            // Runs only if no answer cancelled the timer first, and turns the screen into a
            // timeout notice with a single button.
            public void onFinish()
            {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                
                // INVISIBLE keeps the hidden buttons' space in the layout, so boton1 stays in
                // place. The invisible buttons receive no taps, so their grading listeners cannot
                // fire.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                
                // Restyles boton1 as the timeout message with the wrong-answer icon on its left,
                // so it no longer reads as the first answer.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                
                // Replaces the grading listener set in onCreate, so after a timeout boton1 scores
                // a miss even though it held the correct answer.
                boton1.setOnClickListener(new View.OnClickListener()
                {
                    
                    @Override
                    public void onClick(View v)
                    {
                        // Still guarded: respondida is false after a timeout, so the first tap
                        // passes and cancels the already finished timer with no effect, while any
                        // later tap is ignored.
                        if (!responder()) return;
                        
                        String pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int preg = 0;
                        if (pref == "")
                        {
                            preg = 0;
                        }
                        else
                        {
                            preg = Integer.parseInt(pref);
                        }
                        // Counts the timed-out question as answered before the next screen opens,
                        // so a stored "9" becomes "10".
                        preg = preg + 1;
                        
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preg + "").apply();
                        
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if (mal == "")
                        {
                            mal = "0";
                        }
                        
                        // Adds one miss. The counter is kept as a decimal string, so "2" becomes
                        // "3".
                        mal = Integer.parseInt(mal) + 1 + "";
                        
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal).apply();
                        
                        Intent intento = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intento);
                        
                        
                    }
                    
                });
                
                
            }
        }.start();
        
        
        // These are the same views onFinish later finds by id. The listeners set here are the
        // grading path used while time remains.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);
        
        
        // Each of the four listeners runs the same steps: claim the answer through responder(),
        // advance "preguntaactual", then grade against this button's respuesta field and open Bien
        // or Mal.
        boton1.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // Returns early on any later tap, so a quick double tap cannot count two answers
                // or open two result screens.
                if (!responder()) return;
                
                String pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preg = 0;
                if (pref == "")
                {
                    preg = 0;
                }
                else
                {
                    preg = Integer.parseInt(pref);
                }
                preg = preg + 1;
                
                // Progress advances before grading, so right and wrong answers both move the count
                // forward by exactly one.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preg + "").apply();
                
                // respuesta1 is 1 and is never reassigned here, so tapping boton1 takes this
                // branch.
                if (respuesta1 == 1)
                {
                    
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bien == "")
                    {
                        bien = "0";
                    }
                    
                    // Adds one hit to the "bien" counter, which is stored as a string like "mal",
                    // so "7" becomes "8".
                    bien = Integer.parseInt(bien) + 1 + "";
                    
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the next screen already reads the new value.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien).apply();
                    
                    Intent intento = new Intent(Pregunta131.this, Bien.class);
                    startActivity(intento);
                    
                }
                else
                {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (mal == "")
                    {
                        mal = "0";
                    }
                    
                    mal = Integer.parseInt(mal) + 1 + "";
                    
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal).apply();
                    
                    Intent intento = new Intent(Pregunta131.this, Mal.class);
                    startActivity(intento);
                }
                
                
            }
            
        });
        // Same steps as boton1, graded against respuesta2.
        boton2.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (!responder()) return;
                
                String pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preg = 0;
                if (pref == "")
                {
                    preg = 0;
                }
                else
                {
                    preg = Integer.parseInt(pref);
                }
                preg = preg + 1;
                
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preg + "").apply();
                
                // respuesta2 is 0, so tapping boton2 always reaches the Mal branch.
                if (respuesta2 == 1)
                {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bien == "")
                    {
                        bien = "0";
                    }
                    
                    bien = Integer.parseInt(bien) + 1 + "";
                    
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien).apply();
                    
                    Intent intento = new Intent(Pregunta131.this, Bien.class);
                    startActivity(intento);
                    
                }
                else
                {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (mal == "")
                    {
                        mal = "0";
                    }
                    
                    mal = Integer.parseInt(mal) + 1 + "";
                    
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal).apply();
                    
                    Intent intento = new Intent(Pregunta131.this, Mal.class);
                    startActivity(intento);
                }
                
                
            }
            
        });
        // Same steps, graded against respuesta3, which is 0, so a tap counts as a miss.
        boton3.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (!responder()) return;
                
                String pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preg = 0;
                if (pref == "")
                {
                    preg = 0;
                }
                else
                {
                    preg = Integer.parseInt(pref);
                }
                preg = preg + 1;
                
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preg + "").apply();
                
                if (respuesta3 == 1)
                {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bien == "")
                    {
                        bien = "0";
                    }
                    
                    bien = Integer.parseInt(bien) + 1 + "";
                    
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien).apply();
                    
                    Intent intento = new Intent(Pregunta131.this, Bien.class);
                    startActivity(intento);
                    
                }
                else
                {
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (mal == "")
                    {
                        mal = "0";
                    }
                    
                    mal = Integer.parseInt(mal) + 1 + "";
                    
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal).apply();
                    
                    Intent intento = new Intent(Pregunta131.this, Mal.class);
                    startActivity(intento);
                }
                
                
            }
            
        });
        // Same steps for the fourth button, graded against respuesta4, which is also 0.
        boton4.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (!responder()) return;
                
                String pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preg = 0;
                if (pref == "")
                {
                    preg = 0;
                }
                else
                {
                    preg = Integer.parseInt(pref);
                }
                preg = preg + 1;
                
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preg + "").apply();
                
                if (respuesta4 == 1)
                {
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bien == "")
                    {
                        bien = "0";
                    }
                    
                    bien = Integer.parseInt(bien) + 1 + "";
                    
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bien).apply();
                    
                    Intent intento = new Intent(Pregunta131.this, Bien.class);
                    startActivity(intento);
                    
                    //Correcto
                }
                else
                {
                    
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (mal == "")
                    {
                        mal = "0";
                    }
                    
                    mal = Integer.parseInt(mal) + 1 + "";
                    
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", mal).apply();
                    
                    Intent intento = new Intent(Pregunta131.this, Mal.class);
                    startActivity(intento);
                    
                    //Incorrecto
                }
                
                
            }
            
        });
        
        // Initializes the Mobile Ads SDK with the app id from resources, then requests a banner
        // for the adView in the layout.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above overlapping sibling views so the answer buttons do not cover it.
        mAdView.bringToFront();
        
        
    }
    /**
     * Left empty without calling super, so the back key does nothing and the player cannot leave
     * the question before answering or timing out.
     */
    @Override
    public void onBackPressed()
    {
        
    }

    /**
     * Single gate for every answer path. It returns true only on its first call, marking the
     * question answered and stopping the countdown so onFinish cannot restyle the buttons after an
     * answer. Every later call returns false.
     */
    private boolean responder()
    {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // Stops the countdown so no tick or finish callback runs against the views of a destroyed
        // activity. Cancelling after the timer finished or after responder() has no further
        // effect.
        temporizador.cancel();
        super.onDestroy();
    }
}
