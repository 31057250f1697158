/*
 * Manages overlays on a SmartVideoView's ad place view: a full-size ad panel for the pause and
 * complete scenes, a lane of scrolling barrage ads, and a small corner ad that slides in from the
 * right. The panel layout is inflated once and reused. addAdPlace accepts an ad only when the
 * player state matches the scene, and removeAdPlace destroys the current ad. In the complete scene
 * a one-second countdown closes the panel on its own, and a generation counter stops ticks left
 * over from an earlier ad. Barrage views are recycled through a cache, and Callback reports start
 * and close clicks.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.common.data.DataCache;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.app.sdk.core.lib.infostream.common.util.DeviceUtils;
import tibl.app.sdk.core.lib.infostream.common.util.ViewIndexUtils;
import tibl.e.e.e.e.infostream.ui.ad.AbsNativeAdView;
import tibl.e.e.e.e.infostream.ui.ad.BarrageAd;
import tibl.e.e.e.e.infostream.ui.ad.BarrageAdView;
import tibl.e.e.e.e.infostream.ui.ad.LaneView;
import tibl.e.e.e.e.infostream.widget.LimitSizeFrameLayout;

public class SmartVideoViewAdPlace implements View.OnClickListener {
	private static final String TAG = "SmartVideoViewAdPlace";

	static final int TINY_AD_INDEX = 998;
    static final int BARRAGE_AD_INDEX = 999;
    static final int CORNER_AD_INDEX = 998;
    static final int INNER_AD_INDEX = 1000;
	
	public static final int AD_SCENE_VIDEO_PAUSED = 1;
	/** 视频播放完整成后*/
	public static final int AD_SCENE_VIDEO_COMPLETE = 2;

	private SmartVideoView mSmartVideoView;

    private Context mContext;
    private boolean mIsAdViewAdded = false;
    /**
     * removeAdPlace increments this value. Each scheduled tick compares it with the value it
     * captured and stops if they differ, so a countdown from an earlier ad cannot close a newer
     * one.
     */
    private int mCountDownGeneration = 0;

    /**
     * Set once by setupViews; the inflated panel is then kept and reused for this object's life.
     */
    private boolean mIsViewInflated;
	private LimitSizeFrameLayout mRootView;
    private View mIvStart;
    private TextView mTvClose;
    private ViewGroup mAdContainerView;
    private AdBaseView mAdBaseView;

    private ViewGroup mTinyAdViewParent; // 小贴片广告外面的布局，只是为了添加个动画效果
    private AdBaseView mTinyAdView;

    private LaneView mBarrageAdViewCntr; // 弹幕广告控制器
    /**
     * Barrage views return here after finishing their run or being removed by a click, and
     * addBarrageAd takes from the front before constructing a new one.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();
    /**
     * Active callback: replaced by every accepted addAdPlace and cleared after a close is
     * reported. mOwnerCallback keeps the constructor's callback for the short addAdPlace overload.
     */
    private Callback mCallback;
    private final Callback mOwnerCallback;
	
	public SmartVideoViewAdPlace(Context mContext, SmartVideoView mSmartVideoView, Callback mCallback) {
		this.mContext = mContext;
		this.mSmartVideoView = mSmartVideoView;
		this.mCallback = mCallback;
		mOwnerCallback = mCallback;
	}

    /**
     * Counts down through self-posted one-second steps. With sec = 15 the label shows 15 down to
     * 0, and the callback runs on the 0 step, about 15 s after the start. Each step returns early
     * once the ad is gone, and the label is set before the sec check, so 0 is displayed.
     */
    private void countDown(final int sec, final CountDownCallback countDownCallback) {
        if (!mIsAdViewAdded) {
            return ;
        }
        mTvClose.setText("关闭 " + sec);
        if (sec > 0) {
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == mCountDownGeneration) {
                        countDown(sec - 1, countDownCallback);
                    }
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    /**
     * The callback is cleared after it fires, so only one close is reported per accepted
     * addAdPlace.
     */
    private void onClickCloseAd() {
        removeAdPlace();
        if (mCallback != null) {
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * Unlike closing, resuming keeps mCallback, so a later close still reaches it.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();

        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

	/**
	 * Inflates only once. The root fills the ad place view at INNER_AD_INDEX, and the close label
	 * gets a translucent black background with 12 dp corners.
	 */
	private void setupViews() {
        if (mIsViewInflated) {
            return;
        }
        mIsViewInflated = true;
        mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
        mAdContainerView = mRootView.findViewById(R.id.adView);
        mIvStart = mRootView.findViewById(R.id.ivStart);
        mTvClose = mRootView.findViewById(R.id.tvClose);
        mIvStart.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        GradientDrawable bgDrawable2 = new GradientDrawable();
        bgDrawable2.setColor(0x99000000);
        bgDrawable2.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
        bgDrawable2.setGradientType(GradientDrawable.RECTANGLE);
        mTvClose.setBackground(bgDrawable2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, layoutParams, INNER_AD_INDEX);
	}

    /**
     * Uses a 15 s countdown and -1 sizes, which equal MATCH_PARENT. The -1 limits leave any
     * earlier max size unchanged. The callback given to the constructor is used.
     */
    public boolean addAdPlace(AdBaseView adView, int adScene) {
        return addAdPlace(adView, adScene, 15, -1, -1, -1, -1, mOwnerCallback);
    }

    /**
     * Returns false and changes nothing unless the state is 5 with AD_SCENE_VIDEO_PAUSED or 6 with
     * AD_SCENE_VIDEO_COMPLETE. Otherwise any previous ad is removed and destroyed before the new
     * one is added. The panel then fades in from alpha 0 over 200 ms.
     */
    public boolean addAdPlace(AdBaseView adView, int adScene, int countSec, int width, int height, int maxWidth, int maxHeight, @Nullable Callback callback) {
        final int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        if ((5 == state && adScene == AD_SCENE_VIDEO_PAUSED) ||
                (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            // 只在暂停或播放完成时显示对应场景的广告
        } else {
            return false;
        }
        mCallback = callback;
        setupViews();
        removeAdPlace();
        mRootView.setAlpha(0);
        mRootView.setVisibility(View.VISIBLE);
        // Non-null because setupViews attached the root with layout params. The same width and
        // height are applied to both the root and the ad view.
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        if (maxWidth != -1) {
            mRootView.setMaxWidth(maxWidth);
        }
        if (maxHeight != -1) {
            mRootView.setMaxHeight(maxHeight);
        }

        mAdContainerView.addView(adView, new FrameLayout.LayoutParams(width, height));
        mRootView.animate().alpha(1f).setDuration(200).start();
        mAdBaseView = adView;
        mIsAdViewAdded = true;

        // The complete scene hides the play button and runs a countdown that closes the panel at 0
        // and reports onClickAdClose. The pause scene shows the play button and a static close
        // label with no timer.
        if (adScene == AD_SCENE_VIDEO_COMPLETE) {
            mIvStart.setVisibility(View.GONE);

            countDown(countSec, new CountDownCallback() {
                @Override
                public void onComplete() {
                    onClickCloseAd();
                }
            });
        } else {
            mIvStart.setVisibility(View.VISIBLE);
            mTvClose.setText("关闭");
        }
        return true;
    }

    private interface CountDownCallback {
        void onComplete();
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    public void pauseBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.pause("pause");
        }
    }

    public void resumeBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.resume("pause");
        }
    }

    /**
     * The generation is incremented even when no ad is shown, which still cancels any pending
     * countdown step. The removed ad view gets onDestroy, and its reference is dropped.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        mCountDownGeneration++;
        if (mIsAdViewAdded) {
            mRootView.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        if (mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    /**
     * The lane view is created on first use with 24 dp top padding and then reused. Each barrage
     * view leaves by either finishing its run or a removal click. Both paths destroy it, return it
     * to the cache and notify the listener. start is called after every add.
     */
    public void addBarrageAd(final BarrageAd barrageAd, final BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, ViewUtils3.dp2px(mContext, 24), 0, 0);
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mBarrageAdViewCntr, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), BARRAGE_AD_INDEX);
        }
        final BarrageAdView barrageAdView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        final BarrageAdView adView = barrageAdView == null ? new BarrageAdView(mContext) : barrageAdView;
        adView.fillAdData(barrageAd);
        // Overrides the empty onRunCompleted in MyLaneItem so a finished run recycles the view.
        final MyLaneItem laneItem = new MyLaneItem(adView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                adView.destroy();
                mBarrageAdViewCache.add(adView);
                listener.onRunCompleted(barrageAd);
            }
        };
        mBarrageAdViewCntr.addLaneItem(laneItem);
        adView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                adView.destroy();
                mBarrageAdViewCache.add(adView);
                listener.onClickRemoved(barrageAd);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(barrageAd);
            }
        });
        mBarrageAdViewCntr.start();
        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    /**
     * Cancels the lane and drops its child views but keeps the lane attached and referenced, so
     * the next addBarrageAd reuses it.
     */
    public void removeBarrageAdIfNeed() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    /**
     * Replaces any current tiny ad. The ad view is wrapped in an inflated card with a close button
     * and placed bottom-right with margins of 64 dp right and 50 dp bottom. Always returns true.
     */
    public boolean addTinyAd(@NonNull final AdBaseView adView, final Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        removeTinyAdIfNeed();
        final Context context = PrireRaStream.getAppCtx();
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        // One-element arrays let the anonymous classes below share values they can change. fromTy
        // starts at the screen width.
        final View.OnLayoutChangeListener[] listener = new View.OnLayoutChangeListener[1];
        final int screenWidth = DataCache.getScreenWidth(context);
        final int[] fromTy = new int[] {screenWidth};
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.rightMargin = DeviceUtils.dp2px(context, 64);
        lp.bottomMargin = DeviceUtils.dp2px(context, 50);

        final ViewGroup targetView = (ViewGroup) LayoutInflater.from(adView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        CardView flAdContainer = targetView.findViewById(R.id.adViewContainer);
        View btnClose = targetView.findViewById(R.id.btnClose);
        flAdContainer.addView(adView);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLogUtil.d(TAG, "addTinyAd onClick btnClose");
                removeTinyAdIfNeed();
                if (callback != null) {
                    callback.onClickAdClose();
                }
            }
        });
        // Slides the card to translationX 0 over 500 ms. It first detaches the layout listener so
        // later layouts do not push the card off-screen again.
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(listener[0]);
                targetView.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).start();
            }
        };

        // Each layout with a positive width parks the card off-screen at max(width, screenWidth) +
        // rightMargin. For example, width 300 px, screen 1080 px and margin 168 px give
        // translationX 1248. The 1500 ms delay is restarted each time, so repeated layouts
        // postpone the slide-in.
        targetView.addOnLayoutChangeListener(listener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int newWidth = right - left;
                final int oldWidth = oldRight - oldLeft;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + newWidth + ", oldWidth:" + oldWidth + ", fromTy:" + fromTy[0]);

                if (newWidth > 0) {
                    fromTy[0] = Math.max(newWidth, screenWidth);
                    targetView.setTranslationX(fromTy[0] + lp.rightMargin);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });
        ViewIndexUtils.addView(vgAd, targetView, lp, TINY_AD_INDEX);
        mTinyAdView = adView;
        mTinyAdViewParent = targetView;
        return true;

    }

    /**
     * Does nothing when no tiny ad is shown. Otherwise it removes the wrapper and detaches the ad
     * view from its card, then calls onDestroy and clears both references.
     */
    public void removeTinyAdIfNeed() {
		DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);
		if (mTinyAdView == null || mTinyAdViewParent == null) {
			return ;
		}
        mSmartVideoView.getAdPlaceView().removeView(mTinyAdViewParent);
		CommonUtils.removeFromParent(mTinyAdView);
        mTinyAdView.onDestroy();
        mTinyAdView = null;
        mTinyAdViewParent = null;
    }

    /**
     * endAction runs at once when no tiny ad is attached. Otherwise the card slides right by the
     * larger of half the container width and its own width plus margin. A 1080 px container with a
     * 300 px card and a 168 px margin gives max(540, 468) = 540. After 500 ms the ad is removed
     * and endAction runs.
     */
    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
	    DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
	    if (mTinyAdView == null || mTinyAdViewParent == null || (mTinyAdView.getParent() == null)) {
	        endAction.run();
            return ;
        }
        final ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams)mTinyAdViewParent.getLayoutParams());
	    int half = vgAd.getMeasuredWidth() / 2;
	    int max = Math.max(half, mTinyAdViewParent.getMeasuredWidth() + lp.rightMargin);
	    mTinyAdViewParent.animate().translationX(max).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeTinyAdIfNeed();
                endAction.run();
            }
        }).start();
    }

	/**
	 * Only the play button and the close label of the panel register this listener.
	 */
	@Override
	public void onClick(View v) {
		if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
		}
	}

    public interface Callback {
	    void onClickAdStart();
	    void onClickAdClose();
    }

    /**
     * No-op implementation, so callers override only the events they need.
     */
    public static class OnEventListenerAdapter implements Callback {
        @Override
        public void onClickAdStart() {

        }

        @Override
        public void onClickAdClose() {

        }
    }

    public interface BarrageAdViewEventListener {
        void onAdClick(BarrageAd barrageAd);
        void onClickRemoved(BarrageAd barrageAd);
        void onRunCompleted(BarrageAd barrageAd);
    }

    /**
     * Counts repeats into the ad's showCount. Its onRunCompleted is empty and is overridden by
     * addBarrageAd.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        public MyLaneItem(View view, BarrageAd barrageAd) {
            super(view);
            mBarrageAd = barrageAd;
        }

        BarrageAd mBarrageAd;
        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount++;
        }

        @Override
        public void onRunCompleted() {

        }
    }
}
