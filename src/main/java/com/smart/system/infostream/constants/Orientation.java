package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc 屏幕方向类型
 */
@IntDef(flag = true, value = {
		Orientation.PORTRAIT,
		Orientation.LANDSCAPE
})
@Retention(RetentionPolicy.SOURCE)
public @interface Orientation {
	/**
	 * 竖屏
	 */
	int PORTRAIT = 1;
	
	/**
	 * 横屏
	 */
	int LANDSCAPE = 2;
}
