/*
 * Static, stateless helpers that turn the feed's numeric codes into card view types, font-size
 * enum values and layout names, and build log-friendly item labels. getViewType reduces a display
 * code to one of three view types, 1001, 1002 or 1003. getJjType accepts either a raw display code
 * or one of those view types. hasCpuAppSid reads the channel's SDK configuration, and
 * getLockNewsValue reads the personal-recommend switch from PrireRaStream on every call.
 */
package tibl.e.e.e.e.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.NewsEntry;
import tibl.sdk.core.news.feed.infostream.entity.NewsItemTopic;

public class CpuUtils {

    /**
     * For example, 4 gives 1002, the three-image holder's type, and 9 gives 1003. Every other
     * value, including 0 and negatives, gives 1001, so the initial assignment is always
     * overwritten.
     */
    public static int getViewType(int cpuDisplay) {
        int result = 1001;
        switch (cpuDisplay) {
            case 9:
                result = 1003;
                break;
            case 4:
                result = 1002;
                break;
            default:
                result = 1001;
                break;
        }
        return result;
    }

    /**
     * Levels 1 to 5 map in ascending order from SMALL to XX_LARGE. Any other level, such as 0 or
     * 6, falls back to REGULAR, the same result as level 2.
     */
    public static CpuLpFontSize toCpuLpFontSize(int fontSizeLevel) {
        CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
        switch (fontSizeLevel) {
            case 1:
                fontSize = CpuLpFontSize.SMALL;
                break;
            case 2:
                fontSize = CpuLpFontSize.REGULAR;
                break;
            case 3:
                fontSize = CpuLpFontSize.LARGE;
                break;
            case 4:
                fontSize = CpuLpFontSize.EXTRA_LARGE;
                break;
            case 5:
                fontSize = CpuLpFontSize.XX_LARGE;
                break;
            default:
                fontSize = CpuLpFontSize.REGULAR;
                break;
        }
        return fontSize;
    }

    /**
     * True only when the app sid is neither null nor empty. The channel and its SDK bean must be
     * non-null, or the call throws. The log line calls getAppSid again and adds the channel's cp
     * key and position id.
     */
    public static boolean hasCpuAppSid(ChannelBean channel) {
        boolean result = !TextUtils.isEmpty(channel.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:" + result + ", ch:"
                + channel.getCpKey() + ", ch.getSDKBean().getAppSid():"
                + channel.getSDKBean().getAppSid() +", " + channel.getPositionId());
        return result;
    }

    /**
     * The checks run in order and the first match wins. The two subtype checks come before the
     * ad-place check, which comes before the ad check, and view type 9 is only tested for items
     * that are none of these. So an ad with view type 9 gets the ad label, not the video label.
     */
    public static String getItemViewLabel(InfoStreamNewsBean newsBean) {
        String label;
        if (newsBean instanceof NewsEntry) {//小视频入口
            label = "[小视频入口]";
        } else if (newsBean instanceof NewsItemTopic) {//热榜专题
            label = "[热榜专题]";
        } else if (newsBean.isAdPlace()) {
            label = "[广告位]";
        } else if (newsBean.isAd()) {
            label = "[广告]";
        } else if (newsBean.getItemViewType() == 9) {
            label = "[视频]";
        } else {//资讯
            label = "[资讯]";
        }
        return label;
    }

    /**
     * Raw display codes 1 to 6 and 9 and view-type codes 1001 to 1004 are both accepted. For
     * example, 9 and 1003 both give "text_video", and 4 and 1002 both give "text_three_image". Any
     * other value, such as 7, 8 or 0, returns null.
     */
    public static String getJjType(InfoStreamNewsBean baiduNewsBean) {
        int jjType = baiduNewsBean.getDisplay();
        String jbType = null;
        switch (jjType) {
            case 1:
                jbType = "only_text";
                break;
            case 2:
                jbType = "text_large_image";
                break;
            case 3:
                jbType = "text_double_image";
                break;
            case 4:
                jbType = "text_three_image";
                break;
            case 5:
                jbType = "only_image";
                break;
            case 6:
                jbType = "left_text_right_image";
                break;
            case 9:
                jbType = "text_video";
                break;
            case 1003:
                jbType = "text_video";
                break;
            case 1001:
                jbType = "left_text_right_image";
                break;
            case 1002:
                jbType = "text_three_image";
                break;
            case 1004:
                jbType = "text_hot_word";
                break;
        }
        return jbType;
    }

    /**
     * Encodes the personal-recommend switch as the string flag "1" or "0". The switch is read
     * again on each call and nothing is cached.
     */
    public static String getLockNewsValue() {
        String value;
        boolean isRecommend = PrireRaStream.getPersonalRecommend();
        if (isRecommend) {
            value = "1";
        } else {
            value = "0";
        }
        return value;
    }
}
