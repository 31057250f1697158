/*
 * Receives loaded feed ad views with their ad data, and views the ad SDK asks to remove.
 */
package com.smart.system.commonlib.module.ad;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;

import java.util.List;

public abstract class FeedAdListener {
    public abstract void onAdsLoaded(List<AdBaseView> viewList, List<AdBaseData> dataList);
    public abstract void onAdRemoved(AdBaseView view);
}
