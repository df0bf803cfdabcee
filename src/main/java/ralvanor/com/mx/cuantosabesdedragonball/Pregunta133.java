/*
 * Presents one timed multiple-choice question with four buttons; the button whose respuesta field
 * holds 1 is the correct one. A CountDownTimer of 31 seconds updates the title each second with
 * the one-based question number and the seconds remaining, and on expiry turns the first button
 * into a timeout button that records a miss. All taps pass through responder(), which accepts only
 * the first one and stops the countdown. Scores live as decimal strings under "preguntaactual",
 * "bien" and "mal" in the default SharedPreferences; each answer increments the question counter,
 * then one of the two tallies, and then starts Bien or Mal.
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

public class Pregunta133 extends AppCompatActivity {
    /**
     * Cancelled by responder() on the first answer and again in onDestroy, so onFinish never fires
     * after a choice or after the activity is destroyed.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder() and never cleared; from then on every button listener returns
     * without doing anything.
     */
    boolean respondida = false;

    private AdView mAdView;

    /**
     * Answer key for the four buttons: only respuesta1 is 1, so only the first button's listener
     * counts a right answer.
     */
    int respuesta1=1;
    int respuesta2=0;
    int respuesta3=0;
    int respuesta4=0;

    /**
     * Both labels use the lato2 typeface; t1 is the view the timer's title text is written into.
     */
    TextView t1;
    TextView t2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta133);
        Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        Typeface lato2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");
        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(lato2);
        t2.setTypeface(lato2);

        // 31000 ms in 1000 ms steps; each tick turns the remaining time into whole seconds, and
        // onFinish runs only if no answer cancelled the timer before the period ended.
        temporizador = new CountDownTimer(31000, 1000) {

            // Found when the timer instance is created, after setContentView has inflated the
            // layout, so the lookup finds the view.
            TextView titulop = findViewById(R.id.texto1);
            // Reads the stored index fresh on each tick and adds one for display: stored "9"
            // appears as question 10.
            @Override
            public void onTick(long millisUntilFinished) {
                String v = "";
                String pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual",v);
                int a = 0;
                // With the key absent, getString returns the supplied default, leaving a at 0 so
                // the title shows question 1.
                if (pregunta != v){
                    a = Integer.parseInt(pregunta);
                }
                a= a+1;

                // Whole seconds by integer division: 30999 ms displays as 30, 1500 ms as 1.
                titulop.setText(getString(R.string.titulopregunta) + " " + a +" | "+ getString(R.string.tiempo) +": " + millisUntilFinished/1000);
            }

            // Runs when the countdown ends unanswered: the three other buttons are hidden and the
            // first is restyled with the wrong-answer icon and timeout text.
            @Override
            public void onFinish() {

                final Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                 // Overrides the answer listener from onCreate, so the first button now always
                 // records a miss regardless of respuesta1.
                 boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Time-out never calls responder(), so respondida is still false for the
                        // first tap here; any further tap stops at this check.
                        if (!responder()) return;
                        //le sumamos a la pregunta pasada
                        // The question counter moves on first, so the next screen shows the
                        // following number even though this one was missed.
                        String w = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int preguntapasada = 0;
                        if (w != "") {
                            preguntapasada = Integer.parseInt(w);
                        }
                        preguntapasada = preguntapasada + 1;
                        // apply() changes the in-memory preferences immediately and persists them
                        // in the background, so the next read of "preguntaactual" sees the
                        // incremented value.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntapasada).apply();
                        //sumamos a los mal
                        String malsp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int mal = 0;
                        if (malsp != "") {
                            mal = Integer.parseInt(malsp);
                        }
                        mal = mal + 1;
                        // A timeout is counted under "mal", the same tally used for wrong picks.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal).apply();

                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });

            }
        }.start();

        // These are the same button views onFinish looks up; the layout holds one instance of each
        // id.
        final Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);


        // All four listeners share one shape and differ only in the respuesta field checked:
        // advance the question counter, then increment "bien" or "mal" and start the matching
        // screen.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here if an answer has already been registered, so rapid or repeated taps
                // cannot score twice or start two screens.
                if (!responder()) return;
                // An unset key counts as 0 passed questions; after the increment "1" is written
                // back.
                String w = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntapasada = 0;
                if (w != "") {
                    preguntapasada = Integer.parseInt(w);
                }
                preguntapasada = preguntapasada + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntapasada).apply();

                // respuesta1 is 1, so this check passes and the tap is scored as correct.
                if (respuesta1 == 1) {
                    // The "bien" tally follows the same pattern: absent reads as 0, and the first
                    // correct answer stores "1".
                    String biensp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int bien = 0;
                    if (biensp != "") {
                        bien = Integer.parseInt(biensp);
                    }
                    bien = bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bien).apply();
                    Intent intent = new Intent(Pregunta133.this, Bien.class);
                    startActivity(intent);
                } else {
                    String malsp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mal = 0;
                    if (malsp != "") {
                        mal = Integer.parseInt(malsp);
                    }
                    mal = mal + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal).apply();
                    Intent intent = new Intent(Pregunta133.this, Mal.class);
                    startActivity(intent);
                }
            }
        });


        // respuesta2 is 0, so this button always goes to the "mal" branch and the Mal screen.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String w = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntapasada = 0;
                if (w != "") {
                    preguntapasada = Integer.parseInt(w);
                }
                preguntapasada = preguntapasada + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntapasada).apply();

                if (respuesta2 == 1) {
                    String biensp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int bien = 0;
                    if (biensp != "") {
                        bien = Integer.parseInt(biensp);
                    }
                    bien = bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bien).apply();
                    Intent intent = new Intent(Pregunta133.this, Bien.class);
                    startActivity(intent);
                } else {
                    String malsp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mal = 0;
                    if (malsp != "") {
                        mal = Integer.parseInt(malsp);
                    }
                    mal = mal + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal).apply();
                    Intent intent = new Intent(Pregunta133.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // With respuesta3 at 0, a tap here is scored as wrong.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String w = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntapasada = 0;
                if (w != "") {
                    preguntapasada = Integer.parseInt(w);
                }
                preguntapasada = preguntapasada + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntapasada).apply();

                if (respuesta3 == 1) {
                    String biensp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int bien = 0;
                    if (biensp != "") {
                        bien = Integer.parseInt(biensp);
                    }
                    bien = bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bien).apply();
                    Intent intent = new Intent(Pregunta133.this, Bien.class);
                    startActivity(intent);
                } else {
                    String malsp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mal = 0;
                    if (malsp != "") {
                        mal = Integer.parseInt(malsp);
                    }
                    mal = mal + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal).apply();
                    Intent intent = new Intent(Pregunta133.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // With respuesta4 at 0, a tap here is scored as wrong.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String w = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntapasada = 0;
                if (w != "") {
                    preguntapasada = Integer.parseInt(w);
                }
                preguntapasada = preguntapasada + 1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + preguntapasada).apply();

                if (respuesta4 == 1) {
                    String biensp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int bien = 0;
                    if (biensp != "") {
                        bien = Integer.parseInt(biensp);
                    }
                    bien = bien + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + bien).apply();
                    Intent intent = new Intent(Pregunta133.this, Bien.class);
                    startActivity(intent);
                } else {
                    String malsp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int mal = 0;
                    if (malsp != "") {
                        mal = Integer.parseInt(malsp);
                    }
                    mal = mal + 1;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + mal).apply();
                    Intent intent = new Intent(Pregunta133.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        //ANUNCIOS
        MobileAds.initialize(this, getString(R.string.appID));
        // The ads SDK is initialised with the app ID string resource before the layout's banner
        // loads its first request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Brings the banner to the top of the view order so overlapping layout views do not hide
        // it.
        mAdView.bringToFront();


    }

    /**
     * Empty on purpose in effect: pressing back is ignored, leaving answering or the timeout
     * button as the only way forward.
     */
    @Override
    public void onBackPressed(){

    }

    /**
     * Shared by every answer listener: the first call marks the question answered, cancels the
     * countdown so onFinish cannot restyle the buttons afterward, and returns true; every later
     * call returns false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Cancelling the timer here keeps ticks and onFinish from running against views of an activity
     * that is already being destroyed.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
