/*
 * Shows one timed quiz question: four answer buttons, a 31-second countdown in the title and a
 * banner ad. Shared progress is kept as string counters in the default SharedPreferences:
 * "preguntaactual" counts answered questions, "bien" counts right answers and "mal" counts wrong
 * ones. Each click passes through responder() before scoring, so only one answer is taken and the
 * timer stops. The click then advances the question counter, bumps "bien" or "mal", and starts
 * Bien or Mal. If time runs out, onFinish leaves only button 1 visible as a timeout button that
 * counts as wrong.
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

public class Pregunta144 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy. Stopping it after an answer
     * keeps onFinish from replacing button 1's listener.
     */
    CountDownTimer temporizador;
    /**
     * Set only by responder(). After the first accepted click every handler returns early, so
     * counters cannot be bumped twice by repeated taps.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView t1;
    TextView t2;

    /**
     * Marks the correct button: the one whose field equals 1, here button 1. Each listener checks
     * its own field to decide whether to score "bien" or "mal".
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta144);

        // Typefaces are created from files in the assets folder; tipo2 is set on both text views.
        Typeface tipo1= Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface tipo2= Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);


        t1.setTypeface(tipo2);
        t2.setTypeface(tipo2);

        // Counts down 31000 ms in steps of 1000 ms. Each tick shows l/1000 truncated, so for
        // example 15400 ms left reads 15.
        temporizador = new CountDownTimer(31000,1000){
            // Found once when the timer is constructed, after the layout is set, so it is the same
            // view as t1.
            TextView titulop=findViewById(R.id.texto1);
            @Override
            public void onTick(long l) {

                // Re-read each tick. The stored count is of questions already answered, so the
                // title shows it plus one: "143" gives 144.
                SharedPreferences prejuego= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String textoActual=prejuego.getString("preguntaactual","");
                // When the key is absent the "" default comes back and the title shows question 1.
                int preguntaactual=1;
                if(textoActual!=""){preguntaactual=1+Integer.parseInt(textoActual);}

                titulop.setText(getString(R.string.titulopregunta)+" "+preguntaactual+" | "+getString(R.string.tiempo)+": "+l/1000);
            }

            @Override
            public void onFinish() {
                // Runs only when the countdown completes without an answer. Buttons 2 to 4 are
                // hidden and button 1 gets the time-up text, the wrong icon and a new background,
                // so it is the only thing to tap.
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

                // Overrides the answer listener from onCreate; after a timeout button 1 no longer
                // consults respuesta1.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The guard still blocks double taps; the cancel inside it does nothing
                        // now that the timer has finished.
                        if (!responder()) return;
                        SharedPreferences prejuego= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String textoActual=prejuego.getString("preguntaactual","");
                        int preguntaactual=0;
                        // An absent key yields the "" default, replaced by "0" so parsing starts
                        // from zero; the first save is then "1".
                        if(textoActual==""){textoActual="0";}
                        preguntaactual=Integer.parseInt(textoActual);
                        preguntaactual=preguntaactual+1;
                        // apply() changes the in-memory values immediately and persists them in
                        // the background, so Mal sees the updated counts.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();

                        SharedPreferences prebien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String textoMal=prebien.getString("mal","");
                        int preguntamal=0;
                        if(textoMal==""){textoMal="0";}
                        preguntamal=Integer.parseInt(textoMal);
                        preguntamal=preguntamal+1;
                        // A timeout counts as a miss; for example "7" becomes "8".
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

        // The four listeners share one flow: guard, advance "preguntaactual" regardless of the
        // result, compare their respuesta field with 1, then update "bien" or "mal" and start Bien
        // or Mal.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Has to run first: it cancels the timer before onFinish can rewire the buttons
                // and turns away every click after the first.
                if (!responder()) return;
                SharedPreferences prejuego= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String textoActual=prejuego.getString("preguntaactual","");
                int preguntaactual=0;
                if(textoActual==""){textoActual="0";}
                preguntaactual=Integer.parseInt(textoActual);
                preguntaactual=preguntaactual+1;
                // Saved before the scoring branch, so the question count moves on for both
                // outcomes.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+preguntaactual).apply();

                // respuesta1 is 1, so this path adds to "bien"; for example "3" becomes "4".
                if(respuesta1==1){
                    SharedPreferences prebien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoBien=prebien.getString("bien","");
                    int preguntabien=0;
                    if(textoBien==""){textoBien="0";}
                    preguntabien=Integer.parseInt(textoBien);
                    preguntabien=preguntabien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+preguntabien).apply();

                    Intent intent=new Intent(Pregunta144.this,Bien.class);
                    startActivity(intent);

                }else{
                    // Wrong-answer branch: same read, default, parse and increment sequence, on
                    // "mal".
                    SharedPreferences prejuego2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoMal=prejuego2.getString("mal","");
                    int preguntamal=0;
                    if(textoMal==""){textoMal="0";}
                    preguntamal=Integer.parseInt(textoMal);
                    preguntamal=preguntamal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+preguntamal).apply();
                    Intent intent=new Intent(Pregunta144.this,Mal.class);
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

                // respuesta2 is 0, so button 2 always lands in the "mal" branch.
                if(respuesta2==1){
                    SharedPreferences prebien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoBien=prebien.getString("bien","");
                    int preguntabien=0;
                    if(textoBien==""){textoBien="0";}
                    preguntabien=Integer.parseInt(textoBien);
                    preguntabien=preguntabien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+preguntabien).apply();

                    Intent intent=new Intent(Pregunta144.this,Bien.class);
                    startActivity(intent);

                }else{
                    SharedPreferences prejuego2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoMal=prejuego2.getString("mal","");
                    int preguntamal=0;
                    if(textoMal==""){textoMal="0";}
                    preguntamal=Integer.parseInt(textoMal);
                    preguntamal=preguntamal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+preguntamal).apply();
                    Intent intent=new Intent(Pregunta144.this,Mal.class);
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

                // respuesta3 is 0, so button 3 always records a miss.
                if(respuesta3==1){
                    SharedPreferences prebien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoBien=prebien.getString("bien","");
                    int preguntabien=0;
                    if(textoBien==""){textoBien="0";}
                    preguntabien=Integer.parseInt(textoBien);
                    preguntabien=preguntabien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+preguntabien).apply();

                    Intent intent=new Intent(Pregunta144.this,Bien.class);
                    startActivity(intent);

                }else{
                    SharedPreferences prejuego2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoMal=prejuego2.getString("mal","");
                    int preguntamal=0;
                    if(textoMal==""){textoMal="0";}
                    preguntamal=Integer.parseInt(textoMal);
                    preguntamal=preguntamal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+preguntamal).apply();
                    Intent intent=new Intent(Pregunta144.this,Mal.class);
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

                // respuesta4 is 0, so button 4 always goes to Mal.
                if(respuesta4==1){
                    SharedPreferences prebien= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoBien=prebien.getString("bien","");
                    int preguntabien=0;
                    if(textoBien==""){textoBien="0";}
                    preguntabien=Integer.parseInt(textoBien);
                    preguntabien=preguntabien+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+preguntabien).apply();

                    Intent intent=new Intent(Pregunta144.this,Bien.class);
                    startActivity(intent);

                }else{
                    SharedPreferences prejuego2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String textoMal=prejuego2.getString("mal","");
                    int preguntamal=0;
                    if(textoMal==""){textoMal="0";}
                    preguntamal=Integer.parseInt(textoMal);
                    preguntamal=preguntamal+1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+preguntamal).apply();
                    Intent intent=new Intent(Pregunta144.this,Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Sets up the ads SDK with the app ID string resource before the banner loads.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Moves the banner to the top of its parent's drawing order so other views do not cover
        // it.
        mAdView.bringToFront();

    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled while answering
    }



    /**
     * First call: sets the flag, cancels the timer and returns true. Every later call returns
     * false with no side effects, which tells the caller to skip scoring and navigation.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so that no pending tick or finish callback runs against views
        // that are being destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
