/*
 * Runs the splash "click eye" hand-off in a newly opened Activity. When the shared
 * SplashClickEyeManager reports support, it animates the manager's cached splash view into a small
 * corner window over the content, tells the ad when the move ends, and removes that window once
 * the ad's own animation finishes. When support is off, it only resets the manager.
 */
package ad.expressinter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

import logging.AdLogger;

public class SplashClickEyeHelper {
    private static final String TAG = "b";

    /**
     * Returns the corner container from animateCachedView, or null when the manager holds no ad or
     * view; the ad is read before the animation so that onEnd can notify it.
     */
    private View createClickEyeView(Activity activity) {
        Context context = activity.getApplicationContext();
        SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance(context);
        final TTSplashAd splashAd = splashClickEyeManager.getSplashAd();
        // 创建或获取 ClickEye 视图
        ViewGroup bottomViewGroup = activity.findViewById(android.R.id.content);
        return splashClickEyeManager.animateCachedView((ViewGroup) activity.getWindow().getDecorView(), bottomViewGroup, new SplashClickEyeManager.AnimationCallback() {
            @Override
            public void onStart(int duration) {
            }
            @Override
            public void onEnd() {
                AdLogger.e(TAG,"addSplashClickEyeView...animationEnd");
                splashAd.splashClickEyeAnimationFinish();
            }
        });
    }

    /**
     * Detaches the view only when its parent is a ViewGroup; a null or unattached view is ignored.
     */
    public static void removeFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /*****初始化小图标数据********/
    public void initClickEye(Activity activity) {
        Context context = activity.getApplicationContext();
        SplashClickEyeManager manager = SplashClickEyeManager.getInstance(context);
        boolean isSupportSplashClickEye = manager.isSupportClickEye();
        AdLogger.e(TAG, "initSplashClickEyeData isSupportSplashClickEye=" + isSupportSplashClickEye);
        if (!isSupportSplashClickEye) {
            manager.reset();
            return;
        }
        AdLogger.e(TAG, "initSplashClickEyeData Unresponsive state");
        final View clickEyeView = createClickEyeView(activity);
        // A non-null container means the animation has started, so the Activity's own transition
        // is switched off with overridePendingTransition(0, 0).
        if (clickEyeView != null) {
            activity.overridePendingTransition(0, 0);
        }
        TTSplashAd ad=manager.getSplashAd();
        // The listener keeps the returned container rather than the original splash view, and it
        // is registered only when the manager still holds an ad.
        ClickEyeListener listener = new ClickEyeListener(clickEyeView,ad);
        if(ad!=null){
            ad.setSplashClickEyeListener(listener);
        }
    }

    static class ClickEyeListener implements ISplashClickEyeListener {
        /**
         * A soft reference, so the listener does not keep the window alive; it is set to null
         * after the first finish, which makes later calls do nothing.
         */
        private SoftReference<View> viewRef;

        public ClickEyeListener(View clickEyeView,TTSplashAd ad) {
            this.viewRef = new SoftReference<>(clickEyeView);
            SoftReference<TTSplashAd> adSoftReference = new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            AdLogger.e(TAG, "onSplashClickEyeAnimationFinish");
            if(viewRef!=null&&viewRef.get()!=null){
                viewRef.get().setVisibility(View.GONE);
                removeFromParent(viewRef.get());
                SplashClickEyeManager manager = SplashClickEyeManager.getInstance(viewRef.get().getContext());
                manager.reset();
                viewRef = null;
            }
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            AdLogger.e(TAG, "onSplashClickEyeAnimationStart");
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupportSplashClickEye) {
            // Returns false whatever the argument is.
            return false;
        }
    }
}
