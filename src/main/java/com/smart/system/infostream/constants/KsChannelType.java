package com.smart.system.infostream.constants;

import androidx.annotation.StringDef;

/**
 * 描述：快手信息流广告指定的渠道类型
 */
@StringDef(value = {
		KsChannelType.DOUBLE,
		KsChannelType.SINGLE,
		KsChannelType.COMMON,
})
public @interface KsChannelType {
	/**
	 * 双列问题入口类型
	 */
	String DOUBLE = "double";
	
	/**
	 * 单列信息流入口
	 */
	String SINGLE = "single";
	
	/**
	 * 横向滑动入口
	 */
	String COMMON = "common";
}
