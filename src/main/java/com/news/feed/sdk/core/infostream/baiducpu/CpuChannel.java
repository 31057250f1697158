/*
 * Maps named CPU feed channels to numeric channel ids; getValue returns the id given to each
 * constant.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

/**
 * 百度CPU信息流频道 Id
 */
public enum CpuChannel {
    CHANNEL_ENTERTAINMENT(1001),
    CHANNEL_SPORT(1002),
    CHANNEL_PICTURE(1003),
    CHANNEL_MOBILE(1005),
    CHANNEL_FINANCE(1006),
    CHANNEL_AUTOMOTIVE(1007),       // 汽车
    CHANNEL_HOUSE(1008),
    CHANNEL_TECHNOLOGY(1013),
    CHANNEL_HOTSPOT(1021),
    CHANNEL_RECOMMEND(1022),        // 推荐
    CHANNEL_CULTURE(1036),
    CHANNEL_VIDEO(1057),            // 视频
    CHANNEL_LOCAL(1080),            // 本地
    CHANNEL_HOT(1090),              // 热搜
    CHANNEL_IMAGE(1068);            // 图片

    /**
     * Set once by the constructor and read only through getValue.
     */
    private int value;

    CpuChannel(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
