/*
 * Tests the mosaic screen on the positions picture, where pixel (x, y) is rgb(2x, 3y, 100), so the
 * expected result can be worked out from coordinates alone. verifierMosaique splits the picture
 * into tiles, works out each tile's average from the coordinates and pulls each pixel toward that
 * average. It then compares every pixel with the screen. The effect runs in the background, so
 * each test waits with Aide_images.attendreFin after opening the screen or releasing a bar, and
 * only then reads the shown bitmap.
 */
package fenveTra.photoEditorLab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoirTesterEffetSquaresTest {

    private Uri uri;

    private Voir_tester_effet_squares ouvrir() throws Exception {
        // Reuses the coordinate-coded picture built by VoirTesterTest.
        uri = VoirTesterTest.photoPositions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Voir_tester_effet_squares.class)
                .putExtra("uri_img", uri).putExtra("effet", "effet_squares_1");
        Voir_tester_effet_squares squares = Robolectric.buildActivity(Voir_tester_effet_squares.class, intent).setup().get();
        // Waits for the first mosaic, which is worked out off the UI thread, before any test reads
        // the view.
        Aide_images.attendreFin(squares);
        return squares;
    }

    /** A channel moved toward the tile's average by force tenths of the gap, the gap divided by 10 first. */
    private static int canal(int c, int moyenne, int force) {
        // Example: c = 200, average 120, force 5 gives 200 - (80 / 10) x 5 = 160. The division
        // truncates before the product, so a gap of 19 at force 5 moves the channel by 5.
        return c > moyenne ? c - ((c - moyenne) / 10) * force : c + ((moyenne - c) / 10) * force;
    }

    /** Checks every pixel against the mosaic of lignes x colonnes tiles; the last tiles reach the edge. */
    private static void verifierMosaique(Bitmap resultat, int lignes, int colonnes, int force) {
        // Integer tile sizes: 100 / 8 columns gives tw = 12, and 80 / 4 rows gives th = 20.
        int w = resultat.getWidth(), h = resultat.getHeight(), tw = w / colonnes, th = h / lignes;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Pixels past the last whole tile join it: x = 96..99 fall in column 7, not in a
                // ninth column.
                int ti = Math.min(x / tw, colonnes - 1), tj = Math.min(y / th, lignes - 1);
                int[] somme = new int[3];
                // The sum covers only tw x th pixels from the tile's start, so the edge pixels at
                // x = 96..99 use the average of columns 84..95.
                for (int i = ti * tw; i < (ti + 1) * tw; i++) {
                    for (int j = tj * th; j < (tj + 1) * th; j++) {
                        // The source channels are rebuilt from the coordinates instead of being
                        // read back from the source file.
                        somme[0] += 2 * i;
                        somme[1] += 3 * j;
                        somme[2] += 100;
                    }
                }
                // n equals the number of pixels summed, so each average is a truncated mean.
                int n = tw * th;
                int attendu = Color.rgb(canal(2 * x, somme[0] / n, force), canal(3 * y, somme[1] / n, force), canal(100, somme[2] / n, force));
                assertEquals("(" + x + "," + y + ")", attendu, resultat.getPixel(x, y));
            }
        }
    }

    private static void relacher(SeekBar barre, int valeur) {
        barre.setProgress(valeur);
        // setProgress alone does not start a new pass; the screen reacts when the bar is released,
        // so the release is played by calling the listener directly.
        shadowOf(barre).getOnSeekBarChangeListener().onStopTrackingTouch(barre);
    }

    @Test
    public void mosaiqueSelonLaRegle() throws Exception {
        Voir_tester_effet_squares squares = ouvrir();
        // Bars at 5, 1 and 5: strength 5, 1 + 3 tiles down, 5 + 3 across.
        verifierMosaique(Aide_images.montree(squares.imageView1), 4, 8, 5);
    }

    @Test
    public void barresRelacheesRecalculent() throws Exception {
        Voir_tester_effet_squares squares = ouvrir();
        // Bar 3 at 1 gives 1 + 3 = 4 columns; rows and strength keep their values.
        relacher((SeekBar) squares.findViewById(R.id.seekBar3), 1);
        Aide_images.attendreFin(squares);
        verifierMosaique(Aide_images.montree(squares.imageView1), 4, 4, 5);

        ((SeekBar) squares.findViewById(R.id.seekBar2)).setProgress(3);
        // Bar 2 was set without a release, yet the release of bar 1 yields 6 rows. A release
        // therefore reads all three bars, not just the one let go.
        relacher((SeekBar) squares.findViewById(R.id.seekBar1), 10);
        Aide_images.attendreFin(squares);
        verifierMosaique(Aide_images.montree(squares.imageView1), 6, 4, 10);

        // Two releases in a row: the second pass waits for the first, and the last one shows.
        relacher((SeekBar) squares.findViewById(R.id.seekBar3), 5);
        relacher((SeekBar) squares.findViewById(R.id.seekBar2), 1);
        Aide_images.attendreFin(squares);
        // 5 + 3 = 8 columns and 1 + 3 = 4 rows, with the strength of 10 left from before.
        verifierMosaique(Aide_images.montree(squares.imageView1), 4, 8, 10);
    }

    @Test
    public void sauvegarderEcritLaMosaique() throws Exception {
        Voir_tester_effet_squares squares = ouvrir();
        squares.button_sauvegarder.performClick();
        // Only the toast is checked; the file itself is covered by the tools test.
        assertEquals("Image sauvegardée", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retourRouvreEffectsAvecLImage() throws Exception {
        Voir_tester_effet_squares squares = ouvrir();
        squares.onBackPressed();
        Intent intent = shadowOf(squares).getNextStartedActivity();
        assertEquals(Effects.class.getName(), intent.getComponent().getClassName());
        assertEquals(uri, intent.getParcelableExtra("imageUri"));
        assertTrue(squares.isFinishing());
    }
}
