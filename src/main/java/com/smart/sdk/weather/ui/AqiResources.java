/*
 * Supplies feed-ad views to the reusable-data helper it extends. When the helper needs a new view
 * for an AdParams, an ad is requested with that request's place id, size and page name, and the
 * first loaded view is passed back through the callback. When the helper drops a view, the view's
 * own onDestroy releases it.
 */
package com.smart.sdk.weather.ui;

import android.content.Context;
import androidx.annotation.NonNull;

import com.smart.sdk.weather.ad.AdParams;
import com.smart.sdk.weather.ad.FeedAdWrapper;
import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.module.rv.RvDataReusableHelper;

import java.util.List;

public class AqiResources extends RvDataReusableHelper<AdParams, AdBaseView>
{
    public AqiResources(int max)
    {
        super(max);
    }

    @Override
    protected void newData(Context context, @NonNull AdParams newParams, Object payload, @NonNull FnRunnable<AdBaseView> callback)
    {
        DebugLogUtil.logDebugFormat(TAG, "getAdView [从广告SDK获取]<START> reqParams:%s", newParams);
        // The result arrives asynchronously in onAdLoaded. Only the first view of the loaded list
        // is used, or null when the list has no first element.
        FeedAdWrapper.loadFeedAd(context, newParams.getPlaceId(), newParams.getWidth(), newParams.getHeight(), newParams.getPageName(), new FeedAdWrapper.FeedAdListener() {
            @Override
            public void onAdLoaded(List<AdBaseView> adBaseViewList, List<AdBaseData> adBaseDataList) {
                super.onAdLoaded(adBaseViewList, adBaseDataList);
                AdBaseView adView = CommonUtils.getOrNull(adBaseViewList, 0);
                FnRunnable.call(callback, adView);
            }
        });
    }

    @Override
    protected void destroy(@NonNull AdBaseView adBaseView)
    {
        adBaseView.onDestroy();
    }
}
