/*
 * String constants naming content providers, some paired with a numeric id. ChannelBean compares
 * accessCp with the int values and cpKey with the string keys, so a channel can be recognised by
 * either form. The keys must match the server's values exactly, because the checks use
 * case-sensitive equals. The novel, small video, drama and image-text/video providers are matched
 * by key only in ChannelBean's checks.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

public class CpId {

    public static final String CP_KEY_YI_LAN = "elad";

    public static final int CP_BDV_CHANNEL = 14;
    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";
    //百度cpu相关的cpid
    public static final int CP_BD_CPU_VIDEO = 33;
    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
    public static final int CP_BD_CPU_NATIVE = 34;
    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
    public static final int CP_BD_CPU_H5 = 64;
    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";
    public static final int CP_BD_CPU_NOVEL = 45;
    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";

    //穿山甲小说
    public static final int CP_TT_NOVEL = 44;
    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";
    public static final int CP_TT_SMALL_VIDEO = 41;
    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";

    //穿山甲短剧
    public static final int CP_TT_DRAMA = 60;
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";

    //穿山甲图文和视频
    public static final int CP_TT_NEWS = 42;
    public static final int CP_TT_VIDEO = 43;
    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
}
