/*
 * Integer id constants, implicitly public static final as interface fields.
 */
package ticl.h.h.h.h.infostream.tt;

public interface TTEntryContentId {

    /**
     * 新闻视频
     */
    int VIDEO_SINGLE_CARD_4_NEWS = -1;

    /**
     * 信息流定制视频
     */
    int CUSTOM_VIDEO_CARD = 180;

    /**
     * Negative like the news video id; its digits match the name.
     */
    int VIDEO_CARD_14 = -14;

    int VIDEO_CARD_24 = -24;
}
