/*
 * Numeric provider ids and string provider keys, kept as two separate sets; the numbers are not
 * sequential, so refer to them by name.
 */
package com.smart.system.infostream.constants;

public interface CpId {
	int CP_TT_NEWS = 42; //cp:穿山甲 图文
	int CP_TT_SMALL_VIDEO = 41; //cp:穿山甲 微视频
	int CP_TT_VIDEO = 43; //cp:穿山甲 视频
	int CP_TT_NOVEL = 44; //cp:穿山甲 小说
	int CP_TT_DRAMA = 60; //cp:穿山甲 微短剧
	int CP_BD_CPU_NATIVE = 34; //cp:百度cpu 原生广告
	int CP_BD_CPU_H5 = 64; //cp:百度cpu h5广告
	int CP_BD_CPU_NOVEL = 45; //cp:百度cpu 小说
	int CP_BD_CPU_VIDEO = 33; //cp:百度cpu 视频
	int CP_KS_VIDEO = 46; //cp:快手视频cpu
	
	int CP_DOUYIN_VIDEO = 102;
	
	@Deprecated
	int CP_JJ_XIAO_SHI_PIN = 119; //cp:集简视频
	
	/**
	 * String keys start here; they mix hyphen and underscore styles, so they must be matched
	 * exactly, and nothing in this interface links a key to an int id.
	 */
	String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
	String CP_KEY_TT_XIAO_SHI_PIN = "chuanshanjia-xiaoshipin";
	String CP_KEY_TT_DRAMA = "chuanshanjia-drama";
	String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
	String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";
	String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
	String CP_KEY_BD_CPU_H5 = "baidu-h5";
	String CP_KEY_DY_XIAO_SHI_PIN = "douyin-xiaoshipin";
	String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
	String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";
	String CP_KEY_KS_SMALL_VIDEO = "ks_small_video";
	String CP_KEY_HUO_SHAN = "huoshan";
	String CP_KEY_YI_LAN = "elad";
	String CP_KEY_GUANG_DIAN = "guangdian";
	
	@Deprecated
	String CP_KEY_JJ_XIAO_SHI_PIN = "jijia-xiaoshipin";
	
}
