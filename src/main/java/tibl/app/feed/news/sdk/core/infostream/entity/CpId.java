/*
 * Constants identifying content providers for ChannelBean: each int is compared with accessCp and
 * each string with cpKey, and where a check uses both, a channel matches when either agrees. The
 * news, video, small video, novel and drama checks in ChannelBean, and the final key, compare the
 * string alone.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

public class CpId {
    /**
     * 百度v频道
     */
    public static final int CP_BDV_CHANNEL = 14;
    public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";
    
    /**
     * baidu cpu 原生频道
     */
    public static final int CP_BD_CPU_NATIVE = 34;
    public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
    
    /**
     * baidu cpu 小视频频道
     */
    public static final int CP_BD_CPU_VIDEO = 33;
    public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
    
    /**
     * baidu cpu 小说频道
     */
    public static final int CP_BD_CPU_NOVEL = 45;
    public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";
    
    /**
     * baidu cpu H5频道
     */
    public static final int CP_BD_CPU_H5 = 64;
    public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";
    
    /**
     * 穿山甲小视频频道
     */
    public static final int CP_TT_SMALL_VIDEO = 41;
    public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";
    
    /**
     * 穿山甲资讯流频道
     */
    public static final int CP_TT_NEWS = 42;
    public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
    
    /**
     * 穿山甲视频频道
     */
    public static final int CP_TT_VIDEO = 43;
    public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
    
    /**
     * 穿山甲小说频道
     */
    public static final int CP_TT_NOVEL = 44;
    public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";
    
    /**
     * 穿山甲短剧
     */
    public static final int CP_TT_DRAMA = 60;
    public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";
    
    /**
     * Has no numeric counterpart; isYilanChannel matches this key without any access type
     * condition.
     */
    public static final String CP_KEY_YI_LAN = "elad";
}
