/*
 * Presents a single timed quiz question with four answer buttons and a banner ad. It scores the
 * answer in the default shared preferences before moving on to the Bien or Mal screen. A
 * CountDownTimer refreshes the title each second with the question number and remaining seconds.
 * When the countdown ends, the first button becomes a time-up button that records a miss. Each
 * answer path passes through responder(), which admits only the first answer and halts the timer,
 * then increments preguntaactual and one of bien or mal. Of the respuesta flags, only the second
 * is 1.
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

public class Pregunta90 extends AppCompatActivity {
    /**
     * Created and started in onCreate, then cancelled either by the first accepted answer or by
     * onDestroy, so onFinish only matters on a real time-out.
     */
    CountDownTimer temporizador;
    /**
     * Flipped to true by the first responder() call. Later taps on any button, including the
     * time-up button, return early and leave the counters alone.
     */
    boolean respondida = false;

    private AdView mAdView;

    TextView t1,t2;
    /**
     * Marks the correct button with 1. Here respuesta2 is 1, so button 2 scores bien and buttons
     * 1, 3 and 4 score mal.
     */
    int respuesta1=0, respuesta2=1, respuesta3=0, respuesta4=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta90);

        Typeface fontLato1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface fontLato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1); t2 = findViewById(R.id.texto2);
        t1.setTypeface(fontLato2); t2.setTypeface(fontLato2);


        //Cuenta regresiva de los 30 segundos
        temporizador = new CountDownTimer(31000, 1000) {
            // Fetched as the timer object is constructed, after setContentView has inflated the
            // layout. The countdown spans 31000 ms with one tick per 1000 ms.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                int estaPre;
                // The stored preguntaactual counts answered questions, so the displayed number is
                // that plus one. For example, "89" shows question 90; with nothing stored, the
                // else branch shows 1.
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
                // Whole seconds only: 12900 ms remaining displays as 12.
                titulop.setText(getString(R.string.titulopregunta)+" "+estaPre+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            // Runs only if no answer cancelled the countdown first.
            public void onFinish() {
                //Después de 30 segundos...
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);

                // With the other three buttons hidden, the first is the only control left. It is
                // given the time-up text and the wrong-answer icon and background.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);

                b1.setText(getString(R.string.tiempo2));

                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                // Overrides the listener installed on b1 further down in onCreate. After the
                // countdown ends, the button records mal regardless of respuesta1.
                b1.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        // Goes through the same gate. respondida is still false here, since any
                        // accepted answer would have cancelled the timer before it finished.
                        if (!responder()) return;
                        int nopreguntaactual;
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String preguntaactual = sharedPreferences.getString("preguntaactual","");
                        // With no stored counter the code starts from "0", so the first answered
                        // question writes "1".
                        if (preguntaactual==(""))
                        {
                            preguntaactual="0";
                        }
                        nopreguntaactual = Integer.parseInt(preguntaactual);
                        nopreguntaactual=nopreguntaactual+1;
                        sharedPreferences.edit().putString("preguntaactual",nopreguntaactual+"").apply();

                        int nobien;
                        // Stored as text: a saved "4" becomes 5 and is written as "5". The else
                        // branch writes 1 when starting fresh.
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
        // Each button handler repeats the same steps: the responder() gate, then increment
        // preguntaactual, then increment bien or mal from its respuesta flag, then start the
        // matching screen.
        b1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Has to precede every write. It rejects repeat answers and cancels the countdown
                // so the time-up path cannot score the same question again.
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
                // Advanced on every accepted answer, right or wrong, which is what makes the next
                // title show the next number.
                sharedPreferences.edit().putString("preguntaactual",nopreguntaactual+"").apply();

                // respuesta1 is 0 here, so button 1 always ends in the mal branch.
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
                    // The bien counter uses the same read, parse, add one, write-back pattern as
                    // mal.
                    sharedPreferences.edit().putString("bien", nobien + "").apply();

                    Intent i = new Intent(Pregunta90.this, Bien.class);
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

                    Intent i = new Intent(Pregunta90.this, Mal.class);
                    startActivity(i);
                }

            }});

        b2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Repeated taps after an accepted answer stop here without touching the
                // preferences.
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

                // respuesta2 is 1, so this is the one handler in this screen that adds to bien and
                // opens Bien.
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
                    // A stored "0" or any earlier count is raised by one; a first correct answer
                    // writes "1".
                    sharedPreferences.edit().putString("bien", nobien + "").apply();

                    Intent i = new Intent(Pregunta90.this, Bien.class);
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
                    Intent i = new Intent(Pregunta90.this, Mal.class);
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

                // respuesta3 is 0, so button 3 counts as wrong.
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
                    Intent i = new Intent(Pregunta90.this, Bien.class);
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
                    Intent i = new Intent(Pregunta90.this, Mal.class);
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

                // respuesta4 is 0, so button 4 also counts as wrong.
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
                    Intent i = new Intent(Pregunta90.this, Bien.class);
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
                    Intent i = new Intent(Pregunta90.this, Mal.class);
                    startActivity(i);
                }

            }});

        // Starts the ads library with the app id string resource and then loads a banner into
        // adView.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Raises the ad view above its siblings in drawing order so it stays visible over the
        // question layout.
        mAdView.bringToFront();
    }

    /**
     * Left empty on purpose so the back button does nothing; the question can only be left by
     * answering or through the time-up button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Acts as a one-shot latch. The first call marks the question answered, cancels the countdown
     * and returns true; every later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks from touching the title, and onFinish from rewiring buttons,
        // after the activity is destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
