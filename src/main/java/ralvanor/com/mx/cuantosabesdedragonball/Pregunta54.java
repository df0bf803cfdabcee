/*
 * Shows one timed quiz question with four answer buttons and tallies the result in the default
 * SharedPreferences under "preguntaactual", "bien" and "mal", all stored as decimal strings. A
 * 31-second CountDownTimer started in onCreate refreshes the title every tick. When it expires, it
 * leaves only the first button visible as a time-out button that counts a miss. Each click goes
 * through responder(), which admits a single answer and stops the timer. The click then bumps the
 * question counter and the right or wrong counter and opens Bien or Mal.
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

public class Pregunta54 extends AppCompatActivity {
    /**
     * Created and started in onCreate. responder() and onDestroy both cancel it, and it exists
     * before any button listener can run.
     */
    CountDownTimer temporizador;
    /**
     * Flips to true on the first accepted answer, after which every handler's responder() check
     * fails and nothing more is scored.
     */
    boolean respondida = false;
    TextView t1;
    TextView t2;
    /**
     * Answer key for this screen: the third button is correct (respuesta3 is 1) and the other
     * three are wrong.
     */
    int respuesta1= 0, respuesta2=0, respuesta3=1, respuesta4=0;
    private AdView mAdView;
    /**
     * Left empty without calling super, so pressing back leaves the player on the question.
     */
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta54);



        Typeface tipo1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tipo2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);



        t1.setTypeface(tipo2);
        t2.setTypeface(tipo2);



        // 31000 ms with 1000 ms ticks, so onTick fires about once per second before the single
        // onFinish.
        temporizador = new CountDownTimer(31000, 1000) {
            // Resolved when the anonymous timer object is built, after the layout is set, so it
            // points at the same texto1 view as t1.
            TextView titulop = findViewById(R.id.texto1);

            // Reloads the stored counter on each tick, so the title follows the current preference
            // value.
            public void onTick(long millisUntilFinished) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int intValue;
                String stringValue = prefs.getString("preguntaactual", "");
                // An empty default means no question has been counted yet and shows 1. Otherwise
                // one is added to the stored count, e.g. "53" shows question 54.
                if (stringValue != "") {
                    intValue = 1 + Integer.parseInt(stringValue); }
                else {intValue=1;}
                // millisUntilFinished / 1000 truncates, so 7800 ms remaining is displayed as 7.
                titulop.setText(getString(R.string.titulopregunta) + " "+intValue+" | " + getString(R.string.tiempo) +": "+millisUntilFinished / 1000);


            }

            // Called only when no answer stopped the timer. It changes the screen but counts
            // nothing; the miss is stored when the first button is tapped.
            public void onFinish() {

                Button boton1 = findViewById(R.id.boton1);
                final Button boton2 = findViewById(R.id.boton2);
                final Button boton3 = findViewById(R.id.boton3);
                final Button boton4 = findViewById(R.id.boton4);

                // INVISIBLE, not GONE, so the remaining button keeps its position.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                // The first button takes the time-out text, the wrong-answer icon, a different
                // background and white text.
                boton1.setText(getString(R.string.tiempo2));

                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // Overrides the answer listener from onCreate, so after a time-out this button
                // always counts as wrong, whatever respuesta1 holds.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No answer has been accepted when time runs out, so the first tap passes
                        // and any repeat tap returns here.
                        if (!responder()) return;
                        SharedPreferences prefs0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String stringValue0 = prefs0.getString("preguntaactual", "");
                        int intValue0;
                        // A key that was never written returns the empty default and counts as 0.
                        if(stringValue0==""){intValue0=0;} else{intValue0= Integer.parseInt(stringValue0);}
                        // One more question answered, e.g. a stored 53 becomes 54 and is saved as
                        // the string "54".
                        int actualizada = intValue0+1;
                        SharedPreferences.Editor sharedPreferencesEditor0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        sharedPreferencesEditor0.putString("preguntaactual", ""+ actualizada);
                        // apply() changes the in-memory values immediately and saves to disk
                        // asynchronously, so the next activity sees the updated count.
                        sharedPreferencesEditor0.apply();

                        // time ran out: counts as a wrong answer
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // "mal" holds both wrong answers and time-outs.
                        String stringValue = prefs.getString("mal", "");
                        int intValue;
                        if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                        int actualizadaa = intValue+1;
                        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        sharedPreferencesEditor.putString("mal", ""+ actualizadaa);
                        sharedPreferencesEditor.apply();
                        Intent i = new Intent(getApplicationContext(), Mal.class);
                        startActivity(i);
                    }
                });

            }
        }.start();


        // The same button views that onFinish finds again by id when the timer expires.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // All four handlers share one shape: the responder() guard, the question-counter bump,
        // then either "bien" with Bien or "mal" with Mal, depending on their respuesta field.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before any write, so a second tap cannot advance "preguntaactual" or a
                // score a second time.
                if (!responder()) return;
                SharedPreferences prefs0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String stringValue0 = prefs0.getString("preguntaactual", "");
                int intValue0;
                if(stringValue0==""){intValue0=0;} else{intValue0= Integer.parseInt(stringValue0);}
                int actualizada = intValue0+1;
                SharedPreferences.Editor sharedPreferencesEditor0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                sharedPreferencesEditor0.putString("preguntaactual", ""+ actualizada);
                sharedPreferencesEditor0.apply();

                // respuesta1 is 0 here, so this button always ends in the else branch: "mal" goes
                // up and Mal opens.
                if(respuesta1==1) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String stringValue = prefs.getString("bien", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("bien", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta54.this, Bien.class);
                    startActivity(i); }
                else {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String stringValue = prefs.getString("mal", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("mal", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta54.this, Mal.class);
                    startActivity(i); }
            }
        });
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences prefs0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String stringValue0 = prefs0.getString("preguntaactual", "");
                int intValue0;
                if(stringValue0==""){intValue0=0;} else{intValue0= Integer.parseInt(stringValue0);}
                int actualizada = intValue0+1;
                SharedPreferences.Editor sharedPreferencesEditor0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                sharedPreferencesEditor0.putString("preguntaactual", ""+ actualizada);
                sharedPreferencesEditor0.apply();

                // respuesta2 is 0, so this handler also always counts a wrong answer.
                if(respuesta2==1) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String stringValue = prefs.getString("bien", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("bien", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta54.this, Bien.class);
                    startActivity(i); }
                else {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String stringValue = prefs.getString("mal", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("mal", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta54.this, Mal.class);
                    startActivity(i); }
            }
        });
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences prefs0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String stringValue0 = prefs0.getString("preguntaactual", "");
                int intValue0;
                if(stringValue0==""){intValue0=0;} else{intValue0= Integer.parseInt(stringValue0);}
                int actualizada = intValue0+1;
                SharedPreferences.Editor sharedPreferencesEditor0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                sharedPreferencesEditor0.putString("preguntaactual", ""+ actualizada);
                sharedPreferencesEditor0.apply();

                // respuesta3 is 1, so this is the only button that reaches the "bien" branch.
                if(respuesta3==1) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // "bien" counts correct answers, e.g. "12" is read, incremented and saved as
                    // "13".
                    String stringValue = prefs.getString("bien", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("bien", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    // Opens Bien; this activity is not finished here, so it remains in the back
                    // stack.
                    Intent i = new Intent(Pregunta54.this, Bien.class);
                    startActivity(i); }
                else {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String stringValue = prefs.getString("mal", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("mal", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta54.this, Mal.class);
                    startActivity(i); }
            }
        });
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                SharedPreferences prefs0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String stringValue0 = prefs0.getString("preguntaactual", "");
                int intValue0;
                if(stringValue0==""){intValue0=0;} else{intValue0= Integer.parseInt(stringValue0);}
                int actualizada = intValue0+1;
                SharedPreferences.Editor sharedPreferencesEditor0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                sharedPreferencesEditor0.putString("preguntaactual", ""+ actualizada);
                sharedPreferencesEditor0.apply();

                // respuesta4 is 0, so a tap here always records a miss.
                if(respuesta4==1) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String stringValue = prefs.getString("bien", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("bien", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta54.this, Bien.class);
                    startActivity(i); }
                else {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String stringValue = prefs.getString("mal", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("mal", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta54.this, Mal.class);
                    startActivity(i); }
            }
        });
        // Initialises the Mobile Ads SDK with the app ID resource, then builds a default AdRequest
        // and loads it into the banner view.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView =findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Moves the banner to the front of its parent so overlapping views do not cover it.
        mAdView.bringToFront();
    }

    /**
     * Only the first call returns true: it marks the question answered and stops the countdown, so
     * onFinish cannot later replace the answer buttons with the time-out button.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Cancelling here is what keeps onFinish from rewriting the first button's listener after
        // an answer has been accepted.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops any remaining ticks and onFinish so the timer no longer updates views of a
        // destroyed activity.
        temporizador.cancel();
        super.onDestroy();
    }
}
