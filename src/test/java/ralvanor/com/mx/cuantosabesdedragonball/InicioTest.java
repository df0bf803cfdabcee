/*
 * Checks the home screen: it shows the right and wrong totals and the lives from the preferences,
 * gives five lives when no round is in progress, shows a reward notice once, routes the start
 * button by lives and progress, and opens the developer page from the more-games button. Each test
 * seeds the preferences with put() and reads the outcome from view texts, stored values and the
 * next started activity.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home screen: its totals and lives, the start button and the more-games button. */
public class InicioTest extends AppTest {

    @Test
    public void homeScreenShowsTheRoundsTotalsAndLives() {
        put("bien", "7", "mal", "2", "preguntaactual", "9", "vidas", "3");
        Activity home = open(Inicio.class);
        assertEquals("7", text(home, R.id.texto4));
        assertEquals("2", text(home, R.id.texto5));
        assertEquals("3 vidas", text(home, R.id.textov));
        // Opening home stores a totalpreguntas of 100 when none is set.
        assertEquals("100", get("totalpreguntas"));
    }

    @Test
    public void livesTextAndAFreshRoundsFiveLives() {
        put("preguntaactual", "12");
        for (int lives = 0; lives <= 5; lives++) {
            put("vidas", String.valueOf(lives));
            // One life reads " vida" and every other count, zero included, " vidas"; with a round
            // in progress (preguntaactual 12) the stored lives are left unchanged.
            assertEquals(lives + (lives == 1 ? " vida" : " vidas"), text(open(Inicio.class), R.id.textov));
            assertEquals(String.valueOf(lives), get("vidas"));
        }
        // Progress that is empty or "0" means no round has started, so home resets lives to 5 and
        // shows zero totals even though vidas was 2.
        for (String fresh : new String[] {"", "0"}) {
            put("preguntaactual", fresh, "vidas", "2");
            Activity home = open(Inicio.class);
            assertEquals("5 vidas", text(home, R.id.textov));
            assertEquals("5", get("vidas"));
            assertEquals("0", text(home, R.id.texto4));
            assertEquals("0", text(home, R.id.texto5));
        }
    }

    @Test
    public void rewardNoticeShowsOnce() {
        // vidas2 of 1 marks lives earned from a video; home shows the toast and clears the flag,
        // so a second opening adds no toast.
        put("vidas2", "1", "vidas", "5");
        open(Inicio.class);
        assertEquals(app.getString(R.string.obtuviste), ShadowToast.getTextOfLatestToast());
        assertEquals("", get("vidas2"));
        open(Inicio.class);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void startButtonRoutesEveryProgressValue() {
        Activity home = open(Inicio.class);
        // Lives of 0 or below send the start button to Vidas, whatever the progress.
        for (String none : new String[] {"0", "-1"}) {
            put("vidas", none, "preguntaactual", "4");
            click(home, R.id.boton1);
            assertEquals(Vidas.class, started(home));
        }

        // With lives left, a progress of 100, equal to the default total, ends at Pantalla_Final.
        put("vidas", "2", "preguntaactual", "100");
        click(home, R.id.boton1);
        assertEquals(Pantalla_Final.class, started(home));

        put("totalpreguntas", "150", "preguntaactual", "");
        click(home, R.id.boton1);
        assertEquals(Pregunta1.class, started(home));
        // Progress n resumes at question n+1, from Pregunta1 through Pregunta150; a progress of
        // 150 ends the round. The final assertNull shows that the last tap started one screen
        // only.
        for (int n = 0; n < 150; n++) {
            put("preguntaactual", String.valueOf(n));
            click(home, R.id.boton1);
            assertEquals("after " + n, PreguntaTest.pregunta(n + 1), started(home));
        }
        put("preguntaactual", "150");
        click(home, R.id.boton1);
        assertEquals(Pantalla_Final.class, started(home));
        assertNull(started(home));
    }

    @Test
    public void moreGamesOpensTheDevelopersStorePage() {
        Activity home = open(Inicio.class);
        assertEquals(app.getString(R.string.mas2), text(home, R.id.boton3));
        click(home, R.id.boton3);
        assertEquals("https://play.google.com/store/apps/developer?id=RalvaNor", opened(home));
    }
}
