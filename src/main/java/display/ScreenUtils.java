package display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in px from the context's display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Width in the current orientation; it swaps with the height when the screen rotates.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
