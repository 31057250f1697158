/*
 * Declares four shared int content ids, three negative and one positive.
 */
package tibl.sdk.smart.info.core.infostream.tt;

public interface TTEntryContentId {
    int VIDEO_SINGLE_CARD_4_NEWS = -1;

    int CUSTOM_VIDEO_CARD = 180;

    int VIDEO_CARD_14 = -14;
    int VIDEO_CARD_24 = -24;
}
