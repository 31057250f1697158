package com.smart.system.advertisement.TTGroMorePackage.custom.bmob;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.smart.system.advertisement.TTGroMorePackage.custom.Const;

import log.AdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives Baidu feed-ad results for one BmobNativeLoadTask and forwards them to that task's
 * loader. Each response is wrapped in a BmobNativeDrawAd and, under client bidding, priced from
 * its eCPM level; the batch then goes to callLoadSuccess. Failure and no-fill both call
 * callLoadFail, after storing the response so bid results can still reach it.
 */
class BmobFeedAdListener implements BaiduNativeManager.FeedAdListener {
    final BmobNativeLoadTask task;

    BmobFeedAdListener(BmobNativeLoadTask task) {
        this.task = task;
    }


    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null or empty list counts as a failure with Const.LOAD_ERROR.
        if (list != null && list.size() > 0) {
            // Stored before wrapping, so receiveBidResult can reach every response.
            task.loader.mNativeUnifiedADDataList.addAll(list);

            List<MediationCustomNativeAd> arrays = new ArrayList<>();
            for (NativeResponse ad : list) {
                MediationCustomNativeAd customNativeAd = new BmobNativeDrawAd(task.context, ad, task.slot);

                if (task.loader.isClientBidding()) {
                    // The eCPM level text is parsed as a double; text that fails to parse leaves
                    // 0, and a negative value is raised to 0, so "35.5" gives 35.5 and "-2" gives
                    // 0.
                    double eCPM = 0;
                    try {
                        eCPM = Double.parseDouble(ad.getECPMLevel());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (eCPM < 0) {
                        eCPM = 0;
                    }

                    AdLog.p(BmobCustomDrawLoader.TAG, "ecpm:" + eCPM);
                    customNativeAd.setBiddingPrice(eCPM);
                }

                arrays.add(customNativeAd);
            }
            task.loader.callLoadSuccess(arrays);
        } else {
            task.loader.callLoadFail(Const.LOAD_ERROR, "no ad");
        }
    }

    @Override
    public void onNativeFail(int errCode, String msg, NativeResponse ad) {
        // 百度存入adapter中， 用于竞价成功失败的回传
        task.loader.mNativeUnifiedADDataList.add(ad);
        task.loader.callLoadFail(errCode, msg);
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onNoAd(int errCode, String msg, NativeResponse ad) {
        // 百度存入adapter中， 用于竞价成功失败的回传
        task.loader.mNativeUnifiedADDataList.add(ad);
        task.loader.callLoadFail(errCode, msg);
    }

    @Override
    public void onVideoDownloadSuccess() {
        AdLog.e(BmobCustomDrawLoader.TAG, "onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {

    }
}
