/*
 * String channel-id constants, declared as implicit static fields of an annotation type.
 */
package tibl.f.f.f.f.infostream.entity;

public @interface CsjDramaChannelId {
    String VIDEO_DRAMA = "video_drama";
    String ONLY_DRAMA = "only_drama";
}
