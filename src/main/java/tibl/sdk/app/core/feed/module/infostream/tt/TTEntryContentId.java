/*
 * Declares fixed integer ids for content card modules: negative for the news and video cards,
 * positive for the custom video card.
 */
package tibl.sdk.app.core.feed.module.infostream.tt;

/**
 * @description 穿山甲容器模块 id
 */
public interface TTEntryContentId {

    /**
     * 新闻单图卡片
     */
    int VIDEO_SINGLE_CARD_4_NEWS = -1;

    /**
     * 视频卡片
     */
    int VIDEO_CARD_14 = -14;

    int VIDEO_CARD_24 = -24;

    /**
     * 自定义视频
     */
    int CUSTOM_VIDEO_CARD = 180;
}
