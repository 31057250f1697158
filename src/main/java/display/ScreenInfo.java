package display;

import android.content.Context;

/**
 * Screen size in px.
 */
public final class ScreenInfo {

    private ScreenInfo() {
    }

    /**
     * Same value as ScreenUtils, in px.
     */
    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
