/*
 * Runs one timed quiz question with four answer buttons, a 31-second countdown shown in the title,
 * and a banner ad. Progress is kept in the default SharedPreferences as three counters stored as
 * strings: "preguntaactual" for questions answered, "bien" for right answers and "mal" for wrong
 * ones. Every answer path first goes through responder(), which accepts one answer and stops the
 * timer. It then adds one to "preguntaactual", adds one to "bien" or "mal", and opens Bien or Mal.
 * If the countdown ends first, onFinish hides three buttons and turns button 1 into a timeout
 * button that records a wrong answer.
 */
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

public class Pregunta143 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy. It has to be stopped once an
     * answer is accepted, because its onFinish rewires button 1.
     */
    CountDownTimer temporizador;
    /**
     * One-shot flag that only responder() reads and sets. Once it is true, every later click or
     * timeout tap returns early, so no counter is incremented twice.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView t1;
    TextView t2;

    /**
     * Answer key: the button whose field equals 1 is the correct one, here button 1. Each listener
     * compares its own field with 1 to choose between the "bien" and "mal" branches.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta143);

        // Fonts are loaded from the APK assets folder by path; tipo2 styles both text views below.
        Typeface tipo1= Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface tipo2= Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);


        t1.setTypeface(tipo2);
        t2.setTypeface(tipo2);

        // Runs for 31000 ms with a tick every 1000 ms. The title shows l/1000, which truncates, so
        // for example 30999 ms left is shown as 30.
        temporizador = new CountDownTimer(31000,1000){
            // Looked up once when the timer object is built, after setContentView, so it is the
            // same view as t1.
            TextView titulop=findViewById(R.id.texto1);
            @Override
            public void onTick(long l) {

                // Read on every tick so the title follows the stored count. "preguntaactual"
                // counts questions already answered, so the question on screen is that count plus
                // one: a stored "142" shows 143.
                SharedPreferences prejuego= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String textoActual=prejuego.getString("preguntaactual","");
                // A missing key comes back as the "" default, which this check leaves at 1.
                int preguntaactual=1;
                if(textoActual!=""){preguntaactual=1+Integer.parseInt(textoActual);}

                titulop.setText(getString(R.string.titulopregunta)+" "+preguntaactual+" | "+getString(R.string.tiempo)+": "+l/1000);
            }

            @Override
            public void onFinish() {
                // Timeout path, reached only if no answer cancelled the timer. Hiding buttons 2 to
                // 4 and restyling button 1 with the time-up text and the wrong-answer icon leaves
                // one way forward.
                Button b1=findViewById(R.id.boton1);
                Button b2=findViewById(R.id.boton2);
                Button b3=findViewById(R.id.boton3);
                Button b4=findViewById(R.id.boton4);

                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);

                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));

                // Replaces the listener that onCreate gave button 1. After a timeout the click no
                // longer checks respuesta1 and always counts as wrong.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Still guarded, so a double tap is counted once. The timer has already
                        // finished, so the cancel inside responder() has no effect here.
                        if (!responder()) return;
                        SharedPreferences prejuego= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String textoActual=prejuego.getString("preguntaactual","");
                        int preguntaactual=0;
                        // A missing key returns the "" default, which becomes "0" before parsing.
                        // With no stored value, the count saved after the increment is 1.
                        if(textoActual==""){textoActual="0";}
                        preguntaactual=Integer.parseInt(textoActual);
                        preguntaactual=preguntaactual+1;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the next screen reads the new count.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();

                        SharedPreferences prebien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String textoMal=prebien.getString("mal","");
                        int preguntamal=0;
                        if(textoMal==""){textoMal="0";}
                        preguntamal=Integer.parseInt(textoMal);
                        preguntamal=preguntamal+1;
                        // Records the timeout as a miss. For example, a stored "4" becomes "5".
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+preguntamal).apply();

                        Intent intent=new Intent(getApplicationContext(),Mal.class);
                        startActivity(intent);
                    }
                });

            }
        }.start();

        Button b1=findViewById(R.id.boton1);
        Button b2=findViewById(R.id.boton2);
        Button b3=findViewById(R.id.boton3);
        Button b4=findViewById(R.id.boton4);

        // All four listeners follow one pattern: check the guard, advance "preguntaactual"
        // whatever the result, then score by their own respuesta field and open Bien or Mal.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must come first: it stops the timer before onFinish can swap the buttons, and it
                // rejects every click after the first.
                if (!responder()) return;
                SharedPreferences prejuego= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String textoActual=prejuego.getString("preguntaactual","");
                int preguntaactual=0;
                if(textoActual==""){textoActual="0";}
                preguntaactual=Integer.parseInt(textoActual);
                preguntaactual=preguntaactual+1;
                // The question counter moves on before scoring, so right and wrong answers both
                // advance it.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();

                // respuesta1 is 1, so button 1 takes this branch and adds one to "bien"; a stored
                // "10" becomes "11".
                if(respuesta1==1){
                    SharedPreferences prebien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoBien=prebien.getString("bien","");
                    int preguntabien=0;
                    if(textoBien==""){textoBien="0";}
                    preguntabien=Integer.parseInt(textoBien);
                    preguntabien=preguntabien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+preguntabien).apply();

                    Intent intent=new Intent(Pregunta143.this,Bien.class);
                    startActivity(intent);

                }else{
                    // Wrong-answer branch: the same read, default, parse and increment steps,
                    // applied to "mal".
                    SharedPreferences prejuego2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoMal=prejuego2.getString("mal","");
                    int preguntamal=0;
                    if(textoMal==""){textoMal="0";}
                    preguntamal=Integer.parseInt(textoMal);
                    preguntamal=preguntamal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+preguntamal).apply();
                    Intent intent=new Intent(Pregunta143.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                SharedPreferences prejuego= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String textoActual=prejuego.getString("preguntaactual","");
                int preguntaactual=0;
                if(textoActual==""){textoActual="0";}
                preguntaactual=Integer.parseInt(textoActual);
                preguntaactual=preguntaactual+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();

                // respuesta2 is 0, so this button always takes the "mal" branch.
                if(respuesta2==1){
                    SharedPreferences prebien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoBien=prebien.getString("bien","");
                    int preguntabien=0;
                    if(textoBien==""){textoBien="0";}
                    preguntabien=Integer.parseInt(textoBien);
                    preguntabien=preguntabien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+preguntabien).apply();

                    Intent intent=new Intent(Pregunta143.this,Bien.class);
                    startActivity(intent);

                }else{
                    SharedPreferences prejuego2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoMal=prejuego2.getString("mal","");
                    int preguntamal=0;
                    if(textoMal==""){textoMal="0";}
                    preguntamal=Integer.parseInt(textoMal);
                    preguntamal=preguntamal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+preguntamal).apply();
                    Intent intent=new Intent(Pregunta143.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                SharedPreferences prejuego= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String textoActual=prejuego.getString("preguntaactual","");
                int preguntaactual=0;
                if(textoActual==""){textoActual="0";}
                preguntaactual=Integer.parseInt(textoActual);
                preguntaactual=preguntaactual+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();

                // respuesta3 is 0, so this button always records a wrong answer.
                if(respuesta3==1){
                    SharedPreferences prebien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoBien=prebien.getString("bien","");
                    int preguntabien=0;
                    if(textoBien==""){textoBien="0";}
                    preguntabien=Integer.parseInt(textoBien);
                    preguntabien=preguntabien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+preguntabien).apply();

                    Intent intent=new Intent(Pregunta143.this,Bien.class);
                    startActivity(intent);

                }else{
                    SharedPreferences prejuego2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoMal=prejuego2.getString("mal","");
                    int preguntamal=0;
                    if(textoMal==""){textoMal="0";}
                    preguntamal=Integer.parseInt(textoMal);
                    preguntamal=preguntamal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+preguntamal).apply();
                    Intent intent=new Intent(Pregunta143.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                SharedPreferences prejuego= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String textoActual=prejuego.getString("preguntaactual","");
                int preguntaactual=0;
                if(textoActual==""){textoActual="0";}
                preguntaactual=Integer.parseInt(textoActual);
                preguntaactual=preguntaactual+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();

                // respuesta4 is 0, so this branch never runs for button 4; it always goes to Mal.
                if(respuesta4==1){
                    SharedPreferences prebien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoBien=prebien.getString("bien","");
                    int preguntabien=0;
                    if(textoBien==""){textoBien="0";}
                    preguntabien=Integer.parseInt(textoBien);
                    preguntabien=preguntabien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+preguntabien).apply();

                    Intent intent=new Intent(Pregunta143.this,Bien.class);
                    startActivity(intent);

                }else{
                    SharedPreferences prejuego2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoMal=prejuego2.getString("mal","");
                    int preguntamal=0;
                    if(textoMal==""){textoMal="0";}
                    preguntamal=Integer.parseInt(textoMal);
                    preguntamal=preguntamal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+preguntamal).apply();
                    Intent intent=new Intent(Pregunta143.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Initializes the ads SDK with the app ID from string resources before the banner requests
        // an ad.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner in its parent's drawing order so it stays above overlapping views.
        mAdView.bringToFront();

    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled while answering
    }



    /**
     * Returns true only on the first call, after setting the flag and cancelling the timer. Later
     * calls return false and change nothing, so callers use the result to skip all scoring.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so that no tick or finish callback touches the views of a
        // destroyed activity.
        temporizador.cancel();
        super.onDestroy();
    }
}
