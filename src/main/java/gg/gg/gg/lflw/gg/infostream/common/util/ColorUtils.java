/*
 * Parses color strings into ARGB ints, falling back to a default color instead of throwing when
 * parsing fails.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    /**
     * 返回color，解析失败时返回0
     *
     * @param colorStr 颜色字符串
     * @return
     */
    public static int parseColor(String colorStr) {
        return parseColor(colorStr, 0);
    }

    /**
     *  返回color
     *
     * @param colorString 必须满足长度 >=1
     * @param defColor 异常的时候默认使用的默认颜色值
     * @return
     */
    public static int parseColor(@Size(min = 1) String colorString, int defColor) {
        int color = defColor;
        try {
            // Any exception from Color.parseColor, such as an unknown color name or a malformed
            // hex string, leaves defColor as the result.
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }
}
