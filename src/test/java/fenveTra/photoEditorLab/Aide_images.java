package fenveTra.photoEditorLab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures made by the tests, and the wait for an effect thread. */
final class Aide_images {

    /**
     * Gives the ARGB colour of pixel x, y.
     */
    interface Couleur {
        int de(int x, int y);
    }

    /** Writes a PNG of the given size into the app's cache dir and returns its file: URI. */
    static Uri image(Context context, String nom, int largeur, int hauteur, Couleur couleur) throws Exception {
        // ARGB_8888 keeps each set colour exactly, so pixel checks can compare by equality.
        Bitmap bitmap = Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < largeur; x++) {
            for (int y = 0; y < hauteur; y++) {
                bitmap.setPixel(x, y, couleur.de(x, y));
            }
        }
        File fichier = new File(context.getCacheDir(), nom + ".png");
        try (FileOutputStream out = new FileOutputStream(fichier)) {
            // PNG is lossless, and the quality argument has no effect for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file: URI can be opened by the content resolver like a picked picture.
        return Uri.fromFile(fichier);
    }

    /** The bitmap an image view shows, or null. */
    static Bitmap montree(ImageView view) {
        // Gives null both when nothing is shown and when the drawable is not a bitmap.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** Waits (real time, main looper idled) until the image view shows a bitmap other than avant. */
    static Bitmap attendre(Activity activity, ImageView view, Bitmap avant) throws Exception {
        // 600 passes of 50 ms, about 30 s at most.
        for (int i = 0; i < 600; i++) {
            // Idling runs what the effect thread posted to the main thread, which is where the
            // view gets its bitmap.
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap bitmap = montree(view);
            // Compared by identity, so a new bitmap with the same pixels as avant still counts.
            if (bitmap != null && bitmap != avant) {
                return bitmap;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no result shown by " + activity.getClass().getSimpleName());
    }

    /**
     * Waits (real time, main looper idled) until no thread runs code of the screen any more, seen
     * three times in a row: a thread just started may not show the screen's code yet.
     */
    static void attendreFin(Activity activity) throws Exception {
        String ecran = activity.getClass().getName();
        // libre counts consecutive passes that saw no thread in the screen's code.
        for (int i = 0, libre = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean calcul = false;
            for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement e : t.getValue()) {
                    // The test thread is left out, and the prefix also matches the screen's inner
                    // and anonymous classes.
                    calcul |= t.getKey() != Thread.currentThread() && e.getClassName().startsWith(ecran);
                }
            }
            libre = calcul ? 0 : libre + 1;
            if (libre == 3) {
                // One last idle runs whatever the finished threads posted.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(ecran + " is still computing");
    }

    private Aide_images() {
    }
}
