/*
 * Runs one timed question with four answer buttons; the respuesta fields make button 4 the only
 * correct choice. A CountDownTimer of 31 seconds shows the question number, taken from the
 * "preguntaactual" preference plus one, and the seconds left in the title. When it expires,
 * buttons 2 to 4 are hidden and button 1 becomes a time-up button that records a miss. Each click
 * handler calls responder() first, so only one answer is ever scored. That answer bumps
 * "preguntaactual" and then "bien" or "mal" in the default shared preferences before Bien or Mal
 * is started, and a banner ad is requested at the end of onCreate.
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

public class Pregunta89 extends AppCompatActivity {
    /**
     * Assigned and started in onCreate ahead of the button listeners; responder() and onDestroy()
     * cancel it.
     */
    CountDownTimer temporizador;
    /**
     * Becomes true on the first accepted click and never resets, so every later click handler call
     * exits before touching the counters.
     */
    boolean respondida = false;
    TextView t1,t2;
    /**
     * One flag per button, 1 meaning correct: here only button 4 is right, and each handler
     * compares just its own flag.
     */
    int respuesta1= 0,respuesta2= 0,respuesta3= 0,respuesta4= 1;
    private AdView mAdView;

    /**
     * The empty body swallows the back key, so the question can only be left by answering or by
     * the time-up button.
     */
    @Override
    public void onBackPressed(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first so texto1, texto2, the four buttons and adView can be found.
        setContentView(R.layout.pregunta89);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface font2=Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);

        t1.setTypeface(font2);
        t2.setTypeface(font2);

        // 31000 ms total with a 1000 ms interval; each tick updates the title, and onFinish runs
        // only if the timer was never cancelled.
        temporizador = new CountDownTimer(31000,1000) {
            // Looked up once when the anonymous timer is created, after the layout is set, and
            // reused on every tick.
            TextView titulop = findViewById(R.id.texto1);

            public void onTick(long millisUntilFinished) {
                // Read again on each tick rather than cached, so the title follows the stored
                // value.
                String numero_pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                // Starts at 1 and adds the stored count: with "preguntaactual" = "9" the title
                // shows 10; with the key absent the "" default leaves it at 1. A stored value that
                // is not a number makes parseInt throw.
                int numero_pregunta2=1;
                if(numero_pregunta!=""){
                    numero_pregunta2+=Integer.parseInt(numero_pregunta);}
                // Seconds come from integer division, so 12500 ms remaining is shown as 12.
                titulop.setText(getString(R.string.titulopregunta)+" "+numero_pregunta2+" | "+getString(R.string.tiempo)+": " +(millisUntilFinished / 1000));
            }

            // Runs only after the full 31 seconds with no accepted click, since any accepted click
            // cancels the timer through responder().
            public void onFinish() {
                Button boton1=findViewById(R.id.boton1);
                Button boton2=findViewById(R.id.boton2);
                Button boton3=findViewById(R.id.boton3);
                Button boton4=findViewById(R.id.boton4);
                // Leaves button 1 as the single visible control once time is up.
                boton2.setVisibility(View.INVISIBLE);
                boton3.setVisibility(View.INVISIBLE);
                boton4.setVisibility(View.INVISIBLE);
                // Button 1 takes the tiempo2 text, the boton_mal icon at its start, the
                // redondeado4 background and white text.
                boton1.setText(getString(R.string.tiempo2));
                boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
                boton1.setBackgroundResource(R.drawable.redondeado4);
                boton1.setTextColor(Color.parseColor("#ffffff"));
                // Overrides the answer listener set in onCreate, so after the timeout button 1
                // always records a miss even though respuesta1 is not consulted.
                boton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // respondida is still false when time runs out, so the first tap is
                        // accepted and any repeat returns here.
                        if (!responder()) return;
                        String pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                        // Same advance as the answer handlers: an absent key gives 1, "5" becomes
                        // "6".
                        int pregunta89;
                        if(pregunta==""){
                            pregunta89=0;}
                        else
                        {pregunta89=Integer.parseInt(pregunta);}
                        pregunta89++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregunta89).apply();

                        // The "mal" counter goes up by one, from 0 if the key is absent; it is
                        // stored as a string.
                        String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                        int mal2;
                        if(mal==""){
                            mal2=0;
                        }
                        else{
                            mal2=Integer.parseInt(mal);
                        }
                        mal2++;
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal2).apply();

                        // Always opens Mal; a timeout never counts toward "bien".
                        Intent mal1 = new Intent(getApplicationContext(), ralvanor.com.mx.cuantosabesdedragonball.Mal.class);
                        startActivity(mal1);

                    }
                });
            }
        }.start();



        // Fetched again here for the answer listeners; onFinish later looks up these same buttons.
        Button boton1=findViewById(R.id.boton1);
        Button boton2=findViewById(R.id.boton2);
        Button boton3=findViewById(R.id.boton3);
        Button boton4=findViewById(R.id.boton4);

        // Each of the four answer handlers runs the same steps, guard, advance "preguntaactual",
        // then score by its own respuesta flag, and they differ only in which flag they check.
        boton1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The guard both rejects repeat taps and cancels the timer, so the time-up
                // restyling cannot follow a real answer.
                if (!responder()) return;
                // The question count goes up first, for right and wrong answers alike.
                String pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int pregunta89;
                if(pregunta==""){
                    pregunta89=0;}
                else
                {pregunta89=Integer.parseInt(pregunta);}
                pregunta89++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregunta89).apply();
                // respuesta1 is 0 here, so this handler always scores a miss.
                if(respuesta1==1){
                    // Parses the stored "bien" string, 0 if absent, adds one and stores it back:
                    // "2" becomes "3".
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bien89;
                    if(bien==""){
                        bien89=0;
                    }
                    else{
                        bien89=Integer.parseInt(bien);
                    }
                    bien89++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien89).apply();

                    Intent bien1 =new Intent(Pregunta89.this, Bien.class);
                    startActivity(bien1);
                }
                else{
                    // Miss branch: "mal" is incremented the same way and Mal is opened.
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int mal2;
                    if(mal==""){
                        mal2=0;
                    }
                    else{
                        mal2=Integer.parseInt(mal);
                    }
                    mal2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal2).apply();

                    Intent mal1 =new Intent(Pregunta89.this, Mal.class);
                    startActivity(mal1);}
            }
        });

        // Button 2 has respuesta2 = 0 and always scores a miss.
        boton2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int pregunta89;
                if(pregunta==""){
                    pregunta89=0;}
                else
                {pregunta89=Integer.parseInt(pregunta);}
                pregunta89++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregunta89).apply();
                if(respuesta2==1){
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bien89;
                    if(bien==""){
                        bien89=0;
                    }
                    else{
                        bien89=Integer.parseInt(bien);
                    }
                    bien89++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien89).apply();


                    Intent bien2 =new Intent(Pregunta89.this, Bien.class);
                    startActivity(bien2);}
                else{
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int mal2;
                    if(mal==""){
                        mal2=0;
                    }
                    else{
                        mal2=Integer.parseInt(mal);
                    }
                    mal2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal2).apply();
                    Intent mal2_f =new Intent(Pregunta89.this, Mal.class);
                    startActivity(mal2_f);}
            }
        });

        // Button 3 also scores a miss, its flag being 0.
        boton3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int pregunta89;
                if(pregunta==""){
                    pregunta89=0;}
                else
                {pregunta89=Integer.parseInt(pregunta);}
                pregunta89++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregunta89).apply();
                if(respuesta3==1){
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bien89;
                    if(bien==""){
                        bien89=0;
                    }
                    else{
                        bien89=Integer.parseInt(bien);
                    }
                    bien89++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien89).apply();

                    Intent bien3=new Intent(Pregunta89.this, Bien.class);
                    startActivity(bien3);}
                else{
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int mal2;
                    if(mal==""){
                        mal2=0;
                    }
                    else{
                        mal2=Integer.parseInt(mal);
                    }
                    mal2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal2).apply();

                    Intent mal3=new Intent(Pregunta89.this, Mal.class);
                    startActivity(mal3);}
            }
        });

        // The correct button: respuesta4 = 1, so this handler increments "bien" and opens Bien.
        boton4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!responder()) return;
                String pregunta=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual","");
                int pregunta89;
                if(pregunta==""){
                    pregunta89=0;}
                else
                {pregunta89=Integer.parseInt(pregunta);}
                pregunta89++;
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual",""+pregunta89).apply();
                if(respuesta4==1){
                    String bien=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien","");
                    int bien89;
                    if(bien==""){
                        bien89=0;
                    }
                    else{
                        bien89=Integer.parseInt(bien);
                    }
                    bien89++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien",""+bien89).apply();

                    Intent bien4=new Intent(Pregunta89.this, Bien.class);
                    startActivity(bien4);}
                else{
                    String mal=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal","");
                    int mal2;
                    if(mal==""){
                        mal2=0;
                    }
                    else{
                        mal2=Integer.parseInt(mal);
                    }
                    mal2++;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal",""+mal2).apply();

                    Intent mal4=new Intent(Pregunta89.this, Mal.class);
                    startActivity(mal4);}
            }
        });
        // Sets up mobile ads with the appID resource before the banner request.
        MobileAds.initialize(this, getString(R.string.appID));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Brings the banner to the front so sibling views in its parent do not draw over it.
        mAdView.bringToFront();

    }


    /**
     * Single entry check for every click handler: the first call sets respondida, stops the timer
     * and returns true; any later call returns false and changes nothing.
     */
    private boolean responder() {
        if (respondida) return false;
        respondida = true;
        temporizador.cancel();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the timer with the activity so no tick or finish callback reaches its views after
        // destruction.
        temporizador.cancel();
        super.onDestroy();
    }
}
