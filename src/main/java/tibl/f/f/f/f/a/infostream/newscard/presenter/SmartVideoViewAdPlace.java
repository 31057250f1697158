/*
 * Places ads over a SmartVideoView's ad layer: a full-size placeholder for the paused or completed
 * video, a small card that slides in from the right during play, and barrage ads that run across
 * lanes. Each kind is attached lazily to mSmartVideoView.getAdPlaceView() at its own layer index
 * through ViewIndexUtils. Each kind has a matching remove method that also destroys the ad view.
 * The placeholder is inflated once and reused: addAdPlace first clears any earlier ad, and on the
 * complete scene a per-second countdown closes it, with mCountDownGeneration dropping ticks left
 * from earlier ads. Close and start clicks reach the Callback set by the latest addAdPlace, while
 * barrage ad views are pooled and reused after each run or click removal.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.DisplayUtil;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.lib.feed.core.app.infostream.common.data.DataCache;
import tibl.smart.system.feed.sdk.impl.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.ViewIndexUtils;
import tibl.sdk.feed.news.base.app.infostream.ui.ad.AbsNativeAdView;
import tibl.sdk.feed.news.base.app.infostream.ui.ad.BarrageAd;
import tibl.sdk.feed.news.base.app.infostream.ui.ad.BarrageAdView;
import tibl.sdk.feed.news.base.app.infostream.ui.ad.LaneView;
import tibl.f.f.f.f.a.infostream.widget.LimitSizeFrameLayout;
import tibl.smart.system.feed.sdk.infostream.R;

/**
 * 视频广告占位辅助 类 (广告浮层等)
 */
public class SmartVideoViewAdPlace implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace";
    /**
     * Scene values passed to addAdPlace; each is accepted only together with one matching player
     * state.
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    //  ↓↓  层级  ↓↓
    final static int CORNER_AD_INDEX = 998;    // 角标广告
    final static int TINY_AD_INDEX = 998;    // 视频播放过程中的小广告

    final static int BARRAGE_AD_INDEX = 999;   // 弹幕广告
    final static int INNER_AD_INDEX = 1000;     // SmartVideoViewAdPlace.addAdPlace   {adview View 放到这层}
    //  ↑↑  层级   ↑↑
    private Context mContext;
    /**
     * Set once by setupViews, so the placeholder layout is inflated and attached only one time per
     * instance.
     */
    private boolean mIsViewInflated;
    /**
     * True from a successful addAdPlace until removeAdPlace; countDown stops ticking once it is
     * false.
     */
    private boolean mIsAdViewAdded = false;
    /**
     * Incremented by every removeAdPlace; a countdown tick runs only if the value it captured
     * still matches, so a tick from an earlier ad never closes a newer one.
     */
    private int mCountDownGeneration = 0;
    private LimitSizeFrameLayout mRootView;
    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;
    /**
     * Callback for the current placeholder, replaced by each addAdPlace call and cleared after a
     * close.
     */
    private Callback mCallback;
    /**
     * The constructor's callback, which the short addAdPlace overload passes back in.
     */
    private final Callback mOwnerCallback;
    private SmartVideoView mSmartVideoView;

    /**
     * Created on the first barrage ad and kept afterwards; removeBarrageAdIfNeed empties it but
     * leaves it attached.
     */
    private LaneView mBarrageAdViewCntr;
    private AdBaseView mAdBaseView; //视频暂停或结束时的广告
    private AdBaseView mTinyAdView; //视频播放过程中的小广告
    private ViewGroup mTinyAdViewParent; //视频播放过程中的小广告

    /**
     * Pool of barrage views handed back after a run ends or a click removes them, taken again by
     * the next addBarrageAd.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();

    /**
     * Both callback fields start as the same object; only mCallback changes later.
     */
    public SmartVideoViewAdPlace(@NonNull Context context, @NonNull SmartVideoView smartVideoView, @Nullable Callback callback) {
        mContext = context;
        mSmartVideoView = smartVideoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }

    /**
     * Adds one barrage ad to the lane container, building and attaching the container on first use
     * with a 24dp top padding, and starts the lanes after every add.
     */
    public void addBarrageAd(@NonNull final BarrageAd barrageAd, @NonNull final BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, DisplayUtil.dp2px(mContext, 24), 0, 0);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mBarrageAdViewCntr, lp, BARRAGE_AD_INDEX);
        }

        // Takes the first pooled view if there is one; a null result means nothing came from the
        // pool, so a new view is built.
        BarrageAdView barrageAdView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        if (barrageAdView == null) {
            barrageAdView = new BarrageAdView(mContext);
        }
        final BarrageAdView finalBarrageAdView = barrageAdView;

        barrageAdView.fillAdData(barrageAd);

        // When the lane finishes running this item, its view is destroyed, put back in the pool
        // and reported to the listener; the base MyLaneItem leaves this step empty.
        LaneView.AbsLaneItem laneItem = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                finalBarrageAdView.destroy();
                mBarrageAdViewCache.add(finalBarrageAdView);
                listener.onRunCompleted(barrageAd);
            }
        };

        mBarrageAdViewCntr.addLaneItem(laneItem);

        final LaneView.AbsLaneItem finalLaneItem = laneItem;
        // A click removal takes the item out of the lanes itself before pooling the view, because
        // the lane has not finished with it.
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                mBarrageAdViewCntr.removeLaneItem(finalLaneItem);
                finalBarrageAdView.destroy();
                mBarrageAdViewCache.add(finalBarrageAdView);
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
     * Cancels the running lanes and drops their views; pooled views stay as they are, and the
     * container stays attached for reuse.
     */
    public void removeBarrageAdIfNeed() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    /**
     * Pause and resume pass the same key string to the lane container.
     */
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
     * Shows a small ad card at the bottom right, with a 64dp right margin and a 50dp bottom
     * margin, replacing any earlier card. The card starts off-screen to the right and slides in
     * after it has laid out. Always returns true.
     */
    public boolean addTinyAd(@NonNull final AdBaseView adView, @Nullable final Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        removeTinyAdIfNeed();

        Context context = PrireRaStream.getAppCtx();

        FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        lp.rightMargin = DeviceUtils.dp2px(context, 64);
        lp.bottomMargin = DeviceUtils.dp2px(context, 50);

        // The card layout is inflated with no parent, so the lp built above applies when it is
        // attached. Its close button removes the card and then calls the callback passed to this
        // method, not mCallback.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(adView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        CardView vgCard = (CardView) viewGroup.findViewById(R.id.adViewContainer);
        View btnClose = viewGroup.findViewById(R.id.btnClose);
        vgCard.addView(adView);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogUtil.d(TAG, "addTinyAd onClick btnClose");
                removeTinyAdIfNeed();
                if (callback != null) {
                    callback.onClickAdClose();
                }
            }
        });

        // The starting offset defaults to the screen width and is held in an array so the listener
        // and runnable below can update and read it.
        final int defTy = DataCache.getScreenWidth(context);
        final int[] fromTy = {defTy};

        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        // Slides the card to its laid-out place over 500 ms. It removes the layout listener first,
        // so later layouts no longer push the card back off-screen.
        Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                viewGroup.removeOnLayoutChangeListener(layoutListener[0]);
                viewGroup.animate()
                        .translationX(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();
            }
        };

        // Each layout with a non-zero width moves the card right by max(width, screen width) plus
        // the right margin and restarts the 1500 ms delay, so the slide begins only after layout
        // settles. Example: width 300, screen 1080 and margin 192 give an offset of 1272.
        layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + (oldRight - oldLeft) + ", fromTy:" + fromTy[0]);
                if (width > 0) {
                    fromTy[0] = Math.max(width, defTy);
                    viewGroup.setTranslationX(fromTy[0] + lp.rightMargin);
                    viewGroup.removeCallbacks(rAnim);
                    viewGroup.postDelayed(rAnim, 1500);
                }
            }
        };
        viewGroup.addOnLayoutChangeListener(layoutListener[0]);

        // The fields are set after attaching; removeTinyAdIfNeed acts only when both are non-null.
        ViewIndexUtils.addView(vgAd, viewGroup, lp, TINY_AD_INDEX);
        mTinyAdView = adView;
        mTinyAdViewParent = viewGroup;
        return true;
    }

    /**
     * Detaches the card from the ad layer, detaches the ad from the card, destroys the ad and
     * clears both fields; does nothing when no card is shown.
     */
    public void removeTinyAdIfNeed() {
        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);
        if (mTinyAdView != null && mTinyAdViewParent != null) {
            mSmartVideoView.getAdPlaceView().removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    /**
     * Slides the card right and then removes it before running endAction; if no card is attached,
     * endAction runs at once, so it runs on both paths.
     */
    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        if (mTinyAdView != null && mTinyAdViewParent != null && mTinyAdView.getParent() != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();

            int width = vgAd.getMeasuredWidth();
            // Moves the card by half the ad layer's width, or by the card's width plus its margin
            // if that is larger: a layer of 1080, a card of 300 and a margin of 192 give max(540,
            // 492) = 540.
            int toTx = Math.max(width / 2, mTinyAdViewParent.getMeasuredWidth() + lp.rightMargin);

            mTinyAdViewParent.animate()
                    .translationX(toTx)
                    .setDuration(500)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeTinyAdIfNeed();
                            endAction.run();
                        }
                    })
                    .start();
        } else {
            endAction.run();
        }
    }

    /**
     * Inflates the placeholder once, sends start and close clicks to onClick, gives the close text
     * a filled background with 12dp corners, and attaches it at full size at INNER_AD_INDEX.
     */
    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;
            mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
            mAdContainerView = (ViewGroup) mRootView.findViewById(R.id.adView);
            mIvStart = mRootView.findViewById(R.id.ivStart);
            mTvClose = (TextView) mRootView.findViewById(R.id.tvClose);
            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(0x99000000);
            gd.setCornerRadius(DeviceUtils.dp2px(mContext, 12)); //设置边框角度
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            mTvClose.setBackground(gd);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, lp, INNER_AD_INDEX);
        }
    }

    /**
     * Returns false unless the player state matches the scene, as in the full overload.
     */
    public boolean addAdPlace(AdBaseView adView, int adScene) {
        // The default placement fills the parent, has no size limits, uses the constructor's callback, and counts
        // down 15 seconds.
        return addAdPlace(adView, adScene, 15, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, -1, -1, mOwnerCallback);
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * 添加广告视图占位
     *
     * @param adView    广告adView
     * @param adScene   AD_SCENE_VIDEO_COMPLETE=视频播放完成后, AD_SCENE_VIDEO_PAUSED=视频暂停时
     * @param countDown 视频播放完成后自动关闭广告前的倒计时秒数
     * @param width     广告占位视图宽度
     * @param height    广告占位视图高度
     * @param maxWidth  广告占位视图最大宽度, -1 表示不限制
     * @param maxHeight 广告占位视图最大高度, -1 表示不限制
     * @param callback  广告关闭或点击开始播放时的回调
     * @return 视频状态与广告场景匹配并已添加时返回 true
     */
    public boolean addAdPlace(AdBaseView adView, int adScene, int countDown, int width, int height, int maxWidth, int maxHeight, @Nullable Callback callback) {
        // Only state 5 with the paused scene or state 6 with the complete scene is accepted; any
        // other pair returns false and leaves the views unchanged.
        final int state = mSmartVideoView.getState();

        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));

        if ((5 == state && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            // The callback is stored first; removeAdPlace below clears the earlier ad and advances
            // the countdown generation but keeps this callback.
            mCallback = callback;
            setupViews();
            removeAdPlace();
            // The placeholder starts transparent and fades in over 200 ms once the ad is added.
            mRootView.setAlpha(0);
            mRootView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = mRootView.getLayoutParams();

            // The size goes on the root's existing layout params and on the ad's own params; a max
            // of -1 skips the setter, so a limit from an earlier call stays as it was.
            lp.width = width;
            lp.height = height;
            if (maxWidth != -1) {
                mRootView.setMaxWidth(maxWidth);
            }

            if (maxHeight != -1) {
                mRootView.setMaxHeight(maxHeight);
            }

            FrameLayout.LayoutParams alp = new FrameLayout.LayoutParams(width, height);
            mAdContainerView.addView(adView, alp);
            mRootView.animate().alpha(1).setDuration(200).start();

            mAdBaseView = adView;
            mIsAdViewAdded = true;

            // On the complete scene the start button is hidden and the close text counts down,
            // closing the ad at zero. On the paused scene the start button shows and the close
            // label has no timer.
            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                countDown(countDown, new CountDownCallback() {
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
        } else {
            return false;
        }
    }

    /**
     * Shows the remaining seconds on the close text and calls itself once a second with one less
     * until it reaches zero, then calls onComplete. A start of 15 shows 16 labels, from 15 down to
     * 0, over about 15 seconds. A value of zero or less completes at once.
     */
    private void countDown(int second, final CountDownCallback countDownCallback) {
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + second);
        if (second > 0) {
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the tick if removeAdPlace has run since the tick was posted.
                    if (generation == mCountDownGeneration) {
                        countDown(second - 1, countDownCallback);
                    }
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    /**
     * 移除广告占位
     */
    public void removeAdPlace() {
        // Works with nothing shown: the generation always advances, the view is hidden only if an
        // ad was added, and any current ad is destroyed and forgotten.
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

    @Override
    public void onClick(View v) {
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        }
    }

    /**
     * Calls the close callback at most once per addAdPlace, because the callback is cleared after
     * the call; a countdown reaching zero also ends here.
     */
    private void onClickCloseAd() {
        removeAdPlace();
        if (mCallback != null) {
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * Removes the ad and restarts playback before calling the callback; unlike a close, this keeps
     * the callback.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    private interface CountDownCallback {
        void onComplete();
    }

    public interface Callback {
        void onClickAdClose(); // 关闭

        void onClickAdStart(); // 开始播放
    }

    /**
     * Callback with empty methods, so callers can override only the event they need.
     */
    public static class OnEventListenerAdapter implements Callback {

        @Override
        public void onClickAdClose() {

        }

        @Override
        public void onClickAdStart() {

        }
    }

    public interface BarrageAdViewEventListener {
        void onRunCompleted(@NonNull BarrageAd barrageAd);

        void onClickRemoved(@NonNull BarrageAd barrageAd);

        void onAdClick(@NonNull BarrageAd barrageAd);
    }

    /**
     * Lane item that adds one to its BarrageAd's showCount on each repeat; addBarrageAd overrides
     * onRunCompleted to put the view back in the pool.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {

        BarrageAd mBarrageAd;

        public MyLaneItem(View view, BarrageAd barrageAd) {
            super(view);
            mBarrageAd = barrageAd;
        }

        @Override
        public void onRunCompleted() {

        }

        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount++;
        }
    }
}
