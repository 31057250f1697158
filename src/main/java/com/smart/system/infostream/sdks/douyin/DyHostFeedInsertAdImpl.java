/*
 * Implements the feed SDK's insert-ad callbacks for a single ad slot. createView supplies a
 * full-size container, and onBind fills it with a DrawAdObject's view, which stays invisible until
 * onSelected. onSelected shows the view and reports it to the SDK's listener, while onUnBind hides
 * it and returns the object to the shared helper. Clicks from the object come back through
 * mOnAdListener and are passed on to the listener set through setAdEventListener.
 */
package com.smart.system.infostream.sdks.douyin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAd;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.common.debug.DebugLogUtil;

import org.json.JSONObject;

public class DyHostFeedInsertAdImpl implements IHostFeedInsertAd {
    private final String TAG = "DyHostFeedInsertAdImpl-" + Integer.toHexString(hashCode());

    @NonNull
    private DyFeedDrawAdHelper mDrawAdHelper;
    @Nullable
    private DrawAdObject mDrawAdObject;
    @Nullable
    private FrameLayout mAdContainer;
    private AdListener mAdListener;
    /**
     * Reads mDrawAdObject when the click happens, so it reports the view of whichever object is
     * bound at that moment.
     */
    private DrawAdObject.OnAdListener mOnAdListener = new DrawAdObject.OnAdListener() {
        @Override
        public void onAdClick() {
            if (mAdListener != null) {
                mAdListener.onAdClick(mDrawAdObject.getView(), null);
            }
        }
    };

    public DyHostFeedInsertAdImpl(DyFeedDrawAdHelper drawAdHelper, @NonNull DrawAdObject drawAdObject) {
        DebugLogUtil.d(TAG, "new HostFeedInsertAdImpl()");
        mDrawAdHelper = drawAdHelper;
        mDrawAdObject = drawAdObject;
        // Linking the object to this host lets the first onBind keep it without asking the helper.
        mDrawAdObject.setHostFeedInsertAd(this);
        mDrawAdObject.setOnAdListener(mOnAdListener);
    }

    @Override
    public String toString() {
        return TAG;
    }

    @Override
    public View createView(Context context) {
        DebugLogUtil.d(TAG, "createView context:%s", context);
        mAdContainer = new FrameLayout(context);
        mAdContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mAdContainer;
    }

    /**
     * 排播时调用，以此来触发拉取广告
     */
    @Override
    public void onBind(View view, JSONObject data) {
        DebugLogUtil.d(TAG, "onBind mDrawAdObject:%s", mDrawAdObject);
        // An object the helper released or gave to another host no longer points back here, so a
        // new one is requested; the helper first looks for a cached object linked to this host.
        if (mDrawAdObject != null && mDrawAdObject.getHostFeedInsertAd() == this) {
            DebugLogUtil.d(TAG, "onBind 还是绑定状态");
        } else {
            DrawAdObject drawAdObject = mDrawAdHelper.getDrawAdView(this); //获取广告
            DebugLogUtil.d(TAG, "onBind 不是绑定状态, 去缓存池拿一个 %s", drawAdObject);
            mDrawAdObject = drawAdObject; //绑定
        }
        // The helper can return null when both pools are empty, leaving the container empty.
        if (mDrawAdObject != null) { //可能为空
            mDrawAdObject.setOnAdListener(mOnAdListener);
            final View adView = mDrawAdObject.getView();
            // Kept hidden until onSelected makes it visible.
            adView.setVisibility(View.INVISIBLE);
            // The view is moved only when it is not already in this container: the container is
            // cleared, and the view is detached from its old parent because a view can have only
            // one parent.
            if (mAdContainer != null && mAdContainer.indexOfChild(adView) == -1) {
                ViewUtils3.removeAllViews(mAdContainer);
                ViewUtils3.removeFromParent(adView);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mAdContainer.addView(adView, lp);
            }
        }
        // Called even with a null object, in which case the helper only logs.
        mDrawAdHelper.handleOnBind(mDrawAdObject); //告知广告已绑定
    }

    /**
     * Feed流允许曝光计时时，通知应用可以ADLoad广告
     */
    @Override
    public void onSelected() {
        DebugLogUtil.d(TAG, "onSelected mDrawAdObject:%s", mDrawAdObject);
        if (mDrawAdObject != null) {
            mDrawAdObject.getView().setVisibility(View.VISIBLE);
            if (mAdListener != null) {
                mAdListener.onAdShow(mDrawAdObject.getView(), null);
            }
        }
        mDrawAdHelper.handleOnSelected(mDrawAdObject); //告知广告已展示
    }

    @Override
    public void onUnBind(View view) {
        DebugLogUtil.d(TAG, "onUnBind mDrawAdObject:%s", mDrawAdObject);
        if (mDrawAdObject != null) {
            // The field keeps its reference after unbind, so a later onBind can reuse the object
            // while its host link still points here.
            mDrawAdObject.getView().setVisibility(View.INVISIBLE);
        }
        // A null object is only logged; otherwise the object goes back into the helper's cache,
        // which may destroy older cached views.
        mDrawAdHelper.handleOnUnBind(mDrawAdObject); //解除绑定，会释放超出缓存数量的旧资源
    }

    /**
     * Feed流不允许曝光计时时，通知应用取消ADLoad
     */
    @Override
    public void onUnSelected() {
        DebugLogUtil.d(TAG, "onUnSelected mDrawAdObject:%s", mDrawAdObject);
        if (mDrawAdObject != null) {
            // The view is made visible here as well, not hidden.
            mDrawAdObject.getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAdEventListener(AdListener adListener) {
        DebugLogUtil.d(TAG, "setAdEventListener %s", adListener);
        mAdListener = adListener;
    }
}
