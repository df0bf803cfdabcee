/*
 * Runs one timed quiz question with four answer buttons, where the respuesta flags mark only the
 * third button as correct. A 31-second CountDownTimer shows the question number and the seconds
 * left in the heading. If it expires, the layout is cut down to a single timeout button that
 * counts as a wrong answer. All answer paths first pass through responder(), which admits one
 * answer and cancels the timer. They then advance the shared "preguntaactual" counter in default
 * SharedPreferences, increment "bien" or "mal", and start Bien or Mal.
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

public class Pregunta25 extends AppCompatActivity {
    /**
     * Built in onCreate and cancelled by responder() or onDestroy(), whichever comes first; after
     * cancel() no more callbacks arrive.
     */
    CountDownTimer timer;
    /**
     * Becomes true on the first accepted tap and stays true for the life of the activity, so every
     * later tap is ignored.
     */
    boolean respondida = false;

    /**
     * Ad banner found in the layout and given a single request at the end of onCreate.
     */
    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Both views get the lato2 font; texto1 doubles as the countdown heading.
     */
    TextView t1, t2;
    /**
     * Only respuesta3 is 1, so button 3 adds to "bien" while buttons 1, 2 and 4 add to "mal".
     */
    int respuesta1 = 0, respuesta2 = 0, respuesta3 = 1, respuesta4 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout, because none of the lookups is
        // checked for null.
        setContentView(R.layout.pregunta25);

        Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // The lato2 face is the one set on both text views.
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // Runs for 31000 ms with ticks 1000 ms apart; the first tick sees about 30999 ms left and
        // shows 30 seconds.
        timer = new CountDownTimer(31000,1000) {

            // Resolved when the anonymous timer is constructed, after the layout has been
            // inflated.
            TextView titulop = findViewById(R.id.texto1);

            @Override
            public void onTick(long l) {

                // Each tick reads how many questions have been answered so far; nothing is cached
                // between ticks.
                SharedPreferences temp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String cp = temp.getString("preguntaactual","");
                int npregunta = 1;
                // An empty value means no question has been answered yet, so the heading shows 1;
                // a stored "24" shows as 25.
                if (cp != "")
                    npregunta  = Integer.parseInt(cp) + 1 ;

                // Integer division gives whole seconds, e.g. 12900 ms left shows as 12.
                titulop.setText(getString(R.string.titulopregunta) + " " + npregunta + " | " + getString(R.string.tiempo) + ": "  + (l/1000));

            }

            @Override
            public void onFinish() {

                // Only runs if nobody answered within the time, because every answer cancels the
                // timer first.
                Button boton1 = findViewById(R.id.boton1);
                Button boton2 = findViewById(R.id.boton2);
                Button boton3 = findViewById(R.id.boton3);
                Button boton4 = findViewById(R.id.boton4);

                // INVISIBLE keeps the hidden buttons' space, so button 1 stays where it was.
                boton2.setVisibility(View.INVISIBLE); boton3.setVisibility(View.INVISIBLE); boton4.setVisibility(View.INVISIBLE);

                // The first button is repurposed as the timeout message, with the boton_mal icon
                // and the redondeado4 background.
                boton1.setText(getString(R.string.tiempo2)); boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4); boton1.setTextColor(Color.parseColor("#ffffff"));

                // Overwrites the answer listener set on boton1 in onCreate, so this tap scores a
                // wrong answer without looking at respuesta1.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)  {
                        // The timer is done, so only the flag update in responder() matters here;
                        // it keeps repeated taps from counting again.
                        if (!responder()) return;

                        SharedPreferences temp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // A missing "preguntaactual" is read as 0 and written back as "1";
                        // otherwise the stored number goes up by one.
                        String cpregunta = temp.getString("preguntaactual","");
                        int npregunta2 = 0;
                        if (cpregunta != "")
                            npregunta2 = Integer.parseInt(cpregunta);
                        npregunta2++;
                        // apply() changes the in-memory value immediately and saves it in the
                        // background, so the result screen can read the new number.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + npregunta2).apply();

                        // A timeout increments "mal" just as a wrong answer does; "bien" is left
                        // untouched.
                        SharedPreferences temp3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String cpregunta3 = temp3.getString("mal","");
                        int npregunta3 = 0;
                        if (cpregunta3 != "")
                            npregunta3 = Integer.parseInt(cpregunta3);
                        npregunta3++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + npregunta3).apply();

                        // Started from the application context; this activity is not finished
                        // here.
                        Intent timeOut = new Intent(getApplicationContext(),Mal.class);
                        startActivity(timeOut);

                    }
                });
            }
        };
        // Started before the answer listeners are attached; both steps run on the main thread
        // inside onCreate, so no tap is handled in between.
        timer.start();

        // Same ids that onFinish restyles, so opc1 and boton1 are one and the same button.
        Button opc1 = findViewById(R.id.boton1);
        Button opc2 = findViewById(R.id.boton2);
        Button opc3 = findViewById(R.id.boton3);
        Button opc4 = findViewById(R.id.boton4);

        // Every answer listener does the same steps in order: pass responder(), increment
        // "preguntaactual", then increment "bien" or "mal" by its flag and open the result screen.
        opc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                // A false result means an answer or a timeout tap was already taken, so this tap
                // changes nothing.
                if (!responder()) return;

                // The question counter advances on both right and wrong answers, so the next
                // question's heading is one higher.
                SharedPreferences temp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String cpregunta = temp.getString("preguntaactual","");
                int npregunta2 = 0;
                if (cpregunta != "")
                    npregunta2 = Integer.parseInt(cpregunta);
                npregunta2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + npregunta2).apply();

                // respuesta1 is 0 in this class, so button 1 takes the else branch and opens Mal.
                if (respuesta1 == 1){

                    SharedPreferences temp2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String cpregunta2 = temp2.getString("bien","");
                    int npregunta22 = 0;
                    if (cpregunta2 != "")
                        npregunta22 = Integer.parseInt(cpregunta2);

                    npregunta22++;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + npregunta22).apply();

                    Intent intent = new Intent(Pregunta25.this, Bien.class);
                    startActivity(intent);

                } else {

                    // A wrong answer adds one to "mal", e.g. "3" becomes "4"; an empty value
                    // starts from 0.
                    SharedPreferences temp3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String cpregunta3 = temp3.getString("mal","");
                    int npregunta3 = 0;
                    if (cpregunta3 != "")
                        npregunta3 = Integer.parseInt(cpregunta3);
                    npregunta3++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + npregunta3).apply();

                    Intent intent = new Intent(Pregunta25.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Button 2 is scored as wrong: its flag is 0, so it increments "mal".
        opc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                if (!responder()) return;

                SharedPreferences temp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String cpregunta = temp.getString("preguntaactual","");
                int npregunta2 = 0;
                if (cpregunta != "")
                    npregunta2 = Integer.parseInt(cpregunta);
                npregunta2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + npregunta2).apply();

                if (respuesta2 == 1){

                    SharedPreferences temp2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String cpregunta2 = temp2.getString("bien","");
                    int npregunta22 = 0;
                    if (cpregunta2 != "")
                        npregunta22 = Integer.parseInt(cpregunta2);

                    npregunta22++;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + npregunta22).apply();

                    Intent intent = new Intent(Pregunta25.this, Bien.class);
                    startActivity(intent);
                } else {

                    SharedPreferences temp3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String cpregunta3 = temp3.getString("mal","");
                    int npregunta3 = 0;
                    if (cpregunta3 != "")
                        npregunta3 = Integer.parseInt(cpregunta3);
                    npregunta3++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + npregunta3).apply();

                    Intent intent = new Intent(Pregunta25.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Button 3 is the correct answer in this class.
        opc3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                if (!responder()) return;

                SharedPreferences temp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String cpregunta = temp.getString("preguntaactual","");
                int npregunta2 = 0;
                if (cpregunta != "")
                    npregunta2 = Integer.parseInt(cpregunta);
                npregunta2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + npregunta2).apply();

                // respuesta3 is 1, so this listener takes the "bien" branch.
                if (respuesta3 == 1){

                    // Reads "bien", treats a missing value as 0, and stores it plus one, e.g. "9"
                    // becomes "10".
                    SharedPreferences temp2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String cpregunta2 = temp2.getString("bien","");
                    int npregunta22 = 0;
                    if (cpregunta2 != "")
                        npregunta22 = Integer.parseInt(cpregunta2);

                    npregunta22++;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + npregunta22).apply();

                    // Opens the correct-answer screen once both counters are stored.
                    Intent intent = new Intent(Pregunta25.this, Bien.class);
                    startActivity(intent);
                } else {

                    SharedPreferences temp3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String cpregunta3 = temp3.getString("mal","");
                    int npregunta3 = 0;
                    if (cpregunta3 != "")
                        npregunta3 = Integer.parseInt(cpregunta3);
                    npregunta3++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + npregunta3).apply();

                    Intent intent = new Intent(Pregunta25.this, Mal.class);
                    startActivity(intent);
                }
            }
        });

        // Button 4 has flag 0 and adds to "mal"; the four listeners differ only in the flag they
        // test.
        opc4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                if (!responder()) return;

                SharedPreferences temp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String cpregunta = temp.getString("preguntaactual","");
                int npregunta2 = 0;
                if (cpregunta != "")
                    npregunta2 = Integer.parseInt(cpregunta);
                npregunta2++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", "" + npregunta2).apply();

                if (respuesta4 == 1){

                    SharedPreferences temp2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String cpregunta2 = temp2.getString("bien","");
                    int npregunta22 = 0;
                    if (cpregunta2 != "")
                        npregunta22 = Integer.parseInt(cpregunta2);

                    npregunta22++;

                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", "" + npregunta22).apply();

                    Intent intent = new Intent(Pregunta25.this, Bien.class);
                    startActivity(intent);
                } else {

                    SharedPreferences temp3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String cpregunta3 = temp3.getString("mal","");
                    int npregunta3 = 0;
                    if (cpregunta3 != "")
                        npregunta3 = Integer.parseInt(cpregunta3);
                    npregunta3++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", "" + npregunta3).apply();

                    Intent intent = new Intent(Pregunta25.this, Mal.class);
                    startActivity(intent);

                }
            }
        });
        // Initialises the ads SDK with the app ID string resource before the banner's request is
        // made.
        MobileAds.initialize(this,getString(R.string.appID));
        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Brings the banner in front of any overlapping sibling views.
        mAdView.bringToFront();
    }

    /**
     * Back presses are consumed and do nothing, so this screen can only be left through an answer
     * or the timeout button.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Single-answer gate used by all five click handlers: the first call returns true and stops
     * the countdown, and later calls return false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Stops both the heading updates and the timeout restyle once an answer is accepted.
        timer.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending tick or onFinish, so none runs against the views of a destroyed
        // activity.
        timer.cancel();
        super.onDestroy();
    }
}
