/*
 * Runs one timed, four-choice quiz question: a 31-second CountDownTimer keeps the first label
 * showing the question number and the seconds left, and each of the four buttons checks its own
 * respuesta flag when pressed. Every answer path, including the time-up button, first passes
 * through responder(), which lets only the first press through and stops the timer, so the stored
 * tallies change at most once per screen. Progress lives in the default SharedPreferences as
 * decimal strings: "preguntaactual" counts answered questions, "bien" right answers and "mal"
 * wrong ones. Each handler parses, increments and writes these back, then opens Bien or Mal. A
 * banner ad is loaded once the handlers are wired.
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

public class Pregunta91 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() after the first answer and again in
     * onDestroy; it is assigned before any listener is set, which responder() relies on.
     */
    CountDownTimer temporizador;
    /**
     * Set by the first successful responder() call and never reset, so every later click on this
     * instance returns early.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView t1;
    TextView t2;
    /**
     * Exactly one flag is 1 and marks the right button; in this question only the fourth button
     * (boton4) scores a correct answer.
     */
    int respuesta1=0,respuesta2=0,respuesta3=0,respuesta4=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta91);
        Typeface fuente1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);
        // Both question labels get the same font face, applied once here and kept for the life of
        // the screen.
        t1.setTypeface(fuente2);
        t2.setTypeface(fuente2);
        // 31000 ms in 1000 ms steps gives a callback about every second; the first tick arrives
        // with just under 31000 ms left, which the integer division below shows as 30.
        temporizador = new CountDownTimer(31000, 1000) {
            // Initialised when the anonymous timer object is built, which comes after
            // setContentView, so the lookup finds texto1 in the inflated layout.
            TextView titulop=findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // Re-read on every tick, so the title follows the stored counter rather than a
                // value captured at creation.
                String aux0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int estapregunta = 0;
                if (aux0 != "") {
                    // The stored value counts questions already answered, so the one on screen is
                    // that plus one: a stored "90" displays question 91.
                    estapregunta = 1 + Integer.parseInt(aux0);
                }
                else{
                    estapregunta=0+1;
                }
                // Integer division drops the remainder: with 12700 ms left the title ends in ":
                // 12".
                titulop.setText(getString(R.string.titulopregunta) + " " + estapregunta + " | " + getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            // Runs only when neither responder() nor onDestroy cancelled the timer first; it turns
            // the screen into a single time-up button instead of scoring anything by itself.
            public void onFinish() {
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);
                // Invisible views take no touches, so boton1 is left as the only button the player
                // can press.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                // boton1 is restyled with the time-up text, the wrong-answer icon on its left,
                // another rounded background and white text.
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                // A view holds one click listener, so this replaces the answer-checking listener
                // set in onCreate; from here a press on boton1 is scored as wrong whatever
                // respuesta1 holds.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timeout did not go through responder(), so respondida is still false
                        // and the first press passes the guard, cancelling the already finished
                        // timer.
                        if (!responder()) return;
                        //Añadir pregunta actual
                        String aux;
                        aux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int preguntaactual = 0;
                        if (aux == "") {
                            aux = "0";
                        }
                        // The counter advances on a timeout just as on a real answer, e.g. a
                        // stored "90" becomes 91.
                        preguntaactual = Integer.parseInt(aux)+1;
                        // apply() writes to disk in the background, but the in-memory preferences
                        // already hold the new value when the next screen reads them.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",preguntaactual+"").apply();

                        //Obtener incorrectas
                        String malaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if (malaux == "") {
                            malaux = "0";
                        }
                        // The wrong-answer tally is kept as text, so it is parsed, incremented and
                        // stored back as a string: "3" becomes "4".
                        int mal = Integer.parseInt(malaux);
                        mal++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", String.valueOf(mal)).apply();

                        //REDIRIGIR A INCORRECTO
                        Intent redirigir = new Intent(getApplicationContext(), Mal.class);
                        // Nothing here finishes this activity before Mal starts; its guard stays
                        // set, so a later click here changes nothing.
                        startActivity(redirigir);
                        return;
                    }
                });
            }
        }.start();
        Button b1 = findViewById(R.id.boton1);
        Button b2 = findViewById(R.id.boton2);
        Button b3 = findViewById(R.id.boton3);
        Button b4 = findViewById(R.id.boton4);
        // respuesta1 is 0 in this question, so a press on boton1 before the timeout takes the
        // wrong-answer branch.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first so a second tap, or a tap on another button, cannot advance the
                // counter or a tally twice.
                if (!responder()) return;
                //Añadir pregunta actual
                String aux;
                aux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = 0;
                if (aux == "") {
                    aux = "0";
                }
                preguntaactual = Integer.parseInt(aux)+1;
                // The question counter is bumped before scoring, so it moves forward by one
                // whether the choice is right or wrong.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",preguntaactual+"").apply();
                // The branch is picked by the flag tied to this button; only a flag equal to 1
                // counts as correct.
                if (respuesta1==1) {
                    //Obtener correctas
                    String bienaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bienaux == "") {
                        bienaux = "0";
                    }
                    int bien = Integer.parseInt(bienaux);
                    bien++;
                    // Same read, parse, increment and write steps as the wrong tally: a stored "5"
                    // becomes "6".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", String.valueOf(bien)).apply();
                    //REDIRIGIR A CORRECTO
                    Intent redirigir = new Intent(Pregunta91.this, Bien.class);
                    // Pregunta91.this names the activity explicitly because inside the listener
                    // `this` is the anonymous OnClickListener.
                    startActivity(redirigir);
                } else {
                    //Obtener incorrectas
                    String malaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malaux == "") {
                        malaux = "0";
                    }
                    int mal = Integer.parseInt(malaux);
                    mal++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", String.valueOf(mal)).apply();
                    //REDIRIGIR A INCORRECTO
                    Intent redirigir = new Intent(Pregunta91.this, Mal.class);
                    startActivity(redirigir);
                }
            }
        });
        // boton2 repeats the boton1 steps against respuesta2, which is 0 here, so it scores as
        // wrong.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //Añadir pregunta actual
                String aux;
                aux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = 0;
                if (aux == "") {
                    aux = "0";
                }
                preguntaactual = Integer.parseInt(aux)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",preguntaactual+"").apply();

                if (respuesta2==1) {
                    //Obtener correctas
                    String bienaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bienaux == "") {
                        bienaux = "0";
                    }
                    int bien = Integer.parseInt(bienaux);
                    bien++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", String.valueOf(bien)).apply();
                    //REDIRIGIR A CORRECTO
                    Intent redirigir = new Intent(Pregunta91.this, Bien.class);
                    startActivity(redirigir);
                }else{
                    //Obtener incorrectas
                    String malaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malaux == "") {
                        malaux = "0";
                    }
                    int mal = Integer.parseInt(malaux);
                    mal++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", String.valueOf(mal)).apply();
                    //REDIRIGIR A INCORRECTO
                    Intent redirigir = new Intent(Pregunta91.this, Mal.class);
                    startActivity(redirigir);
                }

            }
        });
        // boton3 is checked against respuesta3, also 0 in this question.
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //Añadir pregunta actual
                String aux;
                aux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = 0;
                if (aux == "") {
                    aux = "0";
                }
                preguntaactual = Integer.parseInt(aux)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",preguntaactual+"").apply();
                if (respuesta3==1) {
                    //Obtener correctas
                    String bienaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bienaux == "") {
                        bienaux = "0";
                    }
                    int bien = Integer.parseInt(bienaux);
                    bien++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", String.valueOf(bien)).apply();
                    //REDIRIGIR A CORRECTO
                    Intent redirigir = new Intent(Pregunta91.this, Bien.class);
                    startActivity(redirigir);
                }else{
                    //Obtener incorrectas
                    String malaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malaux == "") {
                        malaux = "0";
                    }
                    int mal = Integer.parseInt(malaux);
                    mal++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", String.valueOf(mal)).apply();
                    //REDIRIGIR A INCORRECTO
                    Intent redirigir = new Intent(Pregunta91.this, Mal.class);
                    startActivity(redirigir);
                }
            }
        });
        // boton4 is the only choice whose flag is 1 here, so it alone opens Bien and increments
        // "bien".
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //Añadir pregunta actual
                String aux;
                aux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = 0;
                if (aux == "") {
                    aux = "0";
                }
                preguntaactual = Integer.parseInt(aux)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",preguntaactual+"").apply();

                if (respuesta4==1) {
                    //Obtener correctas
                    String bienaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bienaux == "") {
                        bienaux = "0";
                    }
                    int bien = Integer.parseInt(bienaux);
                    bien++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", String.valueOf(bien)).apply();
                    //REDIRIGIR A CORRECTO
                    Intent redirigir = new Intent(Pregunta91.this, Bien.class);
                    startActivity(redirigir);
                }else{
                    //Obtener incorrectas
                    String malaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malaux == "") {
                        malaux = "0";
                    }
                    int mal = Integer.parseInt(malaux);
                    mal++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", String.valueOf(mal)).apply();
                    //REDIRIGIR A INCORRECTO
                    Intent redirigir = new Intent(Pregunta91.this, Mal.class);
                    startActivity(redirigir);
                }


            }
        });
        // Ads are set up only after every listener is in place; initialize takes the app ID from
        // the string resources before the banner requests an ad.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its siblings in the same parent so other views of the layout do
        // not draw over it.
        mAdView.bringToFront();
    }

    /**
     * Left empty without calling super, so the back button neither closes the question nor stops
     * the countdown.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Single gate for every answer path: the first call sets respondida, cancels the timer so
     * onFinish cannot redraw the buttons after an answer, and returns true; every later call
     * returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and the finish callback from touching the views of a destroyed
        // activity when the screen goes away unanswered.
        temporizador.cancel();
        super.onDestroy();
    }
}
