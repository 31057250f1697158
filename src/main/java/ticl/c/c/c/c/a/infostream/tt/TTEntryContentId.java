/*
 * Holds fixed int ids for video card entry content, three negative and one positive.
 */
package ticl.c.c.c.c.a.infostream.tt;

public interface TTEntryContentId {

    int VIDEO_SINGLE_CARD_4_NEWS = -1;

    int VIDEO_CARD_14 = -14;

    int VIDEO_CARD_24 = -24;

    int CUSTOM_VIDEO_CARD = 180;

}
