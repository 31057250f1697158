/*
 * Annotation type that holds only two drama-feed channel-name string constants.
 */
package com.smart.system.infostream.entity;

public @interface CsjDramaChannelId {
    /** 短剧和视频混合流 */
    String VIDEO_DRAMA = "video_drama";
    /** 仅短剧流 */
    String ONLY_DRAMA = "only_drama";
}
