/*
 * Shows one timed four-choice quiz question in which the fourth button is the correct one. A
 * 31-second countdown keeps the title updated with the player's question number and the seconds
 * left. Only the first answer counts: a tap on a button, or a tap on the time-out button that
 * replaces the choices when the countdown ends. That answer goes through responder(), which blocks
 * later answers and stops the timer. It then adds one to the 'preguntaactual' counter and to
 * 'bien' or 'mal' in default shared preferences before opening Bien or Mal. Counters are kept as
 * decimal strings, so each change is a read, parse, add one and write.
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

public class Pregunta29 extends AppCompatActivity {
  /**
   * Created and started in onCreate; cancelled by the first answer through responder() and again
   * in onDestroy.
   */
  CountDownTimer temporizador;
  /**
   * Flipped to true by the first responder() call and not reset in this class, so at most one
   * answer per instance reaches the counters.
   */
  boolean respondida = false;
  TextView t1;
  TextView t2;
  /**
   * One flag per button, 1 meaning correct; only respuesta4 is 1, so the fourth button is right.
   */
  int respuesta1 = 0;
  int respuesta2 = 0;
  int respuesta3 = 0;
  int respuesta4 = 1;
  private AdView mAdView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before every findViewById below, including the title lookup made when the timer
    // object is built.
    setContentView(R.layout.pregunta29);
    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
    Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
    t1 = findViewById(R.id.texto1);
    t2 = findViewById(R.id.texto2);
    t1.setTypeface(font2);
    t2.setTypeface(font2);

    // 31000 ms total with a tick every 1000 ms; the title shows millisUntilFinished / 1000, so
    // e.g. 8900 ms left reads as 8.
    temporizador = new CountDownTimer(31000, 1000) {
      // Resolved when the anonymous timer is constructed, after the layout is set, so it is the
      // same view as t1.
      TextView titulop = findViewById(R.id.texto1);
      public void onTick(long millisUntilFinished) {
        // Mostramos la pregunta actual del juego con la del jugador
        String preguntajugador = "";
        // Shows answered-questions-plus-one: a stored 28 displays 29, and when the key is missing
        // the default literal comes back and the display is 1.
        String preguntaactual =
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("preguntaactual", "");
        if (preguntaactual != "") {
          preguntajugador = Integer.toString(Integer.parseInt(preguntaactual) + 1);
        } else {
          preguntajugador = Integer.toString(0 + 1);
        }
        // Composes the label, the question number, a bar, the time label and the whole seconds
        // remaining.
        titulop.setText(getString(R.string.titulopregunta)
            + " "
            + preguntajugador
            + " | "
            + getString(R.string.tiempo)
            + ": "
            + millisUntilFinished / 1000);
      }

      // Reached only when time runs out, because any answer cancels the timer first. It hides
      // buttons 2 to 4 and restyles button 1 as a time-out marker, so the move to Mal waits for
      // one more tap.
      public void onFinish() {
          // Timer terminado. Mostramos el botón de mal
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
        // Overrides the in-time listener set on button 1 in onCreate; this one records a miss
        // regardless of respuesta1.
        boton1.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            // Succeeds here since no earlier tap happened; a tap would have cancelled the timer
            // and prevented onFinish.
            if (!responder()) return;
        // Aumentamos el contador del preguntas
            String preguntaactual =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getString("preguntaactual", "");
            // A missing question counter is treated as 0, so after the first question it holds 1.
            if (preguntaactual == "") preguntaactual = "0";
            int numeropregunta = Integer.parseInt(preguntaactual);
            numeropregunta = numeropregunta + 1;
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putString("preguntaactual", numeropregunta + "")
                .apply();
            // Incrementamos el valor de mal
            String maltxt =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getString("mal", "");
            // The miss counter follows the same rule: missing becomes 0, and e.g. stored 2 becomes
            // 3.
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
    // Button references for the in-time listeners; the timer's onFinish restyles these same views.
    Button boton1 = findViewById(R.id.boton1);
    Button boton2 = findViewById(R.id.boton2);
    Button boton3 = findViewById(R.id.boton3);
    Button boton4 = findViewById(R.id.boton4);
    boton1.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Only the first answer gets past this check; it also cancels the countdown, so a later
        // timeout cannot add a second result.
        if (!responder()) return;
// Aumentamos el contador del preguntas
        String preguntaactual =
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("preguntaactual", "");
        if (preguntaactual == "") preguntaactual = "0";
        int numeropregunta = Integer.parseInt(preguntaactual);
        numeropregunta = numeropregunta + 1;
        // Advanced before scoring, so the question counter moves forward whether the answer is
        // right or wrong.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
            .edit()
            .putString("preguntaactual", numeropregunta + "")
            .apply();
        // respuesta1 is 0, so this button always falls into the wrong branch.
        if (respuesta1 == 1) {
//Resultado correcto. Guardamos el dato en  bien
          String bientxt =
              PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                  .getString("bien", "");
          // Read, parse, add one, write back, e.g. stored 10 becomes 11.
          if (bientxt == "") bientxt = "0";
          int bienint = Integer.parseInt(bientxt);
          bienint = bienint + 1;
          PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
              .edit()
              .putString("bien", bienint + "")
              .apply();
          Intent intent = new Intent(Pregunta29.this, Bien.class);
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
          Intent intent = new Intent(Pregunta29.this, Mal.class);
          startActivity(intent);
        }
      }
    });
    boton2.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (!responder()) return;
// Aumentamos el contador del preguntas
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
        // respuesta2 is 0, so this tap is scored as wrong.
        if (respuesta2 == 1) {
//Resultado correcto. Guardamos el dato en  bien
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
          Intent intent = new Intent(Pregunta29.this, Bien.class);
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
          Intent intent = new Intent(Pregunta29.this, Mal.class);
          startActivity(intent);
        }
      }
    });
    boton3.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (!responder()) return;
// Aumentamos el contador del preguntas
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
        // respuesta3 is 0, so this tap is scored as wrong as well.
        if (respuesta3 == 1) {
//Resultado correcto. Guardamos el dato en  bien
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
          Intent intent = new Intent(Pregunta29.this, Bien.class);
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
          Intent intent = new Intent(Pregunta29.this, Mal.class);
          startActivity(intent);
        }
      }
    });
    boton4.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (!responder()) return;
// Aumentamos el contador del preguntas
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
        // respuesta4 is 1, so only this button raises 'bien' and opens Bien.
        if (respuesta4 == 1) {
//Resultado correcto. Guardamos el dato en  bien
          String bientxt =
              PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                  .getString("bien", "");
          // A missing correct counter starts from 0, so the first correct answer stores 1.
          if (bientxt == "") bientxt = "0";
          int bienint = Integer.parseInt(bientxt);
          bienint = bienint + 1;
          PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
              .edit()
              .putString("bien", bienint + "")
              .apply();
          Intent intent = new Intent(Pregunta29.this, Bien.class);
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
          Intent intent = new Intent(Pregunta29.this, Mal.class);
          startActivity(intent);
        }
      }
    });
    //////////////////////ADMOB
    MobileAds.initialize(this, getString(R.string.appID));
    // The banner is loaded last, once every handler is set; bringToFront draws it above
    // overlapping views.
    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
    mAdView.bringToFront();
  }

  /**
   * Empty, so the back key is ignored and the question can only be left by answering or by tapping
   * the time-out button.
   */
  @Override public void onBackPressed() {
  }

  /**
   * Single gate for all answer paths: the first call sets respondida, stops the countdown and
   * returns true; any later call returns false with no effect.
   */
  private boolean responder() {
    if (respondida) return false;
    respondida = true;
    temporizador.cancel();
    return true;
  }

  @Override
  protected void onDestroy() {
    // Cancels the countdown so its callbacks stop updating or restyling views after the activity
    // is destroyed.
    temporizador.cancel();
    super.onDestroy();
  }
}
