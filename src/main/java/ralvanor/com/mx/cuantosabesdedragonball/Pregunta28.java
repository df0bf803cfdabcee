/*
 * Runs one timed four-choice quiz question. A 31-second countdown rewrites the title with the
 * player's question number and the seconds left. The first answer wins: either a tap on one of the
 * four buttons, or a tap on the single time-out button that appears when the countdown ends. Each
 * answer path first passes through responder(), which lets only one caller through and stops the
 * timer. It then adds one to the 'preguntaactual' counter in default shared preferences, adds one
 * to either 'bien' or 'mal', and opens Bien or Mal. The counters are stored as decimal strings, so
 * each update is a read, parse, add one and write back.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Pregunta28 extends AppCompatActivity {
  /**
   * Started in onCreate and cancelled by responder() and onDestroy; when it runs out it turns the
   * screen into a forced wrong answer.
   */
  CountDownTimer temporizador;
  /**
   * Set once by responder() and never cleared in this class, so at most one answer is counted per
   * activity instance.
   */
  boolean respondida = false;
  /**
   * Question title view; the timer looks the same view up again on its own and rewrites its text
   * every tick.
   */
  TextView t1;
  TextView t2;
  /**
   * Answer flags for buttons 1 to 4: the button whose flag is 1 counts as correct, which here is
   * the third button.
   */
  int respuesta1 = 0;
  int respuesta2 = 0;
  int respuesta3 = 1;
  int respuesta4 = 0;
  private AdView mAdView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before any view lookup below, including the one the timer does when
    // it is constructed.
    setContentView(R.layout.pregunta28);
    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
    Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
    t1 = findViewById(R.id.texto1);
    t2 = findViewById(R.id.texto2);
    t1.setTypeface(font2);
    t2.setTypeface(font2);

    // Counts down from 31 seconds with one tick per second; onTick shows whole seconds by integer
    // division, e.g. 15400 ms left shows 15.
    temporizador = new CountDownTimer(31000, 1000) {
      // Initialised when the anonymous timer is built, which is after setContentView, so it
      // resolves to the same title view as t1.
      TextView titulop = findViewById(R.id.texto1);
      public void onTick(long millisUntilFinished) {
        // Mostramos la pregunta actual del juego con la del jugador
        String preguntajugador = "";
        // The stored value counts questions already answered, so the number shown is one more:
        // stored 27 shows 28, and a missing key returns the default literal so the else branch
        // shows 1.
        String preguntaactual =
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("preguntaactual", "");
        if (preguntaactual != "") {
          preguntajugador = Integer.toString(Integer.parseInt(preguntaactual) + 1);
        } else {
          preguntajugador = Integer.toString(0 + 1);
        }
        // The title reads as the question label, the number, a bar, the time label and the seconds
        // left, e.g. "label 28 | label: 15".
        titulop.setText(getString(R.string.titulopregunta)
            + " "
            + preguntajugador
            + " | "
            + getString(R.string.tiempo)
            + ": "
            + millisUntilFinished / 1000);
      }

      // Runs only if no answer came in time, because responder() cancels the timer first. Rather
      // than navigating at once, it turns the first button into a time-out marker and hides the
      // other three, so the player taps once more to move on.
      public void onFinish() {
//Acabo el tiempo. Mostramos el botón de mal y aumentamos preguntas malas.
        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);
        Button boton3 = findViewById(R.id.boton3);
        Button boton4 = findViewById(R.id.boton4);
        boton2.setVisibility(View.INVISIBLE);
        boton3.setVisibility(View.INVISIBLE);
        boton4.setVisibility(View.INVISIBLE);
        boton1.setText(getString(R.string.tiempo2));
        boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal, 0, 0, 0);
        boton1.setBackgroundResource(R.drawable.redondeado4);
        boton1.setTextColor(Color.parseColor("#ffffff"));
        // Replaces the in-time listener attached to this button in onCreate; this one counts a
        // miss whatever respuesta1 holds.
        boton1.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            // Passes here because any earlier tap would have cancelled the timer before onFinish
            // could run.
            if (!responder()) return;
            // Aumentamos el contador de preguntas
            String preguntaactual =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getString("preguntaactual", "");
            // A missing counter starts from 0, so the first answered question stores 1.
            if (preguntaactual == "") preguntaactual = "0";
            int numeropregunta = Integer.parseInt(preguntaactual);
            numeropregunta = numeropregunta + 1;
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putString("preguntaactual", numeropregunta + "")
                .apply();
//Incrementamos el valor de mal
            String maltxt =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getString("mal", "");
            // Same start-from-zero rule for the miss counter, e.g. stored 3 becomes 4.
            if (maltxt == "") maltxt = "0";
            int malint = Integer.parseInt(maltxt);
            malint = malint + 1;
// Guardamos el valor de mal
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putString("mal", malint + "")
                .apply();
            Intent intent = new Intent(getApplicationContext(), Mal.class);
            startActivity(intent);
          }
        });
      }
    }.start();
    // These are the same button views the timer later restyles; the listeners below handle answers
    // given before time runs out.
    Button boton1 = findViewById(R.id.boton1);
    Button boton2 = findViewById(R.id.boton2);
    Button boton3 = findViewById(R.id.boton3);
    Button boton4 = findViewById(R.id.boton4);
    boton1.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Guards against a second tap or a tap racing the timeout: only the first caller gets
        // past, and it also stops the countdown so onFinish cannot fire afterwards.
        if (!responder()) return;
// Aumentamos el contador de preguntas
        String preguntaactual =
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("preguntaactual", "");
        if (preguntaactual == "") preguntaactual = "0";
        int numeropregunta = Integer.parseInt(preguntaactual);
        numeropregunta = numeropregunta + 1;
        // The question counter is advanced before scoring, so it grows on right and wrong answers
        // alike.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
            .edit()
            .putString("preguntaactual", numeropregunta + "")
            .apply();
        // respuesta1 is 0, so a tap on this button always takes the wrong branch.
        if (respuesta1 == 1) {
//Resultado correcto. Guardamos el dato en bien
          String bientxt =
              PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                  .getString("bien", "");
          // Same read, parse, add one and write cycle as the question counter, e.g. stored 4
          // becomes 5.
          if (bientxt == "") bientxt = "0";
          int bienint = Integer.parseInt(bientxt);
          bienint = bienint + 1;
          PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
              .edit()
              .putString("bien", bienint + "")
              .apply();
          Intent intent = new Intent(Pregunta28.this, Bien.class);
          startActivity(intent);
        } else {
//Resultado incorrecto. Guardamos el dato en mal
          String maltxt =
              PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                  .getString("mal", "");
          if (maltxt == "") maltxt = "0";
          int malint = Integer.parseInt(maltxt);
          malint = malint + 1;
          PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
              .edit()
              .putString("mal", malint + "")
              .apply();
          Intent intent = new Intent(Pregunta28.this, Mal.class);
          startActivity(intent);
        }
      }
    });
    boton2.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (!responder()) return;
// Aumentamos el contador de preguntas
        String preguntaactual =
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("preguntaactual", "");
        if (preguntaactual == "") preguntaactual = "0";
        int numeropregunta = Integer.parseInt(preguntaactual);
        numeropregunta = numeropregunta + 1;
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
            .edit()
            .putString("preguntaactual", numeropregunta + "")
            .apply();
        // respuesta2 is 0, so this button is also scored as wrong.
        if (respuesta2 == 1) {
//Resultado correcto. Guardamos el dato en bien
          String bientxt =
              PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                  .getString("bien", "");
          if (bientxt == "") bientxt = "0";
          int bienint = Integer.parseInt(bientxt);
          bienint = bienint + 1;
          PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
              .edit()
              .putString("bien", bienint + "")
              .apply();
          Intent intent = new Intent(Pregunta28.this, Bien.class);
          startActivity(intent);
        } else {
//Resultado incorrecto. Guardamos el dato en mal
          String maltxt =
              PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                  .getString("mal", "");
          if (maltxt == "") maltxt = "0";
          int malint = Integer.parseInt(maltxt);
          malint = malint + 1;
          PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
              .edit()
              .putString("mal", malint + "")
              .apply();
          Intent intent = new Intent(Pregunta28.this, Mal.class);
          startActivity(intent);
        }
      }
    });
    boton3.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (!responder()) return;
// Aumentamos el contador de preguntas
        String preguntaactual =
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("preguntaactual", "");
        if (preguntaactual == "") preguntaactual = "0";
        int numeropregunta = Integer.parseInt(preguntaactual);
        numeropregunta = numeropregunta + 1;
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
            .edit()
            .putString("preguntaactual", numeropregunta + "")
            .apply();
        // respuesta3 is 1, so the third button is the correct answer and raises 'bien'.
        if (respuesta3 == 1) {
//Resultado correcto. Guardamos el dato en bien
          String bientxt =
              PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                  .getString("bien", "");
          if (bientxt == "") bientxt = "0";
          int bienint = Integer.parseInt(bientxt);
          bienint = bienint + 1;
          PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
              .edit()
              .putString("bien", bienint + "")
              .apply();
          Intent intent = new Intent(Pregunta28.this, Bien.class);
          startActivity(intent);
        } else {
//Resultado incorrecto. Guardamos el dato en mal
          String maltxt =
              PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                  .getString("mal", "");
          if (maltxt == "") maltxt = "0";
          int malint = Integer.parseInt(maltxt);
          malint = malint + 1;
          PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
              .edit()
              .putString("mal", malint + "")
              .apply();
          Intent intent = new Intent(Pregunta28.this, Mal.class);
          startActivity(intent);
        }
      }
    });
    boton4.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (!responder()) return;
// Aumentamos el contador de preguntas
        String preguntaactual =
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("preguntaactual", "");
        if (preguntaactual == "") preguntaactual = "0";
        int numeropregunta = Integer.parseInt(preguntaactual);
        numeropregunta = numeropregunta + 1;
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
            .edit()
            .putString("preguntaactual", numeropregunta + "")
            .apply();
        // respuesta4 is 0, so the fourth button is scored as wrong.
        if (respuesta4 == 1) {
//Resultado correcto. Guardamos el dato en bien
          String bientxt =
              PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                  .getString("bien", "");
          if (bientxt == "") bientxt = "0";
          int bienint = Integer.parseInt(bientxt);
          bienint = bienint + 1;
          PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
              .edit()
              .putString("bien", bienint + "")
              .apply();
          Intent intent = new Intent(Pregunta28.this, Bien.class);
          startActivity(intent);
        } else {
//Resultado incorrecto. Guardamos el dato en mal
          String maltxt =
              PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                  .getString("mal", "");
          if (maltxt == "") maltxt = "0";
          int malint = Integer.parseInt(maltxt);
          malint = malint + 1;
          PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
              .edit()
              .putString("mal", malint + "")
              .apply();
          Intent intent = new Intent(Pregunta28.this, Mal.class);
          startActivity(intent);
        }
      }
    });
    // The ad is requested after all handlers are attached; bringToFront keeps the banner drawn
    // above overlapping views.
    MobileAds.initialize(this, getString(R.string.appID));
    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
    mAdView.bringToFront();
  }

  /**
   * Left empty, so the back key does nothing and the player cannot leave the question without
   * answering or timing out.
   */
  @Override public void onBackPressed() {
  }

  /**
   * Gate shared by every answer path: the first call marks the question answered, cancels the
   * countdown and returns true; every later call returns false and changes nothing.
   */
  private boolean responder() {
    if (respondida) return false;
    respondida = true;
    temporizador.cancel();
    return true;
  }

  @Override
  protected void onDestroy() {
    // Stops the countdown so onTick and onFinish no longer touch this activity's views once it is
    // destroyed.
    temporizador.cancel();
    super.onDestroy();
  }
}
