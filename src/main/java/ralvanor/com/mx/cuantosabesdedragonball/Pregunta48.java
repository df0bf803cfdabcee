/*
 * Shows one four-option quiz question under a 31-second countdown whose ticks rewrite the title
 * with the running question number and the seconds left. Progress lives in the default
 * SharedPreferences as decimal strings under "preguntaactual", "bien" and "mal". Each answer path
 * reads these values, increments them and writes them back, then opens the Bien or Mal screen. The
 * respuesta fields act as the answer key, and here opcion1 is the correct button. Every click
 * handler, including the one installed when time runs out, must pass responder() first. That way
 * one answer at most is recorded, and the timer stops before scoring.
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
 * Per-question state is held in fields so that the timer callbacks and the four click listeners,
 * all created in onCreate, can share it.
 */
public class Pregunta48 extends AppCompatActivity {
    /**
     * Kept as a field so that responder() and onDestroy() can cancel the same countdown that
     * onCreate starts.
     */
    CountDownTimer temporizador;
    /**
     * Latch for responder(). It starts false and nothing in this class resets it, so only the
     * first answer or time-out tap in this activity instance is scored.
     */
    boolean respondida = false;
    private AdView mAdView;
    TextView t1, t2;
    /**
     * Answer key: the button whose value is 1 is correct. With respuesta1=1, only opcion1 leads to
     * Bien, and the other three add to "mal".
     */
    int respuesta1=1, respuesta2=0, respuesta3=0, respuesta4=0;

        protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta48);

            Typeface fuente1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf" );
            Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf" );
            t1 = findViewById(R.id.texto1);
            t2 = findViewById(R.id.texto2);
            t1.setTypeface(fuente2);
            t2.setTypeface(fuente2);

            // Runs 31000 ms with 1000 ms ticks, and the shown seconds are the remaining
            // milliseconds divided by 1000 using integer division. For example, 30999 ms left
            // shows 30 and 1200 ms left shows 1.
            temporizador = new CountDownTimer(31000,1000) {

                // This field initializer runs when the anonymous timer is constructed, which is
                // after setContentView, so the lookup finds texto1 (the same view as t1).
                TextView titulop = findViewById(R.id.texto1);
                @Override
                public void onTick(long l) {
                    // The title shows the stored counter plus one, because each recorded answer
                    // adds one to it. For example, a stored "47" shows 48, and a missing key falls
                    // to the empty default and shows 1.
                    String num = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                    int num2;
                    if (num!=""){
                        num2 = Integer.parseInt(num);
                        num2++;
                    } else {
                        num2 = 1;
                    }
                    // Rebuilt on every tick: the title string, the number, " | ", the time label,
                    // then the seconds, e.g. "… 48 | …: 12" with 12500 ms left.
                    titulop.setText(getString(R.string.titulopregunta) +" "+ num2 +" | "+ getString(R.string.tiempo) +": "+ l/1000);
                }

                @Override
                public void onFinish() {
                    // Runs only if the countdown was not cancelled, and responder() cancels it on
                    // any answer. It turns the screen into a single time-out button: options 2 to
                    // 4 are hidden, and opcion1 gets the wrong-answer icon, the redondeado4
                    // background and white text.
                    Button opcion1 = findViewById(R.id.boton1);
                    Button opcion2 = findViewById(R.id.boton2);
                    Button opcion3 = findViewById(R.id.boton3);
                    Button opcion4 = findViewById(R.id.boton4);
                    opcion2.setVisibility(View.INVISIBLE);
                    opcion3.setVisibility(View.INVISIBLE);
                    opcion4.setVisibility(View.INVISIBLE);
                    opcion1.setText(getString(R.string.tiempo2));
                    opcion1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                    opcion1.setBackgroundResource(R.drawable.redondeado4);
                    opcion1.setTextColor(Color.parseColor("#ffffff"));

                    // Replaces the listener that onCreate set on opcion1. After a time-out, a tap
                    // on it therefore counts as a miss even though respuesta1 marks opcion1 as
                    // correct.
                    opcion1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The shared latch makes repeated taps on the time-out button record
                            // only one miss.
                            if (!responder()) return;
                            // The progress counter advances before scoring, so the next question's
                            // title shows the next number.
                            String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                            int numactual = Integer.parseInt(preguntaactual=="" ? "0":preguntaactual);
                            numactual++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                    .putString("preguntaactual", numactual+"")
                                    .apply();
                            // Same read, increment and write pattern for the miss tally, kept as a
                            // decimal string; for example, "3" becomes "4".
                            String malactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                            int malint = Integer.parseInt(malactual=="" ? "0":malactual);
                            malint++;
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                    .putString("mal", malint+"")
                                    .apply();
                            // Moves on to the Mal screen. This class never calls finish(), and the
                            // back key is disabled below.
                            Intent mal = new Intent(getApplicationContext(), Mal.class);
                            startActivity(mal);
                        }
                    });

                }
            }.start();

            // These are lookups separate from those in onFinish, but they resolve the same layout
            // buttons. onFinish later overrides the opcion1 listener set here.
            Button opcion1 = findViewById(R.id.boton1);
            Button opcion2 = findViewById(R.id.boton2);
            Button opcion3 = findViewById(R.id.boton3);
            Button opcion4 = findViewById(R.id.boton4);

            // The four listeners follow the same steps and differ only in which respuesta field
            // they check. Each passes the responder() latch, bumps "preguntaactual", then bumps
            // "bien" or "mal" and opens Bien or Mal.
            opcion1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Returns false after the first answer or time-out tap, so a double tap or a
                    // tap on a second button cannot count twice or open two result screens.
                    if (!responder()) return;
                    String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                    // The ternary maps the empty default of a missing key to "0", so the first
                    // answer stores "1".
                    int numactual = Integer.parseInt(preguntaactual=="" ? "0":preguntaactual);
                    numactual++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("preguntaactual", numactual+"")
                            .apply();
                    // opcion1 is the correct choice in this question, so this branch runs and
                    // "bien" rises by one.
                    if (respuesta1 == 1){
                        String bienactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                        int bienint = Integer.parseInt(bienactual=="" ? "0":bienactual);
                        bienint ++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("bien", bienint+"")
                                .apply();
                        Intent bien = new Intent(Pregunta48.this, Bien.class);
                        startActivity(bien);
                    } else {
                        // Taken only if respuesta1 is not 1. It counts a miss the same way the
                        // other wrong buttons do.
                        String malactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int malint = Integer.parseInt(malactual=="" ? "0":malactual);
                        malint++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("mal", malint+"")
                                .apply();
                        Intent mal = new Intent(Pregunta48.this, Mal.class);
                        startActivity(mal);
                    }
                }
            });
            // Under the current key respuesta2 is 0, so a tap here adds to "mal" and opens Mal.
            opcion2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!responder()) return;
                    String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                    int numactual = Integer.parseInt(preguntaactual=="" ? "0":preguntaactual);
                    numactual++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("preguntaactual", numactual+"")
                            .apply();
                    if (respuesta2 == 1){
                        String bienactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                        int bienint = Integer.parseInt(bienactual=="" ? "0":bienactual);
                        bienint ++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("bien", bienint+"")
                                .apply();
                        Intent bien = new Intent(Pregunta48.this, Bien.class);
                        startActivity(bien);
                    } else {
                        String malactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int malint = Integer.parseInt(malactual=="" ? "0":malactual);
                        malint++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("mal", malint+"")
                                .apply();
                        Intent mal = new Intent(Pregunta48.this, Mal.class);
                        startActivity(mal);
                    }
                }
            });
            // Scored the same way as opcion2 but keyed by respuesta3, which is 0 here.
            opcion3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!responder()) return;
                    String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                    int numactual = Integer.parseInt(preguntaactual=="" ? "0":preguntaactual);
                    numactual++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("preguntaactual", numactual+"")
                            .apply();
                    if (respuesta3 == 1){
                        String bienactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                        int bienint = Integer.parseInt(bienactual=="" ? "0":bienactual);
                        bienint ++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("bien", bienint+"")
                                .apply();
                        Intent bien = new Intent(Pregunta48.this, Bien.class);
                        startActivity(bien);
                    } else {
                        String malactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int malint = Integer.parseInt(malactual=="" ? "0":malactual);
                        malint++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("mal", malint+"")
                                .apply();
                        Intent mal = new Intent(Pregunta48.this, Mal.class);
                        startActivity(mal);
                    }
                }
            });
            // The last option is keyed by respuesta4 (0 here), so it is scored as a miss.
            opcion4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!responder()) return;
                    String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                    int numactual = Integer.parseInt(preguntaactual=="" ? "0":preguntaactual);
                    numactual++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("preguntaactual", numactual+"")
                            .apply();
                    if (respuesta4 == 1){
                        String bienactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                        int bienint = Integer.parseInt(bienactual=="" ? "0":bienactual);
                        bienint ++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("bien", bienint+"")
                                .apply();
                        Intent bien = new Intent(Pregunta48.this, Bien.class);
                        startActivity(bien);
                    } else {
                        String malactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int malint = Integer.parseInt(malactual=="" ? "0":malactual);
                        malint++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("mal", malint+"")
                                .apply();
                        Intent mal = new Intent(Pregunta48.this, Mal.class);
                        startActivity(mal);
                    }
                }
            });

            // Initializes the Mobile Ads SDK with the app ID string resource before the banner
            // request is built.
            MobileAds.initialize(this, getString(R.string.appID));
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Raises the banner above sibling views so that overlapping question content is drawn
            // beneath it.
            mAdView.bringToFront();


        }
    /**
     * The empty body swallows the back key, so the only ways out that this class offers are the
     * Bien and Mal screens reached by answering.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Single gate shared by every answer path. It returns true only on its first call, setting the
     * latch and cancelling the countdown so onFinish cannot fire after an answer.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Stops the countdown with the activity, so that onTick and onFinish do not keep updating
     * views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
    }
