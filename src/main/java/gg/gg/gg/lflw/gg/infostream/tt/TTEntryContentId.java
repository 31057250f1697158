/*
 * Groups integer content ids: three negative values and CUSTOM_VIDEO_CARD at 180.
 */
package gg.gg.gg.lflw.gg.infostream.tt;

public interface TTEntryContentId {

    //头条视频流
    int VIDEO_SINGLE_CARD_4_NEWS = -1;

    //自定义视频流
    int CUSTOM_VIDEO_CARD = 180;

    int VIDEO_CARD_14 = -14;

    int VIDEO_CARD_24 = -24;
}
