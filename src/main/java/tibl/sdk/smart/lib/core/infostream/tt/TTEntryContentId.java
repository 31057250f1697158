/*
 * Groups int content-ID constants: three negative card IDs and one custom channel ID.
 */
package tibl.sdk.smart.lib.core.infostream.tt;

public interface TTEntryContentId {

    int VIDEO_SINGLE_CARD_4_NEWS = -1;
    int VIDEO_CARD_14 = -14;
    int VIDEO_CARD_24 = -24;
    int CUSTOM_VIDEO_CARD = 180;    // 自定义的频道ID
}
