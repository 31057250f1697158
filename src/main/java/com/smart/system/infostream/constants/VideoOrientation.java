package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc 视频播放方向类型
 */

@IntDef(flag = true, value = {
		VideoOrientation.Landscape,
		VideoOrientation.Portrait
})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoOrientation {
	/**
	 * 横屏
	 */
	int Landscape = 1;
	
	/**
	 * 竖屏
	 */
	int Portrait = 2;
}
