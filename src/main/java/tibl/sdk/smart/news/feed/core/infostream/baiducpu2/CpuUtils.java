/*
 * Holds static helpers for the feed. They turn an item's display code into a layout name or view
 * type, a font-size setting into the SDK's CpuLpFontSize, an item into a debug label, and the
 * personal-recommend setting into "1" or "0".
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsEntry;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsItemTopic;

public class CpuUtils {

    /**
     * Both the small display codes and the view-type codes from getViewType() are accepted. For
     * example, 4 and 1002 both give "text_three_image". Any other code, such as 7 or 8, returns
     * null.
     */
    public static String getJjType(InfoStreamNewsBean newsBean) {
        int display = newsBean.getDisplay();
        switch (display) {
            case 1: {
                return "only_text";
            }
            case 2: {
                return "text_large_image";
            }
            case 3: {
                return "text_double_image";
            }
            case 4:
            case 1002: {
                return "text_three_image";
            }
            case 5: {
                return "only_image";
            }
            case 6:
            case 1001: {
                return "left_text_right_image";
            }
            case 1004:
                return "text_hot_word";
            case 9:
            case 1003: {
                return "text_video";
            }
            default: {
                return null;
            }
        }
    }

    public static String getLockNewsValue() {
        return PrireRaStream.getPersonalRecommend() ? "1" : "0";
    }

    /**
     * ch and its SDK bean must be non-null. Every check is logged with the channel key and
     * position id.
     */
    public static boolean hasCpuAppSid(ChannelBean ch) {
        boolean ret = !TextUtils.isEmpty(ch.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:" + ret + ", ch:" + ch.getCpKey() + ", ch.getSDKBean().getAppSid():" + ch.getSDKBean().getAppSid() + ", " + ch.getPositionId());
        return ret;
    }

    /**
     * Maps settings 1 to 5 onto SMALL through XX_LARGE. Any other value falls back to REGULAR, the
     * same result as 2.
     */
    public static CpuLpFontSize toCpuLpFontSize(int contentTextSize) {
        switch (contentTextSize) {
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
     * The order of the checks decides the label. Entry and topic types come first, and an ad-place
     * item is labelled "[广告位]" even when isAd() is also true. An item that matches nothing gets
     * "[资讯]".
     */
    public static String getItemViewLabel(InfoStreamNewsBean item) {
        if (item instanceof NewsEntry) {
            return "[小视频入口]";
        }
        if (item instanceof NewsItemTopic) {
            return "[热榜专题]";
        }
        if (item.isAdPlace()) {
            return "[广告位]";
        }
        if (item.isAd()) {
            return "[广告]";
        }
        if (item.getItemViewType() == 9) {
            return "[视频]";
        }
        return "[资讯]";
    }

    /**
     * Display 9 becomes 1003, 4 becomes 1002 and everything else 1001. getJjType() maps these to
     * "text_video", "text_three_image" and "left_text_right_image".
     */
    public static int getViewType(int display) {
        if (display == 9) {
            return 1003;
        }
        if (display == 4) {
            return 1002;
        }
        return 1001;
    }
}
