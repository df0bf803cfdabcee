/*
 * Runs one timed multiple-choice question with four buttons, where only boton1 is marked right by
 * the respuesta flags, and a countdown of about 30 seconds shown in the title. Answering or timing
 * out goes through responder(), which lets only the first answer count and stops the timer. Each
 * answer adds one to the string counter "preguntaactual" in the default SharedPreferences, then
 * adds one to "bien" or "mal" and opens Bien or Mal. When time runs out, the other buttons are
 * hidden and boton1 becomes a button that records a wrong answer.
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

public class Pregunta129 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy(). It is assigned before any
     * button listener is attached, so it is already set when the first click can arrive.
     */
    CountDownTimer temporizador;
    /**
     * Flips to true on the first accepted answer and is never reset, so any later tap on any
     * button returns early.
     */
    boolean respondida = false;
    private AdView mAdView;
    /**
     * Answer key: the button whose flag equals 1 counts as right. Here boton1 is right and the
     * other three are wrong.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;

    /**
     * Both question texts get the lato2 font. t1 is also the title that the timer rewrites every
     * second.
     */
    TextView t1;
    TextView t2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup would return
        // null.
        setContentView(R.layout.pregunta129);
        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface fontr2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(fontr2);
        t2.setTypeface(fontr2);

        // 31000 ms with 1000 ms ticks gives about 30 visible seconds. The timer is started here,
        // before the button listeners below are attached.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up once when the timer object is built, after setContentView, so it refers to
            // the same view as t1.
            TextView titulop = findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished) {
                int numeropregunta;
                // The stored value counts questions already answered, so the shown number is one
                // more: "4" shows question 5, and a missing key shows question 1.
                String preguntanumero= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if(preguntanumero != "") {
                    numeropregunta = 1+Integer.parseInt(preguntanumero);
                }else{
                    numeropregunta=1;
                }
                // Integer division drops the fraction, so 12,900 ms left is shown as 12.
                titulop.setText( getString (R.string.titulopregunta) + " " + numeropregunta + " | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000 );
            }
            // Runs only if the timer was never cancelled, that is when no answer was given in
            // time.
            @Override
            public void onFinish() {
                Button b1=findViewById(R.id.boton1);
                Button b2=findViewById(R.id.boton2);
                Button b3=findViewById(R.id.boton3);
                Button b4=findViewById(R.id.boton4);

                // Hiding the other three leaves boton1 as the only way forward once time is up.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);

                // boton1 is restyled with the time-up text, the wrong-answer icon and a white
                // label, whatever its role in the answer key.
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds( R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                // This replaces the listener attached in onCreate, so after time-out boton1 always
                // records a wrong answer, even though it is the right one here.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false because no answer was taken, so the first tap
                        // passes and a second one is dropped.
                        if (!responder()) return;


                        // Same counter step as the normal buttons: the question counts as done
                        // even though nothing was chosen.
                        String cadenastring2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        if (cadenastring2 == "" ) {
                            cadenastring2="0";
                        }
                        int resultado2 = 1+Integer.parseInt(cadenastring2);
                        String cadenaint2= Integer.toString(resultado2);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",cadenaint2).apply();

                        // A time-out is scored like a wrong choice and adds one to "mal"; for
                        // example, "2" becomes "3".
                        String cadenastring= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        if (cadenastring == "" ) {
                            cadenastring="0";
                        }
                        int resultado = 1+Integer.parseInt(cadenastring);
                        String cadenaint= Integer.toString(resultado);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",cadenaint).apply();

                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);}});
            }
        }.start();

        // These are fresh lookups of the same views that the timer's onFinish fetches, so both
        // sets must keep using these four ids.
        Button b1=findViewById(R.id.boton1);
        Button b2=findViewById(R.id.boton2);
        Button b3=findViewById(R.id.boton3);
        Button b4=findViewById(R.id.boton4);
        // The four handlers below differ only in which respuesta flag they test. With respuesta1
        // set to 1, this one always scores as right.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the timer and claims the single answer. Returns early if another button
                // already answered.
                if (!responder()) return;

                // The counter advances before the right/wrong branch, so both outcomes move on by
                // one. An absent key starts from "0" and stores "1".
                String cadenastring2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if (cadenastring2 == "" ) {
                    cadenastring2="0";
                }
                int resultado2 = 1+Integer.parseInt(cadenastring2);
                String cadenaint2= Integer.toString(resultado2);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",cadenaint2).apply();

                // The flags are set once at field declaration, so this branch is fixed for this
                // screen.
                if (respuesta1 == 1){

                    // Counters are kept as decimal strings, so each update parses the text, adds
                    // one and writes it back. apply() saves asynchronously.
                    String cadenastring= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if (cadenastring == "" ) {
                        cadenastring="0";
                    }
                    int resultado = 1+Integer.parseInt(cadenastring);
                    String cadenaint= Integer.toString(resultado);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",cadenaint).apply();

                    Intent i = new Intent(Pregunta129.this, Bien.class);
                    startActivity(i);
                }else {

                    // The wrong branch mirrors the right one but bumps "mal" and opens Mal.
                    String cadenastring= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if (cadenastring == "" ) {
                        cadenastring="0";
                    }
                    int resultado = 1+Integer.parseInt(cadenastring);
                    String cadenaint= Integer.toString(resultado);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",cadenaint).apply();

                    Intent i = new Intent(Pregunta129.this, Mal.class);
                    startActivity(i);
                }
            }
        });
        // respuesta2 is 0, so this handler always takes the wrong branch.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                String cadenastring2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if (cadenastring2 == "" ) {
                    cadenastring2="0";
                }
                int resultado2 = 1+Integer.parseInt(cadenastring2);
                String cadenaint2= Integer.toString(resultado2);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",cadenaint2).apply();

                if (respuesta2 == 1){

                    String cadenastring= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if (cadenastring == "" ) {
                        cadenastring="0";
                    }
                    int resultado = 1+Integer.parseInt(cadenastring);
                    String cadenaint= Integer.toString(resultado);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",cadenaint).apply();

                    Intent i = new Intent(Pregunta129.this, Bien.class);
                    startActivity(i);
                }else {

                    String cadenastring= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if (cadenastring == "" ) {
                        cadenastring="0";
                    }
                    int resultado = 1+Integer.parseInt(cadenastring);
                    String cadenaint= Integer.toString(resultado);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",cadenaint).apply();

                    Intent i = new Intent(Pregunta129.this, Mal.class);
                    startActivity(i); }
            }
        });
        // Same as boton2: respuesta3 is 0, so this records a wrong answer.
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                String cadenastring2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if (cadenastring2 == "" ) {
                    cadenastring2="0";
                }
                int resultado2 = 1+Integer.parseInt(cadenastring2);
                String cadenaint2= Integer.toString(resultado2);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",cadenaint2).apply();

                if (respuesta3 == 1){

                    String cadenastring= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if (cadenastring == "" ) {
                        cadenastring="0";
                    }
                    int resultado = 1+Integer.parseInt(cadenastring);
                    String cadenaint= Integer.toString(resultado);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",cadenaint).apply();

                    Intent i = new Intent(Pregunta129.this, Bien.class);
                    startActivity(i);
                }else {

                    String cadenastring= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if (cadenastring == "" ) {
                        cadenastring="0";
                    }
                    int resultado = 1+Integer.parseInt(cadenastring);
                    String cadenaint= Integer.toString(resultado);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",cadenaint).apply();

                    Intent i = new Intent(Pregunta129.this, Mal.class);
                    startActivity(i); }
            }
        });
        // respuesta4 is 0 too. Any edit to the answer key must keep exactly one flag at 1, or no
        // button, or several buttons, would score as right.
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                String cadenastring2= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if (cadenastring2 == "" ) {
                    cadenastring2="0";
                }
                int resultado2 = 1+Integer.parseInt(cadenastring2);
                String cadenaint2= Integer.toString(resultado2);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",cadenaint2).apply();

                if (respuesta4 == 1){

                    String cadenastring= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    if (cadenastring == "" ) {
                        cadenastring="0";
                    }
                    int resultado = 1+Integer.parseInt(cadenastring);
                    String cadenaint= Integer.toString(resultado);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",cadenaint).apply();

                    Intent i = new Intent(Pregunta129.this, Bien.class);
                    startActivity(i);
                }else {

                    String cadenastring= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    if (cadenastring == "" ) {
                        cadenastring="0";
                    }
                    int resultado = 1+Integer.parseInt(cadenastring);
                    String cadenaint= Integer.toString(resultado);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",cadenaint).apply();

                    Intent i = new Intent(Pregunta129.this, Mal.class);
                    startActivity(i); }
            }
        });
        // Initializes the Mobile Ads SDK with the app id from resources, then requests a banner
        // for the adView in the layout.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // bringToFront draws the banner above its siblings in the same parent so other views do
        // not cover it.
        mAdView.bringToFront();

    }
    /**
     * Back is swallowed so the player cannot leave the question without answering. The countdown
     * keeps running.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Gate shared by every button handler, including the time-out one. The first call marks the
     * question answered, cancels the countdown so onFinish will not fire, and returns true. Every
     * later call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks and onFinish from touching this screen's views after it is
        // destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
