/*
 * Applies one chosen photo effect to a picked image and lets the user save the result. onCreate
 * reads the image URI, the effect name and the drawing and grid settings from the intent extras.
 * It shrinks the picture when its pixel count is large compared with the device's RAM, and makes
 * two working copies: bitmap_copy is read by the effects and bitmap_copy_2 receives their output.
 * A background thread then runs the branch that matches effet, pixel by pixel, using shared
 * helpers for edge detection (fct_dessin), grid geometry (fct_is_i_on_line, fct_is_j_on_line,
 * numero_morceau_de_pixel_i_j) and capped channel arithmetic. It reports progress through
 * fct_afficher_etat and ends with fct_afficher_image_apres_etat, which shows the result on the UI
 * thread. The save button writes bitmap_copy_2 through version-specific helpers, a banner and an
 * interstitial ad are loaded with age-based filtering and a retry thread, and the back key returns
 * to Effects with the original URI.
 */
package fenveTra.photoEditorLab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Photo viewer activity: bitmaps, colour and line settings, piece-size values,
// ad objects and loading state.
// Shows the chosen effect applied to the picked image and lets the user save the result.
public class Voir_tester extends Activity {


    /**
     * URI of the picked picture, read from the "uri_img" extra. Both back handlers pass it on to
     * Effects under the "imageUri" key, so that screen receives the same picture again.
     */
    public Uri public_uri_img; //mon image

    /**
     * Shows bitmap_copy_2 once an effect has finished. In this class its bitmap is set only inside
     * the Runnable that fct_afficher_image_apres_etat posts to the UI thread.
     */
    public ImageView imageView1;

    /**
     * Edge threshold for the drawing effects, from the "int_valeur_detection_dessin" extra.
     * fct_dessin adds it to the red sum of the four pixels before the current one, so a larger
     * value needs a stronger rise in brightness and marks fewer edges. It keeps its default of 0
     * when the extra is absent.
     */
    public int int_valeur_detection_dessin=0;

    /**
     * Set to "oui" or "non" by fct_is_i_on_line and fct_is_j_on_line for the single pixel they
     * last tested. Callers read them right after each call, because the next call overwrites them.
     */
    public String str_i_on_line;
    public String str_j_on_line;


    /**
     * Set by numero_morceau_de_pixel_i_j: "oui" when the pixel's column (or row) falls inside a
     * piece, "non" when it falls on a separating line.
     */
    public String str_i_on_morceau;
    public String str_j_on_morceau;
    /**
     * Pixel bounds of one piece, filled by debut_et_fin_pixels_du_morceau_x from a piece number.
     * Each start is the piece's offset along that axis, and each end is the start plus the piece
     * size.
     */
    public double double_debut_i_du_morceau_x=0;
    public double double_fin_i_du_morceau_x=0;
    public double double_debut_j_du_morceau_x=0;
    public double double_fin_j_du_morceau_x=0;
    /**
     * Zone index of the last pixel along each axis when that pixel lies inside a piece, or 0 when
     * it lies on a line; written by numero_morceau_de_pixel_i_j.
     */
    public double double_i_on_morceau=0;
    public double double_j_on_morceau=0;

    /**
     * Grid geometry: the piece count on each axis is the line count plus one, and
     * nombre_morceaux_i_j is their product. onCreate sets these fields first, then every line test
     * and debut_et_fin_pixels_du_morceau_x recomputes and overwrites the count and size for the
     * axes it handles.
     */
    double nombre_morceaux_i=0;
    double nombre_morceaux_j=0;
    double nombre_morceaux_i_j=0;
    /**
     * Piece number of the last pixel passed to numero_morceau_de_pixel_i_j, counted row by row
     * from 1 as zone_i + nombre_morceaux_i × (zone_j − 1). It is 0 when the pixel is on a line.
     * With 4 pieces per row, zone (2, 3) gives 2 + 4 × 2 = 10.
     */
    double numero_morceau_pixel_i_j=0; //peut être 0
    /**
     * Width and height of one piece in pixels, rounded down: (picture size − line thickness × line
     * count) / piece count. The _0 variants hold the full picture width and height and are set
     * only in onCreate.
     */
    double taille_morceau_i_width_v=0;
    double taille_morceau_j_height_h=0;
    double taille_morceau_i_width_v_0=0;
    double taille_morceau_j_height_h_0=0;

    /**
     * 1-based zone index along each axis for the last pixel tested, where a zone is one piece plus
     * the line after it. effet_carre compares the parity of the two indexes to build its
     * checkerboard.
     */
    public double zone_i=0;
    public double zone_j=0;


    /**
     * Colour that fct_dessin uses for detected edges in the dessin modes (and for the border and
     * background in the dessin_3_couleur mode). Each component comes from its own extra and is 0
     * when that extra is missing.
     */
    public int couleur_rouge_dessin=0;
    public int couleur_vert_dessin=0;
    public int couleur_bleu_dessin=0;

    /**
     * Colour of the horizontal lines drawn by effet_carre. The vertical-line colour is held in the
     * matching color_*_ligne_v fields below.
     */
    public int color_rouge_ligne_h=0;
    public int color_vert_ligne_h=0;
    public int color_bleu_ligne_h=0;

    /**
     * Thickness in pixels and count of the horizontal lines for the grid effects; width_ligne_v
     * and nbr_ligne_v are the vertical counterparts. A count of 0 means the axis is not split and
     * holds one piece.
     */
    public int height_ligne_h=0;
    public int nbr_ligne_h=0;
    public int color_rouge_ligne_v=0;
    public int color_vert_ligne_v=0;
    public int color_bleu_ligne_v=0;

    public int width_ligne_v=0;
    public int nbr_ligne_v=0;



    //Bouton sauvegarder
    public Button button_sauvegarder;

    //Text information sauvegarder
    public TextView label_information_sauvegarder;

    RelativeLayout layout_admob_adView_banner;
    /**
     * Loading panel and its percentage label. Both start hidden in onCreate, are made visible by
     * fct_afficher_etat while an effect reports progress, and are hidden again when it ends.
     */
    LinearLayout linear_chargement;
    TextView label_chargement;


    /**
     * Success message handed to the save helpers. It is fetched from resources in onCreate and
     * again on every save click.
     */
    public String str_value_toast_sauvegarde_reussi;



    /**
     * Static reference to the running instance. onCreate sets it before anything else, and the
     * save button passes it to the save helpers as their activity.
     */
    public  static  Activity Static_activity_voir_tester =null;

    /**
     * Full-size picture as decoded from the URI. The memory check measures it, and the text
     * effects scale their inset photo from it rather than from the reduced copy.
     */
    private Bitmap bitmap_img;

    /**
     * Source picture for every effect: a mutable ARGB_8888 copy of the RAM-sized picture. Effects
     * read its pixels and write their result to bitmap_copy_2, so each pixel's new value is
     * computed from unmodified neighbours.
     */
    private Bitmap bitmap_copy;
    /**
     * Output image. It starts as a second copy of the RAM-sized picture, is rewritten pixel by
     * pixel on the effect thread, is shown in imageView1, and is the bitmap that the save button
     * writes.
     */
    private Bitmap bitmap_copy_2;
    private Bitmap bitmap_copy_3;

    /**
     * Effect name from the "effet" extra. The effect thread picks its branch by comparing it with
     * literal names, and fct_dessin reads it to choose its mode. That is why several branches
     * overwrite it with "effet_dessin_2_couleur" before calling fct_dessin.
     */
    public String effet; //Type d'effet


    /**
     * Total RAM in kB, parsed from the first line of /proc/meminfo. It stays 0 if the file cannot
     * be read, in which case the picture is used at full size.
     */
    public long long_total_memory;


    int int_red_i_bitmap_4;
    int int_green_i_bitmap_4;
    int int_blue_i_bitmap_4;

    /**
     * Most recent interstitial retry thread. Each new failure or close interrupts the thread
     * stored here before replacing it.
     */
    Thread thread_failed_closed_interstitial;

    /**
     * Picture sized to fit the RAM rule: a plain copy of bitmap_img, or a scaled-down version of
     * it. Both working copies are taken from this bitmap.
     */
    private Bitmap bitmap_ram_memory;
    /**
     * The 4x4 puzzle template scaled to the picture; null until that effect runs.
     */
    Bitmap bitmap_puzzle_4_4_redimensionne = null;

    /**
     * Fully qualified name of this class, set in onCreate.
     */
    static String className;
    /**
     * Storage location string handed to the save helpers. It is read from resources in onCreate
     * and again on each save.
     */
    String str_app_location;
    /**
     * App name, appended after a space to the save hint label.
     */
    String str_app_name = "";

    //Pub Admob
    private InterstitialAd mInterstitialAd;
    /**
     * Banner view found in the layout; fct_request_admob_banner loads its ads into this view.
     */
    private AdView mAdView;
    /**
     * Number of interstitial reload attempts made by the retry threads. They stop once it reaches
     * 3. Only onAdClosed resets it to 0, so successive load failures share the same budget of
     * three attempts.
     */
    int int_interstitial =0;
    /**
     * Counts of interstitials opened and closed while this screen is alive.
     */
    int int_interstitial_opened=0;
    int int_interstitial_closed=0;

    /**
     * Progress counters. int_max_chargement is the pixel count of bitmap_copy_2, and
     * int_actuel_chargement counts the pixel steps done so far. An effect that makes several full
     * passes multiplies the maximum by its own factor when it reports progress.
     */
    int int_max_chargement = 0;
    int int_actuel_chargement = 0;
    /**
     * Age value read from preferences. A value of 2 or 3 selects unfiltered ad requests; any other
     * value, including the default 0, selects G-rated, child-directed requests.
     */
    int int_age_saved = 0;

    /**
     * Last percentage computed by fct_afficher_etat. The label update that it posts to the UI
     * thread reads this field.
     */
    int int_param_fct_actuel =0;
	/**
	 * Builds the screen in a fixed order: closes the other screens, sets up the ads, wires the
	 * save button, reads the extras, fits the picture to RAM, computes the grid sizes, and then
	 * starts the effect thread. The extras and both bitmap copies must exist before that thread
	 * starts, because it reads them without checks. Around the image part, only
	 * FileNotFoundException from opening the URI is caught.
	 */
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voir_tester); /* la liaison avec l'interface graphique */

		// Published first so that the save button can later pass this instance to the save
		// helpers.
		Static_activity_voir_tester = this;
		className = getClass().getName();
		
		// Each of these blocks finishes another screen through its static reference. A null
		// reference or any other exception is swallowed, so a screen that was never opened is
		// simply skipped.
		try{
			Settings.Static_activity_settings.finish();
		}
		catch (Exception e){
			
		}
		
		try{
			Couleurs.Static_activity_couleurs.finish();
		}
		catch (Exception e){
			
		}
		
		try{
			Effects.Static_activity_effects.finish();
		}
		catch (Exception e){
			
		}
		
		try{
			Effet_bordure.Static_activity_effet_bordure.finish();
		}
		catch (Exception e){
			
		}
		
		try{
			Fonctions_files.Static_activity_fonctions_files.finish();
		}
		catch (Exception e){
			
		}
		
		try{
			Modifier.Static_activity_modifier.finish();
		}
		catch (Exception e){
			
		}
		
		try{
			Questions_etape_1.Static_activity_questions_etape_1.finish();
		}
		catch (Exception e){
			
		}
		
		try{
			Voir_tester_effet_squares.Static_activity_voir_tester_effet_squares.finish();
		}
		catch (Exception e){
			
		}
		
		try{
			Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();
		}
		catch (Exception e){
			
		}
	
		// Read here for the save helpers, and read again on every click.
		str_app_location = getString(R.string.str_app_location);
		
    	// The saved age defaults to 0 when it has never been stored.
    	SharedPreferences prefs_values = getApplicationContext().getSharedPreferences("prefs_user", MODE_PRIVATE);
    	// Read before any ad request, because both request helpers branch on this value.
    	int_age_saved = prefs_values.getInt("pref_int_age_saved", 0);
        
    	// Application id and ad unit ids come from string resources; the banner and the
    	// interstitial use separate unit ids.
    	String str_value_app_id_admob = getString(R.string.app_id_admob);
        String str_value_code_admob_banner = getString(R.string.code_admob_banner);
        String str_value_code_admob_interstitial = getString(R.string.code_admob_interstitial);
        	
        //Init the Google mobile ads SDK
        try{
        // The banner setup sits in its own try, so a failure there is only logged and the rest of
        // onCreate still runs.
        MobileAds.initialize(Voir_tester.this, str_value_app_id_admob);
        
        AdView adView = new AdView(Voir_tester.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(str_value_code_admob_banner);
        
        // mAdView comes from the layout and must be assigned before fct_request_admob_banner runs,
        // since that method loads into it.
        mAdView = (AdView) this.findViewById(R.id.adView);
           
		fct_request_admob_banner();
        
        } catch (Exception e){
        	e.printStackTrace();
        }
       
        MobileAds.initialize(this, str_value_app_id_admob);
              
        // The interstitial's first request is made here, before the listener below is attached.
        // Its later loads come from the listener's retry logic.
        mInterstitialAd = new InterstitialAd(this);
     	mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);    
        fct_request_admob_interstitial();
        
        // Keeps the interstitial supplied: a load failure or a close starts a thread that asks for
        // a new ad every 3 seconds, within the shared limit held in int_interstitial.
        mInterstitialAd.setAdListener(new AdListener() {
        	
        	@Override
            public void onAdLoaded() {
        		
            }
    		
            // Any earlier retry thread is interrupted first, so the older loop stops before the
            // new one takes its place in the field.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            // Code to be executed when an ad request fails.
            	
            	if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
            	thread_failed_closed_interstitial = new Thread() {
            		@Override
            		public void run() {	            		
            			// Loops until interrupted. Each round sleeps 3 seconds, then posts one
            			// reload step to the UI thread.
            			while(!isInterrupted()){
            	            try {
            	                Thread.sleep(3000);
            	                runOnUiThread(new Runnable() {
            	                    @Override
            	                    public void run() {
            	                    	// This inner call is made from the UI thread, where
            	                    	// runOnUiThread runs its Runnable at once, so each round
            	                    	// amounts to a single UI-thread step.
            	                    	runOnUiThread(new Runnable() {
            	                          @Override
            	                          public void run() {
            	                        	  
            	                        	  // While the counter is 0, 1 or 2, a request is made
            	                        	  // and the counter rises. At 3 the thread is
            	                        	  // interrupted, which makes its next sleep throw, and
            	                        	  // the restored flag ends the loop.
            	                        	  if (int_interstitial < 3) {	                        	  
            	                        		  fct_request_admob_interstitial();
            				                	  int_interstitial ++;
            	                        	  }
            	                        	  else if (int_interstitial >= 3) {	                        	  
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
            	
                // A new thread is stored in the same field each time, so the field only refers to
                // the most recent retry thread; the earlier one was stopped above.
                thread_failed_closed_interstitial.start();    
            }

    		// Counters only; these callbacks do not change the retry state.
    		@Override
    		public void onAdOpened() {
    			int_interstitial_opened = int_interstitial_opened + 1;
    		}

    		public void onAdClicked() {
    			
    		}

    		@Override
    		public void onAdLeftApplication() {
    			
    		}

    		// A close resets the retry budget to 0 and requests the next ad right away. The loop
    		// started below then makes up to three further requests, one every 3 seconds.
    		@Override
    		public void onAdClosed() {						
    			int_interstitial_closed = int_interstitial_closed + 1;
    			int_interstitial = 0;
    			fct_request_admob_interstitial();
    			
    			if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
    			thread_failed_closed_interstitial = new Thread() {
            		@Override
            		public void run() {	            		
            			while(!isInterrupted()){
            	            try {
            	                Thread.sleep(3000);
            	                runOnUiThread(new Runnable() {
            	                    @Override
            	                    public void run() {
            	                    	runOnUiThread(new Runnable() {
            	                          @Override
            	                          public void run() {
            	                        	  
            	                        	  if (int_interstitial < 3) {	                        	  
            	                        		  fct_request_admob_interstitial();
            				                	  int_interstitial ++;
            	                        	  }
            	                        	  else if (int_interstitial >= 3) {	                        	  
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

		// code debut
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		// Views and their resource texts are bound before the extras are read, so the save button
		// exists as soon as onCreate returns.
		button_sauvegarder = (Button) findViewById(R.id.button_sauvegarder);
		label_information_sauvegarder = (TextView) findViewById(R.id.label_information_sauvegarder);
		
		String str_value_button_sauvegarder = getString(R.string.button_sauvegarder);
		String str_value_textView_information_sauvegarder = getString(R.string.textView_information_sauvegarder);
		str_value_toast_sauvegarde_reussi = getString(R.string.toast_sauvegarde_reussi);
		
		button_sauvegarder.setText(str_value_button_sauvegarder);
		str_app_name = getString(R.string.str_app_name);
		// The hint reads the resource text followed by a space and the app name.
		label_information_sauvegarder.setText(str_value_textView_information_sauvegarder + " " + str_app_name);
		
		linear_chargement = (LinearLayout) findViewById(R.id.linear_chargement);
		label_chargement = (TextView) findViewById(R.id.label_chargement);
			
		// The loading panel starts hidden; the first progress report from an effect makes it
		// visible.
		label_chargement.setVisibility(View.GONE);
		linear_chargement.setVisibility(View.GONE);

		// Saves bitmap_copy_2 as it stands at click time. That bitmap is written on the effect
		// thread, so a press before the result appears stores whatever has been processed so far.
		button_sauvegarder.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
			@Override
            public void onClick(View view) { 
            	// Tries to show the interstitial first; any exception is swallowed inside
            	// fct_afficher_interstitial, so the save still runs.
            	fct_afficher_interstitial();
            	
            	str_app_location = getString(R.string.str_app_location);
            	str_value_toast_sauvegarde_reussi = getString(R.string.toast_sauvegarde_reussi);
               	// Below Android 10 (API 29) the file-based helper is used; from Android 10 on, the
               	// helper that writes through a ContentResolver is used. The second test is the
               	// complement of the first, so exactly one branch runs.
               	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { 	
            		Fonctions_images.fct_1_sauvegarder_bitmap(Voir_tester.Static_activity_voir_tester, bitmap_copy_2, str_app_location, str_value_toast_sauvegarde_reussi);
               	}
               	else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               		ContentResolver resolver = getApplicationContext().getContentResolver();                        		
               		try {
            			Fonctions_images.fct_save_bitmap_version_q(Voir_tester.Static_activity_voir_tester, resolver, bitmap_copy_2, str_app_location, str_value_toast_sauvegarde_reussi);             							
            		}
            		catch (IOException e) {
            			// A failed write is logged and reported with a short "Error" toast; the
            			// screen stays open.
            			e.printStackTrace();
            			Toast.makeText(Voir_tester.this, "Error", Toast.LENGTH_SHORT).show();
            		}
               	}
            }
		});
		
	
		// Everything from reading the extras to starting the effect thread is inside this try. Its
		// only catch is for FileNotFoundException, raised when the URI cannot be opened.
		try {
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			// The picture URI arrives under "uri_img" and is kept in public_uri_img for the back
			// handlers.
			Uri uri_img = intent.getParcelableExtra("uri_img");

			public_uri_img = uri_img;

			// effet is assigned only when the extra exists. The memory check and the effect thread
			// call equals on it, so callers must provide it.
			if (extras.containsKey("effet")) {
				effet = intent.getStringExtra("effet");
			}
			// debut récuperation des intents pour l' effet dessin
			// les couleurs absentes sont mises à 0

			if (extras.containsKey("int_valeur_detection_dessin")) {
				// The threshold keeps its field default of 0 when the extra is missing.
				int_valeur_detection_dessin = intent.getExtras().getInt("int_valeur_detection_dessin");
			}
			// Each colour extra is read when present and set to 0 otherwise. The second test is
			// the complement of the first, so exactly one of the two runs for each key.
			if (extras.containsKey("couleur_rouge_dessin")) {
				couleur_rouge_dessin = intent.getExtras().getInt("couleur_rouge_dessin");
			}
			// This explicit reset matters only when onCreate runs on an instance whose field was
			// already set; on a fresh instance the field is already 0.
			if (extras.containsKey("couleur_rouge_dessin") == false) {
				couleur_rouge_dessin = 0;
			}

			if (extras.containsKey("couleur_vert_dessin")) {
				couleur_vert_dessin = intent.getExtras().getInt("couleur_vert_dessin");
			}
			if (extras.containsKey("couleur_vert_dessin") == false) {
				couleur_vert_dessin = 0;
			}

			if (extras.containsKey("couleur_bleu_dessin")) {
				couleur_bleu_dessin = intent.getExtras().getInt("couleur_bleu_dessin");
			}
			if (extras.containsKey("couleur_bleu_dessin") == false) {
				couleur_bleu_dessin = 0;
			}
			// fin recuperation intents

			// debut récuperation des intents pour l' effet carré
			// 10 extras int, mis à 0 s'ils sont absents
			if (extras.containsKey("nbr_ligne_h")) {
				// Line counts and thicknesses drive both the piece sizes computed below and the
				// per-pixel tests in the grid effects; 0 lines leaves that axis as a single piece.
				nbr_ligne_h = intent.getExtras().getInt("nbr_ligne_h");
			}
			if (extras.containsKey("nbr_ligne_h") == false) {
				nbr_ligne_h = 0;
			}
			if (extras.containsKey("height_ligne_h")) {
				height_ligne_h = intent.getExtras().getInt("height_ligne_h");
			}
			if (extras.containsKey("height_ligne_h") == false) {
				height_ligne_h = 0;
			}
			if (extras.containsKey("color_rouge_ligne_h")) {
				color_rouge_ligne_h = intent.getExtras().getInt("color_rouge_ligne_h");
			}
			if (extras.containsKey("color_rouge_ligne_h") == false) {
				color_rouge_ligne_h = 0;
			}
			if (extras.containsKey("color_bleu_ligne_h")) {
				color_bleu_ligne_h = intent.getExtras().getInt("color_bleu_ligne_h");
			}
			if (extras.containsKey("color_bleu_ligne_h") == false) {
				color_bleu_ligne_h = 0;
			}
			if (extras.containsKey("color_vert_ligne_h")) {
				color_vert_ligne_h = intent.getExtras().getInt("color_vert_ligne_h");
			}
			if (extras.containsKey("color_vert_ligne_h") == false) {
				color_vert_ligne_h = 0;
			}
			if (extras.containsKey("nbr_ligne_v")) {
				nbr_ligne_v = intent.getExtras().getInt("nbr_ligne_v");
			}
			if (extras.containsKey("nbr_ligne_v") == false) {
				nbr_ligne_v = 0;
			}
			if (extras.containsKey("width_ligne_v")) {
				width_ligne_v = intent.getExtras().getInt("width_ligne_v");
			}
			if (extras.containsKey("width_ligne_v") == false) {
				width_ligne_v = 0;
			}
			if (extras.containsKey("color_rouge_ligne_v")) {
				color_rouge_ligne_v = intent.getExtras().getInt("color_rouge_ligne_v");
			}
			if (extras.containsKey("color_rouge_ligne_v") == false) {
				color_rouge_ligne_v = 0;
			}
			if (extras.containsKey("color_bleu_ligne_v")) {
				color_bleu_ligne_v = intent.getExtras().getInt("color_bleu_ligne_v");
			}
			if (extras.containsKey("color_bleu_ligne_v") == false) {
				color_bleu_ligne_v = 0;
			}
			if (extras.containsKey("color_vert_ligne_v")) {
				color_vert_ligne_v = intent.getExtras().getInt("color_vert_ligne_v");
			}
			if (extras.containsKey("color_vert_ligne_v") == false) {
				color_vert_ligne_v = 0;
			}
			// fin recuperation intents

			try {

				// Only the first line of /proc/meminfo is read; the total RAM figure is expected
				// there.
				RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
				String load = reader.readLine();
				String totRam = "";
				Pattern p = Pattern.compile("(\\d+)");
				Matcher m = p.matcher(load);

				// Each find() overwrites totRam, so after the loop it holds the last run of digits
				// on the line.
				while (m.find()) {
					totRam = m.group(1);
				}
				reader.close();
				// The figure is kept in kB, the unit of /proc/meminfo, and is compared against a
				// pixel count in the next step.
				long_total_memory = (long) Double.parseDouble(totRam);

			}
			catch (IOException ex) {
				ex.printStackTrace();
			}

			// Opening the URI is the call that can throw FileNotFoundException. The stream is
			// closed right after decoding, and a failed close is only logged.
			InputStream input = getContentResolver().openInputStream(uri_img);
			bitmap_img = BitmapFactory.decodeStream(input);
			try { input.close(); } catch (IOException e) { e.printStackTrace(); }
			// Pixel count of the full picture, divided by the RAM figure just below.
			int int_nbr_pixel_img = bitmap_img.getWidth() * bitmap_img.getHeight();

			// The ratio is divided as a float. For example, 12,000,000 pixels / 3,887,484 kB gives
			// 3.09. A RAM figure that could not be read (0) gives 0, so the picture is kept whole.
			float float_facteur_memory = long_total_memory > 0 ? (float) int_nbr_pixel_img / long_total_memory : 0;
			
			// Allowed pixels-per-kB ratio before the picture is scaled down. It is 0.6 for the two
			// puzzle-with-pieces effects and 0.5 for everything else; the calque and diagonal
			// tests only set the same 0.5 again.
			float float_facteur_memory_voulu = 0.5f;
			if (effet.equals("effet_puzzle_4_4_morceaux_3_6_12")) {
				float_facteur_memory_voulu = 0.6f;
			}
			if (effet.equals("effet_puzzle_10_8_morceaux_5_13_27_34_50_79")) {
				float_facteur_memory_voulu = 0.6f;
			}
			if (effet.equals("effet_calque_1") || effet.equals("effet_calque_2") || effet.equals("effet_calque_3") || effet.equals("effet_calque_4") || effet.equals("effet_calque_5")) {
				float_facteur_memory_voulu = 0.5f;
			}
			if (effet.equals("effet_diagonal_1") || effet.equals("effet_diagonal_2")) {
				float_facteur_memory_voulu = 0.5f;
			}			
			try {
				// At or below the allowed ratio, the picture is copied unchanged. Above it, each
				// side is multiplied by allowed / actual: with a ratio of 3.09 and 0.5 allowed,
				// 4000×3000 becomes 647×485, so the pixel count falls by the square of that
				// factor.
				if (float_facteur_memory <= float_facteur_memory_voulu) {
					bitmap_ram_memory = bitmap_img.copy(Bitmap.Config.ARGB_8888, true);
					// Mettre ici le code + long ou pour le moment on travaille avec le bitmap fourni meme s'il fait la taille limite de ta ram
				}

				// Scaled without filtering. The two tests are complements, so exactly one of them
				// produces bitmap_ram_memory.
				if (float_facteur_memory > float_facteur_memory_voulu) {
					bitmap_ram_memory = Bitmap.createScaledBitmap(bitmap_img, (int) (bitmap_img.getWidth() * float_facteur_memory_voulu / float_facteur_memory), (int) (bitmap_img.getHeight() * float_facteur_memory_voulu / float_facteur_memory), false);
					// et ici on fait un bitmap reduit le long de cette variable
				}

			}
			catch (Exception e) {
				e.printStackTrace();
			}

			// Two independent mutable copies. Effects read bitmap_copy and write bitmap_copy_2,
			// and the colour effects compare the two in a second pass.
			bitmap_copy = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);
			bitmap_copy_2 = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);

			// Progress maximum for one pass over the picture; multi-pass effects multiply it by
			// their factor.
			int_max_chargement = (bitmap_copy_2.getWidth() * bitmap_copy_2.getHeight());


			// debut taille morceaux

			if (nbr_ligne_v >= 1) {
				taille_morceau_i_width_v_0 = bitmap_copy.getWidth();
				nombre_morceaux_i = nbr_ligne_v + 1;
				double taille_totale_morceaux = (bitmap_copy.getWidth() - (width_ligne_v * nbr_ligne_v));
				taille_morceau_i_width_v = Math.floor((taille_totale_morceaux / nombre_morceaux_i));
			}
			if (nbr_ligne_v == 0) {
				taille_morceau_i_width_v_0 = bitmap_copy.getWidth();
				nombre_morceaux_i = 1;
				taille_morceau_i_width_v = bitmap_copy.getWidth();
			}

			// Same calculation for the rows, using the horizontal lines.
			if (nbr_ligne_h >= 1) {
				taille_morceau_j_height_h_0 = bitmap_copy.getHeight();
				nombre_morceaux_j = nbr_ligne_h + 1;
				double taille_totale_morceaux = (bitmap_copy.getHeight() - (height_ligne_h * nbr_ligne_h));
				taille_morceau_j_height_h = Math.floor((taille_totale_morceaux / nombre_morceaux_j));
			}
			if (nbr_ligne_h == 0) {
				taille_morceau_j_height_h_0 = bitmap_copy.getHeight();
				nombre_morceaux_j = 1;
				taille_morceau_j_height_h = bitmap_copy.getHeight();
			}

			// Total piece count; 4 columns and 3 rows give 12.
			nombre_morceaux_i_j = nombre_morceaux_i * nombre_morceaux_j;

			// fin taille morceaux
			
			Thread thread_effet = new Thread(new Runnable(){
				// All effect work runs off the UI thread. The body tests effet against each effect
				// name in turn; some branches start a nested thread, others run their loops here.
				// Every branch ends by calling fct_afficher_image_apres_etat, which posts the
				// finished bitmap to the UI thread.
				public void run(){
					// The 4×4 puzzle template is scaled to the picture. Each opaque template pixel
					// replaces the photo pixel in bitmap_copy_2 with its RGB, dropping alpha,
					// while transparent template pixels leave the photo visible.
					if (effet.equals("effet_puzzle_4_4")) {
						Thread thread_effet_puzzle_4_4 = new Thread(new Runnable() {		                	                		
		            		public void run(){
		            			int_actuel_chargement = 0;
		                		int int_facteur_de_max = 1;
		                		// Scaled without filtering (nearest neighbour) to exactly the
		                		// picture's size, so template and photo share the same
		                		// coordinates.
		                		Bitmap bitmap_puzzle_4_4 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4);		
		                		bitmap_puzzle_4_4_redimensionne = Bitmap.createScaledBitmap(bitmap_puzzle_4_4, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            				    int color_pixel_i_j_4_4 = bitmap_puzzle_4_4_redimensionne.getPixel(i, j);
		            					int red_pixel_i_j_4_4 = (Color.red(color_pixel_i_j_4_4));
		            					int green_pixel_i_j_4_4 = (Color.green(color_pixel_i_j_4_4));
		            					int blue_pixel_i_j_4_4 = (Color.blue(color_pixel_i_j_4_4));
		            					int alpha_pixel_i_j_4_4 = (Color.alpha(color_pixel_i_j_4_4));
		            					// Any alpha above 0 counts as opaque, so partly
		            					// transparent template pixels are written fully opaque.
		            					if (alpha_pixel_i_j_4_4 != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j_4_4, green_pixel_i_j_4_4, blue_pixel_i_j_4_4));
		            					}
		            					int_actuel_chargement ++;
		            					try {
		            						// Progress is posted every 100 pixels rather than
		            						// every pixel. Any exception from the report is
		            						// swallowed, so the pixel loop keeps going.
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            				  	}
		            				  	catch (Exception e){
		            				  		
		            				  	}
		            				}
		            			}	
		            			fct_afficher_image_apres_etat();
		            		}
		                });
		                thread_effet_puzzle_4_4.start();
					}
					
					// Same as the 4×4 puzzle, using the 10×8 template held in a local variable.
					if (effet.equals("effet_puzzle_10_8")) {
						Thread thread_effet_puzzle_10_8 = new Thread(new Runnable() {		                	                		
		            		public void run(){
		            			int_actuel_chargement = 0;
		                		int int_facteur_de_max = 1;
		                		Bitmap bitmap_puzzle_10_8 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_10_8);		
		                		bitmap_puzzle_10_8 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            				    int color_pixel_i_j_10_8 = bitmap_puzzle_10_8.getPixel(i, j);
		            					int red_pixel_i_j_10_8 = (Color.red(color_pixel_i_j_10_8));
		            					int green_pixel_i_j_10_8 = (Color.green(color_pixel_i_j_10_8));
		            					int blue_pixel_i_j_10_8 = (Color.blue(color_pixel_i_j_10_8));
		            					int alpha_pixel_i_j_10_8 = (Color.alpha(color_pixel_i_j_10_8));
		            					if (alpha_pixel_i_j_10_8 != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j_10_8, green_pixel_i_j_10_8, blue_pixel_i_j_10_8));
		            					}
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            				  	}
		            				  	catch (Exception e){
		            				  		
		            				  	}
		            				}	
		            			}
		            			fct_afficher_image_apres_etat();
		            		}
		                });
		                thread_effet_puzzle_10_8.start();
					}
					
					// Seven full passes over the picture, hence a progress factor of 7: three
					// passes cut pieces 3, 6 and 12 out of the photo, three draw the moved pieces,
					// and one draws the grid around them.
					if (effet.equals("effet_puzzle_4_4_morceaux_3_6_12")) {
						Thread thread_effet_puzzle_4_4_morceaux_3_6_12 = new Thread(new Runnable() {		                	                		
		            		public void run(){
		            			int_actuel_chargement = 0;
		                		int int_facteur_de_max = 7;		                		
			            		// Two greys, 200 and 220, for the striped background left where a
			            		// piece was cut out of the photo.
			            		int int_color_bg_red_1 = 200;    
			            		int int_color_bg_red_2 = 220;   
			            		int int_color_bg_green_1 = 200;
			            		int int_color_bg_green_2 = 220;
			            		int int_color_bg_blue_1 = 200;
			            		int int_color_bg_blue_2 = 220;
		                		Bitmap bitmap_puzzle_4_4 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4);		
		                		bitmap_puzzle_4_4 = Bitmap.createScaledBitmap(bitmap_puzzle_4_4, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);
		            		    Bitmap bitmap_puzzle_4_4_morceau_3 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_3);		
		            		    bitmap_puzzle_4_4_morceau_3 = Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_3, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);		
		            		    Bitmap bitmap_puzzle_4_4_morceau_6 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_6);		
		            		    bitmap_puzzle_4_4_morceau_6 = Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_6, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);		
		            		    Bitmap bitmap_puzzle_4_4_morceau_12 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_4_4_morceau_12);		
		            		    bitmap_puzzle_4_4_morceau_12 = Bitmap.createScaledBitmap(bitmap_puzzle_4_4_morceau_12, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);		
		                		
		            		    // Cut-out pass for piece 3. Where its template is opaque pure
		            		    // white, the template takes the photo's colour, and the same spot
		            		    // in bitmap_copy_2 becomes background.
		            		    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
				            		for (int j = 0; j < bitmap_copy.getHeight(); j++) {
				            			int color_pixel_i_j = bitmap_puzzle_4_4_morceau_3.getPixel(i, j);
				            			int red_pixel_i_j = (Color.red(color_pixel_i_j));
				            			int green_pixel_i_j = (Color.green(color_pixel_i_j));
				            			int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
				            			int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
				            			int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
				            			int red_pixel_i_j_2 = (Color.red(color_pixel_i_j_2));
				            			int green_pixel_i_j_2 = (Color.green(color_pixel_i_j_2));
				            			int blue_pixel_i_j_2 = (Color.blue(color_pixel_i_j_2));
				            			// Only opaque pure-white template pixels are replaced.
				            			// Other opaque pixels, such as a piece outline, keep the
				            			// template colour and are drawn together with the piece
				            			// later.
				            			if (alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255) {
				            			    bitmap_puzzle_4_4_morceau_3.setPixel(i, j,Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
				            			    // Stripes switch every 10 columns because i / 10 % 2
				            			    // alternates 0 and 1: columns 0 to 9 get grey 200,
				            			    // columns 10 to 19 get 220, and so on.
				            			    if (i / 10 % 2 == 0) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
				            			    }
				            			    if (i / 10 % 2 == 1) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
				            			    }
				            			}
				            			int_actuel_chargement ++;
				            			try {
				            				if ((int_actuel_chargement % 100) == 0){
				            					fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
				            				}
				            			}
				            			catch (Exception e){
				            				  		
				            			}
				            		}
				            	}
		            		    
		            		    // Same cut-out for piece 6; the background stripes are written
		            		    // again at its position.
		            		    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
				            		for (int j = 0; j < bitmap_copy.getHeight(); j++) {
				            			int color_pixel_i_j = bitmap_puzzle_4_4_morceau_6.getPixel(i, j);
				            			int red_pixel_i_j = (Color.red(color_pixel_i_j));
				            			int green_pixel_i_j = (Color.green(color_pixel_i_j));
				            			int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
				            			int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
				            			int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
				            			int red_pixel_i_j_2 = (Color.red(color_pixel_i_j_2));
				            			int green_pixel_i_j_2 = (Color.green(color_pixel_i_j_2));
				            			int blue_pixel_i_j_2 = (Color.blue(color_pixel_i_j_2));
				            			if (alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255) {
				            			    bitmap_puzzle_4_4_morceau_6.setPixel(i, j,Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
				            			    if (i / 10 % 2 == 0) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
				            			    }
				            			    if (i / 10 % 2 == 1) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
				            			    }
				            			}
				            			int_actuel_chargement ++;
				            			try {
				            				if ((int_actuel_chargement % 100) == 0){
				            					fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
				            				}
				            			}
				            			catch (Exception e){
				            				  		
				            			}
				            		}
				            	}
		            		    
		            		    // Same cut-out for piece 12.
		            		    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
				            		for (int j = 0; j < bitmap_copy.getHeight(); j++) {
				            			int color_pixel_i_j = bitmap_puzzle_4_4_morceau_12.getPixel(i, j);
				            			int red_pixel_i_j = (Color.red(color_pixel_i_j));
				            			int green_pixel_i_j = (Color.green(color_pixel_i_j));
				            			int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
				            			int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
				            			int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
				            			int red_pixel_i_j_2 = (Color.red(color_pixel_i_j_2));
				            			int green_pixel_i_j_2 = (Color.green(color_pixel_i_j_2));
				            			int blue_pixel_i_j_2 = (Color.blue(color_pixel_i_j_2));
				            			if (alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255) {
				            			    bitmap_puzzle_4_4_morceau_12.setPixel(i, j,Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
				            			    if (i / 10 % 2 == 0) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
				            			    }
				            			    if (i / 10 % 2 == 1) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
				            			    }
				            			}
				            			int_actuel_chargement ++;
				            			try {
				            				if ((int_actuel_chargement % 100) == 0){
				            					fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
				            				}
				            			}
				            			catch (Exception e){
				            				  		
				            			}
				            		}
				            	}
		            		    
		            		    // Piece 3 is shifted 20 px down by drawing it into a blank bitmap
		            		    // of the same size with a translation; content moved past the
		            		    // bottom edge is cut off.
		            		    Bitmap alteredBitmap = Bitmap.createBitmap(bitmap_puzzle_4_4_morceau_3.getWidth(), bitmap_puzzle_4_4_morceau_3.getHeight(), bitmap_puzzle_4_4_morceau_3.getConfig());
		            		    Canvas canvas2 = new Canvas(alteredBitmap);
		            		    Paint paint2 = new Paint();
		            		    Matrix matrix_rotate_3 = new Matrix();
		            		    matrix_rotate_3.setTranslate(0, 20);
		            		    canvas2.drawBitmap(bitmap_puzzle_4_4_morceau_3, matrix_rotate_3, paint2);
		            		    bitmap_puzzle_4_4_morceau_3 = Bitmap.createBitmap(alteredBitmap, 0, 0, bitmap_puzzle_4_4_morceau_3.getWidth(), bitmap_puzzle_4_4_morceau_3.getHeight(), matrix_rotate_3, true);
		            		    
		            		    // Pieces 6 and 12 are rotated by −6 and 10 degrees, with
		            		    // filtering. createBitmap sizes each result to the rotated bounds,
		            		    // and the loops below read it from its top-left corner at the
		            		    // picture's coordinates, so the rotation also shifts where the
		            		    // piece lands.
		            		    Matrix matrix_rotate_6 = new Matrix();
		            		    matrix_rotate_6.postRotate(-6);
		                		bitmap_puzzle_4_4_morceau_6 = Bitmap.createBitmap(bitmap_puzzle_4_4_morceau_6, 0, 0, bitmap_puzzle_4_4_morceau_6.getWidth(), bitmap_puzzle_4_4_morceau_6.getHeight(), matrix_rotate_6, true);
		                		
		            		    Matrix matrix_rotate_12 = new Matrix();
		            		    matrix_rotate_12.postRotate(10);
		                		bitmap_puzzle_4_4_morceau_12 = Bitmap.createBitmap(bitmap_puzzle_4_4_morceau_12, 0, 0, bitmap_puzzle_4_4_morceau_12.getWidth(), bitmap_puzzle_4_4_morceau_12.getHeight(), matrix_rotate_12, true);

		                		// Draws each moved piece over bitmap_copy_2 wherever it is opaque.
		                		// Pieces are drawn in the order 3, 6, 12, so a later piece covers
		                		// an earlier one where they overlap.
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					
		            					int color_pixel_i_j = bitmap_puzzle_4_4_morceau_3.getPixel(i, j);
		            					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		            					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		            					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		            					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));

		            					if (alpha_pixel_i_j != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		            					}
		            					
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}	
		            			}
		                		
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					
		            					int color_pixel_i_j = bitmap_puzzle_4_4_morceau_6.getPixel(i, j);
		            					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		            					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		            					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		            					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));

		            					if (alpha_pixel_i_j != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		            					}
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}	
		            			}
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					
		            					int color_pixel_i_j = bitmap_puzzle_4_4_morceau_12.getPixel(i, j);
		            					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		            					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		            					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		            					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));

		            					if (alpha_pixel_i_j != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		            					}
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}	
		            			}
		                		 
		                		// Grid pass: template lines are drawn only where none of the three
		                		// moved pieces is opaque, so the grid never covers a piece.
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            				    int color_pixel_i_j_4_4 = bitmap_puzzle_4_4.getPixel(i, j);
		            					int red_pixel_i_j_4_4 = (Color.red(color_pixel_i_j_4_4));
		            					int green_pixel_i_j_4_4 = (Color.green(color_pixel_i_j_4_4));
		            					int blue_pixel_i_j_4_4 = (Color.blue(color_pixel_i_j_4_4));
		            					int alpha_pixel_i_j_4_4 = (Color.alpha(color_pixel_i_j_4_4));
		            					int alpha_pixel_i_j_4_4_morceau_3 = (Color.alpha(bitmap_puzzle_4_4_morceau_3.getPixel(i, j)));
		            					int alpha_pixel_i_j_4_4_morceau_6 = (Color.alpha(bitmap_puzzle_4_4_morceau_6.getPixel(i, j)));
		            					int alpha_pixel_i_j_4_4_morceau_12 = (Color.alpha(bitmap_puzzle_4_4_morceau_12.getPixel(i, j)));
		            					// All three alpha values are read at the same coordinates,
		            					// which is why the moved pieces had to be finished before
		            					// this pass.
		            					if (alpha_pixel_i_j_4_4 != 0 && alpha_pixel_i_j_4_4_morceau_3 == 0 && alpha_pixel_i_j_4_4_morceau_6 == 0 && alpha_pixel_i_j_4_4_morceau_12 == 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j_4_4, green_pixel_i_j_4_4, blue_pixel_i_j_4_4));
		            					}
		            					
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}
		                		}
		                		fct_afficher_image_apres_etat();
		            		}
		                });
		                thread_effet_puzzle_4_4_morceaux_3_6_12.start();
					}
					
					// Same scheme with the 10×8 grid and six pieces (5, 13, 27, 34, 50, 79): six
					// cut-out passes, six drawing passes and one grid pass make the factor of 13.
					if (effet.equals("effet_puzzle_10_8_morceaux_5_13_27_34_50_79")) {
						Thread thread_effet_puzzle_10_8_morceaux_5_13_27_34_50_79 = new Thread(new Runnable() {		                	                		
		            		public void run(){
		            			int_actuel_chargement = 0;
		                		int int_facteur_de_max = 13;
			            		int int_color_bg_red_1 = 200;    
			            		int int_color_bg_red_2 = 220;   
			            		int int_color_bg_green_1 = 200;
			            		int int_color_bg_green_2 = 220;
			            		int int_color_bg_blue_1 = 200;
			            		int int_color_bg_blue_2 = 220;
		                		Bitmap bitmap_puzzle_10_8 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_10_8);		
		                		bitmap_puzzle_10_8 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);
		            		    Bitmap bitmap_puzzle_10_8_morceau_5 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_10_8_morceau_5);		
		            		    bitmap_puzzle_10_8_morceau_5 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_5, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);		
		            		    Bitmap bitmap_puzzle_10_8_morceau_13 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_10_8_morceau_13);		
		            		    bitmap_puzzle_10_8_morceau_13 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_13, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);		
		            		    Bitmap bitmap_puzzle_10_8_morceau_27 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_10_8_morceau_27);		
		            		    bitmap_puzzle_10_8_morceau_27 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_27, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);		
		            		    Bitmap bitmap_puzzle_10_8_morceau_34 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_10_8_morceau_34);		
		            		    bitmap_puzzle_10_8_morceau_34 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_34, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);		
		            		    Bitmap bitmap_puzzle_10_8_morceau_50 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_10_8_morceau_50);		
		            		    bitmap_puzzle_10_8_morceau_50 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_50, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);		
		            		    Bitmap bitmap_puzzle_10_8_morceau_79 = BitmapFactory.decodeResource(getResources(),R.drawable.puzzle_10_8_morceau_79);		
		            		    bitmap_puzzle_10_8_morceau_79 = Bitmap.createScaledBitmap(bitmap_puzzle_10_8_morceau_79, bitmap_copy.getWidth(), bitmap_copy.getHeight(), false);		
		                		
		            		    // Cut-out pass for piece 5. The five passes that follow repeat it
		            		    // for pieces 13, 27, 34, 50 and 79, each painting the same
		            		    // 10-column grey stripes where its piece was.
		            		    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
				            		for (int j = 0; j < bitmap_copy.getHeight(); j++) {
				            			int color_pixel_i_j = bitmap_puzzle_10_8_morceau_5.getPixel(i, j);
				            			int red_pixel_i_j = (Color.red(color_pixel_i_j));
				            			int green_pixel_i_j = (Color.green(color_pixel_i_j));
				            			int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
				            			int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
				            			int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
				            			int red_pixel_i_j_2 = (Color.red(color_pixel_i_j_2));
				            			int green_pixel_i_j_2 = (Color.green(color_pixel_i_j_2));
				            			int blue_pixel_i_j_2 = (Color.blue(color_pixel_i_j_2));
				            			if (alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255) {
				            			    bitmap_puzzle_10_8_morceau_5.setPixel(i, j,Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
				            			    if (i / 10 % 2 == 0) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
				            			    }
				            			    if (i / 10 % 2 == 1) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
				            			    }
				            			}
				            			int_actuel_chargement ++;
				            			try {
				            				if ((int_actuel_chargement % 100) == 0){
				            					fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
				            				}
				            			}
				            			catch (Exception e){
				            				  		
				            			}
				            		}
				            	}
		            		    	            		    
		            		    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
				            		for (int j = 0; j < bitmap_copy.getHeight(); j++) {
				            			int color_pixel_i_j = bitmap_puzzle_10_8_morceau_13.getPixel(i, j);
				            			int red_pixel_i_j = (Color.red(color_pixel_i_j));
				            			int green_pixel_i_j = (Color.green(color_pixel_i_j));
				            			int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
				            			int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
				            			int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
				            			int red_pixel_i_j_2 = (Color.red(color_pixel_i_j_2));
				            			int green_pixel_i_j_2 = (Color.green(color_pixel_i_j_2));
				            			int blue_pixel_i_j_2 = (Color.blue(color_pixel_i_j_2));
				            			if (alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255) {
				            			    bitmap_puzzle_10_8_morceau_13.setPixel(i, j,Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
				            			    if (i / 10 % 2 == 0) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
				            			    }
				            			    if (i / 10 % 2 == 1) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
				            			    }
				            			}
				            			int_actuel_chargement ++;
				            			try {
				            				if ((int_actuel_chargement % 100) == 0){
				            					fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
				            				}
				            			}
				            			catch (Exception e){
				            				  		
				            			}
				            		}
				            	}	
		            		    
		            		    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
				            		for (int j = 0; j < bitmap_copy.getHeight(); j++) {
				            			int color_pixel_i_j = bitmap_puzzle_10_8_morceau_27.getPixel(i, j);
				            			int red_pixel_i_j = (Color.red(color_pixel_i_j));
				            			int green_pixel_i_j = (Color.green(color_pixel_i_j));
				            			int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
				            			int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
				            			int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
				            			int red_pixel_i_j_2 = (Color.red(color_pixel_i_j_2));
				            			int green_pixel_i_j_2 = (Color.green(color_pixel_i_j_2));
				            			int blue_pixel_i_j_2 = (Color.blue(color_pixel_i_j_2));
				            			if (alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255) {
				            			    bitmap_puzzle_10_8_morceau_27.setPixel(i, j,Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
				            			    if (i / 10 % 2 == 0) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
				            			    }
				            			    if (i / 10 % 2 == 1) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
				            			    }
				            			}
				            			int_actuel_chargement ++;
				            			try {
				            				if ((int_actuel_chargement % 100) == 0){
				            					fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
				            				}
				            			}
				            			catch (Exception e){
				            				  		
				            			}
				            		}
				            	}		
		            		    
		            		    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
				            		for (int j = 0; j < bitmap_copy.getHeight(); j++) {
				            			int color_pixel_i_j = bitmap_puzzle_10_8_morceau_34.getPixel(i, j);
				            			int red_pixel_i_j = (Color.red(color_pixel_i_j));
				            			int green_pixel_i_j = (Color.green(color_pixel_i_j));
				            			int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
				            			int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
				            			int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
				            			int red_pixel_i_j_2 = (Color.red(color_pixel_i_j_2));
				            			int green_pixel_i_j_2 = (Color.green(color_pixel_i_j_2));
				            			int blue_pixel_i_j_2 = (Color.blue(color_pixel_i_j_2));
				            			if (alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255) {
				            			    bitmap_puzzle_10_8_morceau_34.setPixel(i, j,Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
				            			    if (i / 10 % 2 == 0) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
				            			    }
				            			    if (i / 10 % 2 == 1) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
				            			    }
				            			}
				            			int_actuel_chargement ++;
				            			try {
				            				if ((int_actuel_chargement % 100) == 0){
				            					fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
				            				}
				            			}
				            			catch (Exception e){
				            				  		
				            			}
				            		}
				            	}		
		            		    
		            		    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
				            		for (int j = 0; j < bitmap_copy.getHeight(); j++) {
				            			int color_pixel_i_j = bitmap_puzzle_10_8_morceau_50.getPixel(i, j);
				            			int red_pixel_i_j = (Color.red(color_pixel_i_j));
				            			int green_pixel_i_j = (Color.green(color_pixel_i_j));
				            			int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
				            			int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
				            			int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
				            			int red_pixel_i_j_2 = (Color.red(color_pixel_i_j_2));
				            			int green_pixel_i_j_2 = (Color.green(color_pixel_i_j_2));
				            			int blue_pixel_i_j_2 = (Color.blue(color_pixel_i_j_2));
				            			if (alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255) {
				            			    bitmap_puzzle_10_8_morceau_50.setPixel(i, j,Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
				            			    if (i / 10 % 2 == 0) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
				            			    }
				            			    if (i / 10 % 2 == 1) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
				            			    }
				            			}
				            			int_actuel_chargement ++;
				            			try {
				            				if ((int_actuel_chargement % 100) == 0){
				            					fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
				            				}
				            			}
				            			catch (Exception e){
				            				  		
				            			}
				            		}
				            	}		
		                		
		            		    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
				            		for (int j = 0; j < bitmap_copy.getHeight(); j++) {
				            			int color_pixel_i_j = bitmap_puzzle_10_8_morceau_79.getPixel(i, j);
				            			int red_pixel_i_j = (Color.red(color_pixel_i_j));
				            			int green_pixel_i_j = (Color.green(color_pixel_i_j));
				            			int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
				            			int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
				            			int color_pixel_i_j_2 = bitmap_copy.getPixel(i, j);
				            			int red_pixel_i_j_2 = (Color.red(color_pixel_i_j_2));
				            			int green_pixel_i_j_2 = (Color.green(color_pixel_i_j_2));
				            			int blue_pixel_i_j_2 = (Color.blue(color_pixel_i_j_2));
				            			if (alpha_pixel_i_j != 0 && red_pixel_i_j == 255 && green_pixel_i_j == 255 && blue_pixel_i_j == 255) {
				            			    bitmap_puzzle_10_8_morceau_79.setPixel(i, j,Color.rgb(red_pixel_i_j_2, green_pixel_i_j_2, blue_pixel_i_j_2));
				            			    if (i / 10 % 2 == 0) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_1, int_color_bg_green_1, int_color_bg_blue_1));
				            			    }
				            			    if (i / 10 % 2 == 1) {
				            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(int_color_bg_red_2, int_color_bg_green_2, int_color_bg_blue_2));
				            			    }
				            			}
				            			int_actuel_chargement ++;
				            			try {
				            				if ((int_actuel_chargement % 100) == 0){
				            					fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
				            				}
				            			}
				            			catch (Exception e){
				            				  		
				            			}
				            		}
				            	}		
		                		
		                		// Piece 5 turns 5 degrees, piece 13 −6 degrees, and pieces 27, 34,
		                		// 50 and 79 each turn 10 degrees. Unlike the 4×4 case, no piece is
		                		// translated.
		                		Matrix matrix_rotate_5 = new Matrix();
		            		    matrix_rotate_5.postRotate(5);
		                		bitmap_puzzle_10_8_morceau_5 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_5, 0, 0, bitmap_puzzle_10_8_morceau_5.getWidth(), bitmap_puzzle_10_8_morceau_5.getHeight(), matrix_rotate_5, true);		
		            		 
		            		    Matrix matrix_rotate_13 = new Matrix();
		            		    matrix_rotate_13.postRotate(-6);
		                		bitmap_puzzle_10_8_morceau_13 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_13, 0, 0, bitmap_puzzle_10_8_morceau_13.getWidth(), bitmap_puzzle_10_8_morceau_13.getHeight(), matrix_rotate_13, true);
		                		
		            		    Matrix matrix_rotate_27 = new Matrix();
		            		    matrix_rotate_27.postRotate(10);
		                		bitmap_puzzle_10_8_morceau_27 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_27, 0, 0, bitmap_puzzle_10_8_morceau_27.getWidth(), bitmap_puzzle_10_8_morceau_27.getHeight(), matrix_rotate_27, true);

		            		    Matrix matrix_rotate_34 = new Matrix();
		            		    matrix_rotate_34.postRotate(10);
		                		bitmap_puzzle_10_8_morceau_34 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_34, 0, 0, bitmap_puzzle_10_8_morceau_34.getWidth(), bitmap_puzzle_10_8_morceau_34.getHeight(), matrix_rotate_34, true);

		            		    Matrix matrix_rotate_50 = new Matrix();
		            		    matrix_rotate_50.postRotate(10);
		                		bitmap_puzzle_10_8_morceau_50 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_50, 0, 0, bitmap_puzzle_10_8_morceau_50.getWidth(), bitmap_puzzle_10_8_morceau_50.getHeight(), matrix_rotate_50, true);

		            		    Matrix matrix_rotate_79 = new Matrix();
		            		    matrix_rotate_79.postRotate(10);
		                		bitmap_puzzle_10_8_morceau_79 = Bitmap.createBitmap(bitmap_puzzle_10_8_morceau_79, 0, 0, bitmap_puzzle_10_8_morceau_79.getWidth(), bitmap_puzzle_10_8_morceau_79.getHeight(), matrix_rotate_79, true);
		                		
		                		// Pieces are drawn in number order, so piece 79 ends up on top
		                		// wherever pieces overlap.
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					int color_pixel_i_j = bitmap_puzzle_10_8_morceau_5.getPixel(i, j);
		            					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		            					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		            					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		            					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));

		            					if (alpha_pixel_i_j != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		            					}
		            					
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}	
		            			}
		                		
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					
		            					int color_pixel_i_j = bitmap_puzzle_10_8_morceau_13.getPixel(i, j);
		            					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		            					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		            					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		            					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));

		            					if (alpha_pixel_i_j != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		            					}
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}	
		            			}
		                		
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					int color_pixel_i_j = bitmap_puzzle_10_8_morceau_27.getPixel(i, j);
		            					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		            					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		            					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		            					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));

		            					if (alpha_pixel_i_j != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		            					}
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}	
		            			}
		                		
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					int color_pixel_i_j = bitmap_puzzle_10_8_morceau_34.getPixel(i, j);
		            					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		            					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		            					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		            					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));

		            					if (alpha_pixel_i_j != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		            					}
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}	
		            			}
		                		
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					int color_pixel_i_j = bitmap_puzzle_10_8_morceau_50.getPixel(i, j);
		            					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		            					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		            					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		            					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));

		            					if (alpha_pixel_i_j != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		            					}
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}	
		            			}
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					int color_pixel_i_j = bitmap_puzzle_10_8_morceau_79.getPixel(i, j);
		            					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		            					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		            					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		            					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));

		            					if (alpha_pixel_i_j != 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		            					}
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}	
		            			}
		                		
		                		// Grid pass for the 10×8 puzzle: a line pixel is drawn only where
		                		// all six rotated pieces are transparent.
		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            				    int color_pixel_i_j_20_8 = bitmap_puzzle_10_8.getPixel(i, j);
		            					int red_pixel_i_j_20_8 = (Color.red(color_pixel_i_j_20_8));
		            					int green_pixel_i_j_20_8 = (Color.green(color_pixel_i_j_20_8));
		            					int blue_pixel_i_j_20_8 = (Color.blue(color_pixel_i_j_20_8));
		            					int alpha_pixel_i_j_20_8 = (Color.alpha(color_pixel_i_j_20_8));
		            					
		            					int color_pixel_i_j_10_8_morceau_5 = bitmap_puzzle_10_8_morceau_5.getPixel(i, j);
		            					int alpha_pixel_i_j_10_8_morceau_5 = (Color.alpha(color_pixel_i_j_10_8_morceau_5));
		            					
		            					int color_pixel_i_j_10_8_morceau_13 = bitmap_puzzle_10_8_morceau_13.getPixel(i, j);
		            					int alpha_pixel_i_j_10_8_morceau_13 = (Color.alpha(color_pixel_i_j_10_8_morceau_13));
		            					
		            					int color_pixel_i_j_10_8_morceau_27 = bitmap_puzzle_10_8_morceau_27.getPixel(i, j);
		            					int alpha_pixel_i_j_10_8_morceau_27 = (Color.alpha(color_pixel_i_j_10_8_morceau_27));
		            					
		            					int color_pixel_i_j_10_8_morceau_34 = bitmap_puzzle_10_8_morceau_34.getPixel(i, j);
		            					int alpha_pixel_i_j_10_8_morceau_34 = (Color.alpha(color_pixel_i_j_10_8_morceau_34));
		            					
		            					int color_pixel_i_j_10_8_morceau_50 = bitmap_puzzle_10_8_morceau_50.getPixel(i, j);
		            					int alpha_pixel_i_j_10_8_morceau_50 = (Color.alpha(color_pixel_i_j_10_8_morceau_50));
		            					
		            					int color_pixel_i_j_10_8_morceau_79 = bitmap_puzzle_10_8_morceau_79.getPixel(i, j);
		            					int alpha_pixel_i_j_10_8_morceau_79 = (Color.alpha(color_pixel_i_j_10_8_morceau_79));
		            					
		            					// The template pixel's own alpha must be non-zero too, so
		            					// transparent parts of the grid keep whatever the earlier
		            					// passes left there.
		            					if (alpha_pixel_i_j_20_8 != 0 && alpha_pixel_i_j_10_8_morceau_5 == 0 && alpha_pixel_i_j_10_8_morceau_13 == 0 && alpha_pixel_i_j_10_8_morceau_27 == 0 && alpha_pixel_i_j_10_8_morceau_34 == 0 && alpha_pixel_i_j_10_8_morceau_50 == 0 && alpha_pixel_i_j_10_8_morceau_79 == 0) {
		            					    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j_20_8, green_pixel_i_j_20_8, blue_pixel_i_j_20_8));
		            					}
		            					
		            					int_actuel_chargement ++;
		            					try {
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            				  		
		            					}
		            				}
		                		}
		                		fct_afficher_image_apres_etat();
		            		}
		                });
		                thread_effet_puzzle_10_8_morceaux_5_13_27_34_50_79.start();
					}
					
					// The three text effects share one layout: the photo shrunk to 70% at the top
					// left, a white band up to 75% of each side, a frame in the photo's average
					// colour, and one letter per line in a column near the right edge. For a
					// 1000×800 picture, the photo covers 700×560 pixels and the white band ends at
					// column 750 and row 600.
					if (effet.equals("effet_text_love") || effet.equals("effet_text_miss_you") || effet.equals("effet_text_happy")) {
						Thread thread_effet_text_simple_or_couple = new Thread(new Runnable() {		                	                		
		            		public void run(){
		            			
		            			int_actuel_chargement = 0;
		                		int int_facteur_de_max = 7;
		            			
		                		
		                		// Scaled from the full-size bitmap_img to 70% of the reduced
		                		// picture's size, so its pixels are resampled from the original
		                		// rather than from bitmap_copy.
		                		Bitmap bitmap__image_reduite_effet_text = Bitmap.createScaledBitmap(bitmap_img, (int) (bitmap_copy.getWidth() * 0.7), (int) (bitmap_copy.getHeight() * 0.7) , false);		           
		                		
                				// Channel sums over the shrunk photo. After the loop they are
                				// divided by its pixel count to give the average colour used for
                				// the frame and the letters.
                				int int_total_pixels_i_j = (bitmap__image_reduite_effet_text.getWidth() * bitmap__image_reduite_effet_text.getHeight());
                				int int_somme_des_rouge = 0;
                				int int_somme_des_vert = 0;
                				int int_somme_des_bleu = 0;
                				
		                		for (int i = 0; i < bitmap__image_reduite_effet_text.getWidth(); i++) {
            						for (int j = 0; j < bitmap__image_reduite_effet_text.getHeight(); j++) {              						
            							int color_pixel_i_j = bitmap__image_reduite_effet_text.getPixel(i, j);
                	                	int red_pixel_i_j = (Color.red(color_pixel_i_j));
                						int green_pixel_i_j = (Color.green(color_pixel_i_j));
                						int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
                						
                						int_somme_des_rouge = int_somme_des_rouge + red_pixel_i_j;
                						int_somme_des_vert = int_somme_des_vert + green_pixel_i_j;
                						int_somme_des_bleu = int_somme_des_bleu + blue_pixel_i_j;
                						
                						// Each pixel of the shrunk photo is copied to the same
                						// coordinates in bitmap_copy_2. A write that throws is
                						// ignored, and the sums and progress count still advance.
                						try{
                							bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
                						} catch (Exception e) {
                							
                						}
            							int_actuel_chargement ++;
            							try{
            								if ((int_actuel_chargement % 100) == 0){
            									fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            								}
            						  	}
            						  	catch (Exception e){
            						  		
            						  	}
            						}
            					}
		                		// Integer division, so the average rounds down: a red sum of
		                		// 45,000,000 over 700 × 560 = 392,000 pixels gives 114.
		                		int_somme_des_rouge = (int_somme_des_rouge / int_total_pixels_i_j);
		                		int_somme_des_vert = (int_somme_des_vert / int_total_pixels_i_j);
		                		int_somme_des_bleu = (int_somme_des_bleu / int_total_pixels_i_j);
		                		
		                		// White columns right of the photo run from one past its width up
		                		// to 75% of the picture width, over the top 75% of rows. With
		                		// width 1000 and a shrunk width of 700, columns 701 to 749 turn
		                		// white, and column 700 keeps its original pixel.
		                		for (int i = (bitmap__image_reduite_effet_text.getWidth() + 1); i < bitmap_copy.getWidth() * 0.75; i++) {
		                			for (int j = 0; j < bitmap_copy.getHeight() * 0.75; j++) {
		                				bitmap_copy_2.setPixel(i, j,Color.rgb(255, 255, 255));
		                				int_actuel_chargement ++;
		                				try{
		                					if ((int_actuel_chargement % 100) == 0){
		                						fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		                					}
		                				}
		                				catch (Exception e){

		                				}
		                			}
		                		}
		                		
		                		// White rows below the photo, in the same way: with height 800 and
		                		// a shrunk height of 560, rows 561 to 599 turn white across the
		                		// first 750 columns.
		                		for (int j = (bitmap__image_reduite_effet_text.getHeight() + 1); j < bitmap_copy.getHeight() * 0.75; j++) {
		                			for (int i = 0; i < bitmap_copy.getWidth() * 0.75; i++) {
		                				bitmap_copy_2.setPixel(i, j,Color.rgb(255, 255, 255));
		                				int_actuel_chargement ++;
		                				try{
		                					if ((int_actuel_chargement % 100) == 0){
		                						fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		                					}
		                				}
		                				catch (Exception e){

		                				}
		                			}
		                		}
		                		
		                		
		                		// Frame in the average colour. For landscape pictures, the right
		                		// strip is 20% of the height wide: 1000×800 gives columns 750 to
		                		// 909 over rows 0 to 655 (82% of 800 is 656), and the bottom strip
		                		// covers rows 600 to 655 across that same width.
		                		if (bitmap_copy.getWidth() > bitmap_copy.getHeight()) {
		                			for (int i = (int) (bitmap_copy.getWidth() * 0.75); i < (int) (bitmap_copy.getWidth() * 0.75 + bitmap_copy.getHeight() * 0.2); i++) {
		                				for (int j = 0; j < (int) (bitmap_copy.getHeight() * 0.82); j++) {
		                					bitmap_copy_2.setPixel(i, j,Color.rgb(int_somme_des_rouge, int_somme_des_vert, int_somme_des_bleu));
		                					int_actuel_chargement ++;
		                					try{
		                						if ((int_actuel_chargement % 100) == 0){
		                							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		                						}
		                					}
		                					catch (Exception e){

		                					}
		                				}
		                			}
		                			for (int j = (int) (bitmap_copy.getHeight() * 0.75); j < (int) (bitmap_copy.getHeight() * 0.82); j++) {
		                				for (int i = 0; i < (int) (bitmap_copy.getWidth() * 0.75 + bitmap_copy.getHeight() * 0.2); i++) {
		                					bitmap_copy_2.setPixel(i, j,Color.rgb(int_somme_des_rouge, int_somme_des_vert, int_somme_des_bleu));
		                					int_actuel_chargement ++;
		                					try{
		                						if ((int_actuel_chargement % 100) == 0){
		                							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		                						}
		                					}
		                					catch (Exception e){

		                					}
		                				}
		                			}	
		                		}
		                		// For square and portrait pictures, the strip runs from 75% to 95%
		                		// of the width instead: 600×900 gives columns 450 to 569 over rows
		                		// 0 to 737, and the bottom strip covers rows 675 to 737.
		                		if (bitmap_copy.getWidth() <= bitmap_copy.getHeight()) {
		                			for (int i = (int) (bitmap_copy.getWidth() * 0.75); i < (int) (bitmap_copy.getWidth() * 0.95); i++) {
		                				for (int j = 0; j < (int) (bitmap_copy.getHeight() * 0.82); j++) {
		                					bitmap_copy_2.setPixel(i, j,Color.rgb(int_somme_des_rouge, int_somme_des_vert, int_somme_des_bleu));
		                					int_actuel_chargement ++;
		                					try{
		                						if ((int_actuel_chargement % 100) == 0){
		                							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		                						}
		                					}
		                					catch (Exception e){

		                					}
		                				}
		                			}
		                			for (int j = (int) (bitmap_copy.getHeight() * 0.75); j < (int) (bitmap_copy.getHeight() * 0.82); j++) {
		                				for (int i = 0; i < (int) (bitmap_copy.getWidth() * 0.95); i++) {
		                					bitmap_copy_2.setPixel(i, j,Color.rgb(int_somme_des_rouge, int_somme_des_vert, int_somme_des_bleu));
		                					int_actuel_chargement ++;
		                					try{
		                						if ((int_actuel_chargement % 100) == 0){
		                							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		                						}
		                					}
		                					catch (Exception e){

		                					}
		                				}
		                			}	
		                		}
		                		
		                		// The letters are drawn straight onto bitmap_copy_2 through a
		                		// Canvas after all the pixel passes, so they sit on top of the
		                		// frame.
		                		Canvas canvas_bitmap_copy_2 = new Canvas(bitmap_copy_2);		        				
		        				Paint paint_bitmap_signature = new Paint();		
		        				// The text colour is the average colour plus 50 on each channel,
		        				// capped at 255, so the text stands out a little from the frame.
		        				paint_bitmap_signature.setColor(Color.rgb(Math.min(int_somme_des_rouge + 50, 255), Math.min(int_somme_des_vert + 50, 255), Math.min(int_somme_des_bleu + 50, 255)));
		        				paint_bitmap_signature.setTextSize(bitmap_copy.getWidth() / 20);		        			
								
		        				Paint paint_bitmap_text_only = new Paint();
		        				
		        				// LOVE: the text size is a fifth of the shorter side. The four
		        				// letters sit at 77% of the width, with baselines at 17%, 35%, 53%
		        				// and 71% of the height.
		        				if (effet.equals("effet_text_love")) {
		        					
		        					if (bitmap_copy.getWidth() >= bitmap_copy.getHeight()) {
		        						paint_bitmap_text_only.setTextSize(bitmap_copy.getHeight() / 5);	
		        					}
		        					if (bitmap_copy.getWidth() < bitmap_copy.getHeight()) {
		        						paint_bitmap_text_only.setTextSize(bitmap_copy.getWidth() / 5);	
		        					}
		        						        						
		        					paint_bitmap_text_only.setColor(Color.rgb(Math.min(int_somme_des_rouge + 50, 255), Math.min(int_somme_des_vert + 50, 255), Math.min(int_somme_des_bleu + 50, 255)));
		        					    						
		        					canvas_bitmap_copy_2.drawText("L", (int) (bitmap_copy.getWidth() * 0.77), (int) (bitmap_copy.getHeight() * 0.17), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("O", (int) (bitmap_copy.getWidth() * 0.77), (int) (bitmap_copy.getHeight() * 0.35), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("V", (int) (bitmap_copy.getWidth() * 0.77), (int) (bitmap_copy.getHeight() * 0.53), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("E", (int) (bitmap_copy.getWidth() * 0.77), (int) (bitmap_copy.getHeight() * 0.71), paint_bitmap_text_only);
		        				}
		        				
		        				if (effet.equals("effet_text_miss_you")) {
		        					
		        					if (bitmap_copy.getWidth() >= bitmap_copy.getHeight()) {
		        						paint_bitmap_text_only.setTextSize(bitmap_copy.getHeight() / 9);	
		        					}
		        					if (bitmap_copy.getWidth() < bitmap_copy.getHeight()) {
		        						paint_bitmap_text_only.setTextSize(bitmap_copy.getWidth() / 9);	
		        					}
		        							        					
		        					paint_bitmap_text_only.setColor(Color.rgb(Math.min(int_somme_des_rouge + 50, 255), Math.min(int_somme_des_vert + 50, 255), Math.min(int_somme_des_bleu + 50, 255)));
		        					    						
		        					canvas_bitmap_copy_2.drawText("M", (int) (bitmap_copy.getWidth() * 0.76), (int) (bitmap_copy.getHeight() * 0.08), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("I", (int) (bitmap_copy.getWidth() * 0.775), (int) (bitmap_copy.getHeight() * 0.16), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("S", (int) (bitmap_copy.getWidth() * 0.77), (int) (bitmap_copy.getHeight() * 0.24), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("S", (int) (bitmap_copy.getWidth() * 0.77), (int) (bitmap_copy.getHeight() * 0.32), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("Y", (int) (bitmap_copy.getWidth() * 0.76), (int) (bitmap_copy.getHeight() * 0.48), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("O", (int) (bitmap_copy.getWidth() * 0.76), (int) (bitmap_copy.getHeight() * 0.56), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("U", (int) (bitmap_copy.getWidth() * 0.76), (int) (bitmap_copy.getHeight() * 0.64), paint_bitmap_text_only);
	        					}
		        				
		        				
		        				// HAPPY: the size is a sixth of the shorter side. The letters sit
		        				// at 77.5% of the width, every 15% of the height from 15% to 75%.
		        				if (effet.equals("effet_text_happy")) {
		        					
		        					if (bitmap_copy.getWidth() >= bitmap_copy.getHeight()) {
		        						paint_bitmap_text_only.setTextSize(bitmap_copy.getHeight() / 6);	
		        					}
		        					if (bitmap_copy.getWidth() < bitmap_copy.getHeight()) {
		        						paint_bitmap_text_only.setTextSize(bitmap_copy.getWidth() / 6);	
		        					}
		        						        						
		        					paint_bitmap_text_only.setColor(Color.rgb(Math.min(int_somme_des_rouge + 50, 255), Math.min(int_somme_des_vert + 50, 255), Math.min(int_somme_des_bleu + 50, 255)));
		        					    						
		        					canvas_bitmap_copy_2.drawText("H", (int) (bitmap_copy.getWidth() * 0.775), (int) (bitmap_copy.getHeight() * 0.15), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("A", (int) (bitmap_copy.getWidth() * 0.775), (int) (bitmap_copy.getHeight() * 0.3), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("P", (int) (bitmap_copy.getWidth() * 0.775), (int) (bitmap_copy.getHeight() * 0.45), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("P", (int) (bitmap_copy.getWidth() * 0.775), (int) (bitmap_copy.getHeight() * 0.6), paint_bitmap_text_only);
		        					canvas_bitmap_copy_2.drawText("Y", (int) (bitmap_copy.getWidth() * 0.775), (int) (bitmap_copy.getHeight() * 0.75), paint_bitmap_text_only);
		        				}
		        				
								fct_afficher_image_apres_etat();
		                	}
		                });
		                thread_effet_text_simple_or_couple.start();
					}
					
					// Effet dessin
					if (effet.equals("effet_dessin_1_fort") || effet.equals("effet_dessin_1_moyen") || effet.equals("effet_dessin_1_faible") || effet.equals("effet_dessin_2_couleur") || effet.equals("effet_dessin_2_automatique") || effet.equals("effet_dessin_3_couleur") || effet.equals("effet_dessin_3_noir_blanc")) {
						
						// One fct_dessin call per pixel, using the threshold and colour from the
						// extras. fct_dessin picks its mode from effet, which this branch leaves
						// unchanged.
						Thread thread_effet_beaucoup_dessin = new Thread(new Runnable(){
		            		public void run(){
		            			int_actuel_chargement = 0;
		                		int int_facteur_de_max = 1;

		                		for (int i = 0; i < bitmap_copy.getWidth(); i++) {

		                			for (int j = 0; j < bitmap_copy.getHeight(); j++) {

		                				// fct_dessin reads bitmap_copy and writes only the pixel
		                				// at (i, j) in bitmap_copy_2, so the order in which pixels
		                				// are visited does not change the result.
		                				fct_dessin(i, j, int_valeur_detection_dessin, couleur_rouge_dessin, couleur_vert_dessin, couleur_bleu_dessin);
		                				int_actuel_chargement ++;
		                				try{

		                					if ((int_actuel_chargement % 100) == 0){
		                						fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		                					}
		                				}
		                				catch (Exception e){

		                				}
		                			}
		                		}

		                		fct_afficher_image_apres_etat();
		                	}
		                });
		                thread_effet_beaucoup_dessin.start();

		                }
					
					// Effet dessiné coloriée 1
					if (effet.equals("effet_dessiner_colorier_1")) {	
						// Two passes, hence a factor of 2. The first pass draws edges in
						// two-colour mode: edges take the chosen colour, and everything else,
						// including the 10 px border, becomes white.
						Thread thread_effet_dessiner_colorier_1 = new Thread(new Runnable(){
			        		public void run(){
			        			
			        			int_actuel_chargement = 0;
			            		int int_facteur_de_max = 2;
			            		
			            		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					// effet is set on every pixel and left that way after the
		            					// loop, so fct_dessin uses its two-colour mode throughout.
		            					effet = "effet_dessin_2_couleur";
		            					fct_dessin(i, j, int_valeur_detection_dessin, couleur_rouge_dessin, couleur_vert_dessin, couleur_bleu_dessin);
		            					int_actuel_chargement ++;
		            					try{
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            							
		            					}
		            				}
		            			}
		            			
		            			// Second pass: it compares the first pass's output in
		            			// bitmap_copy_2 with the photo in bitmap_copy.
		            			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
			            				int red_pixel_i_j = (Color.red(color_pixel_i_j));
			            				int green_pixel_i_j = (Color.green(color_pixel_i_j));
			            				int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
			            				int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
			            				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
			            				@SuppressWarnings("unused")
									int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
			            				@SuppressWarnings("unused")
									int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
			            				
			            				// Pixels with red 255 after the first pass (the white
			            				// background, plus any edge whose chosen colour has red
			            				// 255) become light grey 250, or grey 190 where the photo
			            				// is dark in all three channels (each below 170). Other
			            				// edge pixels keep the chosen colour.
			            				if (red_pixel_i_j_bitmap_copy_2 == 255) {
			            					if (red_pixel_i_j < 170 && green_pixel_i_j < 170 && blue_pixel_i_j < 170) {
			            						bitmap_copy_2.setPixel(i, j,Color.rgb( 190, 190, 190));
			            					}
			            					else{
			            						bitmap_copy_2.setPixel(i, j,Color.rgb( 250, 250, 250));
			            					}	
			            				}
			            				
		            					int_actuel_chargement ++;
		            					try{
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            							
		            					}
		            				}
		            			}
			        		fct_afficher_image_apres_etat();
			        		}
			        	});
						thread_effet_dessiner_colorier_1.start();
					}
					
					//debut effets dessiner colorier 2
					if (effet.equals("effet_dessiner_colorier_2")) {
						// Same first pass as effet_dessiner_colorier_1; the second pass colours
						// the picture from the photo instead of using greys.
						Thread thread_effet_dessiner_colorier_2 = new Thread(new Runnable(){
			        		public void run(){
			        			
			        			int_actuel_chargement = 0;
			            		int int_facteur_de_max = 2;
			            		
			            		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					effet = "effet_dessin_2_couleur";
		            					fct_dessin(i, j, int_valeur_detection_dessin, couleur_rouge_dessin, couleur_vert_dessin, couleur_bleu_dessin);
		            					int_actuel_chargement ++;
		            					try{
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            							
		            					}
		            				}
		            			}
		            			
		            			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
			            				int red_pixel_i_j = (Color.red(color_pixel_i_j));
			            				int green_pixel_i_j = (Color.green(color_pixel_i_j));
			            				int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
			            				
			            				int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
			            				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
			            				@SuppressWarnings("unused")
									int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
			            				@SuppressWarnings("unused")
									int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
			            				
			            				// Pixels with red 255 (the white background, plus edges
			            				// whose colour has red 255) have each photo channel
			            				// rounded down to a multiple of 30, giving flat colour
			            				// steps; (200, 95, 31) becomes (180, 90, 30).
			            				if (red_pixel_i_j_bitmap_copy_2 == 255) {
			            					red_pixel_i_j = red_pixel_i_j / 30;
			            					red_pixel_i_j = red_pixel_i_j * 30;
			            					green_pixel_i_j = green_pixel_i_j / 30;
			            					green_pixel_i_j = green_pixel_i_j * 30;
			            					blue_pixel_i_j = blue_pixel_i_j / 30;
			            					blue_pixel_i_j = blue_pixel_i_j * 30;
			            					bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
			            				}
			            				
			            				// Pixels with red 0, which after the first pass can only
			            				// be edges drawn in a colour with no red, take the photo
			            				// colour unchanged. Edges in other colours stay as drawn.
			            				if (red_pixel_i_j_bitmap_copy_2 == 0) {
			            					bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
			            				}
			            				
		            					int_actuel_chargement ++;
		            					try{
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            							
		            					}
		            				}
		            			}
			            		
			        		fct_afficher_image_apres_etat();
			        		}
			        	});
						thread_effet_dessiner_colorier_2.start();
					}
					//fin effets dessiner colorier
					
					//debut effets cerise rouge 1
					if (effet.equals("effet_cerise_rouge_1")) {
						// Edges are found with a fixed threshold of 40 and marked pure red (255,
						// 0, 0) on white. The second pass then rebuilds the photo, using those
						// marks to decide how much red to add.
						Thread thread_effet_cerise_rouge_1 = new Thread(new Runnable(){
			        		public void run(){
			        			
			        			int_actuel_chargement = 0;
			            		int int_facteur_de_max = 2;
			            		
			            		for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					effet = "effet_dessin_2_couleur";
		            					// Fixed arguments: threshold 40 and pure red, independent
		            					// of the extras.
		            					fct_dessin(i, j, 40, 255, 0, 0);
		            					int_actuel_chargement ++;
		            					try{
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            							
		            					}
		            				}
		            			}
		            			
		            			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		            					int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
			            				int red_pixel_i_j = (Color.red(color_pixel_i_j));
			            				int green_pixel_i_j = (Color.green(color_pixel_i_j));
			            				int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
			            				
			            				int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
			            				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
			            				int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
			            				@SuppressWarnings("unused")
									int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
			            				
			            				// Red marks (red 255, green 0) are edges: the photo's red
			            				// rises by two capped steps of 10. A red of 240 becomes
			            				// 250 and then 255, because the second full step would
			            				// pass 255 and only half of it is added.
			            				if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 0) {
			            					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
			            					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
			            					bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
			            				}
			            				
			            				// White pixels (red and green both 255) are non-edges and
			            				// the border, and get a single red step of 10.
			            				if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 255) {
			            					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
			            					bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
			            				}
			            				
		            					int_actuel_chargement ++;
		            					try{
		            						if ((int_actuel_chargement % 100) == 0){
		            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
		            						}
		            					}
		            					catch (Exception e){
		            							
		            					}
		            				}
		            			}
		            			
			        		fct_afficher_image_apres_etat();
			        		}
			        	});
						thread_effet_cerise_rouge_1.start();
					}
					//fin effets cerise rouge 1
									
					//debut effets cerise rouge 2 foncé
					if (effet.equals("effet_cerise_rouge_2")) {
						// Runs directly on thread_effet, not in a nested thread. Same two passes
						// as effet_cerise_rouge_1 with stronger steps: +40 red on edges and +20
						// elsewhere.
						int int_facteur_de_max = 2;
						for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					// Once effet holds this value, none of the later effect names in
            					// the chain can match, so only this branch runs.
            					effet = "effet_dessin_2_couleur";
            					fct_dessin(i, j, 40, 255, 0, 0);
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
            			
            			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
		        				
		        				int red_pixel_i_j = (Color.red(color_pixel_i_j));
		        				int green_pixel_i_j = (Color.green(color_pixel_i_j));
		        				int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		        				
		        				int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
		        				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
		        				int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
		        				@SuppressWarnings("unused")
								int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
		        				
		        				// Four capped steps of 10 on edges; each step is checked on its
		        				// own, so a red near 255 gains less than 40.
		        				if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 0) {
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
            				        bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		        				}
		        				
        					    if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 255) {
        					    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
        					    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
        					    	bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
        					    }
            				
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
					fct_afficher_image_apres_etat();
					}
					//fin effets cerise rouge 2
					
					//debut effets cerise rouge 3
					if (effet.equals("effet_cerise_rouge_3")) {
						// Same scheme with +60 red on edges and +30 elsewhere, applied as repeated
						// steps of 10 so each step is capped separately near 255.
						int int_facteur_de_max = 2;
						for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					effet = "effet_dessin_2_couleur";
            					fct_dessin(i, j, 40, 255, 0, 0);
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
            			
            			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
		        				
		        				int red_pixel_i_j = (Color.red(color_pixel_i_j));
		        				int green_pixel_i_j = (Color.green(color_pixel_i_j));
		        				int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		        				
		        				int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
		        				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
		        				int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
		        				@SuppressWarnings("unused")
								int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
		        				
		        				// Six edge steps and three background steps.
		        				if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 0) {
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
            				        bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		        				}
		        				
        					    if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 255) {
        					    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
        					    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
        					    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
        					    	bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
        					    }
            				
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
					fct_afficher_image_apres_etat();
					}
					//fin effets cerise rouge 3
					
					//effet pomme verte 1
					if (effet.equals("effet_pomme_verte_1")) {
						// Green variant: the same red edge marks (threshold 40) guide the second
						// pass, but the green channel is raised, +20 on edges and +10 elsewhere.
						int int_facteur_de_max = 2;
						for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					effet = "effet_dessin_2_couleur";
            					fct_dessin(i, j, 40, 255, 0, 0);
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
					    }
	  	                    					
				    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
					    for (int j = 0; j < bitmap_copy.getHeight(); j++) {
						    int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
		        	
			    		    int red_pixel_i_j = (Color.red(color_pixel_i_j));
			    		    int green_pixel_i_j = (Color.green(color_pixel_i_j));
			    		    int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
			    		    
			    		    int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
			    		    int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
			    		    int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
			    		    @SuppressWarnings("unused")
							int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
			    		    
			    		    // The test still looks for the red marks; only the channel that is
			    		    // raised differs from the cherry effects.
			    		    if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 0) {
			    		    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
			    		    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
			    		    }
			    		    
        					if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 255) {
        				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            			    	bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
        					}
            				
            				int_actuel_chargement ++;
            				try{
            					if ((int_actuel_chargement % 100) == 0){
            						fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            					}
            				}
            				catch (Exception e){
            							
            				}
            			}
            		}
					fct_afficher_image_apres_etat();
					}
					//fin effet pomme verte 1
					
					//debut effet pomme verte 2
					if (effet.equals("effet_pomme_verte_2")) {
						// Second green level: +40 green on edges and +20 elsewhere, on the same
						// red edge marks.
						int int_facteur_de_max = 2;
						for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					effet = "effet_dessin_2_couleur";
            					fct_dessin(i, j, 40, 255, 0, 0);
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
            			
            			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
		        				
		        				int red_pixel_i_j = (Color.red(color_pixel_i_j));
		        				int green_pixel_i_j = (Color.green(color_pixel_i_j));
		        				int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		        				
		        				int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
		        				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
		        				int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
		        				@SuppressWarnings("unused")
								int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
		        				
		        				if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 0) {
		        				    green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				        bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		        				}
		        				
        					    if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 255) {
        				    	    green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
        				    	    green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
        				    	    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
        					    }
            				
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
					fct_afficher_image_apres_etat();
					}
					//fin effet pomme verte 2
					
					//debut effet pomme verte 3
					if (effet.equals("effet_pomme_verte_3")) {
						// Third green level: +60 green on edges and +30 elsewhere.
						int int_facteur_de_max = 2;
						for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					effet = "effet_dessin_2_couleur";
            					fct_dessin(i, j, 40, 255, 0, 0);
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
            			
            			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
		        				
		        				int red_pixel_i_j = (Color.red(color_pixel_i_j));
		        				int green_pixel_i_j = (Color.green(color_pixel_i_j));
		        				int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		        				
		        				int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
		        				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
		        				int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
		        				@SuppressWarnings("unused")
								int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
		        				
		        				if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 0) {
		        					green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);            			
            				    	bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		        				}
		        				
        					    if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 255) {
        					    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
            				    	green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
        				            bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
        					    }
            				
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
					fct_afficher_image_apres_etat();
					}
					//fin effet pomme verte 3
					
					//debut effet plum purple
					if (effet.equals("effet_plum_purple")) {
						// On edges, red and blue rise by 30 and green drops by 20 through the
						// floor-at-0 helper. Elsewhere, red and blue rise by 10.
						int int_facteur_de_max = 2;
						for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					effet = "effet_dessin_2_couleur";
            					fct_dessin(i, j, 40, 255, 0, 0);
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
            			
            			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
		        				
		        				int red_pixel_i_j = (Color.red(color_pixel_i_j));
		        				int green_pixel_i_j = (Color.green(color_pixel_i_j));
		        				int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		        				
		        				int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
		        				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
		        				int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
		        				@SuppressWarnings("unused")
								int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
		        				
		        				// Subtraction uses fct_color_soustraction_valeur_min_0, so green
		        				// never goes below 0: a green of 5 drops to 0 in two steps.
		        				if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 0) {
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j,10);
            				    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j,10);
            				    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j,10);
        				    	    green_pixel_i_j = fct_color_soustraction_valeur_min_0(green_pixel_i_j,10);
        				    	    green_pixel_i_j = fct_color_soustraction_valeur_min_0(green_pixel_i_j,10);
        				    	    blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j,10);
        				    	    blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j,10);
        				    	    blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j,10);
            				    	bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		        				}
		        				
        					    if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 255) {
        					    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j,10);
        				    	    blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j,10);
        				            bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
        					    }
            				
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
					fct_afficher_image_apres_etat();
					}
					//fin effet plum purple
					
					//debut effet orange orange
					if (effet.equals("effet_orange_orange")) {
						// Edges are picked by red 255 and blue 0 instead of by green: red +30,
						// green +20 and blue −20 on edges.
						int int_facteur_de_max = 2;
						for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					effet = "effet_dessin_2_couleur";
            					fct_dessin(i, j, 40, 255, 0, 0);
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
            			
            			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
		        				
		        				int red_pixel_i_j = (Color.red(color_pixel_i_j));
		        				int green_pixel_i_j = (Color.green(color_pixel_i_j));
		        				int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		        				
		        				int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
		        				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
		        				@SuppressWarnings("unused")
								int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
		        				int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
		        				
		        				// The pure red marks have blue 0 and the white pixels have blue
		        				// 255, so the two tests split edges from the background exactly as
		        				// the green test does in the other effects.
		        				if (red_pixel_i_j_bitmap_copy_2 == 255 && blue_pixel_i_j_bitmap_copy_2 == 0) {
		        					red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j,10);
            				    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j,10);
            				    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j,10);
        				    	    green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
        				    	    green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
        				    	    blue_pixel_i_j = fct_color_soustraction_valeur_min_0(blue_pixel_i_j,10);
        				    	    blue_pixel_i_j = fct_color_soustraction_valeur_min_0(blue_pixel_i_j,10);
            				    	bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		        				}
		        				
        					    // White pixels get red and green +10 each.
        					    if (red_pixel_i_j_bitmap_copy_2 == 255 && blue_pixel_i_j_bitmap_copy_2 == 255) {
        					    	red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j,10);
        				    	    green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j,10);
        				            bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
        					    }
            				
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
            			}
					fct_afficher_image_apres_etat();
					}
					//fin effet orange orange
									
					//debut effets calque
					if (effet.equals("effet_calque_1") || effet.equals("effet_calque_2") || effet.equals("effet_calque_3") || effet.equals("effet_calque_4") || effet.equals("effet_calque_5")) {
						// Calque effects: the photo shows through on edges and along diagonal
						// stripes, and everything else stays white.
						int int_facteur_de_max = 2;

						// effet is saved here and restored after each fct_dessin call, so the
						// stripe-spacing tests below still see the calque name.
						String effet_copy = effet;
						// Colours of the 9 pixels on each side of the current one, all starting at
						// white. They are refreshed only for columns where all 18 neighbours
						// exist, and the stripe writes that use them are guarded by the same
						// column test.
						int red_pixel_1_i_j = 255;
						int green_pixel_1_i_j = 255;
						int blue_pixel_1_i_j = 255;
						int red_pixel_2_i_j = 255;
						int green_pixel_2_i_j = 255;
						int blue_pixel_2_i_j = 255;
						int red_pixel_3_i_j = 255;
						int green_pixel_3_i_j = 255;
						int blue_pixel_3_i_j = 255;
						int red_pixel_4_i_j = 255;
						int green_pixel_4_i_j = 255;
						int blue_pixel_4_i_j = 255;
						int red_pixel_5_i_j = 255;
						int green_pixel_5_i_j = 255;
						int blue_pixel_5_i_j = 255;
						int red_pixel_6_i_j = 255;
						int green_pixel_6_i_j = 255;
						int blue_pixel_6_i_j = 255;
						int red_pixel_7_i_j = 255;
						int green_pixel_7_i_j = 255;
						int blue_pixel_7_i_j = 255;
						int red_pixel_8_i_j = 255;
						int green_pixel_8_i_j = 255;
						int blue_pixel_8_i_j = 255;
						int red_pixel_9_i_j = 255;
						int green_pixel_9_i_j = 255;
						int blue_pixel_9_i_j = 255;
						int red_pixel_i_1_j = 255;
						int green_pixel_i_1_j = 255;
						int blue_pixel_i_1_j = 255;
						int red_pixel_i_2_j = 255;
						int green_pixel_i_2_j = 255;
						int blue_pixel_i_2_j = 255;
						int red_pixel_i_3_j = 255;
						int green_pixel_i_3_j = 255;
						int blue_pixel_i_3_j = 255;
						int red_pixel_i_4_j = 255;
						int green_pixel_i_4_j = 255;
						int blue_pixel_i_4_j = 255;
						int red_pixel_i_5_j = 255;
						int green_pixel_i_5_j = 255;
						int blue_pixel_i_5_j = 255;
						int red_pixel_i_6_j = 255;
						int green_pixel_i_6_j = 255;
						int blue_pixel_i_6_j = 255;
						int red_pixel_i_7_j = 255;
						int green_pixel_i_7_j = 255;
						int blue_pixel_i_7_j = 255;
						int red_pixel_i_8_j = 255;
						int green_pixel_i_8_j = 255;
						int blue_pixel_i_8_j = 255;
						int red_pixel_i_9_j = 255;
						int green_pixel_i_9_j = 255;
						int blue_pixel_i_9_j = 255;
						int color_pixel_1_i_j;
						int color_pixel_2_i_j;
						int color_pixel_3_i_j;
						int color_pixel_4_i_j;
						int color_pixel_5_i_j;
						int color_pixel_6_i_j;
						int color_pixel_7_i_j;
						int color_pixel_8_i_j;
						int color_pixel_9_i_j;
						int color_pixel_i_1_j;
						int color_pixel_i_2_j;
						int color_pixel_i_3_j;
						int color_pixel_i_4_j;
						int color_pixel_i_5_j;
						int color_pixel_i_6_j;
						int color_pixel_i_7_j;
						int color_pixel_i_8_j;
						int color_pixel_i_9_j;
						      
						// First pass: edges are marked pure red on white with a threshold of 30.
						for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					effet = "effet_dessin_2_couleur";
            					fct_dessin(i, j, 30, 255, 0, 0);
            					effet = effet_copy;
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
					    }
						
						// Spacing of the diagonal stripes: 35, 50, 70, 100 or 130 pixels for
						// calque 1 to 5.
						int int_modulo_i_j = 0;
						if (effet.equals("effet_calque_1")) {
							int_modulo_i_j = 35;
						}
						if (effet.equals("effet_calque_2")) {
							int_modulo_i_j = 50;
						}
						if (effet.equals("effet_calque_3")) {
							int_modulo_i_j = 70;
						}
						if (effet.equals("effet_calque_4")) {
							int_modulo_i_j = 100;
						}
						if (effet.equals("effet_calque_5")) {
							int_modulo_i_j = 130;
						}
						
				    	for (int i = 0; i < bitmap_copy.getWidth(); i++) {
					    	for (int j = 0; j < bitmap_copy.getHeight(); j++) {
					    		int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
			        				
							    int red_pixel_i_j = (Color.red(color_pixel_i_j));
							    int green_pixel_i_j = (Color.green(color_pixel_i_j));
							    int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
			        			
							    // All neighbours from i − 9 to i + 9 exist only for columns 10 to
							    // width − 10; width 500 allows i from 10 to 490, reading up to
							    // column 499.
							    if (i >= 10 && i <= (bitmap_copy.getWidth() - 10)) {
				    				color_pixel_1_i_j = bitmap_copy.getPixel((i - 1), j);  		
		    				
			    				    red_pixel_1_i_j = (Color.red(color_pixel_1_i_j));
			    				    green_pixel_1_i_j = (Color.green(color_pixel_1_i_j));
			    				    blue_pixel_1_i_j = (Color.blue(color_pixel_1_i_j));
			    			    
			    				    color_pixel_2_i_j = bitmap_copy.getPixel((i - 2), j);  		
			    				    red_pixel_2_i_j = (Color.red(color_pixel_2_i_j));
			    				    green_pixel_2_i_j = (Color.green(color_pixel_2_i_j));
			    				    blue_pixel_2_i_j = (Color.blue(color_pixel_2_i_j));
			    		    
			    				    color_pixel_3_i_j = bitmap_copy.getPixel((i - 3), j);  		
			    				    red_pixel_3_i_j = (Color.red(color_pixel_3_i_j));
			    				    green_pixel_3_i_j = (Color.green(color_pixel_3_i_j));
			    				    blue_pixel_3_i_j = (Color.blue(color_pixel_3_i_j));
			    			    
			    				    color_pixel_4_i_j = bitmap_copy.getPixel((i - 4), j);  		
			    				    red_pixel_4_i_j = (Color.red(color_pixel_4_i_j));
			    				    green_pixel_4_i_j = (Color.green(color_pixel_4_i_j));
			    				    blue_pixel_4_i_j = (Color.blue(color_pixel_4_i_j));
			    				    
			    				    color_pixel_5_i_j = bitmap_copy.getPixel((i - 5), j);  		
			    				    red_pixel_5_i_j = (Color.red(color_pixel_5_i_j));
			    				    green_pixel_5_i_j = (Color.green(color_pixel_5_i_j));
			    				    blue_pixel_5_i_j = (Color.blue(color_pixel_5_i_j));
			    				    
			    				    color_pixel_6_i_j = bitmap_copy.getPixel((i - 6), j);  		
			    				    red_pixel_6_i_j = (Color.red(color_pixel_6_i_j));
			    				    green_pixel_6_i_j = (Color.green(color_pixel_6_i_j));
			    				    blue_pixel_6_i_j = (Color.blue(color_pixel_6_i_j));
			    				    
			    				    color_pixel_7_i_j = bitmap_copy.getPixel((i - 7), j);  		
			    				    red_pixel_7_i_j = (Color.red(color_pixel_7_i_j));
			    				    green_pixel_7_i_j = (Color.green(color_pixel_7_i_j));
			    				    blue_pixel_7_i_j = (Color.blue(color_pixel_7_i_j));
			    				    
			    				    color_pixel_8_i_j = bitmap_copy.getPixel((i - 8), j);  		
			    				    red_pixel_8_i_j = (Color.red(color_pixel_8_i_j));
			    				    green_pixel_8_i_j = (Color.green(color_pixel_8_i_j));
			    				    blue_pixel_8_i_j = (Color.blue(color_pixel_8_i_j));
			    				    
			    				    color_pixel_9_i_j = bitmap_copy.getPixel((i - 9), j);  		
			    				    red_pixel_9_i_j = (Color.red(color_pixel_9_i_j));
			    				    green_pixel_9_i_j = (Color.green(color_pixel_9_i_j));
			    				    blue_pixel_9_i_j = (Color.blue(color_pixel_9_i_j));
			    				    
			    				    color_pixel_i_1_j = bitmap_copy.getPixel((i + 1), j);  		
			    				    red_pixel_i_1_j = (Color.red(color_pixel_i_1_j));
			    				    green_pixel_i_1_j = (Color.green(color_pixel_i_1_j));
			    				    blue_pixel_i_1_j = (Color.blue(color_pixel_i_1_j));
			    			    
			    				    color_pixel_i_2_j = bitmap_copy.getPixel((i + 2), j);  		
			    				    red_pixel_i_2_j = (Color.red(color_pixel_i_2_j));
			    				    green_pixel_i_2_j = (Color.green(color_pixel_i_2_j));
			    				    blue_pixel_i_2_j = (Color.blue(color_pixel_i_2_j));
			    		    
			    				    color_pixel_i_3_j = bitmap_copy.getPixel((i + 3), j);  		
			    				    red_pixel_i_3_j = (Color.red(color_pixel_i_3_j));
			    				    green_pixel_i_3_j = (Color.green(color_pixel_i_3_j));
			    				    blue_pixel_i_3_j = (Color.blue(color_pixel_i_3_j));
			    			    
			    				    color_pixel_i_4_j = bitmap_copy.getPixel((i + 4), j);  		
			    				    red_pixel_i_4_j = (Color.red(color_pixel_i_4_j));
			    				    green_pixel_i_4_j = (Color.green(color_pixel_i_4_j));
			    				    blue_pixel_i_4_j = (Color.blue(color_pixel_i_4_j));
			    				    
			    				    color_pixel_i_5_j = bitmap_copy.getPixel((i + 5), j);  		
			    				    red_pixel_i_5_j = (Color.red(color_pixel_i_5_j));
			    				    green_pixel_i_5_j = (Color.green(color_pixel_i_5_j));
			    				    blue_pixel_i_5_j = (Color.blue(color_pixel_i_5_j));
			    				    
			    				    color_pixel_i_6_j = bitmap_copy.getPixel((i + 6), j);  		
			    				    red_pixel_i_6_j = (Color.red(color_pixel_i_6_j));
			    				    green_pixel_i_6_j = (Color.green(color_pixel_i_6_j));
			    				    blue_pixel_i_6_j = (Color.blue(color_pixel_i_6_j));
			    				    
			    				    color_pixel_i_7_j = bitmap_copy.getPixel((i + 7), j);  		
			    				    red_pixel_i_7_j = (Color.red(color_pixel_i_7_j));
			    				    green_pixel_i_7_j = (Color.green(color_pixel_i_7_j));
			    				    blue_pixel_i_7_j = (Color.blue(color_pixel_i_7_j));
			    				    
			    				    color_pixel_i_8_j = bitmap_copy.getPixel((i + 8), j);  		
			    				    red_pixel_i_8_j = (Color.red(color_pixel_i_8_j));
			    				    green_pixel_i_8_j = (Color.green(color_pixel_i_8_j));
			    				    blue_pixel_i_8_j = (Color.blue(color_pixel_i_8_j));
			    				    
			    				    color_pixel_i_9_j = bitmap_copy.getPixel((i + 9), j);  		
			    				    red_pixel_i_9_j = (Color.red(color_pixel_i_9_j));
			    				    green_pixel_i_9_j = (Color.green(color_pixel_i_9_j));
			    				    blue_pixel_i_9_j = (Color.blue(color_pixel_i_9_j));
							    }
							    
							    // Reads the state left by the first pass, or by a stripe hit up to
							    // 9 columns to the left, which may already have written this
							    // pixel.
							    int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
		        				
		        				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
		        				int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
		        				@SuppressWarnings("unused")
								int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
		        				
		        				// Edge marks take back the photo colour.
		        				if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 0) {
		        				    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		        				}

        					    // White pixels show the photo only where i and j leave the same
        					    // remainder; with spacing 35, pixel (40, 5) matches because both
        					    // give 5. Pixels off the stripes stay white.
        					    if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 255) {
        						    // The equal-remainder test traces lines at 45 degrees. With
        						    // the 9 neighbours copied on each side, a stripe is 19 px
        						    // wide.
        						    if (i % int_modulo_i_j == j % int_modulo_i_j) {
        						    	bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
        						    	
        						    	// Columns to the right are written before the loop reaches
        						    	// them. When it does, those pixels hold photo colours, and
        						    	// they are rewritten only if a colour happens to match one
        						    	// of the two marks tested above.
        						    	if (i >= 10 && i <= (bitmap_copy.getWidth() - 10)) {
        						    		bitmap_copy_2.setPixel((i - 1), j,Color.rgb(red_pixel_1_i_j, green_pixel_1_i_j, blue_pixel_1_i_j));
            				    	        bitmap_copy_2.setPixel((i - 2), j,Color.rgb(red_pixel_2_i_j, green_pixel_2_i_j, blue_pixel_2_i_j));
            				    	        bitmap_copy_2.setPixel((i - 3), j,Color.rgb(red_pixel_3_i_j, green_pixel_3_i_j, blue_pixel_3_i_j));
            				    	        bitmap_copy_2.setPixel((i - 4), j,Color.rgb(red_pixel_4_i_j, green_pixel_4_i_j, blue_pixel_4_i_j));
            				    	        bitmap_copy_2.setPixel((i - 5), j, Color.rgb(red_pixel_5_i_j, green_pixel_5_i_j, blue_pixel_5_i_j));
            				    	        bitmap_copy_2.setPixel((i - 6), j,Color.rgb(red_pixel_6_i_j, green_pixel_6_i_j, blue_pixel_6_i_j));
            				    	        bitmap_copy_2.setPixel((i - 7), j,Color.rgb(red_pixel_7_i_j, green_pixel_7_i_j, blue_pixel_7_i_j));
            				    	        bitmap_copy_2.setPixel((i - 8), j,Color.rgb(red_pixel_8_i_j, green_pixel_8_i_j, blue_pixel_8_i_j));
            				    	        bitmap_copy_2.setPixel((i - 9), j,Color.rgb(red_pixel_9_i_j, green_pixel_9_i_j, blue_pixel_9_i_j));
            				    	        bitmap_copy_2.setPixel((i + 1), j,Color.rgb(red_pixel_i_1_j, green_pixel_i_1_j, blue_pixel_i_1_j));
            				    	        bitmap_copy_2.setPixel((i + 2), j,Color.rgb(red_pixel_i_2_j, green_pixel_i_2_j, blue_pixel_i_2_j));
            				    	        bitmap_copy_2.setPixel((i + 3), j,Color.rgb(red_pixel_i_3_j, green_pixel_i_3_j, blue_pixel_i_3_j));
            				    	        bitmap_copy_2.setPixel((i + 4), j,Color.rgb(red_pixel_i_4_j, green_pixel_i_4_j, blue_pixel_i_4_j));
            				    	        bitmap_copy_2.setPixel((i + 5), j, Color.rgb(red_pixel_i_5_j, green_pixel_i_5_j, blue_pixel_i_5_j));
            				    	        bitmap_copy_2.setPixel((i + 6), j,Color.rgb(red_pixel_i_6_j, green_pixel_i_6_j, blue_pixel_i_6_j));
            				    	        bitmap_copy_2.setPixel((i + 7), j,Color.rgb(red_pixel_i_7_j, green_pixel_i_7_j, blue_pixel_i_7_j));
            				    	        bitmap_copy_2.setPixel((i + 8), j,Color.rgb(red_pixel_i_8_j, green_pixel_i_8_j, blue_pixel_i_8_j));
            				    	        bitmap_copy_2.setPixel((i + 9), j,Color.rgb(red_pixel_i_9_j, green_pixel_i_9_j, blue_pixel_i_9_j));
            						}
            						
        						}
        					}
					    	    
            				int_actuel_chargement ++;
            				try{
            					if ((int_actuel_chargement % 100) == 0){
            						fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            					}
            				}
            				catch (Exception e){
            							
            				}
            			}
            		}
					fct_afficher_image_apres_etat();
					}
					//fin effets calque
					
					//debut effets diagonal
					if (effet.equals("effet_diagonal_1") || effet.equals("effet_diagonal_2") || effet.equals("effet_diagonal_3") || effet.equals("effet_diagonal_4") || effet.equals("effet_diagonal_5")) {
						// Same stripe layout as the calque effects, but with an edge threshold of
						// 50, and the background is a lightened photo instead of plain white.
						int int_facteur_de_max = 2;

						String effet_copy = effet;
						int red_pixel_1_i_j = 255;
						int green_pixel_1_i_j = 255;
						int blue_pixel_1_i_j = 255;
						int red_pixel_2_i_j = 255;
						int green_pixel_2_i_j = 255;
						int blue_pixel_2_i_j = 255;
						int red_pixel_3_i_j = 255;
						int green_pixel_3_i_j = 255;
						int blue_pixel_3_i_j = 255;
						int red_pixel_4_i_j = 255;
						int green_pixel_4_i_j = 255;
						int blue_pixel_4_i_j = 255;
						int red_pixel_5_i_j = 255;
						int green_pixel_5_i_j = 255;
						int blue_pixel_5_i_j = 255;
						int red_pixel_6_i_j = 255;
						int green_pixel_6_i_j = 255;
						int blue_pixel_6_i_j = 255;
						int red_pixel_7_i_j = 255;
						int green_pixel_7_i_j = 255;
						int blue_pixel_7_i_j = 255;
						int red_pixel_8_i_j = 255;
						int green_pixel_8_i_j = 255;
						int blue_pixel_8_i_j = 255;
						int red_pixel_9_i_j = 255;
						int green_pixel_9_i_j = 255;
						int blue_pixel_9_i_j = 255;
						int red_pixel_i_1_j = 255;
						int green_pixel_i_1_j = 255;
						int blue_pixel_i_1_j = 255;
						int red_pixel_i_2_j = 255;
						int green_pixel_i_2_j = 255;
						int blue_pixel_i_2_j = 255;
						int red_pixel_i_3_j = 255;
						int green_pixel_i_3_j = 255;
						int blue_pixel_i_3_j = 255;
						int red_pixel_i_4_j = 255;
						int green_pixel_i_4_j = 255;
						int blue_pixel_i_4_j = 255;
						int red_pixel_i_5_j = 255;
						int green_pixel_i_5_j = 255;
						int blue_pixel_i_5_j = 255;
						int red_pixel_i_6_j = 255;
						int green_pixel_i_6_j = 255;
						int blue_pixel_i_6_j = 255;
						int red_pixel_i_7_j = 255;
						int green_pixel_i_7_j = 255;
						int blue_pixel_i_7_j = 255;
						int red_pixel_i_8_j = 255;
						int green_pixel_i_8_j = 255;
						int blue_pixel_i_8_j = 255;
						int red_pixel_i_9_j = 255;
						int green_pixel_i_9_j = 255;
						int blue_pixel_i_9_j = 255;
						int color_pixel_1_i_j;
						int color_pixel_2_i_j;
						int color_pixel_3_i_j;
						int color_pixel_4_i_j;
						int color_pixel_5_i_j;
						int color_pixel_6_i_j;
						int color_pixel_7_i_j;
						int color_pixel_8_i_j;
						int color_pixel_9_i_j;
						int color_pixel_i_1_j;
						int color_pixel_i_2_j;
						int color_pixel_i_3_j;
						int color_pixel_i_4_j;
						int color_pixel_i_5_j;
						int color_pixel_i_6_j;
						int color_pixel_i_7_j;
						int color_pixel_i_8_j;
						int color_pixel_i_9_j;
						      
						// effet is restored after each call, as in the calque branch, so the
						// spacing tests below still match.
						for (int i = 0; i < bitmap_copy.getWidth(); i++) {
            				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
            					effet = "effet_dessin_2_couleur";
            					fct_dessin(i, j, 50, 255, 0, 0);
            					effet = effet_copy;
            					int_actuel_chargement ++;
            					try{
            						if ((int_actuel_chargement % 100) == 0){
            							fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            						}
            					}
            					catch (Exception e){
            							
            					}
            				}
					    }
						
						// Stripe spacing of 35, 50, 70, 100 or 130 pixels for diagonal 1 to 5.
						int int_modulo_i_j = 0;
						if (effet.equals("effet_diagonal_1")) {
							int_modulo_i_j = 35;
						}
						if (effet.equals("effet_diagonal_2")) {
							int_modulo_i_j = 50;
						}
						if (effet.equals("effet_diagonal_3")) {
							int_modulo_i_j = 70;
						}
						if (effet.equals("effet_diagonal_4")) {
							int_modulo_i_j = 100;
						}
						if (effet.equals("effet_diagonal_5")) {
							int_modulo_i_j = 130;
						}
						
				    	for (int i = 0; i < bitmap_copy.getWidth(); i++) {
					    	for (int j = 0; j < bitmap_copy.getHeight(); j++) {
					    		int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
			        				
							    int red_pixel_i_j = (Color.red(color_pixel_i_j));
							    int green_pixel_i_j = (Color.green(color_pixel_i_j));
							    int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
			        			
							    if (i >= 10 && i <= (bitmap_copy.getWidth() - 10)) {
				    				color_pixel_1_i_j = bitmap_copy.getPixel((i - 1), j);  		
		    				
			    				    red_pixel_1_i_j = (Color.red(color_pixel_1_i_j));
			    				    green_pixel_1_i_j = (Color.green(color_pixel_1_i_j));
			    				    blue_pixel_1_i_j = (Color.blue(color_pixel_1_i_j));
			    			    
			    				    color_pixel_2_i_j = bitmap_copy.getPixel((i - 2), j);  		
			    				    red_pixel_2_i_j = (Color.red(color_pixel_2_i_j));
			    				    green_pixel_2_i_j = (Color.green(color_pixel_2_i_j));
			    				    blue_pixel_2_i_j = (Color.blue(color_pixel_2_i_j));
			    		    
			    				    color_pixel_3_i_j = bitmap_copy.getPixel((i - 3), j);  		
			    				    red_pixel_3_i_j = (Color.red(color_pixel_3_i_j));
			    				    green_pixel_3_i_j = (Color.green(color_pixel_3_i_j));
			    				    blue_pixel_3_i_j = (Color.blue(color_pixel_3_i_j));
			    			    
			    				    color_pixel_4_i_j = bitmap_copy.getPixel((i - 4), j);  		
			    				    red_pixel_4_i_j = (Color.red(color_pixel_4_i_j));
			    				    green_pixel_4_i_j = (Color.green(color_pixel_4_i_j));
			    				    blue_pixel_4_i_j = (Color.blue(color_pixel_4_i_j));
			    				    
			    				    color_pixel_5_i_j = bitmap_copy.getPixel((i - 5), j);  		
			    				    red_pixel_5_i_j = (Color.red(color_pixel_5_i_j));
			    				    green_pixel_5_i_j = (Color.green(color_pixel_5_i_j));
			    				    blue_pixel_5_i_j = (Color.blue(color_pixel_5_i_j));
			    				    
			    				    color_pixel_6_i_j = bitmap_copy.getPixel((i - 6), j);  		
			    				    red_pixel_6_i_j = (Color.red(color_pixel_6_i_j));
			    				    green_pixel_6_i_j = (Color.green(color_pixel_6_i_j));
			    				    blue_pixel_6_i_j = (Color.blue(color_pixel_6_i_j));
			    				    
			    				    color_pixel_7_i_j = bitmap_copy.getPixel((i - 7), j);  		
			    				    red_pixel_7_i_j = (Color.red(color_pixel_7_i_j));
			    				    green_pixel_7_i_j = (Color.green(color_pixel_7_i_j));
			    				    blue_pixel_7_i_j = (Color.blue(color_pixel_7_i_j));
			    				    
			    				    color_pixel_8_i_j = bitmap_copy.getPixel((i - 8), j);  		
			    				    red_pixel_8_i_j = (Color.red(color_pixel_8_i_j));
			    				    green_pixel_8_i_j = (Color.green(color_pixel_8_i_j));
			    				    blue_pixel_8_i_j = (Color.blue(color_pixel_8_i_j));
			    				    
			    				    color_pixel_9_i_j = bitmap_copy.getPixel((i - 9), j);  		
			    				    red_pixel_9_i_j = (Color.red(color_pixel_9_i_j));
			    				    green_pixel_9_i_j = (Color.green(color_pixel_9_i_j));
			    				    blue_pixel_9_i_j = (Color.blue(color_pixel_9_i_j));
			    				    
			    				    color_pixel_i_1_j = bitmap_copy.getPixel((i + 1), j);  		
			    				    red_pixel_i_1_j = (Color.red(color_pixel_i_1_j));
			    				    green_pixel_i_1_j = (Color.green(color_pixel_i_1_j));
			    				    blue_pixel_i_1_j = (Color.blue(color_pixel_i_1_j));
			    			    
			    				    color_pixel_i_2_j = bitmap_copy.getPixel((i + 2), j);  		
			    				    red_pixel_i_2_j = (Color.red(color_pixel_i_2_j));
			    				    green_pixel_i_2_j = (Color.green(color_pixel_i_2_j));
			    				    blue_pixel_i_2_j = (Color.blue(color_pixel_i_2_j));
			    		    
			    				    color_pixel_i_3_j = bitmap_copy.getPixel((i + 3), j);  		
			    				    red_pixel_i_3_j = (Color.red(color_pixel_i_3_j));
			    				    green_pixel_i_3_j = (Color.green(color_pixel_i_3_j));
			    				    blue_pixel_i_3_j = (Color.blue(color_pixel_i_3_j));
			    			    
			    				    color_pixel_i_4_j = bitmap_copy.getPixel((i + 4), j);  		
			    				    red_pixel_i_4_j = (Color.red(color_pixel_i_4_j));
			    				    green_pixel_i_4_j = (Color.green(color_pixel_i_4_j));
			    				    blue_pixel_i_4_j = (Color.blue(color_pixel_i_4_j));
			    				    
			    				    color_pixel_i_5_j = bitmap_copy.getPixel((i + 5), j);  		
			    				    red_pixel_i_5_j = (Color.red(color_pixel_i_5_j));
			    				    green_pixel_i_5_j = (Color.green(color_pixel_i_5_j));
			    				    blue_pixel_i_5_j = (Color.blue(color_pixel_i_5_j));
			    				    
			    				    color_pixel_i_6_j = bitmap_copy.getPixel((i + 6), j);  		
			    				    red_pixel_i_6_j = (Color.red(color_pixel_i_6_j));
			    				    green_pixel_i_6_j = (Color.green(color_pixel_i_6_j));
			    				    blue_pixel_i_6_j = (Color.blue(color_pixel_i_6_j));
			    				    
			    				    color_pixel_i_7_j = bitmap_copy.getPixel((i + 7), j);  		
			    				    red_pixel_i_7_j = (Color.red(color_pixel_i_7_j));
			    				    green_pixel_i_7_j = (Color.green(color_pixel_i_7_j));
			    				    blue_pixel_i_7_j = (Color.blue(color_pixel_i_7_j));
			    				    
			    				    color_pixel_i_8_j = bitmap_copy.getPixel((i + 8), j);  		
			    				    red_pixel_i_8_j = (Color.red(color_pixel_i_8_j));
			    				    green_pixel_i_8_j = (Color.green(color_pixel_i_8_j));
			    				    blue_pixel_i_8_j = (Color.blue(color_pixel_i_8_j));
			    				    
			    				    color_pixel_i_9_j = bitmap_copy.getPixel((i + 9), j);  		
			    				    red_pixel_i_9_j = (Color.red(color_pixel_i_9_j));
			    				    green_pixel_i_9_j = (Color.green(color_pixel_i_9_j));
			    				    blue_pixel_i_9_j = (Color.blue(color_pixel_i_9_j));
							    }
							    
							    int color_pixel_i_j_bitmap_copy_2 = bitmap_copy_2.getPixel(i, j);  		
		        				
		        				int red_pixel_i_j_bitmap_copy_2 = (Color.red(color_pixel_i_j_bitmap_copy_2));
		        				int green_pixel_i_j_bitmap_copy_2 = (Color.green(color_pixel_i_j_bitmap_copy_2));
		        				@SuppressWarnings("unused")
								int blue_pixel_i_j_bitmap_copy_2 = (Color.blue(color_pixel_i_j_bitmap_copy_2));
		        				
		        				if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 0) {
		        				    bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		        				}

        					    // White pixels split three ways: on a stripe they take the photo
        					    // colour, with neighbours copied as in the calque effect, and off
        					    // a stripe they take a lightened photo colour.
        					    if (red_pixel_i_j_bitmap_copy_2 == 255 && green_pixel_i_j_bitmap_copy_2 == 255) {
        						    if (i % int_modulo_i_j == j % int_modulo_i_j) {
        						    	bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
        						    	
        						    	if (i >= 10 && i <= (bitmap_copy.getWidth() - 10)) {
        						    		bitmap_copy_2.setPixel((i - 1), j,Color.rgb(red_pixel_1_i_j, green_pixel_1_i_j, blue_pixel_1_i_j));
            				    	        bitmap_copy_2.setPixel((i - 2), j,Color.rgb(red_pixel_2_i_j, green_pixel_2_i_j, blue_pixel_2_i_j));
            				    	        bitmap_copy_2.setPixel((i - 3), j,Color.rgb(red_pixel_3_i_j, green_pixel_3_i_j, blue_pixel_3_i_j));
            				    	        bitmap_copy_2.setPixel((i - 4), j,Color.rgb(red_pixel_4_i_j, green_pixel_4_i_j, blue_pixel_4_i_j));
            				    	        bitmap_copy_2.setPixel((i - 5), j, Color.rgb(red_pixel_5_i_j, green_pixel_5_i_j, blue_pixel_5_i_j));
            				    	        bitmap_copy_2.setPixel((i - 6), j,Color.rgb(red_pixel_6_i_j, green_pixel_6_i_j, blue_pixel_6_i_j));
            				    	        bitmap_copy_2.setPixel((i - 7), j,Color.rgb(red_pixel_7_i_j, green_pixel_7_i_j, blue_pixel_7_i_j));
            				    	        bitmap_copy_2.setPixel((i - 8), j,Color.rgb(red_pixel_8_i_j, green_pixel_8_i_j, blue_pixel_8_i_j));
            				    	        bitmap_copy_2.setPixel((i - 9), j,Color.rgb(red_pixel_9_i_j, green_pixel_9_i_j, blue_pixel_9_i_j));
            				    	        bitmap_copy_2.setPixel((i + 1), j,Color.rgb(red_pixel_i_1_j, green_pixel_i_1_j, blue_pixel_i_1_j));
            				    	        bitmap_copy_2.setPixel((i + 2), j,Color.rgb(red_pixel_i_2_j, green_pixel_i_2_j, blue_pixel_i_2_j));
            				    	        bitmap_copy_2.setPixel((i + 3), j,Color.rgb(red_pixel_i_3_j, green_pixel_i_3_j, blue_pixel_i_3_j));
            				    	        bitmap_copy_2.setPixel((i + 4), j,Color.rgb(red_pixel_i_4_j, green_pixel_i_4_j, blue_pixel_i_4_j));
            				    	        bitmap_copy_2.setPixel((i + 5), j, Color.rgb(red_pixel_i_5_j, green_pixel_i_5_j, blue_pixel_i_5_j));
            				    	        bitmap_copy_2.setPixel((i + 6), j,Color.rgb(red_pixel_i_6_j, green_pixel_i_6_j, blue_pixel_i_6_j));
            				    	        bitmap_copy_2.setPixel((i + 7), j,Color.rgb(red_pixel_i_7_j, green_pixel_i_7_j, blue_pixel_i_7_j));
            				    	        bitmap_copy_2.setPixel((i + 8), j,Color.rgb(red_pixel_i_8_j, green_pixel_i_8_j, blue_pixel_i_8_j));
            				    	        bitmap_copy_2.setPixel((i + 9), j,Color.rgb(red_pixel_i_9_j, green_pixel_i_9_j, blue_pixel_i_9_j));
            						}
            						
        						}
        						else {
        							// Off-stripe pixels take the photo colour raised by two capped
        							// steps of 30 per channel: 100 becomes 160, while 240 becomes
        							// 255 after the first step and stays there.
        							red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 30);
        							red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 30);
        						    green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j, 30);
        						    green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j, 30);
        						    blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j, 30);
        						    blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j, 30);
        				    	    
        				            bitmap_copy_2.setPixel(i, j,Color.rgb(red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));

        					    }        					    
        					}
					    	    
            				int_actuel_chargement ++;
            				try{
            					if ((int_actuel_chargement % 100) == 0){
            						fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
            					}
            				}
            				catch (Exception e){
            							
            				}
            			}
            		}
					fct_afficher_image_apres_etat();
					}
					//fin effets diagonal
					
					//debut effet division verticale
					if (effet.equals("effet_division_verticale")) {
						// Splits the picture into vertical bands by nbr_ligne_v with zero-width
						// lines, so every pixel belongs to a band, and tints each band by its
						// number modulo 3.
						int int_facteur_de_max = 1;
		  	  			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		  	  				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		  	  					int color_pixel_i_j = bitmap_copy.getPixel(i, j);
		  	  					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		  	  					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		  	  					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		  	  					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
		  	  					
		  	  					// With no horizontal lines, zone_j is 1, so the piece number
		  	  					// equals the column zone. Width 1000 with 2 lines gives bands of
		  	  					// 333 px: column 0 is band 1, column 500 band 2, and column 999
		  	  					// band 3.
		  	  					numero_morceau_de_pixel_i_j(i, j, bitmap_copy.getWidth(), bitmap_copy.getHeight(), nbr_ligne_v, 0, 0, 0);

		  	  					// Remainder 0 adds 40 to red and 10 to green and blue; remainder 1
		  	  					// adds 40 to green and blue; remainder 2 adds 40 to green only.
		  	  					// Band 3 is therefore reddened, band 1 turned cyan and band 2
		  	  					// turned green.
		  	  					if ((numero_morceau_pixel_i_j % 3) == 0) {
		  	  						red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 40);
		  	  						green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j, 10);
		  	  						blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j, 10);
		  	  					}
		  	  					
		  	  					if ((numero_morceau_pixel_i_j % 3) == 1) {
		  	  						red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		  	  						green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j, 40);
		  	  						blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j, 40);
		  	  					}
		  	  					
		  	  					if ((numero_morceau_pixel_i_j % 3) == 2) {
		  	  						red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		  	  						green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j, 40);
		  	  						blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j, 10);
		  	  					}
		  	  					
		  	  					// Alpha is copied from the source, whereas the colour effects
		  	  					// above write opaque Color.rgb values.
		  	  					bitmap_copy_2.setPixel(i, j, Color.argb(alpha_pixel_i_j, red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		  	  					
		  	  					int_actuel_chargement ++;

	  	  						try{
	  	  							if ((int_actuel_chargement % 100) == 0){
	  	  								fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
	  	  							}
	  	  						}
	  	  						catch (Exception e){

	  	  						}
	  	  					}
	  	  				}
					fct_afficher_image_apres_etat();
					}
					//fin effet division verticale
							
					//debut effet division horizontale
					if (effet.equals("effet_division_horizontale")) {
						// Horizontal version: bands follow nbr_ligne_h down the rows, with the
						// same three tints.
						int int_facteur_de_max = 1;
		  	  			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		  	  				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		  	  					int color_pixel_i_j = bitmap_copy.getPixel(i, j);
		  	  					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		  	  					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		  	  					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		  	  					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
		  	  					
		  	  					// With no vertical lines, zone_i is 1 and nombre_morceaux_i is 1,
		  	  					// so the piece number equals the row zone.
		  	  					numero_morceau_de_pixel_i_j(i, j, bitmap_copy.getWidth(), bitmap_copy.getHeight(), 0, nbr_ligne_h, 0, 0);

		  	  					if ((numero_morceau_pixel_i_j % 3) == 0) {
		  	  						red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 40);
		  	  						green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j, 10);
		  	  						blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j, 10);
		  	  					}
		  	  					
		  	  					if ((numero_morceau_pixel_i_j % 3) == 1) {
		  	  						red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		  	  						green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j, 40);
		  	  						blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j, 40);
		  	  					}
		  	  					
		  	  					if ((numero_morceau_pixel_i_j % 3) == 2) {
		  	  						red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 10);
		  	  						green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j, 40);
		  	  						blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j, 10);
		  	  					}
		  	  					
		  	  					bitmap_copy_2.setPixel(i, j, Color.argb(alpha_pixel_i_j, red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		  	  					int_actuel_chargement ++;

	  	  						try{
	  	  							if ((int_actuel_chargement % 100) == 0){
	  	  								fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
	  	  							}
	  	  						}
	  	  						catch (Exception e){

	  	  						}
	  	  					}
	  	  				}
					fct_afficher_image_apres_etat();
					}
					//fin effet division horizontale
							
					//debut effet TRAS 1
					if (effet.equals("effet_tras_1")) {
						// Channel swap, with alpha kept: the output holds (red, blue, green), so
						// green and blue are exchanged.
						int int_facteur_de_max = 1;
		  	  			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		  	  				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		  	  					int color_pixel_i_j = bitmap_copy.getPixel(i, j);
		  	  					
		  	  					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		  	  					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		  	  					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		  	  					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
		  	  					
		  	  					// Argument order is alpha, red, green, blue; the blue value goes
		  	  					// into the green slot and the green value into the blue slot.
		  	  					bitmap_copy_2.setPixel(i, j,Color.argb(alpha_pixel_i_j, red_pixel_i_j, blue_pixel_i_j, green_pixel_i_j));
		  	  					int_actuel_chargement ++;

	  	  						try{
	  	  							if ((int_actuel_chargement % 100) == 0){
	  	  								fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
	  	  							}
	  	  						}
	  	  						catch (Exception e){

	  	  						}
	  	  					}
	  	  				}
					fct_afficher_image_apres_etat();
					}
					//fin effet TRAS 1
							
					//debut effet TRAS 2
					if (effet.equals("effet_tras_2")) {
						// Writes (blue, green, red): red and blue are exchanged.
						int int_facteur_de_max = 1;
		  	  			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		  	  				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		  	  					int color_pixel_i_j = bitmap_copy.getPixel(i, j);
		  	  					
		  	  					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		  	  					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		  	  					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		  	  					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
		  	  					
		  	  					bitmap_copy_2.setPixel(i, j,Color.argb(alpha_pixel_i_j, blue_pixel_i_j, green_pixel_i_j, red_pixel_i_j));
		  	  					
		  	  					int_actuel_chargement ++;

	  	  						try{
	  	  							if ((int_actuel_chargement % 100) == 0){
	  	  								fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
	  	  							}
	  	  						}
	  	  						catch (Exception e){

	  	  						}
	  	  					}
	  	  				}
					fct_afficher_image_apres_etat();
					}
					//fin effet TRAS 2
							
					//debut effet TRAS 3
					if (effet.equals("effet_tras_3")) {
						// Writes (green, red, blue): red and green are exchanged.
						int int_facteur_de_max = 1;
		  	  			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		  	  				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		  	  					int color_pixel_i_j = bitmap_copy.getPixel(i, j);
		  	  					
		  	  					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		  	  					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		  	  					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		  	  					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
		  	  					
		  	  					bitmap_copy_2.setPixel(i, j,Color.argb(alpha_pixel_i_j, green_pixel_i_j, red_pixel_i_j, blue_pixel_i_j));
		  	  					
		  	  					int_actuel_chargement ++;

	  	  						try{
	  	  							if ((int_actuel_chargement % 100) == 0){
	  	  								fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
	  	  							}
	  	  						}
	  	  						catch (Exception e){

	  	  						}
	  	  					}
	  	  				}
					fct_afficher_image_apres_etat();
					}
					//fin effet TRAS 3
							
					//debut effet TRAS 4
					if (effet.equals("effet_tras_4")) {
						// Writes (blue, red, green): red moves into green, green into blue, and
						// blue into red.
						int int_facteur_de_max = 1;
		  	  			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		  	  				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		  	  					int color_pixel_i_j = bitmap_copy.getPixel(i, j);
		  	  					
		  	  					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		  	  					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		  	  					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		  	  					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
		  	  					
		  	  					bitmap_copy_2.setPixel(i, j,Color.argb(alpha_pixel_i_j, blue_pixel_i_j, red_pixel_i_j, green_pixel_i_j));
		  	  					
		  	  					int_actuel_chargement ++;

	  	  						try{
	  	  							if ((int_actuel_chargement % 100) == 0){
	  	  								fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
	  	  							}
	  	  						}
	  	  						catch (Exception e){

	  	  						}
	  	  					}
	  	  				}
					fct_afficher_image_apres_etat();
					}
					//fin effet TRAS 4

					//debut effet TRAS 5
					if (effet.equals("effet_tras_5")) {
						// Writes (green, blue, red): red moves into blue, green into red, and blue
						// into green.
						int int_facteur_de_max = 1;
		  	  			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		  	  				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		  	  					int color_pixel_i_j = bitmap_copy.getPixel(i, j);
		  	  					
		  	  					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		  	  					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		  	  					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		  	  					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
		  	  					
		  	  					bitmap_copy_2.setPixel(i, j,Color.argb(alpha_pixel_i_j, green_pixel_i_j, blue_pixel_i_j, red_pixel_i_j));
		  	  					
		  	  					int_actuel_chargement ++;

	  	  						try{
	  	  							if ((int_actuel_chargement % 100) == 0){
	  	  								fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
	  	  							}
	  	  						}
	  	  						catch (Exception e){

	  	  						}
	  	  					}
	  	  				}
					fct_afficher_image_apres_etat();
					}
					//fin effet TRAS 5
							
					//debut effet pixéliser 1
					if (effet.equals("effet_pixeliser_1")) {
						// Random noise: for each pixel one of 7 cases is drawn. Case 0 leaves the
						// pixel unchanged, cases 1 to 3 shift one channel, and cases 4 to 6 shift
						// two.
						int int_facteur_de_max = 1;
		  	  			for (int i = 0; i < bitmap_copy.getWidth(); i++) {
		  	  				for (int j = 0; j < bitmap_copy.getHeight(); j++) {
		  	  					int color_pixel_i_j = bitmap_copy.getPixel(i, j);
		  	  					
		  	  					int red_pixel_i_j = (Color.red(color_pixel_i_j));
		  	  					int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
		  	  					int green_pixel_i_j = (Color.green(color_pixel_i_j));
		  	  					int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
		  	  					
		  	  				    // A new Random is created for every pixel. nextInt(7) gives 0 to
		  	  				    // 6, and nextInt(20) + 30 gives a shift of 30 to 49.
		  	  				    Random random_ran = new Random();
		  	  				    int random_partie = random_ran.nextInt(7);
		  	  				    int random_value = random_ran.nextInt(20) + 30;
		  	  					
		  	  					// Cases 1, 2 and 3 shift red, green and blue respectively.
		  	  					if (random_partie == 1) {
		  	  						// A channel that would pass 255 is lowered by the shift
		  	  						// instead: red 240 with 40 becomes 200, and red 100 with 40
		  	  						// becomes 140. A sum of exactly 255 matches neither test and
		  	  						// leaves the channel unchanged.
		  	  						if (red_pixel_i_j + random_value > 255) {
		  	  							red_pixel_i_j = red_pixel_i_j - random_value;
		  	  						}
		  	  						else if (red_pixel_i_j + random_value < 255) {
		  	  							red_pixel_i_j = red_pixel_i_j + random_value;
		  	  						}
		  	  					}
		  	  					
		  	  				    if (random_partie == 2) {
		  	  				    	if (green_pixel_i_j + random_value > 255) {
		  	  				    		green_pixel_i_j = green_pixel_i_j - random_value;
		  	  				    	}
		  	  				    	else if (green_pixel_i_j + random_value < 255) {
		  	  				    		green_pixel_i_j = green_pixel_i_j + random_value;
		  	  				    	}
		  	  					}
		  	  				    
		  	  					if (random_partie == 3) {
		  	  						if (blue_pixel_i_j + random_value > 255) {
		  	  							blue_pixel_i_j = blue_pixel_i_j - random_value;
		  	  						}
		  	  						else if (blue_pixel_i_j + random_value < 255) {
		  	  							blue_pixel_i_j = blue_pixel_i_j + random_value;
		  	  						}
		  	  					}
		  	  				    
		  	  					// Cases 4, 5 and 6 shift the pairs red and green, red and blue,
		  	  					// and green and blue, each channel following the same rule with
		  	  					// the same shift.
		  	  					if (random_partie == 4) {
		  	  						if (red_pixel_i_j + random_value > 255) {
		  	  							red_pixel_i_j = red_pixel_i_j - random_value;
		  	  						}
		  	  						else if (red_pixel_i_j + random_value < 255) {
		  	  							red_pixel_i_j = red_pixel_i_j + random_value;
		  	  						}
		  	  				    	if (green_pixel_i_j + random_value > 255) {
		  	  				    		green_pixel_i_j = green_pixel_i_j - random_value;
		  	  				    	}
		  	  				    	else if (green_pixel_i_j + random_value < 255) {
		  	  				    		green_pixel_i_j = green_pixel_i_j + random_value;
		  	  				    	}
		  	  					}
		  	  					
		  	  					if (random_partie == 5) {
		  	  						if (red_pixel_i_j + random_value > 255) {
		  	  							red_pixel_i_j = red_pixel_i_j - random_value;
		  	  						}
		  	  						else if (red_pixel_i_j + random_value < 255) {
		  	  							red_pixel_i_j = red_pixel_i_j + random_value;
		  	  						}
		  	  						if (blue_pixel_i_j + random_value > 255) {
		  	  							blue_pixel_i_j = blue_pixel_i_j - random_value;
		  	  						}
		  	  						else if (blue_pixel_i_j + random_value < 255) {
		  	  							blue_pixel_i_j = blue_pixel_i_j + random_value;
		  	  						}
		  	  					}
		  	  					
		  	  					if (random_partie == 6) {
		  	  						if (green_pixel_i_j + random_value > 255) {
		  	  							green_pixel_i_j = green_pixel_i_j - random_value;
		  	  						}
		  	  						else if (green_pixel_i_j + random_value < 255) {
		  	  							green_pixel_i_j = green_pixel_i_j + random_value;
		  	  						}
		  	  						if (blue_pixel_i_j + random_value > 255) {
		  	  							blue_pixel_i_j = blue_pixel_i_j - random_value;
		  	  						}
		  	  						else if (blue_pixel_i_j + random_value < 255) {
		  	  							blue_pixel_i_j = blue_pixel_i_j + random_value;
		  	  						}
		  	  					}
		  	  					
		  	  					bitmap_copy_2.setPixel(i, j,Color.argb(alpha_pixel_i_j, red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
		  	  					
		  	  					int_actuel_chargement ++;

	  	  						try{
	  	  							if ((int_actuel_chargement % 100) == 0){
	  	  								fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
	  	  							}
	  	  						}
	  	  						catch (Exception e){

	  	  						}
	  	  					}
	  	  				}
					fct_afficher_image_apres_etat();
					}
					//fin effet pixéliser 1
							
					//debut effet carré
					if (effet.equals("effet_carre")) {
						// Checkerboard with grid lines. For each pixel the two line tests run
						// first and set str_i_on_line, str_j_on_line, zone_i and zone_j, which the
						// conditions below read.
						int int_facteur_de_max = 1;
					    for (int i = 0; i < bitmap_copy.getWidth(); i++) {
						    for (int j = 0; j < bitmap_copy.getHeight(); j++) {
							    // Passing the picture size makes each call recompute the piece
							    // size for that axis from the current line settings.
							    fct_is_i_on_line(i, bitmap_copy.getWidth(), nbr_ligne_v, width_ligne_v);
							    fct_is_j_on_line(j, bitmap_copy.getHeight(), nbr_ligne_h, height_ligne_h);
	           					// Inside pieces only, cells whose column and row zones differ in
	           					// parity are lightened by 20 per channel: zone (1, 2) is lightened
	           					// and zone (2, 2) keeps the photo.
	           					if (str_i_on_line == "non" && str_j_on_line == "non" && (zone_i % 2) != (zone_j % 2)) {
	           						int color_pixel_i_j = bitmap_copy.getPixel(i, j);  		
	           	                    int red_pixel_i_j = (Color.red(color_pixel_i_j));
        					        int green_pixel_i_j = (Color.green(color_pixel_i_j));
        					        int blue_pixel_i_j = (Color.blue(color_pixel_i_j));
        					        int alpha_pixel_i_j = (Color.alpha(color_pixel_i_j));
        					            	
        					        red_pixel_i_j = fct_color_addition_valeur_max_255(red_pixel_i_j, 20);
        					        green_pixel_i_j = fct_color_addition_valeur_max_255(green_pixel_i_j, 20);
        					        blue_pixel_i_j = fct_color_addition_valeur_max_255(blue_pixel_i_j, 20);
        					            	
        					        bitmap_copy_2.setPixel(i, j,Color.argb(alpha_pixel_i_j, red_pixel_i_j, green_pixel_i_j, blue_pixel_i_j));
        					    }
        					   	// Pixels on a vertical line only take the vertical line colour.
        					   	// Pixels on a horizontal line only take the horizontal colour.
        					   	// Crossings take the sum of both colours, each channel capped at 255.
        					   	if (str_i_on_line == "oui" && str_j_on_line == "non") {
        					    	bitmap_copy_2.setPixel(i, j,Color.rgb(color_rouge_ligne_v, color_vert_ligne_v, color_bleu_ligne_v));
        					    }
        					   	if (str_i_on_line == "non" && str_j_on_line == "oui") {
        						    bitmap_copy_2.setPixel(i, j,Color.rgb(color_rouge_ligne_h, color_vert_ligne_h, color_bleu_ligne_h));
        					    }
        					   	if (str_i_on_line == "oui" && str_j_on_line == "oui") {
        						    bitmap_copy_2.setPixel(i, j,Color.rgb(Math.min(color_rouge_ligne_v + color_rouge_ligne_h, 255), Math.min(color_vert_ligne_v + color_vert_ligne_h, 255), Math.min(color_bleu_ligne_v + color_bleu_ligne_h, 255)));
        					    }
								int_actuel_chargement ++;

								try{
	  	  							if ((int_actuel_chargement % 100) == 0){
	  	  								fct_afficher_etat(int_actuel_chargement, (int_max_chargement * int_facteur_de_max));
	  	  							}
	  	  						}
	  	  						catch (Exception e){

	  	  						}
	  	  					}
	  	  				}
					fct_afficher_image_apres_etat();
					return;
					}
					//fin effet carré  
				}
			});
			// Started once the extras, bitmaps and sizes are ready; onCreate returns while it
			// runs.
			thread_effet.start();
		}
		
		catch (FileNotFoundException e) {
			// When the URI cannot be opened, the message shown is "Image too big", and no effect
			// thread is started.
			e.printStackTrace();
			Toast.makeText(this, " Image too big ", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Decides whether column pixel_i lies on a vertical line. Each zone is one piece followed by
	 * one line; zone_i = ceil(pixel / zone width), and the offset inside that zone says piece or
	 * line. With width 1000 and 3 lines of 10 px (piece 242, zone 252), pixel 250 is zone 1 with
	 * offset 250 > 242, so it is on a line, and pixel 300 is zone 2 with offset 48, so it is
	 * inside a piece.
	 */
	public void fct_is_i_on_line(int pixel_i, double width_img, int nbr_ligne_v, int width_ligne_v){		
				
				// Recomputes the piece count and size on every call and stores them in the shared
				// fields, overwriting the values set in onCreate.
				if (nbr_ligne_v >= 1) {
				nombre_morceaux_i = nbr_ligne_v +1;
				taille_morceau_i_width_v = Math.floor((width_img-(width_ligne_v*nbr_ligne_v))/nombre_morceaux_i);
				}
				
				if (nbr_ligne_v ==0) {
					nombre_morceaux_i = 1;
					taille_morceau_i_width_v = width_img;
				}
				
				// Pixel 0 is put in zone 1 directly, because the ceiling below would give 0 for
				// it.
				if (pixel_i == 0) {
					zone_i = 1;
				}
				
				// pixel_i is divided by a double, so the division is not truncated before the
				// ceiling is taken.
				if (pixel_i > 0) {				
					zone_i = Math.ceil(pixel_i/(taille_morceau_i_width_v+width_ligne_v));
				}
				
				// A pixel that divides exactly, such as 252 in the example, stays in zone 1 with
				// offset 252 and counts as line; pixel 253 starts zone 2 at offset 1.
				if ((pixel_i-(zone_i-1)*(taille_morceau_i_width_v+width_ligne_v)) <= taille_morceau_i_width_v){
					str_i_on_line = "non";
				}
				
				if ((pixel_i-(zone_i-1)*(taille_morceau_i_width_v+width_ligne_v)) > taille_morceau_i_width_v){
					str_i_on_line = "oui";
				}
				
				// A pixel equal to the full width is treated as inside a piece; the effect loops
				// stop one short of that value.
				if (pixel_i == width_img) {
					str_i_on_line = "non";
				}
	}
	
	
	//---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------
	
	
	
	
	public void fct_is_j_on_line(int pixel_j, double height_img, int nbr_ligne_h, int height_ligne_h){
			
			
			// Row version of fct_is_i_on_line, with the same zone arithmetic: for row pixel_j it
			// sets nombre_morceaux_j, taille_morceau_j_height_h, zone_j and str_j_on_line.
			if (nbr_ligne_h >= 1) {
			nombre_morceaux_j = nbr_ligne_h +1;
			taille_morceau_j_height_h = Math.floor((height_img-(height_ligne_h*nbr_ligne_h))/nombre_morceaux_j);
			}
			
			if (nbr_ligne_h ==0) {
				nombre_morceaux_j = 1;
				taille_morceau_j_height_h = height_img;
			}
			
			// Row 0 is put in zone 1 directly, since the ceiling of 0 is 0.
			if (pixel_j == 0) {
				zone_j = 1;
			}
			
			if (pixel_j > 0) {				
				zone_j = Math.ceil(pixel_j/(taille_morceau_j_height_h+height_ligne_h));
			}
			
			// Offsets up to the piece height are inside a piece; larger ones fall on the line that
			// closes the zone.
			if ((pixel_j-(zone_j-1)*(taille_morceau_j_height_h+height_ligne_h)) <= taille_morceau_j_height_h){
				str_j_on_line = "non";
			}
			
			if ((pixel_j-(zone_j-1)*(taille_morceau_j_height_h+height_ligne_h)) > taille_morceau_j_height_h){
				str_j_on_line = "oui";
			}
			
			if (pixel_j == height_img) {
				str_j_on_line = "non";
			}
		}
	
	 /**
	  * Combines both line tests into one piece number: 0 when the pixel lies on any line,
	  * otherwise column zone + pieces per row × (row zone − 1). Four pieces per row, column zone 3
	  * and row zone 2 give 7. It relies on the column test having just refreshed
	  * nombre_morceaux_i.
	  */
	 public void numero_morceau_de_pixel_i_j (int pixel_i, int pixel_j, double width_img, double height_img, int nbr_ligne_v, int nbr_ligne_h, int width_ligne_v, int height_ligne_h) {
		 	//i = la position horizontale du pixel dans l'image
		 	//j = la position verticale du pixel dans l'image
		 	
			fct_is_i_on_line(pixel_i, width_img, nbr_ligne_v, width_ligne_v);
			
			// The column flag is read right after the call that set it, before the row test runs.
			if (str_i_on_line == "oui") {
				
				str_i_on_morceau = "non";
				double_i_on_morceau = 0;
			}
			if (str_i_on_line == "non") {
				
				str_i_on_morceau = "oui";
				double_i_on_morceau = zone_i;
			}
			
			fct_is_j_on_line(pixel_j, height_img,  nbr_ligne_h, height_ligne_h);
			
			if (str_j_on_line == "oui") {
				str_j_on_morceau = "non";
				
				double_j_on_morceau = 0;
			}
			if (str_j_on_line == "non") {
				str_j_on_morceau = "oui";
				
				double_j_on_morceau = zone_j;
			}
			
			// A pixel on a vertical or a horizontal line has no piece, so both line segments and
			// crossings give 0.
			if (str_i_on_morceau == "non" || str_j_on_morceau == "non") {
				
				numero_morceau_pixel_i_j = 0;
			}
			// zone_i and zone_j still hold the values from the two tests just run, so they belong
			// to this pixel.
			if (str_i_on_morceau == "oui" && str_j_on_morceau == "oui") {
				
				numero_morceau_pixel_i_j = (zone_i + nombre_morceaux_i*(zone_j-1));
			}
		}
	

	/**
	 * Turns a piece number back into the piece's pixel span. Column index = ((n − 1) mod pieces
	 * per row) + 1, and row index = ceil(n / pieces per row); start = (index − 1) × (piece size +
	 * line width), and end = start + piece size. With 4 pieces of 242 px and 10 px lines, piece 6
	 * is column 2, row 2, so its columns run from 252 to 494.
	 */
	public void debut_et_fin_pixels_du_morceau_x (double numero_morceau_pixel_i_j, double width_img, double height_img, int nbr_ligne_v, int nbr_ligne_h, int width_ligne_v, int height_ligne_h){
	 		
			if (nbr_ligne_v >= 1) {
				nombre_morceaux_i = nbr_ligne_v +1;
				taille_morceau_i_width_v = Math.floor((width_img-(width_ligne_v*nbr_ligne_v))/nombre_morceaux_i);
				}
				
				if (nbr_ligne_v ==0) {
					nombre_morceaux_i = 1;
					taille_morceau_i_width_v = width_img;
				}
	 		// Like the line tests, it rewrites the shared piece count and size for the row axis
	 		// before using them.
	 		if (nbr_ligne_h >= 1) {
				nombre_morceaux_j = nbr_ligne_h +1;
				taille_morceau_j_height_h = Math.floor((height_img-(height_ligne_h*nbr_ligne_h))/nombre_morceaux_j);
				}
	 			
				if (nbr_ligne_h ==0) {
					nombre_morceaux_j = 1;
					taille_morceau_j_height_h = height_img;
				}
	 		
	 	//on récupère la position du numero du morceau sur les axes (i,j)
	 		double num_pos_du_morceau_sur_axe_i = ((numero_morceau_pixel_i_j - 1)%nombre_morceaux_i) + 1;
	 		// Ceiling division gives the row: piece 4 with 4 per row is row 1, and piece 5 is row
	 		// 2.
	 		double num_pos_du_morceau_sur_axe_j = Math.ceil(numero_morceau_pixel_i_j/nombre_morceaux_i);
	 	
	 	//on récupère les 4 coordonnees des pixels en bordures du morceau
	 		double_debut_i_du_morceau_x = ((num_pos_du_morceau_sur_axe_i - 1)*(taille_morceau_i_width_v+width_ligne_v));
	 		// The end is start plus the piece size, so the span covers size + 1 pixel values.
	 		double_fin_i_du_morceau_x = double_debut_i_du_morceau_x + taille_morceau_i_width_v;
	 	 		 		
	 		double_debut_j_du_morceau_x = ((num_pos_du_morceau_sur_axe_j - 1)*(taille_morceau_j_height_h+height_ligne_h));
	 		double_fin_j_du_morceau_x = double_debut_j_du_morceau_x + taille_morceau_j_height_h;
	 	}
	
	
	//DESSIN ---------------------------------------------------------------------------------------
	public void fct_dessin(int int_pixel_i, int int_pixel_j, int int_valeur_detection_dessin_locale, int int_couleur_rouge_dessin, int int_couleur_vert_dessin, int int_couleur_bleu_dessin) {
		// Edge drawing for one pixel: it reads bitmap_copy and writes bitmap_copy_2, with the mode
		// chosen by the effet field. The outer 10 px get a fixed border colour. Inside, the red
		// values of the 4 pixels before and after the pixel are summed, both horizontally and
		// vertically, and a rise across the pixel that exceeds the threshold counts as an edge.
		double double_width_img = bitmap_copy.getWidth();
		double double_height_img = bitmap_copy.getHeight();
		
		int int_niveau_obscurite_dessin = 20; //cette valeur peut etre perfectionnée.
		
		int int_new_red;
		int int_new_green;
		int int_new_blue;
		
		
		if ((effet.equals("effet_dessin_1_fort")) || (effet.equals("effet_dessin_1_faible"))) {
			// Border band for dessin_1 fort and faible: the outer 10 px are painted black.
			// dessin_1_moyen has no border test, so it keeps the photo there.
			if (int_pixel_i < 10 || int_pixel_j < 10 || int_pixel_i > double_width_img - 10 || int_pixel_j > double_height_img - 10) {
				int color_pixel_i_j = bitmap_copy.getPixel(int_pixel_i, int_pixel_j);
				int red_pixel_i_j = Color.red(color_pixel_i_j); //je récupère les valeurs rvb de 0 a 255
				int green_pixel_i_j = Color.green(color_pixel_i_j); //je récupère les valeurs rvb de 0 a 255
				int blue_pixel_i_j = Color.blue(color_pixel_i_j); //je récupère les valeurs rvb de 0 a 255
				int alpha_pixel_i_j = Color.alpha(color_pixel_i_j);
				
				int_new_red = red_pixel_i_j;
				fct_color_soustraction_valeur_min_0(int_new_red, int_niveau_obscurite_dessin);
				int_new_green = green_pixel_i_j;
				fct_color_soustraction_valeur_min_0(int_new_green, int_niveau_obscurite_dessin);
				int_new_blue = blue_pixel_i_j;
				fct_color_soustraction_valeur_min_0(int_new_blue, int_niveau_obscurite_dessin);
				
				
				
				bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(0,0,0));//bordure en noir
				
			}
		}
		
		// The dessin_2 modes paint the border white, matching their white background.
		if ((effet.equals("effet_dessin_2_couleur")) || (effet.equals("effet_dessin_2_automatique"))) {
			if (int_pixel_i < 10 || int_pixel_j < 10 || int_pixel_i > double_width_img - 10 || int_pixel_j > double_height_img - 10) {
				bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255));//bordure en blanc
			}
		}
		// The dessin_3 modes paint the border in the chosen colour, which is also the background
		// of dessin_3_couleur.
		if ((effet.equals("effet_dessin_3_couleur")) || (effet.equals("effet_dessin_3_noir_blanc"))) {
			if (int_pixel_i < 10 || int_pixel_j < 10 || int_pixel_i > double_width_img - 10 || int_pixel_j > double_height_img - 10) {
				bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(int_couleur_rouge_dessin,int_couleur_vert_dessin,int_couleur_bleu_dessin));//ici je mets mon pixel (int_pixel_i, int_pixel_j) en fonction des réglages de couleurs.
			}
		}
		
		
		// Interior test: i and j run from 10 up to size − 10, so reads at ±4 stay inside the
		// picture. Width 500 gives columns 10 to 490, reading columns 6 to 494.
		if ((int_pixel_i >= 10) && (int_pixel_j >= 10) && (int_pixel_i + 10 <= (int) double_width_img) && (int_pixel_j + 10 <= (int) double_height_img)) { //j'utilise ce if pour empecher une erreur de position de récupération de pixel
			
			//pour détecter la ligne horizontale à laquelle le pixel appartient (4 pixels de chaque côté)
			
					int int_delta_detection_ligne_max = 4;
					int int_delta_detection_ligne = 3;// = int_delta_detection_ligne_max - 1.
					int int_delta_detection_ligne_min = 2;// = int_delta_detection_ligne_max - 2.
					int int_delta_detection_ligne_moins = 1;// = int_delta_detection_ligne_max - 3.
					int int_delta_detection_ligne_nul = 0;// = int_delta_detection_ligne_max - 4.
					
					// Only the red channel of the neighbours is sampled for detection.
					int color_pixel_4_i = bitmap_copy.getPixel(int_pixel_i - int_delta_detection_ligne_max, int_pixel_j);
					int color_pixel_3_i = bitmap_copy.getPixel(int_pixel_i - int_delta_detection_ligne, int_pixel_j);
					int color_pixel_2_i = bitmap_copy.getPixel(int_pixel_i - int_delta_detection_ligne_min, int_pixel_j);
					int color_pixel_1_i = bitmap_copy.getPixel(int_pixel_i - int_delta_detection_ligne_moins, int_pixel_j);
					int color_pixel_0_i = bitmap_copy.getPixel(int_pixel_i + int_delta_detection_ligne_nul, int_pixel_j);
					int color_pixel_i_1 = bitmap_copy.getPixel(int_pixel_i + int_delta_detection_ligne_moins, int_pixel_j);
					int color_pixel_i_2 = bitmap_copy.getPixel(int_pixel_i + int_delta_detection_ligne_min, int_pixel_j);
					int color_pixel_i_3 = bitmap_copy.getPixel(int_pixel_i + int_delta_detection_ligne, int_pixel_j);
					int color_pixel_i_4 = bitmap_copy.getPixel(int_pixel_i + int_delta_detection_ligne_max, int_pixel_j);
					
					int red_pixel_4_i = Color.red(color_pixel_4_i); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_3_i = Color.red(color_pixel_3_i); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_2_i = Color.red(color_pixel_2_i); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_1_i = Color.red(color_pixel_1_i); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_0_i = Color.red(color_pixel_0_i); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_i_1 = Color.red(color_pixel_i_1); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_i_2 = Color.red(color_pixel_i_2); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_i_3 = Color.red(color_pixel_i_3); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_i_4 = Color.red(color_pixel_i_4); //je récupère les valeurs rvb de 0 a 255
					
					// Green and blue are taken only for the centre pixel, for the automatic mode,
					// which colours edges with the pixel's own colour.
					int green_pixel_0_i = Color.green(color_pixel_0_i); //je récupère les valeurs rvb de 0 a 255
					int blue_pixel_0_i = Color.blue(color_pixel_0_i); //je récupère les valeurs rvb de 0 a 255
					
					
					
					//pour détecter la ligne verticale (4 pixels au dessus et en dessous du pixel)
					
					int color_pixel_4_j = bitmap_copy.getPixel(int_pixel_i, int_pixel_j - int_delta_detection_ligne_max);
					int color_pixel_3_j = bitmap_copy.getPixel(int_pixel_i, int_pixel_j - int_delta_detection_ligne);
					int color_pixel_2_j = bitmap_copy.getPixel(int_pixel_i, int_pixel_j - int_delta_detection_ligne_min);
					int color_pixel_1_j = bitmap_copy.getPixel(int_pixel_i, int_pixel_j - int_delta_detection_ligne_moins);
					int color_pixel_0_j = bitmap_copy.getPixel(int_pixel_i, int_pixel_j + int_delta_detection_ligne_nul);
					int color_pixel_j_1 = bitmap_copy.getPixel(int_pixel_i, int_pixel_j + int_delta_detection_ligne_moins);
					int color_pixel_j_2 = bitmap_copy.getPixel(int_pixel_i,int_pixel_j + int_delta_detection_ligne_min);
					int color_pixel_j_3 = bitmap_copy.getPixel(int_pixel_i, int_pixel_j + int_delta_detection_ligne);
					int color_pixel_j_4 = bitmap_copy.getPixel(int_pixel_i, int_pixel_j + int_delta_detection_ligne_max);
					
					int red_pixel_4_j = Color.red(color_pixel_4_j); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_3_j = Color.red(color_pixel_3_j); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_2_j = Color.red(color_pixel_2_j); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_1_j = Color.red(color_pixel_1_j); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_0_j = Color.red(color_pixel_0_j); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_j_1 = Color.red(color_pixel_j_1); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_j_2 = Color.red(color_pixel_j_2); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_j_3 = Color.red(color_pixel_j_3); //je récupère les valeurs rvb de 0 a 255
					int red_pixel_j_4 = Color.red(color_pixel_j_4); //je récupère les valeurs rvb de 0 a 255
					
					
			
			
			// Only one direction is detected: left sum + threshold < right sum. With left reds of
			// 50 each (200), right reds of 100 each (400) and threshold 40, 240 < 400 marks an
			// edge, while a fall from light to dark does not. The dessin_1 modes mark edges in the
			// chosen colour and leave other pixels as the photo.
			if ((effet.equals("effet_dessin_1_fort")) || (effet.equals("effet_dessin_1_moyen")) || (effet.equals("effet_dessin_1_faible"))) {
				
				//si une valeur (nbr_rouge_horizontal) est superieur à une autre (nbr_rouge_horizontal) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_i + red_pixel_3_i + red_pixel_2_i + red_pixel_1_i + int_valeur_detection_dessin_locale < red_pixel_i_1 + red_pixel_i_2 + red_pixel_i_3 + red_pixel_i_4) {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(int_couleur_rouge_dessin,int_couleur_vert_dessin,int_couleur_bleu_dessin));
					
				}
				//si une valeur (nbr_rouge_vertical) est superieur à une autre (nbr_rouge_vertical) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_j + red_pixel_3_j + red_pixel_2_j + red_pixel_1_j + int_valeur_detection_dessin_locale < red_pixel_j_1 + red_pixel_j_2 + red_pixel_j_3 + red_pixel_j_4) {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(int_couleur_rouge_dessin,int_couleur_vert_dessin,int_couleur_bleu_dessin));
					
				}
			}
			
			
			
			//----------------------
			if (effet.equals("effet_dessin_2_couleur")) {
				//si une valeur (nbr_rouge_horizontal) est superieur à une autre (nbr_rouge_horizontal) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_i + red_pixel_3_i + red_pixel_2_i + red_pixel_1_i + int_valeur_detection_dessin_locale < red_pixel_i_1 + red_pixel_i_2 + red_pixel_i_3 + red_pixel_i_4) {
					// In two-colour mode, the horizontal test writes either the colour or white,
					// so every interior pixel is overwritten; the vertical test that follows can
					// only add the colour.
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(int_couleur_rouge_dessin,int_couleur_vert_dessin,int_couleur_bleu_dessin));
					
				} else {
					// The white written here is what the colour effects later recognise by red 255
					// and green 255 as non-edge.
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255)); //par defaut on apporte du blanc
				}

				//si une valeur (nbr_rouge_vertical) est superieur à une autre (nbr_rouge_vertical) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_j + red_pixel_3_j + red_pixel_2_j + red_pixel_1_j + int_valeur_detection_dessin_locale < red_pixel_j_1 + red_pixel_j_2 + red_pixel_j_3 + red_pixel_j_4) {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(int_couleur_rouge_dessin,int_couleur_vert_dessin,int_couleur_bleu_dessin));
					
				}
			}
			
			
			// Same as two-colour mode, except that edges take the centre pixel's own photo colour
			// instead of a chosen colour.
			if (effet.equals("effet_dessin_2_automatique")) {
				//si une valeur (nbr_rouge_horizontal) est superieur à une autre (nbr_rouge_horizontal) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_i + red_pixel_3_i + red_pixel_2_i + red_pixel_1_i + int_valeur_detection_dessin_locale < red_pixel_i_1 + red_pixel_i_2 + red_pixel_i_3 + red_pixel_i_4) {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(red_pixel_0_i,green_pixel_0_i,blue_pixel_0_i));
					
				} else {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255)); //par defaut on apporte du blanc
				}

				//si une valeur (nbr_rouge_vertical) est superieur à une autre (nbr_rouge_vertical) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_j + red_pixel_3_j + red_pixel_2_j + red_pixel_1_j + int_valeur_detection_dessin_locale < red_pixel_j_1 + red_pixel_j_2 + red_pixel_j_3 + red_pixel_j_4) {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(red_pixel_0_i,green_pixel_0_i,blue_pixel_0_i));
					
				}
			}
			
			//----------------------
			
			if (effet.equals("effet_dessin_3_couleur")) {
				//si une valeur (nbr_rouge_horizontal) est superieur à une autre (nbr_rouge_horizontal) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_i + red_pixel_3_i + red_pixel_2_i + red_pixel_1_i + int_valeur_detection_dessin_locale < red_pixel_i_1 + red_pixel_i_2 + red_pixel_i_3 + red_pixel_i_4) {
					// Inverted mode: edges become white and everything else takes the chosen
					// colour.
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255));
					
				} else {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(int_couleur_rouge_dessin,int_couleur_vert_dessin,int_couleur_bleu_dessin)); //par defaut on apporte la couleur choisie
				}

				//si une valeur (nbr_rouge_vertical) est superieur à une autre (nbr_rouge_vertical) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_j + red_pixel_3_j + red_pixel_2_j + red_pixel_1_j + int_valeur_detection_dessin_locale < red_pixel_j_1 + red_pixel_j_2 + red_pixel_j_3 + red_pixel_j_4) {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255));
					
				}
			}
			
			
			// Black-and-white version: white edges on black.
			if (effet.equals("effet_dessin_3_noir_blanc")) {
				//si une valeur (nbr_rouge_horizontal) est superieur à une autre (nbr_rouge_horizontal) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_i + red_pixel_3_i + red_pixel_2_i + red_pixel_1_i + int_valeur_detection_dessin_locale < red_pixel_i_1 + red_pixel_i_2 + red_pixel_i_3 + red_pixel_i_4) {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255));
					
				} else {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(0,0,0)); //par defaut on apporte du noir
				}

				//si une valeur (nbr_rouge_vertical) est superieur à une autre (nbr_rouge_vertical) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_j + red_pixel_3_j + red_pixel_2_j + red_pixel_1_j + int_valeur_detection_dessin_locale < red_pixel_j_1 + red_pixel_j_2 + red_pixel_j_3 + red_pixel_j_4) {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255));
					
				}
			}
			
		}
	}
	
	
	//METHODE GENERALISEE
	public int fct_color_addition_valeur_max_255(int int_color, int int_valeur) {
		// Adds int_valeur when the result stays at or below 255. Otherwise it tries half of it
		// (rounded down), and if that also overflows, it returns the colour unchanged. (250, 10)
		// gives 255, (252, 10) gives 252, and (100, 30) gives 130, so repeated calls approach 255
		// in shrinking steps and can stop a few units short.
		if (int_color + int_valeur <= 255) {
			int_color = int_color + int_valeur;
		} else {
			// int_valeur / 2 is already integer division, so Math.floor leaves it unchanged; 15 /
			// 2 gives 7.
			if (int_color + Math.floor(int_valeur/2) <= 255) {
				int_color = int_color + (int) Math.floor(int_valeur/2);
			}
		}
		return int_color;
	}
		
		
	/**
	 * Mirror of the addition helper with a floor of 0: (100, 20) gives 80, (5, 10) gives 0 through
	 * the half step, and (3, 10) leaves 3 unchanged.
	 */
	public int fct_color_soustraction_valeur_min_0(int int_color, int int_valeur) {
		if (int_color - int_valeur >= 0) {
			int_color = int_color - int_valeur;
		} else {
			if (int_color - Math.floor(int_valeur/2) >= 0) {
				int_color = int_color - (int) Math.floor(int_valeur/2);
			}
		}
		return int_color;
	}
		
	
	/**
	 * Called from worker threads with the step count and total. It converts them to a whole
	 * percentage, so 30,000 of 1,400,000 (7 passes over 200,000 pixels) gives 2, then posts the
	 * label and panel update to the UI thread.
	 */
	public void fct_afficher_etat (int int_actuel, int int_fin) {
		// int_fin is the pixel count times the effect factor and must not be 0. The result lands
		// in a field that the posted Runnable reads later, so the label may show a newer value.
		int_param_fct_actuel = (int_actuel*100)/int_fin;
			
	
	
	try {
		// Views may only be changed on the UI thread, so the update is posted; any exception while
		// posting is swallowed.
		runOnUiThread(new Runnable () {
		
		@Override
		public void run() {
		
		// The label and the loading views are set through runOnUiThread, so this method can be
		// called from a worker thread.
		label_chargement.setText("" + int_param_fct_actuel + " /" + (100));
	
		// The loading views hide once int_actuel_chargement reaches int_fin - 1.
		if (int_actuel_chargement < int_fin -1) {
			
			// The panel stays shown while the live counter, read when the Runnable runs, is below
			// the total.
			linear_chargement.setVisibility(View.VISIBLE);
			label_chargement.setVisibility(View.VISIBLE);
			
		} else {
			
			linear_chargement.setVisibility(View.GONE);
			label_chargement.setVisibility(View.GONE);
			
		}
		}
		});
		} catch (final Exception ex) {
		
		}
		
	}
		
	
	 /**
	  * Final step of every effect: shows bitmap_copy_2 in imageView1 and hides the loading panel,
	  * posted to the UI thread because it is called from worker threads.
	  */
	 public void fct_afficher_image_apres_etat () {
			
			try {
			runOnUiThread(new Runnable () {
			
			@Override
			public void run() {
			  
			imageView1.setImageBitmap(bitmap_copy_2);
			linear_chargement.setVisibility(View.GONE);
			label_chargement.setVisibility(View.GONE);
			
			}
			});
			} catch (final Exception ex) {
			
			}
			
		}
	 
	 /**
	  * Saved ages 2 and 3 get a plain request; any other value adds a G content rating and the
	  * child-directed tag.
	  */
	 private void fct_request_admob_banner() {
			AdRequest adRequest;

			
		// Same age rule as the interstitial helper, so banner and interstitial are filtered alike.
		if (int_age_saved == 2 || int_age_saved == 3) {
			adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} else {

			//ajout de filtrage de contenu par ages pour les pubs

				Bundle extras = new Bundle();
				// The "max_ad_content_rating" network extra caps ad content at G, and
				// tagForChildDirectedTreatment(true) marks the request as child-directed.
				extras.putString("max_ad_content_rating", "G");

			adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
			mAdView.loadAd(adRequest);
		}
	 }
			
	
	
	 /**
	  * Same age rule as the banner, applied to every interstitial load, including those from the
	  * retry threads.
	  */
	 private void fct_request_admob_interstitial() {
		 //-pub interstitial
			
			
		 if (int_age_saved == 2 || int_age_saved == 3) {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
		 } else {
			 
			 
			 Bundle extras = new Bundle();
				extras.putString("max_ad_content_rating", "G");
				
			mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build());
		 }	
	 }

	 /**
	  * Shows the interstitial if the SDK has one ready. Any exception is swallowed so the caller,
	  * the save click, continues.
	  */
	 public void fct_afficher_interstitial() {
		try {
			
			 mInterstitialAd.show();
		
		} catch (final Exception ex) {
			
		}
	 }
	 
	 
	 
	// GERER LE BOUTON RETOUR ANDROID
		@SuppressLint("NewApi")
		@Override
		public void onBackPressed() {
			
				// Back reopens Effects with the original picture URI under "imageUri", then
				// finishes this screen.
				Intent fctVoir = new Intent(Voir_tester.this, Effects.class);
				//on ajoute dans l'intent l'adresse de l'image originale
				fctVoir.putExtra("imageUri",public_uri_img);
				startActivity(fctVoir);
				super.finish();
			
		}
			
			
		/**
		 * The back key is handled here in the same way as onBackPressed and reported as consumed;
		 * other keys go to the default handling.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result = true;
				if (keyCode == KeyEvent.KEYCODE_BACK) { 
				
					Intent fctVoir = new Intent(Voir_tester.this, Effects.class);
					//on ajoute dans l'intent l'adresse de l'image originale
					fctVoir.putExtra("imageUri",public_uri_img);
					startActivity(fctVoir);
					super.finish();
			
				} else {
				   // Only non-back keys reach the superclass, and its result is returned
				   // unchanged.
				   result = super.onKeyDown(keyCode, event);
			}
			return result;
		}
		//GERER LE BOUTON RETOUR ANDROID
	 
}
