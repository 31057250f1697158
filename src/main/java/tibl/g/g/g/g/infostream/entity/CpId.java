/*
 * Holds the identifiers that ChannelBean compares against to work out a channel's content source:
 * integer cp ids are matched against accessCp and string keys against cpKey. When a source has
 * both forms, either one is enough for a match. Some sources here have only a key, and some only
 * an id.
 */
package tibl.g.g.g.g.infostream.entity;

/**
 * CP id 常量
 */
public class CpId {

	/**
	 * 百度视频频道 频道的接入cp
	 */
	public static final int CP_BDV_CHANNEL = 14;

	/**
	 * 百度Seed视频流频道 频道的接入cp
	 */
	public static final int CP_BD_CPU_VIDEO = 33;

	/**
	 * 百度seed小说频道 频道的接入cp
	 */
	public static final int CP_BD_CPU_NOVEL = 45;

	/**
	 * 百度CPU-H5
	 */
	public static final int CP_BD_CPU_H5 = 64;

	/**
	 * Paired with CP_KEY_BD_CPU_NATIVE in isBdCpuNativeChannel, which also drives the hot word and
	 * local channel checks.
	 */
	public static final int CP_BD_CPU_NATIVE = 34;
	/**
	 * Keys are matched with String.equals, so case and exact spelling matter.
	 */
	public static final String CP_KEY_BDV_CHANNEL = "xiaodushipin";
	public static final String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";
	public static final String CP_KEY_BD_CPU_H5 = "baidu-h5";
	public static final String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";
	public static final String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";
	/** 穿山甲短剧 频道的接入cp */
	public static final String CP_KEY_TT_DRAMA = "chuanshanjia-drama";
	/**
	 * 穿山甲图文 频道的接入cp
	 */
	public static final String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";
	/**
	 * 穿山甲视频 频道的接入cp
	 */
	public static final String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";
	/**
	 * 穿山甲小说 频道的接入cp
	 */
	public static final String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";

	/**
	 * 穿山甲小视频 频道的接入cp
	 */
	public static final String CP_KEY_TT_SMALL_VIDEO = "chuanshanjia-xiaoshipin";
	/**
	 * 伊览 频道的接入cp
	 */
	public static final String CP_KEY_YI_LAN = "elad";

	/**
	 *	穿山甲-短剧
	 */
	public static final int CP_TT_DRAMA = 60;

	/**
	 *	穿山甲-图文新闻
	 */
	public static final int CP_TT_NEWS = 42;

	/**
	 *	穿山甲-小说
	 */
	public static final int CP_TT_NOVEL = 44;

	/**
	 *	穿山甲-小视频
	 */
	public static final int CP_TT_SMALL_VIDEO = 41;

	/**
	 *	穿山甲-视频
	 */
	public static final int CP_TT_VIDEO = 43;
}
