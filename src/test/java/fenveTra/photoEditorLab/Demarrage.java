/*
 * Launches the manifest's launcher activity in Robolectric and waits out the splash in real time.
 * It then prints the shown screen's class, its title and its visible view tree. afficher walks
 * that tree depth first and indents each level by two more spaces. Any view that is not visible is
 * dropped together with its children.
 */
package fenveTra.photoEditorLab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: the launcher activity of the manifest, run in Robolectric.
 * Waits out the splash and prints what the first screen shows.
 * Run with: mvn -q test -Dtest=Demarrage
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrage {

    @Test
    public void demarrer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The class is loaded from the launch intent's component, so the run follows whatever
        // launcher the manifest declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> ecran = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ecran, intent).setup().get();

        // Le splash dure environ 4 secondes de temps réel
        for (int i = 0; i < 60; i++) {
            // Sixty rounds of 100 ms sleep plus a main-looper idle, 6 s in all, cover the roughly
            // 4 s splash with some margin.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Écran : " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        // Printing starts at android.R.id.content, the root of the activity's own layout, which
        // leaves out the window decor.
        afficher(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void afficher(View view, String marge) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder ligne = new StringBuilder(marge).append(view.getClass().getSimpleName());
        // Only ids above 0x7f000000, the app package's resource range, are looked up by entry
        // name. Other ids are printed without one.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            ligne.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            // Buttons and edit fields are TextViews too, so their text is printed as well.
            ligne.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            ligne.append(" [image]");
        }
        System.out.println(ligne);
        if (view instanceof ViewGroup) {
            ViewGroup groupe = (ViewGroup) view;
            for (int i = 0; i < groupe.getChildCount(); i++) {
                afficher(groupe.getChildAt(i), marge + "  ");
            }
        }
    }
}
