/*
 * Tests Settings opened in fast mode. It covers the age panel and its buttons, the more-apps panel
 * and the store link of each entry, and the screen the start icon opens for each pair of saved
 * preferences. It also covers the trip through Rate_the_app back to Acceuil. Preferences are
 * written straight to prefs_user before the screen is built, so each case starts from known
 * values.
 */
package fenveTra.photoEditorLab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_user", Context.MODE_PRIVATE);
    }

    /**
     * Package-visible so that EffetBordureTest can reach the age buttons without waiting for the
     * splash.
     */
    static Settings ouvrirModeRapide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Settings.class)
                .putExtra("extra_num_mode_rapide_sans_chargement", 1);
        return Robolectric.buildActivity(Settings.class, intent).setup().get();
    }

    @Test
    public void boutonAgeEnregistreLaTrancheEtMontreLesBoutons() {
        Settings settings = ouvrirModeRapide();
        settings.image_icone_settings.performClick();
        assertEquals(View.VISIBLE, settings.layout_age.getVisibility());

        settings.button_age_2.performClick();

        // The age range is saved in two places, prefs_user and the file read back through
        // Fonctions_files, and both must hold 2.
        assertEquals(2, prefs().getInt("pref_int_age_saved", 0));
        assertEquals(2, Fonctions_files.fct_read_file_range_age(
                settings.getString(R.string.str_app_location), settings.getString(R.string.str_file_age_range)));
        // Choosing an age closes the age panel and brings back the main buttons.
        assertEquals(View.GONE, settings.layout_age.getVisibility());
        assertEquals(View.VISIBLE, settings.layout_buttons.getVisibility());
    }

    @Test
    public void iconesOuvrentEtFermentLesPanneaux() {
        Settings settings = ouvrirModeRapide();

        // Each icon toggles its own panel, and opening one panel closes the other.
        settings.image_icone_settings.performClick();
        assertEquals(View.VISIBLE, settings.layout_age.getVisibility());
        settings.image_icone_settings.performClick();
        assertEquals(View.GONE, settings.layout_age.getVisibility());

        settings.image_icone_more_apps.performClick();
        assertEquals(View.VISIBLE, settings.layout_more_apps.getVisibility());
        settings.image_icone_settings.performClick();
        assertEquals(View.VISIBLE, settings.layout_age.getVisibility());
        assertEquals(View.GONE, settings.layout_more_apps.getVisibility());

        settings.image_icone_more_apps.performClick();
        assertEquals(View.VISIBLE, settings.layout_more_apps.getVisibility());
        assertEquals(View.GONE, settings.layout_age.getVisibility());
        settings.image_icone_more_apps.performClick();
        assertEquals(View.GONE, settings.layout_more_apps.getVisibility());
    }

    @Test
    public void chaqueAutreApplicationOuvreSaPageDuStore() {
        Settings settings = ouvrirModeRapide();
        View[] entrees = {settings.layout_more_apps_child_1, settings.layout_more_apps_child_2,
                settings.layout_more_apps_child_3, settings.layout_more_apps_child_4,
                settings.layout_more_apps_child_5, settings.layout_more_apps_child_6,
                settings.layout_more_apps_child_7, settings.layout_more_apps_child_8,
                settings.layout_more_apps_child_9, settings.layout_more_apps_child_10,
                settings.layout_more_apps_child_11};
        // Entry n, counting from 1, must open the store page of com.example.otherapp followed by
        // n. For example, the third entry opens com.example.otherapp3.
        for (int n = 1; n <= entrees.length; n++) {
            entrees[n - 1].performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com.example.otherapp" + n, intent.getDataString());
        }
    }

    @Test
    public void iconeStartSuitLesPreferences() {
        // {conditions acceptées, note de l'app, écran attendu}
        Object[][] cas = {
                {0, 0, Acceuil.class}, {1, -1, Acceuil.class}, {1, 0, Rate_the_app.class},
                {1, 1, Acceuil.class}, {1, 2, Rate_the_app.class}, {1, 5, null}};
        // Reading the rows: with conditions not accepted, start goes to Acceuil. With conditions
        // accepted, a rating of -1 or 1 goes to Acceuil and 0 or 2 goes to Rate_the_app. A value
        // outside these, such as 5, starts nothing.
        for (Object[] c : cas) {
            // commit writes synchronously, so the values are in place before the screen is built.
            prefs().edit().putInt("pref_int_conditions_accepted", (Integer) c[0])
                    .putInt("pref_int_app_rated", (Integer) c[1]).commit();
            Settings settings = ouvrirModeRapide();
            // Cleared so that the row expecting no screen is not fooled by an intent left from
            // setup.
            shadowOf(settings).clearNextStartedActivities();
            settings.image_icone_start.performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            if (c[2] == null) {
                assertNull(intent);
            } else {
                assertEquals(((Class<?>) c[2]).getName(), intent.getComponent().getClassName());
            }
        }
    }

    @Test
    public void rateTheAppEnregistreLaReponseEtOuvreAcceuil() {
        // Conditions accepted and no rating yet send the start icon to Rate_the_app, whose intent
        // is reused for all three answers below.
        prefs().edit().putInt("pref_int_conditions_accepted", 1).putInt("pref_int_app_rated", 0).commit();
        Settings settings = ouvrirModeRapide();
        settings.image_icone_start.performClick();
        Intent versRate = shadowOf(settings).getNextStartedActivity();

        // Each answer gets a fresh Rate_the_app built from the same intent, because every answer
        // finishes the screen.
        Rate_the_app rate = Robolectric.buildActivity(Rate_the_app.class, versRate).setup().get();
        rate.button_oui.performClick();
        // Acceuil is expected from the queue before the store intent, the reverse of the order in
        // which the oui listener starts them.
        assertEquals(Acceuil.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=fenveTra.photoEditorLab", store.getDataString());
        // Yes stores 1, no stores -1 and later stores 2. By the start-icon table above, 1 and -1
        // then go straight to Acceuil, while 2 asks again.
        assertEquals(1, prefs().getInt("pref_int_app_rated", 0));

        rate = Robolectric.buildActivity(Rate_the_app.class, versRate).setup().get();
        rate.button_non.performClick();
        assertEquals(Acceuil.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, prefs().getInt("pref_int_app_rated", 0));

        rate = Robolectric.buildActivity(Rate_the_app.class, versRate).setup().get();
        rate.button_plus_tard.performClick();
        assertEquals(Acceuil.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, prefs().getInt("pref_int_app_rated", 0));
    }
}
