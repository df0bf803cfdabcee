/*
 * Shows one timed quiz question with four answer buttons and a 31-second countdown in the title.
 * Any tap goes through responder(), which lets only the first answer through and stops the timer.
 * The handler then adds one to the stored question counter and to either the "bien" or the "mal"
 * tally, all kept as strings in the default SharedPreferences, and opens Bien or Mal. When the
 * countdown expires with no answer, three buttons are hidden and the first becomes a timeout
 * button that records a miss. A banner ad is loaded at the end of onCreate.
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

public class Pregunta61 extends AppCompatActivity {
    CountDownTimer temporizador;
    /**
     * Flipped to true by the first successful responder() call and never cleared for the life of
     * this activity.
     */
    boolean respondida = false;

    /**
     * Correct-answer flags, one per button. Only respuesta3 is 1, so the third button is the right
     * answer on this screen.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 1;
    int respuesta4 = 0;

    TextView secondText;
    TextView firstText;
    private AdView mAdView;
    /**
     * Consumes the back press without calling super, which keeps the player on the question until
     * it is answered or times out.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta61);

        Typeface macondo = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface lato = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");


        firstText = findViewById(R.id.texto1);
        secondText = findViewById(R.id.texto2);

        // texto1 and texto2 share the second typeface. texto1 has its text replaced on every tick.
        firstText.setTypeface(lato);
        secondText.setTypeface(lato);





        // Total run of 31000 ms with about one tick per second. Stored in the field so that the
        // answer gate and onDestroy() can stop it.
        temporizador = new CountDownTimer(31000, 1000) {

            // Initialized when the anonymous timer object is created, after setContentView, so it
            // points at the title view of this layout.
            TextView titulop = findViewById(R.id.texto1);
            int p;

            // The displayed question number is the stored count plus one. For example, "60" stored
            // shows question 61, and no stored value shows question 1.
            public void onTick(long millisUntilFinished) {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaActual = settings.getString("preguntaactual", "");
                if (preguntaActual != "") {
                    p = Integer.parseInt(preguntaActual) + 1;
                } else {
                    p = 1;
                }
                // Integer division of the remaining milliseconds: 15400 ms shows as 15.
                titulop.setText(getString(R.string.titulopregunta) + " " + p + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }

            // Called only when the full 31 seconds pass without a cancel, that is, with no answer
            // given.
            public void onFinish() {

                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // The hidden buttons keep their layout space but no longer take taps.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                // The first button is restyled as the time-up notice, with the wrong-answer icon,
                // its own background and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides the answer listener attached in onCreate, so once time is up, tapping
                // here always adds to "mal".
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false after the timer finishes, so the first tap is
                        // accepted and any repeats return early.
                        if (!responder()) return;

                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String preguntaActual = settings.getString("preguntaactual", "");
                        // The counters are text: "9" is parsed, raised to 10 and written back as
                        // "10". An absent value is taken as 0.
                        int p = Integer.parseInt(preguntaActual == "" ? "0" : preguntaActual);
                        p++;
                        // apply() changes the in-memory values at once and saves to disk
                        // asynchronously, so the Mal or Bien screen reads the updated counts.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + p).apply();

                        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String mal = settings.getString("mal", "");
                        int m = Integer.parseInt(mal == "" ? "0" : mal);
                        m++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + m).apply();
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();


        // The same buttons that onFinish looks up again. These listeners hold until onFinish swaps
        // out the first button's listener.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);




        // Each handler claims the answer through responder() before anything else, so a quick
        // second tap cannot double-count or launch a second result screen.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;

                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaActual = settings.getString("preguntaactual", "");

                // Advances the question counter on both right and wrong answers, so the next
                // screen's title shows the next number.
                int p = Integer.parseInt(preguntaActual == "" ? "0" : preguntaActual);
                p++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + p).apply();
                // respuesta1 is 0 here, so this button always leads to the "mal" branch and Mal.
                if(respuesta1 == 1) {
                    settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String bien = settings.getString("bien", "");
                    int b = Integer.parseInt(bien == "" ? "0" : bien);


                    b++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + b).apply();

                    Intent intent = new Intent(Pregunta61.this, Bien.class);
                    startActivity(intent);
                }else{
                    settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String mal = settings.getString("mal", "");
                    int m = Integer.parseInt(mal == "" ? "0" : mal);
                    m++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + m).apply();
                    Intent intent = new Intent(Pregunta61.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaActual = settings.getString("preguntaactual", "");

                int p = Integer.parseInt(preguntaActual == "" ? "0" : preguntaActual);
                p++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + p).apply();
                // respuesta2 is 0, so only the else branch runs for the second button.
                if(respuesta2 == 1) {
                    settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String bien = settings.getString("bien", "");
                    int m = Integer.parseInt(bien == "" ? "0" : bien);
                    m++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + m).apply();

                    Intent intent = new Intent(Pregunta61.this, Bien.class);
                    startActivity(intent);
                }else {
                    settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String mal = settings.getString("mal", "");
                    int m = Integer.parseInt(mal == "" ? "0" : mal);


                    m++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + m).apply();

                    Intent intent = new Intent(Pregunta61.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaActual = settings.getString("preguntaactual", "");


                int p = Integer.parseInt(preguntaActual == "" ? "0" : preguntaActual);
                p++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + p).apply();

                // respuesta3 is 1 in this class, so this is the one handler that raises "bien",
                // for example from "20" to "21", and opens Bien.
                if(respuesta3 == 1) {
                    settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String bien = settings.getString("bien", "");
                    int m = Integer.parseInt(bien == "" ? "0" : bien);
                    m++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + m).apply();

                    Intent intent = new Intent(Pregunta61.this, Bien.class);
                    startActivity(intent);
                }else {
                    settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String mal = settings.getString("mal", "");
                    int m = Integer.parseInt(mal == "" ? "0" : mal);


                    m++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + m).apply();

                    Intent intent = new Intent(Pregunta61.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String preguntaActual = settings.getString("preguntaactual", "");

                int p = Integer.parseInt(preguntaActual == "" ? "0" : preguntaActual);
                p++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + p).apply();

                // respuesta4 is 0, so the fourth button, like the first and second, always scores
                // a miss.
                if(respuesta4 == 1) {
                    settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String bien = settings.getString("bien", "");
                    int m = Integer.parseInt(bien == "" ? "0" : bien);

                    m++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + m).apply();

                    Intent intent = new Intent(Pregunta61.this, Bien.class);
                    startActivity(intent);
                }else {
                    settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String mal = settings.getString("mal", "");
                    int m = Integer.parseInt(mal == "" ? "0" : mal);



                    m++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + m).apply();

                    Intent intent = new Intent(Pregunta61.this, Mal.class);
                    startActivity(intent);

                }
            }
        });

        // Initializes the ad SDK with the app ID from the string resources before the banner loads
        // its request.
        MobileAds.initialize(this,getString(R.string.appID));

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Draws the banner above its sibling views so that other parts of the layout cannot cover
        // it.
        mAdView.bringToFront();

    }

    /**
     * Single answer gate used by the four button handlers and the timeout handler. On the first
     * call it sets respondida and cancels the countdown, so the timeout restyling cannot happen
     * after a real answer. On any later call it returns false and the handler exits before
     * changing any counter.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that onTick and onFinish do not run against views of an activity
        // that is already being destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
