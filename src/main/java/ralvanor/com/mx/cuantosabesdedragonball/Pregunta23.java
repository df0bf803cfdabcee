/*
 * Runs a single timed multiple-choice question in which the fourth button holds the right answer.
 * The result goes into the shared-preference counters "preguntaactual", "bien" and "mal", and the
 * activity then moves to Bien or Mal. A countdown started in onCreate shows the question number
 * and the seconds left. If it expires, only the first button stays visible, and clicking it
 * records a miss. responder() gates every click so that one answer at most is scored, and it also
 * stops the countdown; onDestroy stops it as well.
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

public class Pregunta23 extends AppCompatActivity {
    /**
     * Assigned and started inside onCreate before any listener can fire; both responder() and
     * onDestroy call cancel on it.
     */
    CountDownTimer temporizador;
    /**
     * Single-answer latch that only responder() reads and sets; it is never reset, so this
     * activity instance scores at most once.
     */
    boolean respondida = false;

    TextView t1;
    TextView t2;

    /**
     * Exactly one of these four fields is 1, and that marks the correct button; here it is
     * respuesta4, so only the fourth button scores "bien".
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 1;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta23);

        Typeface lato1 = Typeface.createFromAsset(getAssets(),  "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(),  "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t2.setTypeface(lato2);
        t1.setTypeface(lato2);


        // The total is 31 seconds with ticks every second, so the displayed countdown starts near
        // 30 and runs down toward 0; for example, 15500 ms left is shown as 15.
        temporizador = new CountDownTimer(31000, 1000){
            // Initialized as the anonymous timer is constructed, after setContentView has inflated
            // the layout, so texto1 already exists.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished){
                int preguntaactual = 0;

                // The title shows the number of the question still open, which is one more than
                // the stored count; with no stored value it shows 1.
                String aContar = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                if(aContar != ""){
                    // A stored value that is not an integer makes parseInt throw
                    // NumberFormatException inside the tick.
                    preguntaactual = 1+Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual",""));
                }else{
                    preguntaactual = 1;
                }
                // The seconds value uses integer division of the remaining milliseconds, so it is
                // truncated, never rounded up.
                titulop.setText(getString(R.string.titulopregunta)+" "+(preguntaactual)+" | "+ getString(R.string.tiempo)+": "+millisUntilFinished/1000);
            }

            // Fires only when time runs out without an accepted answer, since responder() cancels
            // the countdown first.
            public void onFinish(){
                Button btnUno = findViewById(R.id.boton1);
                Button btnDos = findViewById(R.id.boton2);
                Button btnTres = findViewById(R.id.boton3);
                Button btnCuatro = findViewById(R.id.boton4);
                // The three other choices are hidden so that the only button left is the timeout
                // notice built on the first button.
                btnDos.setVisibility(btnDos.INVISIBLE);
                btnTres.setVisibility(btnTres.INVISIBLE);
                btnCuatro.setVisibility(btnCuatro.INVISIBLE);

                btnUno.setText(getString(R.string.tiempo2));
                btnUno.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                btnUno.setBackgroundResource(R.drawable.redondeado4);
                btnUno.setTextColor(Color.parseColor("#ffffff"));

                // This overrides the listener set on the first button in onCreate. onFinish runs
                // about 31 seconds later, so any tap after expiry takes this miss path instead of
                // checking respuesta1.
                btnUno.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        // The guard keeps the timeout click to one scoring as well; repeated taps
                        // return here before touching any counter.
                        if (!responder()) return;
                        int preguntaActual = 0;

                        String aContar = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        if(aContar != ""){
                            preguntaActual = 1+Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual",""));
                        }else{
                            preguntaActual = 1;
                        }
                        // Advancing the question counter first keeps it in step with the score
                        // update below for this one accepted answer.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+preguntaActual).apply();

                        String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int masMal = 0;
                        if(a != ""){
                            masMal = 1 + Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", ""));
                        }else{
                            masMal = 1;
                        }
                        // A timed-out question always adds one to "mal": unset becomes "1", and
                        // "7" becomes "8".
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+masMal).apply();
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();

        Button btnUno = findViewById(R.id.boton1);
        Button btnDos = findViewById(R.id.boton2);
        Button btnTres = findViewById(R.id.boton3);
        Button btnCuatro = findViewById(R.id.boton4);


        // All four answer listeners share one shape: the guard, then the counter increment, then a
        // check of the button's respuesta field that picks the "bien" or "mal" key and the next
        // activity.
        btnUno.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Placed before any write, so a second tap cannot double-count or launch a second
                // result screen.
                if (!responder()) return;

                int preguntaActual = 0;

                String aContar = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                if(aContar != ""){
                    preguntaActual = 1+Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual",""));
                }else{
                    preguntaActual = 1;
                }
                // Stored back as a decimal string; for example, a stored "4" becomes "5".
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaActual).apply();

                // respuesta1 is 0 here, so a tap on the first button always lands in the miss
                // branch.
                if(respuesta1 == 1){

                    String b1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int masBien= 0;
                    if(b1 != ""){
                        masBien = 1+ Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", ""));
                    }else{
                        masBien = 1;
                    }
                    // apply() updates the in-memory preferences immediately and writes to disk in
                    // the background, so the next screen's reads already reflect the increment.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+masBien).apply();

                    Intent intent = new Intent(Pregunta23.this, Bien.class);
                    startActivity(intent);
                }else{

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int masMal = 0;
                    if(a != ""){
                        masMal = 1 + Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", ""));
                    }else{
                        masMal = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+masMal).apply();

                    Intent intent = new Intent(Pregunta23.this, Mal.class);
                    startActivity(intent);
                }

            }

        });

        btnDos.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (!responder()) return;

                int preguntaActual = 0;

                String aContar = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                if(aContar != ""){
                    preguntaActual = 1+Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual",""));
                }else{
                    preguntaActual = 1;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+preguntaActual).apply();


                // respuesta2 is 0, so this button counts as a miss.
                if(respuesta2 == 1){

                    String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int masBien = 0;
                    if(b != ""){
                        masBien = 1+ Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", ""));
                    }else{
                        masBien = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+masBien).apply();

                    Intent intent = new Intent(Pregunta23.this, Bien.class);
                    startActivity(intent);
                }else{

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int masMal = 0;
                    if(a != ""){
                        masMal = 1 + Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", ""));
                    }else{
                        masMal = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+masMal).apply();

                    Intent intent = new Intent(Pregunta23.this, Mal.class);
                    startActivity(intent);
                }

            }
        });

        btnTres.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (!responder()) return;

                int preguntaActual = 0;

                String aContar = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                if(aContar != ""){
                    preguntaActual = 1+Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual",""));
                }else{
                    preguntaActual = 1;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+preguntaActual).apply();

                // respuesta3 is 0, so this button counts as a miss.
                if(respuesta3 == 1){

                    String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int masBien = 0;
                    if(b != ""){
                        masBien = 1+ Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", ""));
                    }else{
                        masBien = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+masBien).apply();

                    Intent intent = new Intent(Pregunta23.this, Bien.class);
                    startActivity(intent);
                }else{

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int masMal = 0;
                    if(a != ""){
                        masMal = 1 + Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", ""));
                    }else{
                        masMal = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+masMal).apply();

                    Intent intent = new Intent(Pregunta23.this, Mal.class);
                    startActivity(intent);
                }

            }
        });

        btnCuatro.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (!responder()) return;

                int preguntaActual = 0;
                String aContar = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                if(aContar != ""){
                    preguntaActual = 1+Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual",""));
                }else{
                    preguntaActual = 1;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+preguntaActual).apply();

                // respuesta4 is 1, the only field set, so this is the path that increments "bien"
                // and opens Bien.
                if(respuesta4 == 1){

                    String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int masBien = 0;
                    if(b != ""){
                        masBien = 1+ Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", ""));
                    }else{
                        masBien = 1;
                    }
                    // The hit count goes from unset to "1", or from "n" to "n+1", just like "mal"
                    // on a wrong answer.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+masBien).apply();

                    Intent intent = new Intent(Pregunta23.this, Bien.class);
                    startActivity(intent);
                }else{

                    String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int masMal = 0;
                    if(a != ""){
                        masMal = 1 + Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", ""));
                    }else{
                        masMal = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+masMal).apply();

                    Intent intent = new Intent(Pregunta23.this, Mal.class);
                    startActivity(intent);
                }

            }
        });
        // The ad SDK is initialized with the app ID from resources, and then a banner request is
        // loaded into the layout's adView.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raising the banner keeps it on top of the overlapping sibling views in its parent.
        mAdView.bringToFront();

    }
    /**
     * Leaving out the super call keeps the default back handling from closing this question.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled while a question is shown.
    }

    /**
     * Lets only the first caller through. That caller sets the flag and cancels the countdown, so
     * onFinish cannot later rework the buttons. Every later call returns false, and the calling
     * listener returns without scoring.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops any remaining ticks or onFinish so they do not touch views of an activity that is
        // being destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
