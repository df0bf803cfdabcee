/*
 * Shows the screen that sits between one question and the next: it plays a sound, sets fonts on
 * three labels, loads an interstitial ad, and lets the player continue, go back to Inicio, or open
 * the rating flow. The stored string preference "preguntaactual" drives the branching, both for
 * the views shown in onCreate and for the screen boton1 opens, which is normally the Pregunta
 * activity one number higher. On each multiple of 5 from 5 to 145, the continue button stays
 * hidden until the ad loads or fails, and a tap shows the ad first; the next question then starts
 * from onAdClosed. "totalpreguntas" is checked before anything else, so reaching it opens
 * Pantalla_Final instead. Both keys must hold decimal integers before this screen is opened.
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
 * Activity that keeps no quiz progress of its own. Every position it acts on is read from the
 * default SharedPreferences, and the only state it holds is the ad object and three label
 * references.
 */
public class Bien extends AppCompatActivity {

    /**
     * Label R.id.texto1. onCreate gives it the regular Lato face and nothing changes it
     * afterwards.
     */
    TextView firstText;
    /**
     * Label R.id.texto2. It shares the bold face with thirdText.
     */
    TextView secondText;
    /**
     * Refers to R.id.textView10, the same view fetched again later as t10. The bold face set
     * through this field therefore applies to the label that only becomes visible on multiples of
     * 20.
     */
    TextView thirdText;

    /**
     * One interstitial per activity instance. onCreate creates and loads it, and the boton1
     * handler reads it. At ad steps that handler replaces its listener, so the visibility
     * callbacks installed in onCreate stop applying once the player has tapped.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Builds the whole screen in one pass: sound, fonts, ad request, the visibility rules that
     * depend on preguntaactual, and then the three click handlers. Each time onCreate runs for a
     * new instance, the sound plays again, a new ad request goes out, and the continue button is
     * hidden again on ad steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The layout must contain texto1, texto2, textView10, boton1, boton2 and boton10. Each one
        // is looked up below and used without a null check.
        setContentView(R.layout.bien);

        // MediaPlayer.create prepares the player before returning, so start() can follow at once.
        // The player is only a local variable, so the completion listener is the one place that
        // releases it.
        MediaPlayer mp = MediaPlayer.create(this, R.raw.sonido1);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Releasing inside the completion callback ties the native player's lifetime to
                // the length of the clip, not to the activity.
                player.release();
            }
        });
        // Playback starts after the completion listener is attached, so the end of the clip is
        // always seen and the release runs.
        mp.start();

        // Both faces are loaded from the app's assets folder every time the screen is created.
        // lato2 goes to the first label and lato1 to the other two.
        final Typeface latobold = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        final Typeface latoregular = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        // All three lookups use ids from the bien layout. textView10 is looked up a second time
        // further down under the name t10.
        firstText = findViewById(R.id.texto1);
        secondText = findViewById(R.id.texto2);
        thirdText = findViewById(R.id.textView10);

        firstText.setTypeface(latoregular);
        secondText.setTypeface(latobold);
        thirdText.setTypeface(latobold);

        // Initializes the Mobile Ads SDK with the app ID from string resources before the
        // interstitial below is created and asked to load.
        MobileAds.initialize(this,getString(R.string.appID));

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        // Defined in res/values/strings.xml
        mInterstitialAd.setAdUnitId(getString(R.string.intersitial));
        // A default request with no extra parameters. loadAd returns immediately, and the outcome
        // arrives later through whichever AdListener is installed at that moment.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // On every fifth question the next button stays hidden until the interstitial has loaded or failed
        String preguntas = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
        // Precondition: preguntaactual must hold a decimal integer. If the key is missing, the
        // default "" reaches parseInt, which throws NumberFormatException and ends onCreate. The
        // chain lists the 29 multiples of 5 from 5 to 145, the same values the click handler
        // treats as ad steps. For example, 35 hides the button, while 36 or 150 skip this block
        // and leave boton1 visible from the start. Both lists must change together.
        if (Integer.parseInt(preguntas) == 5 || Integer.parseInt(preguntas) == 10 || Integer.parseInt(preguntas) == 15 || Integer.parseInt(preguntas) == 20
                || Integer.parseInt(preguntas) == 25 || Integer.parseInt(preguntas) == 30 || Integer.parseInt(preguntas) == 35 || Integer.parseInt(preguntas) == 40
                || Integer.parseInt(preguntas) == 45 || Integer.parseInt(preguntas) == 50 || Integer.parseInt(preguntas) == 55 || Integer.parseInt(preguntas) == 60
                || Integer.parseInt(preguntas) == 65 || Integer.parseInt(preguntas) == 70 || Integer.parseInt(preguntas) == 75 || Integer.parseInt(preguntas) == 80
                || Integer.parseInt(preguntas) == 85 || Integer.parseInt(preguntas) == 90 || Integer.parseInt(preguntas) == 95 || Integer.parseInt(preguntas) == 100
                || Integer.parseInt(preguntas) == 105 || Integer.parseInt(preguntas) == 110 || Integer.parseInt(preguntas) == 115 || Integer.parseInt(preguntas) == 120
                || Integer.parseInt(preguntas) == 125 || Integer.parseInt(preguntas) == 130 || Integer.parseInt(preguntas) == 135 || Integer.parseInt(preguntas) == 140
                || Integer.parseInt(preguntas) == 145)
        {
            // Same view as boton1 below. Hiding it means no tap can reach the click handler until
            // the ad outcome is known. The isLoaded check there then sees either a loaded ad or a
            // failed load.
            final Button botona1 = findViewById(R.id.boton1);
            botona1.setVisibility(View.INVISIBLE);

            // Both callbacks show the button again. A failed load, for example with no network,
            // still lets the player continue. The tap then finds isLoaded false and opens the next
            // question without an ad. This listener stays installed until an ad-step tap replaces
            // it.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    botona1.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    botona1.setVisibility(View.VISIBLE);
                }
            });
        }


        // t10 is the same view that thirdText refers to. t10 and b10 are hidden first and shown
        // again only for the seven multiples of 20 checked below.
        final TextView t10 = findViewById(R.id.textView10);
        final Button b10 = findViewById(R.id.boton10);
        // The visibility constants are reached through the instance. They are View's static
        // values, so this is the same as View.INVISIBLE.
        t10.setVisibility(t10.INVISIBLE);
        b10.setVisibility(b10.INVISIBLE);

        // Reads preguntaactual again without reusing the earlier value. Nothing writes the key
        // between the two reads, so both parse to the same number. Worked cases: 40 matches both
        // checks, so the rating label and boton10 show while the continue button waits for the ad.
        // 45 matches only the ad check. 41 matches neither.
        String preguntas4 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
        if (Integer.parseInt(preguntas4) == 20 || Integer.parseInt(preguntas4) == 40 || Integer.parseInt(preguntas4) == 60 || Integer.parseInt((preguntas4)) == 80 || Integer.parseInt(preguntas4) == 100 || Integer.parseInt(preguntas4) == 120 || Integer.parseInt(preguntas4) == 140) {
            t10.setVisibility(t10.VISIBLE);
            b10.setVisibility(b10.VISIBLE);

        }

        // boton1 is the same view as botona1. On ad steps it may still be hidden when this
        // listener is attached. The listener is installed anyway and starts working once the ad
        // callbacks make the button visible.
        final Button boton1 = findViewById(R.id.boton1);
        final Button boton2 = findViewById(R.id.boton2);
        final Button boton10 = findViewById(R.id.boton10);

         // Decides the next screen from preguntaactual at the moment of the tap, not from the
         // value read in onCreate. The final-question test comes first: with totalpreguntas 20 and
         // preguntaactual 20, Pantalla_Final opens and the ad branch for 20 is never reached.
         // Otherwise a value n from 1 to 149 opens Pregunta n+1. A value of 0, a negative value,
         // or 150 and above (when not equal to the total) matches no branch, and the tap does
         // nothing.
         boton1.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 // Both strings are read fresh from the default preferences on every tap.
                 // totalpreguntas is read only here, never in onCreate, and it must also parse as
                 // an integer or the tap throws NumberFormatException.
                 String preguntas3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                 String preguntas2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("totalpreguntas", "");
                 // Equality with the total wins over every numbered branch, including the ad
                 // steps. Whichever step equals the total therefore shows no interstitial and
                 // leads straight to Pantalla_Final.
                 if (Integer.parseInt(preguntas3) == Integer.parseInt(preguntas2))
                 {
                     // Pantalla_Final is started without finishing this activity. Like every
                     // screen opened from here, it is stacked on top of this one.
                     Intent pantallafinal = new Intent(Bien.this, Pantalla_Final.class);
                     startActivity(pantallafinal);

                 }
                 else if (Integer.parseInt(preguntas3) == 1) {
                     // The mapping always runs one ahead: stored value 1 opens Pregunta2, 2 opens
                     // Pregunta3, and so on up to 149 opening Pregunta150. The local intent names
                     // follow the stored value, not the class they target.
                     Intent pregunta1 = new Intent(Bien.this, Pregunta2.class);
                     startActivity(pregunta1);

                 } else if (Integer.parseInt(preguntas3) == 2) {
                     // Each plain branch differs only in the class it names. The target must be an
                     // activity declared in the app manifest, or startActivity throws
                     // ActivityNotFoundException.
                     Intent pregunta2 = new Intent(Bien.this, Pregunta3.class);
                     startActivity(pregunta2);

                 } else if (Integer.parseInt(preguntas3) == 3) {
                     Intent pregunta3 = new Intent(Bien.this, Pregunta4.class);
                     startActivity(pregunta3);

                 } else if (Integer.parseInt(preguntas3) == 4) {
                     Intent pregunta4 = new Intent(Bien.this, Pregunta5.class);
                     startActivity(pregunta4);

                 } else if (Integer.parseInt(preguntas3) == 5) {

                     // First ad step. When the interstitial is ready it is shown and navigation
                     // waits for onAdClosed; otherwise Pregunta6 opens at once. The listener is
                     // installed after show() and still catches the close, because show() only
                     // starts displaying the ad and the close callback comes later, when the
                     // player dismisses it.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta5 = new Intent(Bien.this, Pregunta6.class);
                         startActivity(pregunta5);

                     }

                     // Replaces the listener installed in onCreate, so a later load or failure no
                     // longer touches the button. It is also installed when no ad was shown. In
                     // that case onAdClosed has nothing to report, and Pregunta6 is started only
                     // by the direct branch above.
                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             // Same target as the direct branch. The player reaches Pregunta6
                             // whether or not the ad appeared, and only one of the two starts runs
                             // per tap.
                             Intent pregunta5 = new Intent(Bien.this, Pregunta6.class);
                             startActivity(pregunta5);
                         }
                     });

                 } else if (Integer.parseInt(preguntas3) == 6) {
                     // Plain steps ignore the interstitial entirely, although onCreate loaded it
                     // on this screen too. Navigation happens as soon as the button is tapped.
                     Intent pregunta6 = new Intent(Bien.this, Pregunta7.class);
                     startActivity(pregunta6);

                 } else if (Integer.parseInt(preguntas3) == 7) {
                     Intent pregunta7 = new Intent(Bien.this, Pregunta8.class);
                     // Intents here carry no extras. The next question screen learns its position
                     // only from the preferences, not from anything passed by this handler.
                     startActivity(pregunta7);


                 } else if (Integer.parseInt(preguntas3) == 8) {
                     Intent pregunta8 = new Intent(Bien.this, Pregunta9.class);
                     startActivity(pregunta8);

                 } else if (Integer.parseInt(preguntas3) == 9) {
                     Intent pregunta9 = new Intent(Bien.this, Pregunta10.class);
                     startActivity(pregunta9);

                 } else if (Integer.parseInt(preguntas3) == 10) {

                     // Step 10 repeats the step-5 pattern with Pregunta11 as the target. Because
                     // 10 is not a multiple of 20, the rating views stayed hidden on this screen.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta10 = new Intent(Bien.this, Pregunta11.class);
                         startActivity(pregunta10);
                     }


                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta10 = new Intent(Bien.this, Pregunta11.class);
                             startActivity(pregunta10);
                         }
                     });

                 } else if (Integer.parseInt(preguntas3) == 11) {
                     Intent pregunta11 = new Intent(Bien.this, Pregunta12.class);
                     startActivity(pregunta11);


                 } else if (Integer.parseInt(preguntas3) == 12) {
                     Intent pregunta12 = new Intent(Bien.this, Pregunta13.class);
                     startActivity(pregunta12);


                 } else if (Integer.parseInt(preguntas3) == 13) {
                     Intent pregunta13 = new Intent(Bien.this, Pregunta14.class);
                     startActivity(pregunta13);


                 } else if (Integer.parseInt(preguntas3) == 14) {
                     Intent pregunta14 = new Intent(Bien.this, Pregunta15.class);
                     startActivity(pregunta14);

                 } else if (Integer.parseInt(preguntas3) == 15) {

                     // Ad steps fall on every fifth value, so the player passes four plain steps
                     // between two ads. For example, 16 to 19 follow the ad at 15, and the next ad
                     // comes at 20.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta15 = new Intent(Bien.this, Pregunta16.class);
                         startActivity(pregunta15);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta15 = new Intent(Bien.this, Pregunta16.class);
                             startActivity(pregunta15);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 16) {
                     Intent pregunta16 = new Intent(Bien.this, Pregunta17.class);
                     startActivity(pregunta16);

                 } else if (Integer.parseInt(preguntas3) == 17) {
                     Intent pregunta17 = new Intent(Bien.this, Pregunta18.class);
                     startActivity(pregunta17);

                 } else if (Integer.parseInt(preguntas3) == 18) {
                     Intent pregunta18 = new Intent(Bien.this, Pregunta19.class);
                     startActivity(pregunta18);


                 } else if (Integer.parseInt(preguntas3) == 19) {
                     Intent pregunta19 = new Intent(Bien.this, Pregunta20.class);
                     startActivity(pregunta19);

                 } else if (Integer.parseInt(preguntas3) == 20) {

                     // Step 20 is both an ad step and a rating step. The continue button waited
                     // for the ad, while textView10 and boton10 were visible from the start, so
                     // the player can open the rating flow before moving on.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta20 = new Intent(Bien.this, Pregunta21.class);
                         startActivity(pregunta20);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta20 = new Intent(Bien.this, Pregunta21.class);
                             startActivity(pregunta20);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 21) {
                     Intent pregunta21 = new Intent(Bien.this, Pregunta22.class);
                     startActivity(pregunta21);


                 } else if (Integer.parseInt(preguntas3) == 22) {
                     Intent pregunta22 = new Intent(Bien.this, Pregunta23.class);
                     startActivity(pregunta22);


                 } else if (Integer.parseInt(preguntas3) == 23) {
                     Intent pregunta23 = new Intent(Bien.this, Pregunta24.class);
                     startActivity(pregunta23);

                 } else if (Integer.parseInt(preguntas3) == 24) {
                     Intent pregunta24 = new Intent(Bien.this, Pregunta25.class);
                     startActivity(pregunta24);

                 } else if (Integer.parseInt(preguntas3) == 25) {

                     // If totalpreguntas is 25, a stored 25 never reaches this branch, because the
                     // equality test already opened Pantalla_Final. The same holds for any step
                     // that equals the total.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta25 = new Intent(Bien.this, Pregunta26.class);
                         startActivity(pregunta25);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta25 = new Intent(Bien.this, Pregunta26.class);
                             startActivity(pregunta25);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 26) {
                     Intent pregunta26 = new Intent(Bien.this, Pregunta27.class);
                     startActivity(pregunta26);

                 } else if (Integer.parseInt(preguntas3) == 27) {
                     Intent pregunta27 = new Intent(Bien.this, Pregunta28.class);
                     startActivity(pregunta27);


                 } else if (Integer.parseInt(preguntas3) == 28) {
                     Intent pregunta28 = new Intent(Bien.this, Pregunta29.class);
                     startActivity(pregunta28);


                 } else if (Integer.parseInt(preguntas3) == 29) {
                     Intent pregunta29 = new Intent(Bien.this, Pregunta30.class);
                     startActivity(pregunta29);

                 } else if (Integer.parseInt(preguntas3) == 30) {

                     // When the ad is shown, this handler returns without starting any activity.
                     // Pregunta31 starts only once the ad is dismissed and the listener below
                     // fires.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta30 = new Intent(Bien.this, Pregunta31.class);
                         startActivity(pregunta30);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta30 = new Intent(Bien.this, Pregunta31.class);
                             startActivity(pregunta30);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 31) {
                     Intent pregunta31 = new Intent(Bien.this, Pregunta32.class);
                     startActivity(pregunta31);


                 } else if (Integer.parseInt(preguntas3) == 32) {
                     Intent pregunta32 = new Intent(Bien.this, Pregunta33.class);
                     startActivity(pregunta32);


                 } else if (Integer.parseInt(preguntas3) == 33) {
                     Intent pregunta33 = new Intent(Bien.this, Pregunta34.class);
                     startActivity(pregunta33);

                 } else if (Integer.parseInt(preguntas3) == 34) {
                     Intent pregunta34 = new Intent(Bien.this, Pregunta35.class);
                     startActivity(pregunta34);

                 } else if (Integer.parseInt(preguntas3) == 35) {

                     // The screen makes a single loadAd call in onCreate, so this isLoaded check
                     // depends on that one request. After the ad is shown, nothing here requests
                     // another.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta35 = new Intent(Bien.this, Pregunta36.class);
                         startActivity(pregunta35);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta35 = new Intent(Bien.this, Pregunta36.class);
                             startActivity(pregunta35);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 36) {
                     Intent pregunta36 = new Intent(Bien.this, Pregunta37.class);
                     startActivity(pregunta36);


                 } else if (Integer.parseInt(preguntas3) == 37) {
                     Intent pregunta37 = new Intent(Bien.this, Pregunta38.class);
                     startActivity(pregunta37);


                 } else if (Integer.parseInt(preguntas3) == 38) {
                     Intent pregunta38 = new Intent(Bien.this, Pregunta39.class);
                     startActivity(pregunta38);
                 } else if (Integer.parseInt(preguntas3) == 39) {
                     Intent pregunta39 = new Intent(Bien.this, Pregunta40.class);
                     startActivity(pregunta39);

                 } else if (Integer.parseInt(preguntas3) == 40) {

                     // 40 is on both lists in onCreate, so the rating prompt and the delayed
                     // continue button appear together, as at 20.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta40 = new Intent(Bien.this, Pregunta41.class);
                         startActivity(pregunta40);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta40 = new Intent(Bien.this, Pregunta41.class);
                             startActivity(pregunta40);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 41) {
                     Intent pregunta41 = new Intent(Bien.this, Pregunta42.class);
                     startActivity(pregunta41);


                 } else if (Integer.parseInt(preguntas3) == 42) {
                     Intent pregunta42 = new Intent(Bien.this, Pregunta43.class);
                     startActivity(pregunta42);


                 } else if (Integer.parseInt(preguntas3) == 43) {
                     Intent pregunta43 = new Intent(Bien.this, Pregunta44.class);
                     startActivity(pregunta43);

                 } else if (Integer.parseInt(preguntas3) == 44) {
                     Intent pregunta44 = new Intent(Bien.this, Pregunta45.class);
                     startActivity(pregunta44);

                 } else if (Integer.parseInt(preguntas3) == 45) {

                     // If the load failed, onAdFailedToLoad revealed the button and isLoaded is
                     // false here, so Pregunta46 opens immediately. The listener installed next
                     // then has no shown ad to report on.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta45 = new Intent(Bien.this, Pregunta46.class);
                         startActivity(pregunta45);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta45 = new Intent(Bien.this, Pregunta46.class);
                             startActivity(pregunta45);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 46) {
                     Intent pregunta46 = new Intent(Bien.this, Pregunta47.class);
                     startActivity(pregunta46);

                 } else if (Integer.parseInt(preguntas3) == 47) {
                     Intent pregunta47 = new Intent(Bien.this, Pregunta48.class);
                     startActivity(pregunta47);


                 } else if (Integer.parseInt(preguntas3) == 48) {
                     Intent pregunta48 = new Intent(Bien.this, Pregunta49.class);
                     startActivity(pregunta48);


                 } else if (Integer.parseInt(preguntas3) == 49) {
                     Intent pregunta49 = new Intent(Bien.this, Pregunta50.class);
                     startActivity(pregunta49);

                 } else if (Integer.parseInt(preguntas3) == 50) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta50 = new Intent(Bien.this, Pregunta51.class);
                         startActivity(pregunta50);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta50 = new Intent(Bien.this, Pregunta51.class);
                             startActivity(pregunta50);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 51) {
                     Intent pregunta51 = new Intent(Bien.this, Pregunta52.class);
                     startActivity(pregunta51);


                 } else if (Integer.parseInt(preguntas3) == 52) {
                     Intent pregunta52 = new Intent(Bien.this, Pregunta53.class);
                     startActivity(pregunta52);


                 } else if (Integer.parseInt(preguntas3) == 53) {
                     Intent pregunta53 = new Intent(Bien.this, Pregunta54.class);
                     startActivity(pregunta53);

                 } else if (Integer.parseInt(preguntas3) == 54) {
                     Intent pregunta54 = new Intent(Bien.this, Pregunta55.class);
                     startActivity(pregunta54);

                 } else if (Integer.parseInt(preguntas3) == 55) {

                     // The two Pregunta56 starts are alternatives. The direct one runs only when
                     // no ad was shown, and the one in onAdClosed only after an ad was dismissed.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta55 = new Intent(Bien.this, Pregunta56.class);
                         startActivity(pregunta55);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta55 = new Intent(Bien.this, Pregunta56.class);
                             startActivity(pregunta55);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 56) {
                     Intent pregunta56 = new Intent(Bien.this, Pregunta57.class);
                     startActivity(pregunta56);

                 } else if (Integer.parseInt(preguntas3) == 57) {
                     Intent pregunta57 = new Intent(Bien.this, Pregunta58.class);
                     startActivity(pregunta57);


                 } else if (Integer.parseInt(preguntas3) == 58) {
                     Intent pregunta58 = new Intent(Bien.this, Pregunta59.class);
                     startActivity(pregunta58);


                 } else if (Integer.parseInt(preguntas3) == 59) {
                     Intent pregunta59 = new Intent(Bien.this, Pregunta60.class);
                     startActivity(pregunta59);

                 } else if (Integer.parseInt(preguntas3) == 60) {

                     // 60 is another step where the rating views and the ad wait appear on the
                     // same screen. The navigation logic itself is identical to the other ad
                     // steps.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta60 = new Intent(Bien.this, Pregunta61.class);
                         startActivity(pregunta60);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta60 = new Intent(Bien.this, Pregunta61.class);
                             startActivity(pregunta60);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 61) {
                     Intent pregunta61 = new Intent(Bien.this, Pregunta62.class);
                     startActivity(pregunta61);

                 } else if (Integer.parseInt(preguntas3) == 62) {
                     Intent pregunta62 = new Intent(Bien.this, Pregunta63.class);
                     startActivity(pregunta62);


                 } else if (Integer.parseInt(preguntas3) == 63) {
                     Intent pregunta63 = new Intent(Bien.this, Pregunta64.class);
                     startActivity(pregunta63);


                 } else if (Integer.parseInt(preguntas3) == 64) {
                     Intent pregunta64 = new Intent(Bien.this, Pregunta65.class);
                     startActivity(pregunta64);

                 } else if (Integer.parseInt(preguntas3) == 65) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta65 = new Intent(Bien.this, Pregunta66.class);
                         startActivity(pregunta65);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta65 = new Intent(Bien.this, Pregunta66.class);
                             startActivity(pregunta65);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 66) {
                     Intent pregunta66 = new Intent(Bien.this, Pregunta67.class);
                     startActivity(pregunta66);

                 } else if (Integer.parseInt(preguntas3) == 67) {
                     Intent pregunta67 = new Intent(Bien.this, Pregunta68.class);
                     startActivity(pregunta67);


                 } else if (Integer.parseInt(preguntas3) == 68) {
                     Intent pregunta68 = new Intent(Bien.this, Pregunta69.class);
                     startActivity(pregunta68);


                 } else if (Integer.parseInt(preguntas3) == 69) {
                     Intent pregunta69 = new Intent(Bien.this, Pregunta70.class);
                     startActivity(pregunta69);

                 } else if (Integer.parseInt(preguntas3) == 70) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta70 = new Intent(Bien.this, Pregunta71.class);
                         startActivity(pregunta70);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta70 = new Intent(Bien.this, Pregunta71.class);
                             startActivity(pregunta70);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 71) {
                     Intent pregunta71 = new Intent(Bien.this, Pregunta72.class);
                     startActivity(pregunta71);

                 } else if (Integer.parseInt(preguntas3) == 72) {
                     Intent pregunta72 = new Intent(Bien.this, Pregunta73.class);
                     startActivity(pregunta72);


                 } else if (Integer.parseInt(preguntas3) == 73) {
                     Intent pregunta73 = new Intent(Bien.this, Pregunta74.class);
                     startActivity(pregunta73);


                 } else if (Integer.parseInt(preguntas3) == 74) {
                     Intent pregunta74 = new Intent(Bien.this, Pregunta75.class);
                     startActivity(pregunta74);

                 } else if (Integer.parseInt(preguntas3) == 75) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta75 = new Intent(Bien.this, Pregunta76.class);
                         startActivity(pregunta75);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta75 = new Intent(Bien.this, Pregunta76.class);
                             startActivity(pregunta75);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 76) {
                     Intent pregunta76 = new Intent(Bien.this, Pregunta77.class);
                     startActivity(pregunta76);

                 } else if (Integer.parseInt(preguntas3) == 77) {
                     Intent pregunta77 = new Intent(Bien.this, Pregunta78.class);
                     startActivity(pregunta77);


                 } else if (Integer.parseInt(preguntas3) == 78) {
                     Intent pregunta78 = new Intent(Bien.this, Pregunta79.class);
                     startActivity(pregunta78);


                 } else if (Integer.parseInt(preguntas3) == 79) {
                     Intent pregunta79 = new Intent(Bien.this, Pregunta80.class);
                     startActivity(pregunta79);

                 } else if (Integer.parseInt(preguntas3) == 80) {

                     // Step 80: the ad gate and the rating prompt coincide again, and Pregunta81
                     // opens either directly or after the ad closes.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta80 = new Intent(Bien.this, Pregunta81.class);
                         startActivity(pregunta80);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta80 = new Intent(Bien.this, Pregunta81.class);
                             startActivity(pregunta80);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 81) {
                     Intent pregunta81 = new Intent(Bien.this, Pregunta82.class);
                     startActivity(pregunta81);

                 } else if (Integer.parseInt(preguntas3) == 82) {
                     Intent pregunta82 = new Intent(Bien.this, Pregunta83.class);
                     startActivity(pregunta82);


                 } else if (Integer.parseInt(preguntas3) == 83) {
                     Intent pregunta83 = new Intent(Bien.this, Pregunta84.class);
                     startActivity(pregunta83);


                 } else if (Integer.parseInt(preguntas3) == 84) {
                     Intent pregunta84 = new Intent(Bien.this, Pregunta85.class);
                     startActivity(pregunta84);

                 } else if (Integer.parseInt(preguntas3) == 85) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta85 = new Intent(Bien.this, Pregunta86.class);
                         startActivity(pregunta85);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta85 = new Intent(Bien.this, Pregunta86.class);
                             startActivity(pregunta85);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 86) {
                     Intent pregunta86 = new Intent(Bien.this, Pregunta87.class);
                     startActivity(pregunta86);

                 } else if (Integer.parseInt(preguntas3) == 87) {
                     Intent pregunta87 = new Intent(Bien.this, Pregunta88.class);
                     startActivity(pregunta87);


                 } else if (Integer.parseInt(preguntas3) == 88) {
                     Intent pregunta88 = new Intent(Bien.this, Pregunta89.class);
                     startActivity(pregunta88);


                 } else if (Integer.parseInt(preguntas3) == 89) {
                     Intent pregunta89 = new Intent(Bien.this, Pregunta90.class);
                     startActivity(pregunta89);

                 } else if (Integer.parseInt(preguntas3) == 90) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta90 = new Intent(Bien.this, Pregunta91.class);
                         startActivity(pregunta90);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta90 = new Intent(Bien.this, Pregunta91.class);
                             startActivity(pregunta90);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 91) {
                     Intent pregunta91 = new Intent(Bien.this, Pregunta92.class);
                     startActivity(pregunta91);

                 } else if (Integer.parseInt(preguntas3) == 92) {
                     Intent pregunta92 = new Intent(Bien.this, Pregunta93.class);
                     startActivity(pregunta92);


                 } else if (Integer.parseInt(preguntas3) == 93) {
                     Intent pregunta93 = new Intent(Bien.this, Pregunta94.class);
                     startActivity(pregunta93);


                 } else if (Integer.parseInt(preguntas3) == 94) {
                     Intent pregunta94 = new Intent(Bien.this, Pregunta95.class);
                     startActivity(pregunta94);

                 } else if (Integer.parseInt(preguntas3) == 95) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta95 = new Intent(Bien.this, Pregunta96.class);
                         startActivity(pregunta95);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta95 = new Intent(Bien.this, Pregunta96.class);
                             startActivity(pregunta95);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 96) {
                     Intent pregunta96 = new Intent(Bien.this, Pregunta97.class);
                     startActivity(pregunta96);

                 } else if (Integer.parseInt(preguntas3) == 97) {
                     Intent pregunta97 = new Intent(Bien.this, Pregunta98.class);
                     startActivity(pregunta97);


                 } else if (Integer.parseInt(preguntas3) == 98) {
                     Intent pregunta98 = new Intent(Bien.this, Pregunta99.class);
                     startActivity(pregunta98);


                 } else if (Integer.parseInt(preguntas3) == 99) {
                     Intent pregunta99 = new Intent(Bien.this, Pregunta100.class);
                     startActivity(pregunta99);

                 } else if (Integer.parseInt(preguntas3) == 100) {

                     // 100 appears in both onCreate lists and here. Any change to which values
                     // gate on the ad must be made in the onCreate chain as well as in these
                     // branches.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta100 = new Intent(Bien.this, Pregunta101.class);
                         startActivity(pregunta100);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta100 = new Intent(Bien.this, Pregunta101.class);
                             startActivity(pregunta100);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 101) {
                     Intent pregunta101 = new Intent(Bien.this, Pregunta102.class);
                     startActivity(pregunta101);

                 } else if (Integer.parseInt(preguntas3) == 102) {
                     Intent pregunta102 = new Intent(Bien.this, Pregunta103.class);
                     startActivity(pregunta102);


                 } else if (Integer.parseInt(preguntas3) == 103) {
                     Intent pregunta103 = new Intent(Bien.this, Pregunta104.class);
                     startActivity(pregunta103);


                 } else if (Integer.parseInt(preguntas3) == 104) {
                     Intent pregunta104 = new Intent(Bien.this, Pregunta105.class);
                     startActivity(pregunta104);

                 } else if (Integer.parseInt(preguntas3) == 105) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta105 = new Intent(Bien.this, Pregunta106.class);
                         startActivity(pregunta105);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta105 = new Intent(Bien.this, Pregunta106.class);
                             startActivity(pregunta105);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 106) {
                     Intent pregunta106 = new Intent(Bien.this, Pregunta107.class);
                     startActivity(pregunta106);

                 } else if (Integer.parseInt(preguntas3) == 107) {
                     Intent pregunta107 = new Intent(Bien.this, Pregunta108.class);
                     startActivity(pregunta107);


                 } else if (Integer.parseInt(preguntas3) == 108) {
                     Intent pregunta108 = new Intent(Bien.this, Pregunta109.class);
                     startActivity(pregunta108);


                 } else if (Integer.parseInt(preguntas3) == 109) {
                     Intent pregunta109 = new Intent(Bien.this, Pregunta110.class);
                     startActivity(pregunta109);

                 } else if (Integer.parseInt(preguntas3) == 110) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta110 = new Intent(Bien.this, Pregunta111.class);
                         startActivity(pregunta110);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta110 = new Intent(Bien.this, Pregunta111.class);
                             startActivity(pregunta110);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 111) {
                     Intent pregunta111 = new Intent(Bien.this, Pregunta112.class);
                     startActivity(pregunta111);

                 } else if (Integer.parseInt(preguntas3) == 112) {
                     Intent pregunta112 = new Intent(Bien.this, Pregunta113.class);
                     startActivity(pregunta112);


                 } else if (Integer.parseInt(preguntas3) == 113) {
                     Intent pregunta113 = new Intent(Bien.this, Pregunta114.class);
                     startActivity(pregunta113);


                 } else if (Integer.parseInt(preguntas3) == 114) {
                     Intent pregunta114 = new Intent(Bien.this, Pregunta115.class);
                     startActivity(pregunta114);

                 } else if (Integer.parseInt(preguntas3) == 115) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta115 = new Intent(Bien.this, Pregunta116.class);
                         startActivity(pregunta115);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta115 = new Intent(Bien.this, Pregunta116.class);
                             startActivity(pregunta115);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 116) {
                     Intent pregunta116 = new Intent(Bien.this, Pregunta117.class);
                     startActivity(pregunta116);

                 } else if (Integer.parseInt(preguntas3) == 117) {
                     Intent pregunta117 = new Intent(Bien.this, Pregunta118.class);
                     startActivity(pregunta117);


                 } else if (Integer.parseInt(preguntas3) == 118) {
                     Intent pregunta118 = new Intent(Bien.this, Pregunta119.class);
                     startActivity(pregunta118);


                 } else if (Integer.parseInt(preguntas3) == 119) {
                     Intent pregunta119 = new Intent(Bien.this, Pregunta120.class);
                     startActivity(pregunta119);

                 } else if (Integer.parseInt(preguntas3) == 120) {

                     // Step 120 shares the rating prompt with 20, 40, 60, 80, 100 and 140. From
                     // here the target is Pregunta121.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta120 = new Intent(Bien.this, Pregunta121.class);
                         startActivity(pregunta120);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta120 = new Intent(Bien.this, Pregunta121.class);
                             startActivity(pregunta120);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 121) {
                     Intent pregunta121 = new Intent(Bien.this, Pregunta122.class);
                     startActivity(pregunta121);

                 } else if (Integer.parseInt(preguntas3) == 122) {
                     Intent pregunta122 = new Intent(Bien.this, Pregunta123.class);
                     startActivity(pregunta122);


                 } else if (Integer.parseInt(preguntas3) == 123) {
                     Intent pregunta123 = new Intent(Bien.this, Pregunta124.class);
                     startActivity(pregunta123);


                 } else if (Integer.parseInt(preguntas3) == 124) {
                     Intent pregunta124 = new Intent(Bien.this, Pregunta125.class);
                     startActivity(pregunta124);

                 } else if (Integer.parseInt(preguntas3) == 125) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta125 = new Intent(Bien.this, Pregunta126.class);
                         startActivity(pregunta125);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta125 = new Intent(Bien.this, Pregunta126.class);
                             startActivity(pregunta125);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 126) {
                     Intent pregunta126 = new Intent(Bien.this, Pregunta127.class);
                     startActivity(pregunta126);

                 } else if (Integer.parseInt(preguntas3) == 127) {
                     Intent pregunta127 = new Intent(Bien.this, Pregunta128.class);
                     startActivity(pregunta127);


                 } else if (Integer.parseInt(preguntas3) == 128) {
                     Intent pregunta128 = new Intent(Bien.this, Pregunta129.class);
                     startActivity(pregunta128);


                 } else if (Integer.parseInt(preguntas3) == 129) {
                     Intent pregunta129 = new Intent(Bien.this, Pregunta130.class);
                     startActivity(pregunta129);

                 } else if (Integer.parseInt(preguntas3) == 130) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta130 = new Intent(Bien.this, Pregunta131.class);
                         startActivity(pregunta130);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta130 = new Intent(Bien.this, Pregunta131.class);
                             startActivity(pregunta130);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 131) {
                     Intent pregunta131 = new Intent(Bien.this, Pregunta132.class);
                     startActivity(pregunta131);

                 } else if (Integer.parseInt(preguntas3) == 132) {
                     Intent pregunta132 = new Intent(Bien.this, Pregunta133.class);
                     startActivity(pregunta132);


                 } else if (Integer.parseInt(preguntas3) == 133) {
                     Intent pregunta133 = new Intent(Bien.this, Pregunta134.class);
                     startActivity(pregunta133);


                 } else if (Integer.parseInt(preguntas3) == 134) {
                     Intent pregunta134 = new Intent(Bien.this, Pregunta135.class);
                     startActivity(pregunta134);

                 } else if (Integer.parseInt(preguntas3) == 135) {

                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta135 = new Intent(Bien.this, Pregunta136.class);
                         startActivity(pregunta135);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta135 = new Intent(Bien.this, Pregunta136.class);
                             startActivity(pregunta135);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 136) {
                     Intent pregunta136 = new Intent(Bien.this, Pregunta137.class);
                     startActivity(pregunta136);

                 } else if (Integer.parseInt(preguntas3) == 137) {
                     Intent pregunta137 = new Intent(Bien.this, Pregunta138.class);
                     startActivity(pregunta137);


                 } else if (Integer.parseInt(preguntas3) == 138) {
                     Intent pregunta138 = new Intent(Bien.this, Pregunta139.class);
                     startActivity(pregunta138);


                 } else if (Integer.parseInt(preguntas3) == 139) {
                     Intent pregunta139 = new Intent(Bien.this, Pregunta140.class);
                     startActivity(pregunta139);

                 } else if (Integer.parseInt(preguntas3) == 140) {

                     // 140 is the last value in the rating list in onCreate. Later ad steps, such
                     // as 145, show the ad gate without the rating views.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta140 = new Intent(Bien.this, Pregunta141.class);
                         startActivity(pregunta140);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta140 = new Intent(Bien.this, Pregunta141.class);
                             startActivity(pregunta140);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 141) {
                     Intent pregunta141 = new Intent(Bien.this, Pregunta142.class);
                     startActivity(pregunta141);

                 } else if (Integer.parseInt(preguntas3) == 142) {
                     Intent pregunta142 = new Intent(Bien.this, Pregunta143.class);
                     startActivity(pregunta142);


                 } else if (Integer.parseInt(preguntas3) == 143) {
                     Intent pregunta143 = new Intent(Bien.this, Pregunta144.class);
                     startActivity(pregunta143);


                 } else if (Integer.parseInt(preguntas3) == 144) {
                     Intent pregunta144 = new Intent(Bien.this, Pregunta145.class);
                     startActivity(pregunta144);

                 } else if (Integer.parseInt(preguntas3) == 145) {

                     // 145 is the last ad step and also the last value in the onCreate list that
                     // hides the button, so the two lists end at the same point.
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else
                     {
                         Intent pregunta145 = new Intent(Bien.this, Pregunta146.class);
                         startActivity(pregunta145);

                     }

                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             Intent pregunta145 = new Intent(Bien.this, Pregunta146.class);
                             startActivity(pregunta145);
                         }
                     });


                 } else if (Integer.parseInt(preguntas3) == 146) {
                     Intent pregunta146 = new Intent(Bien.this, Pregunta147.class);
                     startActivity(pregunta146);

                 } else if (Integer.parseInt(preguntas3) == 147) {
                     Intent pregunta147 = new Intent(Bien.this, Pregunta148.class);
                     startActivity(pregunta147);


                 } else if (Integer.parseInt(preguntas3) == 148) {
                     Intent pregunta148 = new Intent(Bien.this, Pregunta149.class);
                     startActivity(pregunta148);


                 } else if (Integer.parseInt(preguntas3) == 149) {
                     // Last numbered branch: 149 opens Pregunta150. There is no branch for 150, so
                     // at that value only the equality test at the top can move the player on,
                     // which happens when totalpreguntas is also 150.
                     Intent pregunta149 = new Intent(Bien.this, Pregunta150.class);
                     startActivity(pregunta149);

                 }

             }
         });


        // Opens Inicio with a plain intent. This screen and the ones below it stay on the back
        // stack, because no finish() call is made here.
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent  pantallaanterior = new Intent(Bien.this,Inicio.class);
                startActivity(pantallaanterior);

            }
        });

        // Rating entry point, visible only on the multiples of 20 checked in onCreate. Whether it
        // shows a dialog depends on the calificar flag in the default preferences.
        boton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // calificar is written by the negative dialog button below, with the value "1". If
                // the key is missing, getString returns the "" default passed here, and the dialog
                // is shown.
                String ratetext = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("calificar","");
                // Once the negative button has stored its value, the dialog is skipped and the
                // urlnomegusta link opens directly. For example, after one tap on that button,
                // every later tap on boton10 goes straight to the link.
                if(ratetext != "")
                {
                    // ACTION_VIEW hands the URI to whichever app handles it, such as a browser. If
                    // no app can, startActivity throws ActivityNotFoundException.
                    Uri uri = Uri.parse(getString(R.string.urlnomegusta));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
                else {

                    // The dialog is built fresh on each tap while calificar is unset. The title,
                    // message and button labels all come from string resources.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Bien.this);
                    builder.setIcon(R.drawable.trofeo);
                    builder.setTitle(getString(R.string.comentanos));
                    builder.setMessage(getString(R.string.dialogo1));
                    // Opens urljuego but stores nothing, so the dialog appears again on the next
                    // tap of boton10.
                    builder.setPositiveButton(getString(R.string.dialogo2), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse(getString(R.string.urljuego));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        }
                    });
                    // Stores the flag before opening the urlnomegusta link. apply() writes to disk
                    // in the background but updates the in-memory preferences at once, so the next
                    // read of calificar already sees "1".
                    builder.setNegativeButton(getString(R.string.dialogo3), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("calificar", "1").apply();
                            Uri uri = Uri.parse(getString(R.string.urlnomegusta));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        }
                    });
                    // Empty handler. The button still closes the dialog, as AlertDialog buttons do
                    // by default, and since nothing is stored, the dialog returns on the next tap.
                    builder.setNeutralButton(getString(R.string.dialogo4), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // setCancelable(false) still applies after show(). Back and outside taps no
                    // longer dismiss the dialog, so it closes only through its three buttons.
                    dialog.setCancelable(false);

                    // getButton returns the dialog's buttons only after the dialog has been shown,
                    // which is why these lookups and the colouring come after show().
                    Button buttonbackground1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button buttonbackground2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button buttonbackground3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

                    // The positive button gets colorMeGusta. The negative and neutral buttons
                    // share colorNoMeGusta.
                    buttonbackground1.setTextColor(getResources().getColor(R.color.colorMeGusta));
                    buttonbackground2.setTextColor(getResources().getColor(R.color.colorNoMeGusta));
                    buttonbackground3.setTextColor(getResources().getColor(R.color.colorNoMeGusta));

                }
            }
        });
    }

    /**
     * Overridden with an empty body, so the system back key neither finishes this activity nor
     * returns to the question screen below it. Moving on within the app happens through the
     * activities started by boton1 and boton2, or the links opened from boton10.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }


}
