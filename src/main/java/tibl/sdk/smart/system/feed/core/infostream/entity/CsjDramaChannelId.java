/*
 * Drama channel mode string constants, declared within an annotation type.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

public @interface CsjDramaChannelId {
    //全部（视频+影视综）
    String VIDEO_DRAMA = "video_drama";
    //影视综
    String ONLY_DRAMA = "only_drama";

}
