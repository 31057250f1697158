/*
 * Two parallel sets of provider identifiers for channel configuration: int ids that ChannelBean
 * compares with accessCp, and string keys that it compares with cpKey. ChannelBean's predicates
 * accept either form for some providers and only the key for others.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

/**
 * cpKey
 * cpKey与cpId同时使用
 */
public class CpId {

    /**
     * These ints are compared with == against accessCp, which defaults to -1, so a channel without
     * an ac value never matches any of them.
     */
    public static final int CP_BDV_CHANNEL = 14; // BD图文+视频
    public static final int CP_BD_CPU_VIDEO = 33; // CPU：时尚版，短视频
    public static final int CP_BD_CPU_NATIVE = 34; // CPU：原生版，即图文+视频
    public static final int CP_BD_CPU_NOVEL = 45; // CPU：小说

    public static final int CP_BD_CPU_H5 = 64; // CPU：网页流
    public static final int CP_TT_SMALL_VIDEO = 41; // 头条：微头条视频，小视频
    public static final int CP_TT_NEWS = 42; // 头条：文章，即图文
    public static final int CP_TT_VIDEO = 43; // 头条：微头条视频，Feeds流视频
    public static final int CP_TT_NOVEL = 44; // 头条：小说
    public static final int CP_TT_DRAMA = 60; // 头条：短剧


    /**
     * Keys are matched with String.equals, so the cp value in the JSON must match in case and
     * spelling.
     */
    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin"; // BD图文+视频
    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban"; // CPU：视频，时尚版，短视频
    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng"; // CPU：原生版，即图文+视频
    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo"; // CPU：小说
    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5"; // CPU：网页流
    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin"; // 头条：微头条视频
    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen"; // 头条：文章
    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin"; // 头条：微头条视频，Feeds流视频
    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo"; // 头条：小说
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama"; // 头条：短剧
    public static final String CP_KEY_YI_LAN = "elad"; // 易览：文章


}
