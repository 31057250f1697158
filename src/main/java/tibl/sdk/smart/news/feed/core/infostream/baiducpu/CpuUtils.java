/*
 * Static helpers for the feed cards. They turn display codes into layout-name strings and
 * view-type ids, build debug labels for feed items, check whether a channel has an app sid, and
 * map an index to a landing-page font size.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsEntry;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsItemTopic;

public class CpuUtils {
    /**
     * 锁屏报功能是否开启
     */
    public static String getLockNewsValue() {
        // Returns "1" when PrireRaStream.getPersonalRecommend() is true and "0" otherwise.
        return PrireRaStream.getPersonalRecommend() ? "1" : "0";
    }

    /**
     * Both the raw display codes and the view-type ids 1001 to 1004 are accepted. For example, 4
     * and 1002 both give "text_three_image". Codes not listed, such as 7, return null.
     */
    public static String getJjType(InfoStreamNewsBean news) {
        switch (news.getDisplay()) {
            case 1:
                return "only_text";
            case 2:
                return "text_large_image";
            case 3:
                return "text_double_image";
            case 4:
            case 1002:
                return "text_three_image";
            case 5:
                return "only_image";
            case 6:
            case 1001:
                return "left_text_right_image";
            case 9:
            case 1003:
                return "text_video";
            case 1004:
                return "text_hot_word";
        }
        return null;
    }

    public static String getItemViewLabel(InfoStreamNewsBean bean) {
        // Order matters: entry and topic types are checked before the ad flags, and an ad place
        // before an ad. A NewsEntry is therefore labelled as an entry even if it is also an ad.
        // Otherwise view type 9 marks a video.
        if (bean instanceof NewsEntry) {
            return "[小视频入口]";
        } else if (bean instanceof NewsItemTopic) {
            return "[热榜专题]";
        } else if (bean.isAdPlace()) {
            return "[广告位]";
        } else if (bean.isAd()) {
            return "[广告]";
        } else {
            return bean.getItemViewType() == 9 ? "[视频]" : "[资讯]";
        }
    }

    public static boolean hasCpuAppSid(ChannelBean ch) {
        // True only when the channel's SDK bean has a non-empty app sid. The result is logged with
        // the channel key and position id.
        boolean ret = !TextUtils.isEmpty(ch.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:" + ret + ", ch:" + ch.getCpKey()
                        + ", ch.getSDKBean().getAppSid():" + ch.getSDKBean().getAppSid()
                        + ", " + ch.getPositionId()
        );
        return ret;
    }

    /**
     * 百度 new LpFontSize[] {new LpFontSize.SMALL(),
     * new LpFontSize.REGULAR(),
     * new LpFontSize.LARGE(),
     * new LpFontSize.EXTRA_LARGE(),
     * new LpFontSize.XX_LARGE() };
     */
    public static CpuLpFontSize toCpuLpFontSize(int index) {
        // Indexes 1 to 5 give sizes from SMALL up to XX_LARGE. Any other value, including 0 or 6,
        // falls back to REGULAR, the same as 2.
        switch (index) {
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

    public static int getViewType(int display) {
        int type;
        // Display 9 maps to 1003 and 4 to 1002. Every other code, such as 1 or 6, falls back to
        // 1001. CpuThreeImagesViewHolder reports 1002 as its type.
        switch (display) {
            case 9:
                type = 1003;
                break;
            case 4:
                type = 1002;
                break;
            default:
                type = 1001;
        }
        return type;
    }
}
