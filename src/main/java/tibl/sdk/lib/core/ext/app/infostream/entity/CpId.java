/*
 * Numeric provider ids and string provider keys that ChannelBean compares against accessCp and
 * cpKey to classify a channel. ChannelBean's predicates accept a channel when either its accessCp
 * equals the numeric id or its cpKey equals the key. For some providers they check only the key.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

/**
 * 媒体id
 */
public class CpId {
    public static final int CP_BDV_CHANNEL = 14;
    public static final int CP_BD_CPU_NATIVE = 34;
    public static final int CP_BD_CPU_VIDEO = 33;
    public static final int CP_BD_CPU_NOVEL = 45;

    // H5频道
    public static final int CP_BD_CPU_H5 = 64;
    public static final int CP_TT_VIDEO = 43;

    public static final int CP_TT_NOVEL = 44;
    public static final int CP_TT_SMALL_VIDEO = 41;
    public static final int CP_TT_NEWS = 42;
    public static final int CP_TT_DRAMA = 60;

    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";
    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";

    /**
     * isYilanChannel matches this key without requiring SDK access mode.
     */
    public static final String CP_KEY_YI_LAN = "elad";

    // H5频道
    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";
    // 穿山甲
    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";//穿山甲小视频频道
    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";
    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
}
