/*
 * Checks the screens shown after an answer, Bien and Mal, by seeding the preferences, opening the
 * screen and reading its sound, texts, button visibility, stored lives and the next screen it
 * starts. The keys preguntaactual and totalpreguntas decide where each screen continues, and Mal
 * also lowers vidas by one. At some questions the continue button stays hidden until the
 * interstitial answers, and a tap shows the ad before moving on. The tests therefore let
 * AdSlot.ANSWER_MILLIS pass on the main looper between steps.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdSlot;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The screens after an answer: Bien and Mal. */
public class BienMalTest extends AppTest {

    /**
     * Collects failures across all 300 screen and question pairs, so one bad question does not
     * hide the others.
     */
    @Rule
    public final ErrorCollector errors = new ErrorCollector();

    @Test
    public void rightAnswerPlaysItsSoundAndMovesOn() {
        put("preguntaactual", "3", "totalpreguntas", "100");
        Activity bien = open(Bien.class);
        assertTrue(playing(R.raw.sonido1));
        // boton1 continues to the question after preguntaactual, so 3 gives Pregunta4, and boton2
        // returns home. Question 3 is not a multiple of five, so no ad holds back the tap.
        click(bien, R.id.boton1);
        assertEquals(Pregunta4.class, started(bien));
        click(bien, R.id.boton2);
        assertEquals(Inicio.class, started(bien));
    }

    @Test
    public void wrongAnswerPlaysItsSoundTakesALifeAndShowsTheRightAnswer() {
        put("preguntaactual", "3", "totalpreguntas", "100", "vidas", "4");
        // Built as a controller rather than through open() so that the same activity can be
        // recreated below; vidas starts at 4.
        ActivityController<Mal> screen = Robolectric.buildActivity(Mal.class).setup();
        assertTrue(playing(R.raw.sonido2));
        assertEquals("3", get("vidas"));
        // recreate runs onCreate again on the same preferences, and the lost life must not be
        // taken twice, so vidas stays at 3.
        screen.recreate();
        assertEquals("turning the device takes no second life", "3", get("vidas"));
        Activity mal = screen.get();
        // texto2 joins the wrong-answer message and question 3's correct-answer resource with one
        // space.
        assertEquals(mal.getString(R.string.incorrecta1) + " " + mal.getString(R.string.pregunta3_c), text(mal, R.id.texto2));
        click(mal, R.id.boton1);
        assertEquals(Pregunta4.class, started(mal));
        click(mal, R.id.boton2);
        assertEquals(Inicio.class, started(mal));
    }

    @Test
    public void wrongAnswerWithTheLastLifeGoesToVidas() {
        // With 1 or 0 lives, Mal stores 0 or -1, and either way continuing leads to Vidas instead
        // of the next question.
        for (String last : new String[] {"1", "0"}) {
            put("preguntaactual", "3", "totalpreguntas", "100", "vidas", last);
            Activity mal = open(Mal.class);
            assertEquals(String.valueOf(Integer.parseInt(last) - 1), get("vidas"));
            click(mal, R.id.boton1);
            assertEquals(Vidas.class, started(mal));
        }
    }

    @Test
    public void bothContinueFromEveryQuestionWithTheAdEveryFifthAndTheRatingEveryTwentieth() {
        // Each of the 150 questions is checked on both screens inside checkSucceeds, so a failure
        // is recorded and the loop goes on.
        for (int n = 1; n <= 150; n++) {
            for (Class<? extends Activity> screen : new Class[] {Bien.class, Mal.class}) {
                final int question = n;
                errors.checkSucceeds(() -> {
                    checkContinuation(screen, question);
                    return null;
                });
            }
        }
    }

    private void checkContinuation(Class<? extends Activity> type, int n) {
        String at = type.getSimpleName() + " after " + n + " ";
        // After question 150 the round ends at Pantalla_Final; any other question continues at the
        // next class, looked up by name through PreguntaTest.pregunta.
        Class<?> next = n == 150 ? Pantalla_Final.class : PreguntaTest.pregunta(n + 1);
        put("preguntaactual", String.valueOf(n), "totalpreguntas", "150", "vidas", "5");
        Activity screen = open(type);
        // Ad points are the multiples of five below the total, so 5, 10 up to 145; 150 ends the
        // round without one. For example, 35 is an ad point and 36 is not.
        boolean ad = n % 5 == 0 && n < 150;
        errors.checkThat(at + "waits for the ad", visible(screen, R.id.boton1), equalTo(!ad));
        // The rating prompt shows at multiples of twenty up to 140, so at 20, 40 up to 140 but not
        // at 150.
        boolean rating = n % 20 == 0 && n <= 140;
        errors.checkThat(at + "rating text", visible(screen, R.id.textView10), equalTo(rating));
        errors.checkThat(at + "rating button", visible(screen, R.id.boton10), equalTo(rating));
        if (type == Mal.class) {
            errors.checkThat(at + "takes a life", get("vidas"), equalTo("4"));
            errors.checkThat(at + "right answer", text(screen, R.id.texto2),
                    equalTo(screen.getString(R.string.incorrecta1) + " " + string(screen, "pregunta" + n + "_c")));
        }
        // One interval lets the ad load answer, and then boton1 must be visible at every question.
        idle(AdSlot.ANSWER_MILLIS);
        errors.checkThat(at + "shows next", visible(screen, R.id.boton1), equalTo(true));
        screen.findViewById(R.id.boton1).performClick();
        // At an ad point the tap shows the interstitial instead of starting a screen; the close
        // arrives one interval later, and only then does the next screen start.
        if (ad) {
            errors.checkThat(at + "ad open", started(screen), equalTo(null));
            idle(AdSlot.ANSWER_MILLIS);
        }
        errors.checkThat(at + "opens", started(screen), equalTo((Object) next));
    }

    @Test
    public void withoutAConnectionTheAdPointsMoveOnAtOnce() {
        // With no network the ad load fails after one interval, so question 35, an ad point, shows
        // boton1 and its tap goes straight to Pregunta36.
        disconnect();
        for (Class<? extends Activity> type : new Class[] {Bien.class, Mal.class}) {
            put("preguntaactual", "35", "totalpreguntas", "100", "vidas", "5");
            Activity screen = open(type);
            idle(AdSlot.ANSWER_MILLIS);
            assertTrue(visible(screen, R.id.boton1));
            screen.findViewById(R.id.boton1).performClick();
            assertEquals(Pregunta36.class, started(screen));
        }
    }

    @Test
    public void bothEndTheRoundAtTheTotal() {
        for (Class<? extends Activity> type : new Class[] {Bien.class, Mal.class}) {
            // A progress equal to the total, here 20 of 20, ends the round, and the second
            // started() shows that the tap started exactly one screen.
            put("preguntaactual", "20", "totalpreguntas", "20", "vidas", "5");
            Activity screen = open(type);
            click(screen, R.id.boton1);
            assertEquals(Pantalla_Final.class, started(screen));
            assertNull(started(screen));
        }
    }
}
