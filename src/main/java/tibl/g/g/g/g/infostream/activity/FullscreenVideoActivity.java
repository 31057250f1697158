/*
 * Plays one video on its own screen with several ad slots around it, and sends the user's
 * slow-play choice back to the screen that launched it. The static start method copies ad slot ids
 * and delays from the global fullscreen config into the video object and launches for a result.
 * onCreate then sets up the player and schedules the bottom ad, and on tall screens the top
 * banner, through one main-thread Handler. Player events drive the rest: switching window mode
 * moves between bottom-ad rotation and the tiny, barrage and corner ads, while pause and
 * completion load an in-video ad. Repeating ads reuse shared FnRunnable instances whose argument
 * is the rotation count.
 */
package tibl.g.g.g.g.infostream.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.GradientDrawableHelper;
import com.smart.system.videoplayer.AbsSmartVideoEventListener;
import com.smart.system.videoplayer.OnSmartVideoEventListener;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoView;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.AdSdKWrapper;
import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import com.sdk.news.feed.lib.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.data.DataCache;
import com.sdk.news.feed.lib.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.FullscreenCfg;
import tibl.g.g.g.g.infostream.entity.FullscreenVideo;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.infostream.stats.PrireRaStatsUtils;
import tibl.g.g.g.g.infostream.ui.OnCustomClickListener;
import tibl.g.g.g.g.infostream.ui.ad.BarrageAdHelper;
import tibl.g.g.g.g.infostream.ui.ad.FullscreenCornerAdHelper;
import com.sdk.news.feed.lib.infostream.widget.ViewUtils;

/**
 * 视频全屏播放页面
 */
public class FullscreenVideoActivity extends BaseActivity implements View.OnClickListener
{
    private static final String TAG = "ActivityFullScreenVideo";

    /**
     * Position id passed to every ad load and preload request made by this screen.
     */
    private static String POS_ID = "fullscreen";
    /**
     * 回到前台时是否需要继续播放
     */
    private boolean mCanPlayWhenResume;
    private ViewGroup mRootView;
    private SmartVideoView mSmartVideoView;
    private ImageView mIvBack;
    private ImageView mBtnSlowPlay;
    private FullscreenVideo mFullscreenVideo;
    private TextView mTvTitle;
    private FrameLayout mVgBottomAd;
    private FrameLayout mVgTopBannerAd;
    private ViewGroup mVgHoriScreen;
    /**
     * Result code the caller receives whenever setActivityResult has a slow-play value to return.
     */
    public static final int RESULT_CODE = 1000;
    /**
     * One intent is reused, so each call to setActivityResult overwrites the same "slow_play"
     * extra instead of building a new result.
     */
    private Intent mResultIntent = new Intent();
    /**
     * Rotation count handed to the next bottom ad load. It is 0 until the first bottom ad is
     * shown, then becomes the count of the last shown ad plus one.
     */
    private int mBottomAdRepeatCount = 0;
    /**
     * Set once the ad SDK reports that the user removed the bottom ad. After that,
     * resumeBottomAdRepeatIfNeed never restarts rotation.
     */
    private boolean mBottomAdRemovedByUser = false;
    /**
     * Checked by the bottom ad success callback, so a load already in flight when rotation was
     * paused does not schedule the next round.
     */
    private boolean mBottomAdRepeatPaused = false;
    /**
     * One-shot guard that nothing resets, so preloadVInnerAd issues at most one preload per
     * activity instance.
     */
    private boolean mHasPreloadVInnerAd = false;
    private BarrageAdHelper mBarrageAdHelper;
    private FullscreenCornerAdHelper mFullscreenCornerAdHelper;
    /**
     * 广告位
     */
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    /**
     * Every delayed ad load is posted here, which lets onDestroy cancel all of them with a single
     * call.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Three states: null means slow play is not offered at all (no extra was passed), while true
     * or false is the current setting.
     */
    private Boolean mSlowPlay = null;

    /**
     * 延迟加载顶部广告
     */
    private FnRunnable<Void> mRunnableLoadTopAd = new FnRunnable<Void>()
    {
        @Override
        protected void call(@NonNull Void arg)
        {
            // Posted in onCreate without setArg, so the Void argument is not used.
            loadTopBannerAd(mFullscreenVideo.getTopAdId());
        }
    };

    /**
     * 延迟加载底部浮动广告
     */
    private FnRunnable<Integer> mRunnableLoadBottomAd = new FnRunnable<Integer>()
    {
        @Override
        protected void call(@NonNull Integer repeatCount)
        {
            loadBottomFloatAd(mFullscreenVideo.getBottomAdId(), repeatCount);
        }
    };

    /**
     * 延迟加载悬浮广告
     */
    private FnRunnable<Integer> mRunnableTinyAd = new FnRunnable<Integer>()
    {
        @Override
        protected void call(@NonNull Integer repeatCount)
        {
            loadTinyAd(mFullscreenVideo.getTinyAdId(), repeatCount);
        }
    };

    /**
     * Only the slow-play button is routed through this single-click wrapper; the other views call
     * onClick directly.
     */
    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener()
    {
        @Override
        public void onSingleClick(View v)
        {
            FullscreenVideoActivity.this.onClick(v);
        }
    };

    /**
     * SmartVideoViewListener监听实现
     */
    private OnSmartVideoEventListener mOnSmartVideoEventListener = new AbsSmartVideoEventListener()
    {
        @Override
        public void onPlayerWindowChanged(int playerWindowMode)
        {
            DebugLogUtil.d(TAG, "onScreenWindowChanged playerWindow:" + SmartAbsVideoView.toPlayerWindowString(playerWindowMode));

            // Window mode 1 is the branch where the barrage and corner helpers run and the bottom
            // ad rotation is paused. Any other mode reverses all of this.
            if (playerWindowMode == 1)
            {/*全屏走马灯悬浮广告*/
                if (!TextUtils.isEmpty(mFullscreenVideo.getTinyAdId()))
                {/*延迟加载广告*/
                    // Removing first keeps only one pending tiny-ad load, and setArg(0) restarts
                    // its rotation count each time this mode is entered.
                    mMainHandler.removeCallbacks(mRunnableTinyAd);
                    mMainHandler.postDelayed(mRunnableTinyAd.setArg(0), mFullscreenVideo.getTinyAdDelay());
                }
                pauseBottomAdRepeat();//底部浮动广告（全屏时）：暂停轮播
                mBarrageAdHelper.resume();
                mFullscreenCornerAdHelper.resume();
            }
            else
            {
                // Cancels a pending tiny load and clears any tiny ad on screen, so it does not
                // stay after leaving mode 1.
                if (!TextUtils.isEmpty(mFullscreenVideo.getTinyAdId()))
                {/*移除广告*/
                    mMainHandler.removeCallbacks(mRunnableTinyAd);
                    mSmartVideoViewAdPlace.removeTinyAdIfNeed();
                }
                resumeBottomAdRepeatIfNeed();//底部浮动广告（竖屏时）：重新加载并开始轮播
                mBarrageAdHelper.pause();
                mBarrageAdHelper.removeBarrageAdIfNeed();
                mFullscreenCornerAdHelper.pause();
                mFullscreenCornerAdHelper.removeCornerAdViewIfNeed();
            }
        }

        @Override
        public void onProgressChanged(int progress, long position, long duration)
        {
            // Example: with duration 60000 the preload starts once position passes 50000. It
            // repeats on every later tick, but the one-shot flag makes those calls return at once.
            if (position > duration - 10000)
            {/*视频倒数10秒时，开始预缓存*/
                preloadVInnerAd();//预加载
            }
        }

        @Override
        public void onSlowPlayStatusChanged(boolean slow)
        {
            DebugLogUtil.d(TAG, "onSlowPlayStatusChanged slowPlay:" + slow);
            // The player is the source of truth. The button click only asks the player to toggle,
            // and this callback stores the new value, updates the icon and writes the result.
            mSlowPlay = slow;
            setBtnSlowPlayStatus(slow);
            setActivityResult();//回写慢播状态给列表页
            //慢播按钮点击上报
            PrireRaStatsUtils.slow_btn_click("fullscreen", slow ? 1 : 0, mFullscreenVideo.getChannelId());
        }

        @Override
        public void onVideoPlayerPaused()
        {
            // The 1 passed as playState marks a pause, and the 2 below marks auto-completion. The
            // load happens only while mIsResume is true.
            if (mIsResume)
            {
                loadVInnerAd(getvInnerAdId(), 1);
            }
        }

        @Override
        public void onVideoPlayerAutoComplete(boolean videoPlayComplete, long positionWhenCompleteOrError)
        {
            if (mIsResume)
            {
                loadVInnerAd(getvInnerAdId(), 2);
            }
        }
    };

    /**
     * Public entry point. fullscreenVideo must not be null because it is changed in place before
     * being serialized into the intent.
     */
    @Keep
    public static void start(Activity context, int requestCode, FullscreenVideo fullscreenVideo, Boolean slowPlay)
    {
        FullscreenCfg config = InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
        DebugLogUtil.d(TAG, "start fullscreenCfg:"+config);

        // When the config is null, the video keeps whatever ad ids and delays it already carried.
        if(config != null){
            fullscreenVideo.setvInnerLandAdId(config.getvLandAdId())
                    .setvInnerPortAdId(config.getvPortAdId())
                    .setTopAdId(config.getTopAdId())
                    .setTopAdDelay(config.getTopAdDelay())
                    .setBottomAdId(config.getBottomAdId())
                    .setBottomAdDelay(config.getBottomAdDelay())
                    .setBottomAdRepeatDelay(config.getBottomAdRepeatDelay())
                    .setTinyAdId(config.getTinyAdId())
                    .setTinyAdDelay(config.getTinyAdDelay())
                    .setTinyAdRepeatDelay(config.getTinyAdRepeatDelay())
            ;
        }

        DebugLogUtil.d(TAG, "start requestCode:" + requestCode + ", video:" + fullscreenVideo + ", slowPlay:" + slowPlay);
        Intent intent = new Intent();
        intent.setClass(context, FullscreenVideoActivity.class);
        intent.putExtra("fullscreen_video", fullscreenVideo);
        // The extra is added only when slowPlay is non-null. onCreate checks hasExtra, so a
        // missing extra keeps mSlowPlay null and hides the slow-play feature.
        if (slowPlay != null)
        {
            intent.putExtra("slow_play", slowPlay);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed()
    {
        // When the player's static backPress reports that it handled the press, the activity stays
        // open and the default back behaviour is skipped.
        if (SmartAbsVideoView.backPress())
        {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        if (v == mVgHoriScreen)
        {
            mSmartVideoView.gotoScreenFullscreen();
            InfoStreamStatisticsPolicy.full2_land_click(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId());
        }
        else if (v == mIvBack)
        {
            finish();
        }
        else if (v == mSmartVideoView.getCloseButton())
        {
            finish();
        }
        else if (v == mBtnSlowPlay)
        {
            // Guards the unboxing of mSlowPlay: isSupportSetSlowPlay is false whenever it is null.
            if (isSupportSetSlowPlay())
            {
                // Toggles the opposite of the stored value. mSlowPlay itself changes only when the
                // player calls back onSlowPlayStatusChanged.
                mSmartVideoView.setSlowPlayStatus(!mSlowPlay, true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.d(TAG, "onConfigurationChanged " + newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ViewUtils.setStatusBarColor(this, 0xff000000, 0xff000000, false);

        setContentView(R.layout.smart_info_activity_fullscreen_video);
        if(getIntent().hasExtra("slow_play")){
            this.mSlowPlay = getIntent().getBooleanExtra("slow_play", false);
        }

        // mFullscreenVideo is read throughout the rest of this class without null checks, so the
        // launching intent must carry it, as start does.
        mFullscreenVideo = (FullscreenVideo) getIntent().getSerializableExtra("fullscreen_video");

        mRootView = findViewById(R.id.rootView);
        mVgTopBannerAd = findViewById(R.id.vgTopAd);
        mVgBottomAd = findViewById(R.id.vgBottomAd);
        mIvBack = findViewById(R.id.ivBack);
        mBtnSlowPlay = findViewById(R.id.ivSlowPlay);
        mTvTitle = findViewById(R.id.tvTitle);
        mVgHoriScreen = findViewById(R.id.vgHoriScreen);
        mSmartVideoView = findViewById(R.id.videoPlayer);
        mVgHoriScreen.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mBtnSlowPlay.setOnClickListener(mOnCustomClickListener);

        GradientDrawableHelper.setGradientDrawable(mVgHoriScreen, 4, 0xff262626, 2, 0xff4f4f4f);

        // Must run before the helpers are built below, because it creates mSmartVideoViewAdPlace,
        // which BarrageAdHelper takes as an argument.
        initVideoPlayerView();
        mMainHandler.postDelayed(mRunnableLoadBottomAd.setArg(0), mFullscreenVideo.getBottomAdDelay());

        LinearLayout.LayoutParams spaceTop = (LinearLayout.LayoutParams) findViewById(R.id.spaceTop).getLayoutParams();
        LinearLayout.LayoutParams spaceBottom = (LinearLayout.LayoutParams) findViewById(R.id.spaceBottom).getLayoutParams();
        int screenWidth = DataCache.getScreenWidth(getApplicationContext());
        int screenHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(getApplicationContext());
        // Height here includes the virtual key area. Example: 2340 / 1080 is about 2.17, which
        // takes the tall branch; 1920 / 1080 is about 1.78, which does not.
        float aspectRatio = (float) screenHeight / screenWidth;
        DebugLogUtil.d(TAG, "onCreate screenWidth:" + screenWidth + ", screenHeight:" + screenHeight + ", aspectRatio:" + aspectRatio + ", mSlowPlay:"+this.mSlowPlay);
        // On shorter screens the top spacer gets weight 1 against 12 and no top banner is loaded.
        // Taller screens split 1 to 2 and schedule the top banner.
        if (aspectRatio < 2)
        {
            spaceTop.weight = 1;
            spaceBottom.weight = 12;
        }
        else
        {
            spaceTop.weight = 1;
            spaceBottom.weight = 2;
            mMainHandler.postDelayed(mRunnableLoadTopAd, mFullscreenVideo.getTopAdDelay());
        }
        // Needed because the spacer weights were changed in place on their existing layout params.
        mRootView.requestLayout();

        mBarrageAdHelper = new BarrageAdHelper(this, mFullscreenVideo.getPosId(), mSmartVideoView, mMainHandler, mSmartVideoViewAdPlace);
        mFullscreenCornerAdHelper = new FullscreenCornerAdHelper(this, mFullscreenVideo.getPosId(), mSmartVideoView, mMainHandler);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        DebugLogUtil.d(TAG, "onDestroy");
        // Passing null cancels every pending top, bottom and tiny ad runnable on this handler, so
        // none runs against a destroyed activity.
        mMainHandler.removeCallbacksAndMessages(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        destroyAdBaseView(mVgTopBannerAd);
        destroyAdBaseView(mVgBottomAd);
        removeVInnerAd();
        // Tells the ad manager about all five ad slot ids this screen may have used. The list
        // helper is given them in one array.
        JJAdManager.getInstance().onDestroy(CommonUtils.asListExcludeNull(new String[]{mFullscreenVideo.getBottomAdId(), mFullscreenVideo.getTinyAdId(), mFullscreenVideo.getTopAdId(), mFullscreenVideo.getvInnerLandAdId(), mFullscreenVideo.getvInnerPortAdId()}));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Sets the paused flag and cancels the next bottom rotation. onResume restarts it only
        // when the player is not fullscreen.
        pauseBottomAdRepeat();

        int currentState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, "onPause mCanPlayWhenResume:" + mCanPlayWhenResume + ", state:" + SmartAbsVideoView.stateToString(currentState));
        // In state 4 the video is paused in place; in states 1 or 3 the player is released
        // instead. Both cases set the flag that onResume uses to restart playback.
        if (currentState == 4)
        {
            mSmartVideoView.pauseVideo();
            mCanPlayWhenResume = true;
        }
        else if (currentState == 1 || currentState == 3)
        {
            SmartAbsVideoView.releaseVideo(mSmartVideoView);
            mCanPlayWhenResume = true;
        }

        mBarrageAdHelper.pause();
        mFullscreenCornerAdHelper.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        DebugLogUtil.d(TAG, "onResume mCanPlayWhenResume:" + mCanPlayWhenResume + ", state:" + SmartAbsVideoView.stateToString(mSmartVideoView.getState()));

        // Fullscreen brings back the immersive UI and the overlay ad helpers. Otherwise the bottom
        // ad rotation is resumed.
        boolean isFullscreen = mSmartVideoView.isFullscreen();
        if(isFullscreen){
            CommonUtils.hideSystemUI(this);
            mBarrageAdHelper.resume();
            mFullscreenCornerAdHelper.resume();
        }else{
            resumeBottomAdRepeatIfNeed();
        }

        if (mCanPlayWhenResume)
        {
            // Clears an in-video ad that the pause callback may have added, before playback
            // restarts.
            removeVInnerAd();

            // From state 5 playback is started through performClickStart; any other state is left
            // to autoPlayIfNeed.
            if (mSmartVideoView.getState() == 5)
            {
                mSmartVideoView.performClickStart();
            }
            else
            {
                mSmartVideoView.autoPlayIfNeed();
            }
            // Reset so that a later resume, without a pause that stopped the video, does not
            // restart playback again.
            mCanPlayWhenResume = false;
        }
    }

    private void setActivityResult()
    {
        DebugLogUtil.d(TAG, "setActivityResult mSlowPlay:" + mSlowPlay);
        // Nothing is returned when slow play is not offered. The caller then gets whatever result
        // the default finish behaviour gives.
        if (mSlowPlay != null)
        {
            mResultIntent.putExtra("slow_play", mSlowPlay);
            setResult(RESULT_CODE, mResultIntent);
        }
    }

    private void initVideoPlayerView()
    {
        mTvTitle.setText(mFullscreenVideo.getvTitle());
        DebugLogUtil.d(TAG, "onCreate " + mSmartVideoView);
        // The button is shown and the player's slow-play state is set only when mSlowPlay is
        // non-null and the OS is API 23 or higher.
        boolean supportSetSlowPlay = isSupportSetSlowPlay();
        if (supportSetSlowPlay)
        {
            setBtnSlowPlayStatus(mSlowPlay);
            mBtnSlowPlay.setVisibility(View.VISIBLE);
        }
        // Sets a 16:9 aspect for the player view before setUp.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;

        // Created with this player so that the tiny, in-video and barrage ads can be placed inside
        // it.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(this, mSmartVideoView, null);

        mSmartVideoView.setSupportSetSlowPlay(supportSetSlowPlay);
        if (supportSetSlowPlay)
        {
            mSmartVideoView.setSlowPlayStatus(mSlowPlay, false);
        }
        // Writes the initial value right away, so the caller gets the slow-play state even if the
        // user never changes it.
        setActivityResult();

        mSmartVideoView.setRoundShapeEnable(false);

        // The duration is multiplied by 1000 in long arithmetic, for example 95 becomes 95000, so
        // large values cannot overflow int.
        SmartDataSource smartDataSource = new SmartDataSource(mFullscreenVideo.getvPlayUrl(), mFullscreenVideo.getvTitle(), false, mFullscreenVideo.getvDuration() * 1000L);
        mSmartVideoView.setUp(smartDataSource);

        mSmartVideoView.setOnSmartVideoEventListener(mOnSmartVideoEventListener);
        // The listener is registered before autoPlayIfNeed, so events from the first playback
        // reach this activity.
        mSmartVideoView.autoPlayIfNeed();
        // The player's own close button closes the whole activity through onClick.
        mSmartVideoView.getCloseButton().setOnClickListener(this);

        ImageView thumbImageView = mSmartVideoView.getThumbImageView();
        // Without a thumbnail URL, the thumb view is left as the player provides it.
        if (!TextUtils.isEmpty(mFullscreenVideo.getvThumbUrl()))
        {
            Glide.with(this).load(mFullscreenVideo.getvThumbUrl()).into(thumbImageView);
        }
    }

    private void setBtnSlowPlayStatus(boolean slowPlay)
    {
        mBtnSlowPlay.setImageResource(slowPlay ? R.drawable.videoplayer_ic_slowplay_on_fullscreen : R.drawable.videoplayer_ic_slowplay_fullscreen);
    }

    private boolean isSupportSetSlowPlay()
    {
        // Both conditions are needed: a value to toggle from, and API 23 or higher.
        return mSlowPlay != null && Build.VERSION.SDK_INT >= 23;
    }

    /**
     * 销毁AdBaseView
     */
    private void destroyAdBaseView(ViewGroup viewGroup)
    {
        // Returns early for a null or empty container, so it may be called again on an already
        // emptied slot.
        if (viewGroup == null || viewGroup.getChildCount() <= 0)
        {
            return;
        }
        // Only the first child gets onDestroy, but removeAllViews below detaches every child.
        View adBaseView = viewGroup.getChildAt(0);
        if (adBaseView instanceof AdBaseView)
        {
            ((AdBaseView) adBaseView).onDestroy();
        }
        viewGroup.removeAllViews();
    }

    private void loadTopBannerAd(String bannerAdId)
    {
        if (TextUtils.isEmpty(bannerAdId))
        {
            return;
        }
        // Requested width is the screen width minus twice the horizontal margin, converted to dp.
        // Example at density 3: (1080 - 2*48) / 3 = 328 dp. Height 0 leaves the height to the SDK.
        int reqAdWidthDp = DeviceUtils.px2dp(this, DataCache.getScreenWidth(this) - CommonUtils.getDimensionPixelSize(this, R.dimen.smart_info_full_v_banner_ad_margin_h) * 2);
        InfoStreamStatisticsPolicy.info_load_ad("fullscreenTop", bannerAdId, "banner", "load");//请求开始
        DebugLogUtil.d(TAG, "loadTopBannerAd [从广告SDK获取banner]<START>  bannerAdId:" + bannerAdId + ", reqAdWidth(dp):" + reqAdWidthDp);
        JJAdManager.getInstance().getBannerAdView(this, "posId", bannerAdId, new AdSdKWrapper.BannerAdCallback()
        {
            @Override
            public void onAdLoaded(AdBaseView adBaseView)
            {
                DebugLogUtil.d(TAG, "loadTopBannerAd [从广告SDK获取banner]<END> onAdLoaded adView:" + adBaseView);
                // A result that arrives after the activity has gone, or an empty result, is only
                // counted in stats and never attached.
                if (!FullscreenVideoActivity.this.isAlive() || adBaseView == null)
                {
                    InfoStreamStatisticsPolicy.info_load_ad("fullscreenTop", bannerAdId, "banner", adBaseView != null ? "loadSuccess" : "loadFailure");//未展示
                    return;
                }
                addViewTopBannerAd(adBaseView);
                adBaseView.setShowedOnScreen(true);
                InfoStreamStatisticsPolicy.full2_ad_exp(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId(), "top", bannerAdId, "banner", null);
                InfoStreamStatisticsPolicy.info_load_ad("fullscreenTop", bannerAdId, "banner", "loadSuccessExp");//曝光成功
            }

            @Override
            public void onError()
            {
                super.onError();
                DebugLogUtil.d(TAG, "loadTopBannerAd [从广告SDK获取banner]<END>  onError");
                InfoStreamStatisticsPolicy.info_load_ad("fullscreenTop", bannerAdId, "banner", "loadFailure");//请求失败
            }

            @Override
            public void onAdClose()
            {
                // A user close and a dismiss both empty the top slot. Only the close is counted as
                // removed by the user.
                destroyAdBaseView(mVgTopBannerAd);
                InfoStreamStatisticsPolicy.info_load_ad("fullscreenTop", bannerAdId, "banner", "removeByUser");//移除
            }

            @Override
            public void onADDismissed()
            {
                destroyAdBaseView(mVgTopBannerAd);
            }
        }, new AdPosition.Builder()
                .setWidth(reqAdWidthDp)
                .setHeight(0)
                .build());
    }

    private void addViewTopBannerAd(@NonNull AdBaseView adBaseView)
    {
        ViewGroup adViewParent = mVgTopBannerAd;
        // Any earlier banner is destroyed first, so the slot holds only one ad.
        destroyAdBaseView(adViewParent);
        // One-element arrays let the anonymous Runnable and listener share mutable values. This
        // lets startAnim unregister the listener declared after it.
        View.OnLayoutChangeListener[] layoutChangeListeners = new View.OnLayoutChangeListener[1];
        final int delayMS = 800;
        // Minimum slide distance: with 120 dp at density 3 the banner starts at least 360 px above
        // its place.
        final int defTy = DeviceUtils.dp2px(this, 120);
        final int[] finalArgs = {defTy};
        final Runnable startAnim = new Runnable()
        {
            @Override
            public void run()
            {
                DebugLogUtil.d(TAG, "addViewTopBannerAd  startAnim ty:" + finalArgs[0] + ", curTy = " + adViewParent.getTranslationY());
                // Unregistering before the animation keeps later layouts from moving the banner
                // out of view again.
                adViewParent.removeOnLayoutChangeListener(layoutChangeListeners[0]);
                adViewParent.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(delayMS).start();
            }
        };
        // Each layout with a positive height hides the banner above the slot and restarts the 1500
        // ms timer, so the slide-in begins 1.5 s after the last layout.
        adViewParent.addOnLayoutChangeListener(layoutChangeListeners[0] = new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                int ht = bottom - top;
                int oldHt = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addViewTopBannerAd onLayoutChange height:" + ht + ", oldHeight:" + oldHt + ", fromTy:" + finalArgs[0]);
                if (ht > 0)
                {
                    // Example: a height of 300 px at density 3 gives max(300, 360) = 360, so the
                    // banner starts at translationY -360 and slides down to 0 over 800 ms.
                    finalArgs[0] = Math.max(ht, defTy);
                    adViewParent.setTranslationY(-finalArgs[0]);
                    adViewParent.removeCallbacks(startAnim);
                    adViewParent.postDelayed(startAnim, 1500);
                }
            }
        });
        adViewParent.addView(adBaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void pauseBottomAdRepeat()
    {
        DebugLogUtil.d(TAG, "pauseBottomAdRepeat last bottomAdRepeatPaused:" + mBottomAdRepeatPaused);
        // The flag stops a response already in flight from scheduling the next load.
        // removeCallbacks cancels a load that is still waiting.
        mBottomAdRepeatPaused = true;
        CommonUtils.removeCallbacks(mMainHandler, mRunnableLoadBottomAd);
    }

    private void resumeBottomAdRepeatIfNeed()
    {
        DebugLogUtil.d(TAG, "resumeBottomAdRepeatIfNeed mBottomAdRemovedByUser:" + mBottomAdRemovedByUser);
        // Does nothing without a bottom ad id, or after the user removed the ad. Rotation then
        // stays stopped for the life of the screen.
        if (TextUtils.isEmpty(mFullscreenVideo.getBottomAdId()) || mBottomAdRemovedByUser)
        {
            return;
        }
        mBottomAdRepeatPaused = false;
        int repeatCount = mBottomAdRepeatCount;//先取
        // If no bottom ad has been shown yet, the first load is scheduled with the initial delay.
        // Otherwise the next round waits for the repeat delay, and only when that delay is
        // positive.
        if (repeatCount == 0)
        {
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableLoadBottomAd.setArg(repeatCount), mFullscreenVideo.getBottomAdDelay());
        }
        else
        {
            if (mFullscreenVideo.getBottomAdRepeatDelay() > 0)
            {//底部广告
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableLoadBottomAd.setArg(mBottomAdRepeatCount), mFullscreenVideo.getBottomAdRepeatDelay());
            }
        }
    }

    private void loadBottomFloatAd(@Nullable String adIds, int repeatCount)
    {
        if (TextUtils.isEmpty(adIds))
        {
            return;
        }
        InfoStreamStatisticsPolicy.info_load_ad("fullscreenBottom", adIds, "feed", "load");//请求开始
        // Width is the screen width minus twice the bottom ad margin, converted to dp, in the same
        // way as the top banner.
        int reqAdWidth = DataCache.getScreenWidth(this) - CommonUtils.getDimensionPixelSize(this, R.dimen.smart_info_full_v_bottom_ad_margin_h) * 2;

        reqAdWidth = DeviceUtils.px2dp(this, reqAdWidth);

        DebugLogUtil.d(TAG, "loadBottomFloatAd [从广告SDK获取feed]<START>  feedAdId:" + adIds  + ", 轮播:" + repeatCount + ", reqAdWidth(dp):" + reqAdWidth);

        AdSdKWrapper.getInstance().loadListAd(this, POS_ID, adIds, 1, false, new AdSdKWrapper.ListAdCallback()
        {
            @Override
            public void loadAdSuccess(List<AdBaseView> listAdBaseView)
            {
                // Only the first ad in the list is used; the count of 1 in the request asks for a
                // single one.
                AdBaseView adView = CommonUtils.getListIndex(listAdBaseView, 0);
                boolean isAlive = FullscreenVideoActivity.this.isAlive();
                DebugLogUtil.d(TAG, "loadBottomFloatAd [从广告SDK获取feed]<END>  adView:" + adView + ", isAlive:" + isAlive + ", repeatCount:" + repeatCount + ", mBottomAdRepeatPaused:" + mBottomAdRepeatPaused);
                // An empty result or a destroyed activity ends here. Rotation then stops, because
                // the next round is only scheduled further down.
                if (adView == null || !isAlive)
                {
                    InfoStreamStatisticsPolicy.info_load_ad("fullscreenBottom", adIds, "feed", adView != null ? "loadSuccess" : "loadFailure");//未展示
                    return;
                }
                // After the first ad, the old ad slides out first and the new one is added in the
                // animation's end action. The first ad replaces the slot at once.
                if(repeatCount > 0){
                    removeBottomAdWithAnim(new Runnable() {
                        @Override
                        public void run() {
                            addViewBottomFloatAd(adView);
                        }
                    });//移除上一个广告
                }else{
                    destroyAdBaseView(mVgBottomAd);
                    addViewBottomFloatAd(adView);
                }

                // Marked as shown and counted right away, even when it is actually attached only
                // after the slide-out ends.
                adView.setShowedOnScreen(true);
                InfoStreamStatisticsPolicy.full2_ad_exp(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId(), "bottom", adIds, "feed", repeatCount);
                InfoStreamStatisticsPolicy.info_load_ad("fullscreenBottom", adIds, "feed", "loadSuccessExp");//曝光成功

                // Example: showing the ad of round 0 stores 1, and the next post passes 1 as its
                // argument.
                mBottomAdRepeatCount = repeatCount + 1;//自增1
                // A repeat delay of 0 or less turns rotation off, and a paused rotation is not
                // rescheduled here.
                if (!mBottomAdRepeatPaused && mFullscreenVideo.getBottomAdRepeatDelay() > 0)
                {//底部广告
                    CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableLoadBottomAd.setArg(mBottomAdRepeatCount), mFullscreenVideo.getBottomAdRepeatDelay());
                }
            }

            @Override
            public void removeView(AdBaseView adBaseView)
            {
                DebugLogUtil.d(TAG, "loadBottomFloatAd removeView  adViews:" + adBaseView);
                // Setting this flag stops resumeBottomAdRepeatIfNeed from restarting rotation
                // after this.
                mBottomAdRemovedByUser = true;
                destroyAdBaseView(mVgBottomAd);
                CommonUtils.removeCallbacks(mMainHandler, mRunnableLoadBottomAd);
                InfoStreamStatisticsPolicy.info_load_ad("fullscreenBottom", adIds, "feed", "removeByUser");//移除
            }
        }, new AdPosition.Builder()
                .setWidth(reqAdWidth)
                .setHeight(0)
                .build());
    }

    /**
     * 添加底部浮动广告View
     */
    private void addViewBottomFloatAd(View adView)
    {
        if(adView == null){
            return;
        }
        DebugLogUtil.d(TAG, "addViewBottomFloatAd adView:" + adView);

        final ViewGroup adViewParent = mVgBottomAd;
        // The bottom margin is added to the slide distance so the ad starts fully below its
        // resting place. Non-margin layout params count as 0.
        int adViewParentBottomMargin = adViewParent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams)adViewParent.getLayoutParams()).bottomMargin : 0;

        // Detached from any earlier parent first, because a view can belong to only one parent
        // when addView is called.
        ViewUtils.removeFromParent(adView);

        adViewParent.removeAllViews();

        View.OnLayoutChangeListener[] layoutChangeListeners = new View.OnLayoutChangeListener[1];
        final int delayMS = 500;
        final int defTy = DeviceUtils.dp2px(this, 120);
        final int[] fromTy = {defTy};
        final Runnable startAnim = new Runnable()
        {
            @Override
            public void run()
            {
                DebugLogUtil.d(TAG, "addViewBottomFloatAd  执行动画 fromTy:" + fromTy[0] + ", curTy = " + adViewParent.getTranslationY());
                adViewParent.removeOnLayoutChangeListener(layoutChangeListeners[0]);
                adViewParent.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(delayMS).start();
            }
        };
        adViewParent.addOnLayoutChangeListener(layoutChangeListeners[0] = new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                int ht = bottom - top;
                int oldHt = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addViewBottomFloatAd onLayoutChange height:" + ht + ", oldHeight:" + oldHt + ", fromTy:" + fromTy[0]);
                if (ht > 0)
                {
                    // Example: height 300, margin 30, and 120 dp at density 3 give max(330, 360) =
                    // 360 px below the slot. After 1.5 s without a new layout it slides up to 0
                    // over 500 ms.
                    fromTy[0] = Math.max(ht + adViewParentBottomMargin, defTy);
                    adViewParent.setTranslationY(fromTy[0]);
                    adViewParent.removeCallbacks(startAnim);
                    adViewParent.postDelayed(startAnim, 1500);
                }
            }
        });

        // Made visible before addView so the layout pass that fires the listener above can take
        // place.
        adViewParent.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams childViewStyle = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        childViewStyle.gravity = Gravity.CENTER;
        adViewParent.addView(adView, childViewStyle);
    }

    /**
     * 动画移除底部浮层广告
     */
    private void removeBottomAdWithAnim(@NonNull Runnable endAction){
        final ViewGroup adViewParent = mVgBottomAd;
        int adViewParentBottomMargin = adViewParent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams)adViewParent.getLayoutParams()).bottomMargin : 0;

        // Slides down by whichever is larger, 120 dp or the measured height plus the bottom
        // margin. Example: 250 + 30 = 280 against 360 gives 360 px.
        int dpTranslateY = Math.max(DeviceUtils.dp2px(getApplicationContext(), 120), adViewParent.getMeasuredHeight() + adViewParentBottomMargin);
        adViewParent.animate()
                .translationY(dpTranslateY)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The old ad is destroyed only after it has slid out, and then the
                        // caller's action adds the replacement.
                        destroyAdBaseView(adViewParent);
                        endAction.run();
                    }
                })
                .start();
    }

    private void loadTinyAd(@Nullable String adId, int repeatCount)
    {
        DebugLogUtil.d(TAG, "loadTinyAd [从广告SDK获取banner]<START>  adId:" + adId +", 轮播:" + repeatCount);
        if (TextUtils.isEmpty(adId))
        {
            return;
        }
        // Taken as a float and converted to dp in the request, so the tiny ad asks for the full
        // screen width.
        float reqAdWidth = DataCache.getScreenWidth(PrireRaStream.getAppCtx());
        DebugLogUtil.d(TAG, "loadTinyAd [从广告SDK获取]<START>  adViews:" + adId + "，" + "reqAdWidth:" + reqAdWidth);

        AdSdKWrapper.getInstance().loadListAd(this, POS_ID, adId, 1, false, new AdSdKWrapper.ListAdCallback()
        {
            @Override
            public void loadAdSuccess(List<AdBaseView> listAdBaseView)
            {
                AdBaseView adView = CommonUtils.getListIndex(listAdBaseView, 0);
                boolean isAlive = FullscreenVideoActivity.this.isAlive();
                DebugLogUtil.d(TAG, "loadTinyAd [从广告SDK获取]<END>  adView:" + adView + ", isAlive:" + isAlive);
                // A destroyed activity returns here. An empty result or a mode other than 1 also
                // ends rotation, because the next round is posted only inside the check below.
                if (!isAlive)
                {
                    return;
                }
                DebugLogUtil.d(TAG, "loadTinyAd [从广告SDK获取]<END>  playerWindowMode:" + SmartAbsVideoView.toPlayerWindowString(mSmartVideoView.getPlayerWindowMode()));
                if (adView != null && mSmartVideoView.getPlayerWindowMode() == 1)
                {

                    if(repeatCount > 0){
                        mSmartVideoViewAdPlace.removeTinyAdWithAnim(new Runnable() {
                            @Override
                            public void run() {
                                DebugLogUtil.d(TAG, "loadTinyAd [移除上一个TinyAd动画结束]  playerWindowMode:" + SmartAbsVideoView.toPlayerWindowString(mSmartVideoView.getPlayerWindowMode()));

                                // Checked again because the window mode can change while the old
                                // ad slides out. In that case the new ad is dropped.
                                if(mSmartVideoView.getPlayerWindowMode() == 1){
                                    mSmartVideoViewAdPlace.addTinyAd(adView, new SmartVideoViewAdPlace.OnEventListenerAdapter()
                                    {
                                        @Override
                                        public void onClickAdClose()
                                        {
                                            // When the user closes the tiny ad, its pending load
                                            // is cancelled, which stops rotation until the window
                                            // mode next turns to 1.
                                            CommonUtils.removeCallbacks(mMainHandler, mRunnableTinyAd);
                                        }
                                    });
                                    adView.setShowedOnScreen(true);
                                    InfoStreamStatisticsPolicy.full2_ad_exp(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId(), "fullTiny", adId, "feed", repeatCount);
                                }
                            }
                        });//移除上一个广告
                    }else{
                        mSmartVideoViewAdPlace.addTinyAd(adView, new SmartVideoViewAdPlace.OnEventListenerAdapter()
                        {
                            @Override
                            public void onClickAdClose()
                            {
                                CommonUtils.removeCallbacks(mMainHandler, mRunnableTinyAd);
                            }
                        });
                        adView.setShowedOnScreen(true);
                        InfoStreamStatisticsPolicy.full2_ad_exp(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId(), "fullTiny", adId, "feed", repeatCount);
                    }

                    mMainHandler.removeCallbacks(mRunnableTinyAd);
                    // The next load is scheduled as soon as this ad is accepted, with the count
                    // raised by one, even while the replacement is still animating in.
                    mMainHandler.postDelayed(mRunnableTinyAd.setArg(repeatCount + 1), mFullscreenVideo.getTinyAdRepeatDelay());
                }
            }

            @Override
            public void removeView(AdBaseView adBaseView)
            {
                DebugLogUtil.d(TAG, "loadTinyAd removeView  adView:" + adBaseView);
                // Clears the tiny ad and cancels its pending load, ending rotation in the same way
                // as the close button.
                mSmartVideoViewAdPlace.removeTinyAdIfNeed();
                CommonUtils.removeCallbacks(mMainHandler, mRunnableTinyAd);
            }
        }, new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(this, reqAdWidth))
                .setHeight(0)
                .build());
    }

    private void preloadVInnerAd()
    {
        if (mHasPreloadVInnerAd)
        {
            return;
        }
        // The flag is set before the request, so a failed preload is never retried.
        mHasPreloadVInnerAd = true;

        final String adId = getvInnerAdId();
        // The in-video ad is sized to the player's current measured size. Its slot id depends on
        // whether the player is fullscreen at this moment.
        int reqAdWidth = mSmartVideoView.getMeasuredWidth();
        int reqAdHeight = mSmartVideoView.getMeasuredHeight();
        DebugLogUtil.d(TAG, "preloadVInnerAd <START> full:" + mSmartVideoView.isFullscreen() + ", 广告位:" + adId);
        JJAdManager.getInstance()
                .preLoadFeedAd(getApplicationContext(), POS_ID, adId, 1, new JJAdManager.PreLoadAdEventListener()
                {
                    @Override
                    public void preLoadedAd(boolean success)
                    {
                        DebugLogUtil.d(TAG, "preloadVInnerAd <END> 结果:" + success + ", 广告位:" + adId);
                    }
                }, new AdPosition.Builder()
                        .setWidth(DeviceUtils.px2dp(this, reqAdWidth))
                        .setHeight(DeviceUtils.px2dp(this, reqAdHeight))
                        .build());
    }

    /**
     * 视频内嵌广告加载
     */
    private void loadVInnerAd(@Nullable String adId, final int playState)
    {
        // The measured size of the player is converted to dp, so the ad fits the player as it is
        // now laid out.
        int reqAdWidth = mSmartVideoView.getMeasuredWidth();
        int reqAdHeight = mSmartVideoView.getMeasuredHeight();
        DebugLogUtil.d(TAG, "loadVInnerAd [从广告SDK获取]<START>  adViews:" + adId);

        AdSdKWrapper.getInstance().loadListAd(this, POS_ID, adId, 1, false, new AdSdKWrapper.ListAdCallback()
        {
            @Override
            public void loadAdSuccess(List<AdBaseView> listAdBaseView)
            {
                AdBaseView adView = CommonUtils.getListIndex(listAdBaseView, 0);
                boolean isAlive = FullscreenVideoActivity.this.isAlive();
                DebugLogUtil.d(TAG, "loadVInnerAd [从广告SDK获取]<END>  adView:" + adView + "， isAlive:" + isAlive);
                if (adView == null || !isAlive)
                {
                    return;
                }
                // The ad is marked as shown and counted only when the ad place accepts it for this
                // playState. A false return leaves it unused.
                boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, playState);
                DebugLogUtil.d(TAG, "loadVInnerAd add view ret:" + ret);
                if (ret)
                {
                    adView.setShowedOnScreen(true);
                    InfoStreamStatisticsPolicy.full2_ad_exp(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId(), "vInner", adId, "feed", null);
                }
            }

            @Override
            public void removeView(AdBaseView adBaseView)
            {
                // Drops the in-video ad at the SDK's request. removeVInnerAd does the same when
                // playback resumes.
                mSmartVideoViewAdPlace.removeAdPlace();
            }
        }, new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(this, reqAdWidth))
                .setHeight(DeviceUtils.px2dp(this, reqAdHeight))
                .build());
    }

    private String getvInnerAdId()
    {
        // The land id is used while the player is fullscreen and the port id otherwise, so preload
        // and load follow the current mode.
        return mSmartVideoView.isFullscreen() ? mFullscreenVideo.getvInnerLandAdId() : mFullscreenVideo.getvInnerPortAdId();
    }

    private void removeVInnerAd()
    {
        // Removal is skipped when the ad place holds no ad view, which lets onResume and onDestroy
        // call this without a check.
        if(mSmartVideoViewAdPlace.getAdBaseView() != null){
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }
}
