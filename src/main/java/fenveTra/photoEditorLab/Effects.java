/*
 * Shows the chosen photo above a grid of effect thumbnails and sends each thumbnail tap to an
 * effect screen, passing the photo URI and an effect key string. onCreate does all setup in one
 * pass: it picks a layout, closes other screens through their static activity fields, reads the
 * saved age preference, starts banner and interstitial ad loading, looks up views, starts
 * slide-down animations, sets labels and attaches click listeners. Both ad request helpers share
 * int_age_saved, which decides whether a request carries a G content rating and a child-directed
 * tag. Every thumbnail click first tries to show the interstitial. The interstitial's listener
 * reloads the ad after it is closed and retries failed loads on a background timer thread. Back
 * navigation starts Acceuil and finishes this screen.
 */
package fenveTra.photoEditorLab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

/**
 * Other screens can close this one through Static_activity_effects, just as onCreate closes them
 * through their own static fields. The field holds the most recently created instance, and nothing
 * in this class clears it.
 */
public class Effects extends Activity {
	
	// Activity
	public static Activity Static_activity_effects;
	
	// Layouts
	RelativeLayout RelativeLayout_effet_squares, RelativeLayout_effet_puzzles, RelativeLayout_effet_texts,  
				   RelativeLayout_effet_diagonales, RelativeLayout_effet_dessin, RelativeLayout_effet_dessiner_colorier, 
				   RelativeLayout_effet_couleurs_des_fruits,  RelativeLayout_effet_divisions,  
				   RelativeLayout_effet_pixeliser,  RelativeLayout_effet_outils;
    /**
     * Displays the incoming photo through setImageURI, using the URI read from the launching
     * intent.
     */
    ImageView image_chosen;
	
	// Effet squares
    public TextView label_effet_squares;
	/**
	 * The only squares thumbnail, and the only one that opens Voir_tester_effet_squares instead of
	 * Voir_tester.
	 */
	public ImageView image_effet_squares_1;
	
	// Effet puzzles
    public TextView label_effet_puzzles;
	/**
	 * Four puzzle thumbnails. All of them open Voir_tester, and each passes a different effet key,
	 * so the key string is the only thing that tells their launches apart.
	 */
	public ImageView image_effet_puzzle_4_4, image_effet_puzzle_morceaux_3_6_12, image_effet_puzzle_10_8, 
	image_effet_puzzle_10_8_morceaux_5_13_27_34_50_79;
	
	// Effet texts
    public TextView label_effet_texts;
	/**
	 * Text thumbnails that open Voir_tester with effet_text_love, effet_text_miss_you or
	 * effet_text_happy.
	 */
	public ImageView image_effet_text_love, image_effet_text_miss_you, image_effet_text_happy;
	
	// Effet diagonal
	public TextView label_effet_diagonal, label_effet_deux_couleurs;
	public ImageView image_effet_diagonal_1, image_effet_diagonal_2, image_effet_diagonal_3,
	image_effet_diagonal_4, image_effet_diagonal_5;
	
	// Effet tras
	public ImageView image_effet_tras_1, image_effet_tras_2, image_effet_tras_3, image_effet_tras_4,
	image_effet_tras_5;
	
	// Effet dessin
    public TextView label_effet_dessin;
	/**
	 * Three of these thumbnails open Couleurs with a detection value.
	 * image_effet_dessin_2_automatique opens Voir_tester instead, with the same extra.
	 */
	public ImageView image_effet_dessin_1_fort, image_effet_dessin_2_couleur, image_effet_dessin_3_couleur,
	image_effet_dessin_2_automatique;
	
	// Effet dessiner et colorier
    public TextView label_effet_dessiner_colorier;
	public ImageView image_effet_dessiner_colorier_1, image_effet_dessiner_colorier_2, image_effet_dessiner_colorier_3;
	
	// Effet couleurs des fruits
    public TextView label_effet_couleurs_des_fruits;
	/**
	 * Fruit colour thumbnails. Each opens Voir_tester with its own effet key and no extra values.
	 */
	public ImageView image_effet_cerise_rouge_2, image_effet_pomme_verte_2, image_effet_plum_purple,
	image_effet_orange_orange;
	
	// Effet calques
    public TextView label_effet_calques;
	public ImageView image_effet_calque_1, image_effet_calque_2, image_effet_calque_3, image_effet_calque_4,
	image_effet_calque_5;
	
	// Effet divisions
    public TextView label_effet_divisions_h_et_v, label_effet_division_horizontale, label_effet_division_verticale;
	/**
	 * The two division thumbnails open Voir_tester with a line count of 5, sent under a different
	 * extra key for each direction.
	 */
	public ImageView image_effet_division_verticale, image_effet_division_horizontale;
	
	// Effet carre
    public TextView label_effet_carre;
	public ImageView image_effet_carre;
	
	// Effet moyenne abcdefghi
    public TextView label_effet_moyenne_abcdefghi_rouge, 
    				label_effet_moyenne_abcdefghi_vert, label_effet_moyenne_abcdefghi_bleu,
    				label_effet_moyenne_abcdefghi_rouge_vert_bleu;
	public ImageView image_effet_moyenne_abcdefghi_rouge, image_effet_moyenne_abcdefghi_vert, image_effet_moyenne_abcdefghi_bleu,
	image_effet_moyenne_abcdefghi_rouge_vert_bleu;
	
	// Effet pixeliser
    public TextView label_effet_pixeliser;
	/**
	 * Opens Voir_tester with effet_pixeliser_1.
	 */
	public ImageView image_effet_pixeliser_1;
	
	// Effet outils
    public TextView label_effet_outils;
	/**
	 * The only thumbnail that opens Voir_tester_effet_outils.
	 */
	public ImageView image_effet_outil_1;
	
	// Uri image
    public Uri uri_img;
    String str_app_location;
	/**
	 * Read from the prefs_user preferences under pref_int_age_saved, with 0 when the key is
	 * missing. The values 2 and 3 send ad requests without restrictions; 0 and every other value
	 * send the G-rated, child-directed request.
	 */
	int int_age_saved;

// ------------------------------------------ Admob ----------------------------
	
	// AdMob
		RelativeLayout layout_admob_adView_banner;
		/**
		 * Bound to R.id.adView in onCreate. If the layout has no such view it stays null, loadAd
		 * then throws, and the try around the banner setup catches it.
		 */
		private AdView mAdView;	
		/**
		 * Created once in onCreate. fct_request_admob_interstitial, fct_afficher_interstitial and
		 * the AdListener callbacks all use this one instance.
		 */
		private InterstitialAd mInterstitialAd;
		/**
		 * Holds the current retry timer. Code that starts a new timer first interrupts the one
		 * stored here, so a replaced timer ends at its next sleep or loop check.
		 */
		Thread thread_failed_closed_interstitial;
	    /**
	     * int_interstitial counts requests made by the retry timer and caps them at 3; only
	     * onAdClosed resets it to 0. The opened and closed counters are only ever incremented
	     * here.
	     */
	    int int_interstitial = 0, int_interstitial_opened = 0, int_interstitial_closed = 0;
	
// -------------------------------- Fin Admob -------------------------------

    @SuppressWarnings("deprecation")   
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup below runs in a fixed order. The layout must be set before findViewById,
        // int_age_saved must be read before any ad request, and mInterstitialAd must exist before
        // its listener is attached.
        super.onCreate(savedInstanceState);
        
          // Chooses the layout resource by API level. If anything in this choice throws, the catch
          // sets activity_effects_version_new_than_3, so a layout is in place before the view
          // lookups below in either case.
          try {
        //------------------- Choix de l'Api Android --------------------
        int currentapiVersion = Build.VERSION.SDK_INT;
          if (currentapiVersion   >= Build.VERSION_CODES.CUPCAKE){
        	  //--------------------------- Chargement de layout ---------------------------------------
        	    setContentView(R.layout.activity_effects_version_new_than_3);
          }else{
          	  // -----------------------Version inferieur à 3 ---------------------
        	    setContentView(R.layout.activity_effects_version_old_than_3);
          }							
          } catch (Exception e) {
        	  // Fallback layout used only when the version check or the first setContentView
        	  // throws.
        	  setContentView(R.layout.activity_effects_version_new_than_3);
  	  	}    

        	// Static Activity
        	Static_activity_effects = this;
        	
        	// Finish des autres activities ouvertes
        	try{ Settings.Static_activity_settings.finish(); }catch(Exception e){}
        	// Each finish call has its own try. When a screen was never opened, its static field
        	// is null and the NullPointerException is swallowed there, and the remaining finish
        	// calls still run.
        	try{ Couleurs.Static_activity_couleurs.finish(); }catch(Exception e){}
        	try{ Effet_bordure.Static_activity_effet_bordure.finish(); }catch(Exception e){}
        	try{ Fonctions_files.Static_activity_fonctions_files.finish(); }catch(Exception e){}
        	try{ Modifier.Static_activity_modifier.finish(); }catch(Exception e){}
        	try{ Questions_etape_1.Static_activity_questions_etape_1.finish(); }catch(Exception e){}
        	try{ Voir_tester_effet_squares.Static_activity_voir_tester_effet_squares.finish(); }catch(Exception e){}
        	try{ Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish(); }catch(Exception e){}
        	try{ Voir_tester.Static_activity_voir_tester.finish(); }catch(Exception e){}

           	// App
           	str_app_location = getString(R.string.str_app_location);
        	
        	// Sp preferences
    		SharedPreferences prefs_values = getApplicationContext().getSharedPreferences("prefs_user", MODE_PRIVATE);
    		// Must be read before the ad setup below, because both request helpers branch on this
    		// value.
    		int_age_saved = prefs_values.getInt("pref_int_age_saved", 0);

    		// Mise en place Admob
    		String str_value_app_id_admob = this.getString(R.string.app_id_admob);
    		String str_value_code_admob_banner = this.getString(R.string.code_admob_banner);
    		String str_value_code_admob_interstitial = this.getString(R.string.code_admob_interstitial);
    		     
    		// Admob
       	    try{
       	    	// Initializes the mobile ads SDK with the app id from resources. The interstitial
       	    	// block below calls it again with the same id.
       	    	MobileAds.initialize(this, str_value_app_id_admob);
       	    	AdView adView = new AdView(this);
       	    	adView.setAdSize(AdSize.BANNER);
       	    	adView.setAdUnitId(str_value_code_admob_banner);        	    	
           	    // fct_request_admob_banner loads into this field, so the lookup has to come before
           	    // the request call.
           	    mAdView = (AdView) this.findViewById(R.id.adView);
           	 	// Request aDmob
           	    fct_request_admob_banner();
       	    }catch(Exception e){
       	    	// A banner failure is only printed. onCreate carries on to the interstitial, the
       	    	// view lookups and the listeners.
       	    	e.printStackTrace();
       	    }  

       	 // Interstitial
       	 MobileAds.initialize(this, str_value_app_id_admob);
       	 mInterstitialAd = new InterstitialAd(this);
         // The ad unit id has to be set before the first loadAd issued by
         // fct_request_admob_interstitial.
         mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);
       	 // Request aDmob 
       	 fct_request_admob_interstitial();
       	 
       	// ---------- pour chaque cloture ou échec ---------------
          mInterstitialAd.setAdListener(new AdListener(){
        	  
              // A successful load does nothing here, and int_interstitial is not reset, so the
              // retry budget left over from an earlier failure carries forward.
              @Override
              public void onAdLoaded(){
              } 
              
              
              // Each failed load interrupts any running timer and starts a fresh one that keeps
              // requesting on a 3-second interval. The count of tries is shared through
              // int_interstitial rather than reset here.
              @Override
              public void onAdFailedToLoad(int errorCode){
            	  // Nouvelle tentative de chargement toutes les 3 secondes
            	  if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
            	  // Anonymous Thread subclass, so isInterrupted and interrupt inside run refer to
            	  // this timer thread itself.
            	  thread_failed_closed_interstitial = new Thread(){
  				  	@Override
  				  	public void run(){
  				  		// The loop ends only when the interrupt flag is set. That happens when a
  				  		// newer timer replaces this one, or when the counter check on the UI
  				  		// thread reaches 3.
  				  		while(!isInterrupted()){
  				  			try {
  				  				// Waits 3000 ms between attempts. An interrupt during this sleep
  				  				// throws InterruptedException and is handled in the catch below.
  				  				Thread.sleep(3000);
  				  				// The ad request and the counter are touched on the UI thread.
  				  				// runOnUiThread called from the UI thread runs its Runnable at
  				  				// once, so the inner Runnable executes directly inside this one.
  				  				runOnUiThread(new Runnable(){
  				  					@Override
  				  					public void run(){
  				  						runOnUiThread(new Runnable(){
  				  							@Override
  				  							public void run(){
  				  				  				// Starting from 0, the timer requests at about 3 s,
  				  				  				// 6 s and 9 s, with the counter reaching 1, 2 and 3.
  				  				  				// At about 12 s the count is 3, so the timer stored
  				  				  				// in the field is interrupted, and that field still
  				  				  				// points to this thread unless a newer timer has
  				  				  				// replaced it.
  				  				  				if(int_interstitial < 3)	{ fct_request_admob_interstitial(); int_interstitial++; }
  				  				  				else if(int_interstitial >=3)
  				  				  				{thread_failed_closed_interstitial.interrupt();}
  				  							}
  				  						});
  				  					}
  				  				});
  				  			} catch (InterruptedException e) {
  				  				// The stack trace is printed on every normal stop during sleep,
  				  				// because interrupting is the way the timer is ended.
  				  				e.printStackTrace();
  				  				// sleep() clears the flag; restore it so the loop stops
  				  				interrupt();
  				  			}				  		
  				  		}
  				  	}
  				  }; 
  				  // Starts the timer. Its first request comes only after the first 3-second sleep.
  				  thread_failed_closed_interstitial.start();              
              }
              
              @Override
              public void onAdOpened(){
            	  // Counts how many times the interstitial has been shown. The code here never
            	  // reads this counter.
            	  int_interstitial_opened++;
              }

              public void onAdClicked(){
              }

              @Override
              public void onAdLeftApplication(){
              }

              @Override
              public void onAdClosed(){
            	  // Counts closes of the interstitial. The code here never reads this counter.
            	  int_interstitial_closed++;
            	  // Resets the retry budget so the timer started below can make a full three
            	  // requests.
            	  int_interstitial = 0;
            	  // load again
            	  fct_request_admob_interstitial();
            	  // Thread reset
        			if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
        			// After a close there is one immediate request plus this timer. The timer
        			// makes up to three more requests at 3-second intervals, and none of them
        			// checks whether an earlier load already succeeded.
        			thread_failed_closed_interstitial = new Thread(){
      				  	@Override
      				  	public void run(){
      				  		// Same stop condition as the failure timer: an interrupt from a
      				  		// replacing timer or from the counter check.
      				  		while(!isInterrupted()){
      				  			try {
      				  				// Sleeps 3000 ms between attempts. An interrupt here lands in
      				  				// the catch below.
      				  				Thread.sleep(3000);
      				  				// Ad loading and the shared counter stay on the UI thread. The
      				  				// nested runOnUiThread runs its body directly because it is
      				  				// already on that thread.
      				  				runOnUiThread(new Runnable(){
      				  					@Override
      				  					public void run(){
      				  						runOnUiThread(new Runnable(){
      				  							@Override
      				  							public void run(){
      				  				  				// Same cap of three requests as the failure timer. A
      				  				  				// failure callback that arrives meanwhile replaces
      				  				  				// this timer, but the new timer inherits the current
      				  				  				// int_interstitial instead of starting again from 0.
      				  				  				if(int_interstitial < 3)	{ fct_request_admob_interstitial(); int_interstitial++; }
      				  				  				else if(int_interstitial >=3)
      				  				  				{thread_failed_closed_interstitial.interrupt();}
      				  							}
      				  						});
      				  					}
      				  				});
      				  			} catch (InterruptedException e) {
      				  				// The catch is reached on every interrupt during sleep, so the
      				  				// printed trace is expected output, not an error.
      				  				e.printStackTrace();
      				  				// sleep() clears the flag; restore it so the loop stops
      				  				interrupt();
      				  			}				  		
      				  		}
      				  	}
      				  }; 
      				  // Starts the post-close timer after the immediate reload has already been
      				  // requested above.
      				  thread_failed_closed_interstitial.start();
              }  	  
          }); 
            	    		    
        	// Mise en place des effets
        	Intent intent = getIntent(); //récupérer l'intent d'origine
    		intent.addFlags (Intent.FLAG_ACTIVITY_NO_HISTORY);
    		
    		//############ ---------------- Photo choisie ----------------- ###########
 	    	uri_img = intent.getParcelableExtra("imageUri"); // Récupération de uri_img avec le getExtras (name) qui contient l'uri de image
    	
    	// Récupération ID des elements graphiques de l'interface page effets
    		
    		//---------------- Layout relatif ---------------------
        	try{ 
    			// findViewById returns null for any id missing from the chosen layout. That null
    			// only shows up later, at the first call made on the view.
    			RelativeLayout_effet_squares =  (RelativeLayout)findViewById(R.id.RelativeLayout_effet_squares);
    			RelativeLayout_effet_puzzles =  (RelativeLayout)findViewById(R.id.RelativeLayout_effet_puzzles);
    			RelativeLayout_effet_texts =  (RelativeLayout)findViewById(R.id.RelativeLayout_effet_texts);
    			RelativeLayout_effet_diagonales =  (RelativeLayout)findViewById(R.id.RelativeLayout_effet_diagonales);
    			RelativeLayout_effet_dessin =  (RelativeLayout)findViewById(R.id.RelativeLayout_effet_dessin);
				RelativeLayout_effet_dessiner_colorier =  (RelativeLayout)findViewById(R.id.RelativeLayout_effet_dessiner_colorier);
				RelativeLayout_effet_couleurs_des_fruits =  (RelativeLayout)findViewById(R.id.RelativeLayout_effet_couleurs_des_fruits);
				RelativeLayout_effet_divisions =  (RelativeLayout)findViewById(R.id.RelativeLayout_effet_divisions);
				RelativeLayout_effet_pixeliser =  (RelativeLayout)findViewById(R.id.RelativeLayout_effet_pixeliser);
				RelativeLayout_effet_outils =  (RelativeLayout)findViewById(R.id.RelativeLayout_effet_outils);
			
				// Image suggestion 
				image_chosen = (ImageView)findViewById(R.id.image_chosen);

				// Image effets  
				   //Squares
				label_effet_squares = (TextView)findViewById(R.id.label_effet_squares);
				image_effet_squares_1 = (ImageView)findViewById(R.id.image_effet_squares_1);
				   // Puzzles
				label_effet_puzzles = (TextView)findViewById(R.id.label_effet_puzzles);
				image_effet_puzzle_4_4 = (ImageView)findViewById(R.id.image_effet_puzzle_4_4);
				image_effet_puzzle_morceaux_3_6_12 = (ImageView)findViewById(R.id.image_effet_puzzle_morceaux_3_6_12); 
				image_effet_puzzle_10_8 = (ImageView)findViewById(R.id.image_effet_puzzle_10_8);
				image_effet_puzzle_10_8_morceaux_5_13_27_34_50_79 = (ImageView)findViewById(R.id.image_effet_puzzle_10_8_morceaux_5_13_27_34_50_79); 
				 // Texts
				label_effet_texts = (TextView)findViewById(R.id.label_effet_texts);
				image_effet_text_love = (ImageView)findViewById(R.id.image_effet_text_love);
				image_effet_text_miss_you = (ImageView)findViewById(R.id.image_effet_text_miss_you);
				image_effet_text_happy = (ImageView)findViewById(R.id.image_effet_text_happy);
				   // Dessin
				label_effet_dessin = (TextView)findViewById(R.id.label_effet_dessin);
				image_effet_dessin_1_fort = (ImageView)findViewById(R.id.image_effet_dessin_1_fort);				
				image_effet_dessin_2_couleur = (ImageView)findViewById(R.id.image_effet_dessin_2_couleur);	
				image_effet_dessin_2_automatique = (ImageView)findViewById(R.id.image_effet_dessin_2_automatique);	
				image_effet_dessin_3_couleur = (ImageView)findViewById(R.id.image_effet_dessin_3_couleur);			
				   // Dessiner colorier
				label_effet_dessiner_colorier = (TextView)findViewById(R.id.label_effet_dessiner_colorier);
				image_effet_dessiner_colorier_2 = (ImageView)findViewById(R.id.image_effet_dessiner_colorier_2);				
				   // Couleurs_des_fruits
				label_effet_couleurs_des_fruits = (TextView)findViewById(R.id.label_effet_couleurs_des_fruits);
				image_effet_cerise_rouge_2 = (ImageView)findViewById(R.id.image_effet_cerise_rouge_2);				
				image_effet_pomme_verte_2 = (ImageView)findViewById(R.id.image_effet_pomme_verte_2);				
				image_effet_plum_purple = (ImageView)findViewById(R.id.image_effet_plum_purple);				
				image_effet_orange_orange = (ImageView)findViewById(R.id.image_effet_orange_orange);		
				
				   // Calque 
				image_effet_calque_1 = (ImageView)findViewById(R.id.image_effet_calque_1);				
				
				 // Diagonal
				label_effet_diagonal = (TextView)findViewById(R.id.label_effet_diagonal);
				image_effet_diagonal_1 = (ImageView)findViewById(R.id.image_effet_diagonal_1);				
				 // Divisions H et V
				label_effet_divisions_h_et_v = (TextView)findViewById(R.id.label_effet_divisions_h_et_v);
				image_effet_division_verticale = (ImageView)findViewById(R.id.image_effet_division_verticale);
				image_effet_division_horizontale = (ImageView)findViewById(R.id.image_effet_division_horizontale);	
				   
				   //Pixeliser
				label_effet_pixeliser = (TextView)findViewById(R.id.label_effet_pixeliser);
				image_effet_pixeliser_1 =  (ImageView)findViewById(R.id.image_effet_pixeliser_1);
				
				   //Outils
				label_effet_outils = (TextView)findViewById(R.id.label_effet_outils);
				image_effet_outil_1 =  (ImageView)findViewById(R.id.image_effet_outil_1);
				
			// Animation slide down
		       //----------------------------------	
	    	Animation animation_slide_down_numero_1= AnimationUtils.loadAnimation(this,R.anim.animation_slide_down_numero_1);
	    	// Each section gets its own Animation instance loaded from its own resource. They are
	    	// applied below in the same order, so animation 1 goes to the first section and
	    	// animation 10 to the tools section.
	    	Animation animation_slide_down_numero_2= AnimationUtils.loadAnimation(this,R.anim.animation_slide_down_numero_2);
	    	Animation animation_slide_down_numero_3= AnimationUtils.loadAnimation(this,R.anim.animation_slide_down_numero_3);
	    	Animation animation_slide_down_numero_4= AnimationUtils.loadAnimation(this,R.anim.animation_slide_down_numero_4);
	    	Animation animation_slide_down_numero_5= AnimationUtils.loadAnimation(this,R.anim.animation_slide_down_numero_5);
	    	Animation animation_slide_down_numero_6= AnimationUtils.loadAnimation(this,R.anim.animation_slide_down_numero_6);
	    	Animation animation_slide_down_numero_7= AnimationUtils.loadAnimation(this,R.anim.animation_slide_down_numero_7);
	    	Animation animation_slide_down_numero_8= AnimationUtils.loadAnimation(this,R.anim.animation_slide_down_numero_8);
	    	Animation animation_slide_down_numero_9= AnimationUtils.loadAnimation(this,R.anim.animation_slide_down_numero_9);
	    	Animation animation_slide_down_numero_10= AnimationUtils.loadAnimation(this,R.anim.animation_slide_down_numero_10);

				// Ajout animation
				RelativeLayout_effet_squares.startAnimation(animation_slide_down_numero_1);
				// A section whose lookup returned null throws here. The catch below swallows the
				// exception, and the sections after it in this list are not animated.
				RelativeLayout_effet_puzzles.startAnimation(animation_slide_down_numero_2);
				RelativeLayout_effet_texts.startAnimation(animation_slide_down_numero_3);
				RelativeLayout_effet_diagonales.startAnimation(animation_slide_down_numero_4);
				RelativeLayout_effet_dessin.startAnimation(animation_slide_down_numero_5);
				RelativeLayout_effet_dessiner_colorier.startAnimation(animation_slide_down_numero_6);
				RelativeLayout_effet_couleurs_des_fruits.startAnimation(animation_slide_down_numero_7);
				RelativeLayout_effet_divisions.startAnimation(animation_slide_down_numero_8);
				RelativeLayout_effet_pixeliser.startAnimation(animation_slide_down_numero_9);
				RelativeLayout_effet_outils.startAnimation(animation_slide_down_numero_10);
				      
        	}catch(Exception e){
        	}
					
    	    // récupération des String ressources 1 fois
    	    String str_value_label_effet_squares = getString(R.string.label_effet_squares);
    	    // The label strings are read once here and used in the try block below.
    	    String str_value_label_effet_puzzles = getString(R.string.label_effet_puzzles);
    	    String str_value_label_effet_texts = getString(R.string.label_effet_texts);
   	        String str_value_label_effet_diagonales = getString(R.string.label_effet_diagonales);
    	    String str_value_label_effet_dessin = getString(R.string.label_effet_dessin);
    	    String str_value_label_effet_couleurs_des_fruits = getString(R.string.label_effet_couleurs_des_fruits);
            String str_value_label_effet_division_h_et_v = getString(R.string.label_effet_divisions_h_et_v);
            String str_value_label_effet_pixeliser = getString(R.string.label_effet_pixeliser);
            String str_value_label_outils = getString(R.string.label_effet_outils);
    	    
	            // The calls in this block run in order. A null view makes its call throw, and
	            // every label after it stays unset, including the photo preview if image_chosen is
	            // the null one.
	            try{    	
	            	    // ------------------ Labels ------------------------ 
	            	    // ------------------ Image chosen -----------------	
	            		image_chosen.setImageURI(uri_img);  // add it to our imageView (set the image)
						label_effet_squares.setText(str_value_label_effet_squares);
						label_effet_puzzles.setText(str_value_label_effet_puzzles);
						label_effet_texts.setText(str_value_label_effet_texts);
						label_effet_diagonal.setText(str_value_label_effet_diagonales);
						label_effet_dessin.setText(str_value_label_effet_dessin);
						// The second drawing section reuses the drawing label with a suffix. If
						// label_effet_dessin resolves to X, label_effet_dessiner_colorier shows "X
						// (2)".
						str_value_label_effet_dessin = str_value_label_effet_dessin + " (2)";
						label_effet_dessiner_colorier.setText(str_value_label_effet_dessin);
						label_effet_couleurs_des_fruits.setText(str_value_label_effet_couleurs_des_fruits);
						label_effet_divisions_h_et_v.setText(str_value_label_effet_division_h_et_v);
						label_effet_pixeliser.setText(str_value_label_effet_pixeliser);
						label_effet_outils.setText(str_value_label_outils);
	            }catch (Exception e) {
	            	// A label failure is only logged. The listener block below still runs.
	            	Log.i("Page Effects  ", " sample-studio : catch labels");
	            }

	            // Listeners are attached in order. If any view is null, setOnClickListener throws,
	            // and every thumbnail after it in this block is left without a click handler.
	            try{
	            	// ------------------ Listener image squares 1 -----------------------
					image_effet_squares_1.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	  fct_afficher_interstitial();
								try{
									   Intent intent = new Intent(Effects.this, Voir_tester_effet_squares.class);
	    							    // Sent under uri_img, not under the imageUri key the photo
	    							    // arrived with.
	    							    intent.putExtra("uri_img", uri_img);
	    							    // The effet string is the only value that tells one launch
	    							    // into a shared screen from another. A change here has to
	    							    // match whatever key the receiving screen tests for.
	    							    intent.putExtra("effet", "effet_squares_1");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
									}
						}				
					});
					// ------------------ Listener image 4-4 -----------------------
					image_effet_puzzle_4_4.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    // Voir_tester is shared by most of the thumbnails.
		    							    // Only the effet string differs between these
		    							    // launches.
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_puzzle_4_4");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
									}
						}				
					});
	            	// ------------------ Listener image 4-4 morceaux 3, 6, 12  -----------------------
					image_effet_puzzle_morceaux_3_6_12.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_puzzle_4_4_morceaux_3_6_12");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
								}
						}				
					});
					
					// ------------------ Listener image 10-8 -----------------------
					image_effet_puzzle_10_8.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_puzzle_10_8");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
								}
						}				
					});
					
					// ------------------ Listener image 10-8 morceaux= 5, 13, 27, 34, 50, 79  -----------------------
					image_effet_puzzle_10_8_morceaux_5_13_27_34_50_79.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_puzzle_10_8_morceaux_5_13_27_34_50_79");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
								}
						}				
					});
					
					// ------------------ Listener image text love -----------------------
					image_effet_text_love.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_text_love");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
								}
						}				
					});
					
					// ------------------ Listener image miss u miss you -----------------------
					image_effet_text_miss_you.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_text_miss_you");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
								}
						}				
					});
					
					// ------------------ Listener image text happy -----------------------
					image_effet_text_happy.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_text_happy");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
								}
						}				
					});
					
					// ------------- Listener image dessin_1_fort --------------------------------------------
					image_effet_dessin_1_fort.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    // Couleurs is launched with a detection value: 50 for
		    							    // this thumbnail and 40 for the two other Couleurs
		    							    // thumbnails.
		    							    Intent intent = new Intent(Effects.this, Couleurs.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_dessin_1_fort");
		    							    // Higher than the 40 that the other drawing thumbnails
		    							    // send.
		    							    intent.putExtra("int_valeur_detection_dessin", 50);
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
									}
						}				
					});
					//------------ Listener image dessin_2_couleur  ----------------
					image_effet_dessin_2_couleur.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Couleurs.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_dessin_2_couleur");
		    							    intent.putExtra("int_valeur_detection_dessin", 40);
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
									}
						}				
					});
					//------------ Listener image dessin_2_automatique   ----------------
					image_effet_dessin_2_automatique.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    // Unlike its neighbours, this drawing thumbnail opens
		    							    // Voir_tester. It still sends the 40 detection value.
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_dessin_2_automatique");
		    							    intent.putExtra("int_valeur_detection_dessin", 40);
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
									}
						}				
					});
					// ------------- Listener image dessin_3_couleur --------------------------------------------
					image_effet_dessin_3_couleur.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Couleurs.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_dessin_3_couleur");
		    							    intent.putExtra("int_valeur_detection_dessin", 40);
		    							startActivity(intent);
								}catch (Exception e) {		
								    	e.printStackTrace();
								}
						}				
					});
					
					// ------------- Listener image Dessiner colorier 2 --------------------------------------------
					image_effet_dessiner_colorier_2.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_dessiner_colorier_2");
		    							    // Sends 45 under the same detection key that the
		    							    // drawing thumbnails use.
		    							    intent.putExtra("int_valeur_detection_dessin", 45);
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();
									}
						}				
					});
					
				// ********* Colorier couleurs de fruits  *****************
					// ------------------ Listener image cerise rouge 2 -----------------------
					image_effet_cerise_rouge_2.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_cerise_rouge_2");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();
									}
						}				
					});
					// ------------- Listener image pomme verte 2 --------------------------------------------
					image_effet_pomme_verte_2.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_pomme_verte_2");
		    							startActivity(intent);
								}catch (Exception e) {	
								    	e.printStackTrace();
								}
						}				
					});
					// ------------- Listener image plum purple --------------------------------------------
					image_effet_plum_purple.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_plum_purple");
		    							startActivity(intent);
								}catch (Exception e) {	
								    	e.printStackTrace();
								}
						}				
					});
					// ------------- Listener image orange --------------------------------------------
					image_effet_orange_orange.setOnClickListener(new View.OnClickListener() { 	
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_orange_orange");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();
								}
						}				
					});
						
					// *************** Calques *******************
					image_effet_calque_1.setOnClickListener(new View.OnClickListener() {							
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_calque_1");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();
								}
						}				
					});
					
					// ****************** Diagonal draw **********************
					// ------------------ Listener image 1 -----------------------
					image_effet_diagonal_1.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_diagonal_1");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
									}
						}				
					});

					// ****************** Divisions V and H **********************
					// ------------------ Listener image verticale -----------------------
					image_effet_division_verticale.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_division_verticale");
		    							    // The line count goes under nbr_ligne_v for the
		    							    // vertical division and under nbr_ligne_h for the
		    							    // horizontal one, both set to 5.
		    							    intent.putExtra("nbr_ligne_v", 5);
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
									}
						}				
					});
					// ------------------ Listener image horizontale -----------------------
					image_effet_division_horizontale.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_division_horizontale");
		    							    // Horizontal counterpart of the vertical launch, with
		    							    // the same count of 5 under its own key.
		    							    intent.putExtra("nbr_ligne_h", 5);
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
									}
						}				
					});
					
					// ****************** Pixeliser **********************
					// ------------------ Listener image 1 -----------------------
					image_effet_pixeliser_1.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    Intent intent = new Intent(Effects.this, Voir_tester.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_pixeliser_1");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
									}
						}				
					});
					
					// ****************** Outil **********************
					// ------------------ Listener image 1 -----------------------
					image_effet_outil_1.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
				        	 	// ------------ Interstitial admob ----------
				        	 fct_afficher_interstitial();
								try{
		    							    // The only launch into Voir_tester_effet_outils. It
		    							    // sends the key effet_outil_love.
		    							    Intent intent = new Intent(Effects.this, Voir_tester_effet_outils.class); //This opens a new activity
		    							    intent.putExtra("uri_img", uri_img);
		    							    intent.putExtra("effet", "effet_outil_love");
		    							startActivity(intent);
								}catch (Exception e) {
								    	e.printStackTrace();	
									}
						}				
					});
					
			  }catch (Exception e) {
				  // A failure while attaching listeners is only logged, so onCreate finishes
				  // normally even when some thumbnails have no handler.
				  Log.i("Page Effects  ", " sample-studio : catch pictures");
			  }	
	        }	

    //------------------------------------------------------------------------//
   //--------------------------- Admob ---------------------------------------//
  //------------------------- Operations ------------------------------------//
 // -------------------------------------------------------------------------//   
    private void fct_request_admob_banner(){
    	
    	// Only the values 2 and 3 of the saved preference get a plain request. Any other value,
    	// including the default 0, gets the restricted request built below.
    	if((int_age_saved == 2) || (int_age_saved == 3)){
    		AdRequest adRequest = new AdRequest.Builder().build();  
    		mAdView.loadAd(adRequest);	    
    	    }else{
    		// Admob
       	    	Bundle extras = new Bundle();
        	    // The G rating goes to the AdMob adapter through a network extras bundle, and the
        	    // request is also tagged for child-directed treatment.
        	    extras.putString("max_ad_content_rating", "G");
        	 AdRequest adRequest = new AdRequest.Builder()
        	    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
        	    .tagForChildDirectedTreatment(true)
        	    .build();
        	 // If mAdView is null this throws. The try around the call in onCreate catches it.
        	 mAdView.loadAd(adRequest);	
   	  }    	
    }
    
    
 // -------------------------------------------------------------------------//   
    //--------------------------- Admob INterstitial ---------------------------------------//
    //------------------------- Operations ------------------------------------//
   // -------------------------------------------------------------------------//   
      private void fct_request_admob_interstitial(){
      	
      	// Uses the same age rule as fct_request_admob_banner, so a change to either branch should
      	// be made in both methods.
      	if((int_age_saved == 2) || (int_age_saved == 3)){
      		mInterstitialAd.loadAd(new AdRequest.Builder().build());	    
      	    }else{
      		// Admob
         	    	Bundle extras = new Bundle();
          	    extras.putString("max_ad_content_rating", "G");
          	 AdRequest adRequest = new AdRequest.Builder()
          	    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
          	    .tagForChildDirectedTreatment(true)
          	    .build();
          	// Called from onCreate, from onAdClosed and from the retry timers, always on the UI
          	// thread.
          	mInterstitialAd.loadAd(adRequest);	
     	  }    	
      }
      
       // -------------------------------------------------------------------------//   
      //--------------------------- Admob INterstitial ---------------------------------------//
      //------------------------- Operations ------------------------------------//
     // -------------------------------------------------------------------------//   
      	
      	public void fct_afficher_interstitial(){
      		try{
      		// Calls show without checking whether an ad has loaded. Any exception is swallowed, so
      		// callers can go straight on to their startActivity.
      		mInterstitialAd.show();
      		}catch(Exception e){}
      	}   
      	
	    @SuppressLint("NewApi")
		@Override
		public void onBackPressed() {
	    	// Returns to Acceuil and finishes this screen, so back does not lead back here from
	    	// Acceuil.
	    	Intent intent = new Intent(Effects.this, Acceuil.class); //This opens a new activity
	    	startActivity(intent);
			// Effects does not override finish, so this is the same as calling finish.
			super.finish();
	    }
	    
	    //------------------------------ Menu Retour / Clic touche physique --------------------------
	    @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {	 
		    // Back key presses are handled here the same way as in onBackPressed. Either path
		    // starts Acceuil and finishes this screen.
		    if (keyCode == KeyEvent.KEYCODE_BACK) {
		            Intent intent = new Intent(Effects.this, Acceuil.class); //This opens a new activity
		            startActivity(intent);
		            
		    		super.finish();
		        // Returning true consumes the back key without passing it to the default handling.
		        return true;
			    }
		        // All other keys go to the default Activity handling.
		        return super.onKeyDown(keyCode, event);		    
			}

}
