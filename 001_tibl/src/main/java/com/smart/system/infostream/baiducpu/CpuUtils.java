package com.smart.system.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.download.common.debug.DebugLogUtil;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.entity.ChannelBean;

public class CpuUtils {

    public static boolean hasCpuAppSid(ChannelBean channelBean) {
        // Expects getSdkConfigBean to be non-null. Only a non-empty app sid counts.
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
        // Maps font steps 0..3. Any other value falls back to REGULAR.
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
}
