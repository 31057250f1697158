/*
 * Receives GDT load results for one AdLoadTask and turns them into load callbacks on that task's
 * draw loader. On success it wraps each ad data object in a GdtDrawAd using the task's context,
 * video option and slot image size. It sets a bidding price when client bidding is on, and passes
 * the list to callLoadSuccess. An empty or null list, or an SDK error, goes to callLoadFail
 * instead.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.TTGroMorePackage.custom.Const;

import java.util.ArrayList;
import java.util.List;

import logging.AdLogger;

class NativeAdLoadListener implements NativeADUnifiedListener {
    private static final String TAG = "GdtCustomerDraw";

    final AdLoadTask task;

    NativeAdLoadListener(AdLoadTask task) {
        this.task = task;
    }


    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        AdLogger.e(TAG, "onADLoaded...." + task.slot.getImgAcceptedHeight());
        // The raw list is stored before wrapping, and even when empty, so that receiveBidResult
        // notifies these same SDK objects.
        task.draw.mNativeUnifiedADDataList = list;
        List ads = null;
        if (list != null && list.size() > 0) {
            ads = new ArrayList<>();
            for (NativeUnifiedADData nativeUnifiedADData : list) {
                MediationCustomNativeAd gdtDrawAd = new GdtDrawAd(task.context, nativeUnifiedADData, task.draw, task.draw.videoOption, task.slot.getImgAcceptedWidth(), task.slot.getImgAcceptedHeight());
                if (task.draw.isClientBidding()) {
                    double ecpm = nativeUnifiedADData.getECPM();// 竞价广告获取 eCPM
                    // A negative eCPM is clamped, so -1 is reported as a bidding price of 0.0.
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                    AdLogger.print(TAG, "ecpm:" + ecpm);
                    gdtDrawAd.setBiddingPrice(ecpm);
                }
                ads.add(gdtDrawAd);
            }
            task.draw.callLoadSuccess(ads);
        } else {
            // A successful callback with no ads is treated as a failure with LOAD_ERROR (40000).
            task.draw.callLoadFail(Const.LOAD_ERROR, "no ad");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK's own error code and message are forwarded; a null error falls back to
        // LOAD_ERROR.
        if (adError != null) {
            Log.i(TAG, "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
            task.draw.callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            task.draw.callLoadFail(Const.LOAD_ERROR, "no ad");
        }
    }
}
