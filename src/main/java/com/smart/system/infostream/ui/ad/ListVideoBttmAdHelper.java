/*
 * Shows a feed ad in a collapsible container at the bottom of one video item in a list, refreshes
 * it on a timer and shakes it at intervals. loadAdIfNeed applies the config's insert rule and
 * posts a delayed load; loadAd fetches an ad asynchronously, collapses any current ad through
 * removeAdView, then addAdView lays the new ad out hidden and expands it. The load and shake
 * runnables are posted on the holder's itemView, and removeAdView cancels both, which ends the
 * refresh and shake loops. mAdView holds the ad being shown, and the animation flag stops a shake
 * while the container is expanding or collapsing.
 */
package com.smart.system.infostream.ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.presenter.InfoStreamPresenterImpl;
import com.smart.system.infostream.newscard.view.PrireRaRecyclerView;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.viewholder.VideoNewsHolder;
import com.smart.system.webview.common.util.DeviceUtils;
import com.smart.system.infostream.constants.ItemViewType;

import java.util.List;

/**
 * 短视频列表中底部信息流广告Helper
 */
public class ListVideoBttmAdHelper {
    /**
     * Adds the channel name and the holder's hash in hex, so log lines from different holders can
     * be told apart.
     */
    private final String TAG;
    /**
     * Set when an expand or collapse animation starts and cleared when it ends;
     * startAdShakeAnimator skips the shake while it is set.
     */
    private boolean mIsShowOrHideAnimRunning = false;

    private final MultiChannel mMultiChannel;
    private final VideoNewsHolder mVideoHolder;
    private final NewsCardParams mNewsCardParams;
    private AdBaseView mAdView;
    /**
     * One runnable reused for both the first load and repeat loads, so posting it again replaces
     * any pending load. Its arg is the repeat count and its extra is the bound item.
     */
    private FnRunnable<Integer> mPendingLoadAd = new FnRunnable<Integer>() {
        @Override
        public void call(@NonNull Integer arg) {
            // Only an InfoStreamNewsBean extra leads to a load; any other IBaseNews set by
            // loadAdIfNeed is dropped here.
            Object extra = getExtra();
            if (extra instanceof InfoStreamNewsBean) {
                loadAd((InfoStreamNewsBean) extra, arg);
            }
        }
    };
    /**
     * Re-posted by startAdShakeAnimator after each interval, which makes the shake repeat until
     * removeAdView cancels it or mAdView is null.
     */
    private FnRunnable<Void> mPendingAdShakeAnim = new FnRunnable<Void>() {

        @Override
        public void call(@NonNull Void arg) {
            startAdShakeAnimator(true);
        }
    };

    public ListVideoBttmAdHelper(VideoNewsHolder videoHolder, MultiChannel multiChannel, NewsCardParams params) {
        this.TAG = String.format("ListVideoBttmAdHelper-%s-%s", multiChannel.getName(), Integer.toHexString(videoHolder.hashCode()));
        this.mVideoHolder = videoHolder;
        this.mNewsCardParams = params;
        this.mMultiChannel = multiChannel;
    }

    public void loadAdIfNeed(final IBaseNews infoNewsBean, final int position) {
        final MultiChannel multiChannel = mMultiChannel;
        // No bottom ad is loaded in app-market audit mode, or when the channel has no video-bottom
        // ad id.
        if (PrireRaStream.isAppMarketAuditMode()) {
            return;
        }
        final String adId = multiChannel.getVideoBottomAdId();
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // The first item and items that are ads themselves never get a bottom ad.
        if (infoNewsBean.isAd() || position == 0) {
            return;
        }

        // Cancels a load still pending from an earlier binding of this holder before deciding
        // again.
        mVideoHolder.itemView.removeCallbacks(mPendingLoadAd);

        // Per channel id, the holder position where the last bottom ad was shown; loadAd's success
        // path writes it.
        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(multiChannel.getId());
        InfoStreamConfigBean.ListVBottomAd listVBottomAd = InfoStreamManager.getConfig().getVBottomAdCfg();
        int rule = listVBottomAd.getAdInsertRule();
        long firstShowDelay = listVBottomAd.getAdFirstShowDelay();
        // True only when a last position exists and differs from the current one.
        boolean hasTheSamePosition = lastPosition != null && lastPosition != position;
        // A load is allowed when the rule is 0, when no ad has been shown yet in this channel, or
        // when the last ad was at this same position. Otherwise the gap between the two positions
        // is checked below, and lastPosition is known to be non-null there.
        boolean shouldLoadAd = rule == 0 || !hasTheSamePosition;
        if (!shouldLoadAd) {
            List<Object> data = mVideoHolder.getAdapter().getData();
            int min = Math.min(position, lastPosition);
            int max = Math.max(position, lastPosition);
            if (!CommonUtils.isEmpty(data)) {
                // Counts non-ad video items strictly between the two positions and allows a load
                // once the count reaches the rule. Example: rule 2, last 3, current 7; items 4 and
                // 6 are plain videos, so the count reaches 2 at i=6. With empty data no load
                // happens.
                int videoCount = 0;
                // count non-ad video items (view type 9) between the two positions
                for (int i = min + 1; i < max; i++) {
                    Object item = CommonUtils.getListIndex(data, i);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean newInfoNewsBean = (InfoStreamNewsBean) item;
                        if (newInfoNewsBean.getItemViewType() == ItemViewType.VIDEO && !newInfoNewsBean.isAd()) {
                            videoCount++;
                        }
                    }
                    if (videoCount >= rule) {
                        shouldLoadAd = true;
                        break;
                    }
                }
            }
        }
        if (shouldLoadAd) {
            long adFirstShowDelay = firstShowDelay;
            long delay = hasTheSamePosition ? adFirstShowDelay : adFirstShowDelay;
            // Posts with repeat count 0 and this item as extra, replacing any queued load.
            CommonUtils.removeAndPostDelayed(mVideoHolder.itemView, mPendingLoadAd.setArg(0).setExtra(infoNewsBean), delay);
        }
    }

    private InfoStreamConfigBean.ListVBottomAd getBottomAdCfg() {
        return InfoStreamManager.getInstance().getConfig().getVBottomAdCfg();
    }

    private void loadAd(final InfoStreamNewsBean infoNewsBean, final int repeatCount) {
        final MultiChannel multiChannel = mMultiChannel;
        // The item's measured width in px is converted to dp and passed as the ad width; the
        // height is passed as 0.
        final int itemWidth = mVideoHolder.itemView.getMeasuredWidth();
        String adId = multiChannel.getVideoBottomAdId();
        Context context = mVideoHolder.getContext();
        FeedAdWrapper.loadFeedAdBySize(context, "list_video_bttm_ad", ViewUtils3.px2dp(context, itemWidth), 0, adId, new FeedAdWrapper.FeedAdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> adDataList) {
                final AdBaseView adView = CommonUtils.getListIndex(adViewList, 0);
                // The load is asynchronous, so the result is dropped if the holder was rebound to
                // another item or recycled meanwhile. That also skips the repeat below.
                if (mVideoHolder.getItem() != infoNewsBean) return;
                if (mVideoHolder.isViewRecycled()) return;
                if (adView != null) {
                    // The old ad is collapsed first. The new one is added, its position recorded,
                    // the impression reported and the shake cycle started only in the end action.
                    removeAdView(true, false, new FnRunnable<Void>() {
                        @Override
                        public void call(@NonNull Void arg) {
                            addAdView(adView);
                            InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(multiChannel.getId(), mVideoHolder.getViewHolderPosition());
                            PrireRaStatsUtils.smart_info_video_bottom_ad_impression(mMultiChannel, repeatCount);
                            // false means no shake now; the first shake comes one interval later.
                            startAdShakeAnimator(false);
                        }
                    });
                }
                // A positive repeat delay schedules the next load with a higher repeat count, even
                // when no ad view came back. This post comes after removeAdView above has
                // cancelled mPendingLoadAd, so it survives.
                long repeatDelay = getBottomAdCfg().getAdRepeatDelay();
                if (repeatDelay > 0) {
                    CommonUtils.removeAndPostDelayed(mVideoHolder.itemView, mPendingLoadAd.setArg(repeatCount + 1), repeatDelay);
                }
            }
        });
    }

    /**
     * Lays the ad out first, hidden, then animates the container open to the ad's real height.
     */
    private void addAdView(@NonNull AdBaseView adView) {
        final Context context = mVideoHolder.getContext();
        final FrameLayout bttmAdContainer = mVideoHolder.getBttmAdContainer();
        // Lower bound in px for the expanded height. For example, at density 2 this is 186 px, so
        // an ad that lays out at 150 px expands to 186.
        final int minHeight = DeviceUtils.dp2px(context, 93);
        // A one-element array lets the runnable below remove a listener that is created after it.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override
            public void call(@NonNull final Integer height) {
                DebugLogUtil.d(TAG, "addAdView FnRunnable height:%d", height);
                // The listener is removed once the animation runs, so later layouts of the ad do
                // not start it again.
                adView.removeOnLayoutChangeListener(layoutListener[0]);
                ValueAnimator adAnimator = ValueAnimator.ofInt(0, height);
                adAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bttmAdContainer.getLayoutParams();
                        layoutParams.height = (Integer) animation.getAnimatedValue();
                        bttmAdContainer.setLayoutParams(layoutParams);
                        bttmAdContainer.setAlpha(animation.getAnimatedFraction());
                    }
                });
                adAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Returns to WRAP_CONTENT so the container follows later size changes of
                        // the ad instead of staying at the animated pixel height.
                        ViewGroup.LayoutParams layoutParams = bttmAdContainer.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bttmAdContainer.setLayoutParams(layoutParams);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        bttmAdContainer.setVisibility(View.VISIBLE);
                        //setup final position
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        layoutParams.topMargin = 0;
                        adView.setLayoutParams(layoutParams);
                    }
                });
                adAnimator.setDuration(340);
                adAnimator.start();
            }
        };
        layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int height = bottom - top;
                DebugLogUtil.d(TAG, "addAdView onLayoutChange height:%d", height);
                // Only a positive height starts the expansion. Each new layout cancels the pending
                // start and posts it again 500 ms later, so the height from the last layout in a
                // burst is used.
                if (height > 0) {
                    int adHeight = Math.max(minHeight, height);
                    bttmAdContainer.removeCallbacks(runnableAnim);
                    bttmAdContainer.postDelayed(runnableAnim.setArg(adHeight), 500);
                }
            }

        };
        adView.addOnLayoutChangeListener(layoutListener[0]);
        adView.setShowedOnScreen(true);
        mAdView = adView;
        //layout before animator
        bttmAdContainer.setAlpha(0);
        bttmAdContainer.setVisibility(View.INVISIBLE);
        bttmAdContainer.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = -ViewUtils3.dp2px(context, 200);
        bttmAdContainer.addView(adView, layoutParams);
    }

    /**
     * Cancels both pending runnables first, so no refresh load or shake outlives the removal.
     * endAction runs right away when no ad is shown, after the collapse with animation, or at once
     * without it.
     */
    public void removeAdView(final boolean withAnim, final boolean holdRvPosition, @Nullable final FnRunnable<Void> endAction) {
        CommonUtils.removeCallbacks(mVideoHolder.itemView, mPendingLoadAd);
        CommonUtils.removeCallbacks(mVideoHolder.itemView, mPendingAdShakeAnim);
        if (mAdView == null) {
            if (endAction != null) {
                endAction.run();
                return;
            }
            return;
        }
        final FrameLayout bttmAdContainer = mVideoHolder.getBttmAdContainer();
        final AdBaseView adView = mAdView;
        // Cleared before the collapse runs, so the shake loop and another call to this method
        // treat the ad as already gone.
        mAdView = null;
        // Assumes the adapter's RecyclerView is a PrireRaRecyclerView; anything else throws
        // ClassCastException.
        PrireRaRecyclerView ssRv = (PrireRaRecyclerView) mVideoHolder.getAdapter().getRecyclerView();
        DebugLogUtil.d(TAG, "removeAdView withAnim[%s], holdRvPosition[%s]", withAnim, holdRvPosition);
        if (withAnim) {
            // Touch is disabled and scrolling marked passive for the duration of the collapse;
            // both are undone in onAnimationEnd.
            ssRv.setDisableTouch("remove_video_bttm_ad", true);
            ssRv.setScrollingPassive(true);
            final int fromHeight = mVideoHolder.getBttmAdContainer().getMeasuredHeight();
            ValueAnimator bottomAdAnim = ValueAnimator.ofInt(fromHeight, 0);
            bottomAdAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Last applied height, used to work out the change on each frame.
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (Integer) animation.getAnimatedValue();
                    float fraction = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams layoutParams = bttmAdContainer.getLayoutParams();
                    layoutParams.height = height;
                    bttmAdContainer.setLayoutParams(layoutParams);
                    bttmAdContainer.setAlpha(1 - fraction);

                    // Passes each frame's change in height to the list as a scroll. Example: from
                    // 300 to 240 gives deltaY -60.
                    if (holdRvPosition) {
                        int deltaY = height - last;
                        last = height;
                        ssRv.doScrollByPassive(0, deltaY);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + deltaY);
                    }
                }
            });
            bottomAdAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bttmAdContainer.removeAllViews();
                    bttmAdContainer.setVisibility(View.GONE);
                    // The ad is destroyed only after the collapse, so it stays visible while
                    // shrinking.
                    adView.onDestroy();
                    ssRv.setDisableTouch("remove_video_bttm_ad", false);
                    ssRv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;
                    if (endAction != null) {
                        endAction.run();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning = true;
                }
            });
            bottomAdAnim.setDuration(340);
            bottomAdAnim.start();
        } else {
            // Without animation the ad is dropped at once; the animation flag and the list's touch
            // and scroll state are left unchanged.
            bttmAdContainer.removeAllViews();
            bttmAdContainer.setVisibility(View.GONE);
            adView.onDestroy();

            if (endAction != null) {
                endAction.run();
            }
        }
    }

    private void startAdShakeAnimator(boolean immediately) {
        long animInterval = getBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:%s, animInterval:%d, mAdView:%s", immediately, animInterval, mAdView);
        // Does nothing, and stops the loop, when the interval is not positive or no ad is shown.
        if (animInterval > 0 && mAdView != null) {
            if (immediately && !mIsShowOrHideAnimRunning) {
                FrameLayout bttmAdContainer = mVideoHolder.getBttmAdContainer();
                // The container swings 3dp left and right, 200 ms per cycle; a repeat count of 2
                // plays it three times, 600 ms in all.
                int delta = ViewUtils3.dp2px(PrireRaStream.getAppCtx(), 3);
                ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(bttmAdContainer, "translationX",
                        0, -delta, 0, delta, 0
                ).setDuration(200);
                shakeAnim.setRepeatCount(2);
                shakeAnim.setRepeatMode(ObjectAnimator.RESTART);
                shakeAnim.start();
            }
            // Re-posts itself every interval, and mPendingAdShakeAnim calls back with immediately
            // set to true.
            CommonUtils.removeAndPostDelayed(mVideoHolder.itemView, mPendingAdShakeAnim, animInterval);
        }
    }
}
