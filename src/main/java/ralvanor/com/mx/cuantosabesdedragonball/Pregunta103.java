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
 * One quiz screen with a 31-second limit and four answer buttons. Any answer, or the timeout, adds
 * one to "preguntaactual" and to either "bien" or "mal", then opens Bien or Mal.
 */
public class Pregunta103 extends AppCompatActivity {
    CountDownTimer temporizador;
    boolean respondida = false;
    private AdView mAdView;
    TextView t1,t2;
    /**
     * Only a respuesta field equal to 1 marks its button as the right answer. Any other value
     * sends that button down the Mal path.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta103);

        //** CAMBIAMOS LA FUENTE**//

        Typeface fuente = Typeface.createFromAsset(getAssets(),  "fonts/lato1.ttf");
        // This reassignment means only the second typeface reaches the two text views.
        fuente = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        // These lookups must come after setContentView. Before it, findViewById has no layout to
        // search and returns null.
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(fuente);
        t2.setTypeface(fuente);



        // 31000 ms with a 1000 ms interval gives about thirty one-second ticks before onFinish
        // runs.
        temporizador = new CountDownTimer(31000, 1000) { //Instancia nueva Clase
            // This field initializer runs when the timer is built inside onCreate, after
            // setContentView, so texto1 already exists.
            TextView titulop = findViewById(R.id.texto1); //Declaramos un Texview llamado titulop y hacemos referencia al Texview texto1 .

            // La función onTick de la Clase CountDownTimer se ejecutara cada segundo.
            @Override
            public void onTick(long millisUntilFinished) {
                //getApplicationContext() = Hacemos referencia al contexto actual de la App.
                // Guardaremos en una variable Preference=preferences


                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //Obtenemos las preferencias GUARDADAS en el telefono.


                // Guardaremos en una variable pregunta el contador de preguntas a mostrar.
                String pregunta=preferences.getString("preguntaactual","");
                // "preguntaactual" counts the questions already answered, so the title shows one
                // more. A stored "102" shows 103 and a missing value shows 1. A non-numeric stored
                // value makes Integer.parseInt throw.
                int numpregunta;
                    if (pregunta!=""){ //Si pregunta no esta vacia, la guardaremos en numpregunta y le sumaremos uno
                        numpregunta=Integer.parseInt(pregunta) + 1;
                    //1 = Hace referencia a que comienza en la primera pregunta.
                    } else {
                        numpregunta=1;
                    }

                    // Integer division truncates, so 30999 ms remaining shows as 30.
                    titulop.setText(getString(R.string.titulopregunta) + " " + (numpregunta) + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000); //Mostraremos la cuenta regresiva.

            }
            @Override
            public void onFinish() {
                // Once time runs out only boton1 stays usable, and it is turned into a timeout
                // button.
                Button boton1 = findViewById(R.id.boton1); // Asignamos el boton1
                Button boton2 = findViewById(R.id.boton2); // Asignamos el boton2
                Button boton3 = findViewById(R.id.boton3); // Asignamos el boton3
                Button boton4 = findViewById(R.id.boton4); // Asignamos el boton4

                // INVISIBLE keeps each button's space in the layout, so boton1 stays where it was.
                boton2.setVisibility(View.INVISIBLE); //Ocultarmos el boton
                boton3.setVisibility(View.INVISIBLE); //Ocultarmos el boton
                boton4.setVisibility(View.INVISIBLE); //Ocultarmos el boton



                boton1.setText(getString(R.string.tiempo2)); //Cambiamos el texto del boton
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0); //Cambiamos el icono al lado izquierdo que le indica error
                boton1.setBackgroundResource(R.drawable.redondeado4); // Cambiamos el color de su fondo del boton
                boton1.setTextColor(Color.parseColor("#ffffff")); //Cambiamos el texto de color
                // This listener replaces the one set in onCreate. After the timeout, boton1 always
                // counts as wrong, whatever respuesta1 holds.
                boton1.setOnClickListener(new View.OnClickListener() { //Realizamos la funcion onClick para cuando el usuario presione el boton;
                    @Override
                    public void onClick(View v) {
                        if (!responder()) return;
                        // getApplicationContext() = Hacemos referencia al contexto actual de la App.
                        // Guardaremos en una variable Preference=preferences;

                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); //Obtenemos las preferencias GUARDADAS en el telefono.

                        String contejuego = preferences.getString("preguntaactual", "");


                        // A missing key comes back as the "" default passed to getString and
                        // counts as zero answered.
                        int numero2;
                        if (contejuego == "") {
                            numero2 = 0;
                        } else {
                            numero2 = Integer.parseInt(contejuego);
                        }

                        // The question counter also advances on a timeout, so the next screen
                        // shows the following number.
                        numero2 = numero2 + 1; // Le sumaremos 1 al contador cuando contestemos una pregunta


                        //Editar las preferencias con putString("nombre de perferencia", variable que contiene el dato edita; apply() = Guarda datos.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + numero2).apply(); // Le pasamos el contador actualizado, lo editamos y actualizamos el contador.

                        //************* Sumaremos un contador para las respuestas incorrectas.********************
                        //********* Haremos lo mismo que arriba, pero sobre una preferencia diferente llamada "mal".********

                        String malprefe = preferences.getString("mal", ""); //Obtenemos las preferencias del telefono;

                        // The timeout path adds only to "mal" and never touches "bien".
                        int mal; //Creamos una variable llamada mal tipo entero

                        if (malprefe == "") {
                            //Si malprefe esta vacio lo cambiaremos a cero.
                            mal = 0;
                        } else {
                            //De lo contrario, convertimos lo contenido en mal prefe a entero y lo guardamos en mal.
                            mal = Integer.parseInt(malprefe);
                        }

                        mal = mal + 1; //Le sumaremos 1

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal).apply(); //Se edita nuevamente y se aplicara el nuevo valor

                        // Both counters are written with apply() before Mal starts. apply updates
                        // the in-memory preferences at once, so Mal sees the new values while the
                        // disk write may still be pending.
                        Intent mal1 = new Intent(getApplicationContext(), Mal.class);
                        startActivity(mal1);//Mandara al usuario a la pantalla Mal.

                    }
                });
            }
        }.start();



        //Hacemos referencia a los botones con sus IDs.
        Button boton1 = findViewById(R.id.boton1);
        // These are the same views the timer's onFinish fetches again later by the same IDs.
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);



        // Each answer button follows the same steps. It advances "preguntaactual", adds one to
        // "bien" or "mal" according to its own respuesta field, then opens Bien or Mal.
        boton1.setOnClickListener( new View.OnClickListener() { //Crearemos un onclick para el boton.
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                //getApplicationContext() = Hacemos referencia al contexto actual de la App.
                // Guardaremos en una variable Preference=Preferencia;

                SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                String contejuego=preferencia.getString("preguntaactual","");

                int numero2;

                if (contejuego == "") {
                    numero2 = 0;
                }else{
                    numero2 = Integer.parseInt(contejuego);
                }

                // The counter moves before the right/wrong check, so it goes up by exactly one per
                // answer on either branch.
                numero2 = numero2 + 1;

                //Editar las preferencias con putString("nombre de perferencia", variable que contiene el dato edita; apply() = Guarda datos.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+numero2).apply(); //Le pasamos el contador actualizado, lo editamos y actualizamos el contador.



                // Only respuesta1 decides this branch. The button's text plays no part.
                if (respuesta1==1){ //*******SI RESPUESTA 1 EQUIVALE A 1,

                    // significa que r1 es la respuesta correcta y debemos sumar uno a las respuestas correctas.
                    String bienprefe = preferencia.getString("bien",""); //Obtenemos las preferencias del telefono;
                    int bien; //Creamos una variable llamada bien tipo entero

                    if (bienprefe == "") {
                        //Si bienprefe esta vacio lo cambiaremos a cero.
                        bien = 0;
                    }else{
                        //De lo contrario, convertimos lo contenido en bien prefe a entero y lo guardamos en bien.
                        bien = Integer.parseInt(bienprefe);
                    }

                    // Counters are stored as decimal strings. A stored "4" becomes 5 and is
                    // written back as "5".
                    bien = bien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien).apply();

                    //Si la respuesta es buena mostraremos la pantalla de Bien, de lo contrario, saldara un mensaje de Mal.
                    Intent bien1 = new Intent(Pregunta103.this, Bien.class);
                    startActivity(bien1);
                }else{
                    //*****SE HARA LO MISMO DEL VERDADERO PERO EN CASO DE SER FALSO LA RESPUESTA DEL USUARIO************
                    String malprefe = preferencia.getString("mal",""); //Obtenemos las preferencias del telefono;
                    int mal; //Creamos una variable llamada mal tipo entero

                    if (malprefe == "") {
                        mal = 0;
                    }else{
                        mal = Integer.parseInt(malprefe);
                    }

                    mal = mal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal).apply();
                    Intent mal1 = new Intent(Pregunta103.this, Mal.class);
                    startActivity(mal1);
                }
            }
        });
        // Same steps as boton1, judged by respuesta2.
        boton2.setOnClickListener( new View.OnClickListener() {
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
                    Intent bien1 = new Intent(Pregunta103.this, Bien.class);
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
                    Intent mal1 = new Intent(Pregunta103.this, Mal.class);
                    startActivity(mal1);
                }
            }

        });
        // Same steps as boton1, judged by respuesta3.
        boton3.setOnClickListener( new View.OnClickListener() {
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
                    Intent bien1 = new Intent(Pregunta103.this, Bien.class);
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
                    Intent mal1 = new Intent(Pregunta103.this, Mal.class);
                    startActivity(mal1);
                }
            }

        });
        // Same steps as boton1, judged by respuesta4.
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
                    Intent bien1 = new Intent(Pregunta103.this, Bien.class);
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
                    Intent mal1 = new Intent(Pregunta103.this, Mal.class);
                    startActivity(mal1);
                }
            }

        });

        // The app ID comes from the appID string resource.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // bringToFront draws the ad view above its siblings, so the quiz layout does not cover it.
        mAdView.bringToFront();



    }

    /**
     * Left empty so Back does nothing. The player cannot return to a question whose counters were
     * already updated.
     */
    @Override
    public void onBackPressed() {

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
