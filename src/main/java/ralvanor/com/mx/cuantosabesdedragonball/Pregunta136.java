/*
 * Runs one timed question with four options and keeps quiz progress in the app's default
 * SharedPreferences as decimal strings under "preguntaactual", "bien" and "mal". onCreate starts a
 * 31-second CountDownTimer whose ticks rewrite the title with the upcoming question number and the
 * seconds left. It then wires the four answer buttons and loads a banner ad. The first accepted
 * tap passes through responder(), which sets a one-shot flag and cancels the timer; the handler
 * then raises the question counter, raises the right or wrong counter according to that button's
 * respuesta field, and opens Bien or Mal. If the timer runs out first, onFinish turns the first
 * button into a timeout button that records a miss.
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

public class Pregunta136 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by responder() and onDestroy, so neither a tick nor the
     * timeout runs after an answer or after the activity is gone.
     */
    CountDownTimer temporizador;
    /**
     * One-shot guard that only responder() reads and sets. It is never reset, so each instance of
     * this screen accepts one answer. Clicks and timer callbacks all run on the main thread, so a
     * plain boolean is enough.
     */
    boolean respondida = false;
    private AdView mAdView;
    /**
     * Both views get the lato2 typeface. t1 is the same texto1 view that the timer rewrites every
     * second.
     */
    TextView t1, t2;
    /**
     * The respuesta fields mark the correct option: a value of 1 sends that button's tap to Bien,
     * and any other value sends it to Mal. Only the first option is marked here.
     */
    int respuesta1 = 1;
    int respuesta2 = 0;
    int respuesta3 = 0;
    int respuesta4 = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, including the one in the timer's
        // field initializer, which runs when the anonymous timer is constructed.
        setContentView(R.layout.pregunta136);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface face2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");
        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);
        t1.setTypeface(face2);
        t2.setTypeface(face2);
        // 31000 ms in total at a 1000 ms interval gives roughly one tick per second until
        // onFinish. start() is called at once, before the listeners are attached, but the
        // callbacks only run later on the main thread, after onCreate returns.
        temporizador = new CountDownTimer(31000, 1000){
            TextView tituloPregunta=findViewById(R.id.texto1);
            @Override
            public void onTick(long millisUntilFinished) {
                // Reads how many questions have already been answered and adds one to get the
                // number of the question being played. For example, a stored "4" shows as question
                // 5. A non-numeric stored value makes parseInt throw.
                String n = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("preguntaactual", "");
                int n2;
                if(n != ""){
                    n2=Integer.parseInt(n);
                    n2 = n2 + 1;
                } else {
                    n2 = 1;
                }
                // The seconds come from integer division, which truncates: 30999 ms left shows 30
                // and 1500 ms shows 1.
                tituloPregunta.setText(getString(R.string.titulopregunta) + " " + n2 + " | " + getString(R.string.tiempo) + ": " + millisUntilFinished / 1000);
            }
            @Override
            public void onFinish() {
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guard still applies here. No answer has set the flag, so the first
                        // tap passes and later taps are dropped.
                        if (!responder()) return;
                        String n3 = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("preguntaactual", "");
                        int n4;
                        if(n3 != ""){
                            n4=Integer.parseInt(n3);
                            n4 = n4 + 1;
                        } else {
                            n4 = 1;
                        }
                        // The counter advances exactly as on a normal answer, so the next
                        // question's number stays in step whether the player answered or timed
                        // out.
                        PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("preguntaactual", "" + n4).apply();
                        String s = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("mal", "");
                        int n2;
                        if(s != ""){
                            n2=Integer.parseInt(s);
                            n2 = n2 + 1;
                        } else {
                            n2 = 1;
                        }
                        // A timeout changes only the miss count; "bien" is left as it was.
                        PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("mal", "" + n2).apply();
                        Intent intent = new Intent(Pregunta136.this.getApplicationContext(), Mal.class);
                        startActivity(intent);
                    }
                });
            }
        }.start();
        // onFinish later looks up these same views by id, so its restyling acts on the buttons
        // wired here.
        final Button boton1 = findViewById(R.id.boton1);
        final Button boton2 = findViewById(R.id.boton2);
        final Button boton3 = findViewById(R.id.boton3);
        final Button boton4 = findViewById(R.id.boton4);
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four handlers repeat the same steps and differ only in which respuesta field
                // they check.
                if (!responder()) return;
                String n3 = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("preguntaactual", "");
                int n4;
                if(n3 != ""){
                    n4=Integer.parseInt(n3);
                    n4 = n4 + 1;
                } else {
                    n4 = 1;
                }
                // The question counter is raised before the answer is checked, so Bien and Mal
                // both see the advanced value. Only the first tap gets through, so the counter
                // rises once before the next screen opens.
                PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("preguntaactual", "" + n4).apply();
                // respuesta1 is set to 1 and never reassigned, so this tap takes the Bien branch.
                // For example, a stored "bien" of "7" becomes "8".
                if(respuesta1 == 1){
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("bien", "");
                    int n;
                    if(s != ""){
                        n=Integer.parseInt(s);
                        n = n + 1;
                    } else {
                        n = 1;
                    }
                    // apply() writes to disk in the background, but the in-memory preferences
                    // already hold the new value when the next screen opens.
                    PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("bien", "" + n).apply();
                    Intent intent =  new Intent(Pregunta136.this, Bien.class);
                    startActivity(intent);
                }else{
                    // Mirrors the Bien branch with the miss counter and is reached only when the
                    // checked respuesta field is not 1.
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("mal", "");
                    int n2;
                    if(s != ""){
                        n2=Integer.parseInt(s);
                        n2 = n2 + 1;
                    } else {
                        n2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("mal", "" + n2).apply();
                    Intent intent =  new Intent(Pregunta136.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta2 is 0, so this option records a miss and opens Mal.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String n3 = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("preguntaactual", "");
                int n4;
                if(n3 != ""){
                    n4=Integer.parseInt(n3);
                    n4 = n4 + 1;
                } else {
                    n4 = 1;
                }
                PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("preguntaactual", "" + n4).apply();
                // Any value other than 1 counts as wrong, not just 0.
                if(respuesta2 == 1){
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("bien", "");
                    int n;
                    if(s != ""){
                        n=Integer.parseInt(s);
                        n = n + 1;
                    } else {
                        n = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("bien", "" + n).apply();
                    Intent intent =  new Intent(Pregunta136.this, Bien.class);
                    startActivity(intent);
                }else{
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("mal", "");
                    int n2;
                    if(s != ""){
                        n2=Integer.parseInt(s);
                        n2 = n2 + 1;
                    } else {
                        n2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("mal", "" + n2).apply();
                    Intent intent =  new Intent(Pregunta136.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta3 is 0, so this option also ends in the miss branch.
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String n3 = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("preguntaactual", "");
                int n4;
                if(n3 != ""){
                    n4=Integer.parseInt(n3);
                    n4 = n4 + 1;
                } else {
                    n4 = 1;
                }
                PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("preguntaactual", "" + n4).apply();
                if(respuesta3 == 1){
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("bien", "");
                    int n;
                    if(s != ""){
                        n=Integer.parseInt(s);
                        n = n + 1;
                    } else {
                        n = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("bien", "" + n).apply();
                    Intent intent =  new Intent(Pregunta136.this, Bien.class);
                    startActivity(intent);
                }else{
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("mal", "");
                    int n2;
                    if(s != ""){
                        n2=Integer.parseInt(s);
                        n2 = n2 + 1;
                    } else {
                        n2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("mal", "" + n2).apply();
                    Intent intent =  new Intent(Pregunta136.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // respuesta4 is 0, so this option also ends in the miss branch.
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String n3 = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("preguntaactual", "");
                int n4;
                if(n3 != ""){
                    n4=Integer.parseInt(n3);
                    n4 = n4 + 1;
                } else {
                    n4 = 1;
                }
                PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("preguntaactual", "" + n4).apply();
                if(respuesta4 == 1){
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("bien", "");
                    int n;
                    if(s != ""){
                        n=Integer.parseInt(s);
                        n = n + 1;
                    } else {
                        n = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("bien", "" + n).apply();
                    Intent intent =  new Intent(Pregunta136.this, Bien.class);
                    startActivity(intent);
                }else{
                    String s = PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).getString("mal", "");
                    int n2;
                    if(s != ""){
                        n2=Integer.parseInt(s);
                        n2 = n2 + 1;
                    } else {
                        n2 = 1;
                    }
                    PreferenceManager.getDefaultSharedPreferences(Pregunta136.this.getApplicationContext()).edit().putString("mal", "" + n2).apply();
                    Intent intent =  new Intent(Pregunta136.this, Mal.class);
                    startActivity(intent);
                }
            }
        });
        // loadAd returns at once and fills the banner later. bringToFront lifts the banner above
        // any siblings it overlaps in its parent.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
    }
    /**
     * An empty override makes Back do nothing, so the player leaves this question only by
     * answering or through the timeout button.
     */
    @Override
    public void onBackPressed(){}

    /**
     * Returns true only on the first call and cancels the countdown, so onFinish cannot restyle
     * the buttons while Bien or Mal opens. Every click handler calls it before touching
     * preferences, so a double tap cannot be counted twice.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops ticks and onFinish from touching the views of a destroyed activity if it goes away
        // before the countdown ends.
        temporizador.cancel();
        super.onDestroy();
    }
}
