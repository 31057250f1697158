/*
 * Static helpers that turn numeric codes from the feed into the values this SDK and the Baidu
 * content SDK use. toCpuLpFontSize maps a font size setting to a landing-page font size.
 * getViewType maps a display type to a card view type, and getJjType names a display code in
 * either form. The remaining helpers build a debug label for an item, a "1"/"0"
 * personal-recommendation flag, and a check that a channel has an app sid.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.NewsEntry;
import tibl.g.g.g.g.infostream.entity.NewsItemTopic;

public class CpuUtils {
    /**
     * 百度详情落地页支持的字号
     * CpuLpFontSize.SMALL,
     * CpuLpFontSize.REGULAR,
     * CpuLpFontSize.LARGE,
     * CpuLpFontSize.EXTRA_LARGE
     * CpuLpFontSize.XX_LARGE
     */
    public static CpuLpFontSize toCpuLpFontSize(int fontSize) {
        // Codes 1, 3, 4 and 5 pick their own sizes. Any other value, including 2, 0 or a negative
        // number, falls back to REGULAR.
        switch (fontSize) {
            case 1:
                return CpuLpFontSize.SMALL;
            case 3:
                return CpuLpFontSize.LARGE;
            case 5:
                return CpuLpFontSize.XX_LARGE;
            case 4:
                return CpuLpFontSize.EXTRA_LARGE;
            default:
                return CpuLpFontSize.REGULAR;
        }
    }

    public static int getViewType(int displayType) {
        // Display type 4 becomes 1002, the three-image holder's type, and 9 becomes 1003. Every
        // other display type becomes 1001.
        switch (displayType) {
            case 4:
                return 1002;
            case 9:
                return 1003;
            default:
                return 1001;
        }
    }

    public static String getItemViewLabel(InfoStreamNewsBean itemNewsBean) {
        String itemTag = null;
        // The checks run in a fixed order, so the type checks win over the flags. An item that is
        // both an ad place and an ad is labelled "[广告位]". A null bean fails both instanceof tests
        // and then throws on isAdPlace.
        if (itemNewsBean instanceof NewsEntry) {
            itemTag = "[小视频入口]";
        } else if (itemNewsBean instanceof NewsItemTopic) {
            itemTag = "[热榜专题]";
        } else if (itemNewsBean.isAdPlace()) {
            itemTag = "[广告位]";
        } else if (itemNewsBean.isAd()) {
            itemTag = "[广告]";
        } else if (itemNewsBean.getItemViewType() == 9) {
            itemTag = "[视频]";
        } else {
            itemTag = "[资讯]";
        }
        return itemTag;
    }

    public static String getLockNewsValue() {
        // Returns "1" when personal recommendation is on and "0" otherwise.
        return PrireRaStream.getPersonalRecommend()?"1":"0";
    }

    public static String getJjType(InfoStreamNewsBean itemNewsBean) {
        String jjType = null;
        // A raw display code and the view type it maps to share a name, so 4 and 1002 both give
        // "text_three_image". Code 1004 appears only as a view type. Any unlisted code, such as 0
        // or 7, leaves the result null.
        switch (itemNewsBean.getDisplay()){
            case 6:
            case 1001:
                jjType = "left_text_right_image";
                break;
            case 9:
            case 1003:
                jjType = "text_video";
                break;
            case 4:
            case 1002:
                jjType = "text_three_image";
                break;
            case 1004:
                jjType = "text_hot_word";
                break;
            case 1:
                jjType = "only_text";
                break;
            case 5:
                jjType = "only_image";
                break;
            case 3:
                jjType = "text_double_image";
                break;
            case 2:
                jjType = "text_large_image";
                break;
        }
        return jjType;
    }

    public static boolean hasCpuAppSid(ChannelBean channelBean){
        // An app sid that is null or "" counts as absent, and every call is logged.
        boolean ret = !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils","hasCpuAppSid ret:"+ret+", ch:"+channelBean.getCpKey()+", ch.getSDKBean().getAppSid():"+channelBean.getSDKBean().getAppSid()+", "+channelBean.getPositionId());
        return ret;
    }

}
