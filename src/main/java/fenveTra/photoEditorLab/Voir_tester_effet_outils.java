/*
 * Lets the user lay one of ten overlay images over a photo received by URI, move and scale it with
 * buttons or touch, and save the result as a JPEG on external storage plus a PNG copy in private
 * app storage. onCreate finishes other screens through their static references, sets up banner and
 * interstitial ads, decodes the photo, shrinks it against the device's total memory, and fills the
 * thumbnails when the "effet" extra matches. Position, scale and the chosen overlay live in fields
 * that each control changes before calling fct_outil. fct_outil redraws from a fresh copy of
 * bitmap_ram_memory each time, so only the latest placement appears. Back navigation reopens
 * Effects with the photo URI and finishes this screen.
 */
package fenveTra.photoEditorLab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Voir_tester_effet_outils extends Activity {
	
	/**
	 * mode_action_event holds one of these: MODE_TOUCH means one finger moves the overlay,
	 * MODE_DOUBLE_TOUCH means two fingers scale it, MODE_NONE means no finger is down.
	 */
	private static final int MODE_DOUBLE_TOUCH = 2;
	private static final int MODE_NONE = 0;
	private static final int MODE_TOUCH = 1;

	/**
	 * Set to this instance in onCreate, the same kind of static field this class uses to finish
	 * the other screens.
	 */
	public static Activity Static_activity_voir_tester_effet_outils = null;
//	admob
private AdView mAdView;
/**
 * Requested in onCreate, shown when the save button is pressed, and requested again after each
 * close.
 */
private InterstitialAd mInterstitialAd;
RelativeLayout layout_admob_adView_banner;

/**
 * Counts requests made by the current retry thread; once it reaches 3 the thread interrupts
 * itself, and onAdClosed resets it to 0.
 */
int int_interstitial = 0;
/**
 * Incremented in onAdOpened and onAdClosed respectively.
 */
int int_interstitial_opened = 0;
int int_interstitial_closed = 0;

/**
 * Holds the latest retry thread; each listener interrupts the previous one before storing a new
 * thread here.
 */
Thread thread_failed_closed_interstitial;

/**
 * Read from preferences in onCreate; 2 or 3 gets plain ad requests, any other value, including the
 * default 0, gets G-rated child-directed requests.
 */
int int_age_saved;
	
/**
 * Translation in pixels applied before scaling, so the drawn offset is this value times the scale:
 * pos_x_matrix 100 with width_matrix 0.3 places the overlay at x = 30 in the bitmap.
 */
int pos_x_matrix=0;
int pos_y_matrix=0;
/**
 * Scale factors for the overlay; buttons change them by 0.03 and a pinch by 0.01 per move event,
 * with no clamping applied.
 */
float width_matrix = 0.3f;
float height_matrix = 0.3f;	
	
/**
 * Selected overlay, 1 to 10, set by the thumbnail taps; 1 until the user picks another.
 */
public int int_effet = 1;	
	
String str_app_name = "";
	

/**
 * Screen size in pixels, filled in onCreate and used only to size the six control buttons.
 */
public int ecran_height;
public int ecran_width;
public String str_value_toast_sauvegarde_reussi;
/**
 * bitmap_copy is what the view shows before the first redraw; bitmap_copy_2 is the composite
 * canvas rebuilt by fct_outil and is the bitmap saved.
 */
private Bitmap bitmap_copy;
private Bitmap bitmap_copy_2;
private Bitmap bitmap_copy_3;
public Button button_sauvegarder;

public Button button_agrandir;
public Button button_reduire;
public Button button_arrow_up_2;
public Button button_arrow_down_2;
public Button button_arrow_left;
public Button button_arrow_right;

ImageView image_effet_1; // base
ImageView image_effet_2;
ImageView image_effet_3;
ImageView image_effet_4;
ImageView image_effet_5;
ImageView image_effet_6;
ImageView image_effet_7;
ImageView image_effet_8;
ImageView image_effet_9;
ImageView image_effet_10;

public ImageView imageView1;


/**
 * From the "effet" intent extra; only "effet_outil_love" loads thumbnails and overlays.
 */
public String effet;
int int_red_i_bitmap_4;
int int_green_i_bitmap_4;
int int_blue_i_bitmap_4;

String str_app_location;

/**
 * In one-finger mode the first touch position in view coordinates; in two-finger mode the signed
 * spacing between fingers. 0 means not yet set.
 */
float difference_x=0f;
float difference_y=0f;

private int mode_action_event = 0;


public TextView label_information_sauvegarder;
	
Drawable myDrawable; 

/**
 * Last number on the first line of /proc/meminfo, or 0 if that read fails.
 */
public long long_total_memory;
/**
 * Photo at working size; every redraw starts from a copy of it, so earlier overlay positions do
 * not pile up.
 */
private Bitmap bitmap_ram_memory;
private Bitmap bitmap_img;
public Uri public_uri_img;

/**
 * Current overlay, a mutable ARGB_8888 bitmap replaced by fct_charger_bitmap_outil.
 */
Bitmap bitmap_outil;

   @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Layout chosen by SDK level; any exception while inflating falls back to the older
		// layout.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE){
				setContentView(R.layout.activity_voir_tester_effet_outils_min_api_3);
			}else{
				setContentView(R.layout.activity_voir_tester_effet_outils_api_1_2);
			}
		}catch (Exception e){
		setContentView(R.layout.activity_voir_tester_effet_outils_api_1_2);
		}
		
		Static_activity_voir_tester_effet_outils = this;
		
		// Each block finishes another screen through its static reference; any exception, such as
		// from a reference never set, is ignored so the rest still run.
		try{
			   Settings.Static_activity_settings.finish();
				 }
				 catch(Exception e){
				 }
		try{
			   Couleurs.Static_activity_couleurs.finish();
				 }
				 catch(Exception e){
				 } 
		try{
			   Effet_bordure.Static_activity_effet_bordure.finish();
				 }
				 catch(Exception e){
				 } 
		try{
			   Fonctions_files.Static_activity_fonctions_files.finish();
				 }
				 catch(Exception e){
				 } 
		try{
			   Modifier.Static_activity_modifier.finish();
				 }
				 catch(Exception e){
				 } 
		try{                                                                                                   
			   Questions_etape_1.Static_activity_questions_etape_1.finish();
				 }
				 catch(Exception e){
				 } 
		try{
			   Voir_tester_effet_squares.Static_activity_voir_tester_effet_squares.finish();
				 }
				 catch(Exception e){
				 } 
		try{
			   Voir_tester.Static_activity_voir_tester.finish();
				 }
				 catch(Exception e){
				 } 

		str_app_location = getString(R.string.str_app_location);
		
		  // Private preferences named "prefs_user" hold the age choice that decides which ad
		  // request is built.
		  SharedPreferences   prefs_values
		  = getApplicationContext().getSharedPreferences(
		  "prefs_user", MODE_PRIVATE);
		
		int_age_saved = prefs_values.getInt(
				"pref_int_age_saved", 0);
		
		 //initialisation des clé admob
String	str_value_app_id_admob 	= getString(R.string.app_id_admob);
String	str_value_code_admob_banner = getString(R.string.code_admob_banner);
String	str_value_code_admob_interstitial = getString(R.string.code_admob_interstitial);

// The banner loaded is the layout's adView; the AdView built here only gets its size and unit id.
// Failures are logged and onCreate continues.
try{
MobileAds.initialize(this,  str_value_app_id_admob);     
AdView	adView = new AdView(this);
adView.setAdSize(AdSize.BANNER);
adView.setAdUnitId(str_value_code_admob_banner);
mAdView = (AdView) findViewById(R.id.adView);
fct_request_admob_banner();
 
 }catch(Exception e){
 e.printStackTrace();
}

	 // Initialized again outside the try so the interstitial is set up even if the banner block
	 // threw.
	 MobileAds.initialize(this,  str_value_app_id_admob);     
mInterstitialAd = new InterstitialAd(this);
mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);
 
fct_request_admob_interstitial();

mInterstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
          // Code to be executed when an ad finishes loading.
      }

      // On a failed load a thread wakes every 3 seconds and, on the UI thread, requests again
      // while int_interstitial is below 3, then interrupts itself. The counter is not reset here,
      // so once it reaches 3 a later failure's thread stops on its first tick. Each retry that
      // fails calls this again, which replaces the thread.
      @Override
      public void onAdFailedToLoad(int errorCode) {
          // Code to be executed when an ad request fails.
    
    	  // retry loading the interstitial every 3 seconds
    	  if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
    	  thread_failed_closed_interstitial = new Thread() {
  			  @Override
  			  public void run() {
  			    while (!isInterrupted()) {
  			      try {
  			        Thread.sleep(3000);  //1000ms = 1 sec
  			        runOnUiThread(new Runnable() {
  			          @Override
  			          public void run() {
  			        	  
  			        	  // Already on the UI thread at this point, so runOnUiThread runs this
  			        	  // body immediately.
  			        	  runOnUiThread(new Runnable() {
  							public void run() {
  			        	  if(int_interstitial<3)
  			        	  {
  			        	
  			       fct_request_admob_interstitial();
  			       int_interstitial++;
  			        	  }
  			        		  
  			        	  else if(int_interstitial>=3)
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

      // Only counts openings; nothing else reacts to the ad being shown.
      @Override
      public void onAdOpened() {
          // Code to be executed when the ad is displayed.
    	  int_interstitial_opened++;
      }

      @Override
      public void onAdLeftApplication() {
          // Code to be executed when the user has left the app.
      }

      // A request is made at once and the thread below adds up to three more, one every 3 seconds,
      // whether or not earlier ones loaded.
      @Override
      public void onAdClosed() {
          // Code to be executed when when the interstitial ad is closed.
    	  int_interstitial_closed++;
    	  // The counter is reset so the retry thread started below can request again. Any earlier
    	  // retry thread is stopped before the field is reassigned.
    	  int_interstitial = 0;
    	  fct_request_admob_interstitial();
    	  
    	  
    	  // retry loading the interstitial every 3 seconds
    	  if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
    	  thread_failed_closed_interstitial = new Thread() {
  			  @Override
  			  public void run() {
  			    while (!isInterrupted()) {
  			      try {
  			        Thread.sleep(3000);  //1000ms = 1 sec
  			        runOnUiThread(new Runnable() {
  			          @Override
  			          public void run() {
  			        	  
  			        	  runOnUiThread(new Runnable() {
  							public void run() {
  			        	  if(int_interstitial<3)
  			        	  {
  			        	
  			       fct_request_admob_interstitial();
  			       int_interstitial++;
  			        	  }
  			        	  else if(int_interstitial>=3)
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

      public void onAdClicked() {
          // Code to be executed when the user clicks on an ad.
      }
  });
	
	

	   // Real display size, read before the buttons are sized below.
	   DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    ecran_height = displaymetrics.heightPixels;
	    ecran_width = displaymetrics.widthPixels; 

	    	
	   imageView1=(ImageView) findViewById(R.id.imageView1);

	    	       
       button_sauvegarder = (Button) findViewById(R.id.button_sauvegarder); 
       
       label_information_sauvegarder = (TextView) findViewById(R.id.label_information_sauvegarder); 
	    	      
       /************************************************/ 
     
	 image_effet_1=(ImageView) findViewById(R.id.image_effet_1); 
	image_effet_2=(ImageView) findViewById(R.id.image_effet_2); 
	image_effet_3=(ImageView) findViewById(R.id.image_effet_3); 
	image_effet_4=(ImageView) findViewById(R.id.image_effet_4); 
	image_effet_5=(ImageView) findViewById(R.id.image_effet_5); 
	image_effet_6=(ImageView) findViewById(R.id.image_effet_6); 
	image_effet_7=(ImageView) findViewById(R.id.image_effet_7); 
	image_effet_8=(ImageView) findViewById(R.id.image_effet_8); 
	image_effet_9=(ImageView) findViewById(R.id.image_effet_9); 
	image_effet_10=(ImageView) findViewById(R.id.image_effet_10); 
					       
	button_agrandir = (Button) findViewById(R.id.button_agrandir); 
    button_reduire = (Button) findViewById(R.id.button_reduire); 
    
    button_arrow_up_2= (Button) findViewById(R.id.button_arrow_up_2); 
    button_arrow_down_2 = (Button) findViewById(R.id.button_arrow_down_2); 
    button_arrow_left = (Button) findViewById(R.id.button_arrow_left); 
    button_arrow_right = (Button) findViewById(R.id.button_arrow_right); 
    
// Each control button is a square of (width − 70) / 7 pixels; on a 1080-px-wide screen that is
// 1010 / 7 = 144 px.
button_agrandir.getLayoutParams().width=(ecran_width-70)/7;
button_agrandir.getLayoutParams().height=(ecran_width-70)/7;	

button_reduire.getLayoutParams().width=(ecran_width-70)/7;
button_reduire.getLayoutParams().height=(ecran_width-70)/7;	

button_arrow_up_2.getLayoutParams().width=(ecran_width-70)/7;
button_arrow_up_2.getLayoutParams().height=(ecran_width-70)/7;	

button_arrow_down_2.getLayoutParams().width=(ecran_width-70)/7;
button_arrow_down_2.getLayoutParams().height=(ecran_width-70)/7;	

button_arrow_left.getLayoutParams().width=(ecran_width-70)/7;
button_arrow_left.getLayoutParams().height=(ecran_width-70)/7;	

button_arrow_right.getLayoutParams().width=(ecran_width-70)/7;
button_arrow_right.getLayoutParams().height=(ecran_width-70)/7;		 
	

		String str_value_button_sauvegarder = getString(R.string.button_sauvegarder);
				
		String str_value_textView_information_sauvegarder = getString(R.string.textView_information_sauvegarder);
		
		str_value_toast_sauvegarde_reussi = getString(R.string.toast_sauvegarde_reussi);
		
		button_sauvegarder.setText(str_value_button_sauvegarder);
	   
		 
		str_app_name = getString(R.string.str_app_name);

		label_information_sauvegarder.setText(str_value_textView_information_sauvegarder+" "+str_app_name);

		// Touches on the photo move or scale the overlay through the listener built by
		// onTouchListener().
		imageView1.setOnTouchListener(onTouchListener());
		
		// Each thumbnail sets the overlay number and reloads it; position and scale are kept, so
		// the new overlay appears where the last one was.
		image_effet_1.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
           public void onClick(View v) {
        	   int_effet = 1;
        	   fct_charger_bitmap_outil();
               
           }
    });
		
		image_effet_2.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
           public void onClick(View v) {
        	   int_effet = 2;
        	   fct_charger_bitmap_outil();
               
           }
    });
		
		image_effet_3.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
           public void onClick(View v) {
        	   int_effet = 3;
        	   fct_charger_bitmap_outil();
               
           }
    });
		
		image_effet_4.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
           public void onClick(View v) {
        	   int_effet = 4;
        	   fct_charger_bitmap_outil();
               
           }
    });
		
		image_effet_5.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
           public void onClick(View v) {
        	   int_effet = 5;
        	   fct_charger_bitmap_outil();
               
           }
    });
		
		image_effet_6.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
           public void onClick(View v) {
        	   int_effet = 6;
        	   fct_charger_bitmap_outil();
               
           }
    });
		
		image_effet_7.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
           public void onClick(View v) {
        	   int_effet = 7;
        	   fct_charger_bitmap_outil();
               
           }
    });
		
		image_effet_8.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
           public void onClick(View v) {
        	   int_effet = 8;
        	   fct_charger_bitmap_outil();
               
           }
    });
		
		image_effet_9.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
           public void onClick(View v) {
        	   int_effet = 9;
        	   fct_charger_bitmap_outil();
               
           }
    });
		
		
		image_effet_10.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
           public void onClick(View v) {
        	   int_effet = 10;
        	   fct_charger_bitmap_outil();
               
           }
    });
		
		
		// The interstitial is shown first, then the composite is saved on the same click.
		button_sauvegarder.setOnClickListener(new View.OnClickListener() {
    		@SuppressLint("NewApi")
             public void onClick(View v) {
    			fct_afficher_interstitial();
    			fct_sauvegarder_bitmap();
    			
                 
             }
      });
		
		  // Arrows move the overlay 50 px in unscaled units, so on the bitmap the step is 50 ×
		  // scale, for example 15 px at 0.3.
		  button_arrow_up_2.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
		public void onClick(View v) {
pos_y_matrix = pos_y_matrix-50;
fct_outil();
	}});
		
		button_arrow_down_2.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
		public void onClick(View v) {
pos_y_matrix = pos_y_matrix+50;
fct_outil();
	}});	
		
		button_arrow_left.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
		public void onClick(View v) {
pos_x_matrix = pos_x_matrix-50;
fct_outil();
	}});	
		
		button_arrow_right.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
		public void onClick(View v) {
pos_x_matrix = pos_x_matrix+50;
fct_outil();
		
	}});
		
		 // Both axes change together, keeping the overlay's aspect ratio; reduire undoes agrandir
		 // step for step.
		 button_agrandir.setOnClickListener(new View.OnClickListener() {
             				@SuppressLint("NewApi")
             public void onClick(View v) {
             	width_matrix=width_matrix+0.03f;
             	height_matrix=height_matrix+0.03f;
		 fct_outil();
				
			}});
		 
		 button_reduire.setOnClickListener(new View.OnClickListener() {
          				@SuppressLint("NewApi")
          public void onClick(View v) {
          	width_matrix=width_matrix-0.03f;
          	height_matrix=height_matrix-0.03f;
		 fct_outil();
				
			}});		
              	  
	   // Only FileNotFoundException from opening the URI is caught by this outer try; other
	   // exceptions leave onCreate.
	   try{
		   Intent intent = getIntent();
		   Bundle extras = intent.getExtras();
		     Uri uri_img;
		     // The photo comes in under "uri_img"; it is kept in public_uri_img to hand back under
		     // "imageUri" when leaving.
		     uri_img = intent.getParcelableExtra("uri_img");
		     public_uri_img = uri_img;
		     
		     // Without an "effet" extra, effet stays null.
		     if(extras.containsKey("effet")){	       
		     effet = intent.getStringExtra("effet"); 
		 }
		 
                RandomAccessFile reader = null;
    
                String load = null;
                try {
                 // The regex loop keeps the last run of digits, so value ends up as the final
                 // number on that line.
                 reader = new RandomAccessFile("/proc/meminfo", "r");
                 load = reader.readLine();
    
                // Get the Number value from the string
                Pattern p = Pattern.compile("(\\d+)");
                Matcher m = p.matcher(load);
                String value = "";
                while (m.find()) {
                        value = m.group(1);
                            
               }
               reader.close();
                 
                double totRam = Double.parseDouble(value);
                
                long_total_memory = (long)totRam;
             } catch (IOException ex) {
                 ex.printStackTrace();
             }
		 
		 
		 
		 // The photo is decoded at full size first; the memory check below works on that bitmap.
		 InputStream input = getContentResolver().openInputStream(uri_img);
		 bitmap_img = BitmapFactory.decodeStream(input);
		 try { input.close(); } catch (IOException e) { e.printStackTrace(); }
	
		 int int_nbr_pixel_img = bitmap_img.getWidth()*bitmap_img.getHeight();
	 
		// Divided as a float. For example, 12,000,000 pixels / 3,800,000 gives 3.16. A total of 0
		// (meminfo not read) gives 0, so the picture is kept whole.
		float float_facteur_memory = long_total_memory > 0 ? (float) int_nbr_pixel_img / long_total_memory : 0;
       // At or below 0.6 the photo is copied whole; above it each side is scaled by 0.6 / factor.
       // With the 3.16 example, 4000 × 3000 becomes about 760 × 570, since 0.6 / 3.16 ≈ 0.19 per
       // side.
       float float_facteur_memory_voulu = 0.6f;
       
       try{
       
       if(float_facteur_memory<=float_facteur_memory_voulu)
       {
       bitmap_ram_memory =  bitmap_img.copy(Bitmap.Config.ARGB_8888,true);
       }
       
       if(float_facteur_memory>float_facteur_memory_voulu)
     {
    	  
	     bitmap_ram_memory = Bitmap.createScaledBitmap(bitmap_img,
	     (int) (bitmap_img.getWidth()*float_facteur_memory_voulu/float_facteur_memory)
	     ,(int) (bitmap_img.getHeight()*float_facteur_memory_voulu/float_facteur_memory), false); 
	 
     }
       }catch(Exception e){e.printStackTrace();}
      
       // Two mutable copies: one shown now, one used as the drawing surface by fct_outil.
       bitmap_copy =  bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888,true);
       bitmap_copy_2 =  bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888,true);
       
		 imageView1.setImageBitmap(bitmap_copy);
		 
		 // Thumbnails use outil_love_1 to outil_love_10; fct_charger_bitmap_outil picks "_grand"
		 // resources for numbers 3, 6, 7, 8 and 9.
		 if(effet.equals("effet_outil_love"))
	        {
			 try{
			 
				Bitmap bitmap_effet_effet = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_1);
				image_effet_1.setImageBitmap(bitmap_effet_effet); 
				 bitmap_effet_effet = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_2);
				image_effet_2.setImageBitmap(bitmap_effet_effet);
				 bitmap_effet_effet = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_3);
				image_effet_3.setImageBitmap(bitmap_effet_effet);
				 bitmap_effet_effet = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_4);
				image_effet_4.setImageBitmap(bitmap_effet_effet);
				 bitmap_effet_effet = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_5);
				image_effet_5.setImageBitmap(bitmap_effet_effet);
				 bitmap_effet_effet = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_6);
				image_effet_6.setImageBitmap(bitmap_effet_effet);
				
				bitmap_effet_effet = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_7);
				image_effet_7.setImageBitmap(bitmap_effet_effet);
				 bitmap_effet_effet = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_8);
				image_effet_8.setImageBitmap(bitmap_effet_effet);
				 bitmap_effet_effet = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_9);
				image_effet_9.setImageBitmap(bitmap_effet_effet);
				 bitmap_effet_effet = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_10);
				image_effet_10.setImageBitmap(bitmap_effet_effet);
				
			 }catch(Exception e)
				 {
				Toast.makeText(this, " lol 2 ", Toast.LENGTH_LONG).show();
				
				 }
	        }
       	 
		 // Loads overlay 1 and draws the first composite; any exception here is ignored.
		 try{
			 fct_charger_bitmap_outil();   
		 }catch(Exception e){} 
		 
    
    
	   }catch (FileNotFoundException e) {
	    e.printStackTrace();
	}
   
   
}	

	
	
	/**
	 * Decodes the resource that matches int_effet, makes a mutable ARGB_8888 copy, scales it to
	 * its own size and redraws through fct_outil. Only effet "effet_outil_love" selects a
	 * resource; other values show a toast and keep the previous bitmap_outil.
	 */
	public void fct_charger_bitmap_outil(){
		 
			 if(effet.equals("effet_outil_love"))
			    {
			
				 if(int_effet==1)
			 {
				 bitmap_outil = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_1); 
			 }
			 
			 if(int_effet==2)
			 {
				 bitmap_outil = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_2); 
			 }
			 
			 if(int_effet==3)
			 {
				 bitmap_outil = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_3_grand); 
			 }
			 
			 if(int_effet==4)
			 {
				 bitmap_outil = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_4); 
			 }
			 
			 if(int_effet==5)
			 {
				 bitmap_outil = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_5); 
			 }
			 
			 if(int_effet==6)
			 {
				 bitmap_outil = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_6_grand); 
			 }
			 
			 if(int_effet==7)
			 {
				 bitmap_outil = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_7_grand); 
			 }
			 
			 if(int_effet==8)
			 {
				 bitmap_outil = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_8_grand); 
			 }
			 
			 if(int_effet==9)
			 {
				 bitmap_outil = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_9_grand); 
			 }
			 
			 if(int_effet==10)
			 {
				 bitmap_outil = BitmapFactory.decodeResource(getResources(),R.drawable.outil_love_10); 
			 }
			 
	        }
			 else
			 {
				 Toast.makeText(this, " mama 2 ", Toast.LENGTH_LONG).show();
			 }

			
			// The copy gives a mutable ARGB_8888 bitmap; the scale step keeps width and height
			// unchanged.
			bitmap_outil = bitmap_outil.copy(Bitmap.Config.ARGB_8888,true);
			bitmap_outil = Bitmap.createScaledBitmap(bitmap_outil, bitmap_outil.getWidth(),
	    			bitmap_outil.getHeight() , false);
				
	   fct_outil();
			
		}

	
	 /*******************************************************
     *                  onTouchListener                    *
     *******************************************************/
  	  
	 private View.OnTouchListener onTouchListener() {
  	        // Coordinates come from event.getX/getY, relative to the view, while the overlay moves
  	        // in bitmap pixels through the matrix.
  	        return new View.OnTouchListener() {

  	            @SuppressLint("ClickableViewAccessibility")
  				@Override
  	            public boolean onTouch(View v, MotionEvent event) {
  	            	
  	            	try{
  	            		int int_pos_x_touch = (int) event.getRawX();
  	            		int int_pos_y_touch = (int) event.getRawY();
  	            		
  	            		// Masking the action lets second-finger down and up events reach their own
  	            		// cases.
  	            		switch (event.getAction() & MotionEvent.ACTION_MASK){
  	            		// The anchor is set only when unset, since ACTION_UP clears it to 0.
  	            		case MotionEvent.ACTION_DOWN:

  	            			mode_action_event=MODE_TOUCH;
  	            			if(difference_x == 0f){difference_x=event.getX();} 
            				if(difference_y == 0f){difference_y=event.getY();} 
  	            		break;
  	            		
  	                    // Stores the signed spacing, first finger minus second, that later moves
  	                    // compare against.
  	                    case MotionEvent.ACTION_POINTER_DOWN:
  	                    mode_action_event=MODE_DOUBLE_TOUCH;

  	         			difference_x=event.getX(0)-event.getX(1);
  	         			difference_y=event.getY(0)-event.getY(1);
  	         	
                        break;
  	            			
  	            		case MotionEvent.ACTION_MOVE:
                             // one finger: move the tool
  	                         if(mode_action_event==MODE_TOUCH){
  	                    	 
  	                    	 // The anchor is never updated during a move. Each move event steps
  	                    	 // the tool 15 px toward the side of where it first touched that the
  	                    	 // finger is on, so speed depends on the event rate, not on
  	                    	 // distance.
  	                    	 if(difference_x>event.getX()){pos_x_matrix=pos_x_matrix-15;}
  	                    	 if(difference_x<event.getX()){pos_x_matrix=pos_x_matrix+15;}
  	                    	 if(difference_y>event.getY()){pos_y_matrix=pos_y_matrix-15;}
  	                    	 if(difference_y<event.getY()){pos_y_matrix=pos_y_matrix+15;}
  	                    	
  	                    	 fct_outil();	 
  	                    	 
	  	                    }
  	                         

  	                        // two fingers: resize the tool
  			                if(mode_action_event==MODE_DOUBLE_TOUCH){

  		                    	 // The spacing is compared with its signed starting value and
  		                    	 // never updated, so each move nudges the scale by 0.01. Starting
  		                    	 // at −200 and spreading to −300 grows the overlay, while starting
  		                    	 // at +200 and spreading to +300 shrinks it, so the result depends
  		                    	 // on finger order.
  		                    	 if(difference_x>event.getX(0)-event.getX(1)){width_matrix=width_matrix+0.01f;}
                                 if(difference_x<event.getX(0)-event.getX(1)){width_matrix=width_matrix-0.01f;}
                                 if(difference_y>event.getY(0)-event.getY(1)){height_matrix=height_matrix+0.01f;}
                                 if(difference_y<event.getY(0)-event.getY(1)){height_matrix=height_matrix-0.01f;}
                                 
                                 fct_outil();
  	                        }
  	            			
  	            		break;
  	            		
  	            		// Clearing the anchor makes the next touch set a new one.
  	            		case MotionEvent.ACTION_UP:
  	            			mode_action_event=MODE_NONE;
  	            			difference_x=0f;
  	            			difference_y=0f;
  	            			
  	            		break;
  	            		
  	            		// Back to one-finger moves, with the anchor taken from the first pointer's
  	            		// current position.
  	            		case MotionEvent.ACTION_POINTER_UP:
  	            			mode_action_event=MODE_TOUCH;
  	            			difference_x=event.getX();
  	            			difference_y=event.getY();
  	            		break;
  	            		
  	            		}
  	            	
  	            	}catch(Exception e){
  	            	// Any exception while handling a touch shows a short toast; the event is still
  	            	// consumed.
  	            	Toast.makeText(Voir_tester_effet_outils.this, "catch error touch", Toast.LENGTH_SHORT).show();	
  	            	}
  	            	// Returning true keeps the move and up events coming for this gesture.
  	            	return true;
  	            }
  	        };

  	    }
  	
	 /**
	  * Resets both working bitmaps from bitmap_ram_memory, dropping the previous overlay.
	  */
	 public void fct_charger_img()                      
	 {

       bitmap_copy =  bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888,true);
       bitmap_copy_2 =  bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888,true);

	 }                                                  
	
	
  /**
   * Rebuilds the composite: clean copy, translate then scale, draw the overlay onto bitmap_copy_2
   * and show it. Every position, scale or overlay change goes through here.
   */
  public void fct_outil(){
	 
	  fct_charger_img();       
	    		
		Canvas Canvas_translate = new Canvas(bitmap_copy_2);
		Matrix matrix = new Matrix();    
		  	
	    Paint paint = new Paint();       
	    Paint paint_translate = new Paint();
	    Rect rect = new Rect(0,0,0,0);
	    
	    // Translate is added before scale, so the offset is scaled too; reversing the order would
	    // move the overlay by whole pixels.
	    matrix.postTranslate(pos_x_matrix,pos_y_matrix);
	    matrix.postScale(width_matrix,height_matrix);
	        

	    Canvas_translate.drawBitmap(bitmap_copy_2, rect, rect, paint_translate);
	    Canvas_translate.drawBitmap(bitmap_outil, matrix, paint);
	    
	    imageView1.setImageBitmap(bitmap_copy_2);   
	    
  }       

      
	/**
	 * Adds the full value if the sum stays within 255, else half of it if that fits, else leaves
	 * the color as is. 200 + 80 = 280 too high, so 200 + 40 = 240; 250 + 80 and 250 + 40 both
	 * exceed 255, so 250 stays.
	 */
	public int fct_color_addition_valeur_max_255(int int_color, int int_valeur){
	
			if((int_color + int_valeur) <=255){int_color = int_color + int_valeur;} 
			else if( (int_color + Math.floor(int_valeur/2)) <=255){int_color = int_color + (int) (Math.floor(int_valeur/2));}
	return int_color;
	}
	
	/**
	 * Mirror of the addition: 50 − 80 is below 0, so 50 − 40 = 10; 30 − 80 and 30 − 40 are both
	 * below 0, so 30 stays.
	 */
	public int fct_color_soustraction_valeur_min_0(int int_color, int int_valeur){
	
		if((int_color - int_valeur) >=0){int_color = int_color - int_valeur;} 
		else if( (int_color - Math.floor(int_valeur/2)) >=0){int_color = int_color - (int) (Math.floor(int_valeur/2));}
	return int_color;
	}
	
	/**
	 * Writes bitmap_copy_2 as JPEG at quality 90 to a folder named after the app on external
	 * storage, shows the success toast, saves a private copy, then asks the media scanner to index
	 * the file. A write failure is logged and the scan still runs.
	 */
	public void fct_sauvegarder_bitmap(){
		try{

		Bitmap bitmap_img_new_width_height_2 = Bitmap.createScaledBitmap(bitmap_copy_2, bitmap_copy_2.getWidth(), bitmap_copy_2.getHeight(), false);
			
		String root = Environment.getExternalStorageDirectory().toString();
				
		File myDir = new File(root + "/"+str_app_name+"/");    
		myDir.mkdirs();
		 
		// Names are unique to the second; a save in the same second deletes and replaces the
		// earlier file.
		String var_timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());  
		String fname = "Snapforge-" + var_timestamp + ".jpg";  
		     File file = new File (myDir, fname);
		     if (file.exists ()) file.delete (); 
		  Log.i("LOAD", root + fname);
		     try {
		            FileOutputStream out = new FileOutputStream(file);
		            try {
		                bitmap_img_new_width_height_2.compress(Bitmap.CompressFormat.JPEG, 90, out);
		                out.flush();
		            } finally {
		                out.close();
		            }
		            Toast.makeText(this,str_value_toast_sauvegarde_reussi, Toast.LENGTH_LONG).show();
		            
		            
		            // Each save also overwrites the single private copy; the returned folder path
		            // is not used.
		            saveToInternalStorage(bitmap_img_new_width_height_2);
		     } catch (Exception e) {
		            e.printStackTrace();
		     }
		    
		     // Tell the media scanner about the new file so that it is
		     // immediately available to the user.
		     MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
		             new MediaScannerConnection.OnScanCompletedListener() {
		         // Only logs the scanned path and the URI the scanner assigned.
		         public void onScanCompleted(String path, Uri uri) {
		             Log.i("ExternalStorage", "Scanned " + path + ":");
		             Log.i("ExternalStorage", "-> uri=" + uri);
		         }
		     });
		    } catch (Exception e) {

		     e.printStackTrace();
		    }
	}	 
	
	
	/**
	 * Writes the bitmap as PNG into "profile.jpg" in the private folder and returns the folder
	 * path. If opening the file fails, fos stays null and the exception from closing it is caught
	 * and logged.
	 */
	private String saveToInternalStorage(Bitmap bitmapImage){
	    ContextWrapper cw = new ContextWrapper(getApplicationContext());
	    // private app directory "app_imageDir"
	    File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
	    File mypath=new File(directory,"profile.jpg");

	    FileOutputStream fos = null;
	    try {           

	        fos = new FileOutputStream(mypath);

	   // Use the compress method on the BitMap object to write image to the OutputStream
	        bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
	        } catch (Exception e) {
	        e.printStackTrace();
	       } finally {
	       try {
	      fos.close();
	       } catch (Exception e) {
	     e.printStackTrace();
	 }
	 }
	return directory.getAbsolutePath();
	}
	
	
	/**
	 * Ages 2 or 3 get a plain request; anything else gets a child-directed request limited to
	 * G-rated content through the AdMob network extras.
	 */
	private void fct_request_admob_banner() {
		
		if(int_age_saved == 2||int_age_saved == 3)
	    {
	   	 AdRequest adRequest = new AdRequest.Builder()
	             // Request an ad without any test devices.
	             .build();

                mAdView.loadAd(adRequest);
	    }
	    else{
	     
	    	Bundle extras = new Bundle();
	    	extras.putString("max_ad_content_rating", "G");
	    AdRequest request = new AdRequest.Builder()
	        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
	        .tagForChildDirectedTreatment(true)
	        .build();
	    mAdView.loadAd(request);
	    }
	}
	
	 /**
	  * Same age rule as the banner, applied to the interstitial.
	  */
	 private void fct_request_admob_interstitial() {
			
			if(int_age_saved == 2||int_age_saved == 3)
		    {
		   	 AdRequest adRequest = new AdRequest.Builder()
		             // Request an ad without any test devices.
		             .build();

		   	mInterstitialAd.loadAd(adRequest);
		    }
		    else{
		    
		    	Bundle extras = new Bundle();
		    	extras.putString("max_ad_content_rating", "G");
		     AdRequest request = new AdRequest.Builder()
		        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
		        .tagForChildDirectedTreatment(true)
		        .build();
		 mInterstitialAd.loadAd(request);
		    }
		}
	 
	 /**
	  * Any exception from showing the interstitial is ignored so saving still goes ahead.
	  */
	 public void fct_afficher_interstitial(){
	    	try{
	    		mInterstitialAd.show();
	    	}catch(Exception e){}
		}  
	

	
		/**
		 * Reopens Effects with the photo URI under "imageUri", then closes this screen.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onBackPressed()
		{							
		
					          		Intent activite_effects = new Intent(Voir_tester_effet_outils.this,Effects.class);
		         		activite_effects.putExtra("imageUri", public_uri_img);
		         		startActivity(activite_effects);	    

		         	
		         		
		    super.finish();                                           
	        }

		// touche back du téléphone    
@Override
public boolean onKeyDown(int keyCode, KeyEvent event)        
{			
    // The back key reopens Effects with the URI and finishes, returning true; every other key goes
    // to the default handling.
    boolean result = false;
          
    switch(keyCode)                            
    {       
	//BOUTTON BACK                             	
	case KeyEvent.KEYCODE_BACK:					   
				if(true){                      	
				
		        		
		        		Intent activite_effects = new Intent(Voir_tester_effet_outils.this,Effects.class);             
		         		activite_effects.putExtra("imageUri", public_uri_img);
		         		startActivity(activite_effects);	
		         	
		         		}
			
        super.finish();     
    result = true;	
    break;      
   default:                                 
    result = super.onKeyDown(keyCode, event);
   }	
   return result;
  }
}
