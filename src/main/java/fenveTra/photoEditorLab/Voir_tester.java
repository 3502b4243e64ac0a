package fenveTra.photoEditorLab;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

// Photo viewer activity: bitmaps, colour and line settings, piece-size values,
// ad objects and loading state.
public class Voir_tester extends Activity {


    public Uri public_uri_img;

    public ImageView imageView1;

    public int int_valeur_detection_dessin=0;

    public String str_i_on_line;
    public String str_j_on_line;


    public String str_i_on_morceau;
    public String str_j_on_morceau;
    public double double_debut_i_du_morceau_x=0;
    public double double_fin_i_du_morceau_x=0;
    public double double_debut_j_du_morceau_x=0;
    public double double_fin_j_du_morceau_x=0;
    /**
     * Despite the int_ prefix these are doubles, so arithmetic on them is floating point unless
     * explicitly cast.
     */
    public double int_i_on_morceau=0;
    public double int_j_on_morceau=0;

    /**
     * Piece counts and sizes are doubles; dividing by a count still at 0 yields Infinity or NaN
     * instead of throwing.
     */
    double nombre_morceaux_i=0;
    double nombre_morceaux_j=0;
    double nombre_morceaux_i_j=0;
    double numero_morceau_pixel_i_j=0;
    double taille_morceau_i_width_v=0;
    double taille_morceau_j_height_h=0;
    double taille_morceau_i_width_v_0=0;
    double taille_morceau_j_height_h_0=0;

    public double zone_i=0;
    public double zone_j=0;


    public int couleur_rouge_dessin=0;
    public int couleur_vert_dessin=0;
    public int couleur_bleu_dessin=0;

    public int color_rouge_ligne_h=0;
    public int color_vert_ligne_h=0;
    public int color_bleu_ligne_h=0;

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
    LinearLayout linear_chargement;
    TextView label_chargement;


    public String str_value_toast_sauvegarde_reussi;



    /**
     * Being static, this reference is shared by all instances and can outlive the one that set it;
     * it starts null, so check it before use.
     */
    public  static  Activity Static_activity_voir_tester =null;

    private Bitmap bitmap_img;

    private Bitmap bitmap_copy;
    private Bitmap bitmap_copy_2;
    private Bitmap bitmap_copy_3;

    public String effet; //Type d'effet


    public long long_total_memory;


    int int_red_i_bitmap_4;
    int int_green_i_bitmap_4;
    int int_blue_i_bitmap_4;

    /**
     * Null until a thread is assigned.
     */
    Thread thread_failed_closed_interstitial;

    private Bitmap bitmap_ram_memory;
    /**
     * Explicitly null; any code reading it must handle a null bitmap.
     */
    Bitmap final_bitmap_null = null;

    static String className;
    String str_app_location;
    /**
     * Starts as an empty string rather than null, so calling String methods on it before
     * assignment does not throw.
     */
    String str_app_name = "";

    //Pub Admob
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Interstitial counters start at zero and are plain ints, not synchronized across threads.
     */
    int int_interstitial =0;
    int int_interstitial_opened=0;
    int int_interstitial_closed=0;

    int int_max_chargement = 0;
    int int_actuel_chargement = 0;
    int int_age_saved = 0;

    int int_param_fct_actuel =0;
}
