package com.smart.system.infostream.baiducpu;

/**
 * Channel ids passed to the CPU SDK. Hot-word loading uses CHANNEL_HOT.
 */
public enum  CpuChannel {
	CHANNEL_ENTERTAINMENT(1001),//娱乐
	CHANNEL_SPORT(1002),//体育
	CHANNEL_PICTURE(1003),//图片
	CHANNEL_MOBILE(1005),//手机
	CHANNEL_FINANCE(1006),//财经
	CHANNEL_AUTOMOTIVE(1007),//汽车
	CHANNEL_HOUSE(1008),//房产
	CHANNEL_TECHNOLOGY(1013),//科技
	CHANNEL_HOTSPOT(1021),//热点
	CHANNEL_RECOMMEND(1022),//推荐
	CHANNEL_CULTURE(1036),//文化
	CHANNEL_VIDEO(1057),
	CHANNEL_LOCAL(1080),//本地新闻
	CHANNEL_HOT(1090),//热点
	CHANNEL_IMAGE(1068);
	private int value = 0;

	CpuChannel(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
