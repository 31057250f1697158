/*
 * String ids for drama channel variants, declared as constants on an annotation type.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

public @interface CsjDramaChannelId {
    String VIDEO_DRAMA = "video_drama";
    String ONLY_DRAMA = "only_drama";
}
