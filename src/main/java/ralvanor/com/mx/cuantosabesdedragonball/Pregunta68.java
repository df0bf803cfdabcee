/*
 * Shows one timed multiple-choice quiz question with four answer buttons, a 31-second countdown in
 * the title and a banner ad. The question number and the right and wrong tallies are kept in
 * default SharedPreferences as decimal strings under "preguntaactual", "bien" and "mal". Each
 * answer path first calls responder(), which lets only the first answer through and stops the
 * timer. It then increments "preguntaactual", increments "bien" or "mal" according to the tapped
 * button's respuestaN flag, and starts Bien or Mal. If the countdown ends first, onFinish turns
 * boton1 into a single button whose tap is scored as wrong.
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

public class Pregunta68 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy; it is a field so that both
     * of them can reach it.
     */
    CountDownTimer temporizador;
    /**
     * Set to true once, by responder(); while it is true, every further tap, including a tap on
     * the timeout button, is ignored.
     */
    boolean respondida = false;
    // 1 marks the correct answer
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 0;
    /**
     * Only this flag is 1 in this class, so boton4 is the only button that leads to Bien; the
     * other three handlers always take their else branch.
     */
    int respuesta4 = 1;
    /**
     * t1 and t2 are used only to apply the lato2 typeface; the countdown title is written through
     * the timer's own lookup of the same texto1 view.
     */
    TextView t1;
    TextView t2;
    /**
     * Banner view, looked up and loaded at the end of onCreate.
     */
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta68);
        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(font2);
        t2.setTypeface(font2);
        // The timer runs for 31000 ms and ticks every 1000 ms. The first tick arrives a little
        // under 31000 ms, so integer division shows 30.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up once, when the timer object is built after setContentView, so each tick
            // reuses the same view.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // The number shown is one more than the stored count of answered questions. For
                // example, "67" stored under "preguntaactual" gives a title of 68; when the key is
                // absent, the default "" leaves the number at 1.
                int contador = 1;
                String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                if (a != ""){
                    contador = contador + Integer.parseInt(a);
                }
                // Seconds left come from integer division, so 12999 ms displays as 12.
                titulop.setText(getString(R.string.titulopregunta)+" "+contador+" | "+getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            // Runs only if responder() has not cancelled the timer first. It hides boton2, boton3
            // and boton4 and repurposes boton1 to report that time ran out.
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the answer listener set on boton1 in onCreate, so after a timeout the
                // tap is always scored as wrong instead of by respuesta1.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false after a timeout, so the first tap here passes
                        // and any later taps are dropped.
                        if (!responder()) return;
                        String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        int numeroact = 0;
                        if(a != ""){
                            numeroact = Integer.parseInt(a);
                        }
                        // Advances the question counter even though no option was chosen, so the
                        // next question shows the following number.
                        numeroact = numeroact + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("preguntaactual", numeroact+"").apply();
                        // A timeout is tallied under "mal", the same key the wrong-answer branches
                        // use; e.g. "3" becomes "4".
                        a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int numeroact2 = 0;
                        if(a != ""){
                            numeroact2 = Integer.parseInt(a);
                        }
                        numeroact2 = numeroact2 + 1;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("mal", numeroact2+"").apply();
                        Intent mal = new Intent(getApplicationContext(),Mal.class);
                        startActivity(mal);
                    }
                });
            }
        }.start();
        // These listeners are attached after the timer has started; if onFinish fires later, it
        // overwrites boton1's listener.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard comes first, so a second tap, or a tap on another button, returns here
                // before any counter changes.
                if (!responder()) return;
                String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeroact = 0;
                if(a != ""){
                    numeroact = Integer.parseInt(a);
                }
                // Read, increment, write on the string value. apply() updates the in-memory
                // preferences at once and writes them to disk in the background, so the screen
                // started next already reads the new value.
                numeroact = numeroact + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("preguntaactual", numeroact+"").apply();
                // The correct branch runs only when this button's flag is 1; here respuesta1 is 0,
                // so boton1 always ends in Mal.
                if (respuesta1 == 1){
                    String a1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numeroact1 = 0;
                    if(a1 != ""){
                        numeroact1 = Integer.parseInt(a1);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit() //guardar cuantas bien se van respondiendo
                            .putString("bien", numeroact1+"").apply();
                    Intent bien = new Intent(Pregunta68.this,Bien.class);
                    startActivity(bien);
                }else{
                    // Wrong branch: "mal" is read with "" as the default, so a missing key counts
                    // as 0 and is stored as "1".
                    String a2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numeroact1 = 0;
                    if(a2 != ""){
                        numeroact1 = Integer.parseInt(a2);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("mal", numeroact1+"").apply();
                    Intent mal = new Intent(Pregunta68.this,Mal.class);
                    startActivity(mal);
                }
            }

        });
        // Same flow as boton1, scored by respuesta2.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeroact = 0;
                if(a != ""){
                    numeroact = Integer.parseInt(a);
                }
                numeroact = numeroact + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("preguntaactual", numeroact+"").apply();
                // respuesta2 is 0, so a tap here always increments "mal" and opens Mal.
                if (respuesta2 == 1){
                    String a1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numeroact1 = 0;
                    if(a1 != ""){
                        numeroact1 = Integer.parseInt(a1);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit() //guardar cuantas bien se van respondiendo
                            .putString("bien", numeroact1+"").apply();
                    Intent bien = new Intent(Pregunta68.this,Bien.class);
                    startActivity(bien);
                }else{
                    String a2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numeroact1 = 0;
                    if(a2 != ""){
                        numeroact1 = Integer.parseInt(a2);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("mal", numeroact1+"").apply();
                    Intent mal = new Intent(Pregunta68.this,Mal.class);
                    startActivity(mal);
                }
            }

        });
        // Same flow again, scored by respuesta3, which is also 0, so this path likewise ends in
        // Mal.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeroact = 0;
                if(a != ""){
                    numeroact = Integer.parseInt(a);
                }
                numeroact = numeroact + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("preguntaactual", numeroact+"").apply();
                if (respuesta3 == 1){
                    String a1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numeroact1 = 0;
                    if(a1 != ""){
                        numeroact1 = Integer.parseInt(a1);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit() //guardar cuantas bien se van respondiendo
                            .putString("bien", numeroact1+"").apply();
                    Intent bien = new Intent(Pregunta68.this,Bien.class);
                    startActivity(bien);
                }else{
                    String a2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numeroact1 = 0;
                    if(a2 != ""){
                        numeroact1 = Integer.parseInt(a2);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("mal", numeroact1+"").apply();
                    Intent mal = new Intent(Pregunta68.this,Mal.class);
                    startActivity(mal);
                }
            }

        });
        // The handler for the correct option of this question.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String a = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int numeroact = 0;
                if(a != ""){
                    numeroact = Integer.parseInt(a);
                }
                numeroact = numeroact + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("preguntaactual", numeroact+"").apply();

                // respuesta4 is 1, so this is the branch that runs; e.g. a stored "bien" of "9"
                // becomes "10" before Bien starts.
                if (respuesta4 == 1){
                    String a1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int numeroact1 = 0;
                    if(a1 != ""){
                        numeroact1 = Integer.parseInt(a1);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("bien", numeroact1+"").apply();
                    Intent bien = new Intent(Pregunta68.this,Bien.class);
                    startActivity(bien);
                }else{
                    String a2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int numeroact1 = 0;
                    if(a2 != ""){
                        numeroact1 = Integer.parseInt(a2);
                    }
                    numeroact1 = numeroact1 + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("mal", numeroact1+"").apply();
                    Intent mal = new Intent(Pregunta68.this,Mal.class);
                    startActivity(mal);
                }
            }

        });
        // Initializes the ads SDK with the app ID string resource, then loads the banner with a
        // default request. bringToFront raises adView above its siblings in the same parent.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }
    /**
     * The empty body swallows the back key, so the player cannot return to an earlier screen from
     * this question.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * One gate shared by the four answer listeners and the timeout button. The first caller sets
     * respondida and cancels the countdown, so onFinish does not replace the buttons after an
     * answer has been given; every later caller gets false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer ticks or finishes against a destroyed activity; if
        // responder() already cancelled it, cancelling again changes nothing.
        temporizador.cancel();
        super.onDestroy();
    }
}
