/*
 * Int ids for the kinds of row a news list can show. Negative values mark slots that are not
 * content layouts (invalid, ad slot, entry slot), and positive values mark layouts. Values 1 to 14
 * mostly equal the NewsLayoutType codes, but the left-image-right-text style is 11 here and 10
 * there, and 10 here is the deprecated HOT_WORD. So the two sets cannot be swapped directly.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * HOT_WORD and WEB_NATIVE_DETAIL_MAIN_TXT_BOTTOM_NEWS are not in this list, so lint rejects them
 * wherever an ItemViewType is required.
 */
@IntDef(flag = true, value = {
		ItemViewType.INVALID,
		ItemViewType.AD_PLACE,
		ItemViewType.ENTRY_PLACE,
		ItemViewType.PURE_TEXT,
		ItemViewType.TITLE_BIG_IMAGE,
		ItemViewType.TITLE_DOUBLE_IMAGE,
		ItemViewType.TITLE_THREE_IMAGE,
		ItemViewType.PURE_IMAGE,
		ItemViewType.LEFT_TEX_RIGHT_IMG,
		ItemViewType.VIDEO,
		ItemViewType.LEFT_IMG_RIGHT_TXT,
		ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG,
		ItemViewType.PORTRAIT,
		ItemViewType.VIDEO_CARD,
		ItemViewType.TT_XSP_HORI_SCROLL_CARD_LARGE,
		ItemViewType.TT_XSP_HORI_SCROLL_CARD_SMALL,
		ItemViewType.TT_XSP_SINGLE_CARD,
		ItemViewType.TT_XSP_SINGLE_CARD_CUSTOM_HEIGHT,
		ItemViewType.DY_XSP_HORI_SCROLL_CARD,
		ItemViewType.DY_XSP_SINGLE_CARD,
		ItemViewType.DY_XSP_SINGLE_PORTRAIT_CARD,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {
	/**
	 * 无效类型
	 */
	int INVALID = -1;
	
	/**
	 * 广告位类型
	 */
	int AD_PLACE = -21;
	
	/**
	 * 入口位类型
	 */
	int ENTRY_PLACE = -22;
	
	/**
	 * 纯文本样式
	 */
	int PURE_TEXT = 1;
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
	int PURE_IMAGE = 5;
	
	/**
	 * 左边文字描述，右边图片样式
	 */
	int LEFT_TEX_RIGHT_IMG = 6;
	
	/**
	 * 视频播放样式
	 */
	int VIDEO = 9;
	
	/**
	 * 热词（流行搜索词）
	 */
	@Deprecated
	int HOT_WORD = 10;
	
	/**
	 * 左边图片描述，右边文字样式
	 */
	int LEFT_IMG_RIGHT_TXT = 11;
	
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
	
	/**
	 * 穿山甲双列
	 */
	int TT_XSP_HORI_SCROLL_CARD_LARGE = 31; //绿格稿子 信息流视频
	int TT_XSP_HORI_SCROLL_CARD_SMALL = 32; //穿山甲渲染 信息流视频
	int TT_XSP_SINGLE_CARD = 33; //穿山甲单列
	int TT_XSP_SINGLE_CARD_CUSTOM_HEIGHT = 34; //穿山甲单列 带宽高比的渲染图片 信息流视频
	
	/**
	 * 抖音极速版 聚力计划
	 */
	int DY_XSP_HORI_SCROLL_CARD = 51;
	// Value 52; it shares its trailing note with the next constant but is a distinct id, 53.
	int DY_XSP_SINGLE_CARD = 52; //抖音信息流单列
	int DY_XSP_SINGLE_PORTRAIT_CARD = 53; //抖音信息流单列
	
	/**
	 * web原生详情页 内容在主要位置，新闻在下方
	 */
	int WEB_NATIVE_DETAIL_MAIN_TXT_BOTTOM_NEWS = 1101;
	
	
}
