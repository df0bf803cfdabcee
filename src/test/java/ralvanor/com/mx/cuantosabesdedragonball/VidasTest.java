/*
 * Checks the lives screen. Once the rewarded video has loaded, boton1 shows it, and one interval
 * later the reward stores five lives, sets vidas2 for the notice on Inicio and returns home.
 * Before the load answers, or after a failed load offline, boton1 only shows a toast and changes
 * nothing; boton2 goes home.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.android.gms.ads.AdSlot;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Earning lives with a rewarded video. */
public class VidasTest extends AppTest {

    @Test
    public void watchedVideoGivesFiveLivesAndReturnsToInicio() {
        put("vidas", "0", "preguntaactual", "30");
        Activity vidas = open(Vidas.class);
        // Lets the video load answer before the tap.
        idle(AdSlot.ANSWER_MILLIS);
        click(vidas, R.id.boton1);
        assertNull(started(vidas));
        // The video's callbacks, the reward among them, arrive one interval after show, so nothing
        // has started before then.
        idle(AdSlot.ANSWER_MILLIS);
        assertEquals("5", get("vidas"));
        assertEquals("1", get("vidas2"));
        assertEquals(Inicio.class, started(vidas));
    }

    @Test
    public void withoutAVideoTheButtonSaysWhy() {
        // No idle comes before this tap, so the load has not answered yet and the toast reads
        // cargando.
        Activity loading = open(Vidas.class);
        click(loading, R.id.boton1);
        assertEquals(app.getString(R.string.cargando), ShadowToast.getTextOfLatestToast());

        disconnect();
        Activity offline = open(Vidas.class);
        idle(AdSlot.ANSWER_MILLIS);
        click(offline, R.id.boton1);
        assertEquals(app.getString(R.string.conexion), ShadowToast.getTextOfLatestToast());
        assertEquals("", get("vidas"));
        assertNull(started(offline));

        click(offline, R.id.boton2);
        assertEquals(Inicio.class, started(offline));
    }
}
