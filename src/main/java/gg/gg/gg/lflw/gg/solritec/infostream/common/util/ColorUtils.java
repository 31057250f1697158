/*
 * Parses colour strings into ARGB ints without throwing: any exception from Color.parseColor is
 * printed and replaced by a fallback, which the one-argument form sets to 0, fully transparent
 * black.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {

	private static final String TAG = "ColorUtils";

	public static int parseColor(String colorStr) {
		return parseColor(colorStr, 0);
	}

	/**
	 * 解析颜色的字符串
	 *
	 * @param colorString
	 *            格式为：#RGB, #ARGB, #RRGGBB, #AARRGGBB
	 * @param defColor
	 *            解析失败时返回的颜色
	 * @return
	 */
	public static int parseColor(@Size(min = 1) String colorString, int defColor) {
		int color = defColor;
		try {
			color = Color.parseColor(colorString);
		} catch (Exception e) {e.printStackTrace();}
		return color;
	}
}
