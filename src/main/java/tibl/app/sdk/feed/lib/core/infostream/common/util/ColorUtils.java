/*
 * Parses colour strings into ARGB ints, returning a default value when Color.parseColor throws.
 */
package tibl.app.sdk.feed.lib.core.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    /**
     * 解析为Color int值
     *
     * @param color color格式的String，如“#ff000000”、“#FF00aabb”等格式，大小写都可以
     */
    public static int parseColor(String color) {
        return parseColor(color, 0);
    }

    public static int parseColor(@Size(min = 1) String color, int defaultColor) {
        try {
            // Color.parseColor throws on unknown input. The catch then keeps defaultColor, which
            // is 0 when called from the one-argument overload.
            defaultColor = Color.parseColor(color);  // 无错则使用解析结果
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }
}
