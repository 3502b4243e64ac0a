/*
 * Drives Acceuil and Effects in Robolectric by clicking their widgets and checks the intents they
 * start. ouvrirAcceuil builds a set-up Acceuil and drops whatever setup started, so each check
 * sees only what its own clicks cause. The tests cover several paths. A picture goes from the
 * chooser result into Acceuil's preview, on to Effects and back. Nothing opens without a picture.
 * A permission request is made when rationales are due. The settings icon and Back route to
 * Settings in fast mode. Each effect thumbnail sends its own screen and extras.
 */
package fenveTra.photoEditorLab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AcceuilEffectsTest {

    private static Acceuil ouvrirAcceuil() {
        Acceuil acceuil = Robolectric.buildActivity(Acceuil.class).setup().get();
        // Without this clear, an intent started during setup could be returned by the first
        // getNextStartedActivity after a click.
        shadowOf(acceuil).clearNextStartedActivities();
        return acceuil;
    }

    /**
     * Settings must be the target and must carry the fast-mode extra equal to 1. The default of 0
     * makes a missing extra fail the check.
     */
    private static void assertSettingsRapide(Intent intent) {
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("extra_num_mode_rapide_sans_chargement", 0));
    }

    @Test
    public void choisirApercevoirValiderPuisEffects() throws Exception {
        // A 40×30 picture, red where x is below 20 and blue elsewhere. The checks at (5,5) and
        // (35,5) then show that the preview keeps the picture's size and is not mirrored.
        Uri uri = Aide_images.image(RuntimeEnvironment.getApplication(), "photo", 40, 30,
                (x, y) -> x < 20 ? Color.RED : Color.BLUE);
        Acceuil acceuil = ouvrirAcceuil();

        acceuil.button_parcourir.performClick();
        // The browse button sends a chooser that wraps a GET_CONTENT request for any image type.
        // The inner request is read back from EXTRA_INTENT.
        Intent chooser = shadowOf(acceuil).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent demande = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, demande.getAction());
        assertEquals("image/*", demande.getType());

        // Feeds the chooser's answer back into Acceuil as a successful pick of uri, which is what
        // fills the preview.
        shadowOf(acceuil).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(View.VISIBLE, acceuil.imageView1.getVisibility());
        Bitmap apercu = Aide_images.montree(acceuil.imageView1);
        assertEquals(40, apercu.getWidth());
        assertEquals(30, apercu.getHeight());
        assertEquals(Color.RED, apercu.getPixel(5, 5));
        assertEquals(Color.BLUE, apercu.getPixel(35, 5));

        acceuil.button_valider.performClick();
        Intent versEffects = shadowOf(acceuil).getNextStartedActivity();
        assertEquals(Effects.class.getName(), versEffects.getComponent().getClassName());
        // The picked Uri travels to Effects under the key imageUri, not uri_img.
        assertEquals(uri, versEffects.getParcelableExtra("imageUri"));

        // Effects is built from the very intent Acceuil sent, so it loads the same file and shows
        // red at (5,5).
        Effects effects = Robolectric.buildActivity(Effects.class, versEffects).setup().get();
        assertEquals(Color.RED, Aide_images.montree(effects.image_chosen).getPixel(5, 5));
        // Back from Effects starts Acceuil again and finishes Effects instead of simply returning.
        effects.onBackPressed();
        assertEquals(Acceuil.class.getName(), shadowOf(effects).getNextStartedActivity().getComponent().getClassName());
        assertTrue(effects.isFinishing());
    }

    @Test
    public void validerSansImageNOuvreRien() {
        Acceuil acceuil = ouvrirAcceuil();
        acceuil.button_valider.performClick();
        // With no picture chosen, valider starts nothing.
        assertNull(shadowOf(acceuil).getNextStartedActivity());

        // A pick cancelled in the chooser gives no picture either.
        acceuil.button_parcourir.performClick();
        shadowOf(acceuil).receiveResult(shadowOf(acceuil).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        acceuil.button_valider.performClick();
        assertNull(shadowOf(acceuil).getNextStartedActivity());
    }

    @Test
    public void permissionsRedemandeesApresUnRefus() {
        // The user has refused each one once, so a rationale is due for each.
        for (String permission : new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS, Manifest.permission.WRITE_SECURE_SETTINGS, Manifest.permission.MANAGE_DOCUMENTS}) {
            // Robolectric's package manager shadow reports that each of the five permissions needs
            // a rationale.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // Only the last request made during setup is read. It must hold MANAGE_DOCUMENTS alone,
        // under the request code Fonctions_permissions gives it.
        ShadowActivity.PermissionsRequest demande = shadowOf(ouvrirAcceuil()).getLastRequestedPermission();
        assertEquals(Fonctions_permissions.MY_PERMISSIONS_REQUEST_MANAGE_DOCUMENTS, demande.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.MANAGE_DOCUMENTS}, demande.requestedPermissions);
    }

    @Test
    public void parametresEtRetourOuvrentSettingsEnModeRapide() {
        Acceuil acceuil = ouvrirAcceuil();
        // The settings icon opens Settings in fast mode but leaves Acceuil running.
        acceuil.image_param.performClick();
        assertSettingsRapide(shadowOf(acceuil).getNextStartedActivity());
        assertFalse(acceuil.isFinishing());

        // Both the Back key-down here and onBackPressed below open Settings in fast mode and
        // finish Acceuil. A fresh Acceuil is built for the second path because this one is already
        // finishing.
        acceuil.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertSettingsRapide(shadowOf(acceuil).getNextStartedActivity());
        assertTrue(acceuil.isFinishing());

        acceuil = ouvrirAcceuil();
        acceuil.onBackPressed();
        assertSettingsRapide(shadowOf(acceuil).getNextStartedActivity());
        assertTrue(acceuil.isFinishing());
    }

    @Test
    public void chaqueEffetOuvreSonEcranAvecSesValeurs() {
        // No file lies behind this Uri. Only the intents sent by the thumbnails are checked.
        Uri uri = Uri.parse("file:///photo.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Effects.class).putExtra("imageUri", uri);
        Effects e = Robolectric.buildActivity(Effects.class, intent).setup().get();
        // {image, écran, effet, extra entier ou null, valeur}
        Object[][] cas = {
                {e.image_effet_squares_1, Voir_tester_effet_squares.class, "effet_squares_1", null, 0},
                {e.image_effet_puzzle_4_4, Voir_tester.class, "effet_puzzle_4_4", null, 0},
                {e.image_effet_puzzle_morceaux_3_6_12, Voir_tester.class, "effet_puzzle_4_4_morceaux_3_6_12", null, 0},
                {e.image_effet_puzzle_10_8, Voir_tester.class, "effet_puzzle_10_8", null, 0},
                {e.image_effet_puzzle_10_8_morceaux_5_13_27_34_50_79, Voir_tester.class, "effet_puzzle_10_8_morceaux_5_13_27_34_50_79", null, 0},
                {e.image_effet_text_love, Voir_tester.class, "effet_text_love", null, 0},
                {e.image_effet_text_miss_you, Voir_tester.class, "effet_text_miss_you", null, 0},
                {e.image_effet_text_happy, Voir_tester.class, "effet_text_happy", null, 0},
                {e.image_effet_dessin_1_fort, Couleurs.class, "effet_dessin_1_fort", "int_valeur_detection_dessin", 50},
                {e.image_effet_dessin_2_couleur, Couleurs.class, "effet_dessin_2_couleur", "int_valeur_detection_dessin", 40},
                {e.image_effet_dessin_2_automatique, Voir_tester.class, "effet_dessin_2_automatique", "int_valeur_detection_dessin", 40},
                {e.image_effet_dessin_3_couleur, Couleurs.class, "effet_dessin_3_couleur", "int_valeur_detection_dessin", 40},
                {e.image_effet_dessiner_colorier_2, Voir_tester.class, "effet_dessiner_colorier_2", "int_valeur_detection_dessin", 45},
                {e.image_effet_cerise_rouge_2, Voir_tester.class, "effet_cerise_rouge_2", null, 0},
                {e.image_effet_pomme_verte_2, Voir_tester.class, "effet_pomme_verte_2", null, 0},
                {e.image_effet_plum_purple, Voir_tester.class, "effet_plum_purple", null, 0},
                {e.image_effet_orange_orange, Voir_tester.class, "effet_orange_orange", null, 0},
                {e.image_effet_calque_1, Voir_tester.class, "effet_calque_1", null, 0},
                {e.image_effet_diagonal_1, Voir_tester.class, "effet_diagonal_1", null, 0},
                {e.image_effet_division_verticale, Voir_tester.class, "effet_division_verticale", "nbr_ligne_v", 5},
                {e.image_effet_division_horizontale, Voir_tester.class, "effet_division_horizontale", "nbr_ligne_h", 5},
                {e.image_effet_pixeliser_1, Voir_tester.class, "effet_pixeliser_1", null, 0},
                {e.image_effet_outil_1, Voir_tester_effet_outils.class, "effet_outil_love", null, 0}};
        // Each row clicks one thumbnail and checks the target screen. It also checks that uri_img
        // and effet carry the Uri and the effect name, and that the extras count is exact.
        for (Object[] c : cas) {
            // Cleared for each row, so the intent read is this click's and not one left over from
            // setup or an earlier row.
            shadowOf(e).clearNextStartedActivities();
            ((ImageView) c[0]).performClick();
            Intent lance = shadowOf(e).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), lance.getComponent().getClassName());
            assertEquals(uri, lance.getParcelableExtra("uri_img"));
            assertEquals(c[2], lance.getStringExtra("effet"));
            // Rows without an integer extra must send only uri_img and effet, which is 2 extras.
            // Rows with one send 3. For example, the vertical division row adds nbr_ligne_v = 5.
            int nombreExtras = c[3] == null ? 2 : 3;
            // The effect name is the assertion message, so a failure names its row.
            assertEquals(c[2] + "", nombreExtras, lance.getExtras().size());
            if (c[3] != null) {
                // The -1 default makes a missing extra fail, since every expected value in the
                // table is positive.
                assertEquals(c[4], lance.getIntExtra((String) c[3], -1));
            }
        }
    }
}
