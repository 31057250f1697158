/*
 * Four integer content ids for video card entries; three are negative.
 */
package tibl.smart.sdk.news.lib.infostream.tt;

public interface TTEntryContentId {
    int VIDEO_CARD_24 = -24;

    int VIDEO_CARD_14 = -14;

    int VIDEO_SINGLE_CARD_4_NEWS = -1;


    int CUSTOM_VIDEO_CARD = 180;
}
