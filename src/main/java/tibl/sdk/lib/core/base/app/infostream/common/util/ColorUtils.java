/*
 * Converts color strings to packed int colors, returning a fallback instead of throwing when the
 * string cannot be parsed.
 */
package tibl.sdk.lib.core.base.app.infostream.common.util;

import android.graphics.Color;

import androidx.annotation.Size;

public class ColorUtils {

	private static final String TAG = "ColorUtils";

	/**
	 * 颜色值字符串转成int型颜色值，解析失败返回透明色
	 */
	public static int parseColor(String color) {
		return parseColor(color, Color.TRANSPARENT);
	}

	/**
	 * 颜色值字符串转成int型颜色值，解析失败会返回传入的 defaultColor
	 */
	public static int parseColor(@Size(min = 1) String color, int defaultColor) {
		int result = defaultColor;
		try {
			// Any exception Color.parseColor throws, such as for a malformed string, leaves result
			// at defaultColor.
			result = Color.parseColor(color);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
