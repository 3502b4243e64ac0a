// Replacement for the support library's ContextCompat, which no registry here serves: the one
// member the app calls, handed on to the framework's own permission check.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Needs API 23 here, unlike the library, which works on older versions.
        return context.checkSelfPermission(permission);
    }
}
