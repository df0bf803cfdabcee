/*
 * Shows one timed multiple-choice question with four answer buttons and a 31-second countdown, and
 * records the outcome in the default SharedPreferences. Whichever comes first, a button tap or the
 * timer running out, goes through responder(), which lets only one answer count and stops the
 * timer. Each answer path adds one to the stored "preguntaactual" count, then adds one to either
 * "bien" or "mal" depending on whether the tapped button's respuesta flag is 1, and starts Bien or
 * Mal. The click handlers and the timer callbacks share the timer and the respondida flag.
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

public class Pregunta150 extends AppCompatActivity {
	/**
	 * Started in onCreate and cancelled by responder() and onDestroy; it is assigned before any
	 * button listener is set, so responder() always has a timer to cancel.
	 */
	CountDownTimer timer;
	/**
	 * Set by the first successful responder() call and never reset, so each instance of this
	 * screen accepts a single answer.
	 */
	boolean respondida = false;

    private AdView mAdView;
	TextView t1,t2;
	/**
	 * Answer key: the button whose flag equals 1 is scored as right; here only the third button
	 * (respuesta3) leads to Bien, the other three lead to Mal.
	 */
	int respuesta1=0,respuesta2=0,respuesta3=1,respuesta4=0;

	/**
	 * Loads the layout before any findViewById call, starts the countdown, wires the four buttons
	 * and then requests a banner ad.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pregunta150);

		//Colocar fuente tipo letra
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/lato1.ttf");
		Typeface type2 = Typeface.createFromAsset(getAssets(),"fonts/lato2.ttf");

		t1= findViewById(R.id.texto1);
		t2= findViewById(R.id.texto2);

		//Agregar tipo letra a textview
		t1.setTypeface(type2);
		t2.setTypeface(type2);

		//Agrega letra pregunta
		timer = new CountDownTimer(31000,1000) {
			// Initialized when the timer object is built, which happens after setContentView, so
			// the lookup finds the view in the loaded layout.
			TextView titulop = findViewById(R.id.texto1);
			// Rebuilds the title on every tick from the stored count, so it shows the question
			// number alongside the seconds left.
			@Override
			public void onTick(long millisUntilFinished) {
				String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
				// The stored count is the number of questions already answered, so the title adds
				// one: a stored "4" displays question 5, and the starting value of 1 is used when
				// the branch below does not run.
				int preguntacon = 1;
				if(preguntaactual!=""){
					preguntacon=Integer.parseInt(preguntaactual)+preguntacon;
				}
				titulop.setText(getString(R.string.titulopregunta)+" "+preguntacon+" | "+getString(R.string.tiempo)+": "+millisUntilFinished/1000);
			}

			// When time runs out, hides three buttons and turns the first into a timeout button
			// styled as a wrong answer; tapping it scores the question as wrong.
			@Override
			public void onFinish() {
				Button boton1 = findViewById(R.id.boton1);
				Button boton2 = findViewById(R.id.boton2);
				Button boton3 = findViewById(R.id.boton3);
				Button boton4 = findViewById(R.id.boton4);
				boton2.setVisibility(View.INVISIBLE);
				boton3.setVisibility(View.INVISIBLE);
				boton4.setVisibility(View.INVISIBLE);
				boton1.setText(getString(R.string.tiempo2));
				boton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boton_mal,0,0,0);
				boton1.setBackgroundResource(R.drawable.redondeado4);
				boton1.setTextColor(Color.parseColor("#ffffff"));
				// Replaces boton1's original listener, so after the timeout the first button no
				// longer tests respuesta1.
				boton1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// responder() returns false once an answer has been taken, so a second tap
						// does nothing.
						if (!responder()) return;
						String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
						int preguntacon=0;
						if(preguntaactual!=""){
							preguntacon=Integer.parseInt(preguntaactual);
						}
						preguntacon=preguntacon+1;
						// apply() updates the in-memory preferences at once and writes to disk in
						// the background, so the next activity reading "preguntaactual" sees the
						// new value.
						PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntacon+"").apply();

						String contadormal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
						int cont=0;
						if(contadormal!=""){
							cont=Integer.parseInt(contadormal);
						}
						// A timeout counts the same as a wrong answer: "mal" goes up by one, e.g.
						// stored "2" becomes "3".
						cont=cont+1;
						PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cont+"").apply();
						Intent intent = new Intent(getApplicationContext(), Mal.class);
						startActivity(intent);
					}
				});
			}
		}.start();


		//Botones
		Button boton1 = findViewById(R.id.boton1);
		Button boton2 = findViewById(R.id.boton2);
		Button boton3 = findViewById(R.id.boton3);
		Button boton4 = findViewById(R.id.boton4);

		// The four listeners differ only in which respuesta flag they test; each advances
		// "preguntaactual" before scoring, so the count rises whether the answer is right or
		// wrong.
		boton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Claiming the answer first cancels the timer, so onFinish cannot later swap in
				// the timeout button after the player has answered.
				if (!responder()) return;
				String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
				int preguntacon=0;
				if(preguntaactual!=""){
					preguntacon=Integer.parseInt(preguntaactual);
				}
				preguntacon=preguntacon+1;
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntacon+"").apply();
				// respuesta1 is 0 in this class, so this button always takes the else branch.
				if(respuesta1==1){
					// Counters are kept as decimal strings; Integer.parseInt turns them back into
					// numbers and cont+"" stores the incremented value as text.
					String contadorbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
					int cont=0;
					if(contadorbien!=""){
						cont=Integer.parseInt(contadorbien);
					}
					cont=cont+1;
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cont+"").apply();
					Intent intent = new Intent(Pregunta150.this, Bien.class);
					startActivity(intent);
				}
				else{
					String contadormal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
					int cont=0;
					if(contadormal!=""){
						cont=Integer.parseInt(contadormal);
					}
					cont=cont+1;
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cont+"").apply();
					Intent intent = new Intent(Pregunta150.this, Mal.class);
					startActivity(intent);
				}
			}
		});
		boton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!responder()) return;
				String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
				int preguntacon=0;
				if(preguntaactual!=""){
					preguntacon=Integer.parseInt(preguntaactual);
				}
				preguntacon=preguntacon+1;
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntacon+"").apply();
				if(respuesta2==1){
					String contadorbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
					int cont=0;
					if(contadorbien!=""){
						cont=Integer.parseInt(contadorbien);
					}
					cont=cont+1;
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cont+"").apply();
					Intent intent = new Intent(Pregunta150.this, Bien.class);
					startActivity(intent);
				}
				else{
					String contadormal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
					int cont=0;
					if(contadormal!=""){
						cont=Integer.parseInt(contadormal);
					}
					cont=cont+1;
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cont+"").apply();
					Intent intent = new Intent(Pregunta150.this, Mal.class);
					startActivity(intent);
				}
			}
		});
		boton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!responder()) return;
				String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
				int preguntacon=0;
				if(preguntaactual!=""){
					preguntacon=Integer.parseInt(preguntaactual);
				}
				preguntacon=preguntacon+1;
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntacon+"").apply();
				// respuesta3 is 1, so this is the button scored as correct and the one that
				// increments "bien" and opens Bien.
				if(respuesta3==1){
					String contadorbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
					int cont=0;
					if(contadorbien!=""){
						cont=Integer.parseInt(contadorbien);
					}
					cont=cont+1;
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cont+"").apply();
					Intent intent = new Intent(Pregunta150.this, Bien.class);
					startActivity(intent);
				}
				else{
					String contadormal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
					int cont=0;
					if(contadormal!=""){
						cont=Integer.parseInt(contadormal);
					}
					cont=cont+1;
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cont+"").apply();
					Intent intent = new Intent(Pregunta150.this, Mal.class);
					startActivity(intent);
				}
			}
		});
		boton4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!responder()) return;
				String preguntaactual = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("preguntaactual", "");
				int preguntacon=0;
				if(preguntaactual!=""){
					preguntacon=Integer.parseInt(preguntaactual);
				}
				preguntacon=preguntacon+1;
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("preguntaactual", preguntacon+"").apply();
				if(respuesta4==1){
					String contadorbien = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("bien", "");
					int cont=0;
					if(contadorbien!=""){
						cont=Integer.parseInt(contadorbien);
					}
					cont=cont+1;
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("bien", cont+"").apply();
					Intent intent = new Intent(Pregunta150.this, Bien.class);
					startActivity(intent);
				}
				else{
					String contadormal = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mal", "");
					int cont=0;
					if(contadormal!=""){
						cont=Integer.parseInt(contadormal);
					}
					cont=cont+1;
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("mal", cont+"").apply();
					Intent intent = new Intent(Pregunta150.this, Mal.class);
					startActivity(intent);
				}
			}
		});

		//Anuncio
		MobileAds.initialize(this, getString(R.string.appID));
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Raises the banner above its sibling views so the rest of the layout does not cover it.
		mAdView.bringToFront();
		
	}
	/**
	 * Empty override: the back button is ignored, so the player cannot leave the question before
	 * answering or timing out.
	 */
	@Override
	public void onBackPressed() {
		//Sin accion
	}

	/**
	 * Gate shared by all answer paths: the first call marks the question answered, stops the
	 * countdown and returns true; every later call returns false and changes nothing.
	 */
	private boolean responder() {
		if (respondida) return false;
		respondida = true;
		timer.cancel();
		return true;
	}

	/**
	 * Cancelling here stops further ticks and onFinish from touching this activity's views after
	 * it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
