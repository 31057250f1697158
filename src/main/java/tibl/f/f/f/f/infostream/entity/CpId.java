/*
 * Numeric content-provider ids and their string keys, kept as two separate constant sets. Nothing
 * here links a number to its key, so matching relies on the shared name suffix, for example
 * CP_TT_NEWS 42 with CP_KEY_TT_NEWS. CP_KEY_YI_LAN has no numeric id in this class.
 */
package tibl.f.f.f.f.infostream.entity;

public class CpId {

    public static final int CP_TT_SMALL_VIDEO = 41; // 穿山甲短视频
    public static final int CP_TT_NEWS = 42; // 穿山甲新闻
    public static final int CP_TT_VIDEO = 43;
    public static final int CP_TT_NOVEL = 44; //穿山甲小说
    public static final int CP_BD_CPU_NOVEL = 45; //百度小说
    public static final int CP_BD_CPU_NATIVE = 34; //百度cpu新闻类信息
    public static final int CP_BD_CPU_VIDEO = 33;//百度cpu视频类信息
    public static final int CP_BDV_CHANNEL = 14; //小度短视频
    public static final int CP_BD_CPU_H5 = 64;//百度h5
    public static final int CP_TT_DRAMA = 60;//穿山甲短剧

    /**
     * String keys; each one except CP_KEY_YI_LAN shares its suffix with a numeric id above.
     */
    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";
    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";
    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";
    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";
    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";
    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";
    public static final String CP_KEY_YI_LAN = "elad";
}
