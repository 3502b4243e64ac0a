package fenveTra.photoEditorLab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitielTest {

    /** The listener a screen gave its interstitial, through which the test plays the ad service. */
    private static AdListener ecouteur(Activity ecran) throws Exception {
        // Reflection reads the private field, so the screen must keep the name mInterstitialAd.
        Field pub = ecran.getClass().getDeclaredField("mInterstitialAd");
        pub.setAccessible(true);
        // This relies on the ads library's own private field name inside InterstitialAd.
        Field ecouteur = InterstitialAd.class.getDeclaredField("adListener");
        ecouteur.setAccessible(true);
        return (AdListener) ecouteur.get(pub.get(ecran));
    }

    private static <T extends Activity> T ouvrir(Class<T> ecran, Uri photo, String effet) {
        Context app = RuntimeEnvironment.getApplication();
        // Both picture keys are set, so the one intent suits every screen whichever key it reads.
        Intent intent = new Intent(app, ecran).putExtra("imageUri", photo).putExtra("uri_img", photo).putExtra("effet", effet);
        return Robolectric.buildActivity(ecran, intent).setup().get();
    }

    @Test
    public void lesRelancesSArretentApresTroisDemandes() throws Exception {
        Uri photo = VoirTesterTest.photoPositions();
        Activity[] ecrans = {ouvrir(Acceuil.class, photo, null), ouvrir(Effects.class, photo, null),
                ouvrir(Couleurs.class, photo, "effet_dessin_2_couleur"), ouvrir(Voir_tester.class, photo, "effet_puzzle_4_4"),
                ouvrir(Voir_tester_effet_squares.class, photo, "effet_squares_1"),
                ouvrir(Voir_tester_effet_outils.class, photo, "effet_outil_love")};
        // A close and then a failed load each start a retry thread: the second stops the first, and
        // itself stops once it has sent three requests, about 12 s later.
        for (Activity ecran : ecrans) {
            // The listener is called directly, so no ad is loaded or shown.
            ecouteur(ecran).onAdClosed();
            ecouteur(ecran).onAdFailedToLoad(0);
        }
        for (Activity ecran : ecrans) {
            // Waiting for the retry threads to end keeps them from running into later tests.
            Aide_images.attendreFin(ecran);
        }
    }
}
