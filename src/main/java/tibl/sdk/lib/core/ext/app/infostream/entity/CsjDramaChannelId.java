package tibl.sdk.lib.core.ext.app.infostream.entity;

/**
 * 穿山甲 短剧频道id
 */
public @interface CsjDramaChannelId {
    /**
     * 仅短剧频道
     */
    String ONLY_DRAMA = "only_drama";
    /**
     * 视频短剧频道
     */
    String VIDEO_DRAMA = "video_drama";
}
