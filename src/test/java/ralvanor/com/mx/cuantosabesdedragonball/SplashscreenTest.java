/*
 * Checks when the splash hands over to Inicio. With a connection the interstitial loads and shows,
 * and Inicio opens only on its close, one ANSWER_MILLIS after the three seconds. Offline, Inicio
 * opens at three seconds and nothing else follows.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.android.gms.ads.AdSlot;

import org.junit.Test;

/** The splash with and without an interstitial to show. */
public class SplashscreenTest extends AppTest {

    @Test
    public void withAnAdInicioOpensWhenTheAdCloses() {
        Activity splash = open(Splashscreen.class);
        idle(3000);
        // At three seconds the ad is showing, so nothing has started yet.
        assertNull(started(splash));
        idle(AdSlot.ANSWER_MILLIS);
        assertEquals(Inicio.class, started(splash));
        assertNull(started(splash));
    }

    @Test
    public void withoutAnAdInicioOpensAfterThreeSeconds() {
        disconnect();
        Activity splash = open(Splashscreen.class);
        idle(2900);
        assertNull(started(splash));
        idle(100);
        assertEquals(Inicio.class, started(splash));
        // The failed ad load must not start a second Inicio.
        idle(AdSlot.ANSWER_MILLIS);
        assertNull(started(splash));
    }
}
