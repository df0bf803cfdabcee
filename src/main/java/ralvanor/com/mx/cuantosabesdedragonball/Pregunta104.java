/*
 * Runs one timed multiple-choice quiz question and records its outcome in the default
 * SharedPreferences before opening a result screen. onCreate starts a 31-second CountDownTimer
 * whose ticks rewrite the title with the question number, which is the stored "preguntaactual"
 * plus one, and attaches handlers to four answer buttons. Every button handler, including the one
 * onFinish puts on boton1 after time runs out, first calls responder(). That method lets only the
 * first answer through and stops the timer. The handler then increments "preguntaactual" and
 * either "bien" or "mal", and starts Bien or Mal; the respuesta fields say which button is
 * correct.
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

public class Pregunta104 extends AppCompatActivity {
    /**
     * Shared by the tick and finish callbacks, responder() and onDestroy(). It is assigned before
     * any listener is attached, so responder() never sees it unset.
     */
    CountDownTimer temporizador;
    /**
     * Set only by responder() and never reset, so a second tap on any button, or a double tap,
     * does nothing for the life of this activity instance.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1,t2;
    /**
     * Answer key: the button whose value is 1 is scored as correct. Here only boton1 has 1, so
     * taps on boton2 to boton4 always add to "mal".
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide texto1, texto2, boton1 to boton4 and adView, because every
        // findViewById result below is used without a null check.
        setContentView(R.layout.pregunta104);

        //** CAMBIAMOS LA FUENTE**//

        Typeface fuente = Typeface.createFromAsset(getAssets(),  "fonts/lato1.ttf");
        fuente = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(fuente);
        t2.setTypeface(fuente);



        // The first tick arrives almost at once with slightly under 31000 ms left. Integer
        // division then shows 30 (30999 / 1000 = 30), and the count goes down by one each second.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up once when the timer object is built, which happens after setContentView,
            // so it is the same view as t1.
            TextView titulop = findViewById(R.id.texto1);

            @Override
            public void onTick(long millisUntilFinished) {
                // Read again on every tick, so the title always follows the stored counter rather
                // than a value cached at start.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String pregunta=preferences.getString("preguntaactual","");
                int numpregunta;
                // The stored counter holds how many questions have been answered, so the title
                // shows one more. For example, a stored "7" shows question 8, and no stored value
                // shows question 1.
                if (pregunta!=""){
                    numpregunta=Integer.parseInt(pregunta) + 1;
                }else{
                    numpregunta=1;
                }


                // With stored "7" and 12499 ms left, this shows the title string, then " 8 | ",
                // the time label, ": 12".
                titulop.setText(getString(R.string.titulopregunta) + " " + (numpregunta) + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Reached only if the countdown ends before responder() cancels it, that is, when
                // no answer was given in time.
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // Hiding the other choices leaves the restyled boton1 as the only way forward from
                // a timed-out question.
                boton2.setVisibility(View.INVISIBLE); //Ocultarmos el boton
                boton3.setVisibility(View.INVISIBLE); //Ocultarmos el boton
                boton4.setVisibility(View.INVISIBLE); //Ocultarmos el boton

                // The text, icon, background and colour are all changed so boton1 now reads as a
                // timeout notice rather than an answer.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0); //Cambiamos el icono al lado izquierdo que le indica error
                boton1.setBackgroundResource(R.drawable.redondeado4); // Cambiamos el color de su fondo del boton
                boton1.setTextColor(Color.parseColor("#ffffff")); //Cambiamos el texto de color
                // This replaces the answer listener set in onCreate, so a timed-out question is
                // scored as wrong whatever respuesta1 says.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!responder()) return;
                        // getApplicationContext() = Hacemos referencia al contexto actual de la App.
                        // Guardaremos en una variable Preference=preferences;
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String contejuego = preferences.getString("preguntaactual", "");
                        int numero2;
                        if (contejuego == "") {
                            numero2 = 0;
                        } else {
                            numero2 = Integer.parseInt(contejuego);
                        }
                        // The question counter advances exactly as for a normal answer, so a
                        // timeout still moves the quiz on by one question.
                        numero2 = numero2 + 1;
                        //Editar las preferencias con putString("nombre de perferencia", variable que contiene el dato edita; apply() = Guarda datos.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numero2).apply();


                        //************* Sumaremos un contador para las respuestas incorrectas.********************

                        String malprefe = preferences.getString("mal", ""); //Obtenemos las preferencias del telefono;
                        int mal; //Creamos una variable llamada mal tipo entero

                        if (malprefe == "") {
                            //Si malprefe esta vacio lo cambiaremos a cero.
                            mal = 0;
                        } else {
                            //De lo contrario, convertimos lo contenido en mal prefe a entero y lo guardamos en mal.
                            mal = Integer.parseInt(malprefe);
                        }

                        // For example, a stored "mal" of "2" is written back as "3".
                        mal = mal + 1; //Le sumaremos 1

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal).apply(); //Se edita nuevamente y se aplicara el nuevo valor

                        Intent mal1 = new Intent(getApplicationContext(), Mal.class);
                        startActivity(mal1);

                    }
                });
            }
        }.start();

        // These are the same view objects onFinish later finds, which is why its
        // setOnClickListener on boton1 overrides the one set here.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);



        boton1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must run first: on a repeat tap it returns false before any counter is
                // touched, so each question is counted at most once.
                if (!responder()) return;



                SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                String contejuego=preferencia.getString("preguntaactual","");

                int numero2;

                if (contejuego == "") {
                    numero2 = 0;
                }else{
                    numero2 = Integer.parseInt(contejuego);
                }

                // For example, a stored "7" becomes "8". A later tick that reads it adds one and
                // shows question 9.
                numero2 = numero2 + 1;

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. Reads later in this handler and on the next screen therefore see the
                // new value.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+numero2).apply();


                // This is the only place a correct answer is counted. With the current key, boton1
                // always reaches it unless the timer has already replaced this listener.
                if (respuesta1==1){
                    String bienprefe = preferencia.getString("bien","");
                    int bien;

                    if (bienprefe == "") {
                        bien = 0;
                    }else{
                        bien = Integer.parseInt(bienprefe);
                    }

                    // For example, a stored "bien" of "4" is written back as "5".
                    bien = bien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien).apply();
                    // Nothing here calls finish(), so this activity stays below Bien in the back
                    // stack. Its onDestroy still cancels the timer when it is eventually
                    // destroyed.
                    Intent bien1 = new Intent(Pregunta104.this, Bien.class);
                    startActivity(bien1);
                }else{

                    String malprefe = preferencia.getString("mal","");
                    int mal;

                    if (malprefe == "") {
                        mal = 0;
                    }else{
                        mal = Integer.parseInt(malprefe);
                    }

                    mal = mal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal).apply();
                    Intent mal1 = new Intent(Pregunta104.this, Mal.class);
                    startActivity(mal1);
                }
            }
        });
        // Same steps as boton1 but checked against respuesta2. Because that is 0, this button
        // always takes the "mal" branch.
        boton2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                String contejuego=preferencia.getString("preguntaactual","");

                int numero2;
                if (contejuego == "") {
                    numero2 = 0;
                }else{
                    numero2 = Integer.parseInt(contejuego);
                }
                numero2 = numero2 + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+numero2).apply();

                if (respuesta2==1){
                    String bienprefe = preferencia.getString("bien","");
                    int bien;
                    if (bienprefe == "") {
                        bien = 0;
                    }else{
                        bien = Integer.parseInt(bienprefe);
                    }

                    bien = bien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien).apply();
                    Intent bien1 = new Intent(Pregunta104.this, Bien.class);
                    startActivity(bien1);
                }else{

                    String malprefe = preferencia.getString("mal","");
                    int mal;
                    if (malprefe == "") {
                        mal = 0;
                    }else{
                        mal = Integer.parseInt(malprefe);
                    }

                    mal = mal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal).apply();
                    Intent mal1 = new Intent(Pregunta104.this, Mal.class);
                    startActivity(mal1);
                }
            }

        });
        // Same steps again, checked against respuesta3. With its value 0, a tap here is always
        // scored as wrong.
        boton3.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                String contejuego=preferencia.getString("preguntaactual","");

                int numero2;
                if (contejuego == "") {
                    numero2 = 0;
                }else{
                    numero2 = Integer.parseInt(contejuego);
                }
                numero2 = numero2 + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+numero2).apply();

                if (respuesta3==1){
                    String bienprefe = preferencia.getString("bien","");
                    int bien;
                    if (bienprefe == "") {
                        bien = 0;
                    }else{
                        bien = Integer.parseInt(bienprefe);
                    }

                    bien = bien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien).apply();
                    Intent bien1 = new Intent(Pregunta104.this, Bien.class);
                    startActivity(bien1);
                }else{

                    String malprefe = preferencia.getString("mal","");
                    int mal;
                    if (malprefe == "") {
                        mal = 0;
                    }else{
                        mal = Integer.parseInt(malprefe);
                    }

                    mal = mal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal).apply();
                    Intent mal1 = new Intent(Pregunta104.this, Mal.class);
                    startActivity(mal1);
                }
            }

        });
        // Last copy of the handler, checked against respuesta4. With its value 0, a tap here
        // always counts toward "mal".
        boton4.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                // getApplicationContext() = Hacemos referencia al contexto actual de la App.
                // Guardaremos en una variable Preference=Preferencia;
                SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                String contejuego=preferencia.getString("preguntaactual","");

                int numero2;
                if (contejuego == "") {
                    numero2 = 0;
                }else{
                    numero2 = Integer.parseInt(contejuego);
                }
                numero2 = numero2 + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+numero2).apply();

                if (respuesta4==1){
                    String bienprefe = preferencia.getString("bien","");
                    int bien;
                    if (bienprefe == "") {
                        bien = 0;
                    }else{
                        bien = Integer.parseInt(bienprefe);
                    }

                    bien = bien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien).apply();
                    Intent bien1 = new Intent(Pregunta104.this, Bien.class);
                    startActivity(bien1);
                }else{

                    String malprefe = preferencia.getString("mal","");
                    int mal;
                    if (malprefe == "") {
                        mal = 0;
                    }else{
                        mal = Integer.parseInt(malprefe);
                    }

                    mal = mal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal).apply();
                    Intent mal1 = new Intent(Pregunta104.this, Mal.class);
                    startActivity(mal1);
                }
            }

        });

        // The banner is set up after all listeners are attached. bringToFront then draws it above
        // the sibling views in its parent.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();


    }

    /**
     * The empty body ignores the back key, so the question can only be left through an answer
     * button or the timeout button.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Guard called by all five click handlers. The first call sets respondida, cancels the timer
     * so onFinish cannot fire afterwards, and returns true; every later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks and any onFinish from touching this activity's views
        // after it is destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
