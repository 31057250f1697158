package tibl.sdk.core.lib.base.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

/**
 * Color 色值处理工具
 */
public class ColorUtils {

    private static final String TAG = "ColorUtils";

    /**
     * 根据 rgb 色值生成 Color
     *
     * @param _color 以 # 前缀的色值
     * @return 色值
     */
    public static int parseColor(final String _color) {
        // Falls back to 0, which is fully transparent black.
        return parseColor(_color, 0);
    }

    /**
     * 根据 rgb 色值生成 Color
     *
     * @param _color 以 # 前缀的色值
     * @return 色值
     */
    public static int parseColor(@Size(min = 1) final String _color, final int _replace) {
        // Any parse failure, such as a null, malformed or unknown colour string, returns _replace
        // instead of throwing.
        int result = _replace;
        try {
            result = Color.parseColor(_color);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
