/*
 * Checks the rating dialog on the four screens that offer it. Each tap on the rating button shows
 * a dialog titled comentanos, and the choice decides what opens and whether calificar is stored.
 * The positive choice opens the game's store page and the neutral one opens nothing. The negative
 * one opens the developer page and sets calificar to 1, and from then on the button skips the
 * dialog and opens that page at once.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rating dialog from Inicio, Bien, Mal and Pantalla_Final. */
public class RatingTest extends AppTest {

    private static final String GAME = "https://play.google.com/store/apps/details?id=ralvanor.com.mx.cuantosabesdedragonball";
    private static final String AUTHOR = "https://play.google.com/store/apps/developer?id=RalvaNor";

    @Test
    public void everyRatingButtonAsksUntilTheNegativeChoiceThenOpensTheLinkDirectly() {
        checkRating(Inicio.class, R.id.boton2);
        checkRating(Bien.class, R.id.boton10);
        checkRating(Mal.class, R.id.boton10);
        checkRating(Pantalla_Final.class, R.id.boton1);
    }

    private void checkRating(Class<? extends Activity> type, int button) {
        String at = type.getSimpleName();
        // Clears every preference so that calificar from the screen before does not carry over;
        // progress 20 makes Bien and Mal show their rating button.
        prefs().edit().clear().commit();
        put("preguntaactual", "20", "totalpreguntas", "100", "vidas", "5");
        Activity screen = open(type);

        assertEquals(at, GAME, choose(screen, button, DialogInterface.BUTTON_POSITIVE));
        assertEquals(at, "", get("calificar"));

        assertNull(at, choose(screen, button, DialogInterface.BUTTON_NEUTRAL));
        assertEquals(at, "", get("calificar"));

        assertEquals(at, AUTHOR, choose(screen, button, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(at, "1", get("calificar"));

        // Forgets the dialogs shown so far, so a null latest dialog afterwards proves that this
        // tap made none.
        ShadowAlertDialog.reset();
        click(screen, button);
        assertNull(at, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(at, AUTHOR, opened(screen));
    }

    /** Taps the rating button, checks the dialog and picks one of its choices; returns what opened. */
    private static String choose(Activity screen, int button, int choice) {
        // click also runs the looper, so the dialog is showing before it is read.
        click(screen, button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.comentanos), shadowOf(dialog).getTitle());
        // The choice is tapped on the dialog's own button, and idling lets the dismissal and any
        // activity start take place.
        dialog.getButton(choice).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        return opened(screen);
    }
}
