/*
 * Shows one timed multiple-choice question with four answer buttons and records the outcome in the
 * app's default shared preferences. A 31-second countdown rewrites the title every second with the
 * question number (stored "preguntaactual" plus one) and the seconds left. If it runs out, only
 * button 1 stays visible, relabelled as a timeout that counts as wrong. Each answer path first
 * calls responder(), which lets only the first answer through and stops the timer, then increments
 * "preguntaactual" and either "bien" or "mal" and opens Bien or Mal. The counters are kept as
 * decimal strings, and a missing one starts from 0.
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

public class Pregunta125 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() on the first answer and again in onDestroy,
     * so no later tick or timeout touches the views.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder(); while true, any further tap on another button or on the timeout
     * button is ignored, so the counters move once per visit.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView t1, t2;
    /**
     * Correctness flags checked by each button's handler: the button whose flag is 1 counts as
     * right, so here only button 1 leads to Bien and buttons 2 to 4 lead to Mal.
     */
    int respuesta1 = 1, respuesta2 = 0, respuesta3 = 0, respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide texto1, texto2, boton1 to boton4 and adView, since the lookups
        // below use them with no null check.
        setContentView(R.layout.pregunta125);

        Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
        // Only this second font is applied, to both text views; the result of the call above is
        // not kept.
        Typeface ubuntu= Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(ubuntu);
        t2.setTypeface(ubuntu);

        // One tick per 1000 ms over 31000 ms; the seconds shown use integer division, so a reading
        // of 30999 ms shows 30, and the count falls toward 0 before onFinish.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up once when the timer is built; it is the same view as t1.
            TextView titulop = findViewById(R.id.texto1);

            // The number is the stored count of answered questions plus one, read again on every
            // tick, so a stored "4" shows question 5.
            public void onTick(long millisUntilFinished) {
                String act=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if(act!=""){
                    int numeroact=Integer.parseInt(act);
                    numeroact=numeroact+1;
                    titulop.setText(getString(R.string.titulopregunta)+ " " +numeroact+ " | "+ getString(R.string.tiempo)+ ": "+millisUntilFinished / 1000);
                }
                else{
                    // With no stored count the title falls back to question 1.
                    int numero=1;
                    titulop.setText(getString(R.string.titulopregunta)+ " " +numero+ " | "+ getString(R.string.tiempo)+ ": "+millisUntilFinished / 1000);
                }
            }

            // Runs only if no answer cancelled the timer first. It leaves button 1 as the sole
            // control, restyled as a timeout notice, and swaps its listener so a tap no longer
            // checks respuesta1.
            public void onFinish() {
                Button b1=findViewById(R.id.boton1);
                Button b2=findViewById(R.id.boton2);
                Button b3=findViewById(R.id.boton3);
                Button b4=findViewById(R.id.boton4);
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0,0,0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timer ended on its own, so respondida is still false and the first
                        // tap passes; a second tap is dropped.
                        if (!responder()) return;
                        String act=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        if (act==""){
                            act="0";
                        }
                        int n=Integer.parseInt(act);
                        n++;
                        // Advanced before the result screen opens so the next question's title
                        // shows the next number; apply() updates the in-memory preferences at once
                        // and writes to disk later.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+n).apply();

                        String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if (mal==""){
                            mal="0";
                        }
                        int malc=Integer.parseInt(mal);
                        malc++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+malc).apply();
                        // A timeout always counts as wrong, whatever respuesta1 holds.
                        Intent i=new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);
                    }
                });
            }
        }.start();
        // The same views onFinish looks up again; its listener on boton1 replaces the one set
        // below.
        final Button b1=findViewById(R.id.boton1);
        final Button b2=findViewById(R.id.boton2);
        final Button b3=findViewById(R.id.boton3);
        final Button b4=findViewById(R.id.boton4);

        b1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Must come first: it blocks double taps and stops the countdown so onFinish
                // cannot fire after an answer.
                if (!responder()) return;
                String act=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                // A missing counter counts as 0, so the first answer stores "1".
                if (act==""){
                    act="0";
                }
                int n=Integer.parseInt(act);
                n++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+n).apply();

                // respuesta1 is 1 and never changed, so tapping button 1 takes the correct path.
                if (respuesta1==1){
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bien==""){
                        bien="0";
                    }
                    int bienc=Integer.parseInt(bien);
                    bienc++;
                    // A stored "bien" of "7" becomes "8"; the count stays a string to match how it
                    // is read back.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+bienc).apply();
                    Intent i=new Intent(Pregunta125.this, Bien.class);
                    startActivity(i);
                }
                else {
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (mal==""){
                        mal="0";
                    }
                    int malc=Integer.parseInt(mal);
                    malc++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+malc).apply();
                    Intent i=new Intent(Pregunta125.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // Same steps as button 1 but checked against respuesta2, which is 0, so this button leads
        // to Mal.
        b2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String act=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (act==""){
                    act="0";
                }
                int n=Integer.parseInt(act);
                n++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+n).apply();

                if (respuesta2==1){
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bien==""){
                        bien="0";
                    }
                    int bienc=Integer.parseInt(bien);
                    bienc++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+bienc).apply();
                    Intent i=new Intent(Pregunta125.this, Bien.class);
                    startActivity(i);
                }
                else {
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (mal==""){
                        mal="0";
                    }
                    int malc=Integer.parseInt(mal);
                    malc++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+malc).apply();
                    Intent i=new Intent(Pregunta125.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // Same steps, checked against respuesta3, which is 0, so this button leads to Mal.
        b3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String act=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (act==""){
                    act="0";
                }
                int n=Integer.parseInt(act);
                n++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+n).apply();

                if (respuesta3==1){
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bien==""){
                        bien="0";
                    }
                    int bienc=Integer.parseInt(bien);
                    bienc++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+bienc).apply();
                    Intent i=new Intent(Pregunta125.this, Bien.class);
                    startActivity(i);
                }
                else {
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (mal==""){
                        mal="0";
                    }
                    int malc=Integer.parseInt(mal);
                    malc++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+malc).apply();
                    Intent i=new Intent(Pregunta125.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // Same steps, checked against respuesta4, which is 0, so this button leads to Mal.
        b4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String act=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                if (act==""){
                    act="0";
                }
                int n=Integer.parseInt(act);
                n++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", ""+n).apply();

                if (respuesta4==1){
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bien==""){
                        bien="0";
                    }
                    int bienc=Integer.parseInt(bien);
                    bienc++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", ""+bienc).apply();
                    Intent i=new Intent(Pregunta125.this, Bien.class);
                    startActivity(i);
                }
                else {
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (mal==""){
                        mal="0";
                    }
                    int malc=Integer.parseInt(mal);
                    malc++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", ""+malc).apply();
                    Intent i=new Intent(Pregunta125.this, Mal.class);
                    startActivity(i);
                }
            }
        });

        // The banner is requested last; loadAd returns at once and the ad arrives later.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raised above its siblings so the banner draws over the question layout where they
        // overlap.
        mAdView.bringToFront();
    }

    /**
     * Left empty so the back key does nothing; the screen is left through an answer or the timeout
     * button opening Bien or Mal.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns true only on the first call, marking the question answered and cancelling the
     * countdown; later calls return false so the caller skips all counter updates.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    /**
     * Stops pending ticks and onFinish once the activity is destroyed, including when no answer
     * was given.
     */
    @Override
    protected void onDestroy() {
        temporizador.cancel();
        super.onDestroy();
    }
}
