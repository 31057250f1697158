package gg.gg.gg.lflw.gg.solritec.infostream.entity;

/**
 * 仅短剧频道id
 */
public @interface CsjDramaChannelId {
    /**
     * 视频流频道
     */
    String VIDEO_DRAMA = "video_drama";

    /**
     * 分类频道
     */
    String ONLY_DRAMA = "only_drama";

}
