/*
 * Shows ads over a SmartVideoView's ad place view in three forms: a full overlay when playback is
 * paused or finished, a small card that slides in from the right, and barrage ads run through a
 * LaneView. setupViews inflates the overlay once. addAdPlace fills it and removeAdPlace tears it
 * down, destroying the AdBaseView it holds. Clicks reach onClickResumeVideo or onClickCloseAd
 * through onClick. Completion ads run a one-second countdown on the close label, and each
 * removeAdPlace voids pending steps by bumping mCountDownGeneration. Each layer goes into the ad
 * place view through ViewIndexUtils at a fixed index, and finished barrage views are kept in
 * mBarrageAdViewCache for reuse.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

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
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.SmartVideoView;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.ViewIndexUtils;
import gg.gg.gg.lflw.gg.a.infostream.ui.ad.AbsNativeAdView;
import gg.gg.gg.lflw.gg.a.infostream.ui.ad.BarrageAd;
import gg.gg.gg.lflw.gg.a.infostream.ui.ad.BarrageAdView;
import gg.gg.gg.lflw.gg.a.infostream.ui.ad.LaneView;
import gg.gg.gg.lflw.gg.a.infostream.widget.LimitSizeFrameLayout;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流 视频广告 各种业务的表现形式
 */
public class SmartVideoViewAdPlace implements View.OnClickListener {

    private static final String TAG = "SmartVideoViewAdPlace";
    /**
     * Scene codes for addAdPlace; a scene is accepted only when the player state matches it.
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    /**
     * Set once by setupViews and never reset, so the overlay is inflated at most once per
     * instance.
     */
    private boolean mIsViewInflated;
    /**
     * True from a successful addAdPlace until the next removeAdPlace; countDown stops as soon as
     * it is false.
     */
    private boolean mIsAdViewAdded = false;
    /**
     * Bumped by every removeAdPlace; a posted countdown step runs only if the value it captured
     * still matches. Example: a step captures 3, a close click makes it 4, and the pending step
     * then does nothing.
     */
    private int mCountDownGeneration = 0;

    private SmartVideoView mSmartVideoView;
    /**广告容器view*/
    private LimitSizeFrameLayout mRootView;
    /**广告去展示view*/
    private ViewGroup mAdContainerView;
    private View mIvStart;
    /**关闭*/
    private TextView mTvClose;
    private Context mContext;
    private AdBaseView mAdBaseView;
    private ViewGroup mTinyAdViewParent;
    private AdBaseView mTinyAdView;
    /**
     * Current listener: replaced by each addAdPlace and set to null after onClickAdClose, so a
     * close is reported once.
     */
    private Callback mCallback;
    /**
     * Constructor callback, kept for the short addAdPlace overload because mCallback may already
     * be null after a close.
     */
    private final Callback mOwnerCallback;

    /**
     * Layer indexes passed to ViewIndexUtils: barrage is 999, tiny is 998, and the corner index
     * equals the tiny one.
     */
    static final int INNER_AD_INDEX = 1000;
    static final int BARRAGE_AD_INDEX = INNER_AD_INDEX - 1;
    static final int TINY_AD_INDEX = INNER_AD_INDEX - 2;
    static final int CORNER_AD_INDEX = TINY_AD_INDEX;

    public SmartVideoViewAdPlace(Context context, SmartVideoView smartVideoView, Callback callback) {
        mContext = context;
        mSmartVideoView = smartVideoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }

    /**
     * Must run before any overlay field is used; addAdPlace calls it first. The root is added
     * filling the ad place view at INNER_AD_INDEX.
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
            // ARGB colour whose alpha byte 0x99 (153 of 255) gives about 60% opaque black behind
            // the close label.
            gd.setColor(0x99000000);
            gd.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
            gd.setGradientType(GradientDrawable.RECTANGLE);
            mTvClose.setBackground(gd);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;

            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, lp, INNER_AD_INDEX);

        }

    }

    @Override
    public void onClick(View v) {
        if(v == mIvStart){
            onClickResumeVideo();
        }else if(v == mTvClose){
            onClickCloseAd();
        }
    }

    /**
     * The overlay is removed before the player is asked to start, and only then is the callback
     * told.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if(mCallback != null){
            mCallback.onClickAdStart();
        }
    }

    /**
     * Also reached when the completion countdown hits zero; after the callback is nulled, later
     * closes notify no one until addAdPlace sets a new one.
     */
    private void onClickCloseAd() {
        removeAdPlace();
        if(mCallback != null){
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * Extra calls are harmless: the flag and the null check make them only bump the generation.
     * This works before setupViews too, since mRootView is touched only while an ad is added.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]",
                mIsViewInflated, mIsAdViewAdded));
        // Bumped even when nothing is shown, so any pending countdown step is dropped.
        mCountDownGeneration++;
        if (mIsAdViewAdded) {
            mRootView.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        if( mAdBaseView != null){
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    /**
     * @param adScene {@link #AD_SCENE_VIDEO_PAUSED}
     * {@link #AD_SCENE_VIDEO_COMPLETE}
     */
    public boolean addAdPlace(AdBaseView adView, int adScene) {
        // Shorthand with a 15 second countdown, width and height of -1 (MATCH_PARENT), no size
        // limits and the callback given to the constructor.
        return addAdPlace(adView, adScene, 15, -1, -1, -1, -1, mOwnerCallback);
    }

    /**
     * @param adScene {@link #AD_SCENE_VIDEO_PAUSED}
     * {@link #AD_SCENE_VIDEO_COMPLETE}
     */
    public boolean addAdPlace(AdBaseView adView, int adScene, int seconds, int width, int height, int maxWidth, int maxHeight, @Nullable Callback callback) {
        // Accepts the ad only when the state fits the scene; otherwise it returns false without
        // touching views or the callback. Example: AD_SCENE_VIDEO_COMPLETE while state is 5
        // returns false.
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartVideoView.stateToString(state), adScene));

        // state 5: paused, state 6: completed
        if ((5 == state && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {

            mCallback = callback;

            setupViews();
            // Clears and destroys any previous ad and cancels its countdown before the new one
            // goes in.
            removeAdPlace();
            // Starts transparent and fades to opaque over 200 ms.
            mRootView.setAlpha(0f);
            mRootView.setVisibility(View.VISIBLE);

            // These params exist because setupViews added the root with them; a width or height of
            // -1 is MATCH_PARENT, and the same values size the ad view.
            ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
            lp.width = width;
            lp.height = height;
            // -1 means no limit, but passing -1 leaves any limit set by an earlier call in place.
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

            // Completion ads hide the start button and count down from seconds, showing "关闭 N"
            // each second and closing through onClickCloseAd at zero. Paused ads keep the start
            // button and a static label, with no auto close.
            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);

                countDown(seconds, new CountDownCallback() {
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
     * Replaces any current tiny ad and wraps adView in an inflated card with a close button. The
     * card is anchored bottom right with 64dp and 50dp margins at TINY_AD_INDEX. It always returns
     * true.
     */
    public boolean addTinyAd(@NonNull AdBaseView adView, Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        removeTinyAdIfNeed();
        Context context = PrireRaStream.getAppCtx();

        FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        // One-element arrays let the anonymous classes below read values set after they are built;
        // the listener slot is filled when it is registered, so rAnim can remove it.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        // The default offset is the screen width, so the card starts off screen to the right.
        final int defTy = DataCache.getScreenWidth(context) ;
        final int[] fromTy = new int[]{defTy};

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.rightMargin = DeviceUtils.dp2px(context, 64);
        params.bottomMargin = DeviceUtils.dp2px(context, 50);

        final ViewGroup targetView = (ViewGroup) LayoutInflater.from(adView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        final CardView adViewContainer = (CardView) targetView.findViewById(R.id.adViewContainer);
        View btnClose = targetView.findViewById(R.id.btnClose);
        // addView throws IllegalStateException if adView already has a parent.
        adViewContainer.addView(adView);

        // Removes and destroys the tiny ad, then notifies the given callback, which may be null.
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

        // Slides the card back to translationX 0 over 500 ms. It first removes the layout
        // listener, so later layouts cannot push the card off screen again.
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate()
                        .translationX(0f)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500).start();
            }
        };

        targetView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int width = right - left;
                final int oldWidth = oldRight - oldLeft;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + oldWidth + ", fromTy:" + fromTy[0]);
                // Each layout with a positive width moves the card right by max(width, screen
                // width) plus the right margin and restarts the 1500 ms delay, so repeated layouts
                // postpone the slide-in. Example: width 300, screen 1080 and margin 192 px give
                // 1272.
                if (width > 0) {
                    fromTy[0] = Math.max(width, defTy);
                    targetView.setTranslationX(fromTy[0] + params.rightMargin);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });

        ViewIndexUtils.addView(vgAd, targetView, params, TINY_AD_INDEX);
        mTinyAdView = adView;
        mTinyAdViewParent = targetView;
        return true;

    }

    /**
     * 先移除view 再执行命令
     */
    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        // Slides the card right by the larger of half the ad place width and the card width plus
        // its right margin, then removes it and runs endAction. Example: 1080 wide, card 300 plus
        // 192 gives 540. With no attached tiny ad, endAction runs at once.
        FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        if (mTinyAdView != null && mTinyAdViewParent != null && mTinyAdView.getParent() != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
            int toTx = Math.max(vgAd.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + lp.rightMargin);
            mTinyAdViewParent.animate().translationX(toTx).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeTinyAdIfNeed();
                    endAction.run();
                }
            }).start();
        } else {
            endAction.run();
        }
    }

    public void removeTinyAdIfNeed() {
        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);
        // Detaches the card and the ad, destroys the ad and clears both fields, so repeated calls
        // do nothing.
        if (mTinyAdView != null && mTinyAdViewParent != null) {
            mSmartVideoView.getAdPlaceView().removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    /**
     * Shows count, then posts the next step 1 s later on the close label and runs the callback at
     * zero. Example: 15 shows 15 down to 0 and completes about 15 s later. A negative count
     * completes at once.
     */
    private void countDown(final int count, final CountDownCallback countDownCallback) {
        if(!mIsAdViewAdded) return;
        mTvClose.setText("关闭 " + count);

        if(count > 0){
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == mCountDownGeneration) {
                        countDown(count - 1, countDownCallback);
                    }
                }
            }, 1000);
        } else{
            countDownCallback.onComplete();
        }

    }

    private interface CountDownCallback {
        void onComplete();
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * No-op Callback, so callers can override just one method.
     */
    public static class OnEventListenerAdapter implements Callback {

        @Override
        public void onClickAdStart() {

        }

        @Override
        public void onClickAdClose() {

        }
    }

    /**
     * Views come back here after a run or a removal, and addBarrageAd reuses the first one.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();

    private LaneView mBarrageAdViewCntr;

    /**
     * Creates the LaneView on first use with 24dp top padding and adds it full size at
     * BARRAGE_AD_INDEX. It reuses a cached view or builds one, fills it, queues it and starts the
     * lane. listener must be non-null, since every event dereferences it.
     */
    public void addBarrageAd(final BarrageAd barrageAd, final BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, ViewUtils.dp2px(mContext, 24), 0, 0);
            FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
            ViewIndexUtils.addView(vgAd, mBarrageAdViewCntr, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -1), BARRAGE_AD_INDEX);
        }
        BarrageAdView barrageAdViewFromCache = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        final BarrageAdView barrageAdView = barrageAdViewFromCache != null ? barrageAdViewFromCache : new BarrageAdView(mContext);
        barrageAdView.fillAdData(barrageAd);

        // When the lane finishes the item, the view is destroyed, cached for reuse, and the
        // listener is told.
        final MyLaneItem laneItem = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView);
                listener.onRunCompleted(barrageAd);
            }
        };
        mBarrageAdViewCntr.addLaneItem(laneItem);
        // A close removes the lane item, recycles the view and reports it; ad clicks are only
        // forwarded.
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView);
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

    public interface BarrageAdViewEventListener {
        void onRunCompleted(BarrageAd barrageAd);

        void onClickRemoved(BarrageAd barrageAd);

        void onAdClick(BarrageAd barrageAd);
    }

    /**
     * Adds one to the BarrageAd's showCount each time the lane reports a repeat. onRunCompleted is
     * empty here and is overridden in addBarrageAd.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;

        public MyLaneItem(View view, BarrageAd barrageAd) {
            super(view);
            this.mBarrageAd = barrageAd;
        }

        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount++;
        }

        @Override
        public void onRunCompleted() {

        }
    }

    public void resumeBarrageAdAnim(){
        // Resume and pause pass the same "pause" key to the LaneView.
        if(mBarrageAdViewCntr != null) mBarrageAdViewCntr.resume("pause");
    }

    public void pauseBarrageAdAnim(){
        if(mBarrageAdViewCntr != null) mBarrageAdViewCntr.pause("pause");
    }

    /**
     * Cancels the lane and drops its views but keeps the LaneView attached and referenced, so the
     * next addBarrageAd reuses it; the view cache is left as is.
     */
    public void removeBarrageAdIfNeed(){
        if(mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    public interface Callback {
        void onClickAdStart();
        void onClickAdClose();
    }

}
