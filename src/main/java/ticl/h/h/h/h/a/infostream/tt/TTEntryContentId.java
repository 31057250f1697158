/*
 * Holds int id constants, implicitly public static final: three negative, one positive.
 */
package ticl.h.h.h.h.a.infostream.tt;

public interface TTEntryContentId {

    int VIDEO_SINGLE_CARD_4_NEWS = -1;

    int VIDEO_CARD_14 = -14;
    int VIDEO_CARD_24 = -24;

    int CUSTOM_VIDEO_CARD = 180;


}
