/*
 * Loads a Kuaishou feed page for the scene id given at construction and hands its fragment to a
 * host through KsContentWrapper. initContentPage must return true before getFragment is called,
 * because getFragment reads the page without a null check. A loaded page gets page, video and
 * share listeners, and the video listener reports play starts and completions together with the
 * position id, scene id and channel name. onDestroy detaches those three listeners again.
 */
package com.smart.system.infostream.ks;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsScene;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.stats.PrireRaStatsUtils;

/**
 * Feed-style Kuaishou content page with the same life cycle as KsDrawVideo but without inserted
 * ads. The ad id is not used.
 */
public class KsFeedVideo implements KsContentWrapper {
    private static final String TAG = "KsFeedVideo";
    /**
     * Stays null until initContentPage loads a page; every other method reads it.
     */
    protected KsFeedPage mKsFeedPage;
    private long mKsContentPosId;
    private String mPosId;
    private String mChannelName;

    /**
     * Only the three values used in stats calls are stored.
     */
    public KsFeedVideo(String mChannelName, String mPosId, long mKsContentPosId, String adId) {
        this.mPosId = mPosId;
        this.mKsContentPosId = mKsContentPosId;
        this.mChannelName = mChannelName;

    }

    @Override
    public Fragment getFragment() {
        // Throws a NullPointerException if initContentPage has not yet loaded a page.
        return mKsFeedPage.getFragment();
    }

    @Override
    public boolean initContentPage() {
        // The page is loaded once. A null result leaves it null and makes this return false.
        if (mKsFeedPage == null) {
            // The scene is keyed only by the content position id, so a caller's default of 0 is
            // sent as is.
            KsScene scene = new KsScene.Builder(mKsContentPosId).build();
            mKsFeedPage = KsAdSDK.getLoadManager().loadFeedPage(scene);
            if (mKsFeedPage != null) {
                initContentPageListener();
            }
        }
        return mKsFeedPage != null;
    }

    /**
     * Runs only right after a successful load, so the page is non-null here.
     */
    protected void initContentPageListener() {
        // 设置内容联盟页面的各种行为监听
        mKsFeedPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                // Page events are only logged; unlike KsDrawVideo, entering a page triggers no ad
                // loading.
                DebugLogUtil.d(TAG, "页面Enter:" + contentItem);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                DebugLogUtil.d(TAG, "页面Leave: " + contentItem);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                DebugLogUtil.d(TAG, "页面Pause" + contentItem);
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                DebugLogUtil.d(TAG, "页面Resume:" + contentItem);
            }
        });
        mKsFeedPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                DebugLogUtil.d(TAG, "视频PlayCompleted: " + contentItem);
                // Completion and start are the only video events sent to stats; the others are
                // only logged.
                PrireRaStatsUtils.info_ks_video_completed(mPosId, mKsContentPosId, mChannelName, contentItem.materialType);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                DebugLogUtil.d(TAG, "视频PlayError: " + contentItem);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                DebugLogUtil.d(TAG, "视频PlayPaused: " + contentItem);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                DebugLogUtil.d(TAG, "视频PlayResume: " + contentItem);
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                DebugLogUtil.d(TAG, "视频PlayStart: " + contentItem);
                PrireRaStatsUtils.info_ks_video_play(mPosId, mKsContentPosId, mChannelName, contentItem.materialType);
            }
        });
        mKsFeedPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                DebugLogUtil.d(TAG, "TestContentAllianceActivity onClickShareButton shareData: " + shareData);
            }
        });
    }

    @Override
    public boolean onBackPress() {
        // Returns false when the page is missing, so the host closes normally.
        return mKsFeedPage != null && mKsFeedPage.onBackPressed();
    }

    @Override
    public void onDestroy() {

        // Nothing to release if initContentPage failed, because the page is then null.
        if (mKsFeedPage == null) {
            return;
        }
        // Clearing each listener lets the SDK drop the anonymous listeners, which hold references
        // back to this object. The page itself is not released here.
        mKsFeedPage.setShareListener(null);
        mKsFeedPage.setPageListener(null);
        mKsFeedPage.setVideoListener(null);
    }
}
