package com.smart.system.infostream.constants;

/**
 * @desc 信息流视频部分广告渠道id，来自穿山甲
 */
public interface CsjVideoChannelId {
	
	/**
	 * 信息流视频
	 */
	String DRAW = "draw";
	
	/**
	 * 视频沉浸式
	 */
	String DOUBLE_FEED = "double_feed";
	
	/**
	 * 视频分屏
	 */
	String GRID = "grid";
	
	
}
