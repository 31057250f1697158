/*
 * Groups four integer id constants as interface fields: three negative and one positive.
 */
package ticl.sdk.core.base.lib.infostream.tt;

public interface TTEntryContentId {
    public static final int VIDEO_CARD_14 = -14;
    public static final int VIDEO_CARD_24 = -24;
    public static final int VIDEO_SINGLE_CARD_4_NEWS = -1;

    public static final int CUSTOM_VIDEO_CARD = 180;
}
