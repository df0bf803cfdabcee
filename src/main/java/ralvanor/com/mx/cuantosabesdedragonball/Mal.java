/*
 * Runs the screen shown after a wrong quiz answer: it plays a sound, lowers the life count kept as
 * text under "vidas" in default SharedPreferences, and puts the explanation for the missed
 * question into texto2. The question number stored under "preguntaactual" drives onCreate: at
 * multiples of five up to 145, boton1 stays hidden until the interstitial finishes loading, and at
 * multiples of twenty up to 140 the rating controls appear. Tapping boton1 rereads the preferences
 * and opens Vidas, Pantalla_Final or the next Pregunta activity, showing the interstitial first at
 * the same checkpoints. boton2 opens Inicio and boton10 starts the rating flow.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Keeps no game state of its own beyond view references and the interstitial. Its decisions come
 * from default SharedPreferences, so the screen that opens it must already have stored
 * "preguntaactual" and "totalpreguntas" as decimal strings. Integer.parseInt throws
 * NumberFormatException on an empty or non-numeric value, and "preguntaactual" gets no fallback in
 * onCreate.
 */
public class Mal extends AppCompatActivity {

    /**
     * t3 and the local t10 in onCreate point to the same view, R.id.textView10. The font set
     * through t3 and the visibility set through t10 therefore act on one widget.
     */
    TextView t1;
    /**
     * Receives the lato1 font in onCreate. It points to texto2, the same view that the explanation
     * chain later fetches again as cuadro and fills with text.
     */
    TextView t2;
    TextView t3;
    /**
     * Created and loaded once per onCreate and shared with the boton1 click handler, which checks
     * isLoaded() at tap time. At ad checkpoints its listener is set twice. The first listener
     * reveals boton1 when loading ends, and the second, set in the click handler, opens the next
     * question when the ad is closed.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * All setup happens in this one pass: sound, life charge, fonts, ad loading, the checkpoint
     * visibility rules, the explanation text and the three click listeners. Nothing here is redone
     * in later lifecycle callbacks, so each creation of the screen, including a recreation,
     * repeats every step except the guarded life write.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below. Without the inflated layout, the lookups for
        // texto1, texto2, boton1 and the rest return null, and the following setTypeface or
        // setVisibility calls throw.
        setContentView(R.layout.mal);

        //////SONIDO//////
        MediaPlayer sonido2 = MediaPlayer.create(this, R.raw.sonido2);
        // MediaPlayer.create returns a player that is already prepared, so start() can follow
        // directly. No reference is kept in a field, so this completion callback is the one place
        // in the class where the player is released after the clip has played through.
        sonido2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        // Playback starts while the rest of onCreate is still running and continues on its own.
        // Nothing in this class pauses or stops it, so the clip plays to its end even if the
        // player taps on quickly.
        sonido2.start();

        //////VIDAS//////
        String NumVidas;
        // The life counter is stored as a string, not an int, and the default "" comes back when
        // the key has never been written. The boton1 handler reads the same key later, so the
        // value written a few lines below is the one that handler sees.
        NumVidas = PreferenceManager.getDefaultSharedPreferences(this).getString("vidas", "");
        if (NumVidas == "") {NumVidas="0";}
        // Turns the stored text into the working number, so "3" gives 3. Integer.parseInt accepts
        // a leading minus sign, so a count already below zero, for example "-1", parses as -1 and
        // is lowered again to -2.
        int Numero= Integer.parseInt(NumVidas);
        // The stored count drops by one when this screen is first created, not when it is
        // recreated from saved state. The result is not clamped: a stored "3" becomes "2", and a
        // stored "0" becomes "-1".
        String reduccion=Integer.toString(Numero-1);
        if (savedInstanceState == null) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. Because of this, the boton1 handler, which reads "vidas" later from the
            // same default preferences, already sees the lowered count. Example: with "2" stored
            // when the screen opens, "1" is written, and a tap on boton1 reads 1.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("vidas", reduccion).apply();
        }

        //////CAMBIO DE LETRA/////

        Typeface lato1= Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        // Both fonts are loaded from the app's assets folder by path. lato2 is used only for
        // texto1, and lato1 goes to texto2 and textView10. Typeface.createFromAsset fails with an
        // exception if the named file is not packaged in the assets.
        Typeface lato2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t3 = findViewById(R.id.textView10);

        // texto1 gets the lato2 face and the other two views get lato1. A typeface stays on a
        // TextView when its text changes later, so the explanation set into texto2 further down
        // appears in lato1.
        t1.setTypeface(lato2);
        t2.setTypeface(lato1);
        t3.setTypeface(lato1);



        ////ADMob///////////////

        MobileAds.initialize(this, getString(R.string.appID));

        // A new InterstitialAd is built each time this screen is created and is tied to this
        // activity. Its unit ID comes from the string resource intersitial, while the app ID given
        // to MobileAds.initialize just above comes from appID. The unit ID has to be set before
        // loadAd is called, which is why these two lines come first.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: loadAd returns at once and the outcome arrives later through
        // the ad listener. The listener attached a few lines below at ad checkpoints is in place
        // before the load can report back, because that report is delivered on the main thread
        // after onCreate has finished.
        mInterstitialAd.loadAd(adRequest);

        //////////////////////////////////////////////////////////////////////////////////////////////BOTON AD INTERSITIAL//////////////////////////

        String Pregunta = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
        // The number of the question just answered wrongly, stored as text under "preguntaactual".
        // A second read of the same key later in this method is parsed twice more, as
        // UltimaPregunta2 and UltimaPregunta1, and gives the same value. An empty or non-numeric
        // value makes Integer.parseInt throw before the screen finishes building.
        final int UltimaPregunta= Integer.parseInt(Pregunta);
        // Ad checkpoints are the multiples of five from 5 to 145, twenty-nine values in all. The
        // same list reappears as the interstitial branches in the boton1 handler. At question 37,
        // for example, no value matches, boton1 stays visible from the start, and no listener is
        // attached here.
        if (UltimaPregunta==5 || UltimaPregunta==10 || UltimaPregunta==15 || UltimaPregunta==20 || UltimaPregunta==25
                || UltimaPregunta==30 || UltimaPregunta==35 || UltimaPregunta==40 || UltimaPregunta==45 || UltimaPregunta==50
                || UltimaPregunta==55 || UltimaPregunta==60 || UltimaPregunta==65 || UltimaPregunta==70 || UltimaPregunta==75
                || UltimaPregunta==80 || UltimaPregunta==85 || UltimaPregunta==90 || UltimaPregunta==95 || UltimaPregunta==100
                || UltimaPregunta==105 || UltimaPregunta==110 || UltimaPregunta==115 || UltimaPregunta==120 || UltimaPregunta==125
                || UltimaPregunta==130 || UltimaPregunta==135 || UltimaPregunta==140 || UltimaPregunta==145) {

            // boton1 is hidden while the ad loads, so the continue tap cannot happen before the
            // outcome of the load is known. It is the same view that is later stored as boton and
            // given the click handler, so hiding it also blocks continuing.
            final Button botona1 = findViewById(R.id.boton1);
            botona1.setVisibility(View.INVISIBLE);

            // Either outcome of the load brings boton1 back. The errorCode passed on failure is
            // not inspected, so every failure reason is treated the same way.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load still reveals the button so the player can go on. The tap then
                    // finds isLoaded() false and opens the next question without an ad.
                    botona1.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAdLoaded() {
                   // Revealing the button only once loading succeeds means the ad is ready before
                   // the first possible tap, so the isLoaded() check in the click handler is true
                   // on this path.
                   botona1.setVisibility(View.VISIBLE);
                }
            });

        }



        ///////// BOTON CALIFICAR /////////////////////////////

        final TextView t10= findViewById(R.id.textView10);
        final Button boton10 = findViewById(R.id.boton10);

        // Both rating controls start hidden on every creation of the screen and are revealed only
        // at the checkpoints tested just below, so the visibility given in the layout has no
        // effect here.
        t10.setVisibility(View.INVISIBLE);
        boton10.setVisibility(View.INVISIBLE);

        // Read from the same key as Pregunta above, so the rating test and the explanation chain
        // below use the same question number as the ad test.
        String Pregunta2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
        int UltimaPregunta2 = Integer.parseInt(Pregunta2);

        // Rating checkpoints are the multiples of twenty from 20 to 140, seven values. Each of
        // them is also a multiple of five, so at these questions the ad gating above applies as
        // well, and boton1 may still be hidden while the rating button is already shown.
        if (UltimaPregunta2==20 || UltimaPregunta2==40 || UltimaPregunta2==60 || UltimaPregunta2==80 || UltimaPregunta2==100 || UltimaPregunta2==120 || UltimaPregunta2==140) {

            t10.setVisibility(View.VISIBLE);
            boton10.setVisibility(View.VISIBLE);
        }

        //////////// MENSAJE AL FALLAR CADA PREGUNTA /////////////////////////////////////

        final TextView cuadro;
        // Selects the explanation for the missed question. For a number n from 1 to 150, texto2
        // gets the shared lead-in string incorrecta1, one space, and the string named pregunta
        // followed by n and _c. Example: question 42 yields incorrecta1 plus a space plus
        // pregunta42_c. A number outside 1 to 150 matches no branch, and texto2 keeps the text it
        // had from the layout.
        int UltimaPregunta1 = Integer.parseInt(Pregunta2);
        if (UltimaPregunta1 == 1) {
            cuadro = findViewById(R.id.texto2);
            // Each branch looks up texto2 again and joins two strings with a space. getString
            // returns a plain String, so any styling markup inside these resources does not reach
            // the view.
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta1_c));
        } else if (UltimaPregunta1 == 2) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta2_c));
        } else if (UltimaPregunta1 == 3) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta3_c));
        } else if (UltimaPregunta1 == 4) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta4_c));
        } else if (UltimaPregunta1 == 5) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta5_c));
        } else if (UltimaPregunta1 == 6) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta6_c));
        } else if (UltimaPregunta1 == 7) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta7_c));
        } else if (UltimaPregunta1 == 8) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta8_c));
        } else if (UltimaPregunta1 == 9) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta9_c));
        } else if (UltimaPregunta1 == 10) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta10_c));
        } else if (UltimaPregunta1 == 11) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta11_c));
        } else if (UltimaPregunta1 == 12) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta12_c));
        } else if (UltimaPregunta1 == 13) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta13_c));
        } else if (UltimaPregunta1 == 14) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta14_c));
        } else if (UltimaPregunta1 == 15) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta15_c));
        } else if (UltimaPregunta1 == 16) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta16_c));
        } else if (UltimaPregunta1 == 17) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta17_c));
        } else if (UltimaPregunta1 == 18) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta18_c));
        } else if (UltimaPregunta1 == 19) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta19_c));
        } else if (UltimaPregunta1 == 20) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta20_c));
        } else if (UltimaPregunta1 == 21) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta21_c));
        } else if (UltimaPregunta1 == 22) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta22_c));
        } else if (UltimaPregunta1 == 23) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta23_c));
        } else if (UltimaPregunta1 == 24) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta24_c));
        } else if (UltimaPregunta1 == 25) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta25_c));
        } else if (UltimaPregunta1 == 26) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta26_c));
        } else if (UltimaPregunta1 == 27) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta27_c));
        } else if (UltimaPregunta1 == 28) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta28_c));
        } else if (UltimaPregunta1 == 29) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta29_c));
        } else if (UltimaPregunta1 == 30) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta30_c));
        } else if (UltimaPregunta1 == 31) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta31_c));
        } else if (UltimaPregunta1 == 32) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta32_c));
        } else if (UltimaPregunta1 == 33) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta33_c));
        } else if (UltimaPregunta1 == 34) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta34_c));
        } else if (UltimaPregunta1 == 35) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta35_c));
        } else if (UltimaPregunta1 == 36) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta36_c));
        } else if (UltimaPregunta1 == 37) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta37_c));
        } else if (UltimaPregunta1 == 38) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta38_c));
        } else if (UltimaPregunta1 == 39) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta39_c));
        } else if (UltimaPregunta1 == 40) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta40_c));
        } else if (UltimaPregunta1 == 41) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta41_c));
        } else if (UltimaPregunta1 == 42) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta42_c));
        } else if (UltimaPregunta1 == 43) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta43_c));
        } else if (UltimaPregunta1 == 44) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta44_c));
        } else if (UltimaPregunta1 == 45) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta45_c));
        } else if (UltimaPregunta1 == 46) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta46_c));
        } else if (UltimaPregunta1 == 47) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta47_c));
        } else if (UltimaPregunta1 == 48) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta48_c));
        } else if (UltimaPregunta1 == 49) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta49_c));
        } else if (UltimaPregunta1 == 50) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta50_c));
        } else if (UltimaPregunta1 == 51) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta51_c));
        } else if (UltimaPregunta1 == 52) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta52_c));
        } else if (UltimaPregunta1 == 53) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta53_c));
        } else if (UltimaPregunta1 == 54) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta54_c));
        } else if (UltimaPregunta1 == 55) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta55_c));
        } else if (UltimaPregunta1 == 56) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta56_c));
        } else if (UltimaPregunta1 == 57) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta57_c));
        } else if (UltimaPregunta1 == 58) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta58_c));
        } else if (UltimaPregunta1 == 59) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta59_c));
        } else if (UltimaPregunta1 == 60) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta60_c));
        } else if (UltimaPregunta1 == 61) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta61_c));
        } else if (UltimaPregunta1 == 62) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta62_c));
        } else if (UltimaPregunta1 == 63) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta63_c));
        } else if (UltimaPregunta1 == 64) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta64_c));
        } else if (UltimaPregunta1 == 65) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta65_c));
        } else if (UltimaPregunta1 == 66) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta66_c));
        } else if (UltimaPregunta1 == 67) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta67_c));
        } else if (UltimaPregunta1 == 68) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta68_c));
        } else if (UltimaPregunta1 == 69) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta69_c));
        } else if (UltimaPregunta1 == 70) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta70_c));
        } else if (UltimaPregunta1 == 71) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta71_c));
        } else if (UltimaPregunta1 == 72) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta72_c));
        } else if (UltimaPregunta1 == 73) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta73_c));
        } else if (UltimaPregunta1 == 74) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta74_c));
        } else if (UltimaPregunta1 == 75) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta75_c));
        } else if (UltimaPregunta1 == 76) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta76_c));
        } else if (UltimaPregunta1 == 77) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta77_c));
        } else if (UltimaPregunta1 == 78) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta78_c));
        } else if (UltimaPregunta1 == 79) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta79_c));
        } else if (UltimaPregunta1 == 80) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta80_c));
        } else if (UltimaPregunta1 == 81) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta81_c));
        } else if (UltimaPregunta1 == 82) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta82_c));
        } else if (UltimaPregunta1 == 83) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta83_c));
        } else if (UltimaPregunta1 == 84) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta84_c));
        } else if (UltimaPregunta1 == 85) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta85_c));
        } else if (UltimaPregunta1 == 86) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta86_c));
        } else if (UltimaPregunta1 == 87) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta87_c));
        } else if (UltimaPregunta1 == 88) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta88_c));
        } else if (UltimaPregunta1 == 89) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta89_c));
        } else if (UltimaPregunta1 == 90) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta90_c));
        } else if (UltimaPregunta1 == 91) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta91_c));
        } else if (UltimaPregunta1 == 92) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta92_c));
        } else if (UltimaPregunta1 == 93) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta93_c));
        } else if (UltimaPregunta1 == 94) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta94_c));
        } else if (UltimaPregunta1 == 95) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta95_c));
        } else if (UltimaPregunta1 == 96) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta96_c));
        } else if (UltimaPregunta1 == 97) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta97_c));
        } else if (UltimaPregunta1 == 98) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta98_c));
        } else if (UltimaPregunta1 == 99) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta99_c));
        } else if (UltimaPregunta1 == 100) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta100_c));
        }else if (UltimaPregunta1 == 101) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta101_c));
        } else if (UltimaPregunta1 == 102) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta102_c));
        } else if (UltimaPregunta1 == 103) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta103_c));
        } else if (UltimaPregunta1 == 104) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta104_c));
        } else if (UltimaPregunta1 == 105) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta105_c));
        } else if (UltimaPregunta1 == 106) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta106_c));
        } else if (UltimaPregunta1 == 107) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta107_c));
        } else if (UltimaPregunta1 == 108) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta108_c));
        } else if (UltimaPregunta1 == 109) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta109_c));
        } else if (UltimaPregunta1 == 110) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta110_c));
        }else if (UltimaPregunta1 == 111) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta111_c));
        } else if (UltimaPregunta1 == 112) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta112_c));
        } else if (UltimaPregunta1 == 113) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta113_c));
        } else if (UltimaPregunta1 == 114) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta114_c));
        } else if (UltimaPregunta1 == 115) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta115_c));
        } else if (UltimaPregunta1 == 116) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta116_c));
        } else if (UltimaPregunta1 == 117) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta117_c));
        } else if (UltimaPregunta1 == 118) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta118_c));
        } else if (UltimaPregunta1 == 119) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta119_c));
        } else if (UltimaPregunta1 == 120) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta120_c));
        }else if (UltimaPregunta1 == 121) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta121_c));
        } else if (UltimaPregunta1 == 122) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta122_c));
        } else if (UltimaPregunta1 == 123) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta123_c));
        } else if (UltimaPregunta1 == 124) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta124_c));
        } else if (UltimaPregunta1 == 125) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta125_c));
        } else if (UltimaPregunta1 == 126) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta126_c));
        } else if (UltimaPregunta1 == 127) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta127_c));
        } else if (UltimaPregunta1 == 128) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta128_c));
        } else if (UltimaPregunta1 == 129) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta129_c));
        } else if (UltimaPregunta1 == 130) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta130_c));
        }else if (UltimaPregunta1 == 131) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta131_c));
        } else if (UltimaPregunta1 == 132) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta132_c));
        } else if (UltimaPregunta1 == 133) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta133_c));
        } else if (UltimaPregunta1 == 134) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta134_c));
        } else if (UltimaPregunta1 == 135) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta135_c));
        } else if (UltimaPregunta1 == 136) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta136_c));
        } else if (UltimaPregunta1 == 137) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta137_c));
        } else if (UltimaPregunta1 == 138) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta138_c));
        } else if (UltimaPregunta1 == 139) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta139_c));
        } else if (UltimaPregunta1 == 140) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta140_c));
        }else if (UltimaPregunta1 == 141) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta141_c));
        } else if (UltimaPregunta1 == 142) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta142_c));
        } else if (UltimaPregunta1 == 143) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta143_c));
        } else if (UltimaPregunta1 == 144) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta144_c));
        } else if (UltimaPregunta1 == 145) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta145_c));
        } else if (UltimaPregunta1 == 146) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta146_c));
        } else if (UltimaPregunta1 == 147) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta147_c));
        } else if (UltimaPregunta1 == 148) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta148_c));
        } else if (UltimaPregunta1 == 149) {
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta149_c));
        } else if (UltimaPregunta1 == 150) {
            // Question 150 is the last one with an explanation. A quiz longer than 150 questions
            // would need another branch here and another navigation branch in the boton1 handler,
            // since both lists stop at 150.
            cuadro = findViewById(R.id.texto2);
            cuadro.setText(getString(R.string.incorrecta1) + " " + getString(R.string.pregunta150_c));
        }



        /////////////////////BOTONES/////////////
        final Button boton = findViewById(R.id.boton1);
        // boton2 is the way back to the start screen, Inicio. boton, fetched just above, is the
        // same boton1 view that may be hidden during ad loading.
        final Button boton2 = findViewById(R.id.boton2);


        // The continue handler rereads all three preference keys at tap time rather than reusing
        // the values from onCreate, so it acts on whatever is stored when the tap happens. It then
        // applies three rules in order: no lives left, last question reached, otherwise the
        // question after the current one.
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ContinuarJuego holds the same "preguntaactual" value that chose the explanation
                // text. TotalPreguntas is the quiz length stored under "totalpreguntas", and both
                // must be decimal strings or the parse below throws inside the click.
                String ContinuarJuego = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                String TotalPreguntas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("totalpreguntas", "");
                // resultado and NumTotal are compared as ints, so stored text with a leading zero,
                // such as "07", still matches 7.
                int resultado = Integer.parseInt(ContinuarJuego);
                int NumTotal = Integer.parseInt(TotalPreguntas);
                String NumVidas;
                // Read again rather than reusing Numero from onCreate, because the decrement there
                // was only written to preferences. This read sees the lowered value, for example
                // "0" when "1" was stored before the screen opened.
                NumVidas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("vidas", "");
                if (NumVidas == "") {NumVidas="0";}
                int Numero= Integer.parseInt(NumVidas);
                // Zero or negative lives lead to the Vidas screen. Any positive value falls
                // through to the normal continuation below.
                if (Numero<=0){
                    // Vidas is started without finishing this activity, so Mal stays on the back
                    // stack beneath it. The same holds for every startActivity call in this
                    // handler, since none of them is followed by finish().
                    Intent pantalla_quiz = new Intent(Mal.this, Vidas.class);
                    startActivity(pantalla_quiz);
                } else {
                // The end check wins over every numbered branch. Example: with "totalpreguntas"
                // set to 50 and a miss at question 50, Pantalla_Final starts even though 50 is an
                // ad checkpoint, so no interstitial is shown. With a total of 150, question 150
                // also ends here.
                if (resultado == NumTotal){
                    // Reaching the end screen needs at least one life left, because the Vidas
                    // branch is tested first. A miss on the final question with one life before
                    // this screen lowers the count to 0 and leads to Vidas, not here.
                    Intent intent_view = new Intent(Mal.this, Pantalla_Final.class);
                    startActivity(intent_view);
                } else if (resultado == 1) {
                    // Below the end check, each value n from 1 to 149 opens the activity named
                    // Pregunta followed by n + 1, so 1 opens Pregunta2 and 36 opens Pregunta37. A
                    // value that no branch handles, such as 0, a negative number, or 150 with a
                    // larger total, starts nothing and the screen stays.
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta2.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 2) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta3.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 3) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta4.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 4) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta5.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 5) {
                    // At each ad checkpoint the ad is shown only if its load has finished, and
                    // otherwise the next question opens straight away. At a checkpoint, boton1
                    // becomes visible either on load or on failure, so a false isLoaded() here
                    // means the load failed.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta6.class);
                        startActivity(intent);
                    }
                    // The listener is replaced after show() is called. This still takes effect
                    // because onAdClosed cannot fire until this click handler has returned to the
                    // main thread. The new listener drops the visibility callbacks from onCreate,
                    // which have done their work once boton1 could be tapped. When the ad was not
                    // shown, this listener is set but not called.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // When the ad was shown, closing it is the one route to Pregunta6 in
                            // this branch. The destination matches the direct start in the else
                            // branch, so both paths end on the question after 5.
                            Intent intent = new Intent(Mal.this, Pregunta6.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 6) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta7.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 7) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta8.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 8) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta9.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 9) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta10.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 10) {
                    // Same gate as at question 5: after a miss at question 10, the tap leads to
                    // Pregunta11, either directly or once the interstitial is closed.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta11.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta11.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 11) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta12.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 12) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta13.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 13) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta14.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 14) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta15.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 15) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta16.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta16.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 16) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta17.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 17) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta18.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 18) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta19.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 19) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta20.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 20) {
                    // Question 20 is both an ad checkpoint and a rating checkpoint. The rating
                    // button has its own listener, so this branch behaves like the other ad
                    // checkpoints and ends on Pregunta21.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta21.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta21.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 21) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta22.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 22) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta23.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 23) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta24.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 24) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta25.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 25) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta26.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta26.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 26) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta27.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 27) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta28.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 28) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta29.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 29) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta30.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 30) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta31.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta31.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 31) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta32.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 32) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta33.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 33) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta34.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 34) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta35.class);
                    startActivity(pantalla_quiz);
               } else if (resultado == 35) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta36.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta36.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 36) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta37.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 37) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta38.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 38) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta39.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 39) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta40.class);
                    startActivity(pantalla_quiz);
               } else if (resultado == 40) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta41.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta41.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 41) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta42.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 42) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta43.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 43) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta44.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 44) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta45.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 45) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta46.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta46.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 46) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta47.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 47) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta48.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 48) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta49.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 49) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta50.class);
                    startActivity(pantalla_quiz);
               } else if (resultado == 50) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta51.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta51.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 51) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta52.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 52) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta53.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 53) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta54.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 54) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta55.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 55) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta56.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta56.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 56) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta57.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 57) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta58.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 58) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta59.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 59) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta60.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 60) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta61.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta61.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 61) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta62.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 62) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta63.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 63) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta64.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 64) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta65.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 65) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta66.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta66.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 66) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta67.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 67) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta68.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 68) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta69.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 69) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta70.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 70) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta71.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta71.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 71) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta72.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 72) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta73.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 73) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta74.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 74) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta75.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 75) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta76.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta76.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 76) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta77.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 77) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta78.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 78) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta79.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 79) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta80.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 80) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta81.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta81.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 81) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta82.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 82) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta83.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 83) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta84.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 84) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta85.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 85) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta86.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta86.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 86) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta87.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 87) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta88.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 88) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta89.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 89) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta90.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 90) {
                    // Each ad branch names its destination twice: once in the direct start in the
                    // else branch and once in onAdClosed. Both have to name the same activity,
                    // here Pregunta91, or a shown ad and a failed load would lead to different
                    // questions.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta91.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta91.class);
                            startActivity(intent);
                        }
                    });
                } else if (resultado == 91) {
                Intent pantalla_quiz = new Intent(Mal.this, Pregunta92.class);
                startActivity(pantalla_quiz);
               } else if (resultado == 92) {
                Intent pantalla_quiz = new Intent(Mal.this, Pregunta93.class);
                startActivity(pantalla_quiz);
               } else if (resultado == 93) {
                Intent pantalla_quiz = new Intent(Mal.this, Pregunta94.class);
                startActivity(pantalla_quiz);
                } else if (resultado == 94) {
                Intent pantalla_quiz = new Intent(Mal.this, Pregunta95.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 95) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(Mal.this, Pregunta96.class);
                        startActivity(intent);
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta96.class);
                            startActivity(intent);
                        }
                    });
                }  else if (resultado == 96) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta97.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 97) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta98.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 98) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta99.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 99) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta100.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 100) {
                    // Question 100 follows the same rule, and Pregunta101 opens either directly or
                    // after the ad is closed.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                    Intent intent = new Intent(Mal.this, Pregunta101.class);
                    startActivity(intent);
                }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta101.class);
                            startActivity(intent);
                        }
                    });
                }else if (resultado == 101) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta102.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 102) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta103.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 103) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta104.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 104) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta105.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 105) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                    Intent intent = new Intent(Mal.this, Pregunta106.class);
                    startActivity(intent);
                }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta106.class);
                            startActivity(intent);
                        }
                    });
                }else if (resultado == 106) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta107.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 107) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta108.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 108) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta109.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 109) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta110.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 110) {
                    // After question 110 the ad gate leads to Pregunta111. Its two start calls sit
                    // in separate branches, so exactly one of them runs for a given tap.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                    Intent intent = new Intent(Mal.this, Pregunta111.class);
                    startActivity(intent);
                }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta111.class);
                            startActivity(intent);
                        }
                    });
                }else if (resultado == 111) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta112.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 112) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta113.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 113) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta114.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 114) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta115.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 115) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                    Intent intent = new Intent(Mal.this, Pregunta116.class);
                    startActivity(intent);
                }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta116.class);
                            startActivity(intent);
                        }
                    });
                }else if (resultado == 116) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta117.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 117) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta118.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 118) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta119.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 119) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta120.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 120) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                    Intent intent = new Intent(Mal.this, Pregunta121.class);
                    startActivity(intent);
                }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta121.class);
                            startActivity(intent);
                        }
                    });
                }else if (resultado == 121) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta122.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 122) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta123.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 123) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta124.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 124) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta125.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 125) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                    Intent intent = new Intent(Mal.this, Pregunta126.class);
                    startActivity(intent);
                }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta126.class);
                            startActivity(intent);
                        }
                    });
                }else if (resultado == 126) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta127.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 127) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta128.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 128) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta129.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 129) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta130.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 130) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                    Intent intent = new Intent(Mal.this, Pregunta131.class);
                    startActivity(intent);
                }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta131.class);
                            startActivity(intent);
                        }
                    });
                }else if (resultado == 131) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta132.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 132) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta133.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 133) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta134.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 134) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta135.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 135) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                    Intent intent = new Intent(Mal.this, Pregunta136.class);
                    startActivity(intent);
                }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta136.class);
                            startActivity(intent);
                        }
                    });
                }else if (resultado == 136) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta137.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 137) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta138.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 138) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta139.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 139) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta140.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 140) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                    Intent intent = new Intent(Mal.this, Pregunta141.class);
                    startActivity(intent);
                }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta141.class);
                            startActivity(intent);
                        }
                    });
                }else if (resultado == 141) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta142.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 142) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta143.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 143) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta144.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 144) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta145.class);
                    startActivity(pantalla_quiz);
                }  else if (resultado == 145) {
                    // This is the last ad checkpoint. No checkpoint lies above 145, so misses at
                    // questions 146 to 149 continue without an interstitial.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                    Intent intent = new Intent(Mal.this, Pregunta146.class);
                    startActivity(intent);
                }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Mal.this, Pregunta146.class);
                            startActivity(intent);
                        }
                    });
                }else if (resultado == 146) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta147.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 147) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta148.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 148) {
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta149.class);
                    startActivity(pantalla_quiz);
                } else if (resultado == 149) {
                    // Question 149 is the highest value with a numbered successor, and the chain
                    // of destinations stops at Pregunta150.
                    Intent pantalla_quiz = new Intent(Mal.this, Pregunta150.class);
                    startActivity(pantalla_quiz);
                }

            }}});

        // boton2 leaves for Inicio whatever the question number or life count is. It changes no
        // stored value, so "vidas" keeps the count lowered in onCreate.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras. The question number and life count stay in
                // preferences for whichever screen reads them next.
                Intent pantalla_inicial2 = new Intent(Mal.this, Inicio.class);
                startActivity(pantalla_inicial2);
            }
        });

        // boton10 is visible only at the rating checkpoints, so it can be tapped only after
        // questions 20, 40 up to 140.
        boton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty result means the negative dialog choice has not been stored yet. The
                // only value this class writes to "calificar" is "1", written by that choice
                // below, and its presence skips the dialog.
                String calificacion = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("calificar", "");

                if (calificacion != "") {
                    // Opens the urlnomegusta link with an ACTION_VIEW intent, which Android hands
                    // to an app that can show the URI. startActivity throws
                    // ActivityNotFoundException if no app can handle it.
                    Uri url = Uri.parse(getString(R.string.urlnomegusta));
                    Intent no_gusta = new Intent(Intent.ACTION_VIEW, url);
                    startActivity(no_gusta);
                } else {

                    // The builder is given Mal.this rather than the application context, because
                    // an AlertDialog needs an activity window to attach to.
                    AlertDialog.Builder preguntar = new AlertDialog.Builder(Mal.this);
                    preguntar.setIcon(R.drawable.trofeo);
                    preguntar.setTitle(getString(R.string.comentanos));
                    preguntar.setMessage(getString(R.string.dialogo1));

                    // The positive choice opens urljuego and stores nothing, so the dialog appears
                    // again the next time boton10 is tapped at a checkpoint.
                    preguntar.setPositiveButton(getString(R.string.dialogo2), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The link is parsed from a string resource on each tap, so changing
                            // the target needs only a change to urljuego.
                            Uri url = Uri.parse(getString(R.string.urljuego));
                            Intent amarPagina = new Intent(Intent.ACTION_VIEW, url);
                            startActivity(amarPagina);
                        }
                    });

                    // The negative choice first writes "calificar" as "1" and then opens
                    // urlnomegusta. After that write, every later tap on boton10 takes the direct
                    // branch above and no dialog is built.
                    preguntar.setNegativeButton(getString(R.string.dialogo3), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("calificar", "1").apply();
                            Uri url = Uri.parse(getString(R.string.urlnomegusta));
                            Intent no_gusta = new Intent(Intent.ACTION_VIEW, url);
                            startActivity(no_gusta);
                        }
                    });

                    // The neutral listener is empty, so this button only dismisses the dialog,
                    // which AlertDialog does after any button's listener runs. Nothing is stored,
                    // so the prompt returns on the next tap.
                    preguntar.setNeutralButton(getString(R.string.dialogo4), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    // create() turns the builder settings into the dialog; the builder is not
                    // touched again after this.
                    AlertDialog dialogo = preguntar.create();

                    // show() must come before the getButton calls below, because AlertDialog
                    // creates its buttons when it is first shown. Called earlier, getButton
                    // returns null and setTextColor would throw.
                    dialogo.show();

                    // With cancelable set to false, the back key and taps outside the dialog no
                    // longer close it, so the player has to pick one of the three buttons. Setting
                    // it after show() still applies to the open dialog.
                    dialogo.setCancelable(false);

                    Button Komento = dialogo.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button Nokomento = dialogo.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button Nodialogo = dialogo.getButton(DialogInterface.BUTTON_NEUTRAL);

                    // The colours are read from resources on each tap. The positive button gets
                    // colorMeGusta, and the negative and neutral buttons share colorNoMeGusta.
                    Komento.setTextColor(getResources().getColor(R.color.colorMeGusta));
                    Nokomento.setTextColor(getResources().getColor(R.color.colorNoMeGusta));
                    Nodialogo.setTextColor(getResources().getColor(R.color.colorNoMeGusta));

                }

            }
        });

    }

    /**
     * The empty override does not call super, so the back key neither finishes nor leaves this
     * screen. The player moves on through boton1, boton2 or the links opened from boton10.
     */
    @Override
    public void onBackPressed() {}
}
