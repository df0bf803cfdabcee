/*
 * Presents one timed question with four choices, where a CountDownTimer refreshes the title each
 * second and expires after about 31 seconds into a lone time-up button. Unlike the previous
 * question, the correct choice here is the first button, boton1. The four answer listeners and the
 * timeout listener share one guard, responder(), which accepts only the first press and cancels
 * the countdown. Scoring goes through the default SharedPreferences: "preguntaactual" always
 * advances by one, then either "bien" or "mal" grows by one, and the matching Bien or Mal screen
 * is opened. A banner ad is requested after the listeners are set.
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

public class Pregunta92 extends AppCompatActivity {
    /**
     * Shared by onCreate, responder() and onDestroy; it exists before any listener can call
     * responder().
     */
    CountDownTimer temporizador;
    /**
     * Flips to true on the first accepted answer and is never cleared for this instance.
     */
    boolean respondida = false;

    private AdView mAdView;
    TextView t1;
    TextView t2;
    /**
     * respuesta1 is the only flag equal to 1, so boton1 is the right answer in this question.
     */
    int respuesta1=1,respuesta2=0,respuesta3=0,respuesta4=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregunta92);
        Typeface fuente1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        t1=findViewById(R.id.texto1);
        t2=findViewById(R.id.texto2);
        // The same font face is applied to both labels; they are looked up once here.
        t1.setTypeface(fuente2);
        t2.setTypeface(fuente2);
        // Counts down 31000 ms with a callback every 1000 ms; the first callback comes just under
        // 31000 ms and therefore reads as 30 seconds.
        temporizador = new CountDownTimer(31000, 1000) {
            // Looked up when the timer object is created, after the layout has been inflated, so
            // texto1 exists.
            TextView titulop=findViewById(R.id.texto1);
            public void onTick(long millisUntilFinished) {
                // Fetched on each tick instead of once, so the shown number tracks whatever the
                // counter holds.
                String aux0 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int estapregunta = 0;
                if (aux0 != "") {
                    // Answered questions plus one gives the current number: a stored "91" is shown
                    // as question 92.
                    estapregunta = 1 + Integer.parseInt(aux0);
                }
                else{
                    estapregunta=0+1;
                }
                // millisUntilFinished / 1000 truncates, e.g. 4900 ms left is shown as 4.
                titulop.setText(getString(R.string.titulopregunta) + " " + estapregunta + " | " + getString(R.string.tiempo)+": " + millisUntilFinished / 1000);
            }
            // Reached only if no answer and no onDestroy cancelled the countdown during its 31
            // seconds.
            public void onFinish() {
                Button b1 = findViewById(R.id.boton1);
                Button b2 = findViewById(R.id.boton2);
                Button b3 = findViewById(R.id.boton3);
                Button b4 = findViewById(R.id.boton4);
                // Hiding the other three choices leaves boton1 as the single clickable button,
                // since invisible views get no touches.
                b2.setVisibility(View.INVISIBLE);
                b3.setVisibility(View.INVISIBLE);
                b4.setVisibility(View.INVISIBLE);
                // boton1 gets the time-up text, the wrong-answer icon, a different rounded
                // background and white text.
                b1.setText(getString(R.string.tiempo2));
                b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                b1.setBackgroundResource(R.drawable.redondeado4);
                b1.setTextColor(Color.parseColor("#ffffff"));
                // This replaces the listener boton1 got in onCreate, so after a timeout the
                // normally correct boton1 is scored as wrong.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timeout path never called responder(), so this first press is
                        // accepted and the finished timer is cancelled again.
                        if (!responder()) return;
                        //Añadir pregunta actual
                        String aux;
                        aux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                        int preguntaactual = 0;
                        if (aux == "") {
                            aux = "0";
                        }
                        // A stored "91" becomes 92 here, the same advance a normal answer makes.
                        preguntaactual = Integer.parseInt(aux)+1;
                        // apply() updates the in-memory preferences at once and saves to disk in
                        // the background.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",preguntaactual+"").apply();

                        //Obtener incorrectas
                        String malaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                        if (malaux == "") {
                            malaux = "0";
                        }
                        // Parsed from the stored text, incremented and written back as a string:
                        // "0" becomes "1".
                        int mal = Integer.parseInt(malaux);
                        mal++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", String.valueOf(mal)).apply();

                        //REDIRIGIR A INCORRECTO
                        Intent redirigir = new Intent(getApplicationContext(), Mal.class);
                        // The time-up path ends on the Mal screen without finishing this activity.
                        startActivity(redirigir);
                        return;
                    }
                });
            }
        }.start();
        Button b1 = findViewById(R.id.boton1);
        Button b2 = findViewById(R.id.boton2);
        Button b3 = findViewById(R.id.boton3);
        Button b4 = findViewById(R.id.boton4);
        // Before the timeout this is the correct choice, because respuesta1 is 1.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects any press after the first, so the counter and tallies move once per
                // screen.
                if (!responder()) return;
                //Añadir pregunta actual
                String aux;
                aux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = 0;
                if (aux == "") {
                    aux = "0";
                }
                preguntaactual = Integer.parseInt(aux)+1;
                // Saved before the right/wrong check, so the question counter advances on either
                // outcome.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",preguntaactual+"").apply();
                // Only a flag equal to 1 leads to the correct branch; the other three flags here
                // are 0.
                if (respuesta1==1) {
                    //Obtener correctas
                    String bienaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bienaux == "") {
                        bienaux = "0";
                    }
                    int bien = Integer.parseInt(bienaux);
                    bien++;
                    // The right-answer tally follows the same text round trip: "7" is stored back
                    // as "8".
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", String.valueOf(bien)).apply();
                    //REDIRIGIR A CORRECTO
                    Intent redirigir = new Intent(Pregunta92.this, Bien.class);
                    // Pregunta92.this is used because inside the listener `this` refers to the
                    // OnClickListener, not the activity.
                    startActivity(redirigir);
                } else {
                    //Obtener incorrectas
                    String malaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malaux == "") {
                        malaux = "0";
                    }
                    int mal = Integer.parseInt(malaux);
                    mal++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", String.valueOf(mal)).apply();
                    //REDIRIGIR A INCORRECTO
                    Intent redirigir = new Intent(Pregunta92.this, Mal.class);
                    startActivity(redirigir);
                }
            }
        });
        // boton2 repeats the boton1 steps against respuesta2, which is 0, so it leads to Mal.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //Añadir pregunta actual
                String aux;
                aux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = 0;
                if (aux == "") {
                    aux = "0";
                }
                preguntaactual = Integer.parseInt(aux)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",preguntaactual+"").apply();

                // With respuesta2 at 0 this check is false and only the wrong tally moves.
                if (respuesta2==1) {
                    //Obtener correctas
                    String bienaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bienaux == "") {
                        bienaux = "0";
                    }
                    int bien = Integer.parseInt(bienaux);
                    bien++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", String.valueOf(bien)).apply();
                    //REDIRIGIR A CORRECTO
                    Intent redirigir = new Intent(Pregunta92.this, Bien.class);
                    startActivity(redirigir);
                }else{
                    //Obtener incorrectas
                    String malaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malaux == "") {
                        malaux = "0";
                    }
                    int mal = Integer.parseInt(malaux);
                    mal++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", String.valueOf(mal)).apply();
                    //REDIRIGIR A INCORRECTO
                    Intent redirigir = new Intent(Pregunta92.this, Mal.class);
                    startActivity(redirigir);
                }

            }
        });
        // boton3 is scored against respuesta3, also 0 here, so it ends on Mal.
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //Añadir pregunta actual
                String aux;
                aux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = 0;
                if (aux == "") {
                    aux = "0";
                }
                preguntaactual = Integer.parseInt(aux)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",preguntaactual+"").apply();
                if (respuesta3==1) {
                    //Obtener correctas
                    String bienaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bienaux == "") {
                        bienaux = "0";
                    }
                    int bien = Integer.parseInt(bienaux);
                    bien++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", String.valueOf(bien)).apply();
                    //REDIRIGIR A CORRECTO
                    Intent redirigir = new Intent(Pregunta92.this, Bien.class);
                    startActivity(redirigir);
                }else{
                    //Obtener incorrectas
                    String malaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malaux == "") {
                        malaux = "0";
                    }
                    int mal = Integer.parseInt(malaux);
                    mal++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", String.valueOf(mal)).apply();
                    //REDIRIGIR A INCORRECTO
                    Intent redirigir = new Intent(Pregunta92.this, Mal.class);
                    startActivity(redirigir);
                }
            }
        });
        // boton4 is wrong in this question because respuesta4 is 0.
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                //Añadir pregunta actual
                String aux;
                aux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                int preguntaactual = 0;
                if (aux == "") {
                    aux = "0";
                }
                preguntaactual = Integer.parseInt(aux)+1;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",preguntaactual+"").apply();

                // False here, so a boton4 press increments "mal" and opens Mal.
                if (respuesta4==1) {
                    //Obtener correctas
                    String bienaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
                    if (bienaux == "") {
                        bienaux = "0";
                    }
                    int bien = Integer.parseInt(bienaux);
                    bien++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", String.valueOf(bien)).apply();
                    //REDIRIGIR A CORRECTO
                    Intent redirigir = new Intent(Pregunta92.this, Bien.class);
                    startActivity(redirigir);
                }else{
                    //Obtener incorrectas
                    String malaux = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
                    if (malaux == "") {
                        malaux = "0";
                    }
                    int mal = Integer.parseInt(malaux);
                    mal++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", String.valueOf(mal)).apply();
                    //REDIRIGIR A INCORRECTO
                    Intent redirigir = new Intent(Pregunta92.this, Mal.class);
                    startActivity(redirigir);
                }


            }
        });
        // The banner is set up after all listeners; initialize reads the app ID from the string
        // resources first.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Keeps the banner drawn above the other children of its parent.
        mAdView.bringToFront();
    }

    /**
     * An empty override without super keeps the back button from leaving the question while the
     * timer runs.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Guard for all five click handlers: the first call marks the question answered, cancels the
     * countdown and returns true; later calls return false.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        // Cancelling here keeps onFinish from hiding buttons and replacing boton1's listener after
        // an answer has been taken.
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick or finish callback reaches the views once the activity
        // is destroyed.
        temporizador.cancel();
        super.onDestroy();
    }
}
