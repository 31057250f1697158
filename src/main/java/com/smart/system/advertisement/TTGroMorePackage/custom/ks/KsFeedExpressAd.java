/*
 * Wraps a KsFeedAd as an express-style MediationCustomNativeAd. The constructor forwards the ad's
 * click, show and dislike events to the mediation callbacks. render() then asks the KsFeedAd for
 * its feed view, stores it for getExpressView(), and reports success or failure. getExpressView()
 * returns null until render() has produced a view.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.ks;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsFeedAd;

import log.AdLog;

public class KsFeedExpressAd extends MediationCustomNativeAd {

    private static final String TAG = "KsFeedExpressAd";

    private KsFeedAd mKsFeedAd;
    private Context mContext;

    /**
     * Only the dislike handler reads this field, and nothing in this class assigns it, so a
     * dislike click does nothing unless it is set from elsewhere in the package.
     */
    IMediationDislikeCallback mDislikeCallback;

    private View mExpressView;

    public KsFeedExpressAd(Context context, KsFeedAd ksFeedAd) {
        mKsFeedAd = ksFeedAd;
        mContext = context;
        setExpressAd(true);
        mKsFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLog.e(TAG, "onADClicked");
                callAdClick();
            }

            @Override
            public void onAdShow() {
                AdLog.e(TAG, "onADExposed");
                callAdShow();
            }

            @Override
            public void onDislikeClicked() {
                if (mDislikeCallback != null) {
                    // Sends a fixed code of -1 and a fixed reason text, because the feed ad's
                    // dislike event has no reason of its own.
                    mDislikeCallback.onSelected(-1, "ks信息流模板dislike接口无关闭原因");
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

    @Override
    public View getExpressView() {
        return mExpressView;
    }

    @Override
    public void render() {
        super.render();
        AdLog.e(TAG, "render");
        if (mKsFeedAd != null) {
            mExpressView = mKsFeedAd.getFeedView(mContext);
            if (mExpressView != null) {
                // On success the fixed values -1f and -2f are passed through unchanged, and the
                // stored view is what getExpressView() returns afterwards.
                callRenderSuccess(-1f, -2f);
            } else {
                callRenderFail(null, 111, "render fail");
            }
        } else {
            // A missing ad and a null feed view both end in the same failure, with code 111.
            callRenderFail(null, 111, "render fail");
        }
    }
}
