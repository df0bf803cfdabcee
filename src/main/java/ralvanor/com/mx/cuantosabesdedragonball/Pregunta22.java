/*
 * Shows one four-option quiz question with a thirty-second countdown, scores the player's choice
 * in the default shared preferences and then opens either the Bien or the Mal screen. onCreate
 * builds and starts a CountDownTimer that rewrites the title every second and, when it runs out,
 * turns the first button into a timeout notice whose click scores a miss. Every answer click and
 * the timeout click first go through responder(), which lets at most one answer through per
 * activity and stops the timer. An accepted answer increments the stored "preguntaactual" counter
 * and then either "bien" or "mal", all kept as decimal strings.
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

public class Pregunta22 extends AppCompatActivity {

    /**
     * t1 and t2 get the lato2 typeface; t1 is the same title view that the timer later rewrites
     * through its own lookup.
     */
    TextView t1;
    TextView t2;

    /**
     * Answer key: each button's handler compares its own field to 1, so with these values only the
     * third button is scored as correct.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 1;
    int respuesta4 = 0;

    private AdView mAdView;

    /**
     * Built and started in onCreate, then cancelled by responder() as soon as an answer is
     * accepted and again by onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Flipped to true once by responder(); from then on every further click, such as a quick
     * second tap before the next screen appears, is ignored.
     */
    private boolean respondida = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta22);

        Typeface lato1 = Typeface.createFromAsset(getAssets(),  "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(),  "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t2.setTypeface(lato2);
        t1.setTypeface(lato2);


        // 31000 ms total in 1000 ms steps gives about thirty title updates; the extra second lets
        // the first tick show 30, since for example 30999 ms left divided by 1000 is 30.
        timer = new CountDownTimer(31000, 1000){
            // This field initializer runs when the anonymous timer is constructed, which is after
            // setContentView, so the lookup finds the title view.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished){
                int preguntaactual = 0;

                // The title shows the question being answered, which is the stored counter plus
                // one, or 1 when the key is unset; for example a stored "21" shows 22. Nothing is
                // written here, because the counter only advances once an answer is accepted.
                String aContar = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                if(aContar != ""){
                    // Integer.parseInt throws NumberFormatException if the stored text is not a
                    // decimal integer, and that would end the tick with an exception.
                    preguntaactual = 1+Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual",""));
                }else{
                    preguntaactual = 1;
                }

                // Whole seconds come from integer division, so 4999 ms remaining is shown as 4.
                titulop.setText(getString(R.string.titulopregunta)+" "+(preguntaactual)+" | "+ getString(R.string.tiempo)+": "+millisUntilFinished/1000);

            }

            // Reached only if no answer was accepted first, because responder() cancels the timer
            // and so suppresses this callback.
            public void onFinish(){
                Button btnUno = findViewById(R.id.boton1);
                Button btnDos = findViewById(R.id.boton2);
                Button btnTres = findViewById(R.id.boton3);
                Button btnCuatro = findViewById(R.id.boton4);
                // Hiding the other three buttons leaves the reworked first button as the one
                // choice on screen; invisible views receive no taps.
                btnDos.setVisibility(btnDos.INVISIBLE);
                btnTres.setVisibility(btnTres.INVISIBLE);
                btnCuatro.setVisibility(btnCuatro.INVISIBLE);

                btnUno.setText(getString(R.string.tiempo2));
                btnUno.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                btnUno.setBackgroundResource(R.drawable.redondeado4);
                btnUno.setTextColor(Color.parseColor("#ffffff"));

                // This replaces the answer listener that onCreate gave the first button. Because
                // onFinish fires long after onCreate, this listener is the one in force, so a late
                // tap is scored as a timeout rather than as answer 1.
                btnUno.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        // The guard still applies here even though the timer has finished; it
                        // stops repeated taps on the timeout button from scoring more than once.
                        if (!responder()) return;

                        int preguntaActual = 0;

                        String aContar = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        if(aContar != ""){
                            preguntaActual = 1+Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual",""));
                        }else{
                            preguntaActual = 1;
                        }
                        // The counter is saved before the miss is recorded, so the counter and
                        // "mal" are both advanced for this single accepted click.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+preguntaActual).apply();

                        String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int masMal = 0;
                        if(a != ""){
                            masMal = 1 + Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", ""));
                        }else{
                            masMal = 1;
                        }
                        // A timeout is always a miss: "mal" goes from unset to "1", or from "n" to
                        // "n+1".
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


        // Every answer button follows the same steps: the guard, then advancing the counter, then
        // comparing its respuesta field to 1 to choose between "bien" with Bien and "mal" with
        // Mal.
        btnUno.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Must run first; without it a double tap would increment the counters twice and
                // start two activities.
                if (!responder()) return;
                int preguntaActual = 0;

                String aContar = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");

                if(aContar != ""){
                    preguntaActual = 1+Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual",""));
                }else{
                    preguntaActual = 1;
                }
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaActual).apply();

                // respuesta1 is 0, so this button always takes the miss branch.
                if(respuesta1 == 1){

                    String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int masBien = 0;
                    if(b != ""){
                        masBien = 1+ Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", ""));
                    }else{
                        masBien = 1;
                    }
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in the process already see the new score.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+masBien).apply();

                    Intent intent = new Intent(Pregunta22.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta22.this, Mal.class);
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


                // respuesta2 is 0, so this button is also scored as a miss.
                if(respuesta2 == 1){

                    String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int masBien = 0;
                    if(b != ""){
                        masBien = 1+ Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", ""));
                    }else{
                        masBien = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+masBien).apply();

                    Intent intent = new Intent(Pregunta22.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta22.this, Mal.class);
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

                // respuesta3 is 1, which makes this the one button that increments "bien" and
                // opens Bien.
                if(respuesta3 == 1){

                    String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int masBien = 0;
                    if(b != ""){
                        masBien = 1+ Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", ""));
                    }else{
                        masBien = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+masBien).apply();

                    Intent intent = new Intent(Pregunta22.this, Bien.class);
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

                    Intent intent = new Intent(Pregunta22.this, Mal.class);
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

                // respuesta4 is 0, so this branch is never taken and the click is recorded under
                // "mal".
                if(respuesta4 == 1){

                    String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int masBien = 0;
                    if(b != ""){
                        masBien = 1+ Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", ""));
                    }else{
                        masBien = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+masBien).apply();

                    Intent intent = new Intent(Pregunta22.this, Bien.class);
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
                    Intent intent = new Intent(Pregunta22.this, Mal.class);
                    startActivity(intent);
                }

            }
        });


        // The app ID comes from a string resource; the banner is requested after the quiz wiring
        // is in place, and bringToFront keeps it drawn above its sibling views.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();

    }


    /**
     * Returns true only on the first call, and at that point it sets the flag and cancels the
     * countdown so onFinish cannot later swap the buttons. Every later call returns false, and
     * each caller returns at once. Click and timer callbacks all run on the main thread, so the
     * check and the set are never interleaved.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        timer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from rewriting the title, and stops onFinish from
        // changing buttons after the activity is torn down.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * super is not called, so the default back handling, which would close this screen, never
     * runs.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled while a question is shown.
    }
}
