/*
 * Tests Couleurs, where touches on a palette image pick a colour that the continue button forwards
 * to Voir_tester. ouvrir builds the screen from the extras Effects would send. toucher dispatches
 * one synthetic touch to the palette view. fond reads the preview's background colour. The second
 * test follows the forwarded intent into Voir_tester and waits until the drawing is shown.
 */
package fenveTra.photoEditorLab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CouleursTest {

    /**
     * The colour expected under a touch at (60,60). Its channels 255, 140 and 0 are the red, green
     * and blue extras checked later.
     */
    private static final int ORANGE = Color.rgb(255, 140, 0);

    private static Couleurs ouvrir(Uri uri, String effet, Integer detection) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Couleurs.class)
                .putExtra("uri_img", uri).putExtra("effet", effet);
        // Passing null leaves the detection extra out, as in the dessin_3 case of the last test.
        if (detection != null) {
            intent.putExtra("int_valeur_detection_dessin", detection);
        }
        return Robolectric.buildActivity(Couleurs.class, intent).setup().get();
    }

    private static void toucher(Couleurs couleurs, int action, float x, float y) {
        // One event at the given view coordinates. It is recycled after dispatch because obtain
        // takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        couleurs.imageView_couleurs.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int fond(Couleurs couleurs) {
        // The preview's background must be a ColorDrawable, or this cast throws.
        return ((ColorDrawable) couleurs.text_show_color_in_background.getBackground()).getColor();
    }

    @Test
    public void toucherLaPalettePrendLaCouleurDuPixel() {
        Couleurs couleurs = ouvrir(Uri.parse("file:///photo.png"), "effet_dessin_2_couleur", 40);

        // The palette is a disc on a transparent ground: its corner is no colour at all.
        toucher(couleurs, MotionEvent.ACTION_DOWN, 2, 2);
        // The expected value is opaque black, not a transparent colour.
        assertEquals(Color.rgb(0, 0, 0), fond(couleurs));
        toucher(couleurs, MotionEvent.ACTION_MOVE, 60, 60);
        assertEquals(ORANGE, fond(couleurs));
        // Outside the image: the last colour stays.
        toucher(couleurs, MotionEvent.ACTION_MOVE, 60, 500);
        assertEquals(ORANGE, fond(couleurs));
        toucher(couleurs, MotionEvent.ACTION_MOVE, -3, 60);
        assertEquals(ORANGE, fond(couleurs));
    }

    @Test
    public void continuerEnvoieLaCouleurEtVoirTesterDessineAvec() throws Exception {
        // The picture from VoirTesterTest.photoBord, which Voir_tester must draw on with the
        // picked colour at (48,40).
        Uri uri = VoirTesterTest.photoBord();
        Couleurs couleurs = ouvrir(uri, "effet_dessin_2_couleur", 40);
        toucher(couleurs, MotionEvent.ACTION_DOWN, 60, 60);
        couleurs.button_continuer_couleurs.performClick();

        Intent intent = shadowOf(couleurs).getNextStartedActivity();
        assertEquals(Voir_tester.class.getName(), intent.getComponent().getClassName());
        assertEquals(uri, intent.getParcelableExtra("uri_img"));
        assertEquals("effet_dessin_2_couleur", intent.getStringExtra("effet"));
        // The detection value 40 passes through unchanged, next to the picked colour split into
        // its three channels.
        assertEquals(40, intent.getIntExtra("int_valeur_detection_dessin", -1));
        assertEquals(255, intent.getIntExtra("couleur_rouge_dessin", -1));
        assertEquals(140, intent.getIntExtra("couleur_vert_dessin", -1));
        assertEquals(0, intent.getIntExtra("couleur_bleu_dessin", -1));

        Voir_tester voir = Robolectric.buildActivity(Voir_tester.class, intent).setup().get();
        // attendre polls in real time while idling the main looper, because Voir_tester shows its
        // result only after an effect thread has run.
        Bitmap b = Aide_images.attendre(voir, voir.imageView1, null);
        assertEquals(ORANGE, b.getPixel(48, 40));
    }

    @Test
    public void continuerSansValeurDeDetectionNeLEnvoiePas() {
        // Continue is pressed with no touch first, so no colour has been picked.
        Couleurs couleurs = ouvrir(Uri.parse("file:///photo.png"), "effet_dessin_3_couleur", null);
        couleurs.button_continuer_couleurs.performClick();

        Intent intent = shadowOf(couleurs).getNextStartedActivity();
        assertEquals("effet_dessin_3_couleur", intent.getStringExtra("effet"));
        // The detection extra is left out entirely rather than sent with a default value.
        assertFalse(intent.hasExtra("int_valeur_detection_dessin"));
        // Without a touch, the red channel is sent as 0.
        assertEquals(0, intent.getIntExtra("couleur_rouge_dessin", -1));
    }
}
