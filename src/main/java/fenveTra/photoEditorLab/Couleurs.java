/*
 * Colour picker step: the user touches the shown image to sample a pixel, and the sample fills a
 * swatch. Continuer then passes the colour as red, green and blue values to Voir_tester, together
 * with the received uri_img, effet and, when present, int_valeur_detection_dessin. onCreate
 * finishes the other screens and sets up a banner and an interstitial with the saved-age rule and
 * the retry listener. It then wires the touch and click listeners, and the interstitial is shown
 * just before moving on.
 */
package fenveTra.photoEditorLab;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Couleurs extends Activity{

	/**
	 * Set in onCreate so that other screens can finish this one through it; Acceuil does so when
	 * it starts.
	 */
	public static Activity Static_activity_couleurs;
	String str_app_location;
	int int_age_saved;
	RelativeLayout layout_admob_adView_banner;
	
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	
	Thread thread_failed_closed_interstitial;
	/**
	 * Retry budget shared by the retry threads: requests stop once it reaches 3, and onAdClosed
	 * resets it.
	 */
	int int_interstitial = 0;
	int int_interstitial_opened = 0;
	int int_interstitial_closed = 0;
	
	public String effet;
	public TextView text_label_couleurs, text_show_color_in_background;
	public Button button_continuer_couleurs;
	public ImageView imageView_couleurs;
    /**
     * Last sampled colour, each channel 0 to 255. All three start at 0, so continuing without a
     * touch sends black.
     */
    public int  int_rouge,  int_vert,  int_bleu;
    
    public Uri uri_img;
    /**
     * Filled, and forwarded, only when the received intent carried this key.
     */
    public int int_valeur_detection_dessin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_couleurs);
		Static_activity_couleurs = this;
		// Acceuil and Effects are not in this list, so they are not finished here; a null
		// reference throws and is ignored.
		try {Settings.Static_activity_settings.finish();} catch (Exception e) {}
		try {Effet_bordure.Static_activity_effet_bordure.finish();} catch (Exception e) {}
		try {Fonctions_files.Static_activity_fonctions_files.finish();} catch (Exception e) {}
		try {Modifier.Static_activity_modifier.finish();} catch (Exception e) {}
		try {Questions_etape_1.Static_activity_questions_etape_1.finish();} catch (Exception e) {}
		try {Voir_tester_effet_squares.Static_activity_voir_tester_effet_squares.finish();} catch (Exception e) {}
		try {Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();} catch (Exception e) {}
		try {Voir_tester.Static_activity_voir_tester.finish();} catch (Exception e) {}
		
		str_app_location = getString(R.string.str_app_location);
		
		SharedPreferences prefs_values = getApplicationContext().getSharedPreferences("prefs_user", MODE_PRIVATE);
		int_age_saved = prefs_values.getInt("pref_int_age_saved", 0);

		
		// Lancer le banner Admob
        String str_value_app_id_admob     = getString(R.string.app_id_admob);
        String str_value_code_admob_banner = getString(R.string.code_admob_banner);
        String str_value_code_admob_interstitial = getString(R.string.code_admob_interstitial);
        
        try {
        MobileAds.initialize(this, str_value_app_id_admob);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(str_value_code_admob_banner);
		// The banner request is loaded into the layout's adView, so mAdView must be set before
		// fct_request_admob_banner runs.
		mAdView = (AdView) findViewById(R.id.adView);
		fct_request_admob_banner();
		}
		catch (Exception e) {e.printStackTrace();}
		
		

		MobileAds.initialize(
				this, str_value_app_id_admob);
				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);
				
				// First interstitial request; its failure or its closing drives the retries below.
				fct_request_admob_interstitial();			
				
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {

						// Nouvelle tentative de chargement toutes les 3 secondes
						if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
						// One retry thread at a time; since the shared count is not reset on
						// failure, repeated failures are capped at three more requests, 3 seconds
						// apart.
						thread_failed_closed_interstitial = new Thread() {
							@Override
							public void run() {
								while (!isInterrupted()) {
									try {
										Thread.sleep(3000);
										runOnUiThread(new Runnable() {
											@Override
											public void run() {

												runOnUiThread(new Runnable() {
													@Override
													public void run() {

														if (int_interstitial <3)
														{
															fct_request_admob_interstitial();
															int_interstitial ++;
														}
														else if (int_interstitial >=3)
														{
															// Interrupting the sleeping worker makes sleep
															// throw; the catch sets the flag again and the loop
															// ends.
															thread_failed_closed_interstitial.interrupt();
														}


													}
												});


											}
										});
									} catch (InterruptedException e) {
										e.printStackTrace();
										// sleep() clears the flag; restore it so the loop stops
										interrupt();
									}
								}
							}
						};

						thread_failed_closed_interstitial.start();
					}

					@Override
					public void onAdOpened() {
						int_interstitial_opened++;
					}

					public void onAdClicked() {
					}

					@Override
					public void onAdLeftApplication() {
					}

					@Override
					public void onAdClosed() {
						int_interstitial_closed++;	
						// Closing restores the budget and asks at once for a fresh ad, then polls
						// up to three more times.
						int_interstitial = 0;
						fct_request_admob_interstitial();
						if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
						thread_failed_closed_interstitial = new Thread() {
							@Override
							public void run() {
								while (!isInterrupted()) {
									try {
										Thread.sleep(3000);
										runOnUiThread(new Runnable() {
											@Override
											public void run() {

												runOnUiThread(new Runnable() {
													@Override
													public void run() {

														if (int_interstitial <3)
														{
															fct_request_admob_interstitial();
															int_interstitial ++;
														}
														else if (int_interstitial >=3)
														{														
															thread_failed_closed_interstitial.interrupt();
														}


													}
												});


											}
										});
									} catch (InterruptedException e) {
										e.printStackTrace();
										// sleep() clears the flag; restore it so the loop stops
										interrupt();
									}
								}
							}
						};

						thread_failed_closed_interstitial.start();						
					}
				});




				
		
				text_label_couleurs = (TextView)findViewById(R.id.label_couleurs);
				imageView_couleurs = (ImageView)findViewById(R.id.imageView_couleurs);
				text_show_color_in_background = (TextView)findViewById(R.id.text_show_color_in_background);
				button_continuer_couleurs = (Button)findViewById(R.id.button_continuer_couleurs);
				
				String str_value_label_couleurs     = getString(R.string.couleurs);
				String str_value_button_continuer_couleurs = getString(R.string.button_continuer);
 			
				text_label_couleurs.setText(str_value_label_couleurs);
				
				button_continuer_couleurs.setText(str_value_button_continuer_couleurs);
				
            	// Init couleur à 0
            	int_rouge = 0;
                int_vert = 0;
            	int_bleu = 0;

				// With the drawing cache on, getDrawingCache returns a bitmap of the view as
				// displayed. Touch coordinates, which are relative to the view, therefore index it
				// directly, with no scaling to the source image.
				imageView_couleurs.setDrawingCacheEnabled(true);
				imageView_couleurs.buildDrawingCache(true);
				
				// Listener au toucher du client sur l'image
				imageView_couleurs.setOnTouchListener(new View.OnTouchListener() {
					@Override 
					public boolean onTouch(View v, MotionEvent event) {
						// Down and move both sample, so dragging updates the swatch continuously.
						// Returning true for every event keeps the move events coming after the
						// first touch.
						if ((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_DOWN)) {
							
							// Récupération du bitmap de l'image
							Bitmap bitmap_couleurs = imageView_couleurs.getDrawingCache();

							// Coordinates are truncated to whole pixels: a touch at (120.7, 45.2)
							// reads pixel (120, 45). The check below drops points dragged past the
							// edges, where getPixel would throw.
							int x = (int)event.getX();
							int y = (int)event.getY();
							// Ignorer les touchers en dehors de l'image
							if (bitmap_couleurs != null && x >= 0 && y >= 0 && x < bitmap_couleurs.getWidth() && y < bitmap_couleurs.getHeight()) {
		                    
								// Récupération de la couleur du pixel touché
								int pixel_couleurs = bitmap_couleurs.getPixel(x, y);              

								// Get the touched color
			                    int_rouge =  Color.red(pixel_couleurs);
			                    int_vert =  Color.green(pixel_couleurs);
			                    int_bleu =  Color.blue(pixel_couleurs);
		                    
								// Color.rgb builds an opaque colour, so a transparent pixel shows
								// only its RGB part in the swatch.
								text_show_color_in_background.setBackgroundColor(Color.rgb( int_rouge , int_vert , int_bleu));
							}
						}
						return true;

					}

					});
				
				
				
		        Intent intent_recu = getIntent();
		        intent_recu.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		        final Bundle extras = intent_recu.getExtras();
		        // uri_img and effet are forwarded unchanged; a missing extra leaves them null.
		        uri_img = intent_recu.getParcelableExtra("uri_img");
		        effet = intent_recu.getStringExtra("effet");
		    	// Reading the key only when present leaves the field at 0 otherwise; the same test
		    	// in the click handler decides whether it is forwarded.
		    	if (extras.containsKey("int_valeur_detection_dessin"))
		    	{int_valeur_detection_dessin = intent_recu.getExtras().getInt("int_valeur_detection_dessin");}
		    	
		    	// Continuer le traitement
				button_continuer_couleurs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						try {
							// Shown just before launching Voir_tester; if showing throws, the
							// error is ignored and navigation still goes ahead.
							mInterstitialAd.show();
						}catch (Exception e){}
						
						try{

					    	Intent intent_a_envoyer = new Intent(Couleurs.this, Voir_tester.class);
					    	
					    	intent_a_envoyer.putExtra("uri_img", uri_img);
					    	intent_a_envoyer.putExtra("effet", effet);
					    	if (extras.containsKey("int_valeur_detection_dessin"))
					    	{
					    	intent_a_envoyer.putExtra("int_valeur_detection_dessin", int_valeur_detection_dessin);
					    	}
					    	// The colour travels as three separate ints in 0..255, one key per
					    	// channel.
					    	intent_a_envoyer.putExtra("couleur_rouge_dessin", int_rouge);
					    	intent_a_envoyer.putExtra("couleur_vert_dessin", int_vert);
					    	intent_a_envoyer.putExtra("couleur_bleu_dessin", int_bleu);
					    	

				        
					        startActivity(intent_a_envoyer);
							

				        } catch (Exception e) {
				        	e.printStackTrace();
					          
				        }
					}
				});

	}
	
	
	
	
	private void fct_request_admob_banner() {

		// Pub sans restriction si int_age_saved vaut 2 ou 3, sinon pub destinée aux enfants
		if (int_age_saved == 2 || int_age_saved ==3) {
			// Ages 2 and 3 get an unrestricted request; any other value, including the default 0,
			// gets a child-directed request capped at rating G.
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}else
		{

	        Bundle extras = new Bundle();
	        extras.putString("max_ad_content_rating", "G");

			AdRequest request = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.tagForChildDirectedTreatment(true)
					.build();
			mAdView.loadAd(request);
		}
	}




	private void fct_request_admob_interstitial() {

		// Pub sans restriction si int_age_saved vaut 2 ou 3, sinon pub destinée aux enfants
		if (int_age_saved == 2 || int_age_saved ==3) {
			// Same age rule as the banner, applied to the interstitial.
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}else
		{
	        Bundle extras = new Bundle();
	        extras.putString("max_ad_content_rating", "G");

			mInterstitialAd.loadAd(new AdRequest.Builder()				    	 
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.tagForChildDirectedTreatment(true)
					.build());
		}
	}



	public void fct_afficher_interstitial() {
		try{
			// A show that throws is ignored.
			mInterstitialAd.show();
		}catch(Exception e){}
	}
		
}
