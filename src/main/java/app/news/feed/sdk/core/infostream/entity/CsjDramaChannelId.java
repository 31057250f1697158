package app.news.feed.sdk.core.infostream.entity;

/**
 * 穿山甲短剧频道 id
 */
public @interface CsjDramaChannelId {

    /**
     * 仅短剧
     */
    String ONLY_DRAMA = "only_drama";

    /**
     * 图文+短剧混排
     */
    String VIDEO_DRAMA = "video_drama";
}
