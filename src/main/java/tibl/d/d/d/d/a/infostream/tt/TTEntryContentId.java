/*
 * Declares four int content-id constants: three negative, one positive.
 */
package tibl.d.d.d.d.a.infostream.tt;

public interface TTEntryContentId {
    int VIDEO_SINGLE_CARD_4_NEWS = -1;
    int VIDEO_CARD_24 = -24;
    int VIDEO_CARD_14 = -14;
    int CUSTOM_VIDEO_CARD = 180;
}
