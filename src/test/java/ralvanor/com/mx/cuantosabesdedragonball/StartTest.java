/*
 * Starts the app as the launcher would: it takes the launch intent from the package manager and
 * builds that activity with it, and lets three seconds plus one ad answer pass. It then builds
 * whatever activity the splash started, using the splash's intent. It prints the landing screen's
 * class name and visible texts to standard output and asserts that the screen is Inicio.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSlot;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start: runs the launcher activity that the manifest declares, lets the splash
 * and its interstitial pass and prints the screen it lands on. The README's start command.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherLandsOnInicio() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(classOf(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The same timing as SplashscreenTest: three seconds of splash plus one interval for the
        // ad to close, after which the splash has started its next screen.
        idle(3000 + AdSlot.ANSWER_MILLIS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(classOf(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();

        StringBuilder shown = new StringBuilder(screen.getClass().getSimpleName()).append('\n');
        print(screen.getWindow().getDecorView(), shown);
        System.out.print(shown);
        assertEquals(Inicio.class, screen.getClass());
    }

    private static void print(View view, StringBuilder shown) {
        // A view that is not visible is skipped together with all of its children, so only what
        // shows on screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts come out depth first in tree order, one line each with the widget's simple class
        // name, and empty texts are left out; buttons are TextViews, so their labels are printed
        // as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
