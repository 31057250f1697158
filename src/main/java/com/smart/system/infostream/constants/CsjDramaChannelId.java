package com.smart.system.infostream.constants;

/**
 * @desc 穿山甲短剧
 */
public interface CsjDramaChannelId {
	
	/**
	 * 纯短剧, 只有短剧的视频 feed 广告,没有普通的视频 feed 广告
	 */
	String ONLY_DRAMA = "only_drama";
	
	/**
	 * 普通视频+短剧, 普通视频 feed 广告+穿山甲短剧 feed 广告混出来的
	 */
	String VIDEO_DRAMA = "video_drama";
}
