/*
 * Groups fixed int identifiers for custom and video card entries, one positive and three negative.
 */
package com.app.sdk.lflw.core.lib.infostream.tt;

public interface TTEntryContentId {
    public static final int CUSTOM_VIDEO_CARD = 180;

    public static final int VIDEO_CARD_14 = -14;
    public static final int VIDEO_CARD_24 = -24;
    public static final int VIDEO_SINGLE_CARD_4_NEWS = -1;
}
