/*
 * Configures and starts one GDT native unified ad request off the caller's thread, for a
 * GdtCustomerDraw loader. It reads video options and duration limits from the mediation config's
 * custom adapter JSON. It then builds a VideoOption and stores it on the draw loader, and creates
 * the NativeUnifiedAD there with a NativeAdLoadListener bound to this task. Results arrive through
 * that listener, which reads the task's draw, slot and context fields.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import org.json.JSONException;
import org.json.JSONObject;

class AdLoadTask implements Runnable {


    final GdtCustomerDraw draw;
    final MediationCustomServiceConfig config;
    final AdSlot slot;
    final Context context;

    AdLoadTask(GdtCustomerDraw draw, MediationCustomServiceConfig config, AdSlot slot, Context context) {
        this.draw = draw;
        this.config = config;
        this.slot = slot;
        this.context = context;
    }

    @Override
    public void run() {

        String customAdapterJson = config.getCustomAdapterJson();
        int minVD = 0;
        int maxVD = 0;
        int autoPP = 0;
        int enableUC = 0;
        boolean autoPM = true;
        boolean detailPM = false;
        boolean enableDP = true;
        // A null or empty JSON keeps the defaults: no duration limits, autoplay policy 0, muted
        // autoplay, detail page enabled and unmuted, user control off.
        if (!TextUtils.isEmpty(customAdapterJson)) {
            try {
                JSONObject jsonObject = new JSONObject(customAdapterJson);
                //最大视频时长
                maxVD = jsonObject.optInt("maxVD", 0);
                //最小视频时长
                minVD = jsonObject.optInt("minVD", 0);
                jsonObject.optInt("downACP", -1);//读取但未使用
                autoPP = jsonObject.optInt("autoPP", 0);
                // Boolean flags arrive as ints and only the value 1 means true, so "autoPM": 2
                // turns muting off.
                autoPM = jsonObject.optInt("autoPM", 1) == 1;
                detailPM = jsonObject.optInt("detailPM", 0) == 1;
                enableDP = jsonObject.optInt("enableDP", 1) == 1;
                enableUC = jsonObject.optInt("enableUC", 0);

            } catch (JSONException e) {
                // Malformed JSON aborts run() here, before any ad object is created.
                throw new RuntimeException(e);
            }
        }


        VideoOption.Builder builder = new VideoOption.Builder();
        //设置视频播放策略
        builder.setAutoPlayPolicy(autoPP);
        //设置播放过程是否静音
        builder.setAutoPlayMuted(autoPM);
        //设置视频详情页是否静音
        builder.setDetailPageMuted(detailPM);
        //设置是否启用视频详情页
        builder.setEnableDetailPage(enableDP);
        //设置是否启用视频自定义控制
        builder.setEnableUserControl(enableUC == 1);

        // Must be set before loadData, because the listener hands draw.videoOption to every
        // GdtDrawAd it builds.
        draw.videoOption = builder.build();

        draw.nativeUnifiedAD = new NativeUnifiedAD(context, config.getADNNetworkSlotId(), new NativeAdLoadListener(this));

        // A zero or negative duration leaves the SDK limit unset.
        if (minVD > 0) {
            draw.nativeUnifiedAD.setMinVideoDuration(minVD);
        }
        if (maxVD > 0) {
            draw.nativeUnifiedAD.setMaxVideoDuration(maxVD);
        }

        // Requests a single ad.
        draw.nativeUnifiedAD.loadData(1);
    }


}
