/*
 * Static helpers that turn numeric codes into other forms: item view types into card types,
 * display codes into style names, and font sizes into the imported CpuLpFontSize enum. They also
 * build a short label for logging a news item, read the personal-recommendation flag as "1" or
 * "0", and check a channel for an app sid. getJjType accepts both the raw item types (4, 6, 9) and
 * the card types getViewType produces (1002, 1001, 1003), so it gives the same name whichever code
 * a bean holds.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsEntry;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsItemTopic;

public class CpuUtils {

    /**
     * Example: type 4 gives 1002, the value CpuThreeImagesViewHolder.getType returns. Any type
     * other than 4, 6 or 9 falls back to 1001, the same as 6.
     */
    public static int getViewType(int itemViewType) {
        int viewType;
        switch (itemViewType) {
            case 4:
                viewType = 1002;//三图样式
                break;
            case 6:
                viewType = 1001;//左文右图
                break;
            case 9:
                viewType = 1003;//视频样式
                break;
            default:
                viewType = 1001;
                break;
        }
        return viewType;
    }

    /**
     * Returns null for a display code with no case, such as 7, so callers must allow a null style
     * name.
     */
    public static String getJjType(InfoStreamNewsBean news) {
        String imageType = null;
        switch (news.getDisplay()) {
            case 1:
                imageType = "only_text";
                break;
            case 2:
                imageType = "text_large_image";
                break;
            case 3:
                imageType = "text_double_image";
                break;
            case 4:
            case 1002:
                imageType = "text_three_image";
                break;
            case 5:
                imageType = "only_image";
                break;
            case 6:
            case 1001:
                imageType = "left_text_right_image";
                break;
            case 9:
            case 1003:
                imageType = "text_video";
                break;
            case 1004:
                imageType = "text_hot_word";
                break;
        }

        return imageType;
    }

    public static boolean hasCpuAppSid(ChannelBean ch) {
        // ch and its SDK bean are dereferenced without a check, so both must be non-null. A null
        // or empty app sid gives false.
        boolean ret = !TextUtils.isEmpty(ch.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:"+ret + ", ch:"+ch.getCpKey() + ", ch.getSDKBean().getAppSid():"+ch.getSDKBean().getAppSid() + ", "+ch.getPositionId());
        return ret;
    }

    public static String getLockNewsValue() {
        // Gives "1" when personal recommendation is on and "0" otherwise.
        return PrireRaStream.getPersonalRecommend() ? "1" : "0";
    }

    public static CpuLpFontSize toCpuLpFontSize(int showFontSize) {
        // Starts at REGULAR, so any size outside 1 to 5, such as 0 or 6, also maps to REGULAR.
        CpuLpFontSize ret = CpuLpFontSize.REGULAR;
        switch (showFontSize) {
            case 1:
                ret = CpuLpFontSize.SMALL;
                break;
            case 2:
                ret = CpuLpFontSize.REGULAR;
                break;
            case 3:
                ret = CpuLpFontSize.LARGE;
                break;
            case 4:
                ret = CpuLpFontSize.EXTRA_LARGE;
                break;
            case 5:
                ret = CpuLpFontSize.XX_LARGE;
                break;
        }

        return ret;
    }

    public static String getItemViewLabel(InfoStreamNewsBean item) {
        String name = "";
        // Order of checks decides the label. An entry or topic is named by its class before any ad
        // flag is read, an ad place wins over an ad, and type 9 is named a video only when it is
        // neither. The final else covers every other item, so the empty start value is never
        // returned.
        if (item instanceof NewsEntry) {
            name = "[小视频入口]";
        } else if (item instanceof NewsItemTopic) {
            name = "[热榜专题]";
        } else if (item.isAdPlace()) {
            name = "[广告位]";
        } else if(item.isAd()) {
            name = "[广告]";
        }  else if(item.getItemViewType() == 9) {
            name = "[视频]";
        }  else {
            name = "[资讯]";
        }

        return name;
    }


}
