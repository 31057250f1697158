package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

/**
 * Channel ids passed to the Baidu CPU SDK. Constants are not in value order (1090 comes before
 * 1068), so look them up by value, never by ordinal.
 */
public enum CpuChannel {
    CHANNEL_ENTERTAINMENT(1001),//娱乐
    CHANNEL_SPORT(1002),        //体育
    CHANNEL_PICTURE(1003),      //图片
    CHANNEL_MOBILE(1005),       //手机
    CHANNEL_FINANCE(1006),      //财经
    CHANNEL_AUTOMOTIVE(1007),   //汽车
    CHANNEL_HOUSE(1008),        //房产
    CHANNEL_TECHNOLOGY(1013),   //科技
    CHANNEL_HOTSPOT(1021),      //热点
    CHANNEL_RECOMMEND(1022),    //推荐
    CHANNEL_CULTURE(1036),      //文化
    CHANNEL_VIDEO(1057),        //视频
    CHANNEL_LOCAL(1080),        //地域
    CHANNEL_HOT(1090),          //热榜
    CHANNEL_IMAGE(1068),        //图集
    ;

    private int value;
    CpuChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
