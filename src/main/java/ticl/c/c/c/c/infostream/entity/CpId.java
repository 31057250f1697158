package ticl.c.c.c.c.infostream.entity;

/**
 * cpId
 */
public class CpId {
    /**
     * 百度百青藤
     */
    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";
    /**
     * 百度cpu(阅读)
     */
    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
    /**
     * 百度cpu(视频)
     */
    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
    /**
     * 百度cpu(小说)
     */
    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";
    /**
     * 百度cpu(h5)
     */
    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";
    /**
     * 头条信息
     */
    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
    /**
     * 头条视频
     */
    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
    /**
     * 头条小视频
     */
    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";
    /**
     * 头条剧场
     */
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";
    /**
     * 头条小说
     */
    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";
    /**
     * 一岚
     */
    public static final String CP_KEY_YI_LAN = "elad";


    /**
     * 百度百青藤
     */
    public static final int CP_BDV_CHANNEL = 14;
    /**
     * 百度视典
     */
    public static final int CP_BD_CPU_VIDEO = 33;
    /**
     * 百度元生
     */
    public static final int CP_BD_CPU_NATIVE = 34;
    /**
     * 百度小说
     */
    public static final int CP_BD_CPU_NOVEL = 45;
    /**
     * 百度cpu h5
     */
    public static final int CP_BD_CPU_H5 = 64;

    /**
     * 头条信息
     */
    public static final int CP_TT_NEWS = 42;
    /**
     * 头条视频
     */
    public static final int CP_TT_VIDEO = 43;
    /**
     * 头条小视频
     */
    public static final int CP_TT_SMALL_VIDEO = 41;
    /**
     * 头条小说
     */
    public static final int CP_TT_NOVEL = 44;
    /**
     * 头条剧场
     */
    public static final int CP_TT_DRAMA = 60;
}
