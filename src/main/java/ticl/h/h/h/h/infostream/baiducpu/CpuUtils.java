/*
 * Static helpers for a feed built on the com.baidu.mobads SDK, with no state kept between calls.
 * They map numeric style and display codes to the SDK font size, to the view types 1001 to 1003,
 * and to string layout names. They also check whether a channel has an app sid and turn the
 * personal-recommend setting into "1" or "0". The last helper builds a bracketed text label for a
 * feed item.
 */
package ticl.h.h.h.h.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.NewsEntry;
import ticl.h.h.h.h.infostream.entity.NewsItemTopic;

/**
 * 广告Utils
 */

public class CpuUtils {

    /**
     * Codes 1 to 5 map to sizes from smallest to largest. Any other code, including 0 or a
     * negative value, falls back to REGULAR, the same result as code 2.
     */
    public static CpuLpFontSize toCpuLpFontSize(int style) {
        switch (style) {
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
     * 获取布局类型
     * */
    public static int getViewType(int display) {
        // Display 4 gives 1002, which is the value CpuThreeImagesViewHolder returns from getType.
        // Display 9 gives 1003, and every other value, such as 1 or 2, gives 1001.
        switch (display) {
            case 4://三图
                return 1002;
            case 9: //视频
                return 1003;

            default:
                return 1001;
        }
    }


    public static boolean hasCpuAppSid(ChannelBean ch) {
        // getSDKBean() is dereferenced without a check, so the channel must carry an SDK bean. A
        // null or empty sid gives false.
        boolean ret = !TextUtils.isEmpty(ch.getSDKBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:" + ret + ", ch:" + ch.getCpKey()+", ch.getSDKBean().getAppSid():"+ch.getSDKBean().getAppSid()+", "+ch.getPositionId());
        return ret;
    }

    public static String getLockNewsValue() {
        // The setting is read again on each call, so a change takes effect on the next call.
        String lockNews = PrireRaStream.getPersonalRecommend() ? "1" : "0";
        return lockNews;
    }

    public static String getJjType(InfoStreamNewsBean newsItem) {
        String jjType = null;

        // Both the raw display codes and the view types from getViewType are accepted. Display 4
        // and type 1002 both give "text_three_image", 9 and 1003 both give "text_video", and 6 and
        // 1001 share "left_text_right_image". Any code not listed, such as 0 or 7, leaves jjType
        // null.
        switch (newsItem.getDisplay()) {
            case 1://仅文本
                jjType = "only_text";
                break;
            case 2://大图
                jjType = "text_large_image";
                break;
            case 3://多图
                jjType = "text_double_image";
                break;
            case 4://三图
            case 1002:
                jjType = "text_three_image";
                break;
            case 5://仅图片
                jjType = "only_image";
                break;
            case 6:
                jjType = "left_text_right_image";
                break;
            case 9://视频
            case 1003: //文字 + 视频
                jjType = "text_video";
                break;
            case 1001: //左文右图
                jjType = "left_text_right_image";
                break;
            case 1004: //热议词
                jjType = "text_hot_word";
                break;

            default:
                break;
        }
        return jjType;
    }

    public static String getItemViewLabel(InfoStreamNewsBean item) {
        String label;
        // The order of the checks matters. The entry and topic classes are tested first, so such
        // an item is labeled by its class even when it is also flagged as an ad. An ad place is
        // tested before a plain ad, and only non-ad items with view type 9 get the video label.
        if (item instanceof NewsEntry) {
            label = "[小视频入口]";
        } else if (item instanceof NewsItemTopic) {
            label = "[热榜专题]";
        } else if (item.isAdPlace()) {
            label = "[广告位]";
        } else if (item.isAd()) {
            label = "[广告]";
        } else if (item.getItemViewType() == 9) {
            label = "[视频]";
        } else {
            label = "[资讯]";
        }

        return label;
    }
}
