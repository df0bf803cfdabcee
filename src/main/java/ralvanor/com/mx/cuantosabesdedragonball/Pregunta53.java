/*
 * Runs one timed quiz question with four answer buttons and keeps the running score in the default
 * SharedPreferences under the string keys "preguntaactual", "bien" and "mal". onCreate starts a
 * 31-second CountDownTimer. Its ticks rewrite the title with the question number and the seconds
 * left, and its finish turns the first button into a time-out button that scores a miss. Every
 * click handler first passes through responder(), which lets only the first answer through and
 * cancels the timer. The handler then increments "preguntaactual" and either "bien" or "mal" and
 * opens Bien or Mal.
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

public class Pregunta53 extends AppCompatActivity {
    /**
     * Started in onCreate and cancelled by both responder() and onDestroy. It is assigned before
     * any listener is attached, which matters because responder() calls cancel() on it without a
     * null check.
     */
    CountDownTimer temporizador;
    /**
     * Set once by responder(). After that every click handler returns early, so one answer per
     * screen is scored even if two buttons are tapped quickly.
     */
    boolean respondida = false;
    TextView t1;
    TextView t2;
    /**
     * Answer key: exactly one field is 1 and marks the correct button, here the first. Each
     * handler compares only its own field with 1 to choose between "bien" and "mal".
     */
    int respuesta1= 1, respuesta2=0, respuesta3=0, respuesta4=0;
    private AdView mAdView;
    /**
     * Empty override without a super call, so the back key does nothing and the player cannot
     * leave the question without answering.
     */
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta53);



        Typeface tipo1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface tipo2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);



        t1.setTypeface(tipo2);
        t2.setTypeface(tipo2);



        // 31000 ms counted down in 1000 ms steps; onTick fires roughly once a second and onFinish
        // once at the end.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up when the anonymous timer is constructed, which is after setContentView, so
            // it is the same texto1 view held in t1.
            TextView titulop = findViewById(R.id.texto1);

            // Reads the stored counter on every tick rather than once, so the title always
            // reflects what the preferences hold at that moment.
            public void onTick(long millisUntilFinished) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int intValue;
                String stringValue = prefs.getString("preguntaactual", "");
                // The counter holds the number of questions already answered, so the title shows
                // one more. A stored "52" displays question 53, and a missing key (the empty
                // default) displays 1.
                if (stringValue != "") {
                    intValue = 1 + Integer.parseInt(stringValue); }
                else {intValue=1;}
                // The seconds part uses integer division of millisUntilFinished, so 12400 ms left
                // shows 12 and 999 ms left shows 0.
                titulop.setText(getString(R.string.titulopregunta) + " "+intValue+" | " + getString(R.string.tiempo) +": "+millisUntilFinished / 1000);


            }

            // Runs only if no answer cancelled the timer first. It records nothing itself: it
            // hides three buttons and converts the first into a time-out button, so the miss is
            // counted only when the player taps it.
            public void onFinish() {

                Button boton1 = findViewById(R.id.boton1);
                final Button boton2 = findViewById(R.id.boton2);
                final Button boton3 = findViewById(R.id.boton3);
                final Button boton4 = findViewById(R.id.boton4);

                // INVISIBLE keeps the hidden buttons' layout space, so the first button stays in
                // its place.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                boton1.setText(getString(R.string.tiempo2));

                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));

                // Replaces the answer listener set in onCreate. After a time-out this button
                // therefore scores a miss, even though respuesta1 marks it as the correct one.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false after a time-out, so the first tap passes. Any
                        // later tap returns here before anything is counted again.
                        if (!responder()) return;
                        SharedPreferences prefs0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String stringValue0 = prefs0.getString("preguntaactual", "");
                        int intValue0;
                        // An empty default means the key has never been written and is counted as
                        // 0.
                        if(stringValue0==""){intValue0=0;} else{intValue0= Integer.parseInt(stringValue0);}
                        // Advances the answered-question counter, e.g. "52" is read, becomes 53
                        // and is stored back as the string "53".
                        int actualizada = intValue0+1;
                        SharedPreferences.Editor sharedPreferencesEditor0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        sharedPreferencesEditor0.putString("preguntaactual", ""+ actualizada);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the activity started below already reads the new
                        // counter.
                        sharedPreferencesEditor0.apply();

                        // time ran out: counts as a wrong answer
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // "mal" counts wrong answers and time-outs alike, stored as a decimal
                        // string in the same way as the question counter.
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


        // These are the same views that the timer's onFinish looks up again by id.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);

        // Each of the four handlers runs the same sequence: the responder() guard, the counter
        // increment, a "bien" or "mal" increment chosen by its own respuesta field, then Bien or
        // Mal.
        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard has to come before any preference write; without it a double tap would
                // advance "preguntaactual" twice and skip a question number.
                if (!responder()) return;
                SharedPreferences prefs0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String stringValue0 = prefs0.getString("preguntaactual", "");
                int intValue0;
                if(stringValue0==""){intValue0=0;} else{intValue0= Integer.parseInt(stringValue0);}
                int actualizada = intValue0+1;
                SharedPreferences.Editor sharedPreferencesEditor0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                sharedPreferencesEditor0.putString("preguntaactual", ""+ actualizada);
                sharedPreferencesEditor0.apply();

                // respuesta1 is 1, so this branch always takes the correct path: "bien" goes up by
                // one and Bien opens.
                if(respuesta1==1) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // "bien" counts correct answers, e.g. a stored "7" becomes "8".
                    String stringValue = prefs.getString("bien", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("bien", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta53.this, Bien.class);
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
                    Intent i = new Intent(Pregunta53.this, Mal.class);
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

                // respuesta2 is 0, so this button always falls to the else branch and counts a
                // miss.
                if(respuesta2==1) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String stringValue = prefs.getString("bien", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("bien", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta53.this, Bien.class);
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
                    Intent i = new Intent(Pregunta53.this, Mal.class);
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

                // respuesta3 is 0, so a tap here always increments "mal" and opens Mal.
                if(respuesta3==1) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String stringValue = prefs.getString("bien", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("bien", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta53.this, Bien.class);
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
                    Intent i = new Intent(Pregunta53.this, Mal.class);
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

                // respuesta4 is 0, so this handler also always records a wrong answer.
                if(respuesta4==1) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String stringValue = prefs.getString("bien", "");
                    int intValue;
                    if(stringValue==""){intValue=0;} else{intValue= Integer.parseInt(stringValue);}
                    int actualizadaa = intValue+1;
                    SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    sharedPreferencesEditor.putString("bien", ""+ actualizadaa);
                    sharedPreferencesEditor.apply();
                    Intent i = new Intent(Pregunta53.this, Bien.class);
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
                    Intent i = new Intent(Pregunta53.this, Mal.class);
                    startActivity(i); }
            }
        });

        // Initialises the Mobile Ads SDK with the app ID from the string resources and then
        // requests a banner for the adView.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView =findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above any sibling views that overlap it in its parent.
        mAdView.bringToFront();
    }

    /**
     * Returns true only on the first call in the activity's life. It marks the question answered
     * and stops the timer so that onFinish cannot switch the buttons to the time-out state after
     * an answer.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish, which would otherwise keep calling findViewById and
        // setText on this activity after it is destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
