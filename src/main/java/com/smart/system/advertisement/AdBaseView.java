package com.smart.system.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.config.AdConfigData;

/**
 * Container view that every ad provider hands back to the app. It is the view the app adds to
 * its layout, and it holds the provider's ad object (T), the ad config and caller position it
 * was loaded for, and the listener the host sets to hear about exposure, clicks and removal.
 */
public class AdBaseView<T> extends FrameLayout {

    /** The host's side of a shown feed ad. */
    public interface FeedViewOperateListener {
        /** The user closed the ad (dislike); the host removes its item. */
        default void onRemoveView() {
        }

        /**
         * The default bodies let a host override only the callbacks it needs.
         */
        default void onADExposure() {
        }

        default void onAdClick() {
        }

        /** The ad removed itself after a click (e.g. a one-shot ad). */
        default void onClickRemoved() {
        }
    }

    protected AdConfigData mAdConfigData;
    protected String mFromId;
    /**
     * This is the provider's own ad object, kept as long as the view.
     */
    private T partnerAd;
    private boolean useCache;
    private String netType;
    private boolean exceptionAd;
    private boolean showedOnScreen;
    private FeedViewOperateListener feedViewOperateListener;
    private View.OnClickListener onMyClickListener;

    /**
     * These constructors leave the config and the caller id null until their setters run.
     */
    public AdBaseView(Context context) {
        super(context);
    }

    public AdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBaseView(Context context, AdConfigData adConfigData, String fromId) {
        super(context);
        this.mAdConfigData = adConfigData;
        this.mFromId = fromId;
    }

    public void setAdConfigData(AdConfigData adConfigData) {
        this.mAdConfigData = adConfigData;
    }

    public AdConfigData getmAdConfigData() {
        return mAdConfigData;
    }

    public void setFromId(String fromId) {
        this.mFromId = fromId;
    }

    public String getFromId() {
        return mFromId;
    }

    public void setPartnerAd(T partnerAd) {
        this.partnerAd = partnerAd;
    }

    public T getPartnerAd() {
        return partnerAd;
    }

    /** Whether the ad came from the cache rather than a fresh load. */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean getUseCache() {
        return useCache;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getNetType() {
        return netType;
    }

    /** Marks a view that stands in for an ad that failed (it shows nothing). */
    public void setExceptionAd(boolean exceptionAd) {
        this.exceptionAd = exceptionAd;
    }

    public boolean isExceptionAd() {
        return exceptionAd;
    }

    public void setShowedOnScreen(boolean showedOnScreen) {
        this.showedOnScreen = showedOnScreen;
    }

    public boolean isShowedOnScreen() {
        return showedOnScreen;
    }

    public void setFeedViewOperateListener(FeedViewOperateListener listener) {
        this.feedViewOperateListener = listener;
    }

    public FeedViewOperateListener getFeedViewOperateListener() {
        return feedViewOperateListener;
    }

    public void setOnMyClickListener(View.OnClickListener listener) {
        this.onMyClickListener = listener;
    }

    public View.OnClickListener getOnMyClickListener() {
        return onMyClickListener;
    }

    /** Removes a view from its parent, if it has one. */
    public void removeFromParent(View view) {
        // Only a ViewGroup parent can remove the view, and a view with no parent is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The ad could not be put on screen: drop it. */
    public void destoryViewAddScreenFailed() {
        // This is the same teardown as onDestroy.
        onDestroy();
    }

    /**
     * This is empty here. A subclass decides what pausing and resuming do.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * A second call finds no children and no parent, so it only clears the already cleared
     * listeners again.
     */
    public void onDestroy() {
        removeAllViews();
        removeFromParent(this);
        // After this, the host gets no more callbacks through these two listeners.
        feedViewOperateListener = null;
        onMyClickListener = null;
    }

    /** Older spelling of onDestroy. */
    public void onDestory() {
        onDestroy();
    }

    /**
     * FrameLayout's constructor with defStyleRes exists only from API level 21 on.
     */
    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
