/*
 * Allowed string values for a drama channel id; the StringDef lets lint flag other literals
 * wherever this annotation marks a parameter or field.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.StringDef;

/**
 * 穿山甲剧场的频道ID。
 * 如果只支持短剧，配置为 {@link CsjDramaChannelId#ONLY_DRAMA}
 * 如果支持文章视频和短剧混排，配置为 {@link CsjDramaChannelId#VIDEO_DRAMA}
 */
@StringDef({
        CsjDramaChannelId.ONLY_DRAMA,
        CsjDramaChannelId.VIDEO_DRAMA
})
public @interface CsjDramaChannelId {
    String ONLY_DRAMA = "only_drama";
    String VIDEO_DRAMA = "video_drama";
}
