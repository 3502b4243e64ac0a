/*
 * Checks what the launcher's Settings screen shows on start. On a normal start, the age choice
 * appears only after the splash, while the buttons and the first progress point stay hidden. With
 * the fast-mode extra set to 1, the buttons show at once.
 */
package fenveTra.photoEditorLab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DemarrageTest {

    private static Intent intentDuLanceur() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void premierLancementMontreLeChoixDeLAgeApresLeSplash() throws Exception {
        Intent intent = intentDuLanceur();
        // The manifest must make Settings the launcher activity.
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        // Right after setup, while the splash is running, the age panel is still hidden.
        assertEquals(View.GONE, settings.layout_age.getVisibility());

        // Polls up to 60 times at 100 ms of real time and stops as soon as the age panel shows.
        // The test therefore lasts only as long as the splash.
        for (int i = 0; i < 60 && settings.layout_age.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, settings.layout_age.getVisibility());
        assertEquals(View.GONE, settings.layout_buttons.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.progress_point_1).getVisibility());
    }

    @Test
    public void modeRapideMontreLesBoutonsAussitot() {
        // Fast mode skips the splash: the buttons are visible straight after setup, with no looper
        // idling.
        Intent intent = intentDuLanceur().putExtra("extra_num_mode_rapide_sans_chargement", 1);
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();

        assertEquals(View.VISIBLE, settings.layout_buttons.getVisibility());
        assertEquals(View.GONE, settings.layout_age.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.progress_point_1).getVisibility());
    }
}
