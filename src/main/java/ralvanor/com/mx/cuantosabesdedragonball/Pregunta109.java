/*
 * Runs one timed quiz question with four answer buttons, a 31-second countdown in the title text,
 * and a banner ad. Each tap passes through responder(), which lets only the first answer count and
 * stops the timer. The handler then adds one to the "preguntaactual" counter and to either "bien"
 * or "mal" in default SharedPreferences before opening Bien or Mal. The respuesta field set to 1
 * marks which button is correct. If the countdown runs out first, only button 1 stays visible,
 * relabelled, and tapping it scores the question as wrong.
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

public class Pregunta109 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled from responder() and onDestroy(). It is assigned before
     * any listener is attached, so a tap never finds it null.
     */
    CountDownTimer temporizador;
    /**
     * Latch for a single answer: once responder() sets it, later taps on any button, including the
     * timeout button, return without touching the counters or starting another screen.
     */
    boolean respondida = false;


    private AdView mAdView;
    TextView t1;
    TextView t2;

    /**
     * Exactly one of these four flags is 1, and the button with the matching index is the correct
     * answer, here button 1; the other three buttons send the player to Mal.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, including the one in the
        // timer's field initializer, or those lookups would return null.
        setContentView(R.layout.pregunta109);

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

            // The anonymous timer runs 31000 ms with a tick about every 1000 ms, and onFinish
            // fires at the end unless responder() or onDestroy() cancels it first. This field
            // initializer runs when the timer is constructed, which is after setContentView, so
            // the lookup finds the title view.
            TextView titulop=findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {

                // The title shows the stored count plus one. When "preguntaactual" is missing,
                // getString hands back the default object passed in, the check fails and x stays
                // 1; with "4" stored the title shows 5. A stored value that is not an integer
                // makes parseInt throw.
                String n= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int x=1;
                if(n!=""){
                    x=1+Integer.parseInt(n);
                }

                // Seconds come from integer division, so 30400 ms left displays 30 and 999 ms
                // displays 0.
                titulop.setText(getString(R.string.titulopregunta)+" "+x+" | "+ getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Reached only when no answer has been given, because the first tap goes through
            // responder(), which cancels the timer.
            public void onFinish() {
                Button b1=findViewById(R.id.boton1);
                Button b2=findViewById(R.id.boton2);
                Button b3=findViewById(R.id.boton3);
                Button b4=findViewById(R.id.boton4);

                //desaparecer los otros botones
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);


                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));


                // Replaces the listener set on button 1 in onCreate, so after a timeout that
                // button no longer checks respuesta1 and always scores as wrong.
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A second tap on the timeout button stops here, so the question is not
                        // counted twice.
                        if (!responder()) return;

                        String n= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        int x=0;
                        if(n!=""){
                            x=Integer.parseInt(n);
                        }
                        // A missing counter counts as 0, so the first finished question stores
                        // "1", and stored "4" becomes "5"; the write happens before Mal starts.
                        x=x+1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+x).apply();



                        //incrementar "mal"
                        String mal= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int intmal=0;
                        if(mal!=""){
                            intmal=Integer.parseInt(mal);
                        }
                        intmal=intmal+1;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so a read right after this already sees the new count.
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
        // Button 1 is scored against respuesta1; since that flag is 1 in this question, this path
        // leads to Bien unless the timer expired first and replaced this listener.
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!responder()) return;

                // Same read, parse, increment and write as the timeout path, done before scoring
                // so the counter advances whether the pick is right or wrong.
                String n= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int x=0;
                if(n!=""){
                    x=Integer.parseInt(n);
                }
                x=x+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+x).apply();



                // The branch chooses the counter and the screen together: a correct pick raises
                // "bien" and opens Bien, and any other pick raises "mal" and opens Mal, so each
                // tap changes exactly one of the two.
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
                        Intent i=new Intent(Pregunta109.this,Bien.class);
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
                    Intent i=new Intent(Pregunta109.this,Mal.class);
                    startActivity(i);


                }
            }
        });

        // Buttons 2 to 4 repeat the button 1 handler and differ only in which respuesta flag they
        // test; here all three flags are 0, so each of them leads to Mal.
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
                        Intent i=new Intent(Pregunta109.this,Bien.class);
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
                    Intent i=new Intent(Pregunta109.this,Mal.class);
                    startActivity(i);


                }
            }
        });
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
                    Intent i=new Intent(Pregunta109.this,Bien.class);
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
                    Intent i=new Intent(Pregunta109.this,Mal.class);
                    startActivity(i);


                }
            }
        });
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
                    Intent i=new Intent(Pregunta109.this,Bien.class);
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
                    Intent i=new Intent(Pregunta109.this,Mal.class);
                    startActivity(i);


                }
            }
        });


        //Ahora si, el banner
        MobileAds.initialize(this, getString(R.string.appID));
        // Runs after MobileAds.initialize with the app ID resource, so the SDK is set up before
        // the banner request is built and loaded.
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Raises the banner above its sibling views so that buttons drawn later in the layout
        // cannot cover it.
        mAdView.bringToFront();

    }
    /**
     * The empty override swallows the back key, so the player leaves this screen only by answering
     * or by tapping the timeout button once time runs out.
     */
    public void  onBackPressed(){

    }

    /**
     * Single gate for every answer path. It returns true only on the first call, setting the latch
     * and cancelling the timer so that onFinish cannot later rewrite the buttons; every later call
     * returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelled here as well so that ticks stop updating the title once the activity is gone.
        temporizador.cancel();
        super.onDestroy();
    }
}
