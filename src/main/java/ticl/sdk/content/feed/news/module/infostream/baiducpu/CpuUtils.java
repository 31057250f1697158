/*
 * Stateless static helpers for the feed cards. They map an item's display code to a layout type
 * string and to a list view type, turn an int font size into the SDK's CpuLpFontSize, turn the
 * personalized-recommend switch into "1" or "0", and build short debug labels for items. The
 * display codes 4 and 9 line up across getJjType and getViewType, so both agree on three-image and
 * video cards.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.NewsEntry;
import ticl.c.c.c.c.a.infostream.entity.NewsItemTopic;

public class CpuUtils {

    /**
     * Returns true when the channel's SDK bean has a non-empty app sid, and logs the result. ch
     * and its SDK bean must be non-null.
     */
    public static boolean hasCpuAppSid(ChannelBean ch) {
        boolean ret = !TextUtils.isEmpty(ch.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:" + ret + ", ch:" + ch.getCpKey() + ", ch.getSDKBean().getAppSid():" + ch.getSDKBean().getAppSid() + ", " + ch.getPositionId());
        return ret;
    }

    /**
     * The pairs 6/1001, 4/1002 and 9/1003 share a string, matching the view types from
     * getViewType. Any code not listed, for example 7, returns null.
     */
    public static String getJjType(InfoStreamNewsBean newsEntry) {
        String jjType = null;
        switch (newsEntry.getDisplay()) {
            case 1:
                jjType = "only_text";
                break;
            case 6:
            case 1001:
                jjType = "left_text_right_image";
                break;
            case 4:
            case 1002:
                jjType = "text_three_image";
                break;
            case 9:
            case 1003:
                jjType = "text_video";
                break;
            case 1004:
                jjType = "text_hot_word";
                break;
            case 2:
                jjType = "text_large_image";
                break;
            case 3:
                jjType = "text_double_image";
                break;
            case 5:
                jjType = "only_image";
                break;
        }
        return jjType;
    }

    /**
     * Only 4 and 9 get their own types, 1002 and 1003. Every other code, including 1 or 6, falls
     * back to 1001.
     */
    public static int getViewType(int display) {
        int ret = 1001;
        switch (display) {
            case 4:
                ret = 1002;
                break;
            case 9:
                ret = 1003;
                break;
        }
        return ret;
    }

    public static String getLockNewsValue() {
        // "1" when personalized recommendation is on, "0" otherwise.
        return PrireRaStream.getPersonalRecommend() ? "1" : "0";
    }

    /**
     * Codes 1 to 5 map from SMALL up to XX_LARGE. Any other value, such as 0 or 6, gives REGULAR,
     * the same as 2.
     */
    public static CpuLpFontSize toCpuLpFontSize(int fontSize) {
        CpuLpFontSize cpuLpFontSize = CpuLpFontSize.REGULAR;
        switch (fontSize) {
            case 1:
                cpuLpFontSize = CpuLpFontSize.SMALL;
                break;
            case 2:
                cpuLpFontSize = CpuLpFontSize.REGULAR;
                break;
            case 3:
                cpuLpFontSize = CpuLpFontSize.LARGE;
                break;
            case 4:
                cpuLpFontSize = CpuLpFontSize.EXTRA_LARGE;
                break;
            case 5:
                cpuLpFontSize = CpuLpFontSize.XX_LARGE;
                break;
        }
        return cpuLpFontSize;
    }

    /**
     * 返回条目类型的调试标签
     *
     * @param newsItem InfoStreamNewsBean
     */
    public static String getItemViewLabel(InfoStreamNewsBean newsItem) {
        // The checks run in order: the type checks come first, then ad slot before ad, then view
        // type 9 for video. An item that matches none keeps the default news label.
        String label = "[资讯]";
        if (newsItem instanceof NewsEntry) {
            label = "[小视频入口]";
        } else if (newsItem instanceof NewsItemTopic) {
            label = "[热榜专题]";
        } else {
            if (newsItem.isAdPlace()) {
                label = "[广告位]";
            } else if (newsItem.isAd()) {
                label = "[广告]";
            } else {
                if (newsItem.getItemViewType() == 9) {
                    label = "[视频]";
                }
            }
        }
        return label;
    }
}
