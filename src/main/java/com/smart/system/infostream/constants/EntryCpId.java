package com.smart.system.infostream.constants;

import androidx.annotation.StringDef;

/**
 * 描述：快手“竖排三列”入口id 或者 其他的卡片 cp id
 */
@StringDef(value = {
		EntryCpId.TT,
		EntryCpId.KS,
		EntryCpId.DouYin,
})
public @interface EntryCpId {
	
	/**
	 * 穿山甲广告
	 */
	String TT = "chuanshanjia";
	
	/**
	 * 快手广告
	 */
	String KS = "kuaishou";
	
	/**
	 * 抖音聚力计划
	 */
	String DouYin = "douyin";
}
