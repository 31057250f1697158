/*
 * Drama sub-channel id strings, held as constants in an annotation type.
 */
package tibl.sdk.core.news.feed.infostream.entity;

public @interface CsjDramaChannelId {
    String VIDEO_DRAMA = "video_drama";// 长剧
    String ONLY_DRAMA = "only_drama";// 短剧
}
