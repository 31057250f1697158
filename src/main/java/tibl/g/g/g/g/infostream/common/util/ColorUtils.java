package tibl.g.g.g.g.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

/**
 * @ClassName: ColorUtils
 * @Description: 颜色处理
 */
public class ColorUtils {
    private final static String TAG = "ColorUtils";

    /**
     * 将颜色字符串转化为整形
     * @param color 包含颜色的字符串
     * @return 颜色值，出错时为0
     */
    public static int parseColor(String color) {
        // Returns 0, fully transparent black, when parsing fails.
        return parseColor(color, 0);
    }

    /**
     * 将颜色字符串转化为整形
     * @param color    包含颜色的字符串
     * @param defValue 当出错时的默认值
     * @return 颜色值
     */
    public static int parseColor(@Size(min = 1) String color, int defValue) {
        // Color.parseColor throws on null or unknown input, so defValue is returned instead.
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }
}
