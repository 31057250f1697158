/*
 * Static helpers that adapt app state to Baidu content-union request values: the channel's app sid
 * check, the personal-recommend lock flag, font-size mapping and a card type name for display
 * styles.
 */
package com.smart.system.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.entity.ChannelBean;

public class CpuUtils {

    /**
     * Logs the channel's key, app sid and position id along with the result; it expects the
     * channel to carry an SDK config.
     */
    public static boolean hasCpuAppSid(ChannelBean channelBean) {
        boolean ret = !TextUtils.isEmpty(channelBean.getSdkConfigBean().getAppSid());
        DebugLogUtil.d("CpuUtils", "hasCpuAppSid ret:" + ret
                + ", ch:" + channelBean.getCpKey() + ", ch.getSDKBean().getAppSid():" + channelBean.getSdkConfigBean().getAppSid() + ", " + channelBean.getPositionId());
        return ret;
    }

    /**
     * 个性化推荐开启时返回 "1"，否则返回 "0"
     */
    public static String getLockNewsValue() {
        return PrireRaStream.getPersonalRecommend() ? "1" : "0";
    }

    /**
     * 将字体档位转换为百度sdk的 CpuLpFontSize
     */
    public static CpuLpFontSize toCpuLpFontSize(int fontScale){
        // Unknown levels fall back to REGULAR, the same as level 0.
        switch (fontScale){
            case 0:
                return CpuLpFontSize.REGULAR;
            case 1:
                return CpuLpFontSize.LARGE;
            case 2:
                return CpuLpFontSize.EXTRA_LARGE;
            case 3:
                return CpuLpFontSize.XX_LARGE;
            default:
                return CpuLpFontSize.REGULAR;
        }
    }

    /** Card type name of an item by its display style, as reported to the server; null if unknown. */
    public static String getJjType(InfoStreamNewsBean itemNewsBean) {
        String jjType = null;
        // Two display codes can share one name, for example 6 and 1001 both give
        // "left_text_right_image"; 1004 alone gives "text_hot_word".
        switch (itemNewsBean.getDisplay()) {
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
            default:
                break;
        }
        return jjType;
    }
}
