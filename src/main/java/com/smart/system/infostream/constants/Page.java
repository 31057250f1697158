/*
 * String page names; DRAW_VIDEO, SEARCH_DETAIL and DRAW_VIDEO_RELATED hold the same values as
 * DetailPageType constants.
 */
package com.smart.system.infostream.constants;

public interface Page {
	/**
	 * 视频信息流页面 String page
	 */
	String DRAW_VIDEO = "draw_video";
	String SEARCH_RESULT = "search_result";
	String SEARCH_DETAIL = "search_detail";
	String DRAW_VIDEO_RELATED = "drawVideoRelated";
	
	
}
