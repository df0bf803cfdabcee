/*
 * Shows one four-choice quiz question with a 30-second countdown and records the outcome in
 * counters stored as strings in the default SharedPreferences under "preguntaactual", "bien" and
 * "mal". The CountDownTimer rewrites the title each second with the question number and the
 * seconds left. When time runs out, it hides three buttons and turns the first into a timeout
 * button that scores the question as wrong. Every handler first passes through responder(), which
 * lets one answer through and stops the timer. The handler then advances the question counter,
 * adds to "bien" or "mal" according to the respuesta flags, and opens Bien or Mal.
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

public class Pregunta66 extends AppCompatActivity {
    /**
     * Started in onCreate, then cancelled by responder() on the first answer and again in
     * onDestroy, so no tick or finish callback changes the screen after an answer or after the
     * activity is gone.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder() and never reset, so later taps, including one on the timeout button,
     * find it true and do nothing.
     */
    boolean respondida = false;

    TextView t1;
    TextView t2;


    /**
     * Answer key: the option whose flag is 1 counts as correct. Here only the first button is
     * right, so a tap on it adds to "bien" and a tap on any other button adds to "mal".
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;


    private AdView mAdView; //variable del add

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta66);


        // Both fonts are read from the app assets; the two title views each get the second one.
        Typeface FuenteNueva1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface FuenteNueva2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2= findViewById(R.id.texto2);
        t1.setTypeface(FuenteNueva2);
        t2.setTypeface(FuenteNueva2);


        // 31000 ms in total with 1000 ms ticks. Each tick shows millisUntilFinished / 1000 with
        // integer division, so 30999 ms left is shown as 30.
        temporizador = new CountDownTimer(31000, 1000) {
            // This field initializer runs when the timer is built, after setContentView, so texto1
            // is found; it is the same view as t1.
            TextView t = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {


                // The title number is one more than the count of questions already answered: a
                // stored "65" gives x = 66. With nothing stored, getString returns the default
                // passed in and x stays 1. A stored value that is not a number would make parseInt
                // throw.
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String pre = preference.getString("preguntaactual", "");
                int x = 1;
                if (pre!= "") {
                    x += Integer.parseInt(pre);
                }
                t.setText(getString(R.string.titulopregunta) + " " + (x) + " | " + getString(R.string.tiempo)+ ": " + millisUntilFinished / 1000); //cuenta del tiempo



            }

            // Runs only if no answer arrived in time, because responder() cancels the timer first.
            // It leaves one button that lets the player move on while scoring the question as
            // wrong.
            public void onFinish() {

                final Button btn1 = findViewById(R.id.boton1); //botones
                final Button btn2 = findViewById(R.id.boton2);
                final Button btn3 = findViewById(R.id.boton3);
                final Button btn4 = findViewById(R.id.boton4);
                btn2.setVisibility(View.INVISIBLE); //botones
                btn3.setVisibility(View.INVISIBLE);
                btn4.setVisibility(View.INVISIBLE);
                btn1.setText(getString(R.string.tiempo2));
                // The icon goes on the left only; the zeros mean no drawable on the other three
                // sides.
                btn1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                btn1.setBackgroundResource(R.drawable.redondeado4);
                btn1.setTextColor(Color.parseColor("#ffffff"));



                // Replaces the listener set on boton1 in onCreate. After the timeout, this button
                // records a miss without checking respuesta1, even though respuesta1 marks it as
                // the right option.
                btn1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Uses the same one-shot guard as the answer buttons, so a double tap
                        // records only one miss.
                        if (!responder()) return;



                        SharedPreferences preference1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //obtenemos el # de pregunta
                        String contador1 = preference1.getString("preguntaactual", "");
                        int c1 = 0;
                        if (contador1 == "") {
                        } else  {
                            c1 = Integer.parseInt(contador1);
                        }

                        // The question counter advances on a timeout just as on an answer, so the
                        // title on the next screen shows the next number.
                        c1 = c1 + 1; //actualizamos la cuenta
                        // Stored back as a decimal string, e.g. 5 becomes "5", which is the form
                        // the parsing code reads. apply() updates the in-memory values at once and
                        // writes to disk later, so the read just below already sees the new count.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", c1 + "").apply();

                        SharedPreferences preference2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //obtenemos # de preguntas mal
                        String contador2 = preference2.getString("mal", "");
                        int c2 = 0;
                        if (contador2 == "") {
                        }  else {
                            c2 = Integer.parseInt(contador2);
                        }

                        c2 = c2 + 1; //aumentamos la cuenta
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", c2 + "").apply();



                        Intent intent = new Intent(getApplicationContext(), Mal.class); //Ventana mal
                        startActivity(intent);

                    }
                });
            }
        }.start();





        Button btn1 = findViewById(R.id.boton1);
        Button btn2 = findViewById(R.id.boton2);
        Button btn3 = findViewById(R.id.boton3);
        Button btn4 = findViewById(R.id.boton4);

        // All four handlers follow one pattern: guard with responder(), advance "preguntaactual",
        // then add one to "bien" if this button's flag is 1 or to "mal" otherwise, and open the
        // matching screen.
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns false after the first answer or timeout tap, so quick taps on several
                // buttons cannot count twice or open two result screens.
                if (!responder()) return;

                SharedPreferences preference1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //obtenemos el # de pregunta
                String contador1 = preference1.getString("preguntaactual", "");
                int c1 = 0;
                if (contador1 == "") {
                } else  {
                    c1 = Integer.parseInt(contador1);
                }

                c1 = c1 + 1; //actualizamos la cuenta
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", c1 + "").apply();



                // With respuesta1 set to 1, this branch runs; the else branch runs only if the key
                // marks another option.
                if (respuesta1 == 1) {


                    // Read, increment and write back: an absent "bien" counts from 0, so the first
                    // correct answer stores "1".
                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //obtenemos el # de preguntas bien
                    String contador2 = preference.getString("bien", "");
                    int c2 = 0;
                    if (contador2 == "") {
                    }  else {
                        c2 = Integer.parseInt(contador2);
                    }

                    c2 = c2 + 1; //aumentamos la cuenta
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", c2 + "").apply();



                    Intent intent = new Intent(Pregunta66.this, Bien.class); //Ventana bien
                    startActivity(intent);
                } else {

                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //obtenemos el # de preguntas mal
                    String contador2 = preference.getString("mal", "");
                    int c2 = 0;
                    if (contador2 == "") {
                    }  else {
                        c2 = Integer.parseInt(contador2);
                    }

                    c2 = c2 + 1; //aumentamos la cuenta
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", c2 + "").apply();



                    Intent intent = new Intent(Pregunta66.this, Mal.class); //Ventana mal
                    startActivity(intent);

                }
            }
        });

        // respuesta2 is 0, so this handler takes its "mal" branch.
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;

                SharedPreferences preference1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //obtenemos el # de pregunta
                String contador1 = preference1.getString("preguntaactual", "");
                int c1 = 0;
                if (contador1 == "") {
                } else  {
                    c1 = Integer.parseInt(contador1);
                }

                c1 = c1 + 1; //actualizamos la cuenta
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", c1 + "").apply();




                if (respuesta2 == 1) {
                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contador2 = preference.getString("bien", "");
                    int c2 = 0;
                    if (contador2 == "") {
                    }  else {
                        c2 = Integer.parseInt(contador2);
                    }


                    c2 = c2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", c2 + "").apply();



                    Intent intent = new Intent(Pregunta66.this, Bien.class);
                    startActivity(intent);
                } else {


                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contador2 = preference.getString("mal", "");
                    int c2 = 0;
                    if (contador2 == "") {
                    }  else {
                        c2 = Integer.parseInt(contador2);
                    }

                    c2 = c2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", c2 + "").apply();



                    Intent intent = new Intent(Pregunta66.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // respuesta3 is 0, so a tap here is scored as wrong.
        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;

                SharedPreferences preference1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //obtenemos el # de pregunta
                String contador1 = preference1.getString("preguntaactual", "");
                int c1 = 0;
                if (contador1 == "") {
                } else  {
                    c1 = Integer.parseInt(contador1);
                }

                c1 = c1 + 1; //actualizamos la cuenta
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", c1 + "").apply();



                if (respuesta3 == 1) {
                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contador2 = preference.getString("bien", "");
                    int c2 = 0;
                    if (contador2 == "") {
                    }  else {
                        c2 = Integer.parseInt(contador2);
                    }

                    c2 = c2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", c2 + "").apply();



                    Intent intent = new Intent(Pregunta66.this, Bien.class);
                    startActivity(intent);
                } else {

                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contador2 = preference.getString("mal", "");
                    int c2 = 0;
                    if (contador2 == "") {
                    }  else {
                        c2 = Integer.parseInt(contador2);
                    }

                    c2 = c2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", c2 + "").apply();



                    Intent intent = new Intent(Pregunta66.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // respuesta4 is 0, so this button also adds to "mal".
        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;

                SharedPreferences preference1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //obtenemos el # de pregunta
                String contador1 = preference1.getString("preguntaactual", "");
                int c1 = 0;
                if (contador1 == "") {
                } else  {
                    c1 = Integer.parseInt(contador1);
                }

                c1 = c1 + 1; //actualizamos la cuenta
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", c1 + "").apply();




                // Compared against 1 like the other handlers, so changing the key fields alone
                // moves which button is correct.
                if (respuesta4 == 1) {
                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contador2 = preference.getString("bien", "");
                    int c2 = 0;
                    if (contador2 == "") {
                    }  else {
                        c2 = Integer.parseInt(contador2);
                    }

                    c2 = c2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", c2 + "").apply();




                    Intent intent = new Intent(Pregunta66.this, Bien.class);
                    startActivity(intent);
                } else {


                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String contador2 = preference.getString("mal", "");
                    int c2 = 0;
                    if (contador2 == "") {
                    }  else {
                        c2 = Integer.parseInt(contador2);
                    }


                    c2 = c2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", c2 + "").apply();


                    Intent intent = new Intent(Pregunta66.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // Initialises the ads library with the app ID from string resources, then requests a
        // banner for the adView.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views so overlapping layout content does not cover
        // it.
        mAdView.bringToFront();






    }

    /**
     * Does not call super, so the back key neither closes this screen nor stops the timer. Leaving
     * the question takes an answer or the timeout button.
     */
    @Override
    public void onBackPressed() {
        // el botón atrás no hace nada
    }

    /**
     * One-shot gate shared by the four answer handlers and the timeout button. The first caller
     * gets true and the timer is stopped so onFinish cannot fire; every later caller gets false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Stops pending ticks from updating views of a destroyed activity. Cancelling a timer that
     * responder() already stopped has no further effect.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
