/*
 * Holds static helpers that turn feed item and channel fields into values used elsewhere. They
 * give a bracketed label for an item's kind, a layout name for a display code, a "1" or "0" flag
 * from the personal recommendation setting, and a check for a non-empty app sid. They also map a 1
 * to 5 font level to the font size enum and a display code to a view type number. No helper keeps
 * state between calls.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsEntry;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsItemTopic;

public class CpuUtils {
	/**
	 * The order of checks decides the label: the two instanceof tests come first, and an ad place
	 * is tested before an ad, so an item that is both gets "[广告位]". Item view type 9 is labelled
	 * as video, and anything else as news. The bean must not be null, because a null bean fails
	 * both instanceof tests and is then dereferenced.
	 */
	public static String getItemViewLabel(InfoStreamNewsBean bean){
		if(bean instanceof NewsEntry){
			return "[小视频入口]";
		}else if(bean instanceof NewsItemTopic){
			return "[热榜专题]";
		} else if (bean.isAdPlace()) {
			return "[广告位]";
		} else if (bean.isAd()) {
			return "[广告]";
		} else if (bean.getItemViewType() == 9) {
			return "[视频]";
		} else {
			return "[资讯]";
		}
	}

	/**
	 * Two code ranges map onto the same names: 6 and 1001 both give left_text_right_image, 9 and
	 * 1003 both give text_video, and 4 and 1002 both give text_three_image. Any other code, such
	 * as 7, returns null.
	 */
	public static String getJjType(InfoStreamNewsBean bean){
		int display = bean.getDisplay();
		switch (display){
			case 1:
				return "only_text";
			case 2://大图
				return "text_large_image";
			case 3://双小图
				return "text_double_image";
			case 4://三小图
				return "text_three_image";
			case 5://大图单广
				return "only_image";
			case 6://左文右小图
				return "left_text_right_image";
			case 9:
				return "text_video";
			case 1001://左文右小图
				return "left_text_right_image";
			case 1003://大图视频
				return "text_video";
			case 1004://热词推荐
				return "text_hot_word";
			case 1002:
				return "text_three_image";
		}
		return null;
	}

	public static String getLockNewsValue() {
		return PrireRaStream.getPersonalRecommend() ? "1" : "0";
	}

	public static boolean hasCpuAppSid(ChannelBean ch) {
		// TextUtils.isEmpty counts both null and "" as no app sid. The channel and its SDK bean
		// must be non-null.
		boolean hasAppSidCpu = !TextUtils.isEmpty(ch.getSDKBean().getAppSid());
		DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:" + hasAppSidCpu
				+ ", ch:" + ch.getCpKey() + ", ch.getSDKBean().getAppSid():" + ch.getSDKBean().getAppSid() + ", " + ch.getPositionId());
		return hasAppSidCpu;
	}

	/**
	 * Out-of-range levels such as 0 or 6 fall back to REGULAR, the same result as level 2.
	 */
	public static CpuLpFontSize toCpuLpFontSize(int fontLevel) {
		switch (fontLevel) {
			case 1:
				return CpuLpFontSize.SMALL;
			case 2:
				return CpuLpFontSize.REGULAR;
			case 3:
				return CpuLpFontSize.LARGE;
			case 4:
				return CpuLpFontSize.EXTRA_LARGE;
			case 5:
				return CpuLpFontSize.XX_LARGE;
			default:
				return CpuLpFontSize.REGULAR;
		}
	}

	/**
	 * Display 4 gives 1002, the type CpuThreeImagesViewHolder reports, and 9 gives 1003. Every
	 * other code, such as 2, gives 1001.
	 */
	public static int getViewType(int display) {
		int type;
		switch (display) {
			case 4:
				type = 1002;
				break;
			case 9://视频
				type = 1003;
				break;
			default:
				type = 1001;
		}
		return type;
	}

}
