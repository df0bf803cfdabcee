package ralvanor.com.mx.cuantosabesdedragonball;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;

/** The back key on Inicio and the screens between questions (PreguntaTest covers the questions). */
public class BackKeyTest extends AppTest {

    @Test
    public void everyScreenIgnoresTheBackKey() {
        put("preguntaactual", "3", "totalpreguntas", "100", "vidas", "5");
        for (Class<? extends Activity> type : new Class[] {Inicio.class, Bien.class, Mal.class, Pantalla_Final.class, Vidas.class}) {
            Activity screen = open(type);
            screen.onBackPressed();
            assertFalse(type.getSimpleName(), screen.isFinishing());
        }
    }
}
