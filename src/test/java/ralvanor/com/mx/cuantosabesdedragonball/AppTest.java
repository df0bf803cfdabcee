package ralvanor.com.mx.cuantosabesdedragonball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Host setup shared by the tests: the app's sounds, its preferences, the clock and the network. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Context app;
    /** Every media player that the screens created, in order. */
    protected final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void registerSounds() {
        app = RuntimeEnvironment.getApplication();
        for (int sound : new int[] {R.raw.sonido1, R.raw.sonido2}) {
            ShadowMediaPlayer.addMediaInfo(sound(sound), new ShadowMediaPlayer.MediaInfo());
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private DataSource sound(int raw) {
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw);
    }

    /** Whether the last player created plays this raw sound. */
    protected boolean playing(int raw) {
        ShadowMediaPlayer last = players.get(players.size() - 1);
        return last.getDataSource().equals(sound(raw)) && last.getState() == ShadowMediaPlayer.State.STARTED;
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    protected void put(String... keysAndValues) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    protected String get(String key) {
        return prefs().getString(key, "");
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Lets the host's clock pass, running what falls due on the main thread. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(0);
    }

    /** A screen started and not yet read, or null; reading it takes it off the list. */
    protected static Class<?> started(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : classOf(intent.getComponent().getClassName());
    }

    /** The address of a view started and not yet read, or null; reading it takes it off the list. */
    protected static String opened(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) ? null : intent.getDataString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A string resource by its name, such as "pregunta7_c". */
    protected static String string(Activity screen, String name) {
        return screen.getString(screen.getResources().getIdentifier(name, "string", screen.getPackageName()));
    }

    protected static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Takes the device's connection away: no active network, mobile and wifi disconnected. */
    protected void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).clearAllNetworks();
    }
}
