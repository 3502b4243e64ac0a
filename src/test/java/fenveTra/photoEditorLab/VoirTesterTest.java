/*
 * Tests the screen that applies a named effect, chosen through the "effet" extra, to a picture
 * given by its Uri. Small synthetic pictures serve as sources: coordinates coded in colour, a
 * single vertical edge, or one flat colour. Because of these sources, each expected pixel can be
 * worked out by hand. appliquer opens the screen with an intent built like the ones the app sends,
 * waits for the background effect and returns the shown bitmap. Other tests cover the progress
 * label updated from a worker thread, saving, an unreadable picture and the back button.
 */
package fenveTra.photoEditorLab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoirTesterTest {

    private static final int BLANC = Color.rgb(255, 255, 255);

    /** rgb(2x, 3y, 100): each pixel tells where it comes from. */
    static Uri photoPositions() throws Exception {
        // 100 x 80 keeps every channel in range: red reaches 2 x 99 = 198 and green 3 x 79 = 237.
        return Aide_images.image(RuntimeEnvironment.getApplication(), "positions", 100, 80, (x, y) -> Color.rgb(x * 2, y * 3, 100));
    }

    /** Red 40 left of x = 50, red 220 from there on: one vertical edge. */
    static Uri photoBord() throws Exception {
        // Pixels at x = 48 sit next to the edge, while x = 30 and x = 70 lie well inside each
        // side.
        return Aide_images.image(RuntimeEnvironment.getApplication(), "bord", 100, 80, (x, y) -> Color.rgb(x < 50 ? 40 : 220, 100, 60));
    }

    private static Uri photoUnie(int couleur) throws Exception {
        // The hex colour in the name gives each flat picture its own file.
        return Aide_images.image(RuntimeEnvironment.getApplication(), "unie" + Integer.toHexString(couleur), 100, 80, (x, y) -> couleur);
    }

    /** What Effects or Couleurs send: the picture, the effect, then the drawing values given. */
    private static Intent intention(Uri uri, String effet, int... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Voir_tester.class)
                .putExtra("uri_img", uri).putExtra("effet", effet);
        // Values are taken in this order: one value sets only the detection threshold, and four
        // also set the drawing colour as red, green and blue.
        String[] cles = {"int_valeur_detection_dessin", "couleur_rouge_dessin", "couleur_vert_dessin", "couleur_bleu_dessin"};
        for (int i = 0; i < extras.length; i++) {
            intent.putExtra(cles[i], extras[i]);
        }
        return intent;
    }

    private static Voir_tester ouvrir(Intent intent) {
        return Robolectric.buildActivity(Voir_tester.class, intent).setup().get();
    }

    private static Bitmap appliquer(Intent intent) throws Exception {
        Voir_tester voir = ouvrir(intent);
        // Waits until the effect has finished, then returns what imageView1 displays.
        return Aide_images.attendre(voir, voir.imageView1, null);
    }

    @Test
    public void puzzleModeleCopieSesPixelsOpaques() throws Exception {
        Bitmap b = appliquer(intention(photoPositions(), "effet_puzzle_4_4"));
        // The source at (10, 40) is rgb(20, 120, 100) but comes out changed, while (10, 10) keeps
        // its source colour.
        assertEquals(Color.rgb(20, 40, 120), b.getPixel(10, 40));
        assertEquals(Color.rgb(20, 30, 100), b.getPixel(10, 10));

        b = appliquer(intention(photoPositions(), "effet_puzzle_10_8"));
        // In the 10 x 8 grid, (50, 10), with source rgb(100, 30, 100), is replaced.
        assertEquals(Color.rgb(120, 20, 20), b.getPixel(50, 10));
        assertEquals(Color.rgb(20, 30, 100), b.getPixel(10, 10));
    }

    @Test
    public void puzzleMorceauxDecoupesDeplacesEtContour() throws Exception {
        Bitmap b = appliquer(intention(photoPositions(), "effet_puzzle_4_4_morceaux_3_6_12"));
        // Where piece 3 was: stripes 10 px wide, grey 200 then 220.
        assertEquals(Color.rgb(200, 200, 200), b.getPixel(62, 5));
        assertEquals(Color.rgb(220, 220, 220), b.getPixel(70, 5));
        // Piece 3 now lies 20 px lower, carrying the photo with it.
        assertEquals(Color.rgb(140, 30, 100), b.getPixel(70, 30));
        // The outline where no piece lies.
        assertEquals(Color.rgb(20, 40, 120), b.getPixel(10, 40));

        b = appliquer(intention(photoPositions(), "effet_puzzle_10_8_morceaux_5_13_27_34_50_79"));
        assertEquals(Color.rgb(200, 200, 200), b.getPixel(22, 12));
        assertEquals(Color.rgb(120, 20, 20), b.getPixel(50, 75));
    }

    @Test
    public void texteCadreEtLettres() throws Exception {
        // A flat picture makes its average colour equal to this one, so the frame and the
        // background can be checked exactly.
        int moyenne = Color.rgb(100, 50, 20);
        for (String effet : new String[] {"effet_text_love", "effet_text_miss_you", "effet_text_happy"}) {
            Bitmap b = appliquer(intention(photoUnie(moyenne), effet));
            assertEquals(moyenne, b.getPixel(5, 5));
            assertEquals(BLANC, b.getPixel(73, 10));
            assertEquals(moyenne, b.getPixel(10, 62));
            assertEquals(moyenne, b.getPixel(90, 62));
            // The letters, in the average plus 50, stand out of the band.
            int lettres = 0;
            // The threshold of 110 lies between the red of the average, 100, and the red of the
            // letters, 150.
            for (int x = 75; x < 91; x++) {
                for (int y = 0; y < 60; y++) {
                    if (Color.red(b.getPixel(x, y)) > 110) {
                        lettres++;
                    }
                }
            }
            // The effect's name goes in the message so that a failure shows which text broke.
            assertTrue(effet, lettres > 10);
        }
    }

    @Test
    public void dessinBordsSelonLEffet() throws Exception {
        // The colour of the edge picture left of x = 50.
        int source = Color.rgb(40, 100, 60);
        int bleu = Color.rgb(0, 0, 255);
        // {effet, extras, bord (48,40), ailleurs (30,40), cadre (5,5)}
        Object[][] cas = {
                {"effet_dessin_1_fort", new int[] {50, 0, 0, 255}, bleu, source, Color.rgb(0, 0, 0)},
                {"effet_dessin_2_couleur", new int[] {40, 0, 0, 255}, bleu, BLANC, BLANC},
                {"effet_dessin_2_automatique", new int[] {40}, source, BLANC, BLANC},
                {"effet_dessin_3_couleur", new int[] {40, 0, 0, 255}, BLANC, bleu, bleu},
                {"effet_dessiner_colorier_2", new int[] {45}, source, Color.rgb(30, 90, 60), Color.rgb(30, 90, 60)}};
        for (Object[] c : cas) {
            // The int array fills the varargs parameter, so each case sends only the extras it
            // lists.
            Bitmap b = appliquer(intention(photoBord(), (String) c[0], (int[]) c[1]));
            assertEquals(c[0] + " bord", c[2], b.getPixel(48, 40));
            assertEquals(c[0] + " ailleurs", c[3], b.getPixel(30, 40));
            assertEquals(c[0] + " cadre", c[4], b.getPixel(5, 5));
        }
    }

    @Test
    public void couleursDesFruits() throws Exception {
        // {effet, bord (48,40), ailleurs (30,40), ailleurs à droite (70,40)}; source (40|220, 100, 60)
        Object[][] cas = {
                {"effet_cerise_rouge_2", Color.rgb(80, 100, 60), Color.rgb(60, 100, 60), Color.rgb(240, 100, 60)},
                {"effet_pomme_verte_2", Color.rgb(40, 140, 60), Color.rgb(40, 120, 60), Color.rgb(220, 120, 60)},
                {"effet_plum_purple", Color.rgb(70, 80, 90), Color.rgb(50, 100, 70), Color.rgb(230, 100, 70)},
                {"effet_orange_orange", Color.rgb(70, 120, 40), Color.rgb(50, 110, 60), Color.rgb(230, 110, 60)}};
        for (Object[] c : cas) {
            // No drawing extras are sent: these effects need only their name.
            Bitmap b = appliquer(intention(photoBord(), (String) c[0]));
            assertEquals(c[0] + " bord", c[1], b.getPixel(48, 40));
            assertEquals(c[0] + " ailleurs", c[2], b.getPixel(30, 40));
            assertEquals(c[0] + " à droite", c[3], b.getPixel(70, 40));
        }
    }

    @Test
    public void calqueEtDiagonalesTousLes35Pixels() throws Exception {
        int source = Color.rgb(100, 120, 140);
        // Both effects start from the same flat colour, so any pixel that differs shows where the
        // pattern was drawn.
        Bitmap calque = appliquer(intention(photoUnie(source), "effet_calque_1"));
        Bitmap diagonal = appliquer(intention(photoUnie(source), "effet_diagonal_1"));
        for (Bitmap b : new Bitmap[] {calque, diagonal}) {
            assertEquals(source, b.getPixel(20, 20));
            assertEquals(source, b.getPixel(25, 30));
        }
        assertEquals(BLANC, calque.getPixel(20, 30));
        // At (20, 30) the diagonal effect adds 60 to each channel, while the calque effect puts
        // white there.
        assertEquals(Color.rgb(160, 180, 200), diagonal.getPixel(20, 30));
    }

    @Test
    public void divisionsTeintentChaqueMorceau() throws Exception {
        Uri uri = photoUnie(Color.rgb(100, 120, 140));
        int[] teintes = {Color.rgb(110, 160, 180), Color.rgb(110, 160, 150), Color.rgb(140, 130, 150)};

        // Five lines on a flat picture: pixels in different pieces get different tints.
        Bitmap b = appliquer(intention(uri, "effet_division_verticale").putExtra("nbr_ligne_v", 5));
        assertEquals(teintes[0], b.getPixel(5, 40));
        assertEquals(teintes[1], b.getPixel(20, 40));
        assertEquals(teintes[2], b.getPixel(40, 40));

        // The same tints come back in the same order when the division runs across the picture
        // instead.
        b = appliquer(intention(uri, "effet_division_horizontale").putExtra("nbr_ligne_h", 5));
        assertEquals(teintes[0], b.getPixel(50, 5));
        assertEquals(teintes[1], b.getPixel(50, 20));
        assertEquals(teintes[2], b.getPixel(50, 30));
    }

    @Test
    public void carreEclaircitUnDamierEntreDesLignesDeCouleur() throws Exception {
        Intent intent = intention(photoUnie(Color.rgb(100, 120, 140)), "effet_carre")
                .putExtra("nbr_ligne_v", 1).putExtra("width_ligne_v", 5).putExtra("nbr_ligne_h", 1).putExtra("height_ligne_h", 5)
                .putExtra("color_rouge_ligne_v", 200).putExtra("color_vert_ligne_v", 10).putExtra("color_bleu_ligne_v", 60)
                .putExtra("color_rouge_ligne_h", 100).putExtra("color_vert_ligne_h", 20).putExtra("color_bleu_ligne_h", 250);
        Bitmap b = appliquer(intent);
        // Pieces of 47 x 37 px: those whose column and row differ in parity gain 20.
        assertEquals(Color.rgb(100, 120, 140), b.getPixel(10, 10));
        assertEquals(Color.rgb(120, 140, 160), b.getPixel(10, 60));
        assertEquals(Color.rgb(120, 140, 160), b.getPixel(70, 10));
        assertEquals(Color.rgb(100, 120, 140), b.getPixel(70, 60));
        // The lines in their colour; where they cross, the sum capped at 255.
        assertEquals(Color.rgb(200, 10, 60), b.getPixel(50, 10));
        assertEquals(Color.rgb(100, 20, 250), b.getPixel(10, 40));
        // Where the lines cross: 200 + 100 = 300 caps at 255, 10 + 20 = 30, and 60 + 250 = 310
        // caps at 255.
        assertEquals(Color.rgb(255, 30, 255), b.getPixel(50, 40));
    }

    @Test
    public void etatAfficheDepuisLeFilDeLEffet() throws Exception {
        Voir_tester voir = ouvrir(intention(photoPositions(), "effet_puzzle_4_4"));
        Aide_images.attendreFin(voir);
        // The screen is laid out, so a view touched off the UI thread now throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Throwable[] erreur = new Throwable[1];
        Thread fil = new Thread(() -> {
            try {
                // Once the effect has finished, int_actuel_chargement is 10, which the label shows
                // as "10 /100".
                voir.fct_afficher_etat(voir.int_actuel_chargement, voir.int_actuel_chargement * 10);
            } catch (Throwable t) {
                // A throw on another thread would not fail the test, so it is kept here and
                // checked on the test thread.
                erreur[0] = t;
            }
        });
        fil.start();
        fil.join();
        // The label is expected to change through work posted to the main looper, which only runs
        // when the looper is idled after the thread has ended.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(erreur[0]);
        assertEquals("10 /100", voir.label_chargement.getText().toString());
        assertEquals(View.VISIBLE, voir.label_chargement.getVisibility());
        assertEquals(View.VISIBLE, voir.linear_chargement.getVisibility());
    }

    @Test
    public void pixeliserDecaleVersLeHautOuLeBas() throws Exception {
        Bitmap b = appliquer(intention(photoUnie(Color.rgb(240, 20, 20)), "effet_pixeliser_1"));
        int rougesBaisses = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 80; y++) {
                int p = b.getPixel(x, y);
                // 240 + 30..49 passes 255: shifted down; 20 + 30..49 stays under: shifted up.
                assertTrue(Color.red(p) == 240 || (Color.red(p) >= 191 && Color.red(p) <= 210));
                assertTrue(Color.green(p) == 20 || (Color.green(p) >= 50 && Color.green(p) <= 69));
                assertTrue(Color.blue(p) == 20 || (Color.blue(p) >= 50 && Color.blue(p) <= 69));
                if (Color.red(p) != 240) {
                    rougesBaisses++;
                }
            }
        }
        // More than 1000 of the 8000 pixels lowered shows that the shift really happened.
        assertTrue(rougesBaisses > 1000);
    }

    @Test
    public void sauvegarderEcritLImage() throws Exception {
        Voir_tester voir = ouvrir(intention(photoUnie(Color.rgb(240, 20, 20)), "effet_pixeliser_1"));
        // Saving comes after the effect has finished, so the save sees the finished picture.
        Aide_images.attendre(voir, voir.imageView1, null);
        voir.button_sauvegarder.performClick();
        assertEquals("Image sauvegardée", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageIllisibleAfficheUnMessage() {
        // No file exists at this path; the screen answers with this toast, surrounding spaces
        // included.
        ouvrir(intention(Uri.parse("file:///absente/photo.png"), "effet_puzzle_4_4"));
        assertEquals(" Image too big ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retourRouvreEffectsAvecLImageOriginale() throws Exception {
        Uri uri = photoPositions();
        Voir_tester voir = ouvrir(intention(uri, "effet_puzzle_4_4"));
        voir.onBackPressed();
        Intent intent = shadowOf(voir).getNextStartedActivity();
        assertEquals(Effects.class.getName(), intent.getComponent().getClassName());
        // Back returns the source picture, not the result of the effect.
        assertEquals(uri, intent.getParcelableExtra("imageUri"));
        assertTrue(voir.isFinishing());
    }
}
