/*
 * Shows a single timed question with four choices and a banner ad, laid out from pregunta142. A
 * 31-second CountDownTimer refreshes the title with the question number and the seconds left, and
 * on expiry replaces the first button with a timeout button that always counts as wrong. Each
 * answer handler passes through responder(), then increments the "preguntaactual" count in the
 * default SharedPreferences and, according to its respuesta flag, either "bien" or "mal", before
 * opening Bien or Mal. The flag respondida, shared by all handlers, makes sure only one answer is
 * recorded.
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

public class Pregunta142 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy; it stays assigned for the life of the
     * activity once onCreate has run.
     */
    CountDownTimer temporizador;
    /**
     * Latched to true on the first accepted answer and never cleared, so this screen records one
     * answer at most.
     */
    boolean respondida = false;

    TextView t1, t2;
    private AdView mAdView;
    /**
     * Only respuesta1 is 1, so only the first button leads to Bien; the other three lead to Mal.
     */
    int respuesta1=1, respuesta2=0,respuesta3=0,respuesta4=0;
    /**
     * The empty override swallows the back key, keeping the player on the question until an answer
     * or the timeout.
     */
    @Override
    public void onBackPressed(){
        return;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before any of the findViewById lookups that follow.
        setContentView(R.layout.pregunta142);

        Typeface titils = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface texts = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(texts);
        t2.setTypeface(texts);
        // 31000 ms total with one tick per 1000 ms; for example 12800 ms remaining is shown as 12,
        // because the division truncates.
        temporizador = new CountDownTimer(31000,1000){

            // Initialized together with the timer object, after the content view is set, so it
            // finds the title view.
            TextView titulop = findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // The stored value is the number of questions already answered, so one is added
                // for display: "141" shows question 142. Non-numeric text would make
                // Integer.parseInt throw.
                String current = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int questionNumber = 1;
                if (current != "") {
                    questionNumber += Integer.parseInt(current);
                }
                titulop.setText(getString(R.string.titulopregunta)+" "+questionNumber+" | "+getString(R.string.tiempo)+": "+millisUntilFinished/1000);
            }
            // Time is up: only the first button stays, marked as a wrong answer
            public void onFinish() {
                // Fresh lookups are needed because the onCreate locals with the same names are
                // declared further down.
                Button boton1 = findViewById(R.id.boton1);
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
                // Overwrites the first button's answer listener, so once time has run out, this
                // button only ever scores a miss.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The timer's own finish does not set respondida, so this first press is
                        // accepted and any repeat press returns here.
                        if (!responder()) return;
                        // Moves the question count on by one, so the following screen numbers
                        // itself correctly.
                        String stored = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int question = 0;
                        if (stored != "") question = Integer.parseInt(stored);
                        question++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + question).apply();
                        // Raises "mal" by one: an empty or missing score starts from 0, so the
                        // first miss stores "1".
                        String storedScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        int score = 0;
                        if (storedScore != "") score = Integer.parseInt(storedScore);
                        score++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + score).apply();
                        Intent intent = new Intent(getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();


        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects a second answer; on the first one, responder() has already stopped the
                // countdown before any preferences change.
                if (!responder()) return;
                String stored = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int question = 0;
                // The count is parsed from its stored text and incremented, so "141" turns into
                // "142".
                if (stored!="")question=Integer.parseInt(stored);
                question++;
                // apply() makes the new value visible to later reads right away, while the disk
                // write finishes in the background.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+question).apply();

                // respuesta1 is 1, so this branch increments "bien" and opens Bien; the else
                // branch is the path for a zero flag.
                if(respuesta1==1){
                    String storedScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int score = 0;
                    if (storedScore != "") score = Integer.parseInt(storedScore);
                    score++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + score).apply();
                    Intent intent = new Intent(Pregunta142.this, Bien.class);
                    startActivity(intent);
                }else{
                    String storedScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int score = 0;
                    if (storedScore != "") score = Integer.parseInt(storedScore);
                    score++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + score).apply();
                    Intent intent = new Intent(Pregunta142.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as the first handler, checking respuesta2; with its value 0, the press adds to
        // "mal".
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String stored = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int question = 0;
                if (stored!="")question=Integer.parseInt(stored);
                question++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+question).apply();

                if(respuesta2==1){
                    String storedScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int score = 0;
                    if (storedScore != "") score = Integer.parseInt(storedScore);
                    score++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + score).apply();
                    Intent intent = new Intent(Pregunta142.this, Bien.class);
                    startActivity(intent);
                }else{
                    String storedScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int score = 0;
                    if (storedScore != "") score = Integer.parseInt(storedScore);
                    score++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + score).apply();
                    Intent intent = new Intent(Pregunta142.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Same flow checking respuesta3, which is 0, so it adds to "mal".
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String stored = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int question = 0;
                if (stored!="")question=Integer.parseInt(stored);
                question++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+question).apply();

                if(respuesta3==1){
                    String storedScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int score = 0;
                    if (storedScore != "") score = Integer.parseInt(storedScore);
                    score++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + score).apply();
                    Intent intent = new Intent(Pregunta142.this, Bien.class);
                    startActivity(intent);
                }else{
                    String storedScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int score = 0;
                    if (storedScore != "") score = Integer.parseInt(storedScore);
                    score++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + score).apply();
                    Intent intent = new Intent(Pregunta142.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // Same flow checking respuesta4, which is 0, so it adds to "mal" as well.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!responder()) return;
                String stored = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int question = 0;
                if (stored!="")question=Integer.parseInt(stored);
                question++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+question).apply();

                if(respuesta4==1){
                    String storedScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    int score = 0;
                    if (storedScore != "") score = Integer.parseInt(storedScore);
                    score++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + score).apply();
                    Intent intent = new Intent(Pregunta142.this, Bien.class);
                    startActivity(intent);
                }else{
                    String storedScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    int score = 0;
                    if (storedScore != "") score = Integer.parseInt(storedScore);
                    score++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + score).apply();
                    Intent intent = new Intent(Pregunta142.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Starts the ads SDK with the app ID from resources and loads a default banner request
        // into adView.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Puts the banner above its sibling views in the same parent, so it is not covered.
        mAdView.bringToFront();
    }

    /**
     * Lets exactly one caller through: it returns true and stops the countdown on the first call,
     * and returns false with no side effects afterwards.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Stopping the countdown on destroy keeps onTick and onFinish from running against views that
     * are gone.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
