/*
 * Overlays an ad, and after playback a next/replay control panel, on top of a SmartVideoView's
 * ad-place container. addAdPlace and addControlView check the player's state against the requested
 * scene, inflate the overlay once through setupViews, and then switch between the ad layer and the
 * control layer. For the completion scene, a per-second countdown on the close label removes the
 * ad and shows the controls when it reaches zero. The flag mIsAdViewAdded is shared by adding, the
 * countdown and removal, so the countdown stops once the ad is gone. Clicks on the four overlay
 * buttons go through onClick to private handlers that update the layers and then call the optional
 * Callback.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.DrawableUtils;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import newsfeed.sdk.lib.core.ui.app.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.widget.LimitSizeFrameLayout;
import newsfeed.sdk.lib.core.ui.infostream.R;

/**
 * 视频播放广告位
 */
public class SmartVideoViewAdPlace2 implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace2";
    public static final int AD_SCENE_VIDEO_PAUSED = 1; // 视频回调_暂停广告
    public static final int AD_SCENE_VIDEO_COMPLETE = 2; // 视频回调_完播广告
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    /**
     * Set by the first setupViews call and never reset, so the overlay is inflated and attached at
     * most once per instance.
     */
    private boolean mIsViewInflated;
    /**
     * True while an ad view sits in mAdContainerView; countDown and removeAdPlace both read it.
     */
    private boolean mIsAdViewAdded = false;

    private View mControlLayer;
    private TextView mTvNextVTitle;
    private LimitSizeFrameLayout mAdLayer;
    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;
    private View mBtnNext;
    private View mBtnReplay;
    private AdBaseView mAdBaseView;

    private Callback mCallback;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView) {
        mContext = context;
        mSmartVideoView = smartVideoView;
    }

    /**
     * 添加广告位
     *
     * @param adScene       广告场景 {@link #AD_SCENE_VIDEO_PAUSED},
     *                      {@link #AD_SCENE_VIDEO_COMPLETE}
     */
    public boolean addAdPlace(@NonNull AdBaseView adView, int adScene,
                              int closeDelaySeconds, int layoutParamsWidth, int layoutParamsHeight,
                              int maxWidth, int maxHeight, @Nullable String nextVideoTitle,
                              @Nullable Callback callback) {
        // Only two pairings pass the check below: state 5 with AD_SCENE_VIDEO_PAUSED, or state 6
        // with AD_SCENE_VIDEO_COMPLETE. Any other pairing returns false without inflating,
        // touching views or storing the callback.
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        if (((5 == state) && (adScene == AD_SCENE_VIDEO_PAUSED)) // 暂停
                || ((6 == state) && (adScene == AD_SCENE_VIDEO_COMPLETE)) // 完播
        ) {
            mCallback = callback;
            // Must run before any overlay view field is used, because those fields stay null until
            // the first inflation.
            setupViews();
            // 显示广告
            mAdLayer.setAlpha(0f);
            mAdLayer.setVisibility(View.VISIBLE);
            mControlLayer.setVisibility(View.GONE);
            // 设置广告尺寸
            ViewGroup.LayoutParams lp = mAdLayer.getLayoutParams();
            lp.width = layoutParamsWidth;
            lp.height = layoutParamsHeight;
            // A value of -1 leaves the layer's current limit as it is; any other value is passed
            // to the layer.
            if (maxWidth != -1) {
                mAdLayer.setMaxWidth(maxWidth);
            }
            if (maxHeight != -1) {
                mAdLayer.setMaxHeight(maxHeight);
            }
            int adLayoutWidth = layoutParamsWidth;
            int adLayoutHeight = layoutParamsHeight;
            // The ad view gets the same width and height values as the layer's own layout params.
            FrameLayout.LayoutParams adLp = new FrameLayout.LayoutParams(adLayoutWidth, adLayoutHeight);
            mAdContainerView.addView(adView, adLp);
            mAdLayer.animate().alpha(1f).setDuration(200).start();
            mAdBaseView = adView;
            mIsAdViewAdded = true;
            // Completion scene: the resume button is hidden, next is shown only when the title is
            // non-empty, replay is shown, and the close label counts down before the ad is removed
            // and the controls appear.
            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                mTvNextVTitle.setText("下一个：" + nextVideoTitle);
                mBtnNext.setVisibility(TextUtils.isEmpty(nextVideoTitle) ? View.GONE : View.VISIBLE);
                mBtnReplay.setVisibility(View.VISIBLE);
                // With closeDelaySeconds 3 the label shows 3, 2, 1, 0 one second apart, and
                // onComplete fires on the 0 step, about 3 s after this call; 0 or a negative value
                // fires it at once.
                countDown(closeDelaySeconds, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        removeAdPlaceAndShowControlView();
                    }
                });
            } else {
                // Paused scene: only the resume button is offered, and the close label is static
                // with no countdown.
                mIvStart.setVisibility(View.VISIBLE);
                mBtnNext.setVisibility(View.GONE);
                mBtnReplay.setVisibility(View.GONE);
                mTvClose.setText("关闭");
            }
            return true;
        }
        return false;
    }

    /**
     * 添加视频播放结束后控制页面广告位（播放下一个视频，播放回放以及下一个视频标题），*为完结页面*
     */
    public boolean addControlView(int adScene, String nextVideoTitle, @Nullable Callback callback) {
        // Only state 6 with AD_SCENE_VIDEO_COMPLETE is accepted. Unlike addAdPlace, no ad is
        // attached; the ad layer is hidden so the next/replay panel shows directly.
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        if ( (6 == state) && (adScene == AD_SCENE_VIDEO_COMPLETE)// 完播
        ) {
            mCallback = callback;
            setupViews();
            mAdLayer.setVisibility(View.GONE);
            mTvNextVTitle.setText("下一个：" + nextVideoTitle);
            mControlLayer.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(TextUtils.isEmpty(nextVideoTitle) ? View.GONE : View.VISIBLE);
            mBtnReplay.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;
            // Inflated without a parent, so the root takes the match-parent, centered params built
            // below when it is added to the player's ad-place view.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
            mAdLayer = rootView.findViewById(R.id.adLayer);
            {   // 初始化下 广告视图
                mAdContainerView = mAdLayer.findViewById(R.id.adView);
                mIvStart = mAdLayer.findViewById(R.id.ivStart);
                mTvClose = (TextView)mAdLayer.findViewById(R.id.tvClose);
            }
            mControlLayer = rootView.findViewById(R.id.controlLayer);
            {
                mBtnNext = mControlLayer.findViewById(R.id.btnNext);
                mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
                mTvNextVTitle = (TextView)mControlLayer.findViewById(R.id.tvNextVTitle);
            }
            // This object handles all four buttons; onClick tells them apart by comparing view
            // identity.
            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            mBtnNext.setOnClickListener(this);
            mBtnReplay.setOnClickListener(this);
            DrawableUtils.setGradientDrawable(mTvClose, 12, 0x99000000, 0, Color.WHITE);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            lp.gravity = Gravity.CENTER;
            mSmartVideoView.getAdPlaceView().addView(rootView, lp);
        }
    }

    /**
     * 倒计时，关闭广告
     */
    private void countDown(final int seconds, final CountDownCallback countDownCallback) {
        // Ends the chain once the ad has been removed, so a pending tick after a close or removal
        // does nothing and the callback never fires.
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + seconds);
        if (seconds > 0) {
            // Each step posts the next one a second later on the close label, recursing with
            // seconds - 1 until it reaches 0.
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(seconds - 1, countDownCallback);
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    /**
     * 移除广告位，并显示控制区域
     */
    public void removeAdPlaceAndShowControlView() {
        // Reached from the countdown's end and from closing an ad shown for the completion scene,
        // so the next/replay panel replaces the ad.
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }

    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        // The layer and container are touched only when an ad was added, so this branch does not
        // reach the view fields while they are still null.
        if (mIsAdViewAdded) {
            mAdLayer.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        // The ad view is destroyed and the reference dropped on its own check, so a second call
        // finds null and does not destroy it again.
        if (mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        } else if (v == mBtnNext) {
            onClickNext();
        } else if (v == mBtnReplay) {
            onClickReplay();
        }
    }

    /**
     * 点击恢复播放按钮
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        // The ad is removed before the player is asked to start, then the callback is told.
        mSmartVideoView.performClickStart();
        if (null != mCallback) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * 点击下一个按钮
     */
    private void onClickNext() {
        // The panel is hidden before the callback, which is left to decide what plays next.
        mControlLayer.setVisibility(View.GONE);
        if (null != mCallback) {
            mCallback.onClickNext();
        }
    }

    /**
     * 点击重播按钮
     */
    private void onClickReplay() {
        mControlLayer.setVisibility(View.GONE);
        if (null != mCallback) {
            mCallback.onClickReplay();
        }
    }

    /***
     * 点击关闭广告
     */
    private void onClickCloseAd() {
        // The resume button is visible only in the paused scene. So a paused close just removes
        // the ad, while a completion close also shows the next/replay panel.
        if (mIvStart.getVisibility() == View.VISIBLE) {
            removeAdPlace();
        } else {
            removeAdPlaceAndShowControlView();
        }
    }

    /**
     * Run by countDown when its count reaches zero while the ad is still attached.
     */
    private interface CountDownCallback {
        void onComplete();
    }

    /**
     * Every method defaults to doing nothing, so callers override only the events they need.
     */
    public abstract static class Callback {
        public void onClickAdStart() {
        }

        public void onClickNext() {
        }

        public void onClickReplay() {
        }
    }
}
