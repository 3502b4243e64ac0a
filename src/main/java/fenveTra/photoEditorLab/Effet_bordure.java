/*
 * Collects border-effect settings (a detection level and a red, green and blue border colour) and
 * forwards them, with the image URI and effect name this screen received, to Voir_tester. On
 * creation it publishes itself in a static field, finishes several other screens through their
 * static fields, and then shows or hides the ad banner depending on the age range that
 * Fonctions_files reads from storage. One button sends the typed colour under the mode
 * "utilisateur". The other sends only the detection level under "automatique". If a field does not
 * parse, the error is caught and nothing is started.
 */
package fenveTra.photoEditorLab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Effet_bordure extends Activity {
    // Texte (int) pour le niveau de 	detection des cotes de la bordure :
    public EditText text_niveau_detection_bordure ;
    public TextView label_niveau_detection_bordure ;
    public TextView label_maximum_10 ;

    // Texte (children) pour la couleur de la bordure :
    public TextView label_nom_et_numero_effet_bordure ;
    public TextView label_couleur_bordure ;
    public TextView label_couleur_rouge_bordure;
    public EditText text_couleur_rouge_bordure;
    public TextView label_couleur_vert_bordure;
    public EditText text_couleur_vert_bordure;
    public TextView label_couleur_bleu_bordure;
    public EditText text_couleur_bleu_bordure;

    // Boutons :
    public Button button_continuer_bordure ;
    public Button button_couleurs_automatiques_bordure ;

    // Autres variables importantes
    public Uri uri_img ;
    public String effet ;

    /**
     * Assigned in onCreate so that any code holding this class can reach the live instance and
     * finish it, the same way this screen closes the others below.
     */
    public static Activity Static_activity_effet_bordure ;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effet_bordure);

        // Published before the other screens are closed, so the static reference points at this
        // instance for the whole time it is alive.
        Static_activity_effet_bordure = this ;

        // Fermer les anciennes activités :
        try {
            // Each finish call has its own try block because the static field is null when that
            // screen was never created. The NullPointerException is swallowed, and the closes that
            // follow still run.
            Settings.Static_activity_settings.finish();
        } catch (Exception e) {
        }
        try {
            Couleurs.Static_activity_couleurs.finish();
        } catch (Exception e) {
        }
        try {
            Fonctions_files.Static_activity_fonctions_files.finish();
        } catch (Exception e) {
        }
        try {
            Modifier.Static_activity_modifier.finish();
        } catch (Exception e) {
        }
        try {
            Questions_etape_1.Static_activity_questions_etape_1.finish();
        }
        catch (Exception e) {}
        try {
            Voir_tester_effet_squares.Static_activity_voir_tester_effet_squares.finish();
        }
        catch (Exception e) {}
        try {
            Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();
        }
        catch (Exception e) {}
        try {
            Voir_tester.Static_activity_voir_tester.finish();
        }
        catch (Exception e) {}

        // Implémenter l'ADMOB :
        String str_app_location ;
        String str_value_app_id_admob ;
        String str_value_code_admob ;
        AdView adView;
        AdRequest ad_request_ad ;
        String str_file_age_range ;
        int int_age_range ;

        // lire application id sur strings.xml
        str_value_app_id_admob = getString(R.string.app_id_admob);
        str_value_code_admob = getString(R.string.code_admob);

        // Lire la tranche d'âge enregistrée sur le téléphone :
        // la publicité n'est affichée que pour les valeurs 2 et 3
        str_app_location = getString(R.string.str_app_location) ;
        str_file_age_range = getString(R.string.str_file_age_range) ;
        // A missing or malformed file makes the reader return whatever value it last cached, which
        // is 0 if nothing was ever read.
        int_age_range = Fonctions_files.fct_read_file_range_age(str_app_location , str_file_age_range);

        // Only ranges 2 and 3 load an ad. Any other value, including the fallback 0, takes the
        // else branch and hides the banner.
        if ( ( int_age_range == 2 ) || ( int_age_range == 3 ) ) {

            // Utiliser la vraie publicité Admob :
            try {
                MobileAds.initialize(this, str_value_app_id_admob);

                adView = new AdView(this);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(str_value_code_admob);

                // The ad request is loaded into the banner declared in the layout, found by
                // R.id.adView.
                mAdView = (AdView) findViewById(R.id.adView);

                ad_request_ad = new AdRequest.Builder().build();
                mAdView.loadAd(ad_request_ad);
            } catch (Exception e) {
                e.printStackTrace();
            }

            } else {

                mAdView = (AdView) findViewById(R.id.adView);
                // GONE hides the view and also frees the space it would take in the layout.
                mAdView.setVisibility(View.GONE);

            }

        // Paramètres niveau de detection bordure :
        label_niveau_detection_bordure = (TextView) findViewById(R.id.label_niveau_detection_bordure);
        label_maximum_10 = (TextView) findViewById(R.id.label_maximum_10);
        text_niveau_detection_bordure = (EditText) findViewById(R.id.text_niveau_detection_bordure);

        // Paramètres couleurs de la bordure :
        label_couleur_bordure = (TextView) findViewById(R.id.label_couleur_bordure);
        label_couleur_rouge_bordure = (TextView) findViewById(R.id.label_couleur_rouge_bordure);
        text_couleur_rouge_bordure = (EditText) findViewById(R.id.text_couleur_rouge_bordure);
        label_couleur_vert_bordure = (TextView) findViewById(R.id.label_couleur_vert_bordure);
        text_couleur_vert_bordure = (EditText) findViewById(R.id.text_couleur_vert_bordure);
        label_couleur_bleu_bordure = (TextView) findViewById(R.id.label_couleur_bleu_bordure);
        text_couleur_bleu_bordure = (EditText) findViewById(R.id.text_couleur_bleu_bordure);

        // Paramètres boutons :
        button_continuer_bordure = (Button) findViewById(R.id.button_continuer_bordure) ;
        button_couleurs_automatiques_bordure = (Button) findViewById(R.id.button_couleurs_automatiques_bordure) ;

        // Autres :
        Intent intent = getIntent();
        // Both extras are kept unchanged in fields, because each button handler forwards them to
        // Voir_tester under the same keys.
        uri_img = intent.getParcelableExtra("uri_img");
        effet = intent.getStringExtra("effet") ;

        // Ecouteur bouton "continuer" :
        button_continuer_bordure.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Initialisation des variables utiles :
                    int var_int_text_niveau_detection_bordure ;
                    int var_int_text_couleur_rouge_bordure ;
                    int var_int_text_couleur_vert_bordure ;
                    int var_int_text_couleur_bleu_bordure ;
                    // Lire le texte saisi par l'utilisateur pour le niveau de detection :
                    var_int_text_niveau_detection_bordure = Integer.parseInt(text_niveau_detection_bordure.getText().toString()) ;
                    // Lire le texte saisi par l'utilisateur pour la couleur de la bordure :
                    var_int_text_couleur_rouge_bordure = Integer.parseInt(text_couleur_rouge_bordure.getText().toString()) ;
                    var_int_text_couleur_vert_bordure = Integer.parseInt(text_couleur_vert_bordure.getText().toString()) ;
                    // The values are forwarded exactly as typed. This method applies no range
                    // check to the detection level or the colour components.
                    var_int_text_couleur_bleu_bordure = Integer.parseInt(text_couleur_bleu_bordure.getText().toString()) ;

                    // Afficher la nouvelle image :
                    Intent intent = new Intent(Effet_bordure.this, Voir_tester.class);
                    intent.putExtra("uri_img", uri_img) ;
                    intent.putExtra("effet", effet) ;
                    intent.putExtra("int_niveau_detection_bordure" , var_int_text_niveau_detection_bordure) ;
                    // The mode string tells the receiving screen that the three colour extras
                    // below are present and come from the user.
                    intent.putExtra("type_effet_bordure_utilisateur_automatique" , "utilisateur") ;
                    intent.putExtra("couleur_rouge_bordure" , var_int_text_couleur_rouge_bordure) ;
                    intent.putExtra("couleur_vert_bordure" , var_int_text_couleur_vert_bordure) ;
                    intent.putExtra("couleur_bleu_bordure" , var_int_text_couleur_bleu_bordure) ;
                    Effet_bordure.this.startActivity(intent);

                } catch(Exception e) {

                    e.printStackTrace();

                }

            }
        }) ;

        // Ecouteur bouton "couleurs auto." :
        button_couleurs_automatiques_bordure.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Initialisation des variables utiles :
                    int var_int_text_niveau_detection_bordure ;
                    // Lire le texte saisi par l'utilisateur pour le niveau de detection :
                    var_int_text_niveau_detection_bordure = Integer.parseInt(text_niveau_detection_bordure.getText().toString()) ;

                    // Afficher la nouvelle image :
                    Intent intent = new Intent(Effet_bordure.this, Voir_tester.class);
                    intent.putExtra("uri_img", uri_img) ;
                    intent.putExtra("effet", effet) ;
                    intent.putExtra("int_niveau_detection_bordure" , var_int_text_niveau_detection_bordure) ;
                    // No colour extras are attached in "automatique" mode, so the receiver gets
                    // only the detection level, the image and the effect.
                    intent.putExtra("type_effet_bordure_utilisateur_automatique" , "automatique") ;
                    Effet_bordure.this.startActivity(intent);

                } catch(Exception e) {

                    e.printStackTrace();

                }

            }
        }) ;

    }

}
