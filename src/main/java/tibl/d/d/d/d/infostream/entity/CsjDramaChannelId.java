/*
 * String constants naming drama channel layouts, declared as members of an annotation type.
 */
package tibl.d.d.d.d.infostream.entity;

public @interface CsjDramaChannelId {
    String ONLY_DRAMA = "only_drama";
    /**
     * 视频和剧场混排
     */
    String VIDEO_DRAMA = "video_drama";
}
