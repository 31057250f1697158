/*
 * Int codes for how a news item is laid out, checked only at compile time. Codes skip 7, 8 and 11,
 * and ONLY_IMAGE (5) is deprecated but still accepted. LEFT_IMG_RIGHT_TEX is 10 here, while the
 * matching ItemViewType is 11.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * There is no flag = true, so lint accepts one code at a time, not OR-combined codes.
 */
@IntDef(value = {
		NewsLayoutType.ONLY_TEXT,
		NewsLayoutType.TITLE_BIG_IMAGE,
		NewsLayoutType.TITLE_DOUBLE_IMAGE,
		NewsLayoutType.TITLE_THREE_IMAGE,
		NewsLayoutType.LEFT_TEX_RIGHT_IMG,
		NewsLayoutType.VIDEO,
		NewsLayoutType.ONLY_IMAGE,
		NewsLayoutType.LEFT_IMG_RIGHT_TEX,
		NewsLayoutType.TOP_TXT_BOTTOM_SMALL_IMG,
		NewsLayoutType.PORTRAIT,
		NewsLayoutType.VIDEO_CARD
})
@Retention(RetentionPolicy.SOURCE)
public @interface NewsLayoutType {
	/**
	 * 纯文本样式
	 */
	int ONLY_TEXT = 1;
	
	/**
	 * 大图样式
	 */
	int TITLE_BIG_IMAGE = 2;
	
	/**
	 * 两张图片
	 */
	int TITLE_DOUBLE_IMAGE = 3;
	
	/**
	 * 三张图片
	 */
	int TITLE_THREE_IMAGE = 4;
	
	/**
	 * 纯图片样式
	 */
	@Deprecated
	int ONLY_IMAGE = 5;
	
	/**
	 * 左边文字描述，右边图片样式
	 */
	int LEFT_TEX_RIGHT_IMG = 6;
	
	/**
	 * 视频播放样式
	 */
	int VIDEO = 9;
	
	/**
	 * 左边图片描述，右边文字样式
	 */
	int LEFT_IMG_RIGHT_TEX = 10;
	
	/**
	 * 顶部文本，底部左右小图
	 */
	int TOP_TXT_BOTTOM_SMALL_IMG = 12;
	
	/**
	 * 竖版大图样式
	 */
	int PORTRAIT = 13;
	
	/**
	 * 视频卡片
	 */
	int VIDEO_CARD = 14;
}
