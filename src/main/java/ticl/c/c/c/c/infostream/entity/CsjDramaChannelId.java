package ticl.c.c.c.c.infostream.entity;

/**
 * csj绑定剧场广告视频流频道id
 */
public @interface CsjDramaChannelId {

    // 只看剧场
    String ONLY_DRAMA = "only_drama";
    // 视频+剧场
    String VIDEO_DRAMA = "video_drama";
}
