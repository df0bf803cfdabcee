/*
 * Shows one timed multiple-choice question with four answer buttons and records the player's
 * choice in the app's default shared preferences. A 31-second countdown rewrites the title each
 * second with the question number and the seconds left. If the countdown runs out, three buttons
 * are hidden and the first becomes a timeout notice whose tap counts as a wrong answer. Every
 * click handler first calls responder(), which lets only the first tap through and stops the
 * timer. The handler then raises the stored question counter and a correct or wrong counter before
 * opening Bien or Mal. The respondida flag and temporizador field are the state shared by the
 * timer, the handlers and onDestroy.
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

public class Pregunta86 extends AppCompatActivity {
    /**
     * Created in onCreate before any listener is set. Both responder() and onDestroy cancel it, so
     * it must be assigned before either can run.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder(). After that, every further tap, including one on the timeout button,
     * returns without touching the counters or opening another screen.
     */
    boolean respondida = false;

    /**
     * Exactly one of these four flags is 1, and it marks the correct button. Here it is the third,
     * so only boton3 leads to Bien. Each handler compares its own flag with 1.
     */
    int respuesta1 = 0;
    int respuesta2 = 0;
    int respuesta3 = 1;
    int respuesta4 = 0;

    TextView t1,t2;
    private AdView mAdView;

    /**
     * Left empty so the back key cannot leave the question and skip scoring while the timer runs.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta86);


        Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        // Only the second font is kept, and it is applied to both title texts.
        Typeface type2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(type2);
        t2.setTypeface(type2);

        // The timer runs 31000 ms in total with a tick every 1000 ms. The tick text uses integer
        // division, so 30500 ms left shows as 30.
        temporizador = new CountDownTimer(31*1000, 1000) {
            // This field of the anonymous timer is looked up once at construction. It is the same
            // view as t1, since the layout is already set.
            TextView titulop = findViewById(R.id.texto1);
            @Override

            public void onTick(long millisUntilFinished) {
                String pregunta; int preg;
                // The stored value counts questions already answered. It is read fresh on each
                // tick and shown one higher, so a stored "85" shows as 86.
                pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // When the key is absent, getString returns the default literal, the comparison
                // holds, and the number shown is 1.
                if (pregunta != ""){preg = 1 + Integer.parseInt(pregunta);}else{preg = 1;}
                // The title is the question label, the number, a bar, the time label and the whole
                // seconds left.
                titulop.setText(getString(R.string.titulopregunta)+" "+preg+" | "+getString(R.string.tiempo)+": "+millisUntilFinished / 1000);

            }
            @Override
            public void onFinish() {

                // Runs only if the countdown ends without responder() cancelling it. It reuses
                // boton1 as a single timeout notice.
                final Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // INVISIBLE keeps the hidden buttons' space in the layout, so the first button
                // stays where it was.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);

                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Replaces the answer listener set in onCreate, so after a timeout the first
                // button no longer checks respuesta1.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guard still applies after a timeout, so a double tap counts only
                        // once.
                        if (!responder()) return;

                        String preguntai; int pregi;
                        String mal; int mala;

                        preguntai = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if(preguntai == ""){preguntai = "0"; }
                        // Adds one to the answered-question count. An absent value starts from 0,
                        // so the first stored value is 1.
                        pregi = (Integer.parseInt(preguntai) + 1);
                        // apply() writes asynchronously, but later reads through the default
                        // preferences see the new value in memory.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregi).apply();

                        mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if(mal == ""){mal = "0"; }
                        // A timeout always counts as wrong; this path never touches the correct
                        // counter.
                        mala = (Integer.parseInt(mal) + 1);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mala).apply();

                        Intent nuevoform = new Intent(getApplicationContext(), Mal.class);
                        startActivity(nuevoform);
                    }
                });

            }

        }.start();

        // These are the same views that onFinish finds. The listeners set here stay active until a
        // timeout swaps boton1's listener.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // The four answer handlers share one shape and differ only in which respuesta flag they
        // test.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // responder() must run before any counter change; otherwise a second tap would
                // advance the question twice.
                if (!responder()) return;
                String bien; int bi;
                String preguntai; int pregi;
                String mal; int mala;

                preguntai = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(preguntai == ""){preguntai = "0"; }
                // The question counter advances whether the answer is right or wrong.
                pregi = (Integer.parseInt(preguntai) + 1);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregi).apply();

                // respuesta1 is 0 in this class, so a tap here takes the wrong branch.
                if (respuesta1 == 1) {
                    bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    // An absent correct counter starts from 0. For example, a stored "4" becomes
                    // "5".
                    if(bien == ""){bien = "0"; }
                    bi = (Integer.parseInt(bien) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bi).apply();

                    Intent nuevoform = new Intent(Pregunta86.this,Bien.class);
                    startActivity(nuevoform);
                } else {
                    mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal == ""){mal = "0"; }
                    mala = (Integer.parseInt(mal) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mala).apply();

                    Intent nuevoform = new Intent(Pregunta86.this,Mal.class);
                    startActivity(nuevoform);
                }
            }
        });

        // This is a wrong choice, because respuesta2 is 0.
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

                    Intent nuevoform = new Intent(Pregunta86.this,Bien.class);
                    startActivity(nuevoform);

                } else {

                    mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal == ""){mal = "0"; }
                    mala = (Integer.parseInt(mal) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mala).apply();

                    Intent nuevoform = new Intent(Pregunta86.this,Mal.class);
                    startActivity(nuevoform);
                }
            }
        });

        // This is the correct button: respuesta3 is 1, so the tap raises bien and opens Bien.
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
                    Intent nuevoform = new Intent(Pregunta86.this,Bien.class);
                    startActivity(nuevoform);
                } else {
                    mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal == ""){mal = "0"; }
                    mala = (Integer.parseInt(mal) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mala).apply();

                    Intent nuevoform = new Intent(Pregunta86.this,Mal.class);
                    startActivity(nuevoform);
                }
            }
        });

        // respuesta4 is 0, so this handler always records a wrong answer.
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

                if (respuesta4 == 1) {
                    bien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if(bien == ""){bien = "0"; }
                    bi = (Integer.parseInt(bien) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bi).apply();
                    Intent nuevoform = new Intent(Pregunta86.this,Bien.class);
                    startActivity(nuevoform);

                } else {
                    mal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if(mal == ""){mal = "0"; }
                    mala = (Integer.parseInt(mal) + 1);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mala).apply();

                    Intent nuevoform = new Intent(Pregunta86.this,Mal.class);
                    startActivity(nuevoform);
                }
            }
        });


        // Ad setup comes after the listeners. The banner load does not depend on the timer.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        // Moves the banner above its siblings in the parent layout so the question views do not
        // cover it.
        mAdView.bringToFront();


    }

    /**
     * Single gate for all five click handlers. It returns true only on the first call, marks the
     * question answered and stops the countdown. That keeps onFinish from later turning boton1
     * into the timeout notice.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish from touching this activity's views after it is
        // destroyed. responder() may already have cancelled the timer, but it is cancelled again
        // here regardless.
        temporizador.cancel();
        super.onDestroy();
    }
}
