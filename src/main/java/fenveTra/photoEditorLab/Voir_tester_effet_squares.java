package fenveTra.photoEditorLab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class Voir_tester_effet_squares extends Activity
{
	public static Activity Static_activity_voir_tester_effet_squares = null;
	
	//Graphismes
	private Bitmap bitmap_img;
	private Bitmap bitmap_calque_graffiti;
	public ImageView imageView1;
	private Bitmap bitmap_copy_3;
	private Bitmap bitmap_copy_2;
	private Bitmap bitmap_copy;
	public Button button_sauvegarder;
	public TextView label_information_sauvegarder;
	
	LinearLayout linear_1;
	LinearLayout linear_2;
	LinearLayout linear_3;

	
	//Effets et nombres
	public String effet;
	
	//Barres de progression
	private SeekBar seekBar1;
	private SeekBar seekBar2;
	private SeekBar seekBar3;
	public int int_effet_progress = 5;
	public int int_effet_nombre_horizontal = 5;
	public int int_effet_nombre_vertical = 1;
	
	//Couleurs
	private int color_r;
	private int color_g;
	private int color_b;
	
	//Dimension écran
	public int ecran_width;
	public int ecran_height;
	

	String str_app_location;
	public String str_value_toast_sauvegarde_reussi;
	
	LinearLayout linear_chargement;
	TextView label_chargement;
	int int_max_chargement = 0;
	int int_actuel_chargement = 0;
	int int_param_fct_actuel = 0;
	
	
	public Uri public_uri_img;
	
	//RAM et mémoire
    private Bitmap bitmap_ram_memory;
    public long long_total_memory;
    
    //Publicité
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    
    //Relance du chargement des publicités plein écran
    Thread thread_failed_closed_interstitial;
    int int_interstitial = 0;
    int int_interstitial_opened = 0; //Nombre publicité affichée plein écran
	int int_interstitial_closed = 0;  //Nombre publicité fermée
    
    int int_age_saved;
	
	int int_last_j = 0;
	Thread thread_graffiti;
	int int_somme_red = 0;
	int int_somme_green = 0;
	int int_somme_blue = 0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
			{
                //Appliquer layout
				setContentView(R.layout.activity_voir_tester_effet_squares_min_api_3);
			}
			
			else
			{
				setContentView(R.layout.activity_voir_tester_effet_squares_min_api_3);
			}
		}
		
		catch(Exception e){}
		
		// Kept in a static field so other screens can close this one; it holds the activity past
		// its lifetime until it is overwritten.
		Static_activity_voir_tester_effet_squares = Voir_tester_effet_squares.this;
		
		//Fermer les autres fenêtres
		try{Settings.Static_activity_settings.finish();}catch(Exception e){}
		try{Couleurs.Static_activity_couleurs.finish();}catch(Exception e){}
		try{Effects.Static_activity_effects.finish();}catch(Exception e){}
		try{Effet_bordure.Static_activity_effet_bordure.finish();}catch(Exception e){}
		try{Fonctions_files.Static_activity_fonctions_files.finish();}catch(Exception e){}
		try{Modifier.Static_activity_modifier.finish();}catch(Exception e){}
		try{Questions_etape_1.Static_activity_questions_etape_1.finish();}catch(Exception e){}
		try{Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();}catch(Exception e){}
		try{Voir_tester.Static_activity_voir_tester.finish();}catch(Exception e){}
		
		//String dossier stockage
		str_app_location = getString(R.string.str_app_location);
		
		str_app_location = getString(R.string.str_app_location);
		
		//Préférences
    	SharedPreferences prefs_values = getApplicationContext().getSharedPreferences("prefs_user", Context.MODE_PRIVATE);
    			
    	int_age_saved = prefs_values.getInt("pref_int_age_saved", 0);
    	
		String str_value_app_id_admob = getString(R.string.app_id_admob);
		String str_value_code_admob_banner = getString(R.string.code_admob_banner);
        String str_value_code_admob_interstitial = getString(R.string.code_admob_interstitial);
		try
		{
			//Publicité Admob Banner
	        //Initialisation Id Admob Application
	        MobileAds.initialize(this, str_value_app_id_admob);
	        
	        //Create an ad.
	    	AdView adView = new AdView(this);
	        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
	        adView.setAdUnitId(str_value_code_admob_banner);
	        
			//Publicité Admob Banner
	        mAdView = (AdView) findViewById(R.id.adView);
	        
	        //Requête pour demander à charger une publicité Banner
	        fct_request_admob_banner();
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
        
        
		//Publicité Admob Interstitial
        //Initialisation Id Admob Application
        MobileAds.initialize(this, str_value_app_id_admob);
		//Création fenêtre publicité inter
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial); 
        
        //Chargement publicité inter
        fct_request_admob_interstitial();
        mInterstitialAd.setAdListener(new AdListener()
        {
            public void onAdLoaded() {}

            public void onAdFailedToLoad(int errorCode)
            {
    						
            	// Retries every 3 seconds, at most three loads in all; at 3 the thread stops. Each
            	// failure stops the previous retry thread and starts another one.
            	if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
            	thread_failed_closed_interstitial = new Thread()
            	{
									    public void run()
									    {
									        while (!isInterrupted())
									        {
									        	//Delay
									        	try
												{
													Thread.sleep(3000);
									        	
									            	runOnUiThread(new Runnable()
									            	{
									                	public void run()
									                	{
									                		runOnUiThread(new Runnable()
									                    	{
									                        	public void run()
									                        	{
									                        		//Nouvelle tentative de chargement
									    		            		if (int_interstitial < 3)
									    		        			{
									    			            		fct_request_admob_interstitial();
									    	                			int_interstitial = int_interstitial + 1;
									    		        			}
									    		            	
									    		                	else if (int_interstitial >= 3)
											                		{
									    		                		thread_failed_closed_interstitial.interrupt();
											                		}
									                        	}
									                    	});
									                	}
									            	});
												}
									        	
									        	catch (InterruptedException e)
												{
													e.printStackTrace();
													// sleep() clears the flag; restore it so the loop stops
													interrupt();
												}
									        }
									    }
            	};
            	
            	thread_failed_closed_interstitial.start();
            }

            public void onAdOpened()
            {
            	int_interstitial_opened = int_interstitial_opened + 1;
            }

            public void onAdClicked() {}

            public void onAdLeftApplication() {}

            public void onAdClosed()
            {
            	int_interstitial_closed = int_interstitial_closed + 1;

            	// The retry counter is reset so a fresh cycle of up to three reloads begins after
            	// each close.
            	int_interstitial = 0;
	    		fct_request_admob_interstitial();
            	
				if (thread_failed_closed_interstitial != null) thread_failed_closed_interstitial.interrupt();
				thread_failed_closed_interstitial = new Thread()
				{
					    public void run()
					    {
					        while (!isInterrupted())
					        {
					        	//Delay
					        	try
								{
									Thread.sleep(3000);
					        	
					            	runOnUiThread(new Runnable()
					            	{
					                	public void run()
					                	{
					                		runOnUiThread(new Runnable()
					                    	{
					                        	public void run()
					                        	{
					                        		//Nouvelle tentative de chargement
					    		            		if (int_interstitial < 3)
					    		        			{
					    			            		fct_request_admob_interstitial();
					    	                			int_interstitial = int_interstitial + 1;
					    		        			}
					    		            	
					    		                	else if (int_interstitial >= 3)
							                		{
					    		                		thread_failed_closed_interstitial.interrupt();
							                		}
					                        	}
					                    	});
					                	}
					            	});
								}
					        	
					        	catch (InterruptedException e)
								{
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
        
        //Dimension écran
    	DisplayMetrics displayMetrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    	
    	ecran_height = displayMetrics.heightPixels;
    	ecran_width = displayMetrics.widthPixels;
    	
		//Reconnaissance buttons, labels, ImageViews...
    	imageView1 = (ImageView)findViewById(R.id.imageView1);
        
    	linear_chargement = (LinearLayout)findViewById(R.id.linear_chargement);
        label_chargement = (TextView)findViewById(R.id.label_chargement);
        
        //Désactiver les gauges de chargement
        label_chargement.setVisibility(View.GONE);
		linear_chargement.setVisibility(View.GONE);
        
		button_sauvegarder = (Button)findViewById(R.id.button_sauvegarder);
		label_information_sauvegarder = (TextView)findViewById(R.id.label_information_sauvegarder);
        
		linear_1 = (LinearLayout)findViewById(R.id.linear_1);
		linear_2 = (LinearLayout)findViewById(R.id.linear_2);
		linear_3 = (LinearLayout)findViewById(R.id.linear_3);
		
		//Barres de progression
		seekBar1 = (SeekBar)findViewById(R.id.seekBar1);
		seekBar2 = (SeekBar)findViewById(R.id.seekBar2);
		seekBar3 = (SeekBar)findViewById(R.id.seekBar3);
		
        //Définir la position initiale des barres
		seekBar1.setProgress(int_effet_progress);
		seekBar2.setProgress(int_effet_nombre_vertical);
		seekBar3.setProgress(int_effet_nombre_horizontal);
		
		//Définir les events des barres de progressions
		seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{	
				// The sliders pass their value plus 3, so the grid is always at least 3x3 even
				// when a slider is at 0.
				fct_graffiti_1(int_effet_nombre_vertical + 3, int_effet_nombre_horizontal + 3);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Only the field changes while dragging; the effect is recomputed once, when the
				// touch is released.
				int_effet_progress = progress;	
			}
		});
		
		//Définir les events des barres de progressions
		seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				fct_graffiti_1(int_effet_nombre_vertical + 3, int_effet_nombre_horizontal + 3);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				int_effet_nombre_vertical = progress;
			}
		});
		
		//Définir les events des barres de progressions
		seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				fct_graffiti_1(int_effet_nombre_vertical + 3, int_effet_nombre_horizontal + 3);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				int_effet_nombre_horizontal = progress;
			}
		});
		
		//Créer Event OnClickListener pour button_sauvegarder
		button_sauvegarder.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v)
			{
				// The interstitial is shown before the save; failures to show are ignored.
				fct_afficher_interstitial();
				
				//String dossier stockage
				str_app_location = getString(R.string.str_app_location);
				
				str_value_toast_sauvegarde_reussi = getString(R.string.toast_sauvegarde_reussi);
				
				// Android 10 (Q) and later save through the ContentResolver; earlier versions use
				// the file-based helper. Both save bitmap_copy_2, the current effect result.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
				{
					//Sauvegarder
					Fonctions_images.fct_1_sauvegarder_bitmap(Static_activity_voir_tester_effet_squares, bitmap_copy_2, str_app_location, str_value_toast_sauvegarde_reussi);
				}	
					 
				else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
				{
					ContentResolver resolver = getApplicationContext().getContentResolver();

					try
					{
						Fonctions_images.fct_save_bitmap_version_q(Static_activity_voir_tester_effet_squares, resolver, bitmap_copy_2, str_app_location, str_value_toast_sauvegarde_reussi);
					}
					
					catch (IOException e)
					{
						e.printStackTrace();
						Toast.makeText(Voir_tester_effet_squares.this, "Error", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
			
		//Charger les string resources du layout
		String str_value_button_sauvegarder = getString(R.string.button_sauvegarder);
		String str_value_textView_information_sauvegarder = getString(R.string.textView_information_sauvegarder);
		str_value_toast_sauvegarde_reussi = getString(R.string.toast_sauvegarde_reussi);
		
		//Appliquer les string resources
		button_sauvegarder.setText(str_value_button_sauvegarder);
		str_app_name = getString(R.string.str_app_name);
		label_information_sauvegarder.setText(str_value_textView_information_sauvegarder +" "+ str_app_name);
			
		//Traiter les extras envoyés
		try
		{
			//Récupérer l'intent et ses extras
			Intent intent =	getIntent();
			Bundle extras =	intent.getExtras();
			
			Uri uri_img = intent.getParcelableExtra("uri_img");
			
			//Déclaration public uri
			public_uri_img = uri_img;
			
			//Effet à appliquer
			if (extras.containsKey("effet"))
			{
				effet = intent.getStringExtra("effet");
			}
			
			
			try
			{
	            // The first line of /proc/meminfo holds total RAM. The last run of digits on that
	            // line is kept as the value, in kB.
	            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");    
	            String load = reader.readLine();
	            // total kB or mB
	            Pattern p = Pattern.compile("(\\d+)");
	            Matcher m = p.matcher(load);
	            String value = "";
	            
	            while (m.find()){
	                value = m.group(1);
	            }
	                
	            reader.close();

	            double totRam = Double.parseDouble(value);

	            long_total_memory = (long) totRam;
			}
			
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
			
			//Charger en inputStream le contenu du chemin de la photo choisie
			InputStream input = getContentResolver().openInputStream(uri_img);
			
			//Décoder le bitmap avec la BitmapFactory
			bitmap_img = BitmapFactory.decodeStream(input);
			try { input.close(); } catch (IOException e) { e.printStackTrace(); }
			
			int int_nbr_pixel_img = bitmap_img.getWidth() * bitmap_img.getHeight(); 			
			// A RAM value above Integer.MAX_VALUE would wrap here. If meminfo could not be read,
			// this stays 0 and both ratios below are 0, so the picture is kept whole.
			int int_memory = (int) long_total_memory;
			float float_facteur_memory;
			float float_memory_necessaire_selon_pixels = 0.6F;
			
			// Divided as a float. With RAM in kB, the result is under 1 for any image with fewer
			// pixels than the kB count.
			float_facteur_memory = int_memory > 0 ? (float) int_nbr_pixel_img / int_memory : 0;
			
			//Si la ram de l'appareil est assez grande
			if ((int) float_facteur_memory == 0)
			{
				float_facteur_memory = int_memory > 0 ? (float) (int_nbr_pixel_img * 10) / int_memory : 0;
				float_memory_necessaire_selon_pixels = 3.0F;
			}
					
			//Pour éviter les erreurs
			try
			{
				//Capacité mémoire correcte
				if (float_facteur_memory <= float_memory_necessaire_selon_pixels)
				{
					bitmap_ram_memory = bitmap_img.copy(Bitmap.Config.ARGB_8888, true);
				}

	        	if(float_facteur_memory > float_memory_necessaire_selon_pixels)
	        	{
	        		//Réduire l'image selon le facteur mémoire
	        		float resizeWidth =  bitmap_img.getWidth() * float_memory_necessaire_selon_pixels / float_facteur_memory;
	            	float resizeHeight =  bitmap_img.getHeight() * float_memory_necessaire_selon_pixels / float_facteur_memory;
	            		
	            	bitmap_ram_memory = Bitmap.createScaledBitmap(bitmap_img, (int) resizeWidth, (int) resizeHeight, false);
	        	}
			}
			
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
	        //Copies de l'img:
	        //copy
	        bitmap_copy = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);
	        
	        //copy_2 (idem mais appliquer les effets sur celle-ci)
	        bitmap_copy_2 = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);
	        
	        imageView1.setImageBitmap(bitmap_copy);
  
	        new Thread(new Runnable()
	        {
	        	public void run()
	        	{
	        		
	        	}
	        }).start();
            
	        fct_graffiti_1(int_effet_nombre_vertical + 3, int_effet_nombre_horizontal + 3);
		}
		
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	int int_red_i_bitmap_4 = 0;
	int int_green_i_bitmap_4 = 0;
	int int_blue_i_bitmap_4 = 0;
	
	public void fct_charger_img()
	{
		bitmap_copy = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);
        bitmap_copy_2 = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);

	}
	
	//-----------------------------------------Effet graphics graffiti 1--------------------------------------------------------
	public void fct_graffiti_1(int int_nombre_rectangle_dans_height, int int_nombre_rectangle_dans_width)
	{					
		// Runs the whole mosaic pass on a new thread each call. Each pass first waits for the one
		// before it, so two releases in a row never have two threads writing bitmap_copy_2 and
		// the shared sums at once.
		final Thread passe_precedente = thread_graffiti;
		thread_graffiti = new Thread(new Runnable()
		{
			public void run()
			{
				try { if (passe_precedente != null) passe_precedente.join(); } catch (InterruptedException e) { return; }
				int_actuel_chargement = 0;
				
				//Copies de l'img:
		        //copy
				fct_charger_img();
		        
				int width_bitmap = bitmap_copy_2.getWidth();
				int height_bitmap = bitmap_copy_2.getHeight();
				int_max_chargement = width_bitmap * height_bitmap;
				
		        // Integer division: leftover columns and rows at the right and bottom edge are
		        // never averaged or recoloured. Example: width 1000 with 8 columns gives 125 px
		        // tiles, 0 px left over; width 1003 leaves 3 px untouched.
		        int int_taille_width_rectangle = width_bitmap / int_nombre_rectangle_dans_width; //Width / nombre_rectangle_width
		        // If the bitmap is smaller than the tile count in a direction, the tile size is 0
		        // and the average below divides by zero; the thread then ends with an
		        // ArithmeticException.
		        int int_taille_height_rectangle = (height_bitmap / int_nombre_rectangle_dans_height); //Height / nombre_rectangle_height
				
		        // int_last_j is the top edge of the current tile row; it only advances after the
		        // last tile of a row, so every tile in a row shares the same top.
		        int_last_j = 0;
				int_somme_red = 0;
				int_somme_green = 0;
				int_somme_blue = 0;

				for (int j_rectangle = 0; j_rectangle < int_nombre_rectangle_dans_height; j_rectangle++)
				{
					for (int i_rectangle = 0; i_rectangle < int_nombre_rectangle_dans_width; i_rectangle++)
					{
						//Somme toute les couleurs dans 1 rectangle
						for (int i = 0; i < int_taille_width_rectangle; i++)
				       	{
				       		for (int j = 0; j < int_taille_height_rectangle; j++)
				    		{
				       			//Trouver couleur pixel i , j bitmap original
			    				int color_pixel_i_j = bitmap_copy.getPixel((i_rectangle * int_taille_width_rectangle) + i, (j_rectangle * int_taille_height_rectangle) + j);
				    				
			    				//Trouver codes rouge ,vert, bleu du pixel i , j
			    				int red_pixel_i_j = Color.red(color_pixel_i_j);
			    				int green_pixel_i_j = Color.green(color_pixel_i_j);
			    				int blue_pixel_i_j = Color.blue(color_pixel_i_j);
					    		
			    				//Ajouter ces valeurs à int_somme_red ,green, blue
			    				int_somme_red = int_somme_red + red_pixel_i_j;
			    				int_somme_green = int_somme_green + green_pixel_i_j;
			    				int_somme_blue = int_somme_blue + blue_pixel_i_j;
				    		}
				    	}
						
						//Faire la moyenne de ces couleurs (selon la taille du rectangle)
						color_r = int_somme_red / (int_taille_width_rectangle * int_taille_height_rectangle);
			    		color_g = int_somme_green / (int_taille_width_rectangle * int_taille_height_rectangle);
			    		color_b = int_somme_blue / (int_taille_width_rectangle * int_taille_height_rectangle);
						
						//Colorier avec ces couleurs le rectangle (i_rectangle, j_rectangle)
						fct_set_couleur_rectangle(i_rectangle * int_taille_width_rectangle, int_last_j, (i_rectangle * int_taille_width_rectangle) + int_taille_width_rectangle, int_last_j + int_taille_height_rectangle, color_r, color_g, color_b);
						
						//Réinitialiser les variables
						color_r = color_g = color_b = int_somme_red = int_somme_green = int_somme_blue = 0;
						
						if (i_rectangle == int_nombre_rectangle_dans_width - 1)
						{
							int_last_j = int_last_j + int_taille_height_rectangle;
						}
						
					}
				}
			}
		});
		thread_graffiti.start();
	}
    
	public void fct_set_couleur_rectangle(int int_debut_i, int int_debut_j, int int_fin_i, int int_fin_j, int couleur_rouge, int couleur_verte, int couleur_bleu)
	{
		try
		{
			//Sécuriser les coordonnées
			if (int_fin_i > bitmap_copy.getWidth())
			{
				int_fin_i = bitmap_copy.getWidth();
			}
				
			if (int_fin_j > bitmap_copy.getHeight())
			{
				int_fin_j = bitmap_copy.getHeight();
			}
			
			// This clamp fires whenever a tile ends past the middle of the image, so the last
			// tiles in each row and column stretch to the bitmap edge. Example: width 1000, tile
			// 700..850 gives 1700-700 = 1000, not over; tile 800..900 gives 1000, not over; tile
			// 850..1000 gives 1150, so the end becomes 1000.
			if ((int_fin_i * 2) - int_debut_i > bitmap_copy.getWidth())
			{
				int_fin_i = bitmap_copy.getWidth();
			}
				
			if ((int_fin_j * 2) - int_debut_j > bitmap_copy.getHeight())
			{
				int_fin_j = bitmap_copy.getHeight();
			}
			
			
			for (int i = int_debut_i; i < int_fin_i; i++)
	    	{
	    		for (int j = int_debut_j; j < int_fin_j; j++)
	    		{
	    			//Récupérer codes couleurs de bitmap_copy
	    			int color_pixel_i_j = bitmap_copy.getPixel(i, j);
    		
	    			//Récupérer red , green et blue du pixel dans bitmap_copy
					int red_pixel_i_j = Color.red(color_pixel_i_j);
					int green_pixel_i_j = Color.green(color_pixel_i_j);
					int blue_pixel_i_j = Color.blue(color_pixel_i_j);
	    			
					//Déclaration variables couleurs finalisées
	    			int couleur_rouge_2 = 0;
    				int couleur_verte_2 = 0;
    				int couleur_bleu_2 = 0;
	    			
	    			//Red
	    			if (red_pixel_i_j > couleur_rouge)
					{
	    				// Moves the channel toward the tile average by int_effet_progress tenths
	    				// of the gap. The gap is divided by 10 first, so gaps under 10 give no
	    				// change. Example: pixel 200, average 100, progress 5: (100/10)*5 = 50,
	    				// result 150.
	    				couleur_rouge_2 = fct_color_soustraction(red_pixel_i_j, ( (red_pixel_i_j - couleur_rouge) / 10) * int_effet_progress);
					}
	    			
					else if (red_pixel_i_j <= couleur_rouge)
					{
						couleur_rouge_2 = fct_color_addition(red_pixel_i_j, ( (couleur_rouge - red_pixel_i_j) / 10) * int_effet_progress);
					}
					

	    			//Green
	    			if (green_pixel_i_j > couleur_verte)
					{
	    				couleur_verte_2 = fct_color_soustraction(green_pixel_i_j, ( (green_pixel_i_j - couleur_verte) / 10) * int_effet_progress);
					}
	    			
					else if (green_pixel_i_j <= couleur_verte)
					{
	    				couleur_verte_2 = fct_color_addition(green_pixel_i_j, ( (couleur_verte - green_pixel_i_j) / 10) * int_effet_progress);
					}
					

	    			//blue
	    			if (blue_pixel_i_j > couleur_bleu)
					{
	    				couleur_bleu_2 = fct_color_soustraction(blue_pixel_i_j, ( (blue_pixel_i_j - couleur_bleu) / 10) * int_effet_progress);
					}
	    			
					else if (blue_pixel_i_j <= couleur_bleu)
					{
	    				couleur_bleu_2 = fct_color_addition(blue_pixel_i_j, ( (couleur_bleu - blue_pixel_i_j) / 10) * int_effet_progress);
					}
					
	    			// Runs on the worker thread; it writes bitmap_copy_2, which the ImageView may
	    			// be drawing at the same time.
	    			bitmap_copy_2.setPixel(i, j, Color.rgb(couleur_rouge_2, couleur_verte_2,couleur_bleu_2));
					
	    			//Progression du chargement
	    			int_actuel_chargement = int_actuel_chargement + 1;
	    			// The progress label is refreshed every 100 pixels to limit the number of
	    			// posts to the UI thread.
	    			if ((int_actuel_chargement % 100) == 0)
					{
	    				fct_afficher_etat(int_actuel_chargement, int_max_chargement);
	    				
					}
	    		}
	    	}
			
			
			// Called from the worker thread after each tile; the view is updated on the UI thread.
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					imageView1.setImageBitmap(bitmap_copy_2);
				}
			});
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void fct_afficher_etat(int int_actuel, int int_fin)
	{
		int int_pourcentage = 0;
		int int_pourcentage_suivant = 0;
		
		// Divides by the field int_max_chargement, not the int_fin argument. int_actuel * 100
		// overflows int above about 21 million pixels.
		int_pourcentage = (int_actuel * 100) / int_max_chargement;
		int_pourcentage_suivant = ((int_actuel + 100) * 100) / int_max_chargement;
		
		//Afficher le nouveau pourcentage
		int_param_fct_actuel = int_pourcentage;
		
		try
		{
			runOnUiThread(new Runnable()
            {
                public void run()
                {
        			label_chargement.setText(String.valueOf(int_param_fct_actuel) +" /"+ String.valueOf(100));

		//Gérer l'affichage de la progress bar
		if (int_actuel_chargement < int_max_chargement - 1)
		{
			linear_chargement.setVisibility(View.VISIBLE);
			label_chargement.setVisibility(View.VISIBLE);
		}
		
		else
		{
			linear_chargement.setVisibility(View.GONE);
			label_chargement.setVisibility(View.GONE);
		}	
                }
            });
		}
		
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Adds the amount if the result stays within 255. Otherwise it tries half the amount, and if
	 * that also overflows it leaves the colour unchanged. Example: 240 + 30 overflows, 240 + 15 =
	 * 255 is kept.
	 */
	public int fct_color_addition(int int_color, int int_valeur_ajoutee)
	{
		if (int_color + int_valeur_ajoutee <= 255)
		{
			int_color = int_color + int_valeur_ajoutee;
		}
		
		else if ((int_color + Math.floor(int_valeur_ajoutee / 2)) <= 255)
		{
			int_color = int_color + (int) Math.floor(int_valeur_ajoutee / 2);
		}
		
		return int_color;
	}
	
	/**
	 * Mirror of fct_color_addition: subtract the full amount, else half of it, else leave the
	 * colour unchanged, so the result never drops below 0.
	 */
	public int fct_color_soustraction(int int_color, int int_valeur_ajoutee)
	{
		if ((int_color - int_valeur_ajoutee) >= 0)
		{
			int_color = int_color - int_valeur_ajoutee;
		}
		
		else if (int_color - Math.floor(int_valeur_ajoutee / 2) >= 0)
		{
			int_color = int_color - (int) Math.floor(int_valeur_ajoutee / 2);
		}
		
		return int_color;
	}
	
	String str_app_name = "";
    
    RelativeLayout layout_admob_adView_banner;
    
    //Publicité
    private void fct_request_admob_banner()
    {
        //Publicité standard si l'âge enregistré est 2 ou 3, sinon publicité adaptée aux enfants
        if(int_age_saved == 2 || int_age_saved == 3)
    	{
	    	final AdRequest adRequest = new AdRequest.Builder()
	                .build();
	        
	        //Requête pour demander à charger une publicité Banner
            mAdView.loadAd(adRequest);
    	}
    	
        else
        {
        	Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G"); //The ad content rating classification parameter. G stands for “General Audience” rating, and PG stands for “Parental Guidance” rating.
            
        	AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
            
	        //Requête pour demander à charger une publicité Banner
            mAdView.loadAd(request);
        }
    }
    
    //Publicité
    private void fct_request_admob_interstitial()
    {
    	//Publicité standard si l'âge enregistré est 2 ou 3, sinon publicité adaptée aux enfants
        if(int_age_saved == 2 || int_age_saved == 3)
    	{
	        //Requête pour demander à charger une publicité Interstitial
    		mInterstitialAd.loadAd(new AdRequest.Builder().build());
    	}
    	
        else
        {
        	Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G"); //The ad content rating classification parameter. G stands for “General Audience” rating, and PG stands for “Parental Guidance” rating.
            
	        //Requête pour demander à charger une publicité Interstitial
            mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build());
        }
    }
    
    public void fct_afficher_interstitial()
    {
    	try
        {
        	//Afficher l'Interstitiel
            mInterstitialAd.show();
        }
    	
        catch(Exception e)
        {
        	
        }
    }
    
	//Bouton physique retour Activité
	@Override
	@SuppressLint("NewApi")
	public void onBackPressed()
	{
		// Reopens Effects with the same image under the "imageUri" key, while this screen reads
		// "uri_img", then closes this screen.
		Context context_contexte_fenetre = Voir_tester_effet_squares.this;
		Intent intent_create_new_layout = new Intent(context_contexte_fenetre, Effects.class);

		intent_create_new_layout.putExtra("imageUri", public_uri_img);					
		startActivity(intent_create_new_layout);

		Voir_tester_effet_squares.this.finish();
	}
	
	//Bouton physique retour Activité
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		boolean bool_value_to_return = false;
		
    	// Handled the same way as onBackPressed: it returns to Effects with the image URI and
    	// finishes, and returns true so the key is consumed.
    	if (keyCode == KeyEvent.KEYCODE_BACK)
		{
    		Context context_contexte_fenetre = Voir_tester_effet_squares.this;
    		Intent intent_create_new_layout = new Intent(context_contexte_fenetre, Effects.class);

			intent_create_new_layout.putExtra("imageUri", public_uri_img);					
			startActivity(intent_create_new_layout);

			Voir_tester_effet_squares.this.finish();
			bool_value_to_return = true;
        }
		
		else
		{
			bool_value_to_return = super.onKeyDown(keyCode, event);
		}
		
		return bool_value_to_return;
    }
}
