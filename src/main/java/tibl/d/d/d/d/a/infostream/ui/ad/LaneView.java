/*
 * Scrolls child views from right to left in horizontal lanes, like a ticker. addLaneItem only adds
 * the view. The next onMeasure puts each unplaced item in an empty lane, or else in the lane whose
 * last item ends nearest the left, and starts it just past the right edge. An endless
 * ValueAnimator gives a per-frame tick. On each tick, every item moves by elapsed time times
 * mSpeed. Items that have fully left on the left are removed in a posted task and notified.
 * updateRunning is called after every state change and starts or cancels the animator as a whole.
 */
package tibl.d.d.d.d.a.infostream.ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.system.commonlib.DensityUtil;

import java.util.ArrayList;
import java.util.Map;

import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;

public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    static String TAG = "LaneView";

    private final ValueAnimator mAnimator;
    private final int mHorizontalGap;//条目间隔
    private final int mVerticalGap;//条目间隔
    /**
     * Scroll speed in pixels per second: onAnimationUpdate multiplies it by elapsed seconds.
     */
    private final float mSpeed;
    /**
     * Scratch list that is cleared and refilled on each onMeasure with items that have no lane
     * yet.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Each distinct pause reason appears once. Movement needs the list to be empty, so every
     * reason passed to pause must later be passed to resume.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();
    /**
     * Lanes are numbered 0 to mLaneNum - 1, and new items are only placed in these.
     */
    private int mLaneNum = 2;
    /**
     * elapsedRealtime of the previous tick. It is reset when running starts so the first tick does
     * not jump by the time spent stopped.
     */
    private long mLastUpdateTime;
    /**
     * Lane id to Lane, rebuilt from the children's tags on each onMeasure.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    /**
     * Last result of updateRunning, so the animator is started or cancelled only when that result
     * changes.
     */
    private boolean mRunning = false;
    private Handler mHandler = new android.os.Handler(Looper.getMainLooper());

    public LaneView(@NonNull Context context) {
        this(context, null);
    }


    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mHorizontalGap = DensityUtil.dp2px(context, 24);
        mVerticalGap = DensityUtil.dp2px(context, 6);
        mSpeed = DensityUtil.dp2px(context, 60);
        // onAnimationUpdate never reads the animated value, so the animator serves only as a
        // per-frame clock. The 12-hour duration with infinite RESTART keeps it ticking until
        // cancel.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(1000 * 60 * 60 * 12);
        animator.addUpdateListener(this);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                DebugLogUtil.d(TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationStart(Animator animator) {
                DebugLogUtil.d(TAG, "onAnimationStart");
            }
        });
        mAnimator = animator;
    }

    /**
     * Called while onAnimationUpdate walks the lanes. The view is removed in a later main-thread
     * message, and only then is onRunCompleted called on the item.
     */
    private void postRemoveLaneItem(final View view, final AbsLaneItem laneItem) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "postRemoveLaneItem aneItem:%s", laneItem);
                removeView(view);
                laneItem.onRunCompleted();
            }
        });
    }

    private void updateRunning() {
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted + ", mVisible:" + mVisible
                + ", mUserPresent:" + mUserPresent + ", isAttachedToWindow:" + isAttachedToWindow()
                + ", isEmpty:" + mLaneMap.isEmpty() + ", getChildCount:" + getChildCount()
                + ", mPausedReasons:" + mPausedReasons);
        // Movement needs all flags set, no pause reasons, and at least one item. A child just
        // added but not yet measured counts as an item through getChildCount.
        boolean running = mStarted && mVisible && mUserPresent && isAttachedToWindow() &&
                (!mLaneMap.isEmpty() || getChildCount() > 0) && mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }
        // Starting resets mLastUpdateTime before the animator runs, so the first translation
        // covers only the time since start.
        if (running != mRunning) {
            if (running) {
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = running;
        }
    }

    /**
     * The tag lets onMeasure get the item back from its child view. Clearing removed and laneId
     * makes the next measure pass treat the view as new and place it, even if the item was shown
     * before. addRepeatCount is called on every add.
     */
    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View laneItemView = laneItem.getView();
        laneItemView.setTag(laneItem);
        laneItem.setRemoved(false);
        laneItem.setLaneId(null);
        addView(laneItemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        laneItem.addRepeatCount();
        updateRunning();
    }

    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // With nothing left to move, updateRunning sees the empty state and cancels the animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }
        long curTime = SystemClock.elapsedRealtime();
        // For example, with mSpeed at 180 px, a 16 ms gap between ticks moves every item by 0.016
        // × 180 = 2.88 px.
        float translation = (curTime - mLastUpdateTime) / 1000f * mSpeed;
        mLastUpdateTime = curTime;
        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            Lane laneInfo = entry.getValue();
            // Runs backwards because gone items are removed from laneQueue inside the loop.
            for (int i = laneInfo.laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem laneItem = laneInfo.laneQueue.get(i);
                if (laneItem.isRemoved()) {
                    continue;
                }

                View laneItemView = laneItem.getView();
                float moveToX = laneItemView.getTranslationX() - translation;
                // An item is gone once its right edge reaches the view's left edge. For a 200 px
                // wide item, that is when translationX reaches -200 or less.
                boolean isGone = moveToX <= -(laneItemView.getMeasuredWidth());
                if (isGone) {
                    postRemoveLaneItem(laneItemView, laneItem);
                    // Marking the item removed at once keeps later ticks and measure passes from
                    // moving or placing it again before the posted removeView runs.
                    laneItem.setRemoved(true);
                    laneInfo.remove(laneItem);
                    continue;
                }
                laneItemView.setTranslationX(moveToX);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mVisible = getVisibility() == View.VISIBLE;
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVisible = false;
        updateRunning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Lanes are rebuilt from scratch each pass. An item that has a laneId goes back into that
        // lane, and its view keeps its translationX, so items already running keep their place.
        mLaneMap.clear();
        int childCount = getChildCount();
        mLsNoLane.clear();

        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            AbsLaneItem laneItem = (AbsLaneItem) child.getTag();
            // Skips items that scrolled off but whose posted removal has not run yet.
            if (laneItem.isRemoved()) {
                continue;
            }
            Integer laneId = laneItem.getLaneId();
            if (laneId == null) {
                mLsNoLane.add(laneItem);
            } else {
                Lane laneInfo = mLaneMap.get(laneId);
                if (laneInfo == null) {
                    mLaneMap.put(laneId, laneInfo = new Lane(laneId));
                }
                laneInfo.add(laneItem);
            }
        }

        int width = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        //按照无泳道展示条目查找填充的泳道
        while (mLsNoLane.size() > 0) {
            // Each unplaced item goes to the lowest-numbered empty lane if there is one. Otherwise
            // it goes to the lane whose last item has the smallest right edge (measured width +
            // translationX); with strict <, ties go to the lower lane id.
            int shortestLaneId = 0;
            float shortestLaneWidth = Integer.MAX_VALUE;
            for (int laneId = 0; laneId < mLaneNum; ++laneId) {
                Lane laneInfo = mLaneMap.get(laneId);
                if (laneInfo == null || CommonUtils.isEmpty(laneInfo.laneQueue)) {
                    shortestLaneId = laneId;
                    shortestLaneWidth = 0;
                    break;
                }

                AbsLaneItem lastLaneItem = laneInfo.getLastItem();
                if (lastLaneItem == null) {
                    shortestLaneId = laneId;
                    shortestLaneWidth = 0;
                    break;
                }
                View lastLaneItemView = lastLaneItem.getView();
                float laneWidth = lastLaneItemView.getMeasuredWidth() + lastLaneItemView.getTranslationX();
                DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", laneId, laneWidth, shortestLaneWidth, lastLaneItem);
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneWidth = laneWidth;
                    shortestLaneId = laneId;
                }
            }
            AbsLaneItem laneItem = mLsNoLane.remove(0);
            View laneItemView = laneItem.getView();

            Lane laneInfo = mLaneMap.get(shortestLaneId);
            if (laneInfo == null) {
                mLaneMap.put(shortestLaneId, laneInfo = new Lane(shortestLaneId));
            }
            // The item starts one gap behind the lane's last item, but never left of the right
            // edge. With width 1080 and mHorizontalGap 72, a lane ending at 1200 gives 1272. A
            // lane ending at 300 gives 1080, and an empty lane gives 1080.
            laneItemView.setTranslationX(Math.max(shortestLaneWidth + mHorizontalGap, width));
            // Storing the lane id keeps the item in this lane on later measure passes.
            laneItem.setLaneId(shortestLaneId);
            laneInfo.add(laneItem);
            ((MarginLayoutParams) laneItemView.getLayoutParams()).topMargin = laneItemView.getMeasuredHeight() * shortestLaneId + mVerticalGap * shortestLaneId;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == View.VISIBLE;
        updateRunning();
    }

    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        // A duplicate reason is ignored, so a single resume with that reason clears it.
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * Takes the item out of its lane and removes its view right away. This path does not call
     * onRunCompleted or updateRunning.
     */
    public void removeLaneItem(AbsLaneItem laneItem) {
        if (laneItem.laneId != null) {
            Lane laneInfo = mLaneMap.get(laneItem.laneId);
            if (laneInfo != null) {
                laneInfo.remove(laneItem);
            }
        }
        removeView(laneItem.getView());
    }

    public void resume(String reason) {
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + mPausedReasons);
        mPausedReasons.remove(reason);
        updateRunning();
    }

    public void start() {
        DebugLogUtil.d(TAG, "start");
        mStarted = true;
        updateRunning();
    }

    /**
     * Ties one view to its lane state. addRepeatCount is called on each addLaneItem, and
     * onRunCompleted is called after the view has scrolled off and been removed.
     */
    public abstract static class AbsLaneItem {

        private final View view;
        private boolean removed;
        /**
         * Null means the item has not been placed in a lane yet.
         */
        private Integer laneId;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        public Integer getLaneId() {
            return laneId;
        }

        public abstract void addRepeatCount();

        public View getView() {
            return view;
        }

        public boolean isRemoved() {
            return removed;
        }

        public abstract void onRunCompleted();
        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        @Override
        public String toString() {
            return "AbsLaneItem{" +
                    "removed=" + removed +
                    ", laneId=" + laneId +
                    ", getView=" + getView() +
                    '}';
        }
    }

    /**
     * The items of one lane in the order they were placed, so the last item not removed is the one
     * furthest to the right.
     */
    static class Lane {
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();
        final int laneIndex;


        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem laneItem) {
            laneQueue.add(laneItem);
        }

        /**
         * Skips removed items, and returns null when every item is removed or the lane is empty.
         */
        public AbsLaneItem getLastItem() {
            for (int i = laneQueue.size()-1; i>=0; i -- ) {
                AbsLaneItem item = laneQueue.get(i);
                if(!item.isRemoved()) {
                    return item;
                }
            }
            return null;
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return laneQueue;
        }

        public void remove(AbsLaneItem laneItem) {
            laneQueue.remove(laneItem);
        }
    }
}
