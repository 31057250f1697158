/*
 * Lists identifiers of content sources. The int constants are compared with ChannelBean.accessCp
 * and the string keys with ChannelBean.cpKey through TextUtils.equals. Where a ChannelBean check
 * tests both, either form is enough, and some sources are matched by key alone. Adding a source
 * means adding its key here and a matching check in ChannelBean.
 */
package tibl.d.d.d.d.infostream.entity;

public class CpId {
    public static final int CP_BDV_CHANNEL = 14;

    public static final int CP_BD_CPU_NATIVE = 34;

    public static final int CP_BD_CPU_VIDEO = 33;

    public static final int CP_BD_CPU_H5 = 64;

    public static final int CP_BD_CPU_NOVEL = 45;

    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";

    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";

    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";

    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";

    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";

    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";

    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";

    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";

    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";

    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";

    public static final String CP_KEY_YI_LAN = "elad";

    public static final int CP_TT_DRAMA = 60;

    public static final int CP_TT_NEWS = 42;

    public static final int CP_TT_NOVEL = 44;

    public static final int CP_TT_SMALL_VIDEO = 41;

    public static final int CP_TT_VIDEO = 43;
}
