/*
 * Opens each of the 150 question screens once per answer button and once more to let the timer run
 * out, seeding preguntaactual one below the question and fixed bien and mal counts. The right
 * button is read by reflection from the activity's respuesta1 to respuesta4 fields, where 1 means
 * right, and compared with the pregunta<n>_c string resource. The 30-second timer is driven by
 * advancing the main looper's clock.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.not;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;

import java.util.HashSet;
import java.util.Set;

/** Every question screen: each answer button, the title, the timeout, the back key. */
public class PreguntaTest extends AppTest {

    /**
     * Index k-1 holds the button that pairs with the field respuesta<k>.
     */
    private static final int[] BUTTONS = {R.id.boton1, R.id.boton2, R.id.boton3, R.id.boton4};

    @Rule
    public final ErrorCollector errors = new ErrorCollector();

    @Test
    public void everyQuestionScoresItsFlaggedButtonAsAHitAndTheOthersAsMisses() {
        // checkSucceeds records a failing question and lets the loop go on with the rest.
        for (int n = 1; n <= 150; n++) {
            final int question = n;
            errors.checkSucceeds(() -> {
                checkQuestion(question);
                return null;
            });
        }
    }

    private void checkQuestion(int n) throws Exception {
        String at = "Pregunta" + n + " ";
        Set<String> answers = new HashSet<>();
        int hits = 0;
        for (int k = 1; k <= 4; k++) {
            // A screen takes one answer, so each button gets a screen of its own.
            put("preguntaactual", String.valueOf(n - 1), "bien", "3", "mal", "4");
            Activity screen = open(pregunta(n));
            // One millisecond lets the screen's first scheduled work run, so the title shows the
            // starting count of 30.
            idle(1);
            if (k == 1) {
                screen.onBackPressed();
                errors.checkThat(at + "ignores the back key", screen.isFinishing(), equalTo(false));
                errors.checkThat(at + "title", text(screen, R.id.texto1),
                        equalTo(screen.getString(R.string.titulopregunta) + " " + n + " | " + screen.getString(R.string.tiempo) + ": 30"));
                errors.checkThat(at + "question", text(screen, R.id.texto2), equalTo(string(screen, "pregunta" + n)));
            }
            answers.add(text(screen, BUTTONS[k - 1]));
            // respuesta<k> is an int field of the question activity; the hits count below requires
            // exactly one of the four to be 1.
            boolean flagged = screen.getClass().getDeclaredField("respuesta" + k).getInt(screen) == 1;
            if (flagged) {
                hits++;
                errors.checkThat(at + "right answer on boton" + k, text(screen, BUTTONS[k - 1]), equalTo(string(screen, "pregunta" + n + "_c")));
            } else {
                errors.checkThat(at + "wrong answer on boton" + k, text(screen, BUTTONS[k - 1]), not(equalTo(string(screen, "pregunta" + n + "_c"))));
            }
            // A second tap must change nothing: progress rises by one only, and a single screen
            // starts.
            click(screen, BUTTONS[k - 1]);
            click(screen, BUTTONS[k - 1]);
            errors.checkThat(at + "boton" + k + " advances once", get("preguntaactual"), equalTo(String.valueOf(n)));
            // A right answer raises bien from 3 to 4 and leaves mal at 4; a wrong one leaves bien
            // at 3 and raises mal from 4 to 5.
            errors.checkThat(at + "boton" + k + " bien", get("bien"), equalTo(flagged ? "4" : "3"));
            errors.checkThat(at + "boton" + k + " mal", get("mal"), equalTo(flagged ? "4" : "5"));
            errors.checkThat(at + "boton" + k + " opens", started(screen), equalTo((Object) (flagged ? Bien.class : Mal.class)));
            errors.checkThat(at + "boton" + k + " opens once", started(screen), equalTo(null));
            if (k == 1) {
                // After an answer, 31 seconds pass the 30-second count, yet the buttons must stay
                // as they were because the timer no longer acts.
                idle(31000);
                errors.checkThat(at + "answered, no timeout", visible(screen, R.id.boton2), equalTo(true));
            }
        }
        errors.checkThat(at + "four distinct answers", answers.size(), equalTo(4));
        errors.checkThat(at + "one right answer", hits, equalTo(1));

        put("preguntaactual", String.valueOf(n - 1), "bien", "3", "mal", "4");
        Activity screen = open(pregunta(n));
        // Left unanswered, 31 seconds run the timer out: only boton1 remains, labelled tiempo2,
        // and its tap counts a miss and opens Mal.
        idle(31000);
        errors.checkThat(at + "timeout keeps boton1", visible(screen, R.id.boton1), equalTo(true));
        errors.checkThat(at + "timeout hides the rest", visible(screen, R.id.boton2) || visible(screen, R.id.boton3) || visible(screen, R.id.boton4), equalTo(false));
        errors.checkThat(at + "timeout text", text(screen, R.id.boton1), equalTo(screen.getString(R.string.tiempo2)));
        click(screen, R.id.boton1);
        click(screen, R.id.boton1);
        errors.checkThat(at + "timeout advances once", get("preguntaactual"), equalTo(String.valueOf(n)));
        errors.checkThat(at + "timeout bien", get("bien"), equalTo("3"));
        errors.checkThat(at + "timeout mal", get("mal"), equalTo("5"));
        errors.checkThat(at + "timeout opens", started(screen), equalTo((Object) Mal.class));
        errors.checkThat(at + "timeout opens once", started(screen), equalTo(null));
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> pregunta(int n) {
        return (Class<? extends Activity>) classOf(Pregunta1.class.getPackage().getName() + ".Pregunta" + n);
    }
}
