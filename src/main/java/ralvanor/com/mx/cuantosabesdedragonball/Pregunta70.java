/*
 * Shows one timed multiple-choice question in which the fourth button is the right answer, then
 * hands off to the Bien or Mal screen. A 31-second CountDownTimer repaints the title every second
 * with the question number and the seconds left. If time runs out, onFinish hides buttons two to
 * four and turns the first into a timeout button that scores a miss. Every answer path first calls
 * responder(), which admits only the first answer and cancels the timer, then raises the
 * "preguntaactual" counter and either "bien" or "mal" in the default SharedPreferences, all kept
 * as decimal strings. A banner ad is requested after the listeners are wired.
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

public class Pregunta70 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and by onDestroy(), so no tick or finish
     * callback fires after an answer is taken or once the activity is destroyed.
     */
    CountDownTimer temporizador;
    /**
     * Set by the first answer and never cleared in this class, so any later tap, on another option
     * or on the timeout button, makes its listener return early instead of counting twice.
     */
    boolean respondida = false;
    TextView t1, t2;
    /**
     * Answer key where 1 marks the correct option: only respuesta4 is 1 here, so boton4 leads to
     * Bien and boton1 to boton3 lead to Mal.
     */
    int respuesta1 = 0, respuesta2 = 0, respuesta3 = 0, respuesta4 = 1;
    /**
     * Leaving the body empty, with no super call, makes the back key do nothing while the question
     * is shown.
     */
    @Override
    public void onBackPressed() {
    }
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta70);

        Typeface lato1 = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        // Both text views use the lato2 face; texto1 doubles as the title line that the timer
        // rewrites on each tick.
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        //INICIA EL TEMPORIZADOR
        temporizador = new CountDownTimer(31000, 1000) {
            // Resolved once when the anonymous timer is created, which is after setContentView,
            // and reused by every tick; it is the same view as t1.
            TextView titulop = findViewById(R.id.texto1);

            @Override
            public void onTick(long millisUntilFinished) {
                // The stored counter is the number of questions already answered, so the title
                // shows one more: a stored "69" displays question 70, and a missing key (default
                // "") displays 1.
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropregunta;
                if(pregunta !=""){
                    numeropregunta = 1 + Integer.parseInt(pregunta);
                }else{
                    numeropregunta = 1;
                }
                // The seconds come from integer division of millisUntilFinished by 1000, so 30999
                // ms left shows 30 and 1999 ms shows 1.
                titulop.setText(getString(R.string.titulopregunta) +" "+ numeropregunta + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);

            }
            @Override
            public void onFinish() {


                // Reached only when no answer cancelled the timer first, since responder() calls
                // cancel().
                Button uno = findViewById(R.id.boton1);
                Button dos = findViewById(R.id.boton2);
                Button tres = findViewById(R.id.boton3);
                Button cuatro = findViewById(R.id.boton4);


                // With the other three hidden, the first button is the only control left on screen
                // after the timeout.
                dos.setVisibility(View.INVISIBLE);
                tres.setVisibility(View.INVISIBLE);
                cuatro.setVisibility(View.INVISIBLE);


                // The first button is restyled as a timeout notice and gets a new listener that
                // replaces the one from onCreate, so tapping it always scores a miss regardless of
                // respuesta1.
                uno.setText(getString(R.string.tiempo2));
                uno.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                uno.setBackgroundResource(R.drawable.redondeado4);
                uno.setTextColor(Color.parseColor("#ffffff"));
                uno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Still routed through responder(), so this tap cannot add a second count
                        // on top of an answer already recorded.
                        if (!responder()) return;
                        // Same increment the answer buttons use: a missing key is read as 0, so
                        // the first question stores "1" and a stored "69" becomes "70".
                        String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int numeropregunta;
                        if(pregunta ==""){
                            pregunta = "0";
                        }
                        numeropregunta = Integer.parseInt(pregunta) + 1;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the screen opened next already reads the new value.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("preguntaactual", numeropregunta+"")
                                .apply();


                        // Running out of time counts as a wrong answer: "mal" rises by one, for
                        // example from "4" to "5", and "bien" is left alone.
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int numeromal;
                        if(mal ==""){
                            mal = "0";
                        }
                        numeromal = Integer.parseInt(mal) + 1;

                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("mal", numeromal+"")
                                .apply();

                        //para que nos mande al activity de mal por si se acaba el tiempo.
                        final Intent activityintent = new Intent(getApplicationContext(), Mal.class);
                        // Mal is started on top of this activity, which is not finished here;
                        // while this instance lives respondida stays true, so coming back to it
                        // cannot score again.
                        startActivity(activityintent);




                    }
                });




            }
        }.start();
        //FIN DEL TEMPORIZADOR







        //INICIA LOS BOTONES DE RESPUESTA.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // All four listeners share one order: claim the answer through responder(), raise
        // "preguntaactual", then raise "bien" or "mal" according to the button's respuesta flag
        // and open the matching screen.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Claiming the answer first stops the timer before any preference is written, so
                // onFinish cannot restyle the buttons afterwards and a second tap stops here.
                if (!responder()) return;
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropregunta;
                if(pregunta ==""){
                    pregunta = "0";
                }
                // The question counter goes up for right and wrong answers alike, so it counts
                // every answered question, misses included.
                numeropregunta = Integer.parseInt(pregunta) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", numeropregunta+"")
                        .apply();
                // respuesta1 is 0 in this class, so a tap on boton1 always takes the else branch
                // to Mal.
                if(respuesta1 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobien;
                    if(bien ==""){
                        bien = "0";
                    }
                    numerobien = Integer.parseInt(bien) + 1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", numerobien+"")
                            .apply();

                    final Intent activityintent = new Intent(Pregunta70.this, Bien.class);
                    startActivity(activityintent);
                }else{
                    // The wrong-answer branch mirrors the timeout path: one more on "mal", with a
                    // missing key read as 0, then the Mal screen.
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numeromal;
                    if(mal ==""){
                        mal = "0";
                    }
                    numeromal = Integer.parseInt(mal) + 1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", numeromal+"")
                            .apply();

                    //para que nos mande a la activity de mal.


                    final Intent activityintent = new Intent(Pregunta70.this, Mal.class);
                    startActivity(activityintent);
                }
            }
        });

        // boton2 carries respuesta2 = 0, so after the shared counter step it ends in the Mal
        // branch.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!responder()) return;
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropregunta;
                if(pregunta ==""){
                    pregunta = "0";
                }
                numeropregunta = Integer.parseInt(pregunta) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", numeropregunta+"")
                        .apply();
                // Not taken in this class; the else branch adds one to "mal" and opens Mal.
                if(respuesta2 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobien;
                    if(bien ==""){
                        bien = "0";
                    }
                    numerobien = Integer.parseInt(bien) + 1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", numerobien+"")
                            .apply();
                    final Intent activityintent = new Intent(Pregunta70.this, Bien.class);
                    startActivity(activityintent);
                }else{
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numeromal;
                    if(mal ==""){
                        mal = "0";
                    }
                    numeromal = Integer.parseInt(mal) + 1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", numeromal+"")
                            .apply();

                    //para que nos mande a la activity de mal.


                    final Intent activityintent = new Intent(Pregunta70.this, Mal.class);
                    startActivity(activityintent);
                }

            }
        });


        // boton3 carries respuesta3 = 0 and likewise ends in Mal after raising the question
        // counter.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!responder()) return;
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropregunta;
                if(pregunta ==""){
                    pregunta = "0";
                }
                numeropregunta = Integer.parseInt(pregunta) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", numeropregunta+"")
                        .apply();
                if(respuesta3 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobien;
                    if(bien ==""){
                        bien = "0";
                    }
                    numerobien = Integer.parseInt(bien) + 1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", numerobien+"")
                            .apply();


                    final Intent activityintent = new Intent(Pregunta70.this, Bien.class);
                    startActivity(activityintent);
                }else{
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numeromal;
                    if(mal ==""){
                        mal = "0";
                    }
                    numeromal = Integer.parseInt(mal) + 1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", numeromal+"")
                            .apply();

                    //para que nos mande a la activity de mal.


                    final Intent activityintent = new Intent(Pregunta70.this, Mal.class);
                    startActivity(activityintent);
                }

            }
        });
        // boton4 is the correct option here because respuesta4 is 1.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!responder()) return;
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int numeropregunta;
                if(pregunta ==""){
                    pregunta = "0";
                }
                numeropregunta = Integer.parseInt(pregunta) + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putString("preguntaactual", numeropregunta+"")
                        .apply();
                // Taken for boton4: "bien" rises by one, so a first correct answer stores "1", and
                // Bien is opened.
                if(respuesta4 == 1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int numerobien;
                    if(bien ==""){
                        bien = "0";
                    }
                    numerobien = Integer.parseInt(bien) + 1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("bien", numerobien+"")
                            .apply();

                    final Intent activityintent = new Intent(Pregunta70.this, Bien.class);
                    startActivity(activityintent);
                }else{
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int numeromal;
                    if(mal ==""){
                        mal = "0";
                    }
                    numeromal = Integer.parseInt(mal) + 1;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("mal", numeromal+"")
                            .apply();

                    //para que nos mande a la activity de mal.


                    final Intent activityintent = new Intent(Pregunta70.this, Mal.class);
                    startActivity(activityintent);
                }

            }
        });
        //FIN DE LOS BOTONES DE RESPUESTA



        //INICIA EL ADMOB

        MobileAds.initialize(this, getString(R.string.appID));

        // loadAd fetches the banner in the background; bringToFront then lifts the ad view above
        // siblings that overlap it in the layout.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
        //FIN DEL ADMOB


    }



    /**
     * Single gate for all answer paths: the first call sets respondida, cancels the timer and
     * returns true; every later call returns false and changes nothing, so the caller skips its
     * scoring.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from writing to the title of a destroyed activity;
        // calling cancel() again after responder() has already done so has no further effect.
        temporizador.cancel();
        super.onDestroy();
    }
}
