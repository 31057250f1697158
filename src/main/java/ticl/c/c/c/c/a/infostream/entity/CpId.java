/*
 * Source identifiers that ChannelBean compares with its accessCp and cpKey fields. Most of its
 * predicates accept a channel when either its number or its key equals the constant and accessType
 * is 1.
 */
package ticl.c.c.c.c.a.infostream.entity;

/**
 * 智能资讯自有常量
 */
public class CpId {

    /**
     * Numeric ids here are matched against accessCp, and the string keys against cpKey with
     * equals, so a key must match exactly, including case.
     */
    public static final int CP_BDV_CHANNEL = 14;//百度播放
    public static final int CP_BD_CPU_H5 = 64;
    public static final int CP_BD_CPU_NATIVE = 34;
    public static final int CP_BD_CPU_NOVEL = 45;
    public static final int CP_BD_CPU_VIDEO = 33;
    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";//百度播放-短视频
    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";//百度信息流
    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";//百度信息流
    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";//百度信息流-小说
    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";//百度信息流-视频
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";//穿山甲-剧场
    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";//穿山甲-图文
    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";//穿山甲-小说频道
    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";//穿山甲-小视频
    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";//穿山甲-视频
    /**
     * The one key that isYilanChannel checks without also requiring accessType 1.
     */
    public static final String CP_KEY_YI_LAN = "elad";//一览
    public static final int CP_TT_DRAMA = 60;
    public static final int CP_TT_NEWS = 42;//穿山甲-图文
    public static final int CP_TT_NOVEL = 44;//穿山甲-小说频道
    public static final int CP_TT_SMALL_VIDEO = 41;//穿山甲-小视频
    public static final int CP_TT_VIDEO = 43;//穿山甲-视频

}
