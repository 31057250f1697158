/*
 * Holds named integer content-id constants as interface fields, which are implicitly public,
 * static and final.
 */
package com.smart.system.infostream.ui.newscard.entryWidget;

public interface TTEntryContentId {
    /**
     * 视频卡片-14
     */
    int VIDEO_CARD_14 = -14;

    /**
     * 视频卡片-24
     */
    int VIDEO_CARD_24 = -24;


    int CUSTOM_VIDEO_CARD = 180;

    int VIDEO_SINGLE_CARD_4_NEWS = -1;
}
