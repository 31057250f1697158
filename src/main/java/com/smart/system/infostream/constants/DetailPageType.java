/*
 * String annotation for the kinds of detail page, checked only at compile time; values are
 * compared as plain Strings at run time.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {
		DetailPageType.WebDetail,
		DetailPageType.WebNativeDetail,
		DetailPageType.ImgtxtDetail,
		DetailPageType.BaiduDetail,
		DetailPageType.AdDetail,
		DetailPageType.CustomDetail,
		DetailPageType.DrawVideo,
		DetailPageType.DrawVideoRelated,
		DetailPageType.SearchDetail,
		DetailPageType.DouYinFeed,
		DetailPageType.ListPage,
})
@Retention(RetentionPolicy.SOURCE)
public @interface DetailPageType {
	String WebDetail = "web_detail";
	String WebNativeDetail = "web_native_detail";
	String ImgtxtDetail = "imgtxt_detail";
	String BaiduDetail = "baidu_detail";
	String AdDetail = "ad_detail";
	String CustomDetail = "custom_detail";
	String DrawVideo = "draw_video";
	// Camel case, unlike the rest, and equal to Page.DRAW_VIDEO_RELATED, just as DrawVideo and
	// SearchDetail equal Page.DRAW_VIDEO and Page.SEARCH_DETAIL; if one side is changed, values
	// from the two interfaces no longer compare equal.
	String DrawVideoRelated = "drawVideoRelated";
	String SearchDetail = "search_detail";
	String DouYinFeed = "douyin_feed";
	String ListPage = "list_page";
}
