/*
 * Numeric codes and string keys that identify content sources, used by ChannelBean to classify
 * channels. ChannelBean's checks accept either form for CP_BDV_CHANNEL and for the CP_BD_CPU H5,
 * NATIVE and VIDEO pairs. They compare only the key for CP_KEY_BD_CPU_NOVEL and for every
 * CP_KEY_TT entry. CP_KEY_YI_LAN has no numeric partner.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

public class CpId {

    public static final int CP_BDV_CHANNEL = 14;
    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";
    public static final int CP_BD_CPU_H5 = 64;
    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";
    public static final int CP_BD_CPU_NATIVE = 34;
    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
    public static final int CP_BD_CPU_NOVEL = 45;
    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";
    public static final int CP_BD_CPU_VIDEO = 33;
    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
    /**
     * 字节跳动小视频
     */
    public static final int CP_TT_SMALL_VIDEO = 41;
    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";
    /**
     * 图文新闻
     */
    public static final int CP_TT_NEWS = 42;
    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
    /**
     * 长视频
     */
    public static final int CP_TT_VIDEO = 43;
    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
    /**
     * 头条小说
     */
    public static final int CP_TT_NOVEL = 44;
    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";
    /**
     * 短剧
     */
    public static final int CP_TT_DRAMA = 60;
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";
    public static final String CP_KEY_YI_LAN = "elad";


    public CpId() {
    }
}
