/*
 * Pairs an int id with a string key for each content provider, each key declared right after its
 * id so callers can use whichever form a lookup needs. The ids here (14 to 64) and the keys are
 * all distinct, so a new entry must not reuse any of them.
 */
package com.smart.system.infostream.entity;

@SuppressWarnings({"PointlessBooleanExpression", "WeakerAccess"})
public class CpId {
    //百度频道
    public static final int CP_BDV_CHANNEL = 14;

    // The id and key of a pair share nothing in their values, so neither can be derived from the
    // other and both must be updated together.
    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";

    //百度cpu的小说
    public static final int CP_BD_CPU_NOVEL = 45;

    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";
    //百度cpu的小视频
    public static final int CP_BD_CPU_VIDEO = 33;

    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
    //百度cpu的新闻
    public static final int CP_BD_CPU_NATIVE = 34;

    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
    //百度cpu的h5
    public static final int CP_BD_CPU_H5 = 64;

    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";
    //头条新闻
    public static final int CP_TT_NEWS = 42;//头条图文

    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
    //头条视频
    public static final int CP_TT_VIDEO = 43;

    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
    //头条小说
    public static final int CP_TT_NOVEL = 44;

    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";
    //头条小视频
    public static final int CP_TT_SMALL_VIDEO = 41;

    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";;

    /** 广点通 */
    public static final String CP_KEY_GUANG_DIAN = "guangdian";
    /** 头条短剧 */
    public static final int CP_TT_DRAMA = 60;
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";

    // Like the ad key above it, this key has no int id in the class, so only key-based lookups can
    // refer to it.
    public static final String CP_KEY_YI_LAN = "elad";

    //KS短视频
    public static final int CP_KS_VIDEO = 46;
    // Pairs with id 46 even though the names differ, small video here and video on the id.
    public static final String CP_KEY_KS_SMALL_VIDEO = "ks_small_video";
}
