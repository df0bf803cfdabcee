/*
 * Runs the quiz's start screen, whose state lives entirely as decimal strings in the default
 * SharedPreferences, with an empty string standing for a key that was never set. On creation it
 * fixes the question total at 100, shows the stored correct and wrong counts and the remaining
 * lives, refills lives to five when no question has been reached, and shows a toast once when the
 * bonus flag is set. The start button rereads progress at click time and opens the lives screen,
 * the final screen or the question after the last one answered, in that order of priority. A
 * second button shows a three-way rating dialog until the choice that stores a flag is made, a
 * third opens a store page, and a banner ad is requested last.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Activity whose whole setup happens in onCreate; it keeps no game counters in fields, and every
 * number it shows or routes on is read from the default SharedPreferences at the moment it is
 * needed.
 */
public class Inicio extends AppCompatActivity {

    /**
     * Banner view, bound only at the very end of onCreate after every listener is attached, and
     * used there for a single ad request.
     */
    private AdView mAdView;
    TextView headerText;
    TextView bodyText;
    TextView footerText;
    /**
     * correctCountText and wrongCountText are bound to the same ids as the locals correctTextView
     * and wrongTextView further down, so both pairs name the same views; the fields are only used
     * to change the font.
     */
    TextView correctCountText;
    TextView wrongCountText;
    /**
     * Label for the remaining lives; onCreate may set its text twice, first from the stored count
     * and then to five when a new round is detected, so the second write wins.
     */
    TextView livesText;

    /**
     * Builds the screen in a fixed order: layout, question total, stored progress, labels and
     * fonts, the new-round lives reset, the one-time bonus toast, the three click listeners and
     * finally the banner ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call in this method, because the lookups search the
        // layout inflated here and would return null without it.
        setContentView(R.layout.inicio);

        // Rewritten on every creation, so the start listener's Integer.parseInt on this key always
        // finds a number once this screen has been shown; 100 is the index at which the start
        // button switches to the final screen.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("totalpreguntas", "100").apply();

        // Each read passes an empty default, so an unset key yields "" rather than null; the code
        // below maps "" to "0" before showing or parsing a value.
        String correctCount = PreferenceManager.getDefaultSharedPreferences(this).getString("bien", "");
        String wrongCount = PreferenceManager.getDefaultSharedPreferences(this).getString("mal", "");
        // currentQuestion is only compared as a string here, to detect a new round; the start
        // button rereads the same key at click time instead of using this copy.
        String currentQuestion = PreferenceManager.getDefaultSharedPreferences(this).getString("preguntaactual", "");
        String livesString = PreferenceManager.getDefaultSharedPreferences(this).getString("vidas", "");
        // lifeBonus is a one-shot flag: only the exact value "1" triggers the toast further down,
        // and any other text, including "", is ignored.
        String lifeBonus = PreferenceManager.getDefaultSharedPreferences(this).getString("vidas2", "");
        PreferenceManager.getDefaultSharedPreferences(this).getString("calificar", "");

        // boton3 is styled in code here; the same view is fetched again as mas below, where its
        // click listener is attached.
        Button rateButton = findViewById(R.id.boton3);

        rateButton.setText(getString(R.string.mas2));
        // Puts the drawable at the left of the text, sized to its own intrinsic bounds; the three
        // zeros leave the top, right and bottom slots empty.
        rateButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton3, 0, 0, 0);
        rateButton.setBackgroundResource(R.drawable.redondeado);


        // A missing count is shown as 0 instead of an empty label; the value stays a string and is
        // never parsed, so any stored text is displayed as it is.
        if ("".equals(correctCount)) {
            correctCount = "0";
        }
        TextView correctTextView = findViewById(R.id.texto4);
        correctTextView.setText(correctCount);
        // Same empty-to-zero rule for the wrong-answer count, which goes into texto5.
        if ("".equals(wrongCount)) {
            wrongCount = "0";
        }
        TextView wrongTextView = findViewById(R.id.texto5);
        wrongTextView.setText(wrongCount);

        // Both typefaces are loaded from the assets folder each time the activity is created; they
        // are locals and are not shared between instances.
        Typeface myTypefacePrimary = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface myTypefaceSecondary = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");
        headerText = findViewById(R.id.texto1);
        bodyText = findViewById(R.id.texto2);
        footerText = findViewById(R.id.texto3);
        correctCountText = findViewById(R.id.texto4);
        wrongCountText = findViewById(R.id.texto5);
        livesText = findViewById(R.id.textov);
        // The secondary face goes to the header, the footer and all three numeric labels; the
        // primary face is used only for the body text.
        headerText.setTypeface(myTypefaceSecondary);
        bodyText.setTypeface(myTypefacePrimary);
        footerText.setTypeface(myTypefaceSecondary);
        correctCountText.setTypeface(myTypefaceSecondary);
        wrongCountText.setTypeface(myTypefaceSecondary);
        livesText.setTypeface(myTypefaceSecondary);

        // Unset lives count as zero for display; the string is then parsed, so stored text that is
        // not an integer would make Integer.parseInt throw during onCreate.
        if ("".equals(livesString)) {
            livesString = "0";
        }

        int curLives = Integer.parseInt(livesString);

        // Only 0 to 5 have a case, with the singular resource used for exactly 1; for any other
        // number no branch runs and the label keeps its layout text. Example: stored "1" prints "1
        // " plus the singular string, stored "3" prints "3 " plus the plural one.
        if (curLives == 0) {
            livesText.setText("0 " + getString(R.string.vidas));
        } else if (curLives == 1) {
            livesText.setText("1 " + getString(R.string.vida));
        } else if (curLives == 2) {
            livesText.setText("2 " + getString(R.string.vidas));
        } else if (curLives == 3) {
            livesText.setText("3 " + getString(R.string.vidas));
        } else if (curLives == 4) {
            livesText.setText("4 " + getString(R.string.vidas));
        } else if (curLives == 5) {
            livesText.setText("5 " + getString(R.string.vidas));
        }

        // If the game is starting a new round set the lives to 5 and show that they have 5 lives
        if ("".equals(currentQuestion)) {
            // Runs after the label was filled from the stored count, so on a new round it
            // overrides it: a stored "0" lives with no current question still shows five. apply
            // updates the in-memory preferences at once, so the start button's later read already
            // sees "5".
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("vidas", "5").apply();
            livesText.setText("5 " + getString(R.string.vidas));
        } else if ("0".equals(currentQuestion)){
            // A stored index of "0" is treated like an unset one; any other value, including "100"
            // at the end of a round, leaves the stored lives and the label as set above.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("vidas", "5").apply();
            livesText.setText("5 "  +getString(R.string.vidas));
        }

        // When the extra-life flag is set, show a message and clear the flag
        if ("1".equals(lifeBonus))
        {
            // The empty-string concatenation only turns the resource text into a String; the toast
            // is built on the application context rather than on this activity.
            Toast toast1 = Toast.makeText(getApplicationContext(), "" + getString(R.string.obtuviste), Toast.LENGTH_SHORT);
            // Anchored to the bottom edge and lifted 200 pixels, with no horizontal shift.
            toast1.setGravity(Gravity.BOTTOM, 0, 200);

            toast1.show();
            // Writing "" back clears the flag, so the message appears once per bonus; a later
            // creation reads "" and skips this whole block.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("vidas2", "").apply();
        }


        // boton1 starts or resumes the quiz, boton2 opens the rating flow and boton3 opens a store
        // page; boton3 is the same view already styled above as rateButton.
        Button startButton=findViewById(R.id.boton1);
        Button shareButton=findViewById(R.id.boton2);
        final Button mas = findViewById(R.id.boton3);

        // Chooses its destination only when clicked, rereading the three keys each time, so values
        // written after onCreate are taken into account rather than the copies read at startup.
        startButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                String curqStr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
                String totqStr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("totalpreguntas", "");
                String livesStr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("vidas", "");

                // Parsed without an empty check; it relies on the "100" written at the start of
                // onCreate, so totq is 100 here.
                int totq = Integer.parseInt(totqStr);
                // An unset question index counts as 0, which routes to the first question once
                // lives are available.
                int curq = 0;
                // Only the empty string is guarded; any other non-numeric text would make
                // Integer.parseInt throw inside the click handler.
                if (!"".equals(curqStr)) {
                    curq = Integer.parseInt(curqStr);
                }

                if ("".equals(livesStr)) {
                    livesStr = "0";
                }

                // Lives are checked before anything else, so with none left the lives screen opens
                // even when every question is answered. Example: vidas "" parses as 0 and opens
                // Vidas; vidas "2" with preguntaactual "100" moves on to the completion check.
                int curLives = Integer.parseInt(livesStr);
                // Does the user have lives?
                if (curLives <= 0) {
                    // No lives so go to the lives screen.
                    Intent lives = new Intent(Inicio.this, Vidas.class);
                    startActivity(lives);
                }
                // Has the user answered all the questions?
                else if (curq == totq) {
                    // If all questions have been completed we go to the end screen
                    Intent start = new Intent(Inicio.this, Pantalla_Final.class);
                    // With totq fixed at 100, a stored index of "100" lands here before the
                    // numbered branches are tested.
                    startActivity(start);
                }   else if (curq == 0) {
                    // If zero questions have been answered we need to go to the first question
                    Intent start = new Intent(Inicio.this, Pregunta1.class);
                    startActivity(start);
                }   else if (curq == 1) {
                    // Each branch maps the count of answered questions n to the activity numbered
                    // n + 1, so curq 1 opens Pregunta2 and curq 49 opens Pregunta50; the if-else
                    // chain starts at most one activity per click.
                    Intent start = new Intent(Inicio.this, Pregunta2.class);
                    startActivity(start);
                }   else if (curq == 2) {
                    Intent start = new Intent(Inicio.this, Pregunta3.class);
                    startActivity(start);
                }   else if (curq == 3) {
                    Intent start = new Intent(Inicio.this, Pregunta4.class);
                    startActivity(start);
                }   else if (curq == 4) {
                    Intent start = new Intent(Inicio.this, Pregunta5.class);
                    startActivity(start);
                }   else if (curq == 5) {
                    Intent start = new Intent(Inicio.this, Pregunta6.class);
                    startActivity(start);
                }   else if (curq == 6) {
                    Intent start = new Intent(Inicio.this, Pregunta7.class);
                    startActivity(start);
                }   else if (curq == 7) {
                    Intent start = new Intent(Inicio.this, Pregunta8.class);
                    startActivity(start);
                }   else if (curq == 8) {
                    Intent start = new Intent(Inicio.this, Pregunta9.class);
                    startActivity(start);
                }   else if (curq == 9) {
                    Intent start = new Intent(Inicio.this, Pregunta10.class);
                    startActivity(start);
                }   else if (curq == 10) {
                    Intent start = new Intent(Inicio.this, Pregunta11.class);
                    startActivity(start);
                }   else if (curq == 11) {
                    Intent start = new Intent(Inicio.this, Pregunta12.class);
                    startActivity(start);
                }   else if (curq == 12) {
                    Intent start = new Intent(Inicio.this, Pregunta13.class);
                    startActivity(start);
                }   else if (curq == 13) {
                    Intent start = new Intent(Inicio.this, Pregunta14.class);
                    startActivity(start);
                }   else if (curq == 14) {
                    Intent start = new Intent(Inicio.this, Pregunta15.class);
                    startActivity(start);
                }   else if (curq == 15) {
                    Intent start = new Intent(Inicio.this, Pregunta16.class);
                    startActivity(start);
                }   else if (curq == 16) {
                    Intent start = new Intent(Inicio.this, Pregunta17.class);
                    startActivity(start);
                }   else if (curq == 17) {
                    Intent start = new Intent(Inicio.this, Pregunta18.class);
                    startActivity(start);
                }   else if (curq == 18) {
                    Intent start = new Intent(Inicio.this, Pregunta19.class);
                    startActivity(start);
                }   else if (curq == 19) {
                    Intent start = new Intent(Inicio.this, Pregunta20.class);
                    startActivity(start);
                }  else if (curq == 20) {
                    Intent start = new Intent(Inicio.this, Pregunta21.class);
                    startActivity(start);
                }  else if (curq == 21) {
                    Intent start = new Intent(Inicio.this, Pregunta22.class);
                    startActivity(start);
                }  else if (curq == 22) {
                    Intent start = new Intent(Inicio.this, Pregunta23.class);
                    startActivity(start);
                }  else if (curq == 23) {
                    Intent start = new Intent(Inicio.this, Pregunta24.class);
                    startActivity(start);
                }  else if (curq == 24) {
                    Intent start = new Intent(Inicio.this, Pregunta25.class);
                    startActivity(start);
                }  else if (curq == 25) {
                    Intent start = new Intent(Inicio.this, Pregunta26.class);
                    startActivity(start);
                }  else if (curq == 26) {
                    Intent start = new Intent(Inicio.this, Pregunta27.class);
                    startActivity(start);
                }  else if (curq == 27) {
                    Intent start = new Intent(Inicio.this, Pregunta28.class);
                    startActivity(start);
                }  else if (curq == 28) {
                    Intent start = new Intent(Inicio.this, Pregunta29.class);
                    startActivity(start);
                }  else if (curq == 29) {
                    Intent start = new Intent(Inicio.this, Pregunta30.class);
                    startActivity(start);
                }  else if (curq == 30) {
                    Intent start = new Intent(Inicio.this, Pregunta31.class);
                    startActivity(start);
                }  else if (curq == 31) {
                    Intent start = new Intent(Inicio.this, Pregunta32.class);
                    startActivity(start);
                }  else if (curq == 32) {
                    Intent start = new Intent(Inicio.this, Pregunta33.class);
                    startActivity(start);
                }  else if (curq == 33) {
                    Intent start = new Intent(Inicio.this, Pregunta34.class);
                    startActivity(start);
                }  else if (curq == 34) {
                    Intent start = new Intent(Inicio.this, Pregunta35.class);
                    startActivity(start);
                }  else if (curq == 35) {
                    Intent start = new Intent(Inicio.this, Pregunta36.class);
                    startActivity(start);
                }  else if (curq == 36) {
                    Intent start = new Intent(Inicio.this, Pregunta37.class);
                    startActivity(start);
                }  else if (curq == 37) {
                    Intent start = new Intent(Inicio.this, Pregunta38.class);
                    startActivity(start);
                }  else if (curq == 38) {
                    Intent start = new Intent(Inicio.this, Pregunta39.class);
                    startActivity(start);
                }  else if (curq == 39) {
                    Intent start = new Intent(Inicio.this, Pregunta40.class);
                    startActivity(start);
                }  else if (curq == 40) {
                    Intent start = new Intent(Inicio.this, Pregunta41.class);
                    startActivity(start);
                }  else if (curq == 41) {
                    Intent start = new Intent(Inicio.this, Pregunta42.class);
                    startActivity(start);
                }  else if (curq == 42) {
                    Intent start = new Intent(Inicio.this, Pregunta43.class);
                    startActivity(start);
                }  else if (curq == 43) {
                    Intent start = new Intent(Inicio.this, Pregunta44.class);
                    startActivity(start);
                }  else if (curq == 44) {
                    Intent start = new Intent(Inicio.this, Pregunta45.class);
                    startActivity(start);
                }  else if (curq == 45) {
                    Intent start = new Intent(Inicio.this, Pregunta46.class);
                    startActivity(start);
                }  else if (curq == 46) {
                    Intent start = new Intent(Inicio.this, Pregunta47.class);
                    startActivity(start);
                }  else if (curq == 47) {
                    Intent start = new Intent(Inicio.this, Pregunta48.class);
                    startActivity(start);
                }  else if (curq == 48) {
                    Intent start = new Intent(Inicio.this, Pregunta49.class);
                    startActivity(start);
                }  else if (curq == 49) {
                    Intent start = new Intent(Inicio.this, Pregunta50.class);
                    startActivity(start);
                }  else if (curq == 50) {
                    Intent start = new Intent(Inicio.this, Pregunta51.class);
                    startActivity(start);
                }  else if (curq == 51) {
                    Intent start = new Intent(Inicio.this, Pregunta52.class);
                    startActivity(start);
                }  else if (curq == 52) {
                    Intent start = new Intent(Inicio.this, Pregunta53.class);
                    startActivity(start);
                }  else if (curq == 53) {
                    Intent start = new Intent(Inicio.this, Pregunta54.class);
                    startActivity(start);
                }  else if (curq == 54) {
                    Intent start = new Intent(Inicio.this, Pregunta55.class);
                    startActivity(start);
                }  else if (curq == 55) {
                    Intent start = new Intent(Inicio.this, Pregunta56.class);
                    startActivity(start);
                }  else if (curq == 56) {
                    Intent start = new Intent(Inicio.this, Pregunta57.class);
                    startActivity(start);
                }  else if (curq == 57) {
                    Intent start = new Intent(Inicio.this, Pregunta58.class);
                    startActivity(start);
                }  else if (curq == 58) {
                    Intent start = new Intent(Inicio.this, Pregunta59.class);
                    startActivity(start);
                }  else if (curq == 59) {
                    Intent start = new Intent(Inicio.this, Pregunta60.class);
                    startActivity(start);
                }  else if (curq == 60) {
                    Intent start = new Intent(Inicio.this, Pregunta61.class);
                    startActivity(start);
                }  else if (curq == 61) {
                    Intent start = new Intent(Inicio.this, Pregunta62.class);
                    startActivity(start);
                }  else if (curq == 62) {
                    Intent start = new Intent(Inicio.this, Pregunta63.class);
                    startActivity(start);
                }  else if (curq == 63) {
                    Intent start = new Intent(Inicio.this, Pregunta64.class);
                    startActivity(start);
                }  else if (curq == 64) {
                    Intent start = new Intent(Inicio.this, Pregunta65.class);
                    startActivity(start);
                }  else if (curq == 65) {
                    Intent start = new Intent(Inicio.this, Pregunta66.class);
                    startActivity(start);
                }  else if (curq == 66) {
                    Intent start = new Intent(Inicio.this, Pregunta67.class);
                    startActivity(start);
                }  else if (curq == 67) {
                    Intent start = new Intent(Inicio.this, Pregunta68.class);
                    startActivity(start);
                }  else if (curq == 68) {
                    Intent start = new Intent(Inicio.this, Pregunta69.class);
                    startActivity(start);
                }  else if (curq == 69) {
                    Intent start = new Intent(Inicio.this, Pregunta70.class);
                    startActivity(start);
                }  else if (curq == 70) {
                    Intent start = new Intent(Inicio.this, Pregunta71.class);
                    startActivity(start);
                }  else if (curq == 71) {
                    Intent start = new Intent(Inicio.this, Pregunta72.class);
                    startActivity(start);
                }  else if (curq == 72) {
                    Intent start = new Intent(Inicio.this, Pregunta73.class);
                    startActivity(start);
                }  else if (curq == 73) {
                    Intent start = new Intent(Inicio.this, Pregunta74.class);
                    startActivity(start);
                }  else if (curq == 74) {
                    Intent start = new Intent(Inicio.this, Pregunta75.class);
                    startActivity(start);
                }  else if (curq == 75) {
                    Intent start = new Intent(Inicio.this, Pregunta76.class);
                    startActivity(start);
                }  else if (curq == 76) {
                    Intent start = new Intent(Inicio.this, Pregunta77.class);
                    startActivity(start);
                }  else if (curq == 77) {
                    Intent start = new Intent(Inicio.this, Pregunta78.class);
                    startActivity(start);
                }  else if (curq == 78) {
                    Intent start = new Intent(Inicio.this, Pregunta79.class);
                    startActivity(start);
                }  else if (curq == 79) {
                    Intent start = new Intent(Inicio.this, Pregunta80.class);
                    startActivity(start);
                }  else if (curq == 80) {
                    Intent start = new Intent(Inicio.this, Pregunta81.class);
                    startActivity(start);
                }  else if (curq == 81) {
                    Intent start = new Intent(Inicio.this, Pregunta82.class);
                    startActivity(start);
                }  else if (curq == 82) {
                    Intent start = new Intent(Inicio.this, Pregunta83.class);
                    startActivity(start);
                }  else if (curq == 83) {
                    Intent start = new Intent(Inicio.this, Pregunta84.class);
                    startActivity(start);
                }  else if (curq == 84) {
                    Intent start = new Intent(Inicio.this, Pregunta85.class);
                    startActivity(start);
                }  else if (curq == 85) {
                    Intent start = new Intent(Inicio.this, Pregunta86.class);
                    startActivity(start);
                }  else if (curq == 86) {
                    Intent start = new Intent(Inicio.this, Pregunta87.class);
                    startActivity(start);
                }  else if (curq == 87) {
                    Intent start = new Intent(Inicio.this, Pregunta88.class);
                    startActivity(start);
                }  else if (curq == 88) {
                    Intent start = new Intent(Inicio.this, Pregunta89.class);
                    startActivity(start);
                }  else if (curq == 89) {
                    Intent start = new Intent(Inicio.this, Pregunta90.class);
                    startActivity(start);
                }  else if (curq == 90) {
                    Intent start = new Intent(Inicio.this, Pregunta91.class);
                    startActivity(start);
                }  else if (curq == 91) {
                    Intent start = new Intent(Inicio.this, Pregunta92.class);
                    startActivity(start);
                }  else if (curq == 92) {
                    Intent start = new Intent(Inicio.this, Pregunta93.class);
                    startActivity(start);
                }  else if (curq == 93) {
                    Intent start = new Intent(Inicio.this, Pregunta94.class);
                    startActivity(start);
                }  else if (curq == 94) {
                    Intent start = new Intent(Inicio.this, Pregunta95.class);
                    startActivity(start);
                }  else if (curq == 95) {
                    Intent start = new Intent(Inicio.this, Pregunta96.class);
                    startActivity(start);
                }  else if (curq == 96) {
                    Intent start = new Intent(Inicio.this, Pregunta97.class);
                    startActivity(start);
                }  else if (curq == 97) {
                    Intent start = new Intent(Inicio.this, Pregunta98.class);
                    startActivity(start);
                }  else if (curq == 98) {
                    Intent start = new Intent(Inicio.this, Pregunta99.class);
                    startActivity(start);
                }  else if (curq == 99) {
                    // curq 99 opens Pregunta100, the question whose number equals the total
                    // written in onCreate.
                    Intent start = new Intent(Inicio.this, Pregunta100.class);
                    startActivity(start);
                }  else if (curq == 100) {
                    Intent start = new Intent(Inicio.this, Pregunta101.class);
                    startActivity(start);
                }  else if (curq == 101) {
                    Intent start = new Intent(Inicio.this, Pregunta102.class);
                    startActivity(start);
                }  else if (curq == 102) {
                    Intent start = new Intent(Inicio.this, Pregunta103.class);
                    startActivity(start);
                }  else if (curq == 103) {
                    Intent start = new Intent(Inicio.this, Pregunta104.class);
                    startActivity(start);
                }  else if (curq == 104) {
                    Intent start = new Intent(Inicio.this, Pregunta105.class);
                    startActivity(start);
                }  else if (curq == 105) {
                    Intent start = new Intent(Inicio.this, Pregunta106.class);
                    startActivity(start);
                }  else if (curq == 106) {
                    Intent start = new Intent(Inicio.this, Pregunta107.class);
                    startActivity(start);
                }  else if (curq == 107) {
                    Intent start = new Intent(Inicio.this, Pregunta108.class);
                    startActivity(start);
                }  else if (curq == 108) {
                    Intent start = new Intent(Inicio.this, Pregunta109.class);
                    startActivity(start);
                }  else if (curq == 109) {
                    Intent start = new Intent(Inicio.this, Pregunta110.class);
                    startActivity(start);
                }  else if (curq == 110) {
                    Intent start = new Intent(Inicio.this, Pregunta111.class);
                    startActivity(start);
                }  else if (curq == 111) {
                    Intent start = new Intent(Inicio.this, Pregunta112.class);
                    startActivity(start);
                }  else if (curq == 112) {
                    Intent start = new Intent(Inicio.this, Pregunta113.class);
                    startActivity(start);
                }  else if (curq == 113) {
                    Intent start = new Intent(Inicio.this, Pregunta114.class);
                    startActivity(start);
                }  else if (curq == 114) {
                    Intent start = new Intent(Inicio.this, Pregunta115.class);
                    startActivity(start);
                }  else if (curq == 115) {
                    Intent start = new Intent(Inicio.this, Pregunta116.class);
                    startActivity(start);
                }  else if (curq == 116) {
                    Intent start = new Intent(Inicio.this, Pregunta117.class);
                    startActivity(start);
                }  else if (curq == 117) {
                    Intent start = new Intent(Inicio.this, Pregunta118.class);
                    startActivity(start);
                }  else if (curq == 118) {
                    Intent start = new Intent(Inicio.this, Pregunta119.class);
                    startActivity(start);
                }  else if (curq == 119) {
                    Intent start = new Intent(Inicio.this, Pregunta120.class);
                    startActivity(start);
                }  else if (curq == 120) {
                    Intent start = new Intent(Inicio.this, Pregunta121.class);
                    startActivity(start);
                }  else if (curq == 121) {
                    Intent start = new Intent(Inicio.this, Pregunta122.class);
                    startActivity(start);
                }  else if (curq == 122) {
                    Intent start = new Intent(Inicio.this, Pregunta123.class);
                    startActivity(start);
                }  else if (curq == 123) {
                    Intent start = new Intent(Inicio.this, Pregunta124.class);
                    startActivity(start);
                }  else if (curq == 124) {
                    Intent start = new Intent(Inicio.this, Pregunta125.class);
                    startActivity(start);
                }  else if (curq == 125) {
                    Intent start = new Intent(Inicio.this, Pregunta126.class);
                    startActivity(start);
                }  else if (curq == 126) {
                    Intent start = new Intent(Inicio.this, Pregunta127.class);
                    startActivity(start);
                }  else if (curq == 127) {
                    Intent start = new Intent(Inicio.this, Pregunta128.class);
                    startActivity(start);
                }  else if (curq == 128) {
                    Intent start = new Intent(Inicio.this, Pregunta129.class);
                    startActivity(start);
                }  else if (curq == 129) {
                    Intent start = new Intent(Inicio.this, Pregunta130.class);
                    startActivity(start);
                }  else if (curq == 130) {
                    Intent start = new Intent(Inicio.this, Pregunta131.class);
                    startActivity(start);
                }  else if (curq == 131) {
                    Intent start = new Intent(Inicio.this, Pregunta132.class);
                    startActivity(start);
                }  else if (curq == 132) {
                    Intent start = new Intent(Inicio.this, Pregunta133.class);
                    startActivity(start);
                }  else if (curq == 133) {
                    Intent start = new Intent(Inicio.this, Pregunta134.class);
                    startActivity(start);
                }  else if (curq == 134) {
                    Intent start = new Intent(Inicio.this, Pregunta135.class);
                    startActivity(start);
                }  else if (curq == 135) {
                    Intent start = new Intent(Inicio.this, Pregunta136.class);
                    startActivity(start);
                }  else if (curq == 136) {
                    Intent start = new Intent(Inicio.this, Pregunta137.class);
                    startActivity(start);
                }  else if (curq == 137) {
                    Intent start = new Intent(Inicio.this, Pregunta138.class);
                    startActivity(start);
                }  else if (curq == 138) {
                    Intent start = new Intent(Inicio.this, Pregunta139.class);
                    startActivity(start);
                }  else if (curq == 139) {
                    Intent start = new Intent(Inicio.this, Pregunta140.class);
                    startActivity(start);
                }  else if (curq == 140) {
                    Intent start = new Intent(Inicio.this, Pregunta141.class);
                    startActivity(start);
                }  else if (curq == 141) {
                    Intent start = new Intent(Inicio.this, Pregunta142.class);
                    startActivity(start);
                }  else if (curq == 142) {
                    Intent start = new Intent(Inicio.this, Pregunta143.class);
                    startActivity(start);
                }  else if (curq == 143) {
                    Intent start = new Intent(Inicio.this, Pregunta144.class);
                    startActivity(start);
                }  else if (curq == 144) {
                    Intent start = new Intent(Inicio.this, Pregunta145.class);
                    startActivity(start);
                }  else if (curq == 145) {
                    Intent start = new Intent(Inicio.this, Pregunta146.class);
                    startActivity(start);
                }  else if (curq == 146) {
                    Intent start = new Intent(Inicio.this, Pregunta147.class);
                    startActivity(start);
                }  else if (curq == 147) {
                    Intent start = new Intent(Inicio.this, Pregunta148.class);
                    startActivity(start);
                }  else if (curq == 148) {
                    Intent start = new Intent(Inicio.this, Pregunta149.class);
                    startActivity(start);
                }  else if (curq == 149) {
                    // curq 149 opens Pregunta150, the highest activity in the chain; an index
                    // above 149 or below 0 matches no branch, so the click starts nothing and
                    // shows no message.
                    Intent start = new Intent(Inicio.this, Pregunta150.class);
                    startActivity(start);
                }
            }
        });

        // The outcome depends on the calificar key: any non-empty value skips the dialog, and only
        // the dialog's negative button writes it, so picking the positive or neutral button leaves
        // the dialog to appear again on the next click.
        shareButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has the user rated the game previously?
                if (!"".equals(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("calificar", ""))) {
                    // Yes they have then open the url directly.
                    Uri takeauthor = Uri.parse(getString(R.string.urlnomegusta));
                    // ACTION_VIEW with a URI taken from resources lets the system choose an app
                    // able to open it; startActivity throws ActivityNotFoundException if no
                    // installed app can handle it.
                    Intent like = new Intent(Intent.ACTION_VIEW, takeauthor);
                    startActivity(like);
                }  else {
                    // No they haven't then show a dialog offering to go to the game page
                    // or set the variable so they will go straight to the url next time.
                    AlertDialog.Builder alert = new AlertDialog.Builder(Inicio.this);
                    alert.setIcon(R.drawable.trofeo);
                    alert.setTitle(getString(R.string.comentanos));
                    alert.setMessage(getString(R.string.dialogo1));

                    // The positive choice opens the game URI but stores nothing, so the flag stays
                    // empty and the dialog returns next time.
                    alert.setPositiveButton(getString(R.string.dialogo2),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Uri like = Uri.parse(getString(R.string.urljuego));
                                    Intent rateApp = new Intent(Intent.ACTION_VIEW, like);
                                    startActivity(rateApp);
                                }
                            });
                    alert.setNegativeButton(getString(R.string.dialogo3),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Storing "1" before opening the link sends every later click
                                    // on this button straight to the direct branch above, skipping
                                    // the dialog.
                                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("calificar", "1").apply();
                                    Uri takeLink = Uri.parse(getString(R.string.urlnomegusta));
                                    Intent like = new Intent(Intent.ACTION_VIEW,takeLink);
                                    startActivity(like);
                                }
                            });
                    // The neutral listener has an empty body; like any AlertDialog button it still
                    // dismisses the dialog, so it acts as a plain close that changes no state.
                    alert.setNeutralButton(getString(R.string.dialogo4),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            });
                    // create and show come before the button styling because the dialog's buttons
                    // only exist once it has been shown; calling getButton earlier would return
                    // null.
                    AlertDialog ad = alert.create();
                    ad.show();
                    // With cancelable turned off, the back key and touches outside the dialog do
                    // not close it, so the user has to pick one of the three buttons.
                    ad.setCancelable(false);
                    Button bl = ad.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button bl_ = ad.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button  blx = ad.getButton(DialogInterface.BUTTON_NEUTRAL);
                    // The positive button gets its own color, while the negative and neutral
                    // buttons share the second color.
                    bl.setTextColor(getResources().getColor(R.color.colorMeGusta));
                    bl_.setTextColor(getResources().getColor(R.color.colorNoMeGusta));
                    blx.setTextColor(getResources().getColor(R.color.colorNoMeGusta));
                }
            }
        });

        // mas is the boton3 view fetched above; inside this listener the same name is reused for
        // the Intent, which shadows the button only within onClick.
        mas.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens up the developer page on the Google Play Store
                Uri takeauthor = Uri.parse("https://play.google.com/store/apps/developer?id=RalvaNor");
                Intent mas = new Intent(Intent.ACTION_VIEW, takeauthor);
                startActivity(mas);
            }
        });

        // Initializes the mobile ads SDK with the app ID from resources, then builds a default
        // request with no extra options and loads it into the layout's banner.
        MobileAds.initialize(this, getString(R.string.appID));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Raises the banner above its sibling views so overlapping layout elements drawn later do
        // not cover it.
        mAdView.bringToFront();
    }

    /**
     * Since super.onBackPressed is not called, the default step of finishing the activity never
     * runs, and the back key leaves this screen open.
     */
    @Override
    public void onBackPressed() {
        // The back button does nothing on this screen.
    }
}
