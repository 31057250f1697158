/*
 * Numeric cp ids and matching string cp keys that ChannelBean compares against accessCp and cpKey
 * to classify a channel. Several of those predicates accept either form, so a channel is still
 * recognised by its key when accessCp is the default -1, which is the case the note on
 * CP_KEY_YI_LAN describes.
 */
package app.news.feed.sdk.core.infostream.entity;

public class CpId {

    public static final int CP_BDV_CHANNEL = 14;// 百度视频
    public static final int CP_BD_CPU_VIDEO = 33;// 百度内容云视频频道
    public static final int CP_BD_CPU_NATIVE = 34;// 百度内容云原生频道
    public static final int CP_BD_CPU_NOVEL = 45;// 百度内容云小说频道
    public static final int CP_BD_CPU_H5 = 64;// 百度内容云 H5 频道
    public static final int CP_TT_SMALL_VIDEO = 41; // 穿山甲小视频频道
    public static final int CP_TT_NEWS = 42; // 穿山甲图文原生频道
    public static final int CP_TT_VIDEO = 43; // 穿山甲视频原生频道
    public static final int CP_TT_NOVEL = 44; // 穿山甲小说频道
    public static final int CP_TT_DRAMA = 60; // 穿山甲短剧频道

    /**
     * Keys are matched with equals, so case and spelling must agree exactly with the server value.
     */
    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";
    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";
    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";
    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";
    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";

    /**
     * cp key, 避免cp id -1 时能够判断频道的方法
     */
    public static final String CP_KEY_YI_LAN = "elad";

}
