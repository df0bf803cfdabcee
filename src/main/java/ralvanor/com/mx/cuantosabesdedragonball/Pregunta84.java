/*
 * Runs one timed question with four options, where the answer key is held in four int flags and
 * option one is marked correct. A 31-second CountDownTimer writes the question number and the
 * remaining seconds into the title on each tick. When the time runs out, the screen collapses to a
 * single button that records a wrong answer. Every click first passes through responder(), which
 * lets only one answer through and stops the timer. The click then advances the shared question
 * counter, increments either the bien or the mal counter in default SharedPreferences, and opens
 * Bien or Mal. An ad banner is requested at the end of onCreate.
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

/**
 * The empty onBackPressed below never calls super, so the device back key does not close this
 * screen; the click handlers leave it by starting Bien or Mal.
 */
public class Pregunta84 extends AppCompatActivity {
    /**
     * Assigned and started once in onCreate. responder() cancels it on the first answer and
     * onDestroy cancels it again, so its callbacks stop once the question is settled or the
     * activity goes away.
     */
    CountDownTimer temporizador;
    /**
     * Read and written only by responder(). Once it is true it stays true for this instance, so
     * every later click, including on the time-up button, is ignored.
     */
    boolean respondida = false;

    //Variables para el banner
    private AdView mAdView;
    /**
     * Both get the lato2 typeface in onCreate. t1 points to the same texto1 view that the timer
     * rewrites on every tick.
     */
    TextView  t1, t2;

    //Respuestas
    int respuesta1 = 1;
    /**
     * Answer key: the handler for option N scores a correct answer only when respuestaN equals 1.
     * Here only respuesta1 is 1, so options two to four each lead to Mal.
     */
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    //Crea el activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, including the titulop lookup
        // that runs when the timer object is built; otherwise those lookups return null.
        setContentView(R.layout.pregunta84);

        final Typeface lato1= Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // Both typefaces are read from the app's assets folder on every onCreate; only lato2 is
        // applied to views below.
        final Typeface lato2= Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        // texto1 is also fetched by the timer as titulop, so the typeface set here sticks while
        // its text is replaced once per second.
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        // Sets only the font; the text itself comes from the layout until the first tick
        // overwrites t1.
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);


        //Inicio del contador
        temporizador = new CountDownTimer(31000, 1000) {

            //Texto del contador
            TextView titulop = findViewById(R.id.texto1);//obtiene el texto "TextView" donde se va a mostrar el tiempo

            // Called about once per second during the 31 seconds. It rereads preguntaactual on
            // every tick and shows that value plus one, because the counter is only advanced when
            // this question is answered. For example, a stored 83 shows question 84.
            public void onTick(long millisUntilFinished) {
                //Obtiene datos de shared preferences
                SharedPreferences mis_datos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // With no stored counter, getString hands back the empty default, and the else
                // branch below shows question 1.
                String valor = mis_datos.getString("preguntaactual", "");

                int pregactual = 0;
                if (!(valor == "")) {
                    // A stored value that is not a decimal integer makes parseInt throw
                    // NumberFormatException inside the timer callback.
                    pregactual = Integer.parseInt(valor) + 1;
                } else {
                    pregactual = 1;
                }

                //Define el numero de pregunta actual
                String num = "" + pregactual;
                // millisUntilFinished / 1000 is integer division and drops the fractional second:
                // 15800 ms left shows 15, and 999 ms shows 0.
                titulop.setText(getString(R.string.titulopregunta) + " " + num + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Runs only if 31 seconds pass with no answer, since the first answer cancels the
            // timer through responder(). It hides three options and turns the first button into a
            // time-up notice.
            public void onFinish() {
                // The buttons are looked up again here because the locals in onCreate are out of
                // scope inside this anonymous class.
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // INVISIBLE keeps the space of the hidden buttons in the layout, so boton1 stays
                // where it was.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // The answer text is replaced by the tiempo2 string resource, so the option is no
                // longer shown to the user.
                boton1.setText(getString(R.string.tiempo2));
                // Places the boton_mal drawable at the start of the text at its intrinsic size;
                // the zeros leave the top, end and bottom without a drawable.
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                // parseColor turns the six-digit hex string into an opaque white ARGB int.
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // Replaces the answer listener that onCreate attached to boton1, so after a
                // timeout this button always records a wrong answer, whatever respuesta1 holds.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // respondida is still false here because onFinish only runs when nothing
                        // was answered. This call sets it, so a second tap does nothing.
                        if (!responder()) return;
                        //Obtiene el número de la pregunta actual
                        SharedPreferences mis_datos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // Reads the counter fresh rather than reusing the value from the last
                        // tick; the empty default leaves pregactual at 0.
                        String valor = mis_datos.getString("preguntaactual", "");

                        int pregactual = 0;
                        if (!(valor == "")) {
                            // A non-numeric stored value throws NumberFormatException here before
                            // anything is written.
                            pregactual = Integer.parseInt(valor);
                        }

                        //Incrementa el número de pregunta actual
                        pregactual = pregactual + 1;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the screen started next already reads the new value.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("preguntaactual", ""+pregactual)
                                .apply();

                        //Incrementar el número de preguntas mal contestadas
                        SharedPreferences mis_datos2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // mal is stored as a decimal string like the other counters. With nothing
                        // stored it goes from 0 to 1, and a stored "2" becomes "3".
                        String valor2 = mis_datos2.getString("mal", "");
                        int pregactual2 = 0;
                        if (!(valor2 == "")) {
                            pregactual2 = Integer.parseInt(valor2);
                        }
                        // Plain int addition; the counter has no upper bound.
                        pregactual2 = pregactual2 + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("mal", ""+pregactual2)
                                .apply();

                        // The context only names the target component; startActivity is still
                        // called on this activity.
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();
        //Fin del contador


        //Botón 1
        Button boton1 = findViewById(R.id.boton1);

        //Botón 2
        Button boton2 = findViewById(R.id.boton2);

        //Botón 3
        Button boton3 = findViewById(R.id.boton3);

        //Botón 4
        Button boton4 = findViewById(R.id.boton4);

        //Evento del botón 1
        boton1.setOnClickListener(new View.OnClickListener() {
            // Scores option one. After a timeout, onFinish replaces this listener with the time-up
            // handler.
            @Override
            public void onClick(View view) {
                // Returns early on any click after the first answer, so the counters are
                // incremented at most once per instance of this screen.
                if (!responder()) return;

                //Función del botón 1
                //Obtiene el número de la pregunta actual
                SharedPreferences mis_datos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // When the key is missing, the empty default leaves pregactual at 0, so the first
                // answer stores "1".
                String valor = mis_datos.getString("preguntaactual", "");

                int pregactual = 0;
                if (!(valor == "")) {
                    pregactual = Integer.parseInt(valor);
                }

                //Incrementa el número de pregunta actual
                pregactual = pregactual + 1;
                // The question counter advances before the answer is scored, in both branches, so
                // Bien and Mal both see the updated number.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", ""+pregactual)
                        .apply();


                //Si es la respuesta correcta
                if (respuesta1 == 1) {
                    //Incrementa valor de bien en shared preferences
                    SharedPreferences mis_datos2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Correct path: the bien counter goes from its stored value to one more, for
                    // example "4" becomes "5", and starts from 0 when absent.
                    String valor2 = mis_datos2.getString("bien", "");
                    int pregacierta = 0;
                    if (!(valor2 == "")) {
                        pregacierta = Integer.parseInt(valor2);
                    }
                    pregacierta = pregacierta + 1;
                    // Each edit() opens a separate editor; the question counter and bien are
                    // written by two independent apply() calls.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", ""+pregacierta)
                            .apply();

                    //Redirige a la página de bien
                    Intent intent = new Intent(Pregunta84.this, Bien.class);
                    // This activity is not finished here; its timer is already cancelled, so it
                    // cannot later rewrite the buttons while Bien is shown.
                    startActivity(intent);
                } else {
                    //Incrementar el número de preguntas mal contestadas
                    SharedPreferences mis_datos2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Wrong path, the same read-increment-write sequence applied to the mal key,
                    // followed by opening Mal.
                    String valor2 = mis_datos2.getString("mal", "");
                    int pregactual2 = 0;
                    if (!(valor2 == "")) {
                        pregactual2 = Integer.parseInt(valor2);
                    }
                    pregactual2 = pregactual2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", ""+pregactual2)
                            .apply();

                    //Redirige a las preguntas en fallo
                    Intent intent = new Intent(Pregunta84.this, Mal.class);
                    // Pregunta84.this is needed as the context because a plain this inside the
                    // listener refers to the anonymous class.
                    startActivity(intent);
                }

            }
        });//Fin del evento del botón 1

        //Evento del botón 2
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks a second answer; the first accepted tap also stops the countdown.
                if (!responder()) return;

            //Función del botón 2
                //Obtiene el número de la pregunta actual
                SharedPreferences mis_datos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String valor = mis_datos.getString("preguntaactual", "");

                int pregactual = 0;
                if (!(valor == "")) {
                    pregactual = Integer.parseInt(valor);
                }

                //Incrementa el número de pregunta actual
                pregactual = pregactual + 1;
                // The counter write is identical in all four handlers; only the respuesta flag
                // tested next differs.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", ""+pregactual)
                        .apply();


                //Si es la respuesta correcta
                if (respuesta2 == 1) {
                    //Incrementa valor de bien en shared preferences
                    SharedPreferences mis_datos2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // With respuesta2 at 0 this branch is not reached on this screen; a tap on
                    // option two goes to the else branch.
                    String valor2 = mis_datos2.getString("bien", "");
                    int pregacierta = 0;
                    if (!(valor2 == "")) {
                        pregacierta = Integer.parseInt(valor2);
                    }
                    pregacierta = pregacierta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", ""+pregacierta)
                            .apply();

                    //Redirige a la página de bien
                    Intent intent = new Intent(Pregunta84.this, Bien.class);
                    startActivity(intent);
                } else {
                    //Incrementar el número de preguntas mal contestadas
                    SharedPreferences mis_datos2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Option two is wrong on this screen, so every accepted tap on it runs this
                    // block and opens Mal.
                    String valor2 = mis_datos2.getString("mal", "");
                    int pregactual2 = 0;
                    if (!(valor2 == "")) {
                        pregactual2 = Integer.parseInt(valor2);
                    }
                    pregactual2 = pregactual2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", ""+pregactual2)
                            .apply();

                    //Redirige a las preguntas en fallo
                    Intent intent = new Intent(Pregunta84.this, Mal.class);
                    startActivity(intent);
                }
            }
        });//Fin del evento del botón 2


        //Evento del botón 3
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same guard as the other options; whichever button is tapped first wins, and
                // the rest become inert.
                if (!responder()) return;

                //Función del botón 3
                //Obtiene el número de la pregunta actual
                SharedPreferences mis_datos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String valor = mis_datos.getString("preguntaactual", "");

                int pregactual = 0;
                if (!(valor == "")) {
                    pregactual = Integer.parseInt(valor);
                }

                //Incrementa el número de pregunta actual
                pregactual = pregactual + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", ""+pregactual)
                        .apply();


                //Si es la respuesta correcta
                if (respuesta3 == 1) {
                    //Incrementa valor de bien en shared preferences
                    SharedPreferences mis_datos2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // respuesta3 is 0 here, so a tap on option three is always scored through the
                    // mal block below.
                    String valor2 = mis_datos2.getString("bien", "");
                    int pregacierta = 0;
                    if (!(valor2 == "")) {
                        pregacierta = Integer.parseInt(valor2);
                    }
                    pregacierta = pregacierta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", ""+pregacierta)
                            .apply();

                    //Redirige a la página de bien
                    Intent intent = new Intent(Pregunta84.this, Bien.class);
                    startActivity(intent);
                } else {
                    //Incrementar el número de preguntas mal contestadas
                    SharedPreferences mis_datos2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Starts from 0 when mal has never been stored, so the first miss stores "1".
                    String valor2 = mis_datos2.getString("mal", "");
                    int pregactual2 = 0;
                    if (!(valor2 == "")) {
                        pregactual2 = Integer.parseInt(valor2);
                    }
                    pregactual2 = pregactual2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", ""+pregactual2)
                            .apply();

                    //Redirige a las preguntas en fallo
                    Intent intent = new Intent(Pregunta84.this, Mal.class);
                    startActivity(intent);
                }
            }
        });//Fin del evento del botón 3

        //Evento del botón 4
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard also covers taps that arrive after the timer was cancelled, because
                // respondida is never reset.
                if (!responder()) return;

                //Función del botón 4
                //Obtiene el número de la pregunta actual
                SharedPreferences mis_datos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String valor = mis_datos.getString("preguntaactual", "");

                int pregactual = 0;
                if (!(valor == "")) {
                    pregactual = Integer.parseInt(valor);
                }

                //Incrementa el número de pregunta actual
                pregactual = pregactual + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", ""+pregactual)
                        .apply();


                //Si es la respuesta correcta
                if (respuesta4 == 1) {
                    //Incrementa valor de bien en shared preferences
                    SharedPreferences mis_datos2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // respuesta4 is 0 here, so option four ends in the mal branch as well.
                    String valor2 = mis_datos2.getString("bien", "");
                    int pregacierta = 0;
                    if (!(valor2 == "")) {
                        pregacierta = Integer.parseInt(valor2);
                    }
                    pregacierta = pregacierta + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", ""+pregacierta)
                            .apply();

                    //Redirige a la página de bien
                    Intent intent = new Intent(Pregunta84.this, Bien.class);
                    startActivity(intent);
                } else {
                    //Incrementar el número de preguntas mal contestadas
                    SharedPreferences mis_datos2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // A stored mal of "9" becomes "10" after this block.
                    String valor2 = mis_datos2.getString("mal", "");
                    int pregactual2 = 0;
                    if (!(valor2 == "")) {
                        pregactual2 = Integer.parseInt(valor2);
                    }
                    pregactual2 = pregactual2 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", ""+pregactual2)
                            .apply();

                    //Redirige a las preguntas en fallo
                    Intent intent = new Intent(Pregunta84.this, Mal.class);
                    startActivity(intent);
                }
            }
        });//Fin del evento del botón 4

        //INICIO SDK ADMOB
        MobileAds.initialize(this, getString(R.string.appID));

        //ASIGNACIÓN DEL ID DE LA VISTA EN EL LAYOUT DE LA ACTIVIDAD
        mAdView = findViewById(R.id.adView);

        //SOLICITUD DE UN ANUNCIO
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        //CARGAR LA BANNER
        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views in the same parent, so overlapping content
        // drawn later does not cover it.
        mAdView.bringToFront();

    }

    //Evento cuando se pulsa el botón de regresar
    @Override
    public void onBackPressed() {
        //SOLUCIÓN BOTÓN ATRAS DISPOSITIVO
    }

    /**
     * The single gate for all five click handlers. The first call sets respondida, cancels the
     * timer and returns true; every later call returns false and changes nothing. Cancelling here
     * keeps onTick from rewriting the title and onFinish from replacing boton1 after an answer has
     * been given.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Covers the case where the activity is destroyed before an answer, so no tick or finish
        // callback touches views of a destroyed activity.
        temporizador.cancel();
        super.onDestroy();
    }
}//FIN DEL ACTIVITY
