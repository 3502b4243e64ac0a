/*
 * Start screen of the editor: the user picks a picture from the device, sees a preview sized to
 * fit the screen, and sends its URI on to Effects. onCreate first closes the other screens through
 * their static references and reads the saved age. It then loads a banner and an interstitial
 * whose requests follow that age, and wires the three click listeners. A picked image comes back
 * through onActivityResult, which stores uri_img and sets int_picture_loaded; fct_send_uri acts
 * only after that. Back, by key or by onBackPressed, opens Settings and finishes this screen.
 */
package fenveTra.photoEditorLab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import java.io.IOException;

public class Acceuil extends Activity {
	
	/**
	 * Set to the current instance in onCreate and handed to the permission helpers; nothing shown
	 * here clears it.
	 */
	public static Activity Static_activity_acceuil;
	public Button button_parcourir, button_valider;
	public int ecran_height, ecran_width;
	public int var_height_img, var_width_img;
	public TextView label_choisir_image;
	public ImageView imageView1;
	public RelativeLayout RelativeLayout_child_2;
	protected static final int PICKFILE_RESULT_CODE = 0;
	/**
	 * Request code of the first branch in onActivityResult; fct_chercher_img asks with
	 * PICK_IMAGE_REQUEST instead.
	 */
	private static final int READ_REQUEST_CODE = 42;
	String str_app_location;
	
	int int_age_saved;
	RelativeLayout layout_admob_adView_banner;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	
	Thread thread_failed_closed_interstitial;
	/**
	 * Retry budget for interstitial loads: the retry threads stop requesting once it reaches 3,
	 * and onAdClosed puts it back to 0.
	 */
	int int_interstitial = 0;
	int int_interstitial_opened = 0;
	int int_interstitial_closed = 0;
	
	ImageView image_param;
	
    public Uri uri_img = null;
    final Uri str_uri_img = null;
    public int PICK_IMAGE_REQUEST = 2;
    /**
     * Stays 0 until onActivityResult sees a non-null uri_img, then stays 1; fct_send_uri will not
     * open Effects while it is 0.
     */
    private int int_picture_loaded = 0;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acceuil);
		Static_activity_acceuil = this;
		// Each other screen keeps a static reference to itself, and finishing them here leaves
		// this screen alone on top. A screen not opened yet leaves its reference null, and the
		// exception from calling finish on it is swallowed.
		try {Settings.Static_activity_settings.finish();} catch (Exception e) {}
		try {Couleurs.Static_activity_couleurs.finish();} catch (Exception e) {}
		try {Effects.Static_activity_effects.finish();} catch (Exception e) {}
		try {Effet_bordure.Static_activity_effet_bordure.finish();} catch (Exception e) {}
		try {Fonctions_files.Static_activity_fonctions_files.finish();} catch (Exception e) {}
		try {Modifier.Static_activity_modifier.finish();} catch (Exception e) {}
		try {Questions_etape_1.Static_activity_questions_etape_1.finish();} catch (Exception e) {}
		try {Voir_tester_effet_squares.Static_activity_voir_tester_effet_squares.finish();} catch (Exception e) {}
		try {Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();} catch (Exception e) {}
		try {Voir_tester.Static_activity_voir_tester.finish();} catch (Exception e) {}

		str_app_location = getString(R.string.str_app_location);
		
		// A missing age key reads as 0, which falls into the child-directed ad branch of the
		// request methods.
		SharedPreferences prefs_values = getApplicationContext().getSharedPreferences("prefs_user", MODE_PRIVATE);
		int_age_saved = prefs_values.getInt("pref_int_age_saved", 0);
		
		
		// Lancer le banner Admob
        String str_value_app_id_admob     = getString(R.string.app_id_admob);
        String str_value_code_admob_banner = getString(R.string.code_admob_banner);
        
        String str_value_code_admob_interstitial = getString(R.string.code_admob_interstitial);
        
        try {
        MobileAds.initialize(this, str_value_app_id_admob);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId(str_value_code_admob_banner);
		// The request goes to the adView from the layout, so mAdView must be assigned before
		// fct_request_admob_banner runs; any failure here only costs the banner.
		mAdView = (AdView) findViewById(R.id.adView);
		fct_request_admob_banner();
		}
		catch (Exception e) {e.printStackTrace();}
		
		

		MobileAds.initialize(
				this, str_value_app_id_admob);
				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);
				
				// First interstitial request, built with the same age rule as the banner; the
				// listener below drives every later request.
				fct_request_admob_interstitial();			
				
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {

						// Nouvelle tentative de chargement toutes les 3 secondes
						if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
						// Only one retry thread lives at a time, because the old one is
						// interrupted before a new one starts. The count is not reset here, so a
						// chain of failures makes at most three more requests in all. For example,
						// from 0 and with no other callback, the thread requests at 3, 6 and 9
						// seconds, then sees 3 at 12 seconds and stops itself.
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

														// Runs on the UI thread, where the ad requests are
														// made and the count is read and bumped.
														if (int_interstitial <3)
														{
															fct_request_admob_interstitial();
															int_interstitial ++;
														}
														else if (int_interstitial >=3)
														{
															// Interrupting the sleeping worker makes its sleep
															// throw; the catch restores the flag and the while
															// condition ends the loop.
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
						// A closed ad restores the full retry budget and asks at once for the next
						// one, so a later fct_afficher_interstitial has an ad to show.
						int_interstitial = 0;
						fct_request_admob_interstitial();
						
						if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
						// Same polling as on failure, started fresh after the reset: up to three
						// more requests follow at 3-second intervals, whether or not the immediate
						// request has succeeded.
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

		
		
		image_param = (ImageView) findViewById(R.id.image_param);
		label_choisir_image = (TextView) findViewById(R.id.label_choisir_image);
		button_parcourir = (Button) findViewById(R.id.button_parcourir);	
		button_valider = (Button) findViewById(R.id.button_valider);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		
		// Hidden until a picture is chosen; both result branches make it visible again.
		imageView1.setVisibility(View.GONE);
		
        RelativeLayout_child_2 = (RelativeLayout) findViewById(R.id.RelativeLayout_child_2);

		String str_value_label_choisir_image     = getString(R.string.label_choisir_image);
		String str_value_button_parcourir = getString(R.string.button_parcourir);
		String str_value_button_valider     = getString(R.string.button_valider_image);
		
		label_choisir_image.setText(str_value_label_choisir_image);
		button_parcourir.setText(str_value_button_parcourir);
		button_valider.setText(str_value_button_valider);


		// ANIMATIONS
		Animation animation_alpha_numero_1 = AnimationUtils.loadAnimation(Acceuil.this, R.anim.animation_alpha_numero_1);
		Animation animation_alpha_numero_2 = AnimationUtils.loadAnimation(Acceuil.this, R.anim.animation_alpha_numero_2);
		Animation animation_alpha_numero_3 = AnimationUtils.loadAnimation(Acceuil.this, R.anim.animation_alpha_numero_3);
		Animation animation_alpha_numero_4 = AnimationUtils.loadAnimation(Acceuil.this, R.anim.animation_alpha_numero_4);
		
		label_choisir_image.startAnimation(animation_alpha_numero_1);
		button_parcourir.startAnimation(animation_alpha_numero_2);	
		
		// Screen size in pixels, kept as the upper bound for the preview in onActivityResult.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		ecran_height = displayMetrics.heightPixels;
		ecran_width = displayMetrics.widthPixels;

		
		// The permission helpers run only from Android 6.0, where permissions are asked at run
		// time; any exception they throw is ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			try {
				Fonctions_permissions.fct_permission_read_external_storage(Static_activity_acceuil);		
				Fonctions_permissions.fct_permission_write_external_storage(Static_activity_acceuil);
				Fonctions_permissions.fct_permission_write_settings(Static_activity_acceuil);
				Fonctions_permissions.fct_permission_write_secure_settings(Static_activity_acceuil);
				Fonctions_permissions.fct_permission_manage_documents(Static_activity_acceuil);
			} catch(Exception e){}
		}
		

		image_param.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	        	try{
		        	// Lancer la page concernant les paramètres
					Intent intent = new Intent(Acceuil.this, Settings.class);
					
					// The same extra and value are sent by both back paths below.
					intent.putExtra("extra_num_mode_rapide_sans_chargement", 1);
					
					startActivity(intent);
					
	        	} catch (Exception e) {
	        		e.printStackTrace();	        		   
		        }
	         }
        });
		
	
		// Chercher une image en cliquant sur le bouton : button_parcourir
		button_parcourir.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	        	try{
					fct_chercher_img();		
	        	} catch (Exception e) {
	        		e.printStackTrace();	        		   
		        }
	         }
        });
		
		
		button_valider.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	        	try{
					fct_send_uri();		
	        	} catch (Exception e) {
	        		e.printStackTrace();	        		   
		        }
	         }
      });
		
	}

	
	
	// Chercher une photo sur le telephone
	public void fct_chercher_img() {
		
    	Intent intent = new Intent();
		
        // Show only images, no videos or anything else
        intent.setType("image/*");
        // Opens a chooser for any image content; the answer comes back to onActivityResult under
        // PICK_IMAGE_REQUEST.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);		
    }
	
	
	
	private void fct_request_admob_banner() {

		// Pub sans restriction si int_age_saved vaut 2 ou 3, sinon pub destinée aux enfants
		if (int_age_saved == 2 || int_age_saved ==3)
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			// Ages 2 and 3 get an unrestricted request. Any other saved value, the default 0
			// included, gets a child-directed request with the ad content rating capped at G.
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
		if (int_age_saved == 2 || int_age_saved ==3)
		{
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
			// A show that throws is ignored and the screen carries on.
			mInterstitialAd.show();
		}catch(Exception e){}
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

		// Request code 42 shows the document straight from its URI, with no bitmap decoding and no
		// resizing of the view.
		if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// L'URI du document choisi est dans resultData
			if (resultData != null) {
				uri_img = resultData.getData();

				imageView1.setImageURI(uri_img);
				imageView1.setVisibility(View.VISIBLE);

			}
		}
 	
		         // The picker result is decoded into a full bitmap before display. The URI is kept
		         // even if decoding throws or runs out of memory, so it can still be sent on.
		         if(requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && resultData != null && resultData.getData() != null )
		         {  
		         uri_img = resultData.getData();
		         try {
		             Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri_img);
		             imageView1.setImageBitmap(bitmap);
					 imageView1.setVisibility(View.VISIBLE);
					 
		         } catch (IOException | OutOfMemoryError e) {
		             e.printStackTrace();
		         }
		         				
					// The clamping reads the view's current on-screen size. Example on a 1080x1920
					// screen: a 1200x800 view gets width 1080, as does RelativeLayout_child_2.
					// Since 1200 > 800, its height becomes 1080*800/1200 = 720, which keeps the
					// aspect ratio. The landscape branch needs width greater than height, so with
					// a non-negative height the divisor is never zero.
					try{
						// Mise a jour de la hauteur de l'image, afin que cela ne depasse pas la hauteur 
						if (imageView1.getHeight() > ecran_height )
								{
							imageView1.requestLayout();
							imageView1.getLayoutParams().height = ecran_height;
							RelativeLayout_child_2.getLayoutParams().height = ecran_height;
								}

						// Mise a jour de la largeur de l'image, afin que cela ne depasse pas la largeur 
						if (imageView1.getWidth() > ecran_width )
								{
							imageView1.requestLayout();
							imageView1.getLayoutParams().width = ecran_width;
							RelativeLayout_child_2.getLayoutParams().width = ecran_width;
								}
						
						// Lorsque l'image est en mode paysage on re modifie la hauteur de l'image 
						if (imageView1.getWidth() > imageView1.getHeight())
						{
							imageView1.getLayoutParams().height = (ecran_width * imageView1.getHeight()) / imageView1.getWidth() ;
						}
						
					} catch(Exception e){e.printStackTrace();}
		         }
		         
		// This flag is set once a result has given a picture; a cancelled pick leaves it as it was.
		if (uri_img != null) int_picture_loaded =1;

	}
	
	
    /**
     * Effects is opened only after onActivityResult has given a picture. uri_img is passed under
     * the key imageUri.
     */
    public void fct_send_uri(){

		// Without a loaded picture the click does nothing and shows no message.
		if (int_picture_loaded ==1)
		{
	    	Intent intent = new Intent(Acceuil.this, Effects.class);
	    	intent.putExtra("imageUri", uri_img);
	        startActivity(intent);    
		}        
    }
    

	@SuppressLint("NewApi")
	@Override  
    public void onBackPressed() {  

		 {
			
			// Lancer une page prècèdente
			Intent intent = new Intent(Acceuil.this, Settings.class);
			// Back leads to Settings rather than out of the app, and this screen finishes so it is
			// not left underneath.
			intent.putExtra("extra_num_mode_rapide_sans_chargement", 1);
			startActivity(intent);
			
			super.finish();
		 }  
    }

  
      @Override
      public boolean onKeyDown(int keyCode, KeyEvent event)  {
          // The back key gets the same Settings route as onBackPressed. Returning true without
          // calling super skips the default handling, while all other keys go to super.
          if (keyCode == KeyEvent.KEYCODE_BACK ) {

      	    	
			// Lancer Param page
			 Intent intent = new Intent(Acceuil.this, Settings.class);

			 intent.putExtra("extra_num_mode_rapide_sans_chargement", 1);

			 startActivity(intent);

			 super.finish();
			 return true;
          }
          return super.onKeyDown(keyCode, event);
      }


}
