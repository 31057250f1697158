/*
 * Shows a Baidu express (template) ad inside an AdBaseView. render stores the response, clears old
 * children and detaches this view from its parent. It then binds listeners, triggers the SDK
 * render and adds the SDK's express view as a child. Clicks and exposures are reported through
 * AdReporter and forwarded to the feed listener; exposure also updates the shared ExposureRegistry
 * set and the JJAdManager total. The dislike and close paths both ask the caller's listener to
 * remove the view, then run handleAdClose.
 */
package app.ad.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.ExposureRegistry;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stat.AdReporter;
import preferences.AdCacheManager;
import log.AdLog;

/**
 * Wraps an ExpressResponse whose own view is rendered and added as this view's child.
 */
public class ExpressFeedAdView extends AdBaseView<ExpressResponse> {
    /**
     * Static, so all instances share one value; each config-constructor call replaces it with a
     * hash-code-suffixed tag, and every instance then logs under the latest one.
     */
    private static String TAG = "BMobExpressSamrtFeedView";

    /**
     * Chains through the AttributeSet constructor with null attrs, so mAdConfigData and mFromId
     * are assigned only after the base constructor has finished.
     */
    public ExpressFeedAdView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        TAG = "BMobExpressSamrtFeedView_" + hashCode();
        mAdConfigData = adConfigData;
        mFromId = fromId;
        setNetType("BMOB");
    }

    /**
     * Shared by the dislike path and the close path. It reports, notifies the cache, and only then
     * tears the view down.
     */
    private void handleAdClose() {
        AdLog.debug(TAG, "handleAdClose ->");
        AdReporter.reportAdClose(getContext(), mAdConfigData, mFromId);
        AdCacheManager.getInstance(getContext()).notifyAdClosed();
        onDestroy();
    }

    /**
     * Listeners are set before rawAd.render() so render and interaction callbacks reach them.
     */
    private void bindListeners(final ExpressResponse rawAd, final JJAdManager.AdViewEventListener adListener) {
        rawAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                AdLog.debug(TAG, "onAdClick ->");

                // The toast appears only in debug builds; reporting and forwarding run either way.
                if(AdLog.isDebug()) {
                    Toast.makeText(getContext(), "Bmob.....smartexpress......onAdClick", Toast.LENGTH_LONG).show();
                }

                AdReporter.reportAdClickSimple(getContext(), mAdConfigData, mFromId);
                if(getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onAdClick();
                }

            }

            // Left empty, so union-logo clicks are neither reported nor forwarded.
            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onAdExposed() {
                AdLog.debug(TAG, "onADExposed ->");
                if(AdLog.isDebug()) {
                    Toast.makeText(getContext(), "Bmob.....smartexpress......onAdShow", Toast.LENGTH_LONG).show();
                }
                AdReporter.reportAdExposureNoStyle(getContext(), mAdConfigData, mFromId, "templateAd");
                // The exposed id is recorded and the global count is increased before the callback
                // runs, so the callback receives the updated total.
                ExposureRegistry.exposedPosIds.add(mAdConfigData.partnerPosId);
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if(JJAdManager.getInstance().getCallBack() != null){
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
                if(getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onADExposure();
                }
                AdLog.debug(TAG, "onADExposed ->end");
            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {
                // A render failure is only logged: no listener is told, and render still adds
                // whatever express view the response returns.
                AdLog.debug(TAG, "onAdRenderFail ->" + s + i);
            }

            @Override
            public void onAdRenderSuccess(View view, float v, float v1) {
                AdLog.debug(TAG, "onAdRenderSuccess: " +v+ ", " +v1);
            }
        });

        rawAd.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {
                AdLog.debug(TAG, "onDislikeWindowShow");
            }

            @Override
            public void onDislikeItemClick(String s) {
                AdLog.debug(TAG, "onDislikeItemClick: " +s);
                // The caller's listener drops the view first, then the feed listener is told, and
                // only after both does handleAdClose destroy it.
                if(adListener != null){
                    adListener.removeView(ExpressFeedAdView.this);
                }

                if(getFeedViewOperateListener() != null){
                    getFeedViewOperateListener().onRemoveView();
                }

                handleAdClose();
            }

            @Override
            public void onDislikeWindowClose() {
                AdLog.debug(TAG, "onDislikeWindowClose");
            }
        });

        // Mirrors the dislike path, but it also destroys the SDK response before removal.
        rawAd.setAdCloseListener(new ExpressResponse.ExpressCloseListener() {
            @Override
            public void onAdClose(ExpressResponse expressResponse) {
                // The response is destroyed before the view is removed and torn down.
                expressResponse.destroy();
                if(adListener != null){
                    adListener.removeView(ExpressFeedAdView.this);
                }

                if(getFeedViewOperateListener() != null){
                    getFeedViewOperateListener().onRemoveView();
                }
                handleAdClose();
            }
        });

        rawAd.render();
    }

    /**
     * Clears old children and detaches from any parent, so the caller can add the returned view
     * again.
     */
    public ExpressFeedAdView render(ExpressResponse rawAd, JJAdManager.AdViewEventListener adListener) {
        AdLog.debug(TAG, "render start.");
        setPartnerAd(rawAd);
        // Removing existing children lets one instance be rendered again with a new response
        // without stacking old express views.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        // When the caller re-adds the returned view, a parent left over from an earlier container
        // would make that add fail.
        ViewParent viewParent = this.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(this);
            AdLog.debug(TAG, "remove old view");
        }
        bindListeners(rawAd, adListener);
        // The view must have been created with an Activity context, because this cast throws
        // otherwise.
        rawAd.bindInteractionActivity((Activity) getContext());

        View adView = rawAd.getExpressAdView();
        // If the SDK has no express view yet, nothing is added and the method still returns this,
        // so an empty view can reach the caller.
        if (adView != null) {
            // addView throws if the child still has a parent, so the express view is detached from
            // any earlier container first.
            removeFromParent(adView);
            addView(adView);
        }

        AdLog.debug(TAG, "render succeed.");
        return this;
    }

    /**
     * Used when the view could not be put on screen. onDestroy tears this view down first; the
     * SDK's express view is then detached from any parent it still has, so a later render can add
     * it again.
     */
    @Override
    public void destoryViewAddScreenFailed(){
        onDestroy();
        if(getPartnerAd() != null) {
            View adView = getPartnerAd().getExpressAdView();
            if (adView != null) {
                removeFromParent(adView);
            }
        }
    }

    /**
     * Reached directly and through handleAdClose. The parent check makes it harmless to call after
     * the view is already detached.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        AdLog.debug(TAG,"onDestroy");
        // Clearing the click listener stops taps on the destroyed view from running old callbacks.
        setOnClickListener(null);
        removeAllViews();
        if(getParent() instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) getParent();
            viewGroup.removeView(ExpressFeedAdView.this);
        }
    }

    /**
     * The XML-style constructors pass through to the four-argument base constructor with zero
     * style values; they leave mAdConfigData unset.
     */
    public ExpressFeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressFeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ExpressFeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
