/*
 * Shows an ad page over a SmartVideoView while playback is paused or finished. After playback
 * finishes it also shows a control layer with replay and next-video buttons. Both layers come from
 * one layout, inflated on first use by setupViews and added to the player's ad place view. In the
 * complete scene, closing the ad or letting its countdown end hides the ad and reveals the
 * controls; in the paused scene, closing just removes the ad. mIsAdViewAdded tracks whether an ad
 * is shown and stops the countdown once it is removed.
 */
package app.smart.info.stream.sdk.infostream.newscard.presenter;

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
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.SmartVideoView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.widget.LimitSizeFrameLayout;

public class SmartVideoViewAdPlace2 implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace2";
    public final static int AD_SCENE_VIDEO_PAUSED = 1;
    public final static int AD_SCENE_VIDEO_COMPLETE = 2;
    private boolean mIsViewInflated;
    /**
     * True from a successful addAdPlace until removeAdPlace; countDown stops as soon as it is
     * false.
     */
    private boolean mIsAdViewAdded = false;
    private SmartVideoView mSmartVideoView;

    private Context mContext;
    private LimitSizeFrameLayout mAdLayer;
    private ViewGroup mAdContainerView;
    private AdBaseView mAdBaseView;
    private TextView mTvClose;
    private View mIvStart;
    private TextView mTvNextVTitle;
    /**
     * Layer with replay, next and next-title views, shown after playback completes once no ad
     * covers it.
     */
    private View mControlLayer;
    private View mBtnReplay;
    private View mBtnNext;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView) {
        mContext = context;
        mSmartVideoView = smartVideoView;
    }

    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;
            // One layout holds both the ad layer and the control layer.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
            mAdLayer = (LimitSizeFrameLayout) rootView.findViewById(R.id.adLayer);
            mAdContainerView = (ViewGroup) mAdLayer.findViewById(R.id.adView);
            mIvStart = mAdLayer.findViewById(R.id.ivStart);
            mTvClose = (TextView) mAdLayer.findViewById(R.id.tvClose);
            mControlLayer = rootView.findViewById(R.id.controlLayer);
            mBtnNext = mControlLayer.findViewById(R.id.btnNext);
            mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
            mTvNextVTitle = (TextView) mControlLayer.findViewById(R.id.tvNextVTitle);

            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            mBtnNext.setOnClickListener(this);
            mBtnReplay.setOnClickListener(this);
            ViewUtils.setGradientDrawable(mTvClose, 12, 0x99000000, 0, Color.WHITE);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            // Appended to the ad place view without a fixed index.
            mSmartVideoView.getAdPlaceView().addView(rootView, lp);
        }
    }

    /**
     * Abstract class with empty methods, so callers override only the buttons they handle.
     */
    public static abstract class Callback {
        public void onClickAdStart() { }
        public void onClickNext() { }
        public void onClickReplay() { }
    }

    /**
     * Replaced by each successful addAdPlace or addControlView, and never cleared here.
     */
    private Callback mCallback;

    @Override
    public void onClick(View v) {
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        } else if (v == mBtnNext) {
            onClickNext();
        }  else if (v == mBtnReplay) {
            onClickReplay();
        }
    }

    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * The start button is visible only in the paused scene. So closing a paused-scene ad just
     * removes it, while closing a complete-scene ad switches to the control layer.
     */
    private void onClickCloseAd() {
        if (mIvStart.getVisibility() == View.VISIBLE) {
            removeAdPlace();
        } else {
            removeAdPlaceAndShowControlView();
        }
    }

    /**
     * Hides the controls before notifying, so the host acts on a player with no overlay.
     */
    private void onClickNext() {
        mControlLayer.setVisibility(View.GONE);
        if (mCallback != null) {
            mCallback.onClickNext();
        }
    }

    private void onClickReplay() {
        mControlLayer.setVisibility(View.GONE);
        if (mCallback != null) {
            mCallback.onClickReplay();
        }
    }

    /**
     * Used by the close button and by the end of the countdown in the complete scene.
     */
    public void removeAdPlaceAndShowControlView() {
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides and empties the ad layer only while an ad is shown, then destroys any held ad; can be
     * called repeatedly.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        if (mIsAdViewAdded) {
            mAdLayer.setVisibility(View.GONE);;
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }

        if (mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    /**
     * Shows only the controls, with no ad. It accepts only state 6 with the complete scene and
     * otherwise returns false. The next button is hidden when nextVTitle is null or empty.
     */
    public boolean addControlView(int adScene,
                                  @Nullable String nextVTitle,
                                  @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartVideoView.stateToString(state), adScene));
        if (!(6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            return false;
        }

        mCallback = callback;
        setupViews();
        mAdLayer.setVisibility(View.GONE);
        mTvNextVTitle.setText("下一个：" + nextVTitle);
        mControlLayer.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(TextUtils.isEmpty(nextVTitle) ? View.GONE : View.VISIBLE);
        mBtnReplay.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * 加载广告页
     *
     *
     * @param adView   SDK广告view
     * @param adScene  广告显示场景， 当前{@link #AD_SCENE_VIDEO_PAUSED}和{@link #AD_SCENE_VIDEO_COMPLETE}
     * @param seconds  {@link #AD_SCENE_VIDEO_COMPLETE}场景的关闭按钮倒计时。 {@link #AD_SCENE_VIDEO_PAUSED}无须关闭按钮，传0
     * @param width    广告页的宽
     * @param height   广告页的高
     * @param maxWidth 广告页show在视频内的最大宽
     * @param maxHeight 广告页show在视频内的最大高
     * @param nextVTitle 下个视频的标题，没有则置null
     * @return false:表明当前状态不适合添加广告页
     */
    public boolean addAdPlace(@NonNull AdBaseView adView,
                              int adScene,
                              int seconds,
                              int width,
                              int height,
                              int maxWidth,
                              int maxHeight,
                              @Nullable String nextVTitle,
                              @Nullable Callback callback) {
        // Same check as addControlView, but state 5 with the paused scene is also accepted.
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartVideoView.stateToString(state), adScene));
        // 仅在暂停状态的暂停场景或完成状态的完成场景下添加
        if (!(5 == state && adScene == AD_SCENE_VIDEO_PAUSED
                || 6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            return false;
        }

        // setupViews must run before the layers and getLayoutParams below are used, because they
        // do not exist until the layout is inflated and attached.
        mCallback = callback;
        setupViews();
        mAdLayer.setAlpha(0);
        mAdLayer.setVisibility(View.VISIBLE);
        // Controls stay hidden while the ad shows; they come back when the ad is closed in the
        // complete scene.
        mControlLayer.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = mAdLayer.getLayoutParams();
        lp.width = width;
        lp.height = height;
        // A value of -1 keeps the current limit, including one set by an earlier call.
        if (maxWidth != -1) {
            mAdLayer.setMaxWidth(maxWidth);
        }
        if (maxHeight != -1) {
            mAdLayer.setMaxHeight(maxHeight);
        }
        mAdContainerView.addView(adView, new FrameLayout.LayoutParams(width, height));

        mAdLayer.animate().alpha(1).setDuration(200).start();

        mAdBaseView = adView;
        mIsAdViewAdded = true;
        // In the complete scene, the replay and next buttons are prepared in the hidden control
        // layer and the close label counts down. At 0 the ad is removed and the controls are
        // shown. With seconds 5 that happens about 5 seconds after adding.
        if (adScene == AD_SCENE_VIDEO_COMPLETE) {
            mIvStart.setVisibility(View.GONE);
            mTvNextVTitle.setText("下一个：" + nextVTitle);
            mBtnNext.setVisibility(TextUtils.isEmpty(nextVTitle) ? View.GONE : View.VISIBLE);
            mBtnReplay.setVisibility(View.VISIBLE);
            countDown(seconds, new CountDownCallback() {
                @Override
                public void onComplete() {
                    removeAdPlaceAndShowControlView();
                }
            });
        } else {
            // In the paused scene the start button resumes playback, and the replay and next
            // buttons stay hidden.
            mIvStart.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.GONE);
            mBtnReplay.setVisibility(View.GONE);
            mTvClose.setText("关闭");
        }
        return true;
    }

    private interface CountDownCallback {
        void onComplete();
    }

    /**
     * Ticks are one second apart on the close label and stop as soon as the ad is removed; at 0
     * the callback runs instead of another tick.
     */
    private void countDown(final int count, final CountDownCallback countDownCallback) {
        if (!mIsAdViewAdded) { // 用户已在播放或已点击关闭
            return;
        }

        mTvClose.setText("关闭 " + count);
        if (count > 0) {
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(count - 1, countDownCallback);
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

}
