package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * A GDT self-rendered ad handed to GroMore by the custom draw adapter: its texts and images are
 * copied over, registerView binds it to the container (which must be a GDT NativeAdContainer),
 * and GDT's exposure/click go back through callAdShow/callAdClick.
 */
public class GdtDrawAd extends MediationCustomDrawAd {
    private final NativeUnifiedADData adData;
    private final VideoOption videoOption;

    public GdtDrawAd(Context context, NativeUnifiedADData adData, GdtCustomerDraw loader, VideoOption videoOption, int width, int height) {
        this.adData = adData;
        this.videoOption = videoOption;
        setTitle(adData.getTitle());
        setDescription(adData.getDesc());
        setIconUrl(adData.getIconUrl());
        setImageUrl(adData.getImgUrl());
        // A requested size above 0 wins; with 0 or less, GDT's own picture size is used. For
        // example, width 0 gives getPictureWidth().
        setImageWidth(width > 0 ? width : adData.getPictureWidth());
        setImageHeight(height > 0 ? height : adData.getPictureHeight());
        setImageList(adData.getImgList());
        // This marks the ad as self-rendered, not a template: the host lays out the views and then
        // calls registerView.
        setExpressAd(false);
    }

    @Override
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             List<View> directDownloadViews, MediationViewBinder viewBinder) {
        // Any other container returns without binding or a listener, so no exposure or click
        // reaches GroMore.
        if (!(container instanceof NativeAdContainer)) {
            return;
        }
        // The listener is set before bindAdToView so that an exposure during binding still reaches
        // callAdShow.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                callAdShow();
            }

            @Override
            public void onADClicked() {
                callAdClick();
            }

            @Override
            public void onADError(AdError error) {
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        adData.bindAdToView(activity, (NativeAdContainer) container, null, clickViews, creativeViews);
    }

    @Override
    public void onResume() {
        adData.resume();
    }

    @Override
    public void onDestroy() {
        // GDT's data is released here, so the ad must not be resumed or bound afterwards.
        adData.destroy();
    }
}
