/*
 * Static helpers that turn feed items and settings into strings or codes. They provide a bracketed
 * label for logging an item, a layout name from an item's display code, and a "1"/"0" flag from
 * the personal-recommendation setting. They also check that a channel has a non-empty app sid, map
 * an int font size to the SDK's CpuLpFontSize, and remap a raw view type onto the 1001 to 1003
 * layout codes used by the view holders.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsEntry;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsItemTopic;

public class CpuUtils {

    /**
     * The order of checks decides the label. The two type checks come first, then isAdPlace, then
     * isAd, and view type 9 is tested only when none of these match. For example, a NewsItemTopic
     * that is also an ad still gets "[热榜专题]".
     */
    public static String getItemViewLabel(InfoStreamNewsBean entry) {
        if (entry instanceof NewsEntry) {
            return "[小视频入口]";
        } else if (entry instanceof NewsItemTopic) {
            return "[热榜专题]";
        } else if(entry.isAdPlace()) {
            return "[广告位]";
        } else if (entry.isAd()) {
            return "[广告]";
        } else if (entry.getItemViewType() == 9) {
            return "[视频]";
        }
        return "[资讯]";
    }

    public static String getJjType(InfoStreamNewsBean newsBean) {
        // Both the raw display codes (1 to 6 and 9) and the remapped codes (1001 to 1004) are
        // accepted. 6 and 1001 share a name, as do 4 and 1002 and also 9 and 1003. Any other code,
        // such as 7, yields null.
        switch (newsBean.getDisplay()) {
            case 1:
                return "only_text";
            case 2:
                return "text_large_image";
            case 3:
                return "text_double_image";
            case 4:
                return "text_three_image";
            case 5:
                return "only_image";
            case 6:
                return "left_text_right_image";
            case 9:
                return  "text_video";
            case 1004:
                return "text_hot_word";
            case 1001:
                return "left_text_right_image";
            case 1002:
                return "text_three_image";
            case 1003:
                return "text_video";
        }
        return null;
    }

    public static String getLockNewsValue() {
        // Returns "1" when personal recommendation is on and "0" otherwise.
        return  PrireRaStream.getPersonalRecommend() ? "1" : "0";
    }

    public static boolean hasCpuAppSid(ChannelBean ch) {
        // An app sid that is null or "" counts as absent. Every call also writes a debug log line.
        boolean ret = !TextUtils.isEmpty(ch.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:"+ret+", ch:"+ch.getCpKey()+", ch.getSDKBean().getAppSid():"+ch.getSDKBean().getAppSid()+", "+ch.getPositionId());
        return ret;
    }

    public static CpuLpFontSize toCpuLpFontSize(int fontSize) {
        // Only 1 to 5 are mapped. Anything else, such as 0 or 6, falls back to REGULAR, the same
        // as 2.
        switch (fontSize) {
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
     * Remaps a raw view type to a layout code. 9 becomes 1003 and 4 becomes 1002, and every other
     * value, such as 6, becomes 1001. The results are the codes getJjType names, so 9 ends up as
     * "text_video".
     */
    public static int getViewType(int originalViewType) {
        final int NEWS_THREE_BAIDU_CPU_VIDEO = 9;
        final int NEWS_THREE_IMAGE_JJ_CPU = 4;

        final int NEWS_ONE_LEFT_TEXT_JJ_CPU = 1001;
        final int NEWS_ONE_DESCRIBE_THREE_IMAGE_CPU = 1002;
        final int NEWS_BAIDU_CPU_VIDEO = 1003;

        int newsDisplay;
        switch (originalViewType) {
            case NEWS_THREE_BAIDU_CPU_VIDEO:
                newsDisplay = NEWS_BAIDU_CPU_VIDEO;
                break;
            case NEWS_THREE_IMAGE_JJ_CPU:
                newsDisplay = NEWS_ONE_DESCRIBE_THREE_IMAGE_CPU;
                break;
            default:
                newsDisplay = NEWS_ONE_LEFT_TEXT_JJ_CPU;
        }
        return newsDisplay;
    }
}
