/*
 * Closing screen of a quiz round: it plays a sound, shows the stored counts of right and wrong
 * answers, then clears the round's keys (bien, mal, preguntaactual, vidas, vidas2) in the default
 * shared preferences so the next round starts from empty counters. The first button either opens a
 * link at once, when a stored flag says the player already picked the rating dialog's negative
 * option, or shows that three-button dialog. The second button starts Inicio. The scores must be
 * read before the reset block runs.
 */
package ralvanor.com.mx.cuantosabesdedragonball;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Pantalla_Final extends AppCompatActivity {

    /**
     * Title and two text views that receive the asset fonts in onCreate.
     */
    TextView t1, t2, t3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pantalla_final);

        // The player frees itself in its completion listener, so no reference to it needs to be
        // kept after this method returns.
        MediaPlayer sonido1 = MediaPlayer.create(this, R.raw.sonido1);
        sonido1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        sonido1.start();

        // Two weights of the same font family: fuente2 is used for the title, and fuente1 for the
        // other two texts.
        Typeface fuente1 = Typeface.createFromAsset(getAssets(), "fonts/lato1.ttf");
        Typeface fuente2 = Typeface.createFromAsset(getAssets(), "fonts/lato2.ttf");

        t1 = findViewById(R.id.texto1);
        t2 = findViewById(R.id.texto2);
        t3 = findViewById(R.id.texto3);

        t1.setTypeface(fuente2);
        t2.setTypeface(fuente1);
        t3.setTypeface(fuente1);

        // Both counters are read here, before the reset block below empties them; reading them
        // after it would show 0 for each.
        String bien = PreferenceManager.getDefaultSharedPreferences(Pantalla_Final.this).getString("bien", "");
        String mal = PreferenceManager.getDefaultSharedPreferences(Pantalla_Final.this).getString("mal", "");

        // An absent or emptied key gives the empty default, which is shown as 0 rather than as a
        // blank label.
        if (bien.isEmpty()) bien = "0";
        if (mal.isEmpty()) mal = "0";

        TextView txtbien = findViewById(R.id.texto4);
        TextView txtmal = findViewById(R.id.texto5);

        txtbien.setText(bien);
        txtmal.setText(mal);

        // Reset the game state for the next round
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("bien", "").apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("mal", "").apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("preguntaactual", "").apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("vidas", "").apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("vidas2", "").apply();

        Button boton1 = findViewById(R.id.boton1);
        Button boton2 = findViewById(R.id.boton2);

        boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is written as "1" only by the dialog's negative button below, and the
                // reset block in onCreate leaves it alone, so that choice persists across rounds.
                String bandera = PreferenceManager.getDefaultSharedPreferences(Pantalla_Final.this.getApplicationContext()).getString("calificar", "");

                if (bandera!= "")
                {

                    // Flag already set: skip the dialog and go straight to the same link the
                    // negative button opens.
                    Uri enlace = Uri.parse(getString(R.string.urlnomegusta));

                    Intent intent = new Intent(Intent.ACTION_VIEW, enlace);
                    startActivity(intent);

                }
                else
                    {

                        // First-time path: ask the player to rate the game, offering three
                        // choices.
                        AlertDialog.Builder infoDialog = new AlertDialog.Builder(Pantalla_Final.this);

                        infoDialog.setIcon(R.drawable.trofeo);
                        infoDialog.setTitle(getString(R.string.comentanos));
                        infoDialog.setMessage(getString(R.string.dialogo1));

                        // The positive choice opens the game's link but stores no flag, so the
                        // dialog appears again on the next tap.
                        infoDialog.setPositiveButton(getString(R.string.dialogo2), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                                Uri enlace = Uri.parse(getString(R.string.urljuego));

                                Intent intent = new Intent(Intent.ACTION_VIEW, enlace);
                                startActivity(intent);

                            }
                        });

                        infoDialog.setNegativeButton(getString(R.string.dialogo3), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                                // Saving the flag before leaving makes later taps skip the dialog
                                // and open the same link directly.
                                PreferenceManager.getDefaultSharedPreferences(Pantalla_Final.this.getApplicationContext()).edit().putString("calificar", "1").apply();

                                Uri enlace = Uri.parse(getString(R.string.urlnomegusta));

                                Intent intent = new Intent(Intent.ACTION_VIEW, enlace);
                                startActivity(intent);

                            }
                        });

                        // The neutral choice only closes the dialog; nothing is stored, so the
                        // dialog will appear again.
                        infoDialog.setNeutralButton(getString(R.string.dialogo4), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        });

                        AlertDialog alertDialog = infoDialog.create();

                        alertDialog.show();

                        // Not cancelable, so back or an outside tap cannot close it; one of the
                        // three buttons must be chosen.
                        alertDialog.setCancelable(false);

                        // getButton returns the dialog's buttons only once the dialog has been
                        // shown, so the colouring has to come after show().
                        Button btnb1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        Button btnb2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        Button btnb3 = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);

                        btnb1.setTextColor(getResources().getColor(R.color.colorMeGusta));
                        btnb2.setTextColor(getResources().getColor(R.color.colorNoMeGusta));
                        btnb3.setTextColor(getResources().getColor(R.color.colorNoMeGusta));

                }

            }
        });

        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts Inicio for a new round; the counters were already cleared in onCreate.
                Intent intent = new Intent(Pantalla_Final.this,Inicio.class);
                startActivity(intent);


            }
        });

    }

    /**
     * Left empty so the back key does nothing, and the player must leave through one of the two
     * buttons.
     */
    @Override
    public void onBackPressed()
    {

    }

}
