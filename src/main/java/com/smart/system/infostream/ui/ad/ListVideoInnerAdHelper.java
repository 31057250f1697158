/*
 * Loads a feed ad sized to the player and lays it over the video, but only while the player state
 * still matches the requested scene. loadAdIfNeed sends the request; its callback drops the result
 * if the holder was rebound or recycled, then hands the view to addAdPlace. That method lazily
 * builds one panel inside the player's ad place view, fades the ad in, and in the completed scene
 * starts a per-second countdown that closes it. mAdViewPanel and mAdBaseView are the shared state:
 * removeAdPlace hides the panel and destroys the ad, and pending countdown ticks stop once the ad
 * is gone.
 */
package com.smart.system.infostream.ui.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.ViewIndexUtils;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.presenter.SmartVideoViewAdPlace;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.view.VideoInnerAdViewContainer;
import com.smart.system.infostream.ui.newscard.viewholder.VideoNewsHolder;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Shows a feed ad over the video player when it is paused or completed.
 */
public class ListVideoInnerAdHelper implements View.OnClickListener {
    private final String TAG;
    /**
     * Created on first use and kept for the helper's life; removeAdPlace hides it but never clears
     * it.
     */
    private VideoInnerAdViewContainer mAdViewPanel;
    /**
     * The ad now shown, or null. Its presence inside the panel is what isAdViewAdded checks.
     */
    private AdBaseView mAdBaseView;
    private final @NonNull
    VideoNewsHolder mVideoHolder;
    private final @NonNull MultiChannel mMultiChannel;

    public ListVideoInnerAdHelper(VideoNewsHolder videoHolder, MultiChannel multiChannel, NewsCardParams params) {
        // Channel name plus holder hash in hex keeps logs from several holders apart.
        this.TAG = String.format("ListVideoInnerAdHelper-%s-%s", multiChannel.getName(), Integer.toHexString(videoHolder.hashCode()));
        this.mVideoHolder = videoHolder;
        this.mMultiChannel = multiChannel;
    }

    /**
     * The ad is added only if, when it arrives, the player state still matches adScene; otherwise
     * it is dropped.
     */
    public void loadAdIfNeed(final IBaseNews infoNewsBean, @AdScene final int adScene) {
        final MultiChannel multiChannel = mMultiChannel;
        if (PrireRaStream.isAppMarketAuditMode()) {
            return;
        }
        final String adId = multiChannel.getInterstitialADPlaceId();
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        if (infoNewsBean.isAd()) {
            return;
        }

        // The player's measured size in px, converted to dp, is the requested ad size.
        FrameLayout adPlaceView = (FrameLayout) mVideoHolder.getSmartVideoView();
        int adWidth = adPlaceView.getMeasuredWidth();
        int adHeight = adPlaceView.getMeasuredHeight();

        DebugLogUtil.d(TAG, "loadAdIfNeed <START> adId[%s]", adId);
        Context context = mVideoHolder.getContext();
        FeedAdWrapper.loadFeedAdBySize(mVideoHolder.getContext(), "list_video_inner_ad", ViewUtils3.px2dp(context, adWidth), ViewUtils3.px2dp(context, adHeight), adId, new FeedAdWrapper.FeedAdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> nativeResponseList) {
                // Only the first returned view is used; when it is null nothing is shown.
                final AdBaseView adView = CommonUtils.getListIndex(adViewList, 0);
                DebugLogUtil.d(TAG, "loadAdIfNeed <END> adId[%s], adView:%s", adId, adView);
                if (adView == null) return;
                // Compared by reference, so the ad is dropped if the holder now shows a different
                // item object.
                if (mVideoHolder.getItem() != infoNewsBean) return;
                if (mVideoHolder.isViewRecycled()) return;
                // The boolean result is ignored. If the player left the scene's state while the
                // request ran, the ad is simply not shown.
                addAdPlace(adView, adScene);
            }

        });
    }

    /**
     * The callback argument is passed as null.
     */
    private boolean addAdPlace(AdBaseView adView, @AdScene int adScene) {
        // Defaults: a 15-second countdown, full size, and no max width or height.
        return addAdPlace(adView, adScene, 15, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, -1, -1, null);
    }

    private boolean addAdPlace(AdBaseView adView, @AdScene int adScene, int countDownSeconds, int width, int height, int maxWidth, int maxHeight, @Nullable SmartVideoViewAdPlace.Callback callback) {
        final SmartVideoView ssVideo = mVideoHolder.getSmartVideoView();
        // Read when the ad arrives, not when it was requested.
        final int state = ssVideo.getState();
        DebugLogUtil.d(TAG, "addAdPlace  state[%s], adScene[%d]", SmartAbsVideoView.stateToString(state), adScene);
        boolean canAdd = false;
        // player state 5: paused, 6: completed
        if (5 == state && adScene == AdScene.VIDEO_PAUSED) {
            canAdd = true;
        } else if (6 == state && adScene == AdScene.VIDEO_COMPLETE) {
            canAdd = true;
        }
        // Example: requested for VIDEO_PAUSED but the player is playing again, so false is
        // returned and nothing is shown or reported.
        if (!canAdd) return false;

        setupAdViewContainer();

        // Starts transparent and fades in over 200ms.
        mAdViewPanel.setAlpha(0);
        mAdViewPanel.setVisibility(View.VISIBLE);
        // The panel's params are changed in place; the ad view gets its own params of the same
        // width and height.
        ViewGroup.LayoutParams layoutParams = mAdViewPanel.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // -1 means the panel's existing limit is left as it is.
        if (maxWidth != -1) {
            mAdViewPanel.setMaxWidth(maxWidth);
        }
        if (maxHeight != -1) {
            mAdViewPanel.setMaxHeight(maxHeight);
        }
        adView.setShowedOnScreen(true);
        mAdViewPanel.adViewContainer.addView(adView, new FrameLayout.LayoutParams(width, height));
        mAdViewPanel.animate().alpha(1).setDuration(200).start();
        // Set before countDown runs, because its first tick calls isAdViewAdded and would stop at
        // once otherwise.
        mAdBaseView = adView;
        // In the completed scene the resume button is hidden. Example: 15 counts from "关闭 15" to
        // "关闭 0", about 15s, then closes.
        if (adScene == AdScene.VIDEO_COMPLETE) {
            mAdViewPanel.btnStart.setVisibility(View.GONE);
            countDown(countDownSeconds, new CountDownCallback() {
                @Override
                public void onComplete() {
                    onClickCloseAd();
                }
            });
        } else {
            mAdViewPanel.btnStart.setVisibility(View.VISIBLE);
            // Paused scene: no countdown, and the resume button stays available.
            mAdViewPanel.btnClose.setText("关闭");
        }

        //统计：插屏广告展示
        PrireRaStatsUtils.info_video_interstitial_ad_exp(mMultiChannel, adScene);
        return true;
    }

    /**
     * Repeated calls do nothing more: the second finds no view added and mAdBaseView null.
     */
    public void removeAdPlace() {
        // Checked before mAdBaseView is cleared, since isAdViewAdded depends on it.
        boolean addedView = isAdViewAdded();
        DebugLogUtil.d(TAG, String.format("removeAdPlace mAdBaseView[%s], isAdViewAdded[%s]", mAdBaseView, addedView));
        if (addedView) {
            // The panel is hidden but kept attached, so setupAdViewContainer reuses it next time.
            mAdViewPanel.setVisibility(View.GONE);
            mAdViewPanel.adViewContainer.removeAllViews();
        }
        if (mAdBaseView != null) {
            // Destroyed after it is detached from the container.
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    /**
     * Created once per helper and inserted at index 1 of the ad place view. Click listeners are
     * wired only here.
     */
    private VideoInnerAdViewContainer setupAdViewContainer() {
        if (mAdViewPanel == null) {
            SmartVideoView ssVideo = mVideoHolder.getSmartVideoView();

            mAdViewPanel = new VideoInnerAdViewContainer(mVideoHolder.getContext());
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            ViewIndexUtils.addView(ssVideo.getAdPlaceView(), mAdViewPanel, layoutParams, 1);
            // Both buttons go to this helper's onClick, which tells them apart by identity.
            mAdViewPanel.btnStart.setOnClickListener(this);
            mAdViewPanel.btnClose.setOnClickListener(this);
        }
        return mAdViewPanel;
    }

    /**
     * The ad is removed before playback restarts.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        // Playback restarts through the player's own start click.
        mVideoHolder.getSmartVideoView().performClickStart();
    }

    private void onClickCloseAd() {
        removeAdPlace();
    }

    @Override
    public void onClick(View v) {
        // The null check covers clicks arriving before any panel exists.
        if (mAdViewPanel != null && v == mAdViewPanel.btnStart) {
            onClickResumeVideo();
        } else if (mAdViewPanel != null && v == mAdViewPanel.btnClose) {
            onClickCloseAd();
        }
    }

    private boolean isAdViewAdded() {
        // mAdViewPanel is non-null whenever mAdBaseView is, since mAdBaseView is set only after
        // setupAdViewContainer.
        return mAdBaseView != null && mAdViewPanel.adViewContainer.indexOfChild(mAdBaseView) != -1;
    }

    /**
     * Ticks once a second by reposting itself on the close button. Example: 3 shows "关闭 3", "关闭
     * 2", "关闭 1", "关闭 0", then calls onComplete about 3s later.
     */
    private void countDown(final int second, final CountDownCallback countDownCallback) {
        // A tick still posted after the ad is removed ends here, so it never calls back.
        final boolean addedView = isAdViewAdded();
        if (!addedView) return;
        mAdViewPanel.btnClose.setText("关闭 " + second);
        if (second > 0) {
            mAdViewPanel.btnClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(second - 1, countDownCallback);
                }
            }, 1000);
        } else {
            // Reached only at zero while the ad is still added; in the completed scene this closes
            // the ad.
            countDownCallback.onComplete();
        }
    }

    /**
     * Called once, when the countdown reaches zero with the ad still shown.
     */
    private interface CountDownCallback {
        void onComplete();
    }

    /**
     * Source retention only: the allowed values are checked by lint, not at run time.
     */
    @IntDef({AdScene.VIDEO_PAUSED, AdScene.VIDEO_COMPLETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdScene {
        int VIDEO_PAUSED = 1;

        int VIDEO_COMPLETE = 2;
    }

}
