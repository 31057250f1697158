/*
 * A list card that binds a news item to an embedded video player and reacts to that player's
 * events. On bind it decides whether the video may play inside the list: the video URL must be
 * non-empty, and either app-market audit mode is on or the channel is a direct-play channel. It
 * then sets fullscreen, relation and click handling and loads the cover. The focus overrides start
 * autoplay when direct play is allowed and release the player when focus is denied, the card
 * pauses or the holder is recycled. Player callbacks drive two ad helpers: a bottom ad loaded on
 * real start and removed on pause, reset or completion, and an inner ad loaded on pause or
 * completion. The same callbacks send statistics and monitor start and end reports.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.infostream.OnVideoEventListener;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.databinding.PrireRaNewsVideoBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.newscard.ClickableTipsUtils;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.FullscreenTipsUtils;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.OnCustomClickListener;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.ListVideoBttmAdHelper;
import com.smart.system.infostream.ui.ad.ListVideoInnerAdHelper;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.videoplayer.OnSmartVideoEventListener;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoView;
import com.smart.system.infostream.PrireRaWidgetParams;

import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own video event listener, registered on the player in onBindViewHolder.
 */
public class VideoNewsHolder extends BaseNewsViewHolder implements OnSmartVideoEventListener {
    /**
     * Pixel sizes read once from dimension resources when the holder is built.
     */
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;
    /**
     * Identity hash of this holder, used to tell ClickableTipsUtils which holder's tips to stop.
     */
    private final int mViewHolderId;
    private PrireRaNewsVideoBinding mBinding;
    private ListVideoBttmAdHelper mListVideoBttmAdHelper;
    private ListVideoInnerAdHelper mListVideoInnerAdHelper;

    public VideoNewsHolder(Context context, @NonNull PrireRaNewsVideoBinding binding, MultiChannel multiChannel, NewsCardParams params) {
        super(context, binding.getRoot(), multiChannel, params);
        mBinding = binding;
        mViewHolderId = hashCode();

        // The helpers receive this holder and are built after mBinding is set, so they can reach
        // the player and bottom container through the getters.
        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        mListVideoBttmAdHelper = new ListVideoBttmAdHelper(this, multiChannel, params);
        mListVideoInnerAdHelper = new ListVideoInnerAdHelper(this, multiChannel, params);

        // 设置视频背景色
        mBinding.videoPlayer.getThumbImageViewBlur().setBackgroundColor(context.getResources().getColor(R.color.smart_info_card_item_image_def_color));

        // Layout padding from params replaces the root's XML padding only when both params and its
        // rectangle are non-null.
        if(params != null) {
            Rect padding = params.getNewsLayoutPadding();
            if(padding != null) {
                mBinding.getRoot().setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
        }
    }

    /**
     * Mirrors the directPlay test in onBindViewHolder but also guards against a null item. For
     * example, an empty video URL gives false even in audit mode.
     */
    private boolean canPlayDirectly() {
        IBaseNews item = getItem();
        return item != null && !TextUtils.isEmpty(item.getVideoUrl())
                && (PrireRaStream.isAppMarketAuditMode() || mMultiChannel.isDirPlayChannel());
    }

    /**
     * No-op when no global video listener is registered.
     */
    private void notifyVideoPlayComplete(String newsId, long videoDuration, long videoRealPlayDuration) {
        OnVideoEventListener onVideoEventListener = PrireRaStream.getInfoGlobalSettings().getOnVideoEventListener();
        if (onVideoEventListener != null) {
            onVideoEventListener.onVideoPlayComplete(newsId, videoDuration, videoRealPlayDuration);
        }
    }

    public FrameLayout getBttmAdContainer() {
        return mBinding.bottomAdCntr;
    }

    public SmartVideoView getSmartVideoView() {
        return mBinding.videoPlayer;
    }

    /**
     * Always releases this player; with removePlace true it also drops the bottom ad view.
     */
    @Override
    public void handleFocusDenied(boolean removePlace) {
        super.handleFocusDenied(removePlace);
        DebugLogUtil.d(TAG, "handleFocusDenied completely[%s]", removePlace);
        // 停止当前正在播放的视频
        SmartAbsVideoView.releaseVideo(mBinding.videoPlayer);
        if (removePlace) {
            mListVideoBttmAdHelper.removeAdView(false, false, null);
        }
    }

    /**
     * In the direct-play case it clears the inner ad place, starts autoplay and returns true
     * without asking the base class. Otherwise the base decides.
     */
    @Override
    public boolean handleFocusGranted(FnRunnable<Void> runnable) {
        boolean directPlay = canPlayDirectly();
        DebugLogUtil.d(TAG, "==handleFocusGranted== mSmartVideoView.getState(): %s, mDirectPlay[%s], isSupportReadText[%s]",
                mBinding.videoPlayer.getState(), directPlay,
                getPrireRaWidgetParams().isListPageVoiceEnabled());
        if (directPlay) {
            mListVideoInnerAdHelper.removeAdPlace();
            mBinding.videoPlayer.autoPlayIfNeed();
            return true;
        }
        return super.handleFocusGranted(runnable);
    }

    /**
     * Focus still counts as running if this holder's player is the globally current one and has
     * not reached auto-complete. A finished video therefore gives up focus.
     */
    @Override
    public boolean isFocusRunning() {
        if(super.isFocusRunning()) {
            return true;
        }

        SmartAbsVideoView smartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        if(smartVideoView != null && mBinding.videoPlayer == smartVideoView && smartVideoView.getState() != SmartAbsVideoView.STATE_AUTO_COMPLETE) {
            return true;
        }

        return false;
    }

    /**
     * Direct-play cards always claim focus; other cards leave the choice to the base class.
     */
    @Override
    public boolean onInterceptFocus() {
        boolean directPlay = canPlayDirectly();
        if (directPlay) {
            return true;
        }
        return super.onInterceptFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        SmartAbsVideoView.releaseVideo(mBinding.videoPlayer);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The fullscreen button gets this listener only in the V_FULL_SCREEN_DETAIL style, so this
        // branch runs only then.
        if (mBinding.videoPlayer.getFullscreenButton() == v) {
            DebugLogUtil.d(TAG, "onClick 点击 [全屏]");
            CustomMap customMap = new CustomMap();
            customMap.putValue("click_area", "FullscreenBtn");
            notifyItemClick(customMap);

            // 仅操作浏览状态
            setNewsReadState(getItem(), true);
        }
    }

    /**
     * Returns true only in the non-direct-play case after forwarding to the card click; that path
     * skips the start report. Any other path reaches reportVStart and returns false.
     */
    @Override
    public boolean onClickStart(Object player, boolean bottomConstraint) {
        IBaseNews item = getItem();
        if (!bottomConstraint) {
            boolean directPlay = canPlayDirectly();
            DebugLogUtil.d(TAG, "onClickStart canPlayDirectly[%s]", directPlay);
            if (!directPlay) {
                // Without direct play, a tap on the player is turned into a normal card click.
                itemView.performClick();
                DebugLogUtil.d(TAG, "onClickStart title:%s", item.getTitle());
                return true;
            }
            PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, item.getCpChannelId(), item.getCpId());
            // History is written only when the config supports it and the item is not an ad.
            if (PrireRaStream.getPrireRaConfig().isSupportHistoryList() && !item.isAd()) {
                DbUtils.insertOrUpdateHistory(item);
            }

            // 停止点击文本
            ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

            // 如果是点是全屏,且需要出现提示,则 展示
            if (mNewsCardParams.getWidgetParams().getVFullScreenStyle() == PrireRaWidgetParams.V_FULL_SCREEN_DETAIL &&
                    FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
                // The tip removes itself when tapped and records that tap with
                // FullscreenTipsUtils.
                mBinding.videoPlayer.showFullscreenTips(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.videoPlayer.removeFullscreenTips();
                        FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
                    }
                });
            }

            // 仅操作浏览状态
            setNewsReadState(getItem(), true);
        }

        MonitorReportManager.reportVStart(item, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()));

        return false;
    }

    /**
     * Reported like a card click with area "relation"; returning false leaves any further handling
     * to the caller.
     */
    @Override
    public boolean onClickRelation(Object player) {
        DebugLogUtil.d(TAG, "onClickRelation Position[%d]", mPosition);
        CustomMap customMap = new CustomMap();
        customMap.putValue("click_area", "relation");
        notifyItemClick(customMap);
        return false;
    }

    /**
     * Pausing swaps the bottom ad for an inner ad (argument 1, against 2 on completion). adState
     * is "1" for ad items and "2" for others, the same encoding used in the reset and completion
     * callbacks.
     */
    @Override
    public void onVideoPlayerPaused(Object player) {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        IBaseNews item = getItem();
        mListVideoBttmAdHelper.removeAdView(true, false, null);
        mListVideoInnerAdHelper.loadAdIfNeed(getItem(), 1);
        String adState = item.isAd() ? "1" : "2";
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, item.getCpKey(), adState);
    }

    /**
     * Reset ends a playback early, so the monitor end report carries reason "1". Auto-complete
     * uses "0".
     */
    @Override
    public void onVideoPlayerReset(Object player, int reason, boolean fullscreen, long duration, long addedPlayDuration,
                                   long addedPlayPosition, long playPosition) {
        mListVideoBttmAdHelper.removeAdView(true, false, null);
        mListVideoInnerAdHelper.removeAdPlace();
        IBaseNews item = getItem();
        String adState = item.isAd() ? "1" : "2";
        PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, item.getCpId(), item.getCpKey(),
                fullscreen, duration, adState);

        // The id sent to the listener is the hex identity hash of the item object, not a field of
        // the news. Two objects holding the same news give different ids.
        notifyVideoPlayComplete(Integer.toHexString(System.identityHashCode(item)), duration,
                mBinding.videoPlayer.getRealPlayDuration());
        DebugLogUtil.d(TAG, "onVideoPlayerReset title:%s, 播放位置:%d, 总时长:%d, 实际播放时长:%d, 最大播放位置:%d",
                item.getTitle(), duration, addedPlayDuration, addedPlayPosition, playPosition);
        MonitorReportManager.reportVEnd(item,
                MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                        .setVideoMaxPlayPercent(UiUtils.getMaxPlayPercent(addedPlayDuration, playPosition))
                        .setVideoRealPlayDuration(addedPlayPosition)
                        .setVideoPlayDuration(duration)
                        .setAutoPlayVideo("VideoPlayLog")
                        .setVideoEndReason("1"));
    }

    /**
     * Clears both cover drawables and the Glide request so a reused holder does not flash the
     * previous item's cover or receive a late image load.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        SmartAbsVideoView.releaseVideo(mBinding.videoPlayer);
        mBinding.videoPlayer.getThumbImageView().setImageDrawable(null);
        mBinding.videoPlayer.getThumbImageViewBlur().setImageDrawable(null);
        GlideAgent.clear(getContext(), mBinding.videoPlayer.getThumbImageView());
    }

    /**
     * Progress, window and slow-play changes need no handling in this card.
     */
    @Override
    public void onProgressChanged(Object player, int progress, long curPosition, long duration) {

    }

    @Override
    public void onPlayerWindowChanged(Object player, int fullscreen) {

    }

    @Override
    public void onSlowPlayStatusChanged(Object player, boolean isSlowPlay) {

    }

    /**
     * The bottom ad is requested only once playback has really started, using the current adapter
     * position.
     */
    @Override
    public void onVideoPlayerRealStart(Object player) {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart %s, pos[%d]", getItem().getTitle(), mPosition);
        mListVideoBttmAdHelper.loadAdIfNeed(getItem(), mPosition);
    }

    /**
     * Completion reports both the playing and the complete statistics. The monitor end report
     * fixes the max play percent at 100.
     */
    @Override
    public void onVideoPlayerAutoComplete(Object player, boolean fullscreen, long duration, long addedPlayDuration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fullscreen, duration));
        mListVideoBttmAdHelper.removeAdView(true, false, null);
        mListVideoInnerAdHelper.loadAdIfNeed(getItem(), 2);
        IBaseNews item = getItem();
        String adState;
        if (item.isAd()) {
            adState = "1";
        } else {
            adState = "2";
        }
        PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, item.getCpId(), item.getCpKey(),
                fullscreen, duration, adState);
        PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, item.getCpKey(), adState);
        notifyVideoPlayComplete(Integer.toHexString(System.identityHashCode(item)), duration,
                mBinding.videoPlayer.getRealPlayDuration());
        MonitorReportManager.reportVEnd(item,
                MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                        .setVideoPlayDuration(duration)
                        .setVideoMaxPlayPercent(100)
                        .setVideoRealPlayDuration(addedPlayDuration)
                        .setAutoPlayVideo("VideoPlayLog")
                        .setVideoEndReason("0"));
    }

    /**
     * Custom player events are ignored.
     */
    @Override
    public void onCustomEvent(Object player, String eventName, Map<String, Object> args) {

    }

    /**
     * Bind-time decisions, traced for audit mode with a video URL: directPlay is true, the card
     * gets no click listener and the title's listener is cleared. Taps then reach only the player.
     */
    @Override
    public void onBindViewHolder(IBaseNews data, int position) {
        super.onBindViewHolder(data, position);

        String videoUrl = data.getVideoUrl();
        boolean isAd = data.isAd();
        boolean directPlay = !TextUtils.isEmpty(videoUrl) && (PrireRaStream.isAppMarketAuditMode() || mMultiChannel.isDirPlayChannel());
        // Fullscreen needs a style other than V_FULL_SCREEN_STYLE_NONE, direct play and a non-ad
        // item. An ad video never shows fullscreen.
        boolean supportFullscreen = mNewsCardParams.getWidgetParams().getVFullScreenStyle() != PrireRaWidgetParams.V_FULL_SCREEN_STYLE_NONE
                && directPlay && !isAd;
        // The relation entry is offered only for non-ad items that have a click URL.
        boolean supportRelation = !isAd && !TextUtils.isEmpty(data.getClickUrl());

        OnCustomClickListener onItemClickListener;
        if (PrireRaStream.isAppMarketAuditMode() && directPlay) {
            onItemClickListener = null;
        } else {
            onItemClickListener = new OnCustomClickListener(this);
        }

        itemView.setOnClickListener(onItemClickListener);
        if (PrireRaStream.isAppMarketAuditMode()) {
            mBinding.tvTitle.setOnClickListener(null);
        }
        // 是否支持全屏
        mBinding.videoPlayer.setSupportFullscreen(supportFullscreen);
        if (mNewsCardParams.getWidgetParams().getVFullScreenStyle() == PrireRaWidgetParams.V_FULL_SCREEN_DETAIL) {
            mBinding.videoPlayer.getFullscreenButton().setOnClickListener(this);
        }
        SmartDataSource dataSource = new SmartDataSource(videoUrl, data.getTitle(), false, data.getvDuration())
                .setSupportRelation(supportRelation);
        mBinding.videoPlayer.setUp(dataSource);
        // The item is stored as the player's tag, and this holder is registered for its events
        // after setUp.
        mBinding.videoPlayer.setTag(data);
        mBinding.videoPlayer.setOnSmartVideoEventListener(this);

        String vThumbUrl = data.getVThumbUrl();
        // With no cover URL nothing is loaded, and the thumb keeps whatever it holds (null after
        // recycling).
        if (!TextUtils.isEmpty(vThumbUrl)) {
            // 封面图, 自动适配
            float[] apm = new float[]{0f, 0.99f};
            GlideAgent.load(getContext(), vThumbUrl, mBinding.videoPlayer.getThumbImageView(),
                    mBinding.videoPlayer.getThumbImageViewBlur(), apm, Integer.valueOf(1));
        }

        // Ads show the ad logo and hide the comment box stub; normal news does the opposite.
        if (isAd) {
            mBinding.adLogo.setVisibility(View.VISIBLE);
            mComBoxViewStub.setVisibility(View.GONE);
        } else {
            mBinding.adLogo.setVisibility(View.GONE);
            mComBoxViewStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The fullscreen button exposure is reported only when the panel becomes visible, the channel
     * is known and the detail fullscreen style is active.
     */
    @Override
    public void onControlPanelVisibilityChanged(Object player, boolean visibility) {
        // 如果控制面板展示，则 上报全屏按钮曝光
        if (visibility && mMultiChannel != null) {
            if (mNewsCardParams.getWidgetParams().getVFullScreenStyle() == PrireRaWidgetParams.V_FULL_SCREEN_DETAIL) {
                InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }
    }

    /**
     * Back presses from the player are never consumed here.
     */
    @Override
    public boolean backPress(Object player) {
        return false;
    }
}
