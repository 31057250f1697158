package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

/**
 * 百度CPU 频道信息
 */

public enum CpuChannel {
    /**
     * 娱乐
     */
    CHANNEL_ENTERTAINMENT(1001),//娱乐
    /**
     * 体育
     */
    CHANNEL_SPORT(1002),//体育
    /**
     * 图片
     */
    CHANNEL_PICTURE(1003),//图片
    /**
     * 手机
     */
    CHANNEL_MOBILE(1005),//手机
    /**
     * 财经
     */
    CHANNEL_FINANCE(1006),//财经
    /**
     * 汽车
     */
    CHANNEL_AUTOMOTIVE(1007),//汽车
    /**
     * 房产
     */
    CHANNEL_HOUSE(1008),//房产
    /**
     * 科技
     */
    CHANNEL_TECHNOLOGY(1013),//科技
    /**
     * 热点
     */
    CHANNEL_HOTSPOT(1021),//热点
    /**
     * 推荐
     */
    CHANNEL_RECOMMEND(1022),//推荐
    /**
     * 文化
     */
    CHANNEL_CULTURE(1036), //文化
    /**
     * 视频
     */
    CHANNEL_VIDEO(1057),//视频
    /**
     * 本地
     */
    CHANNEL_LOCAL(1080),    //本地
    /**
     * 热
     */
    CHANNEL_HOT(1090),    //热
    /**
     * 图集
     */
    CHANNEL_IMAGE(1068),//图集
    /**
     * Values are not in ascending order (CHANNEL_IMAGE 1068 comes after 1090). A lookup by value
     * must scan all constants.
     */
    ;

    private int value;
    CpuChannel(int value) {
        this.value = value;
    }


    /**
     * Channel id sent to the CPU SDK for this constant.
     */
    public int getValue() {
        return value;
    }
}
