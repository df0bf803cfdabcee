/*
 * Runs one timed quiz question with four answer buttons and a 31-second countdown. Each tick reads
 * the "preguntaactual" preference and rewrites the title with the question number and the seconds
 * left. Every answer path first calls responder(), which lets only the first answer through and
 * stops the timer. It then raises "preguntaactual" by one, raises "bien" or "mal" according to the
 * matching respuesta field, and starts Bien or Mal. If the countdown ends first, onFinish hides
 * buttons 2 to 4 and turns button 1 into a timeout button that counts as wrong.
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

public class Pregunta95 extends AppCompatActivity {
    CountDownTimer temporizador;
    /**
     * Set to true by responder() on the first accepted tap; after that, every other answer tap and
     * the timeout tap are ignored, so one screen cannot add to the counters twice.
     */
    boolean respondida = false;
/**
 * The button whose respuesta field equals 1 is scored toward "bien", and every other button toward
 * "mal"; here only button 1 is correct, so moving the right answer means moving the 1 to another
 * field.
 */
int respuesta1=1;
int respuesta2=0;
int respuesta3=0;
int respuesta4=0;
TextView t1,t2;

    /**
     * Banner view that is filled at the end of onCreate, after all listeners are in place.
     */
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta95);

        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // Only the lato2 face is used; it is applied to both text views, and texto1 is also the
        // title that the timer rewrites every second.
        Typeface Opciones= Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);
        t1.setTypeface(Opciones);
        t2.setTypeface(Opciones);
        // Counts down 31000 ms, calling onTick about once per second and onFinish when the time
        // runs out; it is kept in a field so responder() and onDestroy can cancel it.
        temporizador = new CountDownTimer(31000, 1000) {
            // Resolved once, when the timer object is built right after setContentView, so it
            // points at the same texto1 view as t1.
            TextView tituloPregunta = findViewById(R.id.texto1);
            // define a 'CountDownTimer' object and its parameters
            public void onTick(long miliSegundos) {
                // The stored value is how many questions have been answered, so the one on screen
                // is that number plus one; it is read again on every tick.
                String  numeropasado= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int r=0;
                // With nothing saved the title shows question 1; with "4" saved it shows 5. A
                // saved value that is not a number would make parseInt throw here.
                if (numeropasado!="") {
                    r=Integer.parseInt(numeropasado);
                    r++;
                }else{
                    //sumar uno no hay pregunta
                    r=1;
                }
                // The remaining time is cut down by integer division, so 30500 ms left shows as
                // 30.
                tituloPregunta.setText(getString(R.string.titulopregunta)+" "+r+" | "+getString(R.string.tiempo)+": "+miliSegundos/1000);
            }
            // Runs only if no answer came first, because responder() cancels the timer on the
            // first accepted answer.
            public void onFinish() {
                final Button bt1=findViewById(R.id.boton1);
                Button bt2=findViewById(R.id.boton2);
                Button bt3=findViewById(R.id.boton3);
                Button bt4=findViewById(R.id.boton4);
                // With only button 1 left visible, the timeout path is the only one the player can
                // take.
                bt2.setVisibility(View.INVISIBLE);
                bt3.setVisibility(View.INVISIBLE);
                bt4.setVisibility(View.INVISIBLE);
                // Restyles button 1 as a timeout notice, and the listener set below replaces its
                // answer listener, so a tap after time is up is never scored as correct even
                // though respuesta1 is 1.
                bt1.setText(getString(R.string.tiempo2));
                bt1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                bt1.setBackgroundResource(R.drawable.redondeado4);
                bt1.setTextColor(Color.parseColor("#ffffff"));
                bt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same guard as the answer buttons: if an answer was already accepted,
                        // this tap does nothing.
                        if (!responder()) return;
                        //Cargar pregunta actual para acualizar
                        String  numeropasado=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if (numeropasado=="") {//sumar una pregunta mas
                            numeropasado="0";
                        }
                        // An empty preference is treated as "0", so the first finished question
                        // stores "1"; the number is written back as a string.
                        int numeropasado2=Integer.parseInt(numeropasado)+1;
                        //guardar pregunta actual
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropasado2).apply();

                        //cargar preguntas malas
                        String  malas=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if (malas=="") {//sumar una pregunta mal
                            malas="0";
                        }
                        // A timeout always adds one to "mal" and leaves "bien" alone; a stored "2"
                        // becomes "3".
                        int malas2=Integer.parseInt(malas)+1;
                        //guardar preguntas malas
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+malas2).apply();

                        // Both counters are written with apply() before Mal starts; apply()
                        // updates the in-memory preferences at once, so the next screen reads the
                        // new values.
                        Intent irPregunta=new Intent(getApplicationContext(),Mal.class);
                        startActivity(irPregunta);
                    }
                });
            } // end onFinish
        }.start();

        // These are the answer listeners; onFinish later looks up the same buttons again and
        // overwrites only button 1's listener.
        Button bt1=findViewById(R.id.boton1);
        Button bt2=findViewById(R.id.boton2);
        Button bt3=findViewById(R.id.boton3);
        Button bt4=findViewById(R.id.boton4);
        // The four listeners repeat the same steps and differ only in which respuesta field they
        // check: guard, advance "preguntaactual", then add to "bien" or "mal" and open the
        // matching screen.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must come first. It blocks a second answer and cancels the timer, so onFinish
                // cannot restyle the buttons after the player has answered.
                if (!responder()) return;
                //Cargar pregunta actual para acualizar
                String  numeropasado=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (numeropasado=="") {//sumar una pregunta mas
                    numeropasado="0";
                }
                // The question counter goes up whether the answer is right or wrong, so it counts
                // answered questions; with "0" saved this stores "1".
                int numeropasado2=Integer.parseInt(numeropasado)+1;
                //guardar pregunta actual
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropasado2).apply();


                // respuesta1 is 1 on this screen, so this branch always goes to Bien.
                if (respuesta1==1) {
                    //cargar preguntas buenas
                    String buenas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (buenas == "") {//sumar una pregunta bien
                        buenas = "0";
                    }
                    int buenas2 = Integer.parseInt(buenas) + 1;
                    //guardar preguntas buenas
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + buenas2).apply();

                    // The result screen is started on top of this one; nothing here finishes this
                    // activity.
                    Intent irPregunta=new Intent(Pregunta95.this,Bien.class);
                    startActivity(irPregunta);
                }else{
                    //cuantas llevas?
                    //cargar preguntas malas
                    String malas= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malas=="") {//sumar una pregunta mal
                        malas="0";
                    }
                    // Wrong-answer count: the empty default becomes "0", so the first miss stores
                    // "1".
                    int malas2=Integer.parseInt(malas)+1;
                    //guardar preguntas malas
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+malas2).apply();
                    Intent irPregunta=new Intent(Pregunta95.this,Mal.class);
                    startActivity(irPregunta);
                }
            }
        });bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // respondida is shared by every button, so a quick second tap on a different
                // button stops here.
                if (!responder()) return;
                //Cargar pregunta actual para acualizar
                String  numeropasado=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (numeropasado=="") {//sumar una pregunta mas
                    numeropasado="0";
                }
                int numeropasado2=Integer.parseInt(numeropasado)+1;
                //guardar pregunta actual
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropasado2).apply();
                // respuesta2 is 0 here, so a tap on button 2 always goes to Mal.
                if (respuesta2==1) {
                    //cargar preguntas buenas
                    String buenas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (buenas == "") {//sumar una pregunta bien
                        buenas = "0";
                    }
                    int buenas2 = Integer.parseInt(buenas) + 1;
                    //guardar preguntas buenas
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + buenas2).apply();

                    Intent irPregunta=new Intent(Pregunta95.this,Bien.class);
                    startActivity(irPregunta);
                }else{
                    //cuantas llevas?
                    //cargar preguntas malas
                    String malas= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malas=="") {//sumar una pregunta mal
                        malas="0";
                    }
                    int malas2=Integer.parseInt(malas)+1;
                    //guardar preguntas malas
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+malas2).apply();
                    Intent irPregunta=new Intent(Pregunta95.this,Mal.class);
                    startActivity(irPregunta);
                }
            }
        });bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //Cargar pregunta actual para acualizar
                String  numeropasado=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (numeropasado=="") {//sumar una pregunta mas
                    numeropasado="0";
                }
                int numeropasado2=Integer.parseInt(numeropasado)+1;
                //guardar pregunta actual
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropasado2).apply();


                // respuesta3 is 0 here, so button 3 is scored as wrong.
                if (respuesta3==1) {
                    //cargar preguntas buenas
                    String buenas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (buenas == "") {//sumar una pregunta bien
                        buenas = "0";
                    }
                    int buenas2 = Integer.parseInt(buenas) + 1;
                    //guardar preguntas buenas
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + buenas2).apply();

                    Intent irPregunta=new Intent(Pregunta95.this,Bien.class);
                    startActivity(irPregunta);
                }else{
                    //cuantas llevas?
                    //cargar preguntas malas
                    String malas= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malas=="") {//sumar una pregunta mal
                        malas="0";
                    }
                    int malas2=Integer.parseInt(malas)+1;
                    //guardar preguntas malas
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+malas2).apply();
                    Intent irPregunta=new Intent(Pregunta95.this,Mal.class);
                    startActivity(irPregunta);
                }
            }
        });bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //Cargar pregunta actual para acualizar
                String  numeropasado=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (numeropasado=="") {//sumar una pregunta mas
                    numeropasado="0";
                }
                int numeropasado2=Integer.parseInt(numeropasado)+1;
                //guardar pregunta actual
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+numeropasado2).apply();


                // respuesta4 is 0 here, so button 4 is scored as wrong.
                if (respuesta4==1) {
                    //cargar preguntas buenas
                    String buenas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (buenas == "") {//sumar una pregunta bien
                        buenas = "0";
                    }
                    int buenas2 = Integer.parseInt(buenas) + 1;
                    //guardar preguntas buenas
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + buenas2).apply();

                    Intent irPregunta=new Intent(Pregunta95.this,Bien.class);
                    startActivity(irPregunta);
                }else{
                    //cuantas llevas?
                    //cargar preguntas malas
                    String malas= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malas=="") {//sumar una pregunta mal
                        malas="0";
                    }
                    int malas2=Integer.parseInt(malas)+1;
                    //guardar preguntas malas
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+malas2).apply();
                    Intent irPregunta=new Intent(Pregunta95.this,Mal.class);
                    startActivity(irPregunta);
                }
            }
        });

        // The ads library is started with the app ID string resource, then a default request is
        // loaded into the adView banner.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views so the question layout cannot cover it.
        mAdView.bringToFront();

    }
    /**
     * Left empty without calling super, so the back key does nothing and the player cannot leave
     * the question while the timer runs.
     */
    @Override
    public void onBackPressed()
    {
        // back navigation is disabled while answering
    }

    /**
     * Returns true only on the first call for this screen; it sets respondida and cancels the
     * countdown, so later ticks and onFinish do not run.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancelling here keeps pending onTick or onFinish callbacks from running against this
     * activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
