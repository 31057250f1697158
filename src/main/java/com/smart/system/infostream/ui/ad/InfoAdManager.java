/*
 * Decides whether an ad position should show a slide reminder, combining a random percentage from
 * the ad config with a minimum interval since the last reminder. The last reminder time per
 * position key is kept in an in-memory map. Only the video detail title position has a config
 * here; any other key gets false. The interval check measures against SystemClock.elapsedRealtime,
 * so stored times are compared on that clock.
 */
package com.smart.system.infostream.ui.ad;

import android.os.SystemClock;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.data.config.InfoAdConfigBean;
import com.smart.system.infostream.data.config.SlideActionConfigBean;

import java.util.HashMap;
import java.util.Map;

public class InfoAdManager {
    public static final String AD_CFG_POS_VIDEO_DETAIL_TITLE_AD = "video_detail_title_ad";//视频详情标题穿插广告

    private Map<String, Long> mLastSlideActionShowTimeMap = new HashMap<>();//各类广告最后一次展示滑动提醒的时间

    public InfoAdManager() {
    }

    public long getLastSlideActionShowTime(String posKey) {
        Long time = mLastSlideActionShowTimeMap.get(posKey);
        if (time != null) {
            return time.longValue();
        }
        // An unknown key yields 0, so the elapsed time becomes the whole uptime since boot, which
        // normally passes the interval.
        return 0;
    }

    public void setLastSlideActionShowTime(String posKey, long time) {
        mLastSlideActionShowTimeMap.put(posKey, time);
    }

    /**
     * 是否支持广告的滑动提醒
     * @param posKey 当前广告位，应在{@link #AD_CFG_POS_VIDEO_DETAIL_TITLE_AD}等产品config支持的数据内
     */
    public boolean supportAdSlideAction(String posKey) {
        InfoAdConfigBean adConfigBean = InfoStreamManager.getConfig().getAdConfig();
        SlideActionConfigBean slideActionConfigBean = null;
        if (AD_CFG_POS_VIDEO_DETAIL_TITLE_AD.equals(posKey)) {
            slideActionConfigBean = adConfigBean.getVideoDetailTitleAdConfig();
        }
        if (slideActionConfigBean != null) {
            // For example, with a percentage of 30, a draw of 25 hits and a draw of 60 misses. A
            // percentage of 0 never hits, since every draw is at least 1.
            int randomInt = CommonUtils2.randomInt(1, 99);
            int slideActionPercentage = slideActionConfigBean.getSlideActionPercentage();//滑动提醒几率
            boolean probabilitySupport = randomInt <= slideActionPercentage;//是否命中几率
            //是否命中概率并在配置的间隔时间外
            boolean currentTimeSupport = false;
            if (probabilitySupport) {
                //是否在间隔时间外
                long passTime = SystemClock.elapsedRealtime() - getLastSlideActionShowTime(AD_CFG_POS_VIDEO_DETAIL_TITLE_AD);
                long minTime = slideActionConfigBean.getSlideActionInterval();
                // Strictly greater: with an interval of 60000 ms and a reminder 30000 ms ago, the
                // result is false.
                currentTimeSupport = passTime > minTime;
            }
            return currentTimeSupport;
        }
        return false;
    }
}
