/*
 * Tests the tool-sticker screen on a uniform grey 100 x 80 picture opened with the effect
 * "effet_outil_love". Each test drives the screen through buttons, touch events, save or back,
 * then checks one of three things: single pixels of the displayed bitmap, the files written, or
 * the next started screen. Tool positions are given in matrix units and checked in picture pixels,
 * at the tool's starting scale of 0.3. Each test builds its own screen through ouvrir, so the only
 * field, uri, is overwritten every time.
 */
package fenveTra.photoEditorLab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoirTesterEffetOutilsTest {

    /**
     * Background of every test picture: a pixel still equal to GRIS lies outside the drawn tool.
     */
    private static final int GRIS = Color.rgb(128, 128, 128);
    /**
     * Colour expected inside the tool the screen draws first.
     */
    private static final int OUTIL_1 = Color.rgb(230, 30, 60);

    /**
     * Kept so that the back test can compare it with the extra sent on to Effects.
     */
    private Uri uri;

    /**
     * The activity is taken through setup, so the first tool is already drawn on the picture when
     * a test starts.
     */
    private Voir_tester_effet_outils ouvrir() throws Exception {
        uri = Aide_images.image(RuntimeEnvironment.getApplication(), "photo", 100, 80, (x, y) -> GRIS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Voir_tester_effet_outils.class)
                .putExtra("uri_img", uri).putExtra("effet", "effet_outil_love");
        return Robolectric.buildActivity(Voir_tester_effet_outils.class, intent).setup().get();
    }

    /**
     * Reads the bitmap the image view shows, so a check sees the screen's result rather than the
     * source file.
     */
    private static int pixel(Voir_tester_effet_outils outils, int x, int y) {
        return Aide_images.montree(outils.imageView1).getPixel(x, y);
    }

    /**
     * Clicks one at a time, because each click applies a single step of the size change.
     */
    private static void cliquer(Button bouton, int fois) {
        for (int i = 0; i < fois; i++) {
            bouton.performClick();
        }
    }

    @Test
    public void outilUnDessineAuCoinDeLaPhoto() throws Exception {
        Voir_tester_effet_outils outils = ouvrir();
        // A 60 px disc, scaled by 0.3 at the matrix origin: 18 px in the top-left corner.
        assertEquals(OUTIL_1, pixel(outils, 9, 9));
        assertEquals(GRIS, pixel(outils, 30, 30));
    }

    @Test
    public void unAutreOutilRemplaceLePremier() throws Exception {
        Voir_tester_effet_outils outils = ouvrir();
        // Choosing another tool replaces the first one: the same corner pixel takes the new tool's
        // colour instead of OUTIL_1.
        outils.image_effet_5.performClick();
        assertEquals(Color.rgb(30, 160, 200), pixel(outils, 9, 9));

        // Tool 3 is drawn from its large picture: a 90 px disc, 27 px once scaled.
        outils.image_effet_3.performClick();
        // (20, 20) lies inside a 27 px disc but outside the 18 px disc of a small picture, so this
        // pixel tells the two apart.
        assertEquals(Color.rgb(250, 210, 30), pixel(outils, 20, 20));
    }

    @Test
    public void flechesTailleEtGlisserDeplacentLOutil() throws Exception {
        Voir_tester_effet_outils outils = ouvrir();

        // 50 matrix units to the right and down: 15 px at the scale of 0.3.
        outils.button_arrow_right.performClick();
        outils.button_arrow_down_2.performClick();
        // The 18 px disc now spans 15 to 33, so (24, 24) is its middle, and the corner at (5, 5)
        // has turned grey again.
        assertEquals(OUTIL_1, pixel(outils, 24, 24));
        assertEquals(GRIS, pixel(outils, 5, 5));
        // The opposite arrows undo the move, which brings the tool back to the corner.
        outils.button_arrow_left.performClick();
        outils.button_arrow_up_2.performClick();
        assertEquals(OUTIL_1, pixel(outils, 9, 9));

        // Five times + makes the scale 0.45: the disc grows to 27 px.
        cliquer(outils.button_agrandir, 5);
        // Each click adds 0.03 to the scale. (24, 13) lies outside 18 px across but inside 27 px
        // both ways.
        assertEquals(OUTIL_1, pixel(outils, 24, 13));
        // Five clicks on minus bring the scale back to 0.3, so x = 24 falls outside the disc
        // again.
        cliquer(outils.button_reduire, 5);
        assertEquals(GRIS, pixel(outils, 24, 13));

        // Each move of a drag steps the tool 15 units the way the finger went.
        long t = 0;
        // The finger stays at (50, 50) for all four moves, yet the expected shift is four steps.
        // The step therefore comes from each move event, not from the distance the finger
        // travelled.
        outils.imageView1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        for (int i = 0; i < 4; i++) {
            outils.imageView1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 50, 0));
        }
        outils.imageView1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 50, 0));
        // 60 units down and right: 18 px.
        assertEquals(OUTIL_1, pixel(outils, 27, 27));
        assertEquals(GRIS, pixel(outils, 5, 5));
    }

    @Test
    public void sauvegarderEcritLeFichierEtUneCopiePrivee() throws Exception {
        Voir_tester_effet_outils outils = ouvrir();
        // Saving runs straight from the click; no waiting is needed before reading the toast and
        // the files.
        outils.button_sauvegarder.performClick();

        assertEquals("Image sauvegardée", ShadowToast.getTextOfLatestToast());
        File[] fichiers = new File(Environment.getExternalStorageDirectory(), "PhotoEditorLab").listFiles();
        // Exactly one file: a single click writes a single picture to this folder.
        assertEquals(1, fichiers.length);
        // The name is the fixed prefix, eight digits, an underscore, six digits and the .jpg
        // extension.
        assertTrue(fichiers[0].getName().matches("Snapforge-\\d{8}_\\d{6}\\.jpg"));
        Bitmap enregistree = BitmapFactory.decodeFile(fichiers[0].getPath());
        // The saved width equals the source's 100 px, so the file holds the picture at its own
        // size.
        assertEquals(100, enregistree.getWidth());
        // A second copy goes to the app's private "imageDir" folder, and it carries the tool at
        // the same corner pixel.
        File copie = new File(outils.getDir("imageDir", 0), "profile.jpg");
        assertEquals(OUTIL_1, BitmapFactory.decodeFile(copie.getPath()).getPixel(9, 9));
    }

    @Test
    public void retourRouvreEffectsAvecLImage() throws Exception {
        Voir_tester_effet_outils outils = ouvrir();
        outils.onBackPressed();
        Intent intent = shadowOf(outils).getNextStartedActivity();
        assertEquals(Effects.class.getName(), intent.getComponent().getClassName());
        // Back hands Effects the very picture the screen was opened with.
        assertEquals(uri, intent.getParcelableExtra("imageUri"));
        assertTrue(outils.isFinishing());
    }
}
