/*
 * Custom draw-ad loader that feeds GDT native unified ads into the mediation framework. load()
 * hands the work to an AdLoadTask on a background executor, which fills videoOption and
 * nativeUnifiedAD. NativeAdLoadListener later stores the returned ad data in
 * mNativeUnifiedADDataList. receiveBidResult reports the auction outcome to every stored ad, and
 * onDestroy drops the references.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import executor.BackgroundExecutor;

import java.util.List;
import java.util.Map;

import logging.AdLogger;

public class GdtCustomerDraw extends MediationCustomDrawLoader {

    private static final String TAG = "GdtCustomerDraw";

    /**
     * The listener attaches an eCPM price to each ad only when the bidding type is 1.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    /**
     * Volatile so that the write from the background task is visible to other threads.
     */
    volatile NativeUnifiedAD nativeUnifiedAD;
    VideoOption videoOption;
    /**
     * Null until a load returns; it holds the raw SDK objects that bid notifications are sent to.
     */
    List<NativeUnifiedADData> mNativeUnifiedADDataList;


    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        // Returns at once; all SDK setup and the request happen off the caller's thread.
        BackgroundExecutor.execute(new AdLoadTask(this, mediationCustomServiceConfig, adSlot, context));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        nativeUnifiedAD = null;
        if (mNativeUnifiedADDataList != null) {
            mNativeUnifiedADDataList = null;
        }

    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        AdLogger.e(TAG, "receiveBidResult.." + win + "winnerPrice" + winnerPrice + "loseReason" + loseReason);
        // If no ad list has been stored yet, neither outcome sends any notification.
        if (win) {
            //竞胜则发送竞胜信息
            if (mNativeUnifiedADDataList != null) {
                for (NativeUnifiedADData iBidding : mNativeUnifiedADDataList) {
                    AdLogger.e(TAG, "[NativeExpressADView].sendWinNotification");
                    // The price is truncated to an int, so 12.9 is sent as 12.
                    iBidding.sendWinNotification((int) winnerPrice);//竞价成功调用
                }
            }

        } else {
            //竞败则发送竞败信息
            if (mNativeUnifiedADDataList != null) {
                for (NativeUnifiedADData iBidding : mNativeUnifiedADDataList) {
                    // A loss notice reports each ad's own eCPM, not the winner's price.
                    int ecpm = iBidding.getECPM();
                    int lossReason = getGdtBiddingLossReason(loseReason);

                    AdLogger.e(TAG, "[NativeUnifiedADData].sendLossNotification");
                    iBidding.sendLossNotification(ecpm, lossReason, "3");//竟价失败调用
                }
            }
        }

    }


    /**
     * Maps the mediation lose reason to the code sent to GDT: 1 and 2 pass through unchanged, and
     * any other value, such as 0 or 3, becomes 10001.
     */
    public static int getGdtBiddingLossReason(int loseReason) {
        if (loseReason == 1) {
            return 1;
        } else if (loseReason == 2) {
            return 2;
        } else {
            return 10001;
        }
    }
}
