/*
 * Runs one timed multiple-choice question screen: onCreate styles the text, starts a 31-second
 * countdown that rewrites the title every second, and wires four answer buttons. Whichever path
 * ends the question first, a button click or the time-out button, goes through responder(), which
 * latches respondida and cancels the timer so a single answer is recorded. Each recorded answer
 * advances the shared "preguntaactual" counter in the default SharedPreferences, then increments
 * "bien" or "mal" and starts Bien or Mal. All three counters are stored as decimal strings and
 * read back with Integer.parseInt.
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

public class Pregunta19 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy; the last two call cancel() on it, which
     * relies on onCreate having assigned it first.
     */
    CountDownTimer temporizador;
    /**
     * Set to true by the first successful responder() call and never reset, so every later click
     * on any button returns early.
     */
    boolean respondida = false;

    /**
     * Banner view looked up from the layout at the end of onCreate.
     */
    private AdView mAdView;

    /**
     * Both text views get the lato2 typeface; texto1 is also the view the countdown rewrites on
     * every tick.
     */
    TextView t1;
    TextView t2;

    /**
     * Answer key: the button whose flag is 1 counts as correct. Here button1 is the correct one,
     * so its click increments "bien" while buttons 2 to 4 increment "mal".
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, including the one in the timer's field
        // initializer, or those lookups would find no views.
        setContentView(R.layout.pregunta19);


        // Load the fonts
        Typeface.createFromAsset(getAssets(),
                "fonts/lato1.ttf");

        // Create a customized Typeface for t1
        Typeface questionTypeface = Typeface.createFromAsset(getAssets(),
                "fonts/lato2.ttf");

        // Get references to widgets
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);


        // Apply the Typefaces to the TextViews
        t1.setTypeface(questionTypeface);
        t2.setTypeface(questionTypeface);


        // 31000 ms with a 1000 ms interval; because millisUntilFinished/1000 truncates, the first
        // tick (just under 31000) shows 30 rather than 31. titulop is resolved once, when the
        // timer object is built after setContentView, and reused on every tick.
        temporizador = new CountDownTimer(31000, 1000) { TextView titulop = findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished) {

                // Reread on each tick instead of cached, so the title follows whatever count is
                // currently stored.
                String datoGuardadoPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // With the key absent, the default empty string skips the parse and the number
                // stays 1; a stored "18" gives 19, so the title shows the stored count plus one,
                // the same value an answer will write.
                int conversionPreguntaActual = 1;
                if (datoGuardadoPreguntaActual != ""){
                    conversionPreguntaActual = Integer.parseInt(datoGuardadoPreguntaActual) + 1;
                }

                // Example: with "18" stored and 12400 ms left, the title is the titulopregunta
                // text, then " 19 | ", the tiempo text and ": 12".
                titulop.setText(getString(R.string.titulopregunta) + " " + conversionPreguntaActual + " | " + getString(R.string.tiempo) + ": "+millisUntilFinished/1000);
            }

            // Runs only if neither responder() nor onDestroy cancelled the timer first; it turns
            // the screen into a single time-out button.
            @Override
            public void onFinish() {

                Button botonUno = findViewById(R.id.boton1);
                Button botonDos = findViewById(R.id.boton2);
                Button botonTres = findViewById(R.id.boton3);
                Button botonCuatro = findViewById(R.id.boton4);

                // Hiding the other three buttons leaves button1 as the one visible control once
                // time runs out.
                botonDos.setVisibility(Button.INVISIBLE);
                botonTres.setVisibility(Button.INVISIBLE);
                botonCuatro.setVisibility(Button.INVISIBLE);

                // Restyles button1 with the tiempo2 text, the boton_mal icon on its left, the
                // redondeado4 background and white text.
                botonUno.setText(getString(R.string.tiempo2));
                botonUno.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                botonUno.setBackgroundResource(R.drawable.redondeado4);
                botonUno.setTextColor(Color.parseColor("#ffffff"));

                // Replaces the answer listener set in onCreate, so after a timeout button1 no
                // longer checks respuesta1; in this screen, where button1 is the correct answer, a
                // click now counts as wrong.
                botonUno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timer has already finished, so respondida is still false on the
                        // first tap; this call latches it so a second tap records nothing more.
                        if (!responder()) return;

                        // Advances the shared question counter: an absent key gives 0 + 1 = 1, a
                        // stored "18" becomes "19". A stored value that is not a number makes
                        // parseInt throw NumberFormatException.
                        String datoGuardadoPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int conversionPreguntaActual = 0;
                        int resultadoFinal = 0;
                        if (datoGuardadoPreguntaActual != ""){
                            conversionPreguntaActual = Integer.parseInt(datoGuardadoPreguntaActual);
                        }
                        resultadoFinal = conversionPreguntaActual + 1;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the next screen already reads the new value.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + resultadoFinal).apply();

                        // A timeout is scored like a wrong answer: "mal" goes from absent to "1",
                        // or from "4" to "5".
                        String datoGuardadoMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int conversionMal = 0;
                        if (datoGuardadoMal != ""){
                            conversionMal = Integer.parseInt(datoGuardadoMal);
                        }

                        int resultadoFinal2 = 0;
                        resultadoFinal2 = conversionMal + 1;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + resultadoFinal2).apply();

                        // This activity is not finished here; Mal is started on top of it.
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);

                    }
                });


            }
        }.start();





        // The same layout ids that onFinish looks up again later, so both refer to the same button
        // views.
        Button button1 = findViewById(R.id.boton1);
        Button button2 = findViewById(R.id.boton2);
        Button button3 = findViewById(R.id.boton3);
        Button button4 = findViewById(R.id.boton4);




        // All four listeners follow one sequence: guard with responder(), advance
        // "preguntaactual", then compare their own respuesta flag with 1 to choose between the
        // "bien" and "mal" counters and their screens.
        button1.setOnClickListener(new
                                           View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View view)
                                               {
                                                   // Returns false after the first answer or after a
                                                   // time-out click, so a double tap or a second button
                                                   // cannot increment counters twice or start two
                                                   // activities.
                                                   if (!responder()) return;
                                                   // The question counter is advanced before the
                                                   // correctness check, on right and wrong answers
                                                   // alike, so it counts answered questions, not
                                                   // correct ones.
                                                   String datoGuardadoPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                                                   int conversionPreguntaActual = 0;
                                                   int resultadoFinal = 0;
                                                   if (datoGuardadoPreguntaActual != ""){
                                                       conversionPreguntaActual = Integer.parseInt(datoGuardadoPreguntaActual);
                                                   }
                                                   resultadoFinal = conversionPreguntaActual + 1;
                                                   PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + resultadoFinal).apply();

                                                   // respuesta1 is 1 in this screen, so this click
                                                   // takes the correct-answer branch.
                                                   if (respuesta1 == 1){
                                                       // Increments "bien" the same way as the question
                                                       // counter: absent becomes "1", a stored "7" becomes
                                                       // "8".
                                                       String datoGuardadoBien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                                                       int conversionBien = 0;
                                                       if (datoGuardadoBien != ""){
                                                           conversionBien = Integer.parseInt(datoGuardadoBien);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionBien + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + resultadoFinal2).apply();

                                                       // Started right after apply(), which already holds
                                                       // the new "bien" count in memory.
                                                       Intent intent = new Intent(Pregunta19.this, Bien.class);
                                                       startActivity(intent);

                                                   }else{
                                                       String datoGuardadoMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                                                       int conversionMal = 0;
                                                       if (datoGuardadoMal != ""){
                                                           conversionMal = Integer.parseInt(datoGuardadoMal);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionMal + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + resultadoFinal2).apply();

                                                       Intent intent = new Intent(Pregunta19.this, Mal.class);
                                                       startActivity(intent);
                                                   }

                                               }
                                           });


        // button2's flag is 0 here, so this listener ends in the else branch and records a wrong
        // answer.
        button2.setOnClickListener(new
                                           View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View view)
                                               {
                                                   if (!responder()) return;
                                                   String datoGuardadoPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                                                   int conversionPreguntaActual = 0;
                                                   int resultadoFinal = 0;
                                                   if (datoGuardadoPreguntaActual != ""){
                                                       conversionPreguntaActual = Integer.parseInt(datoGuardadoPreguntaActual);
                                                   }
                                                   resultadoFinal = conversionPreguntaActual + 1;
                                                   PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + resultadoFinal).apply();

                                                   if (respuesta2 == 1){
                                                       String datoGuardadoBien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                                                       int conversionBien = 0;
                                                       if (datoGuardadoBien != ""){
                                                           conversionBien = Integer.parseInt(datoGuardadoBien);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionBien + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + resultadoFinal2).apply();

                                                       Intent intent = new Intent(Pregunta19.this, Bien.class);
                                                       startActivity(intent);

                                                   }else{
                                                       // Wrong answer: "mal" goes from absent to "1", or
                                                       // from "3" to "4", and Mal is started.
                                                       String datoGuardadoMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                                                       int conversionMal = 0;
                                                       if (datoGuardadoMal != ""){
                                                           conversionMal = Integer.parseInt(datoGuardadoMal);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionMal + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + resultadoFinal2).apply();

                                                       Intent intent = new Intent(Pregunta19.this, Mal.class);
                                                       startActivity(intent);

                                                   }
                                               }
                                           });

        // respuesta3 is 0, so button3 likewise increments "mal" and opens Mal.
        button3.setOnClickListener(new
                                           View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View view)
                                               {
                                                   if (!responder()) return;
                                                   String datoGuardadoPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                                                   int conversionPreguntaActual = 0;
                                                   int resultadoFinal = 0;
                                                   if (datoGuardadoPreguntaActual != ""){
                                                       conversionPreguntaActual = Integer.parseInt(datoGuardadoPreguntaActual);
                                                   }
                                                   resultadoFinal = conversionPreguntaActual + 1;
                                                   PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + resultadoFinal).apply();

                                                   if (respuesta3 == 1){
                                                       String datoGuardadoBien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                                                       int conversionBien = 0;
                                                       if (datoGuardadoBien != ""){
                                                           conversionBien = Integer.parseInt(datoGuardadoBien);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionBien + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + resultadoFinal2).apply();

                                                       Intent intent = new Intent(Pregunta19.this, Bien.class);
                                                       startActivity(intent);

                                                   }else{
                                                       String datoGuardadoMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                                                       int conversionMal = 0;
                                                       if (datoGuardadoMal != ""){
                                                           conversionMal = Integer.parseInt(datoGuardadoMal);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionMal + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + resultadoFinal2).apply();

                                                       Intent intent = new Intent(Pregunta19.this, Mal.class);
                                                       startActivity(intent);

                                                   }

                                               }
                                           });

        // The last of the four handlers; respuesta4 is 0, so it also ends on the Mal screen.
        button4.setOnClickListener(new
                                           View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View view)
                                               {
                                                   if (!responder()) return;
                                                   String datoGuardadoPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                                                   int conversionPreguntaActual = 0;
                                                   int resultadoFinal = 0;
                                                   if (datoGuardadoPreguntaActual != ""){
                                                       conversionPreguntaActual = Integer.parseInt(datoGuardadoPreguntaActual);
                                                   }
                                                   resultadoFinal = conversionPreguntaActual + 1;
                                                   PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + resultadoFinal).apply();

                                                   if (respuesta4 == 1){
                                                       String datoGuardadoBien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                                                       int conversionBien = 0;
                                                       if (datoGuardadoBien != ""){
                                                           conversionBien = Integer.parseInt(datoGuardadoBien);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionBien + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + resultadoFinal2).apply();

                                                       Intent intent = new Intent(Pregunta19.this, Bien.class);
                                                       startActivity(intent);

                                                   }else{
                                                       String datoGuardadoMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                                                       int conversionMal = 0;
                                                       if (datoGuardadoMal != ""){
                                                           conversionMal = Integer.parseInt(datoGuardadoMal);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionMal + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + resultadoFinal2).apply();

                                                       Intent intent = new Intent(Pregunta19.this, Mal.class);
                                                       startActivity(intent);

                                                   }

                                               }
                                           });
        // Inicializamos el SDK de Admob
        MobileAds.initialize(this, getString(R.string.appID));

        // Obtenemos una referencia al objeto AdView declarado en nuestro archivo
        // de layout y creamos una solicitud de anuncio.
        mAdView = findViewById(R.id.adView);
        // A default request with no extra targeting, passed to loadAd below, which loads
        // asynchronously.
        AdRequest adSolicitud = new AdRequest.Builder().build();

        // Iniciamos la carga del anuncio
        mAdView.loadAd(adSolicitud);
        // Raises the banner above its siblings in the parent so overlapping views do not cover it.
        mAdView.bringToFront();

    }

    /**
     * Empty override: the back key neither closes the screen nor stops the timer, so the countdown
     * keeps running until an answer or a timeout.
     */
    @Override
    public void onBackPressed() {
        // No ejecutar nada realmente
    }

    /**
     * Single gate for every answer path: the first call latches respondida, stops the countdown so
     * onFinish cannot later replace button1's listener, and returns true; every later call returns
     * false with no side effects.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Cancelling here means a quick answer never sees the time-out restyling or its extra
        // "mal" increment.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish so they cannot touch this destroyed activity's views;
        // cancelling again after responder() already did so has no further effect.
        temporizador.cancel();
        super.onDestroy();
    }
}
