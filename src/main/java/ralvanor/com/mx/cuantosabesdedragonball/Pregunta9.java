/*
 * Shows one timed quiz question with four answer buttons and a banner ad. It records the outcome
 * in the app's default shared preferences, then opens the Bien or Mal screen. A CountDownTimer
 * rewrites the title every second with the question number and the seconds left. If it runs out,
 * the first button is turned into a time-up button that scores a miss. Every answer path calls
 * responder() first, which lets only one answer through and stops the timer, then raises
 * preguntaactual and either bien or mal. The respuesta fields mark which button is right; in this
 * screen it is the fourth.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class Pregunta9 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and by onDestroy. Its onFinish therefore
     * only does its work when no answer arrived before the countdown ran out.
     */
    CountDownTimer temporizador;
    /**
     * Set to true by the first call to responder(). After that every tap is ignored, including the
     * time-up button, so a fast double tap or a tap on two buttons cannot change the counters
     * twice.
     */
    boolean respondida = false;

    private AdView mAdView;

    TextView t1,t2;
    /**
     * One flag per button, checked against 1 in the matching click handler. Only respuesta4 is 1,
     * so button 4 adds to bien and buttons 1 to 3 add to mal.
     */
    int respuesta1=0, respuesta2=0, respuesta3=0, respuesta4=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta9);

        Typeface fontLato1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface fontLato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1); t2 = findViewById(R.id.texto2);
        t1.setTypeface(fontLato2); t2.setTypeface(fontLato2);


        //Cuenta regresiva de los 30 segundos
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up once, when the anonymous timer is built. That happens after
            // setContentView, so the view already exists. The timer lasts 31000 ms and ticks every
            // 1000 ms.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                int estaPre;
                // preguntaactual holds how many questions have been answered so far, so the title
                // shows one more than it. A stored "8" displays question 9, and the else branch
                // shows 1 at the start of a game.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaNO = sharedPreferences.getString("preguntaactual","");
                if (preguntaNO!=(""))
                {
                    estaPre = Integer.parseInt(preguntaNO);
                    estaPre++;
                }
                else
                {
                    estaPre = 1;
                }
                // The integer division drops the fraction, so 30500 ms remaining is shown as 30
                // seconds.
                titulop.setText(getString(R.string.titulopregunta)+" "+estaPre+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            // Only reached when the timer was not cancelled, meaning no button was accepted by
            // responder() within the countdown.
            public void onFinish() {
                //Después de 30 segundos...
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);

                // Hiding the other three buttons leaves the first as the only way forward. It is
                // then relabelled with the time-up text and restyled as a wrong answer.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);

                b1.setText(getString(R.string.tiempo2));

                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                // Replaces the answer listener that onCreate set on b1. After a time-out, tapping
                // it always counts as mal, whatever respuesta1 holds.
                b1.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        // Still passes the gate because respondida is false: no answer was taken,
                        // otherwise the timer would have been cancelled before finishing.
                        if (!responder()) return;
                        int nopreguntaactual;
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String preguntaactual = sharedPreferences.getString("preguntaactual","");
                        // A missing counter is treated as 0, so the first question answered stores
                        // "1".
                        if (preguntaactual==(""))
                        {
                            preguntaactual="0";
                        }
                        nopreguntaactual = Integer.parseInt(preguntaactual);
                        nopreguntaactual=nopreguntaactual+1;
                        sharedPreferences.edit().putString("preguntaactual",nopreguntaactual+"").apply();



                        int nobien;
                        // Counts are stored as decimal strings. A stored "2" is parsed, becomes 3
                        // and is written back as "3". The else branch starts the count at 1.
                        String mal = sharedPreferences.getString("mal","");
                        if (mal!=("")) { //si el registro no esta vacio
                            nobien = Integer.parseInt(mal);
                            nobien=nobien+1;
                        }
                        else {
                            nobien = 1;
                        }
                        sharedPreferences.edit().putString("mal",nobien+"").apply();


                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);

                    }});
            }
        }.start();
        final Button b1 = findViewById(R.id.boton1);
        final Button b2 = findViewById(R.id.boton2);
        final Button b3 = findViewById(R.id.boton3);
        final Button b4 = findViewById(R.id.boton4);
        // All four handlers follow the same order. The responder() gate comes first, then
        // preguntaactual is raised, then bien or mal is raised according to the button's respuesta
        // flag, and Bien or Mal is opened.
        b1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Must run before any preference is touched. It blocks a second answer and stops
                // the countdown, so onFinish cannot also score this question.
                if (!responder()) return;
                int nopreguntaactual;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = sharedPreferences.getString("preguntaactual","");
                if (preguntaactual==(""))
                {
                    preguntaactual="0";
                }
                nopreguntaactual = Integer.parseInt(preguntaactual);
                nopreguntaactual=nopreguntaactual+1;
                // Raised for right and wrong answers alike, so the next screen's title shows a
                // question number one higher.
                sharedPreferences.edit().putString("preguntaactual",nopreguntaactual+"").apply();

                // respuesta1 is 0 in this screen, so this handler always takes the mal branch.
                if(respuesta1==1) {
                    int nobien;
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String bien = sharedPreferences.getString("bien", "");
                    if (bien != ("")) { //si el registro no esta vacio
                        nobien = Integer.parseInt(bien);
                        nobien = nobien + 1;
                    } else {
                        nobien = 1;
                    }
                    // Same string-counter scheme as mal: read, parse, add one, write back; a fresh
                    // game starts at 1.
                    sharedPreferences.edit().putString("bien", nobien + "").apply();

                    Intent i = new Intent(Pregunta9.this, Bien.class);
                    startActivity(i);
                }
                else{
                    int nobien;
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String mal = sharedPreferences.getString("mal", "");
                    if (mal != ("")) { //si el registro no esta vacio
                        nobien = Integer.parseInt(mal);
                        nobien = nobien + 1;
                    } else {
                        nobien = 1;
                    }
                    sharedPreferences.edit().putString("mal", nobien + "").apply();

                    Intent i = new Intent(Pregunta9.this, Mal.class);
                    startActivity(i);
                }

            }});

        b2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Same gate as the other buttons; a second tap after any accepted answer returns
                // here without changes.
                if (!responder()) return;
                int nopreguntaactual;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = sharedPreferences.getString("preguntaactual","");
                if (preguntaactual==(""))
                {
                    preguntaactual="0";
                }
                nopreguntaactual = Integer.parseInt(preguntaactual);
                nopreguntaactual=nopreguntaactual+1;
                sharedPreferences.edit().putString("preguntaactual",nopreguntaactual+"").apply();

                // respuesta2 is 0, so button 2 is scored as a miss.
                if(respuesta2==1) {
                    int nobien;
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String bien = sharedPreferences.getString("bien", "");
                    if (bien != ("")) { //si el registro no esta vacio
                        nobien = Integer.parseInt(bien);
                        nobien = nobien + 1;
                    } else {
                        nobien = 1;
                    }
                    sharedPreferences.edit().putString("bien", nobien + "").apply();

                    Intent i = new Intent(Pregunta9.this, Bien.class);
                    startActivity(i);
                }
                else{
                    int nobien;
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String mal = sharedPreferences.getString("mal", "");
                    if (mal != ("")) { //si el registro no esta vacio
                        nobien = Integer.parseInt(mal);
                        nobien = nobien + 1;
                    } else {
                        nobien = 1;
                    }
                    sharedPreferences.edit().putString("mal", nobien + "").apply();
                    Intent i = new Intent(Pregunta9.this, Mal.class);
                    startActivity(i);
                }

            }});

        b3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (!responder()) return;
                int nopreguntaactual;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = sharedPreferences.getString("preguntaactual","");
                if (preguntaactual==(""))
                {
                    preguntaactual="0";
                }
                nopreguntaactual = Integer.parseInt(preguntaactual);
                nopreguntaactual=nopreguntaactual+1;
                sharedPreferences.edit().putString("preguntaactual",nopreguntaactual+"").apply();

                // respuesta3 is 0, so button 3 is also scored as a miss.
                if(respuesta3==1) {
                    int nobien;
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String bien = sharedPreferences.getString("bien", "");
                    if (bien != ("")) { //si el registro no esta vacio
                        nobien = Integer.parseInt(bien);
                        nobien = nobien + 1;
                    } else {
                        nobien = 1;
                    }
                    sharedPreferences.edit().putString("bien", nobien + "").apply();
                    Intent i = new Intent(Pregunta9.this, Bien.class);
                    startActivity(i);
                }
                else{
                    int nobien;
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String mal = sharedPreferences.getString("mal", "");
                    if (mal != ("")) { //si el registro no esta vacio
                        nobien = Integer.parseInt(mal);
                        nobien = nobien + 1;
                    } else {
                        nobien = 1;
                    }
                    sharedPreferences.edit().putString("mal", nobien + "").apply();
                    Intent i = new Intent(Pregunta9.this, Mal.class);
                    startActivity(i);
                }

            }});

        b4.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (!responder()) return;
                int nopreguntaactual;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaactual = sharedPreferences.getString("preguntaactual","");
                if (preguntaactual==(""))
                {
                    preguntaactual="0";
                }
                nopreguntaactual = Integer.parseInt(preguntaactual);
                nopreguntaactual=nopreguntaactual+1;
                sharedPreferences.edit().putString("preguntaactual",nopreguntaactual+"").apply();

                // respuesta4 is 1, so this is the only handler in this screen that adds to bien
                // and opens Bien.
                if(respuesta4==1) {
                    int nobien;
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String bien = sharedPreferences.getString("bien", "");
                    if (bien != ("")) { //si el registro no esta vacio
                        nobien = Integer.parseInt(bien);
                        nobien = nobien + 1;
                    } else {
                        nobien = 1;
                    }
                    sharedPreferences.edit().putString("bien", nobien + "").apply();
                    Intent i = new Intent(Pregunta9.this, Bien.class);
                    startActivity(i);
                }
                else{
                    int nobien;
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String mal = sharedPreferences.getString("mal", "");
                    if (mal != ("")) { //si el registro no esta vacio
                        nobien = Integer.parseInt(mal);
                        nobien = nobien + 1;
                    } else {
                        nobien = 1;
                    }
                    sharedPreferences.edit().putString("mal", nobien + "").apply();
                    Intent i = new Intent(Pregunta9.this, Mal.class);
                    startActivity(i);
                }

            }});

        // Initialises the ads library with the app id from the string resources, then requests a
        // banner for the adView in the layout.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Moves the ad view to the top of its parent's drawing order so the question views do not
        // cover it.
        mAdView.bringToFront();
    }

    /**
     * The empty override swallows the back button, so the player can only leave by answering or by
     * using the time-up button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns true only on the first call. It marks the question as answered and cancels the
     * countdown, so no later tick or onFinish runs.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from updating the title and prevents onFinish from rewiring buttons
        // once the activity is being destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
