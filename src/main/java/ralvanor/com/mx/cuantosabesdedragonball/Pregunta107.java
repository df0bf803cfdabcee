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

/**
 * One quiz question screen with a 30-second countdown and four answer buttons. Every answer, and
 * the timeout button, adds 1 to "preguntaactual". It then adds 1 to either "bien" or "mal" in the
 * default shared preferences and opens Bien or Mal.
 */
public class Pregunta107 extends AppCompatActivity {
    CountDownTimer temporizador;
    boolean respondida = false;

    //Variables Generales ↴
    private AdView mAdView;
    TextView t1,t2;
    /**
     * Only the value 1 sends a button to Bien. Any other value routes that button to Mal.
     */
    int respuesta1 = 1;//Si la respuesta es 1 entonces es correcta
    int respuesta2 = 0;//Si la respuesta es 1 entonces es correcta
    int respuesta3 = 0;//Si la respuesta es 1 entonces es correcta
    int respuesta4 = 0;//Si la respuesta es 1 entonces es correcta


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta107);

        //Se importa la tipografia
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // Only font2 is applied, to both text views.
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        //Se identifican los Textview
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        //Se aplican las fuentes
        t1.setTypeface(font2);
        t2.setTypeface(font2);

        //Muestra el numero de pregunta y el tiempo restante
        temporizador = new CountDownTimer(31000,1000) {
            // This field is set when the timer object is built, which is after setContentView, so
            // the lookup finds the title view. The timer runs 31000 ms with a tick about every
            // 1000 ms.
            TextView titulop = findViewById(R.id.texto1);
            // Each tick rereads the counter from preferences, so the title follows whatever value
            // is stored.
            public void onTick(long millisUntilFinished) {
                String valor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                // The counter holds questions already answered, so the shown number is one more. A
                // stored "4" shows 5, and a missing key shows 1. A stored value that is not a
                // decimal integer makes parseInt throw NumberFormatException.
                int valor1 = 1;
                if (valor != "") {
                    valor1 += Integer.parseInt(valor);
                }
                // Integer division drops the fraction, so 29999 ms left shows 29.
                titulop.setText(getString(R.string.titulopregunta) + " " + valor1 + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // On timeout boton1 becomes a notice. The player can leave only through it, and
            // leaving always counts as a wrong answer.
            public void onFinish() {
                //Si se te acabo el tiempo
                Button boton1 = findViewById(R.id.boton1);
                // The other three buttons are hidden with INVISIBLE, not GONE, so they keep their
                // layout space and boton1 does not move.
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                //Se oculta los botores de respuesta
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                //Se configura el boton que se muestra
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                //Se configura el accion del boton para ir hacía ventana mal
                boton1.setOnClickListener(new View.OnClickListener() {
                    // A view holds one click listener, so this replaces the answer listener set on
                    // boton1 later in onCreate.
                    @Override
                    public void onClick(View view) {
                        if (!responder()) return;

                        //Se añade 1 al valor de la ultima pregunta
                        String valor1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        // A missing key starts the counter at 0. Any stored value must be a
                        // decimal integer.
                        int valor2 = 0;
                        if (valor1 != "") {
                            valor2 = Integer.parseInt(valor1);
                        }
                        valor2+=1;
                        // apply() updates the in-memory preferences at once and writes to disk
                        // later, so the next screen already reads the new count.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+valor2).apply();

                        //---------------------------------------------------------->

                        //Se registra que respuesta es mal
                        String valor5 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        // Same read, add 1, write pattern as above, on the "mal" key.
                        int valor6 = 0;
                        if (valor5 != "") {
                            valor6 = Integer.parseInt(valor5);
                        }
                        valor6+=1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+valor6).apply();

                        //---------------------------------------------------------->

                        //Se abre la ventana mal
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        // The context here only names the package of Mal. The launch itself still
                        // goes through this activity.
                        startActivity(intent);
                    }
                });
            }
        }.start();

        //Se identifican los botones de respuesta
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        //Se controla si es correcta o incorrecta la respuesta número 1
        boton1.setOnClickListener(new View.OnClickListener() {
            // The question counter goes up before the right/wrong branch, so both outcomes advance
            // it exactly once.
            @Override
            public void onClick(View view) {
                if (!responder()) return;

                //Se añade 1 al valor de la ultima pregunta
                String valor1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                // A missing key counts as 0. A non-numeric stored value throws
                // NumberFormatException.
                int valor2 = 0;
                if (valor1 != "") {
                    valor2 = Integer.parseInt(valor1);
                }
                valor2+=1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+valor2).apply();

                //---------------------------------------------------------->

                //Se verifica si la respuesta número 1 es correcta
                if (respuesta1 == 1) { //BIEN

                    //Se registra que respuesta es bien
                    String valor3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    // Same read, add 1, write pattern, on the "bien" key.
                    int valor4 = 0;
                    if (valor3 != "") {
                        valor4 = Integer.parseInt(valor3);
                    }
                    valor4+=1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+valor4).apply();

                    //---------------------------------------------------------->

                    //Se abre la ventana bien
                    Intent intent = new Intent(Pregunta107.this, Bien.class);
                    startActivity(intent);
                } else {

                    //Se registra que respuesta es mal
                    String valor5 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    // Same pattern, on the "mal" key.
                    int valor6 = 0;
                    if (valor5 != "") {
                        valor6 = Integer.parseInt(valor5);
                    }
                    valor6+=1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+valor6).apply();

                    //---------------------------------------------------------->

                    //Se abre la ventana mal
                    Intent intent = new Intent(Pregunta107.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        //Se controla si es correcta o incorrecta la respuesta número 2
        boton2.setOnClickListener(new View.OnClickListener() {
            // Same steps as boton1, decided by respuesta2.
            @Override
            public void onClick(View view) {
                if (!responder()) return;

                //Se añade 1 al valor de la ultima pregunta
                String valor1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int valor2 = 0;
                if (valor1 != "") {
                    valor2 = Integer.parseInt(valor1);
                }
                valor2+=1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+valor2).apply();

                //---------------------------------------------------------->

                //Se verifica si la respuesta número 2 es correcta
                if (respuesta2 == 1) { //BIEN

                    //Se registra que respuesta es bien
                    String valor3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int valor4 = 0;
                    if (valor3 != "") {
                        valor4 = Integer.parseInt(valor3);
                    }
                    valor4+=1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+valor4).apply();

                    //---------------------------------------------------------->

                    //Se abre la ventana bien
                    Intent intent = new Intent(Pregunta107.this, Bien.class);
                    startActivity(intent);
                } else {

                    //Se registra que respuesta es mal
                    String valor5 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int valor6 = 0;
                    if (valor5 != "") {
                        valor6 = Integer.parseInt(valor5);
                    }
                    valor6+=1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+valor6).apply();

                    //---------------------------------------------------------->

                    //Se abre la ventana mal
                    Intent intent = new Intent(Pregunta107.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        //Se controla si es correcta o incorrecta la respuesta número 3
        boton3.setOnClickListener(new View.OnClickListener() {
            // Same steps as boton1, decided by respuesta3.
            @Override
            public void onClick(View view) {
                if (!responder()) return;

                //Se añade 1 al valor de la ultima pregunta
                String valor1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int valor2 = 0;
                if (valor1 != "") {
                    valor2 = Integer.parseInt(valor1);
                }
                valor2+=1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+valor2).apply();

                //---------------------------------------------------------->

                //Se verifica si la respuesta número 3 es correcta
                if (respuesta3 == 1) { //BIEN

                    //Se registra que respuesta es bien
                    String valor3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int valor4 = 0;
                    if (valor3 != "") {
                        valor4 = Integer.parseInt(valor3);
                    }
                    valor4+=1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+valor4).apply();

                    //---------------------------------------------------------->

                    //Se abre la ventana bien
                    Intent intent = new Intent(Pregunta107.this, Bien.class);
                    startActivity(intent);
                } else {

                    //Se registra que respuesta es mal
                    String valor5 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int valor6 = 0;
                    if (valor5 != "") {
                        valor6 = Integer.parseInt(valor5);
                    }
                    valor6+=1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+valor6).apply();

                    //---------------------------------------------------------->

                    //Se abre la ventana mal
                    Intent intent = new Intent(Pregunta107.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        //Se controla si es correcta o incorrecta la respuesta número 4
        boton4.setOnClickListener(new View.OnClickListener() {
            // Same steps as boton1, decided by respuesta4.
            @Override
            public void onClick(View view) {
                if (!responder()) return;

                //Se añade 1 al valor de la ultima pregunta
                String valor1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int valor2 = 0;
                if (valor1 != "") {
                    valor2 = Integer.parseInt(valor1);
                }
                valor2+=1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+valor2).apply();

                //---------------------------------------------------------->

                //Se verifica si la respuesta número 4 es correcta
                if (respuesta4 == 1) { //BIEN

                    //Se registra que respuesta es bien
                    String valor3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int valor4 = 0;
                    if (valor3 != "") {
                        valor4 = Integer.parseInt(valor3);
                    }
                    valor4+=1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+valor4).apply();

                    //---------------------------------------------------------->

                    //Se abre la ventana bien
                    Intent intent = new Intent(Pregunta107.this, Bien.class);
                    startActivity(intent);
                } else {

                    //Se registra que respuesta es mal
                    String valor5 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int valor6 = 0;
                    if (valor5 != "") {
                        valor6 = Integer.parseInt(valor5);
                    }
                    valor6+=1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+valor6).apply();

                    //---------------------------------------------------------->

                    //Se abre la ventana mal
                    Intent intent = new Intent(Pregunta107.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        //Se inicializa los admob
        MobileAds.initialize(this, getString(R.string.appID));
        // The banner is loaded last, after all listeners are attached. It is driven by the app ID
        // string resource.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // This raises the banner above sibling views that overlap it in the layout.
        mAdView.bringToFront();
    }

    /**
     * Back is swallowed, so the screen can only be left by answering or through the timeout
     * button. Both paths update the counters.
     */
    @Override
        public void onBackPressed() {
            //doNothing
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
