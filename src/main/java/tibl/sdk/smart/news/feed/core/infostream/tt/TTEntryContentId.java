/*
 * Four integer id constants for video card entries, three negative and one positive.
 */
package tibl.sdk.smart.news.feed.core.infostream.tt;

public interface TTEntryContentId {
    public static final int VIDEO_SINGLE_CARD_4_NEWS = -1;
    public static final int VIDEO_CARD_14 = -14;
    public static final int VIDEO_CARD_24 = -24;
    public static final int CUSTOM_VIDEO_CARD = 180;
}
