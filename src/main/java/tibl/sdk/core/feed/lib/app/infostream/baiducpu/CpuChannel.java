/*
 * Fixed list of named CPU content channels, each holding the numeric channel id that getValue
 * returns.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

public enum CpuChannel {

    CHANNEL_ENTERTAINMENT(1001),
    CHANNEL_SPORT(1002),
    CHANNEL_PICTURE(1003),
    CHANNEL_MOBILE(1005),
    CHANNEL_FINANCE(1006),
    CHANNEL_AUTOMOTIVE(1007),
    CHANNEL_HOUSE(1008),
    CHANNEL_TECHNOLOGY(1013),
    CHANNEL_HOTSPOT(1021),
    CHANNEL_RECOMMEND(1022),
    CHANNEL_CULTURE(1036),
    CHANNEL_VIDEO(1057),
    // 本地
    CHANNEL_LOCAL(1080),

    // 百度热点频道
    CHANNEL_HOT(1090),

    // 图片
    CHANNEL_IMAGE(1068);



    /**
     * Set once from the constant's declared id, for example 1057 for CHANNEL_VIDEO.
     */
    private int value;
    CpuChannel(int channelId) {
        value = channelId;
    }

    public int getValue() {
        return value;
    }

}
