/*
 * Shows one timed quiz question whose correct answer is button 3, with a 31-second countdown in
 * the title and a banner ad at the bottom of the setup. All four answer handlers and the timeout
 * button first call responder(), which accepts only one answer and cancels the countdown. An
 * accepted answer raises the stored "preguntaactual" count, adds one to "bien" or "mal" depending
 * on the tapped button's respuesta flag, and opens Bien or Mal. When time runs out, buttons 2 to 4
 * are hidden and button 1 becomes a button that records a wrong answer.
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

public class Pregunta11 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy(); it is created before the button listeners
     * are set, so responder() can always cancel it.
     */
    CountDownTimer temporizador;
    /**
     * Starts false and is set only in responder(); after that, every handler returns early, so no
     * counter is raised twice for this screen.
     */
    boolean respondida = false;


    private AdView mAdView;
    TextView t1;
    TextView t2;

    /**
     * Only respuesta3 is 1, so button 3 is the right answer here and buttons 1, 2 and 4 go to Mal.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 1;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout first is required because every findViewById below, including the
        // timer's own field, reads from it.
        setContentView(R.layout.pregunta11);

        // Cargar las fuentes
        Typeface lato1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        // Poner las fuentes
        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);

        t1.setTypeface(lato2);
        t2.setTypeface(lato2);


        //cuenta regresiva
        temporizador = new CountDownTimer(31000, 1000) {

            // The timer lasts 31000 ms and ticks roughly once a second, ending in onFinish unless
            // it is cancelled by an answer or by onDestroy(). This lookup is a field of the
            // anonymous timer and runs when the timer is built, after the layout exists.
            TextView titulop=findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                // The displayed question number is one more than the stored count: a missing key
                // leaves x at 1, and a stored "10" shows 11.
                String n= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int x=1;
                if(n!=""){
                    x=1+Integer.parseInt(n);
                }

                // millisUntilFinished / 1000 truncates, so 15800 ms left is shown as 15.
                titulop.setText(getString(R.string.titulopregunta)+" "+x+" | "+ getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Runs only if the timer was never cancelled, which means no answer button was tapped
            // during the 31 seconds.
            public void onFinish() {
                Button b1=findViewById(R.id.boton1);
                Button b2=findViewById(R.id.boton2);
                Button b3=findViewById(R.id.boton3);
                Button b4=findViewById(R.id.boton4);

                //desaparecer los otros botones
                b2.setVisibility(View.INVISIBLE);
                // INVISIBLE rather than GONE keeps their space, so button 1 stays where it was.
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);


                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));


                // Overrides the listener attached to button 1 in onCreate; after a timeout,
                // tapping it no longer checks respuesta1 and always counts as wrong.
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Keeps repeated taps on the timeout button from scoring more than once.
                        if (!responder()) return;

                        String n= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        int x=0;
                        if(n!=""){
                            x=Integer.parseInt(n);
                        }
                        // The counter is stored as a string: read, parsed with 0 for a missing
                        // key, increased by one and written back, so "0" becomes "1".
                        x=x+1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+x).apply();



                        //incrementar "mal"
                        String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int intmal=0;
                        if(mal!=""){
                            intmal=Integer.parseInt(mal);
                        }
                        intmal=intmal+1;
                        // Written with apply(), which changes the in-memory value immediately and
                        // saves to disk in the background.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+intmal).apply();


                        //enviar al layout
                        Intent i=new Intent(getApplicationContext(),Mal.class);
                        startActivity(i);
                    }
                });



            }
        }.start();




        final Button b1=findViewById(R.id.boton1);
        final Button b2=findViewById(R.id.boton2);
        final Button b3=findViewById(R.id.boton3);
        final Button b4=findViewById(R.id.boton4);
        // Button 1 is scored against respuesta1, which is 0 in this question, so an accepted tap
        // here always raises "mal" and opens Mal.
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                // The question counter moves forward before the result is decided, so both right
                // and wrong answers advance it by one.
                String n= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int x=0;
                if(n!=""){
                    x=Integer.parseInt(n);
                }
                x=x+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+x).apply();



                // Right and wrong are chosen together with their counter and screen: a flag of 1
                // raises "bien" and opens Bien, otherwise "mal" is raised and Mal opens.
                if(respuesta1==1){

                    //incrementar "bien"
                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int intbien=0;
                    if(bien!=""){
                        intbien=Integer.parseInt(bien);
                    }
                    intbien=intbien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+intbien).apply();




                        //enviar al layout
                        Intent i=new Intent(Pregunta11.this,Bien.class);
                        startActivity(i);


                }else{

                    //incrementar "mal"
                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int intmal=0;
                    if(mal!=""){
                        intmal=Integer.parseInt(mal);
                    }
                    intmal=intmal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+intmal).apply();




                    //enviar al layout
                    Intent i=new Intent(Pregunta11.this,Mal.class);
                    startActivity(i);


                }
            }
        });

        // Same handler shape as button 1 but tested against respuesta2, which is 0, so this button
        // leads to Mal.
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String n= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int x=0;
                if(n!=""){
                    x=Integer.parseInt(n);
                }
                x=x+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+x).apply();




                if(respuesta2==1){

                    //incrementar "bien"
                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int intbien=0;
                    if(bien!=""){
                        intbien=Integer.parseInt(bien);
                    }
                    intbien=intbien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+intbien).apply();




                        //enviar al layout
                        Intent i=new Intent(Pregunta11.this,Bien.class);
                        startActivity(i);


                }else{


                    //incrementar "mal"
                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int intmal=0;
                    if(mal!=""){
                        intmal=Integer.parseInt(mal);
                    }
                    intmal=intmal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+intmal).apply();


                    Intent i=new Intent(Pregunta11.this,Mal.class);
                    startActivity(i);


                }
            }
        });
        // Button 3 checks respuesta3, the only flag set to 1, so this is the one handler that
        // raises "bien" and opens Bien.
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String n= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int x=0;
                if(n!=""){
                    x=Integer.parseInt(n);
                }
                x=x+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+x).apply();




                if(respuesta3==1){

                    //incrementar "bien"
                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int intbien=0;
                    if(bien!=""){
                        intbien=Integer.parseInt(bien);
                    }
                    intbien=intbien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+intbien).apply();




                    //enviar al layout
                    Intent i=new Intent(Pregunta11.this,Bien.class);
                    startActivity(i);


                }else{



                    //incrementar "mal"
                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int intmal=0;
                    if(mal!=""){
                        intmal=Integer.parseInt(mal);
                    }
                    intmal=intmal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+intmal).apply();


                    //enviar al layout
                    Intent i=new Intent(Pregunta11.this,Mal.class);
                    startActivity(i);


                }
            }
        });
        // Tested against respuesta4, which is 0 here, so an accepted tap raises "mal".
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                String n= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int x=0;
                if(n!=""){
                    x=Integer.parseInt(n);
                }
                x=x+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+x).apply();




                if(respuesta4==1){

                    //incrementar "bien"
                    String bien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int intbien=0;
                    if(bien!=""){
                        intbien=Integer.parseInt(bien);
                    }
                    intbien=intbien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+intbien).apply();




                    //enviar al layout
                    Intent i=new Intent(Pregunta11.this,Bien.class);
                    startActivity(i);


                }else{




                    //incrementar "mal"
                    String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int intmal=0;
                    if(mal!=""){
                        intmal=Integer.parseInt(mal);
                    }
                    intmal=intmal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+intmal).apply();


                    //enviar al layout
                    Intent i=new Intent(Pregunta11.this,Mal.class);
                    startActivity(i);


                }
            }
        });


        //Ahora si, el banner
        MobileAds.initialize(this, getString(R.string.appID));
        // The banner view is looked up after the SDK is initialized with the app ID resource, and
        // the ad request is built and loaded in that order.
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Brings the banner to the top of the drawing order so sibling views cannot hide it.
        mAdView.bringToFront();

    }
    /**
     * Doing nothing on back keeps the player on the question until an answer or the timeout button
     * moves them on.
     */
    public void  onBackPressed(){

    }

    /**
     * Every answer path funnels through here: the first call marks the question answered and stops
     * the countdown before onFinish can run, and any later call returns false so the caller exits.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps onTick from writing to the title after the activity is
        // destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
