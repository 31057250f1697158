/*
 * Static helpers that turn news beans and numeric codes into the values other code needs. These
 * are label strings for logs, layout type names, the ad SDK's landing-page font size and the view
 * type ids used by the card holders. None of them keeps any state.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.NewsEntry;
import tibl.d.d.d.d.infostream.entity.NewsItemTopic;

public class CpuUtils {

    /**
     * The order of checks matters. The two entry and topic subclasses come first, and an ad
     * placeholder is checked before isAd, so a bean that is both gets the placeholder label. Item
     * view type 9 is a video, and everything else is treated as news.
     */
    public static String getItemViewLabel(InfoStreamNewsBean newsBean) {
        if (newsBean instanceof NewsEntry) return "[小视频入口]";
        if (newsBean instanceof NewsItemTopic) return "[热榜专题]";

        if (newsBean.isAdPlace()) return "[广告位]";
        if (newsBean.isAd()) return "[广告]";
        if (newsBean.getItemViewType() == 9) return "[视频]";
        return "[资讯]";
    }

    /**
     * Old display codes and 100x codes share names. For example, both 4 and 1002 give
     * "text_three_image". Any other code returns null, so callers must handle null.
     */
    public static String getJjType(InfoStreamNewsBean infoStreamNewsBean) {
        switch (infoStreamNewsBean.getDisplay()) {
            case 6:
            case 1001:
                return "left_text_right_image";
            case 1004:
                return "text_hot_word";
            case 4:
            case 1002:
                return "text_three_image";
            case 9:
            case 1003:
                return "text_video";
            case 5:
                return "only_image";
            case 2:
                return "text_large_image";
            case 3:
                return "text_double_image";
            case 1:
                return "only_text";
            default:
                return null;

        }
    }

    /**
     * "1" when personal recommendation is on, otherwise "0".
     */
    public static String getLockNewsValue() {
        return PrireRaStream.getPersonalRecommend() ? "1" : "0";
    }

    /**
     * 判断有百度资讯流是否有设置 sid
     */
    public static boolean hasCpuAppSid(ChannelBean channelBean) {
        boolean ret = !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:"
                + ret + ", ch:" + channelBean.getCpKey()
                + ", ch.getSDKBean().getAppSid():" + channelBean.getSDKBean().getAppSid()
                + ", " + channelBean.getPositionId());
        return ret;
    }

    /**
     * Codes 1 to 5 map to sizes from smallest to largest. Any other value, such as 0 or 6, falls
     * back to REGULAR, the same as 2.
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
        }
        return CpuLpFontSize.REGULAR;
    }

    /**
     * Model type 9 gives 1003 and type 4 gives 1002, the type CpuThreeImagesViewHolder reports.
     * Every other value, including 0, gives 1001.
     */
    public static int getViewType(int modelType) {
        switch (modelType) {
            case 9:
                return 1003;
            case 4:
                return 1002;
            default:
                return 1001;
        }
    }
}
