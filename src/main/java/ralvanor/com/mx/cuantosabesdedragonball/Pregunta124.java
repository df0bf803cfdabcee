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
 * Question screen with four answer buttons and a 30-second countdown. Progress is kept as decimal
 * strings in the app-wide default shared preferences under "preguntaactual", "bien" and "mal".
 * Every way out of the screen adds one to "preguntaactual" and one to either "bien" or "mal".
 */
public class Pregunta124 extends AppCompatActivity {
    CountDownTimer temporizador;
    boolean respondida = false;

    TextView t1,t2;

    /**
     * A button counts as the right answer only when its matching field equals 1. With any other
     * value, a click on that button is scored under "mal".
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;
    private AdView mAdView;


    /**
     * The back key is swallowed. The screen can only be left through an answer button or the
     * timeout button, and both record a result before leaving.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta124);

        Typeface lato1 = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        //Timer Inicio
        temporizador = new CountDownTimer(31000, 1000) {

            // This is the same view as t1, so the countdown text replaces whatever the layout put
            // in texto1.
            TextView tiempo = findViewById(R.id.texto1);

            // Runs about once a second and re-reads the stored counter each time. "preguntaactual"
            // holds how many questions are already done, so the number shown is that count plus
            // one. For example, a stored "123" shows question 124. Seconds use integer division:
            // the first tick reports a little under 31000 ms and shows 30.
            public void onTick(long millisUntilFinished) {
                //Obtener el número actual de pregunta.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String pactual = prefs.getString("preguntaactual","");
                int numeroActual = 0;
                if (pactual != "") {
                    // parseInt throws NumberFormatException if the stored text is not a plain
                    // integer, and that would stop the activity on the first tick.
                    numeroActual = Integer.parseInt(pactual)+1; }
                else {
                    numeroActual = 1; }
                //Obtener el número actual de pregunta.


                tiempo.setText(getString(R.string.titulopregunta)+" "+ numeroActual +" | "+getString(R.string.tiempo)+": " + (millisUntilFinished / 1000));
            }

            // Time ran out. The screen turns into a single timeout button, and leaving through it
            // counts as a wrong answer.
            public void onFinish() {
                //OBTENER LOS OBJETOS
                Button bRespuesta1 = findViewById(R.id.boton1);
                Button bRespuesta2 = findViewById(R.id.boton2);
                Button bRespuesta3 = findViewById(R.id.boton3);
                Button bRespuesta4 = findViewById(R.id.boton4);
                //OBTENER LOS OBJETOS


                //OCULTAR DISTRACTORES E INICIAR EL BOTON INICIO.

                bRespuesta2.setVisibility(View.INVISIBLE);
                // INVISIBLE keeps the space these buttons take in the layout, unlike GONE.
                bRespuesta3.setVisibility(View.INVISIBLE);
                bRespuesta4.setVisibility(View.INVISIBLE);

                // Button 1 becomes the timeout button. The listener set below replaces the answer
                // listener from onCreate, so a click after the timeout can no longer score "bien".
                bRespuesta1.setText(getString(R.string.tiempo2));
                bRespuesta1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                bRespuesta1.setBackgroundResource(R.drawable.redondeado4);
                bRespuesta1.setTextColor(Color.parseColor("#ffffff"));

                //OCULTAR DISTRACTORES E INICIAR EL BOTON INICIO.


                //REACCIÓN AL BOTON INICIO.
                bRespuesta1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!responder()) return;
                        //Actualizar el número de la última pregunta.
                        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String pactual1 = prefs1.getString("preguntaactual","");
                        int numeroActual1 = 0;
                        if (pactual1 != "") {
                            numeroActual1 = Integer.parseInt(pactual1); }
                        // The timeout still uses up this question. For example, a stored "123"
                        // becomes "124", matching what the answer buttons do.
                        numeroActual1 = (numeroActual1 + 1);
                        SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor1.putString("preguntaactual", numeroActual1+""); //Se guarda el número de Pregunta Actual
                        // apply() updates the in-memory preferences at once and writes to disk
                        // later, so the next screen already reads the new value.
                        editor1.apply();
                        //Actualizar el número de la última pregunta.



                        //SUMAR RESPUESTAS MALAS
                        SharedPreferences prefs4 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String resultado = prefs4.getString("mal","");

                        //Realizar la operación si existe el dato, de lo contrario, iniciará como 1 esta variable.
                        int actual4 = 0;
                        if (resultado != "") {
                            actual4 = Integer.parseInt(resultado); }
                        // A timeout is scored exactly like a wrong answer. For example, a stored
                        // "mal" of "4" becomes "5".
                        actual4 += 1;

                        //INSERTAR LA NUEVA VARIABLE.
                        SharedPreferences.Editor editor4 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor4.putString("mal", actual4+"");
                        editor4.apply();

                        //Despues de eso, directamente manda el resultado a la siguiente pantalla.
                        Intent intent = new Intent(getApplicationContext(),Mal.class);
                        startActivity(intent);
                    }
                });
                //REACCIÓN AL BOTON INICIO.






            }
        }.start();
        //Timer Fin


        //OBTENER CADA BOTON.
        final Button bRespuesta1 = findViewById(R.id.boton1);
        // These are the same four views that onFinish looks up again. The listeners set here stay
        // in force until onFinish replaces the one on button 1.
        final Button bRespuesta2 = findViewById(R.id.boton2);
        final Button bRespuesta3 = findViewById(R.id.boton3);
        final Button bRespuesta4 = findViewById(R.id.boton4);
        //OBTENER CADA BOTON.


        //AQUI SE DETERMINA SI ES CORRECTA LA RESPUESTA.

        bRespuesta1.setOnClickListener(new View.OnClickListener() {
            // Each answer button follows the same order: advance the question counter, then score
            // the click as "bien" or "mal", then open the matching result screen.
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                // AQUI INICIA EL ACTUALIZAR EL NUMERO DE PREGUNTA.
                //Actualizar el número de la última pregunta.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String pactual = prefs.getString("preguntaactual","");
                int numeroActual = 0;
                if (pactual != "") {
                    numeroActual = Integer.parseInt(pactual); }
                // The counter moves forward on both branches, so right and wrong answers both lead
                // to the next question number.
                numeroActual = (numeroActual + 1);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", numeroActual+""); //Se guarda el número de Pregunta Actual
                // Saved before any result screen starts, so that screen and the next question see
                // the advanced counter.
                editor.apply();
                //Actualizar el número de la última pregunta.
                // AQUI TERMINA EL ACTUALIZAR EL NUMERO DE PREGUNTA.


                if (respuesta1 == 1) {

                    //SUMAR LA RESPUESTA BIEN
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String resultado = prefs2.getString("bien","");

                    //Realizar la operación si existe el dato, de lo contrario, iniciará como 1 esta variable.
                    int actual2 = 0;
                    if (resultado != "") {
                        actual2 = Integer.parseInt(resultado); }
                    // For example, a stored "bien" of "7" becomes "8".
                    actual2 += 1;
                    //SUMAR LA RESPUESTA BIEN


                    //INSERTAR LA NUEVA VARIABLE.
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("bien", actual2+"");
                    editor2.apply();


                    //Despues de eso, directamente manda el resultado a la siguiente pantalla.
                    Intent intent = new Intent(Pregunta124.this,Bien.class);
                    startActivity(intent);

                }
                //PREGUNTA FALSA.
                else {
                    //SUMAR RESPUESTAS MALAS
                    SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String resultado = prefs3.getString("mal","");

                    //Realizar la operación si existe el dato, de lo contrario, iniciará como 1 esta variable.
                    int actual3 = 0;
                    if (resultado != "") {
                        actual3 = Integer.parseInt(resultado); }
                    // For example, a stored "mal" of "2" becomes "3".
                    actual3 += 1;

                    //INSERTAR LA NUEVA VARIABLE.
                    SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor3.putString("mal", actual3+"");
                    editor3.apply();


                    //Despues de eso, directamente manda el resultado a la siguiente pantalla.
                    Intent intent = new Intent(Pregunta124.this,Mal.class);
                    startActivity(intent);
                }


            }
        });




        // Same steps as button 1, but the result depends on respuesta2.
        bRespuesta2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                // AQUI INICIA EL ACTUALIZAR EL NUMERO DE PREGUNTA.
                //Actualizar el número de la última pregunta.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String pactual = prefs.getString("preguntaactual","");
                int numeroActual = 0;
                if (pactual != "") {
                    numeroActual = Integer.parseInt(pactual); }
                numeroActual = (numeroActual + 1);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", numeroActual+""); //Se guarda el número de Pregunta Actual
                editor.apply();
                //Actualizar el número de la última pregunta.
                // AQUI TERMINA EL ACTUALIZAR EL NUMERO DE PREGUNTA.

                if (respuesta2 == 1) {

                    //SUMAR LA RESPUESTA BIEN
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String resultado = prefs2.getString("bien","");

                    //Realizar la operación si existe el dato, de lo contrario, iniciará como 1 esta variable.
                    int actual2 = 0;
                    if (resultado != "") {
                        actual2 = Integer.parseInt(resultado); }
                    actual2 += 1;
                    //SUMAR LA RESPUESTA BIEN


                    //INSERTAR LA NUEVA VARIABLE.
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("bien", actual2+"");
                    editor2.apply();


                    //Despues de eso, directamente manda el resultado a la siguiente pantalla.
                    Intent intent = new Intent(Pregunta124.this,Bien.class);
                    startActivity(intent);

                }
                //PREGUNTA FALSA.
                else {
                    //SUMAR RESPUESTAS MALAS
                    SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String resultado = prefs3.getString("mal","");

                    //Realizar la operación si existe el dato, de lo contrario, iniciará como 1 esta variable.
                    int actual3 = 0;
                    if (resultado != "") {
                        actual3 = Integer.parseInt(resultado); }
                    actual3 += 1;

                    //INSERTAR LA NUEVA VARIABLE.
                    SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor3.putString("mal", actual3+"");
                    editor3.apply();


                    //Despues de eso, directamente manda el resultado a la siguiente pantalla.
                    Intent intent = new Intent(Pregunta124.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Same steps as button 1, but the result depends on respuesta3.
        bRespuesta3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                // AQUI INICIA EL ACTUALIZAR EL NUMERO DE PREGUNTA.
                //Actualizar el número de la última pregunta.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String pactual = prefs.getString("preguntaactual","");
                int numeroActual = 0;
                if (pactual != "") {
                    numeroActual = Integer.parseInt(pactual); }
                numeroActual = (numeroActual + 1);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", numeroActual+""); //Se guarda el número de Pregunta Actual
                editor.apply();
                //Actualizar el número de la última pregunta.
                // AQUI TERMINA EL ACTUALIZAR EL NUMERO DE PREGUNTA.

                if (respuesta3 == 1) {

                    //SUMAR LA RESPUESTA BIEN
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String resultado = prefs2.getString("bien","");

                    //Realizar la operación si existe el dato, de lo contrario, iniciará como 1 esta variable.
                    int actual2 = 0;
                    if (resultado != "") {
                        actual2 = Integer.parseInt(resultado); }
                    actual2 += 1;
                    //SUMAR LA RESPUESTA BIEN


                    //INSERTAR LA NUEVA VARIABLE.
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("bien", actual2+"");
                    editor2.apply();


                    //Despues de eso, directamente manda el resultado a la siguiente pantalla.
                    Intent intent = new Intent(Pregunta124.this,Bien.class);
                    startActivity(intent);

                }
                //PREGUNTA FALSA.
                else {
                    //SUMAR RESPUESTAS MALAS
                    SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String resultado = prefs3.getString("mal","");

                    //Realizar la operación si existe el dato, de lo contrario, iniciará como 1 esta variable.
                    int actual3 = 0;
                    if (resultado != "") {
                        actual3 = Integer.parseInt(resultado); }
                    actual3 += 1;

                    //INSERTAR LA NUEVA VARIABLE.
                    SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor3.putString("mal", actual3+"");
                    editor3.apply();


                    //Despues de eso, directamente manda el resultado a la siguiente pantalla.
                    Intent intent = new Intent(Pregunta124.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Same steps as button 1, but the result depends on respuesta4.
        bRespuesta4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                // AQUI INICIA EL ACTUALIZAR EL NUMERO DE PREGUNTA.
                //Actualizar el número de la última pregunta.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String pactual = prefs.getString("preguntaactual","");
                int numeroActual = 0;
                if (pactual != "") {
                    numeroActual = Integer.parseInt(pactual); }
                numeroActual = (numeroActual + 1);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("preguntaactual", numeroActual+""); //Se guarda el número de Pregunta Actual
                editor.apply();
                //Actualizar el número de la última pregunta.
                // AQUI TERMINA EL ACTUALIZAR EL NUMERO DE PREGUNTA.


                if (respuesta4 == 1) {

                    //SUMAR LA RESPUESTA BIEN
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String resultado = prefs2.getString("bien","");

                    //Realizar la operación si existe el dato, de lo contrario, iniciará como 1 esta variable.
                    int actual2 = 0;
                    if (resultado != "") {
                        actual2 = Integer.parseInt(resultado); }
                    actual2 += 1;
                    //SUMAR LA RESPUESTA BIEN


                    //INSERTAR LA NUEVA VARIABLE.
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor2.putString("bien", actual2+"");
                    editor2.apply();


                    //Despues de eso, directamente manda el resultado a la siguiente pantalla.
                    Intent intent = new Intent(Pregunta124.this,Bien.class);
                    startActivity(intent);

                }
                //PREGUNTA FALSA.
                else {
                    //SUMAR RESPUESTAS MALAS
                    SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String resultado = prefs3.getString("mal","");

                    //Realizar la operación si existe el dato, de lo contrario, iniciará como 1 esta variable.
                    int actual3 = 0;
                    if (resultado != "") {
                        actual3 = Integer.parseInt(resultado); }
                    actual3 += 1;

                    //INSERTAR LA NUEVA VARIABLE.
                    SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor3.putString("mal", actual3+"");
                    editor3.apply();


                    //Despues de eso, directamente manda el resultado a la siguiente pantalla.
                    Intent intent = new Intent(Pregunta124.this,Mal.class);
                    startActivity(intent);
                }
            }
        });


//AQUI TERMINA LA RESPUESTA BUENA Y MALA.



        MobileAds.initialize(this, getString(R.string.appID));

        // The ads SDK is initialized with the app ID from the string resources before the banner
        // in the layout loads its request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above sibling views that would otherwise draw over it.
        mAdView.bringToFront();
    }

    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
