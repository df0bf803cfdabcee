/*
 * Presents one four-choice question against a 31-second countdown whose title shows the next
 * question number and the seconds remaining. The answer key sits in the respuesta fields, and here
 * the third button is the correct one. Any tap first goes through responder(), which lets one
 * answer through and stops the timer. The handler then bumps the "preguntaactual" counter in the
 * default SharedPreferences, bumps "bien" or "mal" and starts Bien or Mal. If the countdown ends
 * first, the screen collapses to a single button that records a miss the same way.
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

/**
 * All state shared between the timer and the click listeners sits in these fields, since both are
 * anonymous classes built inside onCreate.
 */
public class Pregunta49 extends AppCompatActivity {
    /**
     * responder() and onDestroy() both need this handle to stop the countdown started in onCreate.
     */
    CountDownTimer temporizador;
    /**
     * Once set, nothing here clears it, so at most one answer per activity instance reaches the
     * scoring code.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1, t2;
    /**
     * Only respuesta3 is 1, so opcion3 is the right answer and the other buttons count as misses.
     */
    int respuesta1=0, respuesta2=0, respuesta3=1, respuesta4=0;

        protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta49);

            Typeface fuente1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf" );
            Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf" );
            t1 = findViewById(R.id.texto1);
            t2 = findViewById(R.id.texto2);
            t1.setTypeface(fuente2);
            t2.setTypeface(fuente2);

            // 31000 ms split into 1000 ms ticks; each tick shows the milliseconds left divided by
            // 1000, so 30999 ms shows 30 and 999 ms shows 0.
            temporizador = new CountDownTimer(31000,1000) {

                // Initialized when the timer object is created, after setContentView has inflated
                // the layout, so texto1 resolves.
                TextView titulop = findViewById(R.id.texto1);
                @Override
                public void onTick(long l) {
                   // The stored counter plus one gives the number shown. For example, "48"
                   // displays 49, and the empty default for a missing key displays 1.
                   String num = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                   int num2;
                   if (num!=""){
                   num2 = Integer.parseInt(num);
                   num2++;
                   } else {
                       num2 = 1;
                   }
                    // For example, with 7400 ms left and "48" stored, the title reads the question
                    // label, "49 | ", the time label and ": 7".
                    titulop.setText(getString(R.string.titulopregunta) +" "+ num2 +" | "+ getString(R.string.tiempo) +": "+ l/1000);
                }

                @Override
                public void onFinish() {
                    // Reached only when no answer cancelled the timer. The three other buttons
                    // disappear, and opcion1 becomes a white-text time-out button with the
                    // wrong-answer drawable.
                    Button opcion1 = findViewById(R.id.boton1);
                    Button opcion2 = findViewById(R.id.boton2);
                    Button opcion3 = findViewById(R.id.boton3);
                    Button opcion4 = findViewById(R.id.boton4);
                    opcion2.setVisibility(View.INVISIBLE);
                    opcion3.setVisibility(View.INVISIBLE);
                    opcion4.setVisibility(View.INVISIBLE);
                    // The label comes from the tiempo2 string resource, shown on the one remaining
                    // button.
                    opcion1.setText(getString(R.string.tiempo2));
                    opcion1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                    opcion1.setBackgroundResource(R.drawable.redondeado4);
                    opcion1.setTextColor(Color.parseColor("#ffffff"));

                    // Overrides the opcion1 listener attached in onCreate, so after a time-out a
                    // tap always records a miss and never reads the answer key.
                    opcion1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A repeat tap fails the latch and returns without changing any
                            // counter.
                            if (!responder()) return;
                            // Counter first: the empty default maps to "0", so a fresh run stores
                            // "1" after the first question.
                            final String n = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                            int numactual = Integer.parseInt(n=="" ? "0":n);
                            numactual++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                    .putString("preguntaactual", numactual+"")
                                    .apply();
                            // The miss tally uses the same string round trip, so "0" becomes "1".
                            final String m = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                            int malint = Integer.parseInt(m=="" ? "0":m);
                            malint++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                    .putString("mal", malint+"")
                                    .apply();
                            // Opens the Mal screen; this activity does not call finish() in its
                            // shown code.
                            Intent mal = new Intent(getApplicationContext(), Mal.class);
                            startActivity(mal);
                        }
                    });

                }
            }.start();

            // Fresh lookups of the same four buttons whose listeners decide the score while the
            // timer is running.
            Button opcion1 = findViewById(R.id.boton1);
            Button opcion2 = findViewById(R.id.boton2);
            Button opcion3 = findViewById(R.id.boton3);
            Button opcion4 = findViewById(R.id.boton4);

            // Each of the four handlers repeats one sequence: latch, advance "preguntaactual",
            // then compare its own respuesta field with 1 to choose between "bien" and "mal".
            opcion1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Rejects every call after the first, so two quick taps on different buttons
                    // cannot both be scored.
                    if (!responder()) return;
                    final String n = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                    // Parsing relies on the stored value being a decimal string, as this class
                    // writes it with numactual+"".
                    int numactual = Integer.parseInt(n=="" ? "0":n);
                    numactual++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("preguntaactual", numactual+"")
                            .apply();
                    // respuesta1 is 0 here, so this handler takes the miss branch.
                    if (respuesta1 == 1){
                        String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                        int bienint = Integer.parseInt(b=="" ? "0":b);
                        bienint ++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("bien", bienint+"")
                                .apply();
                        Intent bien = new Intent(Pregunta49.this, Bien.class);
                        startActivity(bien);
                    } else {
                        String m = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int malint = Integer.parseInt(m=="" ? "0":m);
                        malint++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("mal", malint+"")
                                .apply();
                        Intent mal = new Intent(Pregunta49.this, Mal.class);
                        startActivity(mal);
                    }
                }
            });
            // Same sequence keyed by respuesta2, which is also 0, so the result is Mal.
            opcion2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!responder()) return;
                    final String n = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                    int numactual = Integer.parseInt(n=="" ? "0":n);
                    numactual++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("preguntaactual", numactual+"")
                            .apply();
                    // The hit branch adds one to "bien", e.g. "5" becomes "6", before Bien opens.
                    if (respuesta2 == 1){
                        String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                        int bienint = Integer.parseInt(b=="" ? "0":b);
                        bienint ++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("bien", bienint+"")
                                .apply();
                        Intent bien = new Intent(Pregunta49.this, Bien.class);
                        startActivity(bien);
                    } else {
                        String m = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int malint = Integer.parseInt(m=="" ? "0":m);
                        malint++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("mal", malint+"")
                                .apply();
                        Intent mal = new Intent(Pregunta49.this, Mal.class);
                        startActivity(mal);
                    }
                }
            });
            // The correct button: respuesta3 is 1, so it increments "bien" and opens Bien.
            opcion3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!responder()) return;
                    final String n = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                    int numactual = Integer.parseInt(n=="" ? "0":n);
                    numactual++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("preguntaactual", numactual+"")
                            .apply();
                    // With the key as set, this comparison holds and the else branch is skipped.
                    if (respuesta3 == 1){
                        String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                        int bienint = Integer.parseInt(b=="" ? "0":b);
                        bienint ++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("bien", bienint+"")
                                .apply();
                        Intent bien = new Intent(Pregunta49.this, Bien.class);
                        startActivity(bien);
                    } else {
                        String m = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int malint = Integer.parseInt(m=="" ? "0":m);
                        malint++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("mal", malint+"")
                                .apply();
                        Intent mal = new Intent(Pregunta49.this, Mal.class);
                        startActivity(mal);
                    }
                }
            });
            // Keyed by respuesta4, which is 0, so a tap records a miss.
            opcion4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!responder()) return;
                    final String n = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                    int numactual = Integer.parseInt(n=="" ? "0":n);
                    numactual++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("preguntaactual", numactual+"")
                            .apply();
                    if (respuesta4 == 1){
                        String b = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                        int bienint = Integer.parseInt(b=="" ? "0":b);
                        bienint ++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("bien", bienint+"")
                                .apply();
                        Intent bien = new Intent(Pregunta49.this, Bien.class);
                        startActivity(bien);
                    } else {
                        String m = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int malint = Integer.parseInt(m=="" ? "0":m);
                        malint++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("mal", malint+"")
                                .apply();
                        Intent mal = new Intent(Pregunta49.this, Mal.class);
                        startActivity(mal);
                    }
                }
            });

            // The SDK is initialized with the app ID from resources before the banner loads.
            MobileAds.initialize(this, getString(R.string.appID));
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Keeps the banner drawn above overlapping views in the layout.
            mAdView.bringToFront();


        }
    /**
     * Disables the back key, so the question screen can be left through this class only by
     * answering or by the time-out button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Gatekeeper for every scoring path. The first call flips the latch, cancels the countdown and
     * returns true, and later calls return false without side effects.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancels the countdown on teardown so that its callbacks stop touching this activity's views.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
    }
