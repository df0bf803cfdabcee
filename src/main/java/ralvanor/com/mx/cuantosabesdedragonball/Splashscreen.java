/*
 * Shows the splash layout for three seconds while an interstitial ad loads, then moves on to
 * Inicio. When the timer finishes, the ad is shown if it loaded in time, and its close listener
 * opens Inicio; otherwise Inicio starts straight away.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Activity class for the Splashscreen
 */
public class Splashscreen extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    /**
     * Method onCreate to initialise the Splashscreen
     * @param savedInstanceState the bundle with the saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        MobileAds.initialize(this, getString(R.string.appID));
        // The ad unit id is set before loadAd is called on the next lines.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.intersitial));

        AdRequest adRequestinter = new AdRequest.Builder().build();

// Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequestinter);


        // The onTick callback is empty; only the three-second end matters, which gives the
        // interstitial that long to load.
        new CountDownTimer(3000, 1000) {


            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else{
                    Intent theIntent = new Intent(getApplicationContext(), Inicio.class);
                    startActivity(theIntent);
                }
                // Codigo de AdMob
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent theIntent = new Intent(getApplicationContext(), Inicio.class);
                        startActivity(theIntent);
                    }

                });
                // Fin de codigo AdMob
            }
        }.start();
    }



}
