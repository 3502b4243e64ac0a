/*
 * Tests Effet_bordure, where the user sets a border detection level and colours before
 * Voir_tester. Continue sends the level, the type utilisateur and the three colour channels. The
 * automatic-colours button sends the level and the type automatique with no colours. An empty
 * field needed by the pressed button starts nothing. The last test checks that the ad view's
 * visibility follows the age range saved through Settings.
 */
package fenveTra.photoEditorLab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffetBordureTest {

    private static final Uri URI = Uri.parse("file:///photo.png");

    /**
     * Setup's intents are cleared, so a null after a click really means that click started
     * nothing.
     */
    private static Effet_bordure ouvrir() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Effet_bordure.class)
                .putExtra("uri_img", URI).putExtra("effet", "effet_bordure");
        Effet_bordure bordure = Robolectric.buildActivity(Effet_bordure.class, intent).setup().get();
        shadowOf(bordure).clearNextStartedActivities();
        return bordure;
    }

    @Test
    public void continuerEnvoieLeNiveauEtLesCouleurs() {
        Effet_bordure bordure = ouvrir();
        // The fields are filled as text, and the intent must carry them as ints.
        bordure.text_niveau_detection_bordure.setText("7");
        bordure.text_couleur_rouge_bordure.setText("10");
        bordure.text_couleur_vert_bordure.setText("20");
        bordure.text_couleur_bleu_bordure.setText("30");
        bordure.button_continuer_bordure.performClick();

        Intent intent = shadowOf(bordure).getNextStartedActivity();
        assertEquals(Voir_tester.class.getName(), intent.getComponent().getClassName());
        assertEquals(URI, intent.getParcelableExtra("uri_img"));
        assertEquals("effet_bordure", intent.getStringExtra("effet"));
        assertEquals(7, intent.getIntExtra("int_niveau_detection_bordure", -1));
        // The type extra tells the two buttons apart: utilisateur here, automatique for the
        // automatic-colours button.
        assertEquals("utilisateur", intent.getStringExtra("type_effet_bordure_utilisateur_automatique"));
        assertEquals(10, intent.getIntExtra("couleur_rouge_bordure", -1));
        assertEquals(20, intent.getIntExtra("couleur_vert_bordure", -1));
        assertEquals(30, intent.getIntExtra("couleur_bleu_bordure", -1));
    }

    @Test
    public void couleursAutomatiquesEnvoieLeNiveauSansCouleurs() {
        Effet_bordure bordure = ouvrir();
        bordure.text_niveau_detection_bordure.setText("4");
        bordure.button_couleurs_automatiques_bordure.performClick();

        Intent intent = shadowOf(bordure).getNextStartedActivity();
        assertEquals(Voir_tester.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("int_niveau_detection_bordure", -1));
        assertEquals("automatique", intent.getStringExtra("type_effet_bordure_utilisateur_automatique"));
        // Checking red alone stands for all three colour extras being absent.
        assertFalse(intent.hasExtra("couleur_rouge_bordure"));
    }

    @Test
    public void unChampVideNOuvreRien() {
        Effet_bordure bordure = ouvrir();
        bordure.text_niveau_detection_bordure.setText("7");
        bordure.text_couleur_rouge_bordure.setText("10");
        bordure.text_couleur_vert_bordure.setText("20");
        // Blue is left empty, so continue, which needs all four fields, starts nothing.
        bordure.button_continuer_bordure.performClick();
        assertNull(shadowOf(bordure).getNextStartedActivity());

        // Only the level is emptied here. The previous test shows that the automatic button works
        // with the colour fields empty.
        bordure.text_niveau_detection_bordure.setText("");
        bordure.button_couleurs_automatiques_bordure.performClick();
        assertNull(shadowOf(bordure).getNextStartedActivity());
    }

    @Test
    public void publiciteSelonLaTrancheDAgeEnregistree() {
        // A new process has read no file yet: the value kept from another test is dropped.
        Fonctions_files.int_everything = 0;
        // With int_everything at 0, the ad view is hidden.
        assertEquals(View.GONE, ouvrir().findViewById(R.id.adView).getVisibility());

        // Picking age range 2 in Settings saves it, and a freshly opened Effet_bordure then shows
        // its ad view.
        Settings settings = SettingsTest.ouvrirModeRapide();
        settings.image_icone_settings.performClick();
        settings.button_age_2.performClick();
        assertEquals(View.VISIBLE, ouvrir().findViewById(R.id.adView).getVisibility());
    }
}
