/*
 * Shows one timed quiz question with four answer buttons and records the outcome in default shared
 * preferences before opening the Bien or Mal screen. A 31-second CountDownTimer updates the header
 * each second with the question number and the seconds left. If it runs out, the first button
 * becomes a timeout notice, and tapping it scores a wrong answer. Every answer path first passes
 * through responder(), which lets only the first answer through and stops the timer. It then
 * raises the stored "preguntaactual" counter and either "bien" or "mal". The respuestaN fields
 * mark which button is correct, and the back button is ignored.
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

public class Pregunta99 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy; keeping the reference is
     * what makes those cancels possible.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder() and never reset here, so later clicks on this activity instance are
     * ignored.
     */
    boolean respondida = false;

    TextView headerText;
    private AdView mAdView;
    /**
     * Flags for the four buttons: the one holding 1 is scored as correct (here button 3), and a 0
     * sends the player to Mal.
     */
    int respuesta1=0;
    int respuesta2=0;
    int respuesta3=1;
    int respuesta4=0;
    TextView bodyText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta99);

        //Convertidor de texto
        Typeface tfregular = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // The header and body both take the light face loaded here.
        Typeface tflight = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        headerText = findViewById(R.id.texto1);
        bodyText = findViewById(R.id.texto2);

        headerText.setTypeface(tflight);
        bodyText.setTypeface(tflight);


        // 31000 ms with 1000 ms ticks; onTick shows whole seconds by integer division, so 15400 ms
        // left displays 15.
        temporizador = new CountDownTimer(31000, 1000) {


            // Looked up when the timer object is built inside onCreate after setContentView, so it
            // refers to the same header view as headerText.
            TextView mTextField = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // preguntaactual holds how many questions have been answered, so the displayed
                // number is that plus one; with nothing stored it shows 1, and a stored "98" shows
                // 99.
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int pregunta1= 1;
                if(pregunta!="") {
                    pregunta1 = Integer.parseInt(pregunta) + 1;
                }
                mTextField.setText(getString(R.string.titulopregunta)+" "+pregunta1+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }

            // On timeout the other three buttons are hidden and button 1 is restyled as the
            // time-up message, so the only way on is tapping it, which counts as a wrong answer.
            public void onFinish() {
                final Button button1 = findViewById(R.id.boton1);
                Button button2 = findViewById(R.id.boton2);
                Button button3 = findViewById(R.id.boton3);
                Button button4 = findViewById(R.id.boton4);

                button2.setVisibility(View.INVISIBLE);
                button3.setVisibility(View.INVISIBLE);
                button4.setVisibility(View.INVISIBLE);

                button1.setText(getString(R.string.tiempo2));
                button1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                button1.setBackgroundResource(R.drawable.redondeado4);
                button1.setTextColor(Color.parseColor("#ffffff"));
                button1.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The timer has finished without responder() having run, so this first tap
                        // passes the guard; a second tap is rejected.
                        if (!responder()) return;
                        String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        // An empty value means no question has been counted yet, so it is treated
                        // as 0 before adding one.
                        if(pregunta==""){
                            pregunta="0";
                        }
                        int pregunta2 = Integer.parseInt(pregunta)+1;
                        // Stored back as a string, matching how every reader here parses it; apply
                        // writes asynchronously.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+pregunta2).apply();


                        // The wrong-answer tally is bumped the same way, e.g. a stored "2" becomes
                        // "3".
                        String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if(mal==""){
                            mal="0";
                        }
                        int mal2 = Integer.parseInt(mal)+1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+mal2).apply();


                        Intent theIntent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(theIntent);
                    }
                });
            }
        }.start();


        //Añadir Funcionalidad botones
        Button button1 = findViewById(R.id.boton1);
        Button button2 = findViewById(R.id.boton2);
        Button button3 = findViewById(R.id.boton3);
        Button button4 = findViewById(R.id.boton4);

        // Each of the four listeners follows the same sequence: pass the guard, advance
        // preguntaactual, then add to bien or mal depending on this button's respuesta flag and
        // open the matching screen.
        button1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Stops the countdown so onFinish cannot replace the buttons after an answer, and
                // blocks a double tap from being counted twice.
                if (!responder()) return;
                //Pregunta actual
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(pregunta==""){
                    pregunta="0";
                }
                int pregunta2 = Integer.parseInt(pregunta)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+pregunta2).apply();



                // With respuesta1 at 0, this button is scored as wrong.
                if (respuesta1==1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien==""){
                        bien="0";
                    }
                    // Correct-answer tally, kept as a string like the others; an empty value
                    // counts as 0.
                    int bien2 = Integer.parseInt(bien)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+bien2).apply();



                    Intent theIntent = new Intent(Pregunta99.this, Bien.class);
                    startActivity(theIntent);
                }
                else{
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal==""){
                        mal="0";
                    }
                    int mal2 = Integer.parseInt(mal)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+mal2).apply();


                    Intent theIntent = new Intent(Pregunta99.this, Mal.class);
                    startActivity(theIntent);
                }

            }
        });
        button2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(pregunta==""){
                    pregunta="0";
                }
                int pregunta2 = Integer.parseInt(pregunta)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+pregunta2).apply();
                // With respuesta2 at 0, a tap here goes to the mal branch.
                if (respuesta2==1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien==""){
                        bien="0";
                    }
                    int bien2 = Integer.parseInt(bien)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+bien2).apply();



                    Intent theIntent = new Intent(Pregunta99.this, Bien.class);
                    startActivity(theIntent);
                }
                else{
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal==""){
                        mal="0";
                    }
                    int mal2 = Integer.parseInt(mal)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+mal2).apply();



                    Intent theIntent = new Intent(Pregunta99.this, Mal.class);
                    startActivity(theIntent);
                }

            }
        });
        button3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(pregunta==""){
                    pregunta="0";
                }
                int pregunta2 = Integer.parseInt(pregunta)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+pregunta2).apply();
                // respuesta3 is 1, so this is the button scored as correct, and it sends the
                // player to Bien.
                if (respuesta3==1){

                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien==""){
                        bien="0";
                    }
                    int bien2 = Integer.parseInt(bien)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+bien2).apply();



                    Intent theIntent = new Intent(Pregunta99.this, Bien.class);
                    startActivity(theIntent);
                }
                else{
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal==""){
                        mal="0";
                    }
                    int mal2 = Integer.parseInt(mal)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+mal2).apply();


                    Intent theIntent = new Intent(Pregunta99.this, Mal.class);
                    startActivity(theIntent);
                }

            }
        });
        button4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(pregunta==""){
                    pregunta="0";
                }
                int pregunta2 = Integer.parseInt(pregunta)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+pregunta2).apply();
                // With respuesta4 at 0, a tap here is scored as wrong.
                if (respuesta4==1){
                    String bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien==""){
                        bien="0";
                    }
                    int bien2 = Integer.parseInt(bien)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+bien2).apply();


                    Intent theIntent = new Intent(Pregunta99.this, Bien.class);
                    startActivity(theIntent);
                }
                else{
                    String mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal==""){
                        mal="0";
                    }
                    int mal2 = Integer.parseInt(mal)+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+mal2).apply();



                    Intent theIntent = new Intent(Pregunta99.this, Mal.class);
                    startActivity(theIntent);
                }


            }
        });
        //Fin de funcionalidad botones

        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // bringToFront keeps the banner drawn over any quiz views it overlaps.
        mAdView.bringToFront();
    }



    /**
     * The empty override disables the back button, so the player cannot leave a question without
     * it being scored.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Returns true only on its first call per activity instance; it also cancels the timer so a
     * late onFinish cannot restyle the buttons while the next screen opens.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onTick and onFinish do not keep firing against the views of a
        // destroyed activity.
        temporizador.cancel();
        super.onDestroy();
    }
}
