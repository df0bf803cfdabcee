/*
 * Shows one timed multiple-choice question with four answer buttons and keeps score in the app's
 * default shared preferences. A 31-second countdown updates the title every second with the
 * question number and the remaining seconds. When the countdown ends unanswered, three buttons are
 * hidden and the first turns into a timeout notice that records a wrong answer. Each click handler
 * passes through responder() first, which accepts only one answer and stops the timer. The handler
 * then increments the stored question counter and a correct or wrong counter and opens Bien or
 * Mal. The respondida flag and temporizador field link the timer, the handlers and onDestroy.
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

public class Pregunta87 extends AppCompatActivity {
    /**
     * Assigned in onCreate before any listener exists, because responder() and onDestroy both
     * cancel it.
     */
    CountDownTimer temporizador;
    /**
     * Becomes true on the first accepted tap and never resets within this activity, so later taps
     * do nothing.
     */
    boolean respondida = false;


    /**
     * One flag per button; the single 1 marks the correct answer. Here that is the first button,
     * so only boton1 before a timeout opens Bien.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;

    TextView t1,t2;
    private AdView mAdView;

    /**
     * Empty on purpose, so the back key cannot leave the question without an answer being
     * recorded.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta87);

        Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        // Only this second font is applied, and it goes to both text views.
        Typeface type2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(type2);
        t2.setTypeface(type2);

        // Counts down 31000 ms in steps of 1000 ms. The seconds shown come from integer division,
        // so 12900 ms left displays 12.
        temporizador = new CountDownTimer(31*1000, 1000) {
            // Looked up once when the timer object is built, after setContentView. It refers to
            // the same view as t1.
            TextView titulop = findViewById(R.id.texto1);
            @Override

            public void onTick(long millisUntilFinished) {
                String pregunta; int preg;
                // The stored counter holds questions already answered, so the displayed number is
                // one more. A stored "86" shows question 87.
                pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // If the key was never written, the default literal comes back, this comparison
                // matches and the title shows 1.
                if (pregunta != ""){preg = 1 + Integer.parseInt(pregunta);}else{preg = 1;}
                // Rebuilt on every tick from the question label, number, time label and remaining
                // whole seconds.
                titulop.setText(getString(R.string.titulopregunta)+" "+preg+" | "+getString(R.string.tiempo)+": "+millisUntilFinished / 1000);
            }
            @Override
            public void onFinish() {

                // Reached only when no answer cancelled the timer first. boton1 is turned into the
                // timeout notice.
                final Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // INVISIBLE rather than GONE, so the layout keeps their space and boton1 does not
                // move.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides the earlier answer listener, so after a timeout boton1 is scored as
                // wrong even though respuesta1 is 1.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps a repeated tap on the timeout notice from adding to the counters
                        // again.
                        if (!responder()) return;

                        String preguntai; int pregi;
                        String mal; int mala;

                        preguntai = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if(preguntai == ""){preguntai = "0"; }
                        // A missing counter counts from 0, so the first timeout stores "1".
                        pregi = (Integer.parseInt(preguntai) + 1);
                        // apply() saves in the background, and later reads of the default
                        // preferences already see the new value.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregi).apply();

                        mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if(mal == ""){mal = "0"; }
                        // Running out of time only ever raises the wrong counter.
                        mala = (Integer.parseInt(mal) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mala).apply();

                        Intent nuevoform = new Intent(getApplicationContext(), Mal.class);
                        startActivity(nuevoform);
                    }
                });

            }

        }.start();

        // Same buttons the timer's onFinish retrieves. These listeners hold until a timeout
        // replaces boton1's.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // All four handlers follow one pattern: gate, advance the question, then score by their
        // own respuesta flag.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Placed before any write, so only the first tap advances the question and scores.
                if (!responder()) return;
                String bien; int bi;
                String preguntai; int pregi;
                String mal; int mala;

                preguntai = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntai == ""){preguntai = "0"; }
                pregi = (Integer.parseInt(preguntai) + 1);
                // The question count is saved before the right or wrong branch, so both outcomes
                // advance it.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregi).apply();

                // respuesta1 is 1 here, so this is the correct button.
                if (respuesta1 == 1) {
                    bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien == ""){bien = "0"; }
                    bi = (Integer.parseInt(bien) + 1);
                    // For example, a stored "9" becomes "10". A missing value starts from 0 and is
                    // stored as "1".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bi).apply();

                    Intent nuevoform = new Intent(Pregunta87.this,Bien.class);
                    startActivity(nuevoform);
                } else {
                    mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal == ""){mal = "0"; }
                    mala = (Integer.parseInt(mal) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mala).apply();

                    Intent nuevoform = new Intent(Pregunta87.this,Mal.class);
                    startActivity(nuevoform);
                }
            }
        });

        // respuesta2 is 0, so this tap records a wrong answer.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String bien; int bi;
                String preguntai; int pregi;
                String mal; int mala;

                preguntai = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntai == ""){preguntai = "0"; }
                pregi = (Integer.parseInt(preguntai) + 1);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregi).apply();

                if (respuesta2 == 1) {
                    bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien == ""){bien = "0"; }
                    bi = (Integer.parseInt(bien) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bi).apply();

                    Intent nuevoform = new Intent(Pregunta87.this,Bien.class);
                    startActivity(nuevoform);

                } else {

                    mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal == ""){mal = "0"; }
                    mala = (Integer.parseInt(mal) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mala).apply();

                    Intent nuevoform = new Intent(Pregunta87.this,Mal.class);
                    startActivity(nuevoform);
                }
            }
        });

        // respuesta3 is 0, so this handler goes to Mal.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String bien; int bi;
                String preguntai; int pregi;
                String mal; int mala;

                preguntai = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntai == ""){preguntai = "0"; }
                pregi = (Integer.parseInt(preguntai) + 1);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregi).apply();

                if (respuesta3 == 1) {
                    bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien == ""){bien = "0"; }
                    bi = (Integer.parseInt(bien) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bi).apply();
                    Intent nuevoform = new Intent(Pregunta87.this,Bien.class);
                    startActivity(nuevoform);
                } else {
                    mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal == ""){mal = "0"; }
                    mala = (Integer.parseInt(mal) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mala).apply();

                    Intent nuevoform = new Intent(Pregunta87.this,Mal.class);
                    startActivity(nuevoform);
                }
            }
        });

        // respuesta4 is 0, so the else branch always runs here.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String bien; int bi;
                String preguntai; int pregi;
                String mal; int mala;

                preguntai = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntai == ""){preguntai = "0"; }
                pregi = (Integer.parseInt(preguntai) + 1);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregi).apply();

                // Only a flag of exactly 1 counts as correct; every other value goes to the wrong
                // branch.
                if (respuesta4 == 1) {
                    bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien == ""){bien = "0"; }
                    bi = (Integer.parseInt(bien) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bi).apply();
                    Intent nuevoform = new Intent(Pregunta87.this,Bien.class);
                    startActivity(nuevoform);

                } else {
                    mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal == ""){mal = "0"; }
                    mala = (Integer.parseInt(mal) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mala).apply();

                    Intent nuevoform = new Intent(Pregunta87.this,Mal.class);
                    startActivity(nuevoform);
                }
            }
        });

        // The banner is set up after the listeners, and loading it does not depend on the timer.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        // Raises the banner over sibling views in its parent so the question layout does not hide
        // it.
        mAdView.bringToFront();


    }

    /**
     * Shared by the five click handlers. Only the first call returns true; it sets the answered
     * flag and cancels the timer, so onFinish cannot later rewrite boton1.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Prevents ticks or onFinish from touching views after destruction. The timer may already
        // be cancelled by responder(), and it is cancelled again anyway.
        temporizador.cancel();
        super.onDestroy();
    }
}
