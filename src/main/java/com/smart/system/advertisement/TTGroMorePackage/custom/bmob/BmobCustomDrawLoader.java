/*
 * Adapter that lets the mediation layer load portrait video feed ads from the Baidu SDK and send
 * bidding outcomes back to it. load hands the request to a BmobNativeLoadTask on a thread pool.
 * That task's BmobFeedAdListener stores every returned or failed NativeResponse in
 * mNativeUnifiedADDataList and reports success or failure to the mediation layer. receiveBidResult
 * later walks that list and passes the win or loss to each stored response.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.bmob;

import android.content.Context;

import bmob.BMobAdManager;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.smart.system.advertisement.TTGroMorePackage.custom.gdt.ThreadUtils;

import log.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 百度feedDraw
 */
public class BmobCustomDrawLoader extends MediationCustomDrawLoader {
    static final String TAG = BmobCustomDrawLoader.class.getSimpleName();

    // 百度原生的广告item
    List<NativeResponse> mNativeUnifiedADDataList = new ArrayList<>();

    // 上下文
    Context mContext;

    // 是否是客户端竞价
    public boolean isClientBidding() {
        // Bidding type 1 counts as client bidding; for any other type, receiveBidResult does
        // nothing and the ads get no eCPM price.
        return getBiddingType() == 1;
    }


    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // Without the SDK, returns after logging and starts no load.
        if(!BMobAdManager.getInstance().isAvailable()){
            AdLog.e(TAG,"未集成百度Sdk");
            return;
        }

        // The load runs off the calling thread.
        ThreadUtils.runOnThreadPool(new BmobNativeLoadTask(this,context, adSlot, serviceConfig));

    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extra) {

        AdLog.e(TAG, "receiveBidResult.." + isWin + "winnerPrice" + winnerPrice + "loseReason" + loseReason);

        if(!isClientBidding()){
            return;
        }

        // 竞价胜利
        if (isWin) {

            // 通知百度竞价成功的结果提交给百度
            LinkedHashMap<String, Object> winBiddingInfo = new LinkedHashMap<>();
            // The winning price is cast to int, which drops the fraction: 12.9 becomes 12.
            winBiddingInfo.put("ecpm", (int) winnerPrice);
            BiddingListener bl = new BiddingListener() {
                @Override
                public void onBiddingResult(boolean isSuccess, String reason, HashMap<String, Object> data) {
                    AdLog.e(TAG, "onBiddingResult-win: " + isSuccess + " msg信息：" + reason);
                }
            };

            // Every stored response gets the result, including responses added by earlier loads.
            for (NativeResponse ad : mNativeUnifiedADDataList) {
                ad.biddingSuccess(winBiddingInfo, bl);
            }

        } else {
            // 通知百度竞价失败的结果提交给百度
            LinkedHashMap<String, Object> lossBiddingInfo = new LinkedHashMap<>();
            lossBiddingInfo.put("reason", loseReason);
            BiddingListener bl = new BiddingListener() {
                @Override
                public void onBiddingResult(boolean isSuccess, String reason, HashMap<String, Object> data) {
                    AdLog.e(TAG, "onBiddingResult-loss: " + isSuccess + " msg信息：" + reason);
                }
            };

            for (NativeResponse ad : mNativeUnifiedADDataList) {
                ad.biddingFail(lossBiddingInfo, bl);
            }
        }
    }
}
