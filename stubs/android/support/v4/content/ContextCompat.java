/*
 * Stand-in for the support library's android.support.v4.content.ContextCompat, which the
 * refresh-header-material 2.1.0 AAR (MaterialHeader) calls; hands on to androidx.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
