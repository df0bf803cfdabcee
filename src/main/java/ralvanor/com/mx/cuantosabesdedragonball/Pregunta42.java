/*
 * Runs one timed multiple-choice question screen in which option 3 is the right answer. onCreate
 * builds a 31-second countdown that keeps the title showing the question number and the seconds
 * left, and it wires each of the four buttons to score its pick. Every answer path, whether a
 * button tap or the timeout button, first passes through responder(), which lets only one answer
 * through and stops the timer. The handler then bumps the shared 'preguntaactual' counter and
 * either 'bien' or 'mal' in the default SharedPreferences before opening Bien or Mal. Those
 * string-valued counters are the state this screen shares with the rest of the quiz.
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

public class Pregunta42 extends AppCompatActivity {
    /**
     * Counts 31 seconds in one-second ticks. responder() cancels it on the first accepted answer,
     * and onDestroy cancels it again, so no tick or timeout runs after the screen is left.
     */
    CountDownTimer temporizador;
    /**
     * Set by the first accepted answer. Once it is true, responder() rejects every later tap, so a
     * double tap cannot score twice or open two result screens.
     */
    boolean respondida = false;

    TextView t1,t2;

    /**
     * Answer key: the option whose flag is 1 is correct, here the third. Each button handler
     * compares only its own flag against 1, so setting two flags to 1 would make both options
     * count as right.
     */
    int  respuesta1=0, respuesta2=0, respuesta3=1, respuesta4=0;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta42);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // Runs for 31000 ms with a 1000 ms interval. Integer division truncates the time shown, so
        // 30999 ms left appears as 30, and the display counts down until onFinish.
        temporizador = new CountDownTimer(31000,1000){

            // This lookup runs when the timer object is built, which is after setContentView, so
            // it finds the same title view as t1.
            TextView titulop= findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished){

                //Obtenemos el número de pregunta en la que vamos y le agregamos uno (para mostrar cual pregunta se encuentra)
                String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int preguntanti=1;
                // With no stored count the title reads question 1. Otherwise it shows the count of
                // answered questions plus one, so a stored "4" shows question 5.
                if(preguntant!= "") {
                    preguntanti = Integer.parseInt(preguntant) + 1;
                }

                // Example: a count of "4" with 12500 ms left gives the question label, 5, a bar,
                // then the time label and 12.
                titulop.setText(getString(R.string.titulopregunta) +" "+preguntanti+" | "+ getString(R.string.tiempo) +": "+ millisUntilFinished / 1000);
            }
            // Runs only if no answer was accepted within the 31 seconds, because responder()
            // cancels the timer on the first answer.
            public void onFinish() {

                Button b1= findViewById(R.id.boton1);
                Button b2= findViewById(R.id.boton2);
                Button b3= findViewById(R.id.boton3);
                Button b4= findViewById(R.id.boton4);

                // Only the first button stays visible. It is recast as a timeout notice with the
                // miss icon, the fourth rounded background and white text.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);


                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                // Replaces the first button's answer listener, so after the timeout a tap on it
                // always counts as a miss, whatever the answer key says.
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v){
                        // The guard still applies here: it cancels the already finished timer and
                        // blocks repeat taps.
                        if (!responder()) return;

                        //Obtenemos el número de pregunta en la que vamos y lo aumentamos en 1
                        String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        // The count is advanced before the result screen opens, so the next
                        // question's title shows the next number.
                        if(preguntant == ""){
                            preguntant="0";
                        }
                        int preguntanti=Integer.parseInt(preguntant);
                        preguntanti=preguntanti+1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntanti+"").apply();

                        //Obtenemos el número de veces que has perdido
                        String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        if(mal == ""){
                            mal="0";
                        }

                        //Lo aumentamos en uno y lo volvemos a guardar en el SharedPreferences
                        int malnum=Integer.parseInt(mal);

                        malnum=malnum+1;

                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the screen opened next already reads the new miss
                        // count.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", malnum+"").apply();

                        // A timeout leads to the same Mal screen as a wrong pick.
                        Intent i= new Intent(getApplicationContext(),Mal.class);
                        startActivity(i);
                    }});
            }
        }.start();

        // These are the same four buttons that onFinish looks up again later. The listeners set
        // here handle a normal answer given before time runs out.
        Button b1= findViewById(R.id.boton1);
        Button b2= findViewById(R.id.boton2);
        Button b3= findViewById(R.id.boton3);
        Button b4= findViewById(R.id.boton4);

        // Each of the four handlers repeats one sequence: accept once through responder(), advance
        // the question count, then score by its own flag and open Bien or Mal.
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                if (!responder()) return;

                //Obtenemos el número de pregunta en la que vamos  y lo aumentamos en 1
                String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                // An unset key starts from 0, so the first answered question stores "1".
                if(preguntant == ""){
                    preguntant="0";
                }
                int preguntanti=Integer.parseInt(preguntant);
                preguntanti=preguntanti+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntanti+"").apply();

                //Si la respuesta1 es 1, quiere decir que la opción es correcta
                if(respuesta1==1) {
                    //Obtenemos el número de veces que has ganado y lo aumentamos en uno
                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if(bien == ""){
                        bien="0";
                    }
                    int bienum=Integer.parseInt(bien);
                    bienum=bienum+1;
                    //Guardamos el número en el SharedPreferences
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bienum+"").apply();

                    //Abrimos la activity para Respuesta Acertada
                    Intent i= new Intent(Pregunta42.this,Bien.class);
                    startActivity(i);
                }
                else{

                    //Obtenemos el número de veces que has perdido
                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if(mal == ""){
                        mal="0";
                    }
                    //Lo aumentamos en uno y lo volvemos a guardar en el SharedPreferences
                    int malnum=Integer.parseInt(mal);
                    malnum=malnum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", malnum+"").apply();
                    //Abrimos la activity Respuesta Incorrecta

                    Intent i= new Intent(Pregunta42.this,Mal.class);
                    startActivity(i);
                }
            }});

        // Same flow as the first button, scored against respuesta2. That flag is 0 here, so this
        // button always lands on Mal.
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                if (!responder()) return;

                String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if(preguntant == ""){
                    preguntant="0";
                }
                int preguntanti=Integer.parseInt(preguntant);
                preguntanti=preguntanti+1;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntanti+"").apply();

                if(respuesta2==1) {

                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if(bien == ""){
                        bien="0";
                    }
                    int bienum=Integer.parseInt(bien);
                    bienum=bienum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bienum+"").apply();

                    Intent i= new Intent(Pregunta42.this,Bien.class);
                    startActivity(i);
                }
                else{

                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if(mal == ""){
                        mal="0";
                    }
                    int malnum=Integer.parseInt(mal);
                    malnum=malnum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", malnum+"").apply();

                    Intent i= new Intent(Pregunta42.this,Mal.class);
                    startActivity(i);
                }
            }});

        // Option 3 holds the only flag set to 1, so this is the only handler that increments
        // 'bien' and opens Bien.
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                if (!responder()) return;

                String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if(preguntant == ""){
                    preguntant="0";
                }
                int preguntanti=Integer.parseInt(preguntant);
                preguntanti=preguntanti+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntanti+"").apply();

                if(respuesta3==1) {

                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if(bien == ""){
                        bien="0";
                    }
                    int bienum=Integer.parseInt(bien);
                    bienum=bienum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bienum+"").apply();

                    Intent i= new Intent(Pregunta42.this,Bien.class);
                    startActivity(i);
                }
                else{

                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if(mal == ""){
                        mal="0";
                    }
                    int malnum=Integer.parseInt(mal);
                    malnum=malnum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", malnum+"").apply();

                    Intent i= new Intent(Pregunta42.this,Mal.class);
                    startActivity(i);
                }
            }});

        // Under the current key option 4 is wrong, so this handler increments 'mal'.
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                if (!responder()) return;

                String preguntant= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if(preguntant == ""){
                    preguntant="0";
                }
                int preguntanti=Integer.parseInt(preguntant);
                preguntanti=preguntanti+1;

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntanti+"").apply();

                if(respuesta4==1) {

                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if(bien == ""){
                        bien="0";
                    }
                    int bienum=Integer.parseInt(bien);
                    bienum=bienum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", bienum+"").apply();

                    Intent i= new Intent(Pregunta42.this,Bien.class);
                    startActivity(i);
                }
                else{

                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if(mal == ""){
                        mal="0";
                    }
                    int malnum=Integer.parseInt(mal);
                    malnum=malnum+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", malnum+"").apply();

                    Intent i= new Intent(Pregunta42.this,Mal.class);
                    startActivity(i);
                }
            }});


        // Ad setup runs after the listeners are wired and uses the app ID kept in the string
        // resources.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views so the question content does not cover it.
        mAdView.bringToFront();

    }

    /**
     * Left empty so the back key does nothing. The player can leave the question only by answering
     * or by tapping the timeout button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Single gate for all five click paths, the four answers and the timeout button. The first
     * call marks the question answered, stops the countdown so onFinish cannot replace the buttons
     * afterwards, and returns true. Every later call returns false, and the handler exits before
     * touching any counter.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the activity is destroyed, so onTick and onFinish do not keep
        // running against a screen that is gone.
        temporizador.cancel();
        super.onDestroy();
    }
}
