// Replacement for the support library's ActivityCompat, which no registry here serves: the member
// the app calls, handed on to the framework's own permission call.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Needs API 23 here; the library also serves older versions.
        activity.requestPermissions(permissions, requestCode);
    }
}
