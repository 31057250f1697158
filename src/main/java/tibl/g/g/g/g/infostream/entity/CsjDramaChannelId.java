package tibl.g.g.g.g.infostream.entity;

/**
 * 穿山甲短剧频道ID
 */
public @interface CsjDramaChannelId {
    /**视频短剧频道id*/
    String VIDEO_DRAMA = "video_drama";
    /**仅短剧频道id*/
    String ONLY_DRAMA = "only_drama";
}
