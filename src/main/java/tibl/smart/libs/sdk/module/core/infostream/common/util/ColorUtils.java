package tibl.smart.libs.sdk.module.core.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {

    private static final String TAG = "ColorUtils";

    /**
     * 解析颜色值，解析失败时不会抛出异常.
     *
     * @param colorString 合法的颜色字符串，参考 {@link Color#parseColor(String)}
     * @return 解析异常默认返回{@link Color#TRANSPARENT}
     * @see Color#parseColor(String)
     * @see Color#TRANSPARENT
     */
    public static int parseColor(String colorString) {
        // Failed parses yield fully transparent, i.e. the colour draws nothing.
        return parseColor(colorString, Color.TRANSPARENT);
    }

    /**
     * 解析颜色值，解析失败时不会抛出异常.
     *
     * @param colorString  合法的颜色字符串，参考 {@link Color#parseColor(String)}
     * @param defaultColor 解析异常默认返回的颜色
     * @return 颜色
     */
    public static int parseColor(@Size(min = 1) String colorString, int defaultColor) {
        try {
            // Any parse failure, including an unknown format or null input, falls back to
            // defaultColor instead of throwing.
            return Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }


}
