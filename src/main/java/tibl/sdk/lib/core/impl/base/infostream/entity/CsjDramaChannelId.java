package tibl.sdk.lib.core.impl.base.infostream.entity;

/**
 * 穿山甲短剧频道
 */
public @interface CsjDramaChannelId {
    //只有短剧频道
    String ONLY_DRAMA = "only_drama";
    //短剧混视频频道
    String VIDEO_DRAMA = "video_drama";
}
