/*
 * Lists the content channels, each with an integer id read through getValue.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

public enum CpuChannel {
    /**
     * 影视
     */
    CHANNEL_ENTERTAINMENT(1001),
    /**
     * 体育
     */
    CHANNEL_SPORT(1002),
    /**
     * 美图
     */
    CHANNEL_PICTURE(1003),
    /**
     * 手机数码
     */
    CHANNEL_MOBILE(1005),
    /**
     * 财经产品
     */
    CHANNEL_FINANCE(1006),
    /**
     * 汽车产品
     */
    CHANNEL_AUTOMOTIVE(1007),
    /**
     * 房产产品
     */
    CHANNEL_HOUSE(1008),
    /**
     * 科技产品
     */
    CHANNEL_TECHNOLOGY(1013),
    /**
     * 热点产品
     */
    CHANNEL_HOTSPOT(1021),
    /**
     * 推荐
     */
    CHANNEL_RECOMMEND(1022),
    /**
     * 文化
     */
    CHANNEL_CULTURE(1036),

    /**
     * 视频频道
     */
    CHANNEL_VIDEO(1057),
    /**
     * 同城频道
     */
    CHANNEL_LOCAL(1080),
    /**
     * 热点频道
     */
    CHANNEL_HOT(1090),
    /**
     * 图文频道
     */
    CHANNEL_IMAGE(1068);

    /**
     * Set once from each constant's argument; ids don't follow declaration order (CHANNEL_IMAGE
     * 1068 comes after CHANNEL_HOT 1090), so ordinal order can't stand in for id order.
     */
    private int value;
    CpuChannel(int i) {
        value=i;
    }

    public int getValue(){
        return value;
    }
}
