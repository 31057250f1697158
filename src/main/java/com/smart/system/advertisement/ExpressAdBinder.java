package com.smart.system.advertisement;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stat.AdReporter;

/**
 * Puts a Pangle/GroMore express (template) ad into an AdBaseView: renders it, adds its view
 * and passes show and click on to the caller, with the ad reports.
 */
public final class ExpressAdBinder {

    /** Where the caller hears show / click / render failure. */
    public interface Callback {
        void onShow();

        void onClick();

        void onRenderFail(String message, int code);
    }

    private ExpressAdBinder() {
    }

    /** Returns false when there is no ad to bind. */
    public static boolean bind(final AdBaseView<TTNativeExpressAd> host, final TTNativeExpressAd ad,
                               final AdConfigData config, final String posId, final Callback callback) {
        // The host is left untouched when there is no ad.
        if (ad == null) {
            return false;
        }
        host.setPartnerAd(ad);
        host.setAdConfigData(config);
        host.setFromId(posId);
        // The listener is set before render() so that a show or a render failure from this render
        // reaches the caller.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdShow(View view, int type) {
                // The report is sent before the caller's callback, so a callback that throws does
                // not lose the report.
                AdReporter.reportAdExposureNoStyle(host.getContext(), config, posId, "templateAd");
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onAdClicked(View view, int type) {
                AdReporter.reportAdClickSimple(host.getContext(), config, posId);
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (callback != null) {
                    callback.onRenderFail(msg, code);
                }
            }

            // Nothing is needed on success, because the view was already added before render().
            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        View adView = ad.getExpressAdView();
        // Without a view nothing is added, but render() still runs and true is returned.
        if (adView != null) {
            // A View can have only one parent, and addView throws otherwise. removeAllViews drops
            // the previously bound ad.
            host.removeFromParent(adView);
            host.removeAllViews();
            // Full width with the ad's own height.
            host.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ad.render();
        return true;
    }
}
