/*
 * Checks the end of a round: the screen plays sonido1, shows the final right and wrong totals, and
 * clears the round's keys so that the next start is fresh. It keeps the rating flag calificar, and
 * its boton2 returns home.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** The end of a round. */
public class PantallaFinalTest extends AppTest {

    @Test
    public void endOfRoundShowsTheScoreAndClearsTheRound() {
        put("bien", "80", "mal", "20", "preguntaactual", "100", "vidas", "2", "vidas2", "1", "calificar", "1");
        Activity end = open(Pantalla_Final.class);
        assertTrue(playing(R.raw.sonido1));
        assertEquals("80", text(end, R.id.texto4));
        assertEquals("20", text(end, R.id.texto5));
        for (String key : new String[] {"bien", "mal", "preguntaactual", "vidas", "vidas2"}) {
            assertEquals(key, "", get(key));
        }
        assertEquals("1", get("calificar"));
        click(end, R.id.boton2);
        assertEquals(Inicio.class, started(end));
    }

    @Test
    public void unsetTotalsShowAsZero() {
        // With no preferences set, both totals read "0" rather than empty text.
        Activity end = open(Pantalla_Final.class);
        assertEquals("0", text(end, R.id.texto4));
        assertEquals("0", text(end, R.id.texto5));
    }
}
