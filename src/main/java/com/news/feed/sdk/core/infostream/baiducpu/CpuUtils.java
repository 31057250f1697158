/*
 * Static helpers that translate feed item codes between forms: item view types to holder codes,
 * display codes to type strings, font levels to the SDK's CpuLpFontSize, and items to bracketed
 * debug labels. The class also checks whether a channel has an app sid and turns the personal
 * recommend switch into a flag string.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.NewsEntry;
import app.news.feed.sdk.core.infostream.entity.NewsItemTopic;

/**
 * 百度信息流工具类
 */
public class CpuUtils {

    /**
     * Maps item view types 6, 4 and 9 to 1001, 1002 and 1003. Any other value also yields 1001, so
     * unknown types fall back to the same holder code as type 6.
     */
    public static int getViewType(int itemViewType) {
        int type = 1001;
        switch (itemViewType) {
            case 6:
                type = 1001;
                break;
            case 4:
                type = 1002;
                break;
            case 9:
                type = 1003;
                break;
            default:
                break;
        }

        return type;
    }

    /**
     * Handles both raw display codes and the 1001 to 1003 holder codes from getViewType. Each
     * holder code gives the same string as its source code: 6 and 1001 both give
     * left_text_right_image. Any unlisted code returns null.
     */
    public static String getJjType(InfoStreamNewsBean news) {
        String jjType = null;

        int type = news.getDisplay();
        switch (type) {
            case 1:
                jjType = "only_text";
                break;
            case 2:
                jjType = "text_large_image";
                break;
            case 3:
                jjType = "text_double_image";
                break;
            case 9:
                jjType = "text_video";
                break;
            case 6:
                jjType = "left_text_right_image";
                break;
            case 4:
                jjType = "text_three_image";
                break;
            case 5:
                jjType = "only_image";
                break;
            case 1004:
                jjType = "text_hot_word";
                break;

            case 1001:
                jjType = "left_text_right_image";
                break;

            case 1002:
                jjType = "text_three_image";
                break;

            case 1003:
                jjType = "text_video";
                break;
        }

        return jjType;
    }

    /**
     * 是否填写了CPU广告参数
     *
     * @return true：已填写
     */
    public static boolean hasCpuAppSid(ChannelBean ch) {
        // A null or empty app sid counts as not filled in.
        boolean ret = !TextUtils.isEmpty(ch.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:" + ret + ", ch:" + ch.getCpKey() + ", ch.getSDKBean().getAppSid():" + ch.getSDKBean().getAppSid() + ", " + ch.getPositionId());
        return ret;
    }

    public static String getLockNewsValue() {
        // Yields "1" when personal recommendation is on, else "0".
        return PrireRaStream.getPersonalRecommend() ? "1" : "0";
    }

    public static CpuLpFontSize toCpuLpFontSize(int fontSize) {
        // Levels 1 to 5 map from SMALL up to XX_LARGE; any other value stays REGULAR, the same
        // result as level 2.
        CpuLpFontSize cpuFontSize = CpuLpFontSize.REGULAR;
        switch (fontSize) {
            case 1:
                cpuFontSize = CpuLpFontSize.SMALL;
                break;
            case 2:
                cpuFontSize = CpuLpFontSize.REGULAR;
                break;
            case 3:
                cpuFontSize = CpuLpFontSize.LARGE;
                break;
            case 4:
                cpuFontSize = CpuLpFontSize.EXTRA_LARGE;
                break;
            case 5:
                cpuFontSize = CpuLpFontSize.XX_LARGE;
                break;
        }
        return cpuFontSize;
    }

    public static String getItemViewLabel(InfoStreamNewsBean newsBean) {
        String label;
        // Order matters. Entry and topic types are tested before the ad flags, and an ad place
        // before a plain ad, so an item that matches several checks gets only the first label.
        if (newsBean instanceof NewsEntry) {
            label = "[小视频入口]";
        } else if (newsBean instanceof NewsItemTopic) {
            label = "[热榜专题]";
        } else if (newsBean.isAdPlace()) {
            label = "[广告位]";
        } else if (newsBean.isAd()) {
            label = "[广告]";
        } else if (newsBean.getItemViewType() == 9) {
            label = "[视频]";
        } else {
            label = "[资讯]";
        }
        return label;
    }
}
