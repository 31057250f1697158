package unit;

import android.content.Context;

import com.smart.system.commonlib.DensityUtils;

/**
 * px to dp conversion.
 */
public final class ScreenUnits {

    private ScreenUnits() {
    }

    /**
     * Uses DensityUtils.px2dp and its rounding.
     */
    public static int px2dp(Context context, float px) {
        return DensityUtils.px2dp(context, px);
    }
}
