package com.smart.system.infostream.constants;

/**
 * Values are fixed strings. Keep the exact camelCase spelling.
 */
public interface ReqVideoDoScene {
	/**
	 * 从视频流页面 全屏视频播放页上滑时场景：语意化版 固定字段: fullSwipeUp
	 */
	String FULL_SWIPE_UP = "fullSwipeUp";
	
	// 左边栏新动画，点击进入 leftEnter 固定字段: leftEnter
	String LEFT_ENTER = "leftEnter";
	
	// 左边栏新动画，出现时 leftShow 固定字段: leftShow
	String LEFT_SHOW = "leftShow";
}
