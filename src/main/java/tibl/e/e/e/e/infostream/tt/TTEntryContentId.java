/*
 * Groups integer content_id constants for video card variants, held as an interface of shared
 * constants.
 */
package tibl.e.e.e.e.infostream.tt;

/**
 * Description:content_id 配置
 */
public interface TTEntryContentId {
    /** content_id ,视频单卡 */
    public static final int VIDEO_SINGLE_CARD_4_NEWS = -1;
    public static final int VIDEO_CARD_14 = -14;
    public static final int VIDEO_CARD_24 = -24;
    /**
     * Unlike the other ids here, this one is positive.
     */
    public static final int CUSTOM_VIDEO_CARD = 180;
}
