/*
 * Shows ad views layered over a SmartVideoView's ad place: one full ad panel when the video is
 * paused or finished, a lane of scrolling barrage ads, and a small corner ad that slides in from
 * the right. addAdPlace inflates the panel once, swaps in the new ad and, for the finished scene,
 * runs a countdown that closes it. Clicks on the panel's start and close views come back through
 * onClick, which resumes the video or removes the panel and then tells the current Callback. Each
 * of the three ad kinds keeps its own fields and has its own add and remove calls, and all of them
 * are added to the view returned by getAdPlaceView.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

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
import com.smart.system.commonlib.DisplayUtils;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.data.DataCache;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.sdk.core.lib.base.infostream.common.util.ViewIndexUtils;
import com.smart.system.infostream.ui.ad2.AbsNativeAdView;
import com.smart.system.infostream.ui.ad2.BarrageAd;
import com.smart.system.infostream.ui.ad2.BarrageAdView;
import com.smart.system.infostream.ui.ad2.LaneView;
import tibl.d.d.d.d.infostream.widget.LimitSizeFrameLayout;

@SuppressWarnings("unused")
public class SmartVideoViewAdPlace implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace";
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;
    static final int CORNER_AD_INDEX = 998;
    static final int BARRAGE_AD_INDEX = 999;
    static final int INNER_AD_INDEX = 1000;
    static final int TINY_AD_INDEX = 998;

    private ViewGroup mAdContainerView;
    private LimitSizeFrameLayout mRootView;
    private View mIvStart;
    private TextView mTvClose;
    private LaneView mBarrageAdViewCntr;
    private boolean mIsViewInflated;
    private boolean mIsAdViewAdded = false;
    /**
     * Raised by every removeAdPlace call; a pending countdown tick runs only if the value it
     * captured still matches.
     */
    private int mCountDownGeneration = 0;

    private Context mContext;
    private SmartVideoView mSmartVideoView;

    /**
     * Per-ad listener, replaced by each successful addAdPlace call and cleared after a close;
     * mOwnerCallback keeps the one from the constructor for the short addAdPlace overload.
     */
    private Callback mCallback;
    private final Callback mOwnerCallback;

    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();
    private ViewGroup mTinyAdViewParent;
    private AdBaseView mTinyAdView;
    private AdBaseView mAdBaseView;

    public SmartVideoViewAdPlace(Context context, SmartVideoView smartVideoView, Callback callback) {
        mContext = context;
        mSmartVideoView = smartVideoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }

    public boolean addAdPlace(AdBaseView adView, int adScene) {
        // Uses a 15 second countdown with width and height both -1 (MATCH_PARENT) and no max size.
        // The callback given to the constructor is used.
        return addAdPlace(adView,adScene, 15, -1, -1, -1, -1, mOwnerCallback);
    }

    public boolean addAdPlace(AdBaseView adView, int adScene, int countDown, int width, int height, int maxWidth, int maxHeight, @Nullable Callback callback) {
        // The ad is shown only when the player state fits the scene: state 5 with
        // AD_SCENE_VIDEO_PAUSED or state 6 with AD_SCENE_VIDEO_COMPLETE. Any other pair returns
        // false and changes nothing, not even the callback.
        int videoStatus = mSmartVideoView.getState();
        DebugLogUtil.d(TAG,String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",mIsViewInflated,SmartAbsVideoView.stateToString(videoStatus),adScene));
        // 5: 暂停状态, 6: 播放完成状态
        if( (5 == videoStatus && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == videoStatus && adScene == AD_SCENE_VIDEO_COMPLETE) ){
            // The callback may be null; the click handlers check for that before use.
            mCallback = callback;

            // The panel must exist before removeAdPlace, which destroys any earlier ad, stops its
            // countdown, and clears mIsAdViewAdded so it can be set again below.
            setupViews();
            removeAdPlace();
            // Starts fully transparent so the animation below fades it in over 200 ms.
            mRootView.setAlpha(0);
            mRootView.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
            lp.width = width;
            lp.height = height;

            // A value of -1 leaves in place whatever limit an earlier call set.
            if(maxWidth != -1){
                mRootView.setMaxWidth(maxWidth);
            }
            if(maxHeight != -1){
                mRootView.setMaxHeight(maxHeight);
            }
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(width, height);
            mAdContainerView.addView(adView, flp);

            mRootView.animate().alpha(1).setDuration(200).start();

            mAdBaseView = adView;
            // Must be set before countDown, which returns at once while this flag is false.
            mIsAdViewAdded = true;
            if(adScene == AD_SCENE_VIDEO_COMPLETE){  // 播放完成后隐藏开始按钮
                mIvStart.setVisibility(View.GONE);
                // Example: countDown 3 shows "关闭 3", "关闭 2", "关闭 1" a second apart, then "关闭 0"
                // and closes the ad in the same step, about three seconds in all.
                countDown(countDown, new CountDownCallback() {
                    @Override public void onComplete() {
                        onClickCloseAd();
                    }
                });
            }else{
                mIvStart.setVisibility(View.VISIBLE);
                // The paused scene has no countdown, so the label carries no number.
                mTvClose.setText("关闭");
            }
            return true;
        }
        return false;
    }

    private void setupViews(){
        // The panel is inflated and attached once and then reused; later calls only show or hide
        // it.
        if (!mIsViewInflated) {
            mIsViewInflated = true;
            mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext).inflate(R$layout.smart_info_video_ad_place, null);
            mAdContainerView = mRootView.findViewById(R$id.adView);
            mIvStart = mRootView.findViewById(R$id.ivStart);
            mTvClose = mRootView.findViewById(R$id.tvClose);
            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);

            GradientDrawable background = new GradientDrawable();
            // ARGB color: black with an alpha of 0x99, so the video shows through the close label.
            background.setColor(0x99000000);
            background.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
            background.setGradientType(GradientDrawable.RECTANGLE);
            mTvClose.setBackground(background);

            final FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams( // 布局参数
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            // INNER_AD_INDEX is passed so ViewIndexUtils can place the panel among the other ad
            // layers in the same parent.
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, layoutParams, INNER_AD_INDEX);
        }
    }

    /**
     * Ticks once per second by reposting itself on mTvClose. Closing the ad clears mIsAdViewAdded,
     * which ends the chain at the next tick. removeAdPlace also ends the old chain, so a new ad
     * added within that second is not picked up by it. A negative secs calls onComplete at once.
     */
    private void countDown(int secs, CountDownCallback callback){
        if(!mIsAdViewAdded){
            return;
        }

        mTvClose.setText("关闭 " + secs);
        if(secs > 0){
            // Captures the current generation so a tick left over from a removed ad does nothing.
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(() -> {
                if (generation == mCountDownGeneration) {
                    countDown(secs - 1, callback);
                }
            }, 1000);
        } else {
            callback.onComplete();
        }
    }

    public void addBarrageAd(final BarrageAd ad, final BarrageAdViewEventListener listener){
        DebugLogUtil.d(TAG,"addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
        // The lane container is created and attached lazily on the first barrage ad and kept for
        // later ones, even after removeBarrageAdIfNeed empties it.
        if(mBarrageAdViewCntr == null){
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, DisplayUtils.dp2px(mContext, 24), 0, 0);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams( // 布局参数
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mBarrageAdViewCntr, layoutParams, BARRAGE_AD_INDEX);
        }

        // Reuses a cached view when one is available; if none comes back, a new one is built.
        BarrageAdView barrageAdView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        if(barrageAdView == null){
            barrageAdView = new BarrageAdView(mContext);
        }
        barrageAdView.fillAdData(ad);
        final BarrageAdView bav = barrageAdView;
        // The lane item's completion hook is overridden here so the view is destroyed and cached
        // before the listener hears of it.
        final MyLaneItem laneItem = new MyLaneItem(barrageAdView, ad) {
            @Override public void onRunCompleted() {
                DebugLogUtil.d(TAG,"addBarrageAd.onRunCompleted");
                bav.destroy();
                mBarrageAdViewCache.add(bav);
                listener.onRunCompleted(ad);
            }
        };
        mBarrageAdViewCntr.addLaneItem(laneItem);
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override public void onClickRemoved() {
                DebugLogUtil.d(TAG,"addBarrageAd.onClickRemoved");
                // A click removal takes the item out of the lane at once, then recycles the view
                // the same way a finished run does.
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                bav.destroy();
                mBarrageAdViewCache.add(bav);
                listener.onClickRemoved(ad);
            }

            @Override public void onAdClick() {
                listener.onAdClick(ad);
            }
        });
        // Called on every add, so the lane runs whenever a new item is queued.
        mBarrageAdViewCntr.start();

        DebugLogUtil.d(TAG,"addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    public void pauseBarrageAdAnim(){
        if(mBarrageAdViewCntr != null){
            // Uses the same "pause" key as resumeBarrageAdAnim, so the two calls pair up.
            mBarrageAdViewCntr.pause("pause");
        }
    }

    public void resumeBarrageAdAnim(){
        if(mBarrageAdViewCntr != null){
            mBarrageAdViewCntr.resume("pause");
        }
    }

    public void removeBarrageAdIfNeed(){
        if(mBarrageAdViewCntr != null){
            // Stops the lane and drops its views; the container stays attached and the cached
            // views stay in mBarrageAdViewCache.
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    public boolean addTinyAd(@NonNull AdBaseView adView, Callback callback){
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        // Only one tiny ad exists at a time; any earlier one is removed and destroyed first.
        removeTinyAdIfNeed();

        Context ctx = PrireRaStream.getAppCtx();
        FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        // A one-slot array lets rAnim, built before the listener, remove that listener later.
        View.OnLayoutChangeListener[] layoutChangeListener = new View.OnLayoutChangeListener[1];

        // The screen width is the smallest off-screen start offset, used until a layout reports a
        // larger width.
        int defaultTy = DataCache.getScreenWidth(ctx);
        final int[] ty = {defaultTy};

        final FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams( // 布局参数
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.rightMargin = DeviceUtils.dp2px(ctx, 64);
        lp.bottomMargin = DeviceUtils.dp2px(ctx, 50);

        // The ad is wrapped in a card that carries the close button; the wrapper, not the ad, goes
        // into the ad place.
        final ViewGroup targetView = (ViewGroup) LayoutInflater.from(adView.getContext()).inflate(R$layout.smart_info_fullscreen_v_tiny_ad, null);
        CardView adViewContainer = targetView.findViewById(R$id.adViewContainer);
        final View btnClose = targetView.findViewById(R$id.btnClose);
        adViewContainer.addView(adView);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                DebugLogUtil.d(TAG, "addTinyAd onClick btnClose");
                removeTinyAdIfNeed();
                if(callback != null){
                    callback.onClickAdClose();
                }
            }
        });

        Runnable rAnim = new Runnable() {
            @Override public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + ty[0] + ", curTy = " + vgAd.getTranslationY());
                // Removing the listener first keeps later layouts from pushing the view back off
                // screen after the slide-in has begun.
                targetView.removeOnLayoutChangeListener(layoutChangeListener[0]);
                targetView.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).start();
            }
        };
        // Each layout with a nonzero width moves the card off screen to the right and restarts the
        // 1.5 s wait before the slide-in.
        targetView.addOnLayoutChangeListener(layoutChangeListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int oldWidth = oldRight - oldLeft;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + oldWidth + ", fromTy:" + ty[0]);
                if (width > 0) {
                    // Example: screen width 1080, card width 300 and a 64 dp margin of 192 px give
                    // a start offset of max(300, 1080) + 192 = 1272 px.
                    ty[0] = Math.max(width, defaultTy);
                    targetView.setTranslationX(ty[0] + lp.rightMargin);

                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }

            }
        });

        ViewIndexUtils.addView(vgAd, targetView, lp, TINY_AD_INDEX);

        mTinyAdView = adView;
        mTinyAdViewParent = targetView;

        // Always true; the method has no refusal case.
        return true;
    }

    public void removeTinyAdWithAnim(@NonNull Runnable runnable){
        FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        // Animates only when a tiny ad is present and still attached; otherwise the runnable runs
        // at once.
        if(mTinyAdView != null && mTinyAdViewParent != null && mTinyAdView.getParent() != null){
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
            // Example: parent width 1080 and a 300 px card with a 192 px margin give max(540, 492)
            // = 540 px of slide.
            int ty = Math.max(vgAd.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + lp.rightMargin);
            mTinyAdViewParent.animate().translationX(ty).setDuration(500).withEndAction(new Runnable() {
                @Override public void run() {
                    // Removal happens after the slide ends, then the caller's runnable runs.
                    removeTinyAdIfNeed();
                    runnable.run();
                }
            }).start();
        } else{
            runnable.run();
        }
    }

    public void removeTinyAdIfNeed(){
        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);
        // Both fields are cleared together, so a second call does nothing.
        if(mTinyAdView != null && mTinyAdViewParent != null){
            FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
            vgAd.removeView(mTinyAdViewParent);
            // Detaches the ad from its card before onDestroy is called.
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    @Override
    public void onClick(View v) {
        // Only the panel's start and close views have this class as click listener.
        if(v == mIvStart){
            onClickResumeVideo();
        } else if(v == mTvClose){
            onClickCloseAd();
        }
    }

    private void onClickResumeVideo() {
        removeAdPlace();
        // The ad is removed before the player is told to start again.
        mSmartVideoView.performClickStart();
        if(mCallback != null){
            mCallback.onClickAdStart();
        }
    }

    private void onClickCloseAd(){
        removeAdPlace();
        if(mCallback != null){
            mCallback.onClickAdClose();
            // Cleared so one ad's close is reported once; the next addAdPlace installs a new
            // callback.
            mCallback = null;
        }
    }

    public void removeAdPlace(){
        DebugLogUtil.d(TAG,String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]",mIsViewInflated,mIsAdViewAdded));
        // Raised even when nothing is shown, so any pending countdown tick always stops.
        mCountDownGeneration++;
        // mRootView and mAdContainerView are touched only while the flag is set, and the flag is
        // set only after setupViews has made them.
        if(mIsAdViewAdded) {
            mRootView.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }

        if(mAdBaseView != null){
            // The ad view is destroyed here, so callers must not reuse an AdBaseView after
            // removing it.
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    /**
     * Events reported for both the paused or finished panel and the tiny ad's close button.
     */
    public interface Callback{
        void onClickAdClose();
        void onClickAdStart();
    }

    public interface BarrageAdViewEventListener {
        void onRunCompleted(BarrageAd barrageAd);
        void onClickRemoved(BarrageAd barrageAd);
        void onAdClick(BarrageAd barrageAd);
    }

    /**
     * Lane entry that ties a barrage view to its ad data, so the lane can update the ad's show
     * count.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem{
        BarrageAd barrageAd;

        public MyLaneItem(View view, BarrageAd barrageAd) {
            super(view);
            this.barrageAd = barrageAd;
        }

        @Override
        public void addRepeatCount() {
            // Adds one to the ad's showCount each time the lane reports a repeat.
            barrageAd.showCount += 1;
        }

        @Override
        public void onRunCompleted() {

        }
    }

    /**
     * Empty Callback implementations, so a caller can override only the event it needs.
     */
    public static class OnEventListenerAdapter implements Callback{

        @Override public void onClickAdClose() {

        }

        @Override public void onClickAdStart() {

        }
    }

    /**
     * Runs once when a countdown reaches zero and only if its generation is still current.
     */
    private interface CountDownCallback{
        void onComplete();
    }
}
