/*
 * Static helpers that turn integer codes into the values the Baidu content SDK, the view holders
 * and the logs use. They map font size codes to CpuLpFontSize, item types to view-type codes, and
 * display codes to layout-name strings and readable labels. They also report the
 * personal-recommend setting and whether a channel has an app sid. The methods share no state and
 * can be called in any order.
 */
package ticl.c.c.c.c.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.NewsEntry;
import ticl.c.c.c.c.infostream.entity.NewsItemTopic;

public class CpuUtils {

    /**
     * Codes 1 to 5 run from smallest to largest. Any other value, such as 0 or 6, falls back to
     * REGULAR, the same result as 2.
     */
    public static CpuLpFontSize toCpuLpFontSize(int fontSize) {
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
     * Type 4 gives 1002, the three-image card, and type 9 gives 1003. Every other type, including
     * unknown ones, gives 1001.
     */
    public static int getViewType(int type) {
        switch (type) {
            case 4:
                return 1002;
            case 9:
                return 1003;
        }
        return 1001;
    }

    public static String getLockNewsValue() {
        // Returns "1" when personal recommendation is on and "0" otherwise.
        return PrireRaStream.getPersonalRecommend() ? "1" : "0";
    }

    public static boolean hasCpuAppSid(ChannelBean ch) {
        // A null or empty app sid counts as missing. Both ch and its SDK bean are dereferenced, so
        // neither may be null.
        boolean hasCpuAppSid = !TextUtils.isEmpty(ch.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:" + hasCpuAppSid + ", ch:" + ch.getCpKey()
                + ", ch.getSDKBean().getAppSid():" + ch.getSDKBean().getAppSid() + ", "
                + ch.getPositionId());
        return hasCpuAppSid;
    }

    public static String getJjType(InfoStreamNewsBean newsBean) {
        // Accepts both the raw display codes (1–6 and 9) and the view-type codes (1001–1004). For
        // example, 4 and 1002 both give "text_three_image". Any other value, such as 7 or 0,
        // returns null, so callers must handle null.
        int jjType = newsBean.getDisplay();
        switch (jjType) {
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
                return "text_video";
            case 1001:
                return "left_text_right_image";
            case 1002:
                return "text_three_image";
            case 1003:
                return "text_video";
            case 1004:
                return "text_hot_word";
            default:
                return null;
        }
    }

    public static String getItemViewLabel(InfoStreamNewsBean newsBean) {
        // The order of checks decides the label. The two entry types win first, an ad place is
        // checked before isAd, and view type 9 is reached only for items that are neither ads nor
        // ad places.
        if (newsBean instanceof NewsEntry) {
            return "[小视频入口]";
        } else if (newsBean instanceof NewsItemTopic) {
            return "[热榜专题]";
        } else if (newsBean.isAdPlace()) {
            return "[广告位]";
        } else if (newsBean.isAd()) {
            return "[广告]";
        } else if (newsBean.getItemViewType() == 9) {
            return "[视频]";
        }
        return "[资讯]";
    }
}
