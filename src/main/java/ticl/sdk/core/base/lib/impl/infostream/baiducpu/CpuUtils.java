/*
 * Static helpers that map feed item and channel data onto values used around the com.baidu.mobads
 * SDK. Numeric display codes become view types from 1001 to 1003 or layout type strings, a 1 to 5
 * font setting becomes a CpuLpFontSize, and the personal recommendation switch becomes "1" or "0".
 * Items and channels are also turned into debug labels and log lines. None of the helpers keep
 * state, so they can be called in any order.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.NewsEntry;
import ticl.h.h.h.h.a.infostream.entity.NewsItemTopic;

public class CpuUtils {

    /**
     * True only when the channel's SDK bean has a non-empty app sid; TextUtils.isEmpty counts null
     * and "" alike as absent. Each call also writes a debug line with the channel key, sid and
     * position id.
     */
    public static boolean hasCpuAppSid(ChannelBean ch) {
        boolean ret = !TextUtils.isEmpty(ch.getSDKBean().getAppSid());
        DebugLogUtil.d(CpuUtils.class.getSimpleName(), "hasCpuAppSid ret:" + ret + ", ch:" + ch.getCpKey()
                + ", ch.getSDKBean().getAppSid():" + ch.getSDKBean().getAppSid()  + ", "
                + ch.getPositionId());
        return ret;
    }

    public static String getItemViewLabel(InfoStreamNewsBean bean) {
        String label;
        // Checks run from most specific to least: the two entry subtypes first, then ad
        // placeholder before plain ad. An item that is both an ad place and an ad therefore gets
        // the ad-place label, and only non-ad items with item view type 9 are labelled as video.
        if(bean instanceof NewsEntry) {
            label = "[小视频入口]";
        }else if(bean instanceof NewsItemTopic) {
            label = "[热榜专题]";
        }else {
            if (bean.isAdPlace()) {
                label = "[广告位]";
            } else {
                if (bean.isAd()) {
                    label = "[广告]";
                } else {
                    if(bean.getItemViewType() == 9) {
                        label = "[视频]";
                    }else {
                        label = "[资讯]";
                    }
                }
            }
        }
        return label;
    }

    public static CpuLpFontSize toCpuLpFontSize(int fontSize) {
        CpuLpFontSize cpuLpFontSize;
        // Codes 1 to 5 map to increasing sizes; anything else, such as 0 or 6, falls back to
        // REGULAR, the same as 2.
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
            default:
                cpuLpFontSize = CpuLpFontSize.REGULAR;
                break;
        }
        return cpuLpFontSize;
    }

    public static int getViewType(int display) {
        int viewType;
        // Display 9 gives 1003 and display 4 gives 1002, the value CpuThreeImagesViewHolder
        // returns from getType; every other display, unknown ones included, gives 1001.
        switch (display) {
            case 9:
                viewType = 1003;
                break;
            case 4:
                viewType = 1002;
                break;
            default:
                viewType = 1001;
                break;
        }
        return viewType;
    }

    public static String getLockNewsValue() {
        // Yields "1" when personal recommendation is switched on and "0" otherwise.
        return PrireRaStream.getPersonalRecommend()?"1":"0";
    }

    public static String getJjType(InfoStreamNewsBean bean){
        String type;
        int display = bean.getDisplay();
        // Accepts both raw display codes and the 1001 to 1004 view types, mapping matching pairs
        // to the same string: 4 and 1002 both give text_three_image, and 6 and 1001 share
        // left_text_right_image. Any other code, such as 7 or 0, returns null, so callers must
        // handle a null type.
        switch (display) {
            case 1:
                type = "only_text";
                break;
            case 2:
                type = "text_large_image";
                break;
            case 3:
                type = "text_double_image";
                break;
            case 4:
                type = "text_three_image";
                break;
            case 6:
                type = "left_text_right_image";
                break;
            case 5:
                type = "only_image";
                break;
            case 1001:
                type = "left_text_right_image";
                break;
            case 1002:
                type = "text_three_image";
                break;
            case 1003:
            case 9:
                type = "text_video";
                break;
            case 1004:
                type = "text_hot_word";
                break;
            default:
                type = null;
        }
        return type;
    }

}
