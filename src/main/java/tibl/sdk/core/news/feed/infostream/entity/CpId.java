/*
 * Holds provider identifiers in two forms: int ids compared against ChannelBean.accessCp and
 * string keys compared against ChannelBean.cpKey. The channel predicates accept one form or both.
 */
package tibl.sdk.core.news.feed.infostream.entity;

public class CpId  {
    public static final int CP_TT_VIDEO = 43;// 头条视频
    public static final int CP_TT_SMALL_VIDEO = 41;// 头条小视频
    public static final int CP_TT_DRAMA = 60; // 头条短剧
    public static final int CP_TT_NEWS = 42;
    public static final int CP_TT_NOVEL = 44;// 头条小说
    public static final int CP_BDV_CHANNEL = 14;
    public static final int CP_BD_CPU_NOVEL = 45; // cp id【百度小说】
    public static final int CP_BD_CPU_VIDEO = 33; // cp id【百度视频】
    public static final int CP_BD_CPU_NATIVE = 34; // cp id【百度原生】
    public static final int CP_BD_CPU_H5 = 64;

    /**
     * Callers compare with CpId.CONSTANT.equals(cpKey), so a null cpKey yields false instead of
     * throwing.
     */
    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";
    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";
    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";
    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";
    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";
    public static final String CP_KEY_YI_LAN = "elad";
}
