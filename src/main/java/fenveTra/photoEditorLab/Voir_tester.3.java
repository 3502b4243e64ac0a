package fenveTra.photoEditorLab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Activity that turns a bitmap into a drawing-style image. It reads pixels from bitmap_copy and
 * writes the result into bitmap_copy_2, so the source pixels stay unchanged while neighbours are
 * sampled.
 */
public class Voir_tester extends Activity {
	
	
	public ImageView imageView1;
	
	
	private Bitmap bitmap_copy;
	private Bitmap bitmap_copy_2;
	
	
	public String str_i_on_line;
	public String str_j_on_line;
	public String str_i_on_morceau;
	public String str_j_on_morceau;
	
	public double int_i_on_morceau;
	public double int_j_on_morceau;
	double nombre_morceaux_j;
	double nombre_morceaux_i;
	double taille_morceau_i_width_v;
	double taille_morceau_j_height_h;
	public double zone_i;
	public double zone_j;
	double numero_morceau_pixel_i_j; //peut être 0
	
	public double double_debut_i_du_morceau_x;
	public double double_fin_i_du_morceau_x;
	public double double_debut_j_du_morceau_x;
	public double double_fin_j_du_morceau_x;
	
	public Uri public_uri_img; //mon image
	
	public String effet;
	
	
	private AdView mAdView;
	
	private InterstitialAd mInterstitialAd;
	
	TextView label_chargement;
	LinearLayout linear_chargement;
	int int_actuel_chargement = 0;
	int int_param_fct_actuel = 0;
	int int_age_saved;
	
	
	/**
	 * Splits the width into nbr_ligne_v + 1 equal pieces separated by lines width_ligne_v wide,
	 * then sets zone_i (1-based) and whether pixel_i falls on a separating line. Example: width
	 * 100 with 2 lines of 5 gives 3 pieces of floor(90/3) = 30. Pixel 32 gives zone ceil(32/35) =
	 * 1 and offset 32 > 30, so it is "oui". Pixel 36 gives zone 2 and offset 1, so it is "non".
	 */
	public void fct_is_i_on_line(int pixel_i, double width_img, int nbr_ligne_v, int width_ligne_v){		
				
				if (nbr_ligne_v >= 1) {
				nombre_morceaux_i = nbr_ligne_v +1;
				// The floor drops leftover pixels, so the last piece can end before the image
				// edge. Example: width 101 with 2 lines of 5 still gives pieces of 30.
				taille_morceau_i_width_v = Math.floor((double)(width_img-(width_ligne_v*nbr_ligne_v))/(double)(nombre_morceaux_i));
				}
				
				if (nbr_ligne_v ==0) {
					nombre_morceaux_i = 1;
					taille_morceau_i_width_v = width_img;
				}
				
				// Pixel 0 would give ceil(0) = 0, so it is forced into zone 1.
				if (pixel_i == 0) {
					zone_i = 1;
				}
				
				if (pixel_i > 0) {				
					zone_i = Math.ceil((double)pixel_i/(double)(taille_morceau_i_width_v+width_ligne_v));
				}
				
				// The offset is measured inside the current piece-plus-line period. Past the piece
				// size, the pixel sits in the line.
				if ((pixel_i-(zone_i-1)*(taille_morceau_i_width_v+width_ligne_v)) <= taille_morceau_i_width_v){
					str_i_on_line = "non";
				}
				
				if ((pixel_i-(zone_i-1)*(taille_morceau_i_width_v+width_ligne_v)) > taille_morceau_i_width_v){
					str_i_on_line = "oui";
				}
				
				// The far edge is never counted as a line, whatever the offset test gave.
				if (pixel_i == width_img) {
					str_i_on_line = "non";
				}
	}
	
	
	//---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------
	
	
	
	
	public void fct_is_j_on_line(int pixel_j, double height_img, int nbr_ligne_h, int height_ligne_h){
			
			
			if (nbr_ligne_h >= 1) {
			nombre_morceaux_j = nbr_ligne_h +1;
			taille_morceau_j_height_h = Math.floor((double)(height_img-(height_ligne_h*nbr_ligne_h))/(double)(nombre_morceaux_j));
			}
			
			if (nbr_ligne_h ==0) {
				nombre_morceaux_j = 1;
				taille_morceau_j_height_h = height_img;
			}
			
			if (pixel_j == 0) {
				zone_j = 1;
			}
			
			if (pixel_j > 0) {				
				zone_j = Math.ceil((double)pixel_j/(double)(taille_morceau_j_height_h+height_ligne_h));
			}
			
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
	  * Gives the 1-based piece number containing the pixel, numbered row by row, or 0 when the
	  * pixel lies on any line. It depends on the fields set by the two calls below, so they must
	  * run before the numbering. Example: with 3 pieces per row, zone_i 2 and zone_j 3 give 2 +
	  * 3*(3-1) = 8.
	  */
	 public void numero_morceau_de_pixel_i_j (int pixel_i, int pixel_j, double width_img, double height_img, int nbr_ligne_v, int nbr_ligne_h, int width_ligne_v, int height_ligne_h) {
		 	//i = la position horizontale du pixel dans l'image
		 	//j = la position verticale du pixel dans l'image
		 	
			fct_is_i_on_line(pixel_i, width_img, nbr_ligne_v, width_ligne_v);
			
			if (str_i_on_line == "oui") {
				
				str_i_on_morceau = "non";
				int_i_on_morceau = 0;
			}
			if (str_i_on_line == "non") {
				
				str_i_on_morceau = "oui";
				int_i_on_morceau = zone_i;
			}
			
			fct_is_j_on_line(pixel_j, height_img,  nbr_ligne_h, height_ligne_h);
			
			if (str_j_on_line == "oui") {
				str_j_on_morceau = "non";
				
				int_j_on_morceau = 0;
			}
			if (str_j_on_line == "non") {
				str_j_on_morceau = "oui";
				
				int_j_on_morceau = zone_j;
			}
			
			// A pixel on either a vertical or a horizontal line belongs to no piece.
			if (str_i_on_morceau == "non" || str_j_on_morceau == "non") {
				
				numero_morceau_pixel_i_j = 0;
			}
			if (str_i_on_morceau == "oui" && str_j_on_morceau == "oui") {
				
				numero_morceau_pixel_i_j = (zone_i + nombre_morceaux_i*(zone_j-1));
			}
		}
	

	/**
	 * Inverse of numero_morceau_de_pixel_i_j. It recomputes the piece sizes itself, so it can run
	 * on its own, then stores the start and end pixel of the piece on both axes. A number of 0 is
	 * not a valid piece here.
	 */
	public void debut_et_fin_pixels_du_morceau_x (double numero_morceau_pixel_i_j, double width_img, double height_img, int nbr_ligne_v, int nbr_ligne_h, int width_ligne_v, int height_ligne_h){
	 		
			if (nbr_ligne_v >= 1) {
				nombre_morceaux_i = nbr_ligne_v +1;
				taille_morceau_i_width_v = Math.floor((double)(width_img-(width_ligne_v*nbr_ligne_v))/(double)(nombre_morceaux_i));
				}
				
				if (nbr_ligne_v ==0) {
					nombre_morceaux_i = 1;
					taille_morceau_i_width_v = width_img;
				}
	 		if (nbr_ligne_h >= 1) {
				nombre_morceaux_j = nbr_ligne_h +1;
				taille_morceau_j_height_h = Math.floor((double)(height_img-(height_ligne_h*nbr_ligne_h))/(double)(nombre_morceaux_j));
				}
	 			
				if (nbr_ligne_h ==0) {
					nombre_morceaux_j = 1;
					taille_morceau_j_height_h = height_img;
				}
	 		
	 	//on récupère la position du numero du morceau sur les axes (i,j)
	 		double num_pos_du_morceau_sur_axe_i = ((numero_morceau_pixel_i_j - 1)%nombre_morceaux_i) + 1;
	 		// Example: piece 8 with 3 per row gives column (8-1)%3 + 1 = 2 and row ceil(8/3) = 3.
	 		double num_pos_du_morceau_sur_axe_j = Math.ceil(numero_morceau_pixel_i_j/nombre_morceaux_i);
	 	
	 	//on récupère les 4 coordonnees des pixels en bordures du morceau
	 		double_debut_i_du_morceau_x = ((num_pos_du_morceau_sur_axe_i - 1)*(taille_morceau_i_width_v+width_ligne_v));
	 		// With pieces of 30 and lines of 5, column 2 starts at (2-1)*35 = 35 and ends at 65.
	 		double_fin_i_du_morceau_x = double_debut_i_du_morceau_x + taille_morceau_i_width_v;
	 	 		 		
	 		double_debut_j_du_morceau_x = ((num_pos_du_morceau_sur_axe_j - 1)*(taille_morceau_j_height_h+height_ligne_h));
	 		double_fin_j_du_morceau_x = double_debut_j_du_morceau_x + taille_morceau_j_height_h;
	 	}
	
	
	//DESSIN ---------------------------------------------------------------------------------------
	public void fct_dessin(int int_pixel_i, int int_pixel_j, int int_valeur_detection_dessin_locale, int int_couleur_rouge_dessin, int int_couleur_vert_dessin, int int_couleur_bleu_dessin) {
		double double_width_img = bitmap_copy.getWidth();
		double double_height_img = bitmap_copy.getHeight();
		
		int int_niveau_obscurite_dessin = 20; //cette valeur peut etre perfectionnée.
		
		int int_new_red;
		int int_new_green;
		int int_new_blue;
		
		
		if ((effet.equals("effet_dessin_1_fort")) || (effet.equals("effet_dessin_1_faible"))) {
			// The border is a 10-pixel frame. Pixels with a coordinate just under width - 10 fall
			// in neither this test nor the interior test below.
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
				
				
				
				// Only this black value reaches the border. The darkened channels computed above
				// are never written.
				bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(0,0,0));//bordure en noir
				
			}
		}
		
		if ((effet.equals("effet_dessin_2_couleur")) || (effet.equals("effet_dessin_2_automatique"))) {
			if (int_pixel_i < 10 || int_pixel_j < 10 || int_pixel_i > double_width_img - 10 || int_pixel_j > double_height_img - 10) {
				bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255));//bordure en blanc
			}
		}
		if ((effet.equals("effet_dessin_3_couleur")) || (effet.equals("effet_dessin_3_noir_blanc"))) {
			if (int_pixel_i < 10 || int_pixel_j < 10 || int_pixel_i > double_width_img - 10 || int_pixel_j > double_height_img - 10) {
				bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(int_couleur_rouge_dessin,int_couleur_vert_dessin,int_couleur_bleu_dessin));//ici je mets mon pixel (int_pixel_i, int_pixel_j) en fonction des réglages de couleurs.
			}
		}
		
		
		// The margin of 10 keeps the ±4 neighbour reads below inside the bitmap. Keep the margin
		// at least the largest delta if the deltas change.
		if ((int_pixel_i >= 10) && (int_pixel_j >= 10) && (int_pixel_i + 10 <= (int) double_width_img) && (int_pixel_j + 10 <= (int) double_height_img)) { //j'utilise ce if pour empecher une erreur de position de récupération de pixel
			
			//pour détecter la ligne horizontale à laquelle le pixel appartient (4 pixels de chaque côté)
			
					int int_delta_detection_ligne_max = 4;
					int int_delta_detection_ligne = 3;// = int_delta_detection_ligne_max - 1.
					int int_delta_detection_ligne_min = 2;// = int_delta_detection_ligne_max - 2.
					int int_delta_detection_ligne_moins = 1;// = int_delta_detection_ligne_max - 3.
					int int_delta_detection_ligne_nul = 0;// = int_delta_detection_ligne_max - 4.
					
					// Nine samples on the row from i-4 to i+4. Only the red channel is compared;
					// green and blue are read only from the centre pixel, for the automatic
					// effect.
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
					
					
			
			
			// An edge is marked when the 4 reds after the pixel exceed the 4 before it by more
			// than the threshold. Example: with threshold 40, left sum 400 and right sum 460 mark
			// the pixel, while right 440 does not. Only a rise towards higher i or j counts, not a
			// fall.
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
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(int_couleur_rouge_dessin,int_couleur_vert_dessin,int_couleur_bleu_dessin));
					
				} else {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255)); //par defaut on apporte du blanc
				}

				//si une valeur (nbr_rouge_vertical) est superieur à une autre (nbr_rouge_vertical) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_j + red_pixel_3_j + red_pixel_2_j + red_pixel_1_j + int_valeur_detection_dessin_locale < red_pixel_j_1 + red_pixel_j_2 + red_pixel_j_3 + red_pixel_j_4) {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(int_couleur_rouge_dessin,int_couleur_vert_dessin,int_couleur_bleu_dessin));
					
				}
			}
			
			
			// Same rule, but edges keep the pixel's own original colour instead of a chosen
			// colour.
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
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255));
					
				} else {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(int_couleur_rouge_dessin,int_couleur_vert_dessin,int_couleur_bleu_dessin)); //par defaut on apporte la couleur choisie
				}

				//si une valeur (nbr_rouge_vertical) est superieur à une autre (nbr_rouge_vertical) mais aussi superieur à une troisieme valeur (int_valeur_detection_dessin_locale)...
				if (red_pixel_4_j + red_pixel_3_j + red_pixel_2_j + red_pixel_1_j + int_valeur_detection_dessin_locale < red_pixel_j_1 + red_pixel_j_2 + red_pixel_j_3 + red_pixel_j_4) {
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb(255,255,255));
					
				}
			}
			
			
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
		if (int_color + int_valeur <= 255) {
			int_color = int_color + int_valeur;
		} else {
			// int_valeur/2 is already integer division, so an odd value rounds down before
			// Math.floor.
			if (int_color + Math.floor(int_valeur/2) <= 255) {
				int_color = int_color + (int) Math.floor(int_valeur/2);
			}
		}
		return int_color;
	}
		
		
	/**
	 * Mirror of the addition: subtracts, falls back to half, and otherwise leaves the colour as it
	 * is. Example: 15 - 20 is below 0, so it becomes 15 - 10 = 5. For 5 - 20, it stays 5.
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
	 * Shows progress as a percentage of int_fin. Example: 50 of 200 gives 25. int_fin must not be
	 * 0, because the integer division would throw.
	 */
	public void fct_afficher_etat (int int_actuel, int int_fin) {
		int_param_fct_actuel = (int_actuel*100)/int_fin;
			
	 int int_final = ((int_actuel+100)*100)/int_fin;
	
	
	try {
		runOnUiThread(new Runnable () {
		
		@Override
		public void run() {
		
		// The label is set through runOnUiThread, so this method can be called from a worker
		// thread.
		label_chargement.setText("" + int_param_fct_actuel + " /" + (100));
		}
		});
		} catch (final Exception ex) {
		
		}
		
	
		// 0 is View.VISIBLE and 8 is View.GONE. The loading views hide once int_actuel_chargement
		// reaches int_fin - 1.
		if (int_actuel_chargement < int_fin -1) {
			
			linear_chargement.setVisibility(0);
			label_chargement.setVisibility(0);
			
		} else {
			
			linear_chargement.setVisibility(8);
			label_chargement.setVisibility(8);
			
		}
		
	}
		
	
	 /**
	  * Shows bitmap_copy_2 and hides the loading views on the UI thread. Call it only after every
	  * pixel has been written.
	  */
	 public void fct_afficher_image_apres_etat () {
			
			try {
			runOnUiThread(new Runnable () {
			
			@Override
			public void run() {
			  
			imageView1.setImageBitmap(bitmap_copy_2);
			linear_chargement.setVisibility(8);
			label_chargement.setVisibility(8);
			
			}
			});
			} catch (final Exception ex) {
			
			}
			
		}
	 
	 private void fct_request_admob_banner() {
			AdRequest adRequest;

			
		// Age values 2 and 3 get an unfiltered request. Every other value, including the default
		// 0, gets content rated G and the child-directed tag.
		if (int_age_saved == 2 || int_age_saved == 3) {
			AdRequest adRequestt = new AdRequest.Builder().build();
			adRequest = adRequestt;
			mAdView.loadAd(adRequest);
		} else {

			//ajout de filtrage de contenu par ages pour les pubs

				Bundle extras = new Bundle();
				extras.putString("max_ad_content_rating", "G");

			adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
			mAdView.loadAd(adRequest);
		}
	 }
			
	
	
	 private void fct_request_admob_interstitial() {
		 //-pub interstitial
			
			
		 if (int_age_saved == 2 || int_age_saved == 3) {
			 AdRequest adRequestt = new AdRequest.Builder().build();
				mInterstitialAd.loadAd(adRequestt);
		 } else {
			 
			 
			 Bundle extras = new Bundle();
				extras.putString("max_ad_content_rating", "G");
				
			mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build());
		 }	
	 }

	 /**
	  * Any exception from show is swallowed, so a call made before an ad is ready does nothing
	  * visible.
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
			
				// Back returns to Effects with the original image uri, so editing starts again
				// from the unmodified image. Finishing removes this screen from the back stack.
				Intent fctVoir = new Intent(Voir_tester.this, Effects.class);
				//on ajoute dans l'intent l'adresse de l'image originale
				fctVoir.putExtra("imageUri",public_uri_img);
				startActivity(fctVoir);
				super.finish();
			
		}
			
			
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result = true;
				// The same return path as onBackPressed, for devices that deliver the back key
				// here. Other keys keep the default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK) { 
				
					Intent fctVoir = new Intent(Voir_tester.this, Effects.class);
					//on ajoute dans l'intent l'adresse de l'image originale
					fctVoir.putExtra("imageUri",public_uri_img);
					startActivity(fctVoir);
					super.finish();
			
				} else {
				   result = super.onKeyDown(keyCode, event);
			}
			return result;
		}
		//GERER LE BOUTON RETOUR ANDROID
	 
}
