/*
 * Scrolls child views right to left across a fixed number of horizontal lanes. addLaneItem adds an
 * item's view without a lane; the next measure pass picks a lane and places the view just past the
 * right edge or behind that lane's last item. An endless animator is used only as a frame tick:
 * each frame moves every laned view left by speed times elapsed time, and a view that has fully
 * left the left edge is removed and its item told it finished. updateRunning runs the animator
 * only while the view is started, visible, attached, unpaused and holding items.
 */
package tibl.sdk.feed.news.base.app.infostream.ui.ad;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.commonlib.DensityUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import sdk.feed.news.core.lib.main.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    static String TAG = "LaneView";
    private final ValueAnimator mAnimator;
    private final int mHorizontalGap;
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Each distinct reason pauses scrolling until resumed with the same string: after pause("a"),
     * pause("b") and resume("a"), scrolling stays paused.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();
    private final float mSpeed;
    private final int mVerticalGap;
    /**
     * Rebuilt on every measure pass from each child's stored lane id; keys are lane indexes from 0
     * to mLaneNum - 1.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();
    private int mLaneNum = 2;
    /**
     * elapsedRealtime of the previous frame; movement is derived from this rather than from the
     * animator's value.
     */
    private long mLastUpdateTime;
    private boolean mRunning = false;
    private boolean mStarted = false;
    private boolean mUserPresent = true;
    private boolean mVisible = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());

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
        // Speed in pixels per second, converted from 60 dp: where that gives 180 px, a 16 ms frame
        // moves each item 2.88 px.
        mSpeed = DensityUtil.dp2px(context, 60);
        // The animated 0 to 100 value is never read; a 12-hour duration repeated infinitely just
        // keeps update callbacks coming each frame.
        final ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(TimeUnit.HOURS.toMillis(12));
        animator.addUpdateListener(this);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationStart");
            }
        });

        mAnimator = animator;
    }

    /**
     * Runs on a later main-looper turn, after the current frame's loop has finished, and
     * onRunCompleted fires only after the view has been removed.
     */
    private void postRemoveLaneItem(View view, AbsLaneItem laneItem) {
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
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted + ", mVisible:" + mVisible + ", mUserPresent:" + mUserPresent + ", isAttachedToWindow:" + isAttachedToWindow() + ", isEmpty:" + mLaneMap.isEmpty() + ", getChildCount:" + getChildCount() + ", mPausedReasons:" + mPausedReasons);
        final boolean running = mStarted && mVisible && mUserPresent && isAttachedToWindow() && (!mLaneMap.isEmpty() || getChildCount() > 0) && mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            android.util.Log.d("Smart_Info_" + TAG, android.util.Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }
        if (running != mRunning) {
            if (running) {
                // Reset on start so the first frame's delta excludes the time spent stopped;
                // otherwise every item would jump left by speed times the pause length.
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = running;
        }
    }

    public void addLaneItem(final AbsLaneItem item) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        final View view = item.getView();
        // The tag is how onMeasure finds the item behind each child, so every child must be added
        // through this method.
        view.setTag(item);
        item.setRemoved(false);
        // Clearing both flags lets a reused item be placed afresh; addView requests a layout whose
        // measure pass assigns the lane.
        item.setLaneId(null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.addRepeatCount();
        updateRunning();
    }

    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Nothing left to move, so updateRunning sees no content and cancels the animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }
        final long currentTimeMillis = SystemClock.elapsedRealtime();
        final long deltaMillis = currentTimeMillis - mLastUpdateTime;
        final float moveDistance = deltaMillis / 1000.F * mSpeed;
        mLastUpdateTime = currentTimeMillis;
        Set<Map.Entry<Integer, Lane>> entrySet = mLaneMap.entrySet();
        for (Map.Entry<Integer, Lane> entry : entrySet) {
            Lane lane = entry.getValue();
            int size = lane.laneQueue.size();
            // Walks backwards because lane.remove shrinks this same list; indexes below i stay
            // valid after a removal.
            for (int i = size - 1; i >= 0; i--) {
                AbsLaneItem laneItem = lane.laneQueue.get(i);
                if (laneItem.isRemoved()) {
                    continue;
                }
                View view = laneItem.getView();
                float translationX = view.getTranslationX();
                translationX -= moveDistance;
                // Gone once the right edge passes x = 0: with width 200, a translation of -199
                // stays and -200 is removed.
                boolean disappeared = translationX <= -view.getMeasuredWidth();
                if (disappeared) {
                    postRemoveLaneItem(view, laneItem);
                    // Flagged at once so later frames, getLastItem and onMeasure skip it before
                    // the posted removal runs.
                    laneItem.setRemoved(true);
                    lane.remove(laneItem);
                } else {
                    view.setTranslationX(translationX);
                }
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
        // Lanes are rebuilt from scratch each pass; items keep their lane through laneId, and
        // removed ones are left out.
        mLaneMap.clear();
        int childCount = getChildCount();
        mLsNoLane.clear();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            final AbsLaneItem laneItem = (AbsLaneItem) child.getTag();
            if (laneItem.isRemoved()) {
                continue;
            }

            final Integer laneId = laneItem.getLaneId();
            if (laneId != null) {
                Lane lane = mLaneMap.get(laneId);
                if (lane == null) {
                    lane = new Lane(laneId);
                    mLaneMap.put(laneId, lane);
                }
                lane.add(laneItem);
            } else {
                mLsNoLane.add(laneItem);
            }
        }


        final int measuredWidth = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // Unplaced items are assigned one at a time, so a second item in the same pass sees the
        // first as its lane's last item.
        while (mLsNoLane.size() > 0) {
            // an empty lane is taken at once; otherwise the lane whose last item ends first
            int shortestLaneId = 0;
            // Starts at the largest int so the first non-empty lane always becomes the candidate;
            // ties keep the lower index because the comparison is strict.
            float shortestLaneWidth = Integer.MAX_VALUE;
            for (int laneIndex = 0; laneIndex < mLaneNum; laneIndex++) {
                Lane lane = mLaneMap.get(laneIndex);
                if (lane == null || CommonUtils.isEmpty(lane.laneQueue)) {
                    shortestLaneId = laneIndex;
                    shortestLaneWidth = 0;
                    break;
                }
                AbsLaneItem lastLaneItem = lane.getLastItem();
                if (lastLaneItem == null) {
                    shortestLaneId = laneIndex;
                    shortestLaneWidth = 0;
                    break;
                }
                View lastView = lastLaneItem.getView();
                float width = lastView.getMeasuredWidth();
                float translationX = lastView.getTranslationX();
                // Where the last item's right edge currently sits, measured from the view's left.
                float laneWidth = width + translationX;
                DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", laneIndex, laneWidth, shortestLaneWidth, lastLaneItem);
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneId = laneIndex;
                    shortestLaneWidth = laneWidth;
                }
            }

            final AbsLaneItem laneItem = mLsNoLane.remove(0);
            View view = laneItem.getView();
            Lane lane = mLaneMap.get(shortestLaneId);
            if (lane == null) {
                lane = new Lane(shortestLaneId);
                mLaneMap.put(shortestLaneId, lane);
            }

            // With width 1080 and a 24 px gap: lanes ending at 1200 and 900 put the item in lane 1
            // at max(924, 1080) = 1080, just offscreen; lanes ending at 1200 and 1300 put it in
            // lane 0 at 1224.
            view.setTranslationX(Math.max(mHorizontalGap + shortestLaneWidth, measuredWidth));
            laneItem.setLaneId(shortestLaneId);
            lane.add(laneItem);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Lane n sits n times (this item's height plus the vertical gap) down, e.g. 46 px for
            // lane 1 with height 40 and gap 6; the FrameLayout reads this margin when it lays out
            // its children.
            layoutParams.topMargin = view.getMeasuredHeight() * shortestLaneId + mVerticalGap * shortestLaneId;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Tracks the window's visibility; onAttachedToWindow seeds the same flag from the view's
        // own visibility.
        mVisible = visibility == View.VISIBLE;
        updateRunning();
    }

    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    public void removeLaneItem(AbsLaneItem laneItem) {
        // Drops the item from its lane and removes its view at once, without flagging it removed
        // or calling onRunCompleted; if nothing remains, the next frame callback stops the
        // animator.
        if (laneItem.laneId != null) {
            Lane lane = mLaneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.remove(laneItem);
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

    public static abstract class AbsLaneItem {
        private final View view;
        /**
         * Null until onMeasure assigns a lane; addLaneItem resets it to null.
         */
        private Integer laneId;
        private boolean removed;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        public Integer getLaneId() {
            return laneId;
        }

        public View getView() {
            return view;
        }

        public boolean isRemoved() {
            return removed;
        }

        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        @Override
        public String toString() {
            return "AbsLaneItem{" + "removed=" + removed + ", laneId=" + laneId + ", getView=" + getView() + '}';
        }

        public abstract void addRepeatCount();

        /**
         * Called on the main thread once the item's view has scrolled off and been removed from
         * the LaneView.
         */
        public abstract void onRunCompleted();
    }

    static class Lane {
        final int laneIndex;
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem laneItem) {
            laneQueue.add(laneItem);
        }

        public AbsLaneItem getLastItem() {
            // Skips trailing items already flagged removed but not yet taken out, so placement
            // measures against a view that is still scrolling.
            for (int size = laneQueue.size() - 1; size >= 0; size--) {
                AbsLaneItem laneItem = laneQueue.get(size);
                if (!laneItem.isRemoved()) {
                    return laneItem;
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
