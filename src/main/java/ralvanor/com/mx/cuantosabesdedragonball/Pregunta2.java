/*
 * Shows one timed question with four answer buttons, scoring the first answer given and moving on
 * to Bien or Mal. onCreate sets the typeface, starts a 31-second countdown that rewrites the title
 * each second, and attaches one listener per button. When the countdown ends, the screen collapses
 * to a single time-out button. Every path passes through responder(), so respondida and the timer
 * are shared state that allow a single answer. Each answer first advances "preguntaactual" in the
 * default SharedPreferences, then increments "bien" or "mal", all kept as decimal strings.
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

public class Pregunta2 extends AppCompatActivity {
    /**
     * Assigned in onCreate and cancelled by responder() and onDestroy, so those two depend on
     * onCreate having run.
     */
    CountDownTimer temporizador;
    /**
     * Latched once by responder() and never cleared, which makes every click after the first a
     * no-op.
     */
    boolean respondida = false;

    /**
     * Banner view loaded at the end of onCreate.
     */
    private AdView mAdView;

    /**
     * texto1 doubles as the countdown title; both views share the lato2 typeface.
     */
    TextView t1;
    TextView t2;

    /**
     * Answer key: button3 is the correct choice here because its flag is the one set to 1; buttons
     * 1, 2 and 4 increment "mal".
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 1;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede the findViewById calls below, including the timer's field initializer, so
        // that the views exist when they are looked up.
        setContentView(R.layout.pregunta2);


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


        // 31000 ms counted down in 1000 ms steps; millisUntilFinished/1000 truncates, so the first
        // tick shows 30. titulop is bound once when the anonymous timer is constructed, after the
        // layout is set.
        temporizador = new CountDownTimer(31000, 1000) { TextView titulop = findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished) {

                // Read fresh on every tick, so the title always reflects the current stored count.
                String datoGuardadoPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // Defaults to 1 when the key is absent; a stored "1" displays 2, the number the
                // answer handlers will store.
                int conversionPreguntaActual = 1;
                if (datoGuardadoPreguntaActual != ""){
                    conversionPreguntaActual = Integer.parseInt(datoGuardadoPreguntaActual) + 1;
                }

                // Example: with "1" stored and 25700 ms left, the title is the titulopregunta
                // text, then " 2 | ", the tiempo text and ": 25".
                titulop.setText(getString(R.string.titulopregunta) + " " + conversionPreguntaActual + " | " + getString(R.string.tiempo) + ": "+millisUntilFinished/1000);
            }

            // Reached only when the timer was not cancelled by an answer or by onDestroy.
            @Override
            public void onFinish() {

                Button botonUno = findViewById(R.id.boton1);
                Button botonDos = findViewById(R.id.boton2);
                Button botonTres = findViewById(R.id.boton3);
                Button botonCuatro = findViewById(R.id.boton4);

                // Leaves button1 as the one remaining visible control after the time limit.
                botonDos.setVisibility(Button.INVISIBLE);
                botonTres.setVisibility(Button.INVISIBLE);
                botonCuatro.setVisibility(Button.INVISIBLE);

                // Switches button1 to the tiempo2 text, the boton_mal icon, the redondeado4
                // background and white text.
                botonUno.setText(getString(R.string.tiempo2));
                botonUno.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                botonUno.setBackgroundResource(R.drawable.redondeado4);
                botonUno.setTextColor(Color.parseColor("#ffffff"));

                // Replaces button1's normal listener; since respuesta1 is 0 here, the outcome (a
                // "mal" increment) matches what a normal button1 click would record, but
                // respuesta1 is no longer consulted.
                botonUno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false after a plain timeout, so the first tap passes
                        // and latches it; repeated taps return here.
                        if (!responder()) return;

                        // Advances the question counter: absent becomes "1", a stored "1" becomes
                        // "2"; non-numeric stored text makes parseInt throw.
                        String datoGuardadoPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int conversionPreguntaActual = 0;
                        int resultadoFinal = 0;
                        if (datoGuardadoPreguntaActual != ""){
                            conversionPreguntaActual = Integer.parseInt(datoGuardadoPreguntaActual);
                        }
                        resultadoFinal = conversionPreguntaActual + 1;
                        // apply() commits to memory immediately and to disk later, so the activity
                        // started next sees the advanced count.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + resultadoFinal).apply();

                        // Counts the timeout as wrong: "mal" goes from absent to "1", or from "2"
                        // to "3".
                        String datoGuardadoMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int conversionMal = 0;
                        if (datoGuardadoMal != ""){
                            conversionMal = Integer.parseInt(datoGuardadoMal);
                        }

                        int resultadoFinal2 = 0;
                        resultadoFinal2 = conversionMal + 1;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + resultadoFinal2).apply();

                        // This activity stays open underneath; nothing here finishes it.
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);

                    }
                });


            }
        }.start();





        // Same ids that onFinish reads again, so both refer to the same four button views.
        Button button1 = findViewById(R.id.boton1);
        Button button2 = findViewById(R.id.boton2);
        Button button3 = findViewById(R.id.boton3);
        Button button4 = findViewById(R.id.boton4);



        // button1's flag is 0 in this screen, so after the shared steps this click records a wrong
        // answer.
        button1.setOnClickListener(new
                                           View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View view)
                                               {
                                                   // The first answer or time-out click wins; later
                                                   // calls return false, preventing double increments
                                                   // and duplicate activity launches.
                                                   if (!responder()) return;
                                                   // Advanced before checking correctness, so the
                                                   // counter grows by one per answered question
                                                   // whatever the result.
                                                   String datoGuardadoPreguntaActual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                                                   int conversionPreguntaActual = 0;
                                                   int resultadoFinal = 0;
                                                   if (datoGuardadoPreguntaActual != ""){
                                                       conversionPreguntaActual = Integer.parseInt(datoGuardadoPreguntaActual);
                                                   }
                                                   resultadoFinal = conversionPreguntaActual + 1;
                                                   PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + resultadoFinal).apply();

                                                   if (respuesta1 == 1){
                                                       String datoGuardadoBien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                                                       int conversionBien = 0;
                                                       if (datoGuardadoBien != ""){
                                                           conversionBien = Integer.parseInt(datoGuardadoBien);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionBien + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + resultadoFinal2).apply();

                                                       Intent intent = new Intent(Pregunta2.this, Bien.class);
                                                       startActivity(intent);

                                                   }else{
                                                       // Wrong answer: "mal" goes from absent to "1", or
                                                       // from "5" to "6", then Mal is started.
                                                       String datoGuardadoMal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                                                       int conversionMal = 0;
                                                       if (datoGuardadoMal != ""){
                                                           conversionMal = Integer.parseInt(datoGuardadoMal);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionMal + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + resultadoFinal2).apply();

                                                       Intent intent = new Intent(Pregunta2.this, Mal.class);
                                                       startActivity(intent);
                                                   }

                                               }
                                           });


        // respuesta2 is 0, so this handler also increments "mal".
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

                                                       Intent intent = new Intent(Pregunta2.this, Bien.class);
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

                                                       Intent intent = new Intent(Pregunta2.this, Mal.class);
                                                       startActivity(intent);

                                                   }
                                               }
                                           });

        // The correct button in this screen: respuesta3 is 1.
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

                                                   // Taken on a button3 click, incrementing "bien"
                                                   // instead of "mal".
                                                   if (respuesta3 == 1){
                                                       // Same read-parse-increment pattern: absent becomes
                                                       // "1", a stored "2" becomes "3".
                                                       String datoGuardadoBien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                                                       int conversionBien = 0;
                                                       if (datoGuardadoBien != ""){
                                                           conversionBien = Integer.parseInt(datoGuardadoBien);
                                                       }

                                                       int resultadoFinal2 = 0;
                                                       resultadoFinal2 = conversionBien + 1;

                                                       PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + resultadoFinal2).apply();

                                                       // Bien is started after apply(), so it can read the
                                                       // updated "bien" count from memory.
                                                       Intent intent = new Intent(Pregunta2.this, Bien.class);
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

                                                       Intent intent = new Intent(Pregunta2.this, Mal.class);
                                                       startActivity(intent);

                                                   }

                                               }
                                           });

        // Final handler; respuesta4 is 0, so it ends on Mal like buttons 1 and 2.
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

                                                       Intent intent = new Intent(Pregunta2.this, Bien.class);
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

                                                       Intent intent = new Intent(Pregunta2.this, Mal.class);
                                                       startActivity(intent);

                                                   }

                                               }
                                           });
        // Inicializamos el SDK de Admob
        MobileAds.initialize(this, getString(R.string.appID));

        // Obtenemos una referencia al objeto AdView declarado en nuestro archivo
        // de layout y creamos una solicitud de anuncio.
        mAdView = findViewById(R.id.adView);
        // Plain request with no extra targeting, handed to loadAd, which fetches the banner
        // asynchronously.
        AdRequest adSolicitud = new AdRequest.Builder().build();

        // Iniciamos la carga del anuncio
        mAdView.loadAd(adSolicitud);
        // Draws the banner above sibling views that might otherwise overlap it.
        mAdView.bringToFront();

    }

    /**
     * Swallows the back key; the screen and its countdown keep running until an answer path starts
     * another activity.
     */
    @Override
    public void onBackPressed() {
        // No ejecutar nada realmente
    }

    /**
     * Gate shared by all five click paths: the first call latches respondida, cancels the
     * countdown so onFinish cannot later restyle the buttons, and returns true; later calls return
     * false and change nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Without this cancel, a timeout after an answer would still rewire button1 and could add
        // a second "mal".
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Prevents ticks or onFinish from running against views of a destroyed activity; a second
        // cancel after responder() has no further effect.
        temporizador.cancel();
        super.onDestroy();
    }
}
