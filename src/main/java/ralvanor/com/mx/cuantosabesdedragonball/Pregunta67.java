/*
 * Presents a four-choice quiz question under a 30-second countdown and keeps the running tallies
 * as strings in the default SharedPreferences: "preguntaactual" for questions done, "bien" for
 * right answers, "mal" for wrong ones. Each second the timer rewrites the title with the question
 * number and the remaining seconds. On expiry, it hides three buttons and repurposes the first as
 * a timeout button that counts as a miss. Every handler first calls responder() so that only one
 * answer is accepted and the timer stops. It then bumps the question counter, bumps "bien" or
 * "mal" by the respuesta flags, and launches Bien or Mal.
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

public class Pregunta67 extends AppCompatActivity {
    /**
     * Cancelled by responder() when the first answer lands and again in onDestroy, so its
     * callbacks cannot touch the views afterwards.
     */
    CountDownTimer temporizador;
    /**
     * Flipped to true by the first accepted tap and never cleared, which blocks every later tap on
     * this screen.
     */
    boolean respondida = false;

    TextView t1;
    TextView t2;


    /**
     * Answer key: a flag of 1 marks the correct option. Here only the second button is right; taps
     * on buttons one, three and four add to "mal".
     */
    int respuesta1 = 0;
    int respuesta2 = 1;
    int respuesta3 = 0;
    int respuesta4 = 0;


    private AdView mAdView; //variable del add

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta67);


        // Fonts are loaded from the app assets, and the second one is applied to both text views.
        Typeface FuenteNueva1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface FuenteNueva2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2= findViewById(R.id.texto2);
        t1.setTypeface(FuenteNueva2);
        t2.setTypeface(FuenteNueva2);


        // Counts down 31000 ms in 1000 ms steps. The seconds shown are millisUntilFinished / 1000
        // rounded down, e.g. 12500 ms left shows 12.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up when the timer object is created, which is after setContentView, so the
            // view exists; it is the same view as t1.
            TextView t = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {


                // Shows answered questions plus one: a stored "66" displays 67. If the key is
                // absent, getString returns the passed default and x keeps its starting value of
                // 1. A non-numeric stored value would make parseInt throw.
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String pre = preference.getString("preguntaactual", "");
                int x = 1;
                if (pre!= "") {
                    x += Integer.parseInt(pre);
                }
                t.setText(getString(R.string.titulopregunta) + " " + (x) + " | " + getString(R.string.tiempo)+ ": " + millisUntilFinished / 1000); //cuenta del tiempo



            }

            // Reached only when no answer came in time, since an answer cancels the timer. It
            // turns the screen into a single button that moves on while recording a wrong answer.
            public void onFinish() {

                final Button btn1 = findViewById(R.id.boton1); //botones
                final Button btn2 = findViewById(R.id.boton2);
                final Button btn3 = findViewById(R.id.boton3);
                final Button btn4 = findViewById(R.id.boton4);
                btn2.setVisibility(View.INVISIBLE); //botones
                btn3.setVisibility(View.INVISIBLE);
                btn4.setVisibility(View.INVISIBLE);
                btn1.setText(getString(R.string.tiempo2));
                // Places the icon at the left; zeros leave the top, right and bottom without a
                // drawable.
                btn1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                btn1.setBackgroundResource(R.drawable.redondeado4);
                btn1.setTextColor(Color.parseColor("#ffffff"));



                // Replaces the boton1 listener from onCreate. That button is already a wrong
                // option here, and the new handler records a miss without consulting respuesta1.
                btn1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same one-shot guard as the answer buttons, so tapping twice records a
                        // single miss.
                        if (!responder()) return;



                        SharedPreferences preference1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //obtenemos el # de pregunta
                        String contador1 = preference1.getString("preguntaactual", "");
                        int c1 = 0;
                        if (contador1 == "") {
                        } else  {
                            c1 = Integer.parseInt(contador1);
                        }

                        // A timeout advances the question counter just like an answer, keeping the
                        // numbering on later screens in step.
                        c1 = c1 + 1; //actualizamos la cuenta
                        // Written as a decimal string, e.g. 7 becomes "7", matching what the
                        // parsing code reads. apply() updates memory immediately and disk later,
                        // so the next read here sees the new value.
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

        // Each of the four handlers guards with responder(), advances "preguntaactual", then adds
        // one to "bien" when its flag is 1 or to "mal" otherwise, and opens the matching screen.
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After the first accepted answer this returns false, so fast taps on different
                // buttons cannot score twice or open two result screens.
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



                // respuesta1 is 0 here, so the else branch runs and the tap counts as wrong.
                if (respuesta1 == 1) {


                    // An absent "bien" counts from 0, so a first correct answer writes "1".
                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //obtenemos el # de preguntas bien
                    String contador2 = preference.getString("bien", "");
                    int c2 = 0;
                    if (contador2 == "") {
                    }  else {
                        c2 = Integer.parseInt(contador2);
                    }

                    c2 = c2 + 1; //aumentamos la cuenta
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", c2 + "").apply();



                    Intent intent = new Intent(Pregunta67.this, Bien.class); //Ventana bien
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



                    Intent intent = new Intent(Pregunta67.this, Mal.class); //Ventana mal
                    startActivity(intent);

                }
            }
        });

        // respuesta2 is 1, so this is the handler that adds to "bien" and opens Bien.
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




                // Branch taken for this question, since the key marks the second option as
                // correct.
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



                    Intent intent = new Intent(Pregunta67.this, Bien.class);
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



                    Intent intent = new Intent(Pregunta67.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // respuesta3 is 0, so a tap here lands in the "mal" branch.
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



                    Intent intent = new Intent(Pregunta67.this, Bien.class);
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



                    Intent intent = new Intent(Pregunta67.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // respuesta4 is 0, so this button is scored as wrong as well.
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




                // Every handler compares its own flag against 1, so changing only the key fields
                // moves the correct answer to another button.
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




                    Intent intent = new Intent(Pregunta67.this, Bien.class);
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


                    Intent intent = new Intent(Pregunta67.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // Initialises the ads library with the app ID from string resources before requesting a
        // banner for adView.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Draws the banner above its sibling views so overlapping layout content does not hide it.
        mAdView.bringToFront();






    }

    /**
     * Skips super, so the back key neither finishes this screen nor halts the countdown. The
     * player must answer or use the timeout button to leave.
     */
    @Override
    public void onBackPressed() {
        // el botón atrás no hace nada
    }

    /**
     * Gate shared by the answer handlers and the timeout button. The first call stops the timer,
     * so onFinish cannot fire, and returns true; any later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancelling here keeps ticks from updating views of a destroyed activity. Cancelling again
     * after responder() has already stopped the timer has no further effect.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
