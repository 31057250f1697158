/*
 * Shows ads over a SmartVideoView in three separate slots, each at a fixed index of the player's
 * ad place view: a full page while playback is paused or finished, a small corner ad that slides
 * in from the right, and a lane of scrolling barrage ads. The page layout is inflated on first use
 * and shown only when the player state matches the scene. The start button, the close button or
 * the end of a per-second close countdown removes it. A generation counter shared by removeAdPlace
 * and countDown stops ticks left over from an earlier page. Barrage ad views go back into a cache
 * once they finish or are dismissed.
 */
package app.smart.info.stream.sdk.infostream.newscard.presenter;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.ViewIndexUtils;
import gg.gg.gg.lflw.gg.infostream.ui.ad.AbsNativeAdView;
import gg.gg.gg.lflw.gg.infostream.ui.ad.BarrageAd;
import gg.gg.gg.lflw.gg.infostream.ui.ad.BarrageAdView;
import gg.gg.gg.lflw.gg.infostream.ui.ad.LaneView;
import gg.gg.gg.lflw.gg.infostream.widget.LimitSizeFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on the page's start and close buttons; the corner and barrage ads attach
 * their own listeners.
 */
public class SmartVideoViewAdPlace implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace";
    public final static int AD_SCENE_VIDEO_PAUSED = 1;
    public final static int AD_SCENE_VIDEO_COMPLETE = 2;
    /**
     * Set once by setupViews, so the page layout is inflated and attached at most once per
     * instance.
     */
    private boolean mIsViewInflated;
    /**
     * True from a successful addAdPlace until the next removeAdPlace; countDown stops as soon as
     * it is false.
     */
    private boolean mIsAdViewAdded = false;
    /**
     * Incremented by every removeAdPlace. A pending countdown tick runs only if the value it
     * captured is still current, so ticks of a removed or replaced page die out.
     */
    private int mCountDownGeneration = 0;
    private SmartVideoView mSmartVideoView;
    private LimitSizeFrameLayout mRootView;
    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;
    private Context mContext;
    /**
     * Ad currently shown in the page; removeAdPlace destroys it and clears this field.
     */
    private AdBaseView mAdBaseView;
    /**
     * Wrapper and ad view of the corner ad; addTinyAd sets both together and removeTinyAdIfNeed
     * clears both together.
     */
    private ViewGroup mTinyAdViewParent;
    private AdBaseView mTinyAdView;

    // 广告在SmartVideoView.mAdPlaceView中的下标位置
    static final int INNER_AD_INDEX = 1000, BARRAGE_AD_INDEX = 999, TINY_AD_INDEX = 998,
                     CORNER_AD_INDEX = 998;


    /**
     * The callback is stored twice: mCallback may be replaced or cleared, while mOwnerCallback
     * stays fixed as the default for the two-argument addAdPlace.
     */
    public SmartVideoViewAdPlace(Context context, SmartVideoView smartVideoView, Callback callback) {
        mContext = context;
        mSmartVideoView = smartVideoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }

    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;
            // Inflated without a parent, so the root takes the layout params passed to
            // ViewIndexUtils.addView below; addAdPlace later edits those same params.
            mRootView = (LimitSizeFrameLayout)LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
            mAdContainerView = (ViewGroup)mRootView.findViewById(R.id.adView);
            mIvStart = mRootView.findViewById(R.id.ivStart);
            mTvClose = (TextView)mRootView.findViewById(R.id.tvClose);
            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);

            // Translucent rounded backdrop for the close label, with a 12dp corner radius.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(0x99000000);
            gd.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
            gd.setGradientType(GradientDrawable.RECTANGLE);
            mTvClose.setBackground(gd);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            // INNER_AD_INDEX puts the page in its fixed slot among the ad place view's children,
            // relative to the barrage and corner ads.
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, lp, INNER_AD_INDEX);
        }
    }

    /**
     * Tells the host when the start or close button is used; an expired close countdown also
     * reports onClickAdClose.
     */
    public interface Callback {
        void onClickAdStart();
        void onClickAdClose();
    }

    /**
     * Receiver for the current page. onClickCloseAd clears it, so close is reported once per
     * addAdPlace.
     */
    private Callback mCallback;
    private final Callback mOwnerCallback;

    @Override
    public void onClick(View v) {
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        }
    }

    /**
     * The page is removed before playback starts again, so the ad is gone when the player resumes.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * Also reached when the countdown ends, so auto-close reports onClickAdClose like a tap. Later
     * taps before the next addAdPlace find the callback null and report nothing.
     */
    private void onClickCloseAd() {
        removeAdPlace();
        if (mCallback != null) {
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * Can be called repeatedly: view work runs only while a page is shown, and the ad is destroyed
     * only while one is held. It always advances the countdown generation, which cancels any
     * pending tick.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        mCountDownGeneration++;
        if (mIsAdViewAdded) {
            mRootView.setVisibility(View.GONE);;
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }

        if (mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    /**
     * 加载广告页
     *
     * @param adView   SDK广告view
     * @param adScene  广告显示场景， 当前{@link #AD_SCENE_VIDEO_PAUSED}和{@link #AD_SCENE_VIDEO_COMPLETE}
     */
    public boolean addAdPlace(AdBaseView adView,
                              int adScene) {
        // Defaults: a 15 second close countdown, a full-size page, no max limits and the
        // callback given to the constructor.
        return addAdPlace(adView, adScene, 15, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, -1, -1, mOwnerCallback);
    }

    /**
     * 加载广告页
     *
     * @param adView   SDK广告view
     * @param adScene  广告显示场景， 当前{@link #AD_SCENE_VIDEO_PAUSED}和{@link #AD_SCENE_VIDEO_COMPLETE}
     * @param seconds  {@link #AD_SCENE_VIDEO_COMPLETE}场景的关闭按钮倒计时。 {@link #AD_SCENE_VIDEO_PAUSED}无须关闭按钮，传0
     * @param width    广告页的宽
     * @param height   广告页的高
     * @param maxWidth 广告页show在视频内的最大宽
     * @param maxHeight 广告页show在视频内的最大高
     * @return false:表明当前状态不适合添加广告页
     */
    public boolean addAdPlace(AdBaseView adView,
                              int adScene,
                              int seconds,
                              int width,
                              int height,
                              int maxWidth,
                              int maxHeight,
                              @Nullable Callback callback) {
        // State 5 is accepted only with the paused scene and state 6 only with the complete scene.
        // Any other pairing returns false without touching views or the callback.
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartVideoView.stateToString(state), adScene));
        // 仅在暂停状态的暂停场景或完成状态的完成场景下添加
        if (!(5 == state && adScene == AD_SCENE_VIDEO_PAUSED
                || 6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            return false;
        }

        // setupViews must run before getLayoutParams below, because the root has no layout params
        // until it has been added to the ad place view.
        mCallback = callback;
        setupViews();
        // Clears any previous ad and advances the generation, so the countdown started below is
        // the only live one.
        removeAdPlace();
        // Starts transparent and fades to full opacity over 200ms below.
        mRootView.setAlpha(0);
        mRootView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        // A value of -1 leaves the existing limit in place, so a limit set by an earlier call
        // still applies.
        if (maxWidth != -1) {
            mRootView.setMaxWidth(maxWidth);
        }
        if (maxHeight != -1) {
            mRootView.setMaxHeight(maxHeight);
        }
        mAdContainerView.addView(adView, new FrameLayout.LayoutParams(width, height));

        mRootView.animate().alpha(1).setDuration(200).start();

        mAdBaseView = adView;
        mIsAdViewAdded = true;
        // In the complete scene there is no start button, and the close label counts down from
        // seconds to 0 and then closes the page. With seconds 3 the label shows 3, 2, 1 and 0
        // about a second apart, and onClickCloseAd runs about 3 seconds after adding.
        if (adScene == AD_SCENE_VIDEO_COMPLETE) {
            mIvStart.setVisibility(View.GONE);
            countDown(seconds, new CountDownCallback() {
                @Override
                public void onComplete() {
                    onClickCloseAd();
                }
            });
        } else {
            // In the paused scene the start button resumes playback and the close label has no
            // countdown.
            mIvStart.setVisibility(View.VISIBLE);
            mTvClose.setText("关闭");
        }
        return true;
    }

    //==============================修角Ad部分相关代码
    /**
     * 添加修角广告（显示在右下区域）
     *
     * @param adView    广告View
     * @param callback  广告事件监听
     * @return 是否已添加
     */
    public boolean addTinyAd(@NonNull final AdBaseView adView, final Callback callback) {
        // Only one corner ad is kept; any earlier one is removed and destroyed first.
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        removeTinyAdIfNeed();
        Context context = PrireRaStream.getAppCtx();
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        // Single-element arrays let the anonymous listener and runnable share and update these
        // values.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        // Screen width is the minimum off-screen shift, so the ad starts fully beyond the right
        // edge even if it is narrower than the screen.
        final int defTy = DataCache.getScreenWidth(context);
        final int[] fromTy = {defTy};
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Anchored bottom-right, 64dp from the right edge and 50dp from the bottom.
        lp.rightMargin = DeviceUtils.dp2px(context, 64);
        lp.bottomMargin = DeviceUtils.dp2px(context, 50);
        final ViewGroup targetView = (ViewGroup) LayoutInflater.from(adView.getContext())
                .inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        CardView adViewContainer = (CardView) targetView.findViewById(R.id.adViewContainer);
        View btnClose = targetView.findViewById(R.id.btnClose);
        adViewContainer.addView(adView);
        // The corner ad is removed and destroyed before the callback runs, so the callback already
        // sees it gone.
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

        // 滑入动画
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                // Drops the layout listener first, so later layouts do not push the ad off-screen
                // again after it has slid in.
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500).start();
            }
        };

        // 布局完成后先移出右侧，延迟1.5秒再滑入
        targetView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int oldWidth = oldRight - oldLeft;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + oldWidth + ", fromTy:" + fromTy[0]);
                // Layouts with zero width are ignored. Each measured layout shifts the ad right by
                // max(width, screen width) plus the right margin and restarts the 1.5s delay, so
                // only the last layout's timer fires. Example: width 300 on a 1080-wide screen
                // gives a shift of 1080 plus the 64dp margin in pixels.
                if (width > 0) {
                    fromTy[0] = Math.max(width, defTy);
                    targetView.setTranslationX(fromTy[0] + lp.rightMargin);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });

        // TINY_AD_INDEX puts the wrapper in its fixed slot of the ad place view.
        ViewIndexUtils.addView(vgAd, targetView, lp, TINY_AD_INDEX);
        mTinyAdView = adView;
        mTinyAdViewParent = targetView;
        // Always reports true.
        return true;
    }

    /**
     * Slides the corner ad out to the right, then removes it and runs endAction. With no attached
     * corner ad, endAction runs at once. Either way endAction runs exactly once.
     */
    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        if (mTinyAdView != null && mTinyAdViewParent != null && mTinyAdView.getParent() != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
            // The shift is at least half the container width and at least enough to clear the ad
            // plus its margin. Example: container 1080, ad 400 and margin 168 give max(540, 568) =
            // 568.
            int toTx = Math.max(vgAd.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + lp.rightMargin);
            mTinyAdViewParent.animate().translationX(toTx).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Removal comes before endAction, so endAction sees no corner ad.
                    removeTinyAdIfNeed();
                    endAction.run();
                }
            }).start();
            return;
        }
        endAction.run();
    }

    /**
     * Acts only when both fields are set: removes the wrapper from the ad place view, detaches the
     * ad from its card, then destroys it.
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

    private interface CountDownCallback {
        void onComplete();
    }

    /**
     * Each tick sets the label and schedules the next tick one second later on the close label; at
     * 0 it calls the callback instead. Ticks stop once the page is removed, and a tick from an
     * older generation is dropped.
     */
    private void countDown(final int count, final CountDownCallback countDownCallback) {
        if (!mIsAdViewAdded) { // 用户已在播放或已点击关闭
            return;
        }

        mTvClose.setText("关闭 " + count);
        if (count > 0) {
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == mCountDownGeneration) {
                        countDown(count - 1, countDownCallback);
                    }
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * Empty Callback, so callers override only the events they need.
     */
    static public class OnEventListenerAdapter implements Callback {
        @Override
        public void onClickAdStart() { }
        @Override
        public void onClickAdClose() { }
    }


    //==============================弹幕广告部分相关代码
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();
    /**
     * On first use this creates the barrage lane, spanning the ad place view with 24dp top
     * padding. Each call then adds one scrolling item and starts the lane.
     */
    public void addBarrageAd(final BarrageAd barrageAd, final BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);

        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, ViewUtils.dp2px(mContext, 24), 0, 0);
            FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewIndexUtils.addView(vgAd, mBarrageAdViewCntr, lp, BARRAGE_AD_INDEX);
        }

        // 添加新广告
        BarrageAdView barrageAdViewFromCache = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        // Reuses the view at the front of the cache when there is one. Cached views were destroyed
        // when recycled, and fillAdData refills them.
        final BarrageAdView barrageAdView = barrageAdViewFromCache != null ? barrageAdViewFromCache : new BarrageAdView(mContext);

        barrageAdView.fillAdData(barrageAd);

        // When its run finishes, the view is destroyed and recycled, then completion is reported
        // to the listener.
        final MyLaneItem laneItem = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView); // 相当回收到缓存池
                listener.onRunCompleted(barrageAd);
            }
        };

        mBarrageAdViewCntr.addLaneItem(laneItem);
        // Dismissing an item removes it from the lane and recycles its view; a click on the ad
        // leaves it scrolling.
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() { // 移除弹幕
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView); // 相当回收到缓存池
                listener.onClickRemoved(barrageAd);
            }

            @Override
            public void onAdClick() {
                // 不移除弹幕
                listener.onAdClick(barrageAd);
            }
        });

        mBarrageAdViewCntr.start();

        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    /**
     * Lane item that adds each repeat to the ad's showCount. onRunCompleted does nothing here and
     * is overridden for each item in addBarrageAd.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;
        public MyLaneItem(View view, BarrageAd barrageAd) {
            super(view);
            mBarrageAd = barrageAd;
        }

        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount ++;
        }

        @Override
        public void onRunCompleted() {
        }
    }

    /**
     * Passes the same tag string as pauseBarrageAdAnim; does nothing before the first barrage ad.
     */
    public void resumeBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.resume("pause");
        }
    }

    public void pauseBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.pause("pause");
        }
    }

    /**
     * Cancels the lane and clears its items but keeps the lane attached and referenced, so a later
     * addBarrageAd reuses it.
     */
    public void removeBarrageAdIfNeed() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    public interface BarrageAdViewEventListener {
        void onRunCompleted(BarrageAd barrageAd);
        void onClickRemoved(BarrageAd barrageAd);
        void onAdClick(BarrageAd barrageAd);
    }

    /**
     * Lane holding barrage items; null until the first addBarrageAd.
     */
    private LaneView mBarrageAdViewCntr;

}
