/*
 * Offers the player a rewarded video that refills lives, or a way back to Inicio. It starts
 * loading the video on creation and records connectivity in recompensa2. The watch button uses
 * that flag to choose between showing the video, a no-connection message or a still-loading
 * message. Once the reward is granted, the stored lives are set and recompensa2 becomes 1, and
 * closing the video then returns to Inicio.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Vidas extends AppCompatActivity implements RewardedVideoAdListener {

    TextView headerText;
    /**
     * State flag: 3 means online at creation, 4 offline, and 1 after a reward was earned; only 1
     * triggers the return to Inicio when the video closes.
     */
    private Integer recompensa2;
    private RewardedVideoAd mRewardedVideoAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vidas);
        MobileAds.initialize(this, getString(R.string.appID));
        // The listener is set before loading so that load and reward callbacks reach this
        // activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // The check runs once at creation, so reconnecting later does not clear state 4.
        ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // A network type the device lacks has no info at all
        if ((connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ||
                (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
            recompensa2 = 3;
        } else {
            recompensa2 = 4;
        }

        //Convertidor de texto
        Typeface tfregular = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");


        headerText = findViewById(R.id.texto1);

        headerText.setTypeface(tfregular);
        //Conseguir los botones

        Button boton1 = findViewById(R.id.boton1);
        // Returns to Inicio without a reward.
        Button boton2 = findViewById(R.id.boton2);

        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A loaded video takes priority even when offline state 4 was recorded; otherwise
               // the toast explains why nothing played.
               if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
               else if(recompensa2==4){
                    // State 4 means no mobile or Wi-Fi connection was seen at creation.
                    Toast toast = Toast.makeText(getApplicationContext(),""+getString(R.string.conexion),Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM,0,200);
                    toast.show();
                }
                else{
                    // Online at creation, but the video has not finished loading yet.
                    Toast toast = Toast.makeText(getApplicationContext(),""+getString(R.string.cargando),Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM,0,200);
                    toast.show();
                }
            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent theIntent = new Intent(Vidas.this, Inicio.class);
                startActivity(theIntent);
            }
        });

    }
    //Video RECOMPENSA
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.rewarded),
                new AdRequest.Builder().build());
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }
    @Override
    public void onRewardedVideoAdOpened() {
    }
    @Override
    public void onRewardedVideoStarted() {
    }
    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads so another video is ready if the player stays; without a reward the player
        // remains on this screen.
        loadRewardedVideoAd();
        if(recompensa2==1) {
            Intent refresh = new Intent(this, Inicio.class);
            startActivity(refresh);
        }
    }
    @Override
    public void onRewarded(RewardItem reward) {
        // Sets lives to "5" and vidas2 to "1" as strings in default shared preferences; setting
        // recompensa2 to 1 then lets onRewardedVideoAdClosed move on to Inicio.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("vidas", "5").apply();
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("vidas2", "1").apply();
        recompensa2=1;
    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }
    @Override
    public void onRewardedVideoCompleted() {
    }
    // Fin video recompensa

    @Override
    protected void onDestroy() {
        // Releases the rewarded video instance tied to this activity.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Back is ignored, so the player leaves only through the two buttons.
     */
    @Override
    public void onBackPressed() {

    }
}
