/*
 * Scrolls child views leftward across the screen in horizontal lanes, spawning each new item just
 * past the right edge behind the lane that has the most room. addLaneItem adds a view whose tag
 * holds its AbsLaneItem; the layout pass in onMeasure then sorts children into Lane queues and
 * places the unassigned ones. A never-ending ValueAnimator acts as a frame tick: each update
 * shifts every item left by elapsed time times speed and drops items whose right edge has passed
 * zero. updateRunning recomputes whether that tick should run after every change to the started
 * flag, visibility, attachment, content or pause reasons.
 */
package gg.gg.gg.lflw.gg.infostream.ui.ad;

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
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Map;

public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    static String TAG = "LaneView";

    /**
     * Lanes considered when placing unassigned items, so new items only go to lane ids 0 and 1; a
     * lane id already set on an item is kept as is.
     */
    private int mLaneNum = 2;
    /**
     * Scroll speed in pixels per second (60dp converted for the screen density).
     */
    private final float mSpeed;
    private final int mHorizontalGap;//水平之间的间距
    private final int mVerticalGap;//垂直之间的间距
    private final ValueAnimator mAnimator;
    /**
     * elapsedRealtime of the previous tick; it is reset when the animator starts, so the first
     * frame after a pause does not jump by the paused time.
     */
    private long mLastUpdateTime;
    /**
     * Scratch list rebuilt on each onMeasure, holding items that have no lane yet.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();

    private boolean mStarted =false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    private boolean mRunning = false;

    /**
     * Each distinct reason is stored once, so one resume with that reason clears it; the view runs
     * only when the list is empty.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();

    /**
     * Lane id to Lane; cleared and rebuilt from the children on every onMeasure.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();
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
        mHorizontalGap = ViewUtils.dp2px(context,24);
        mVerticalGap = ViewUtils.dp2px(context,6);
        mSpeed = ViewUtils.dp2px(context,60);

        // The animated value is never read: the 12-hour duration with infinite restart only keeps
        // update callbacks coming each frame, and movement is timed from elapsedRealtime instead.
        ValueAnimator anim = ValueAnimator.ofInt(0, 100).setDuration(12 * 60 * 60 * 1000);
        anim.addUpdateListener(this);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationEnd");
            }
        });
        mAnimator = anim;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With nothing to move, re-evaluating the run condition (which requires content) cancels
        // the animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }

        long curTime = SystemClock.elapsedRealtime();
        // For example, a 16 ms frame at 60dp on a 3x screen (180 px/s) gives dx = 0.016 * 180 =
        // 2.88 px.
        float dx = (curTime - mLastUpdateTime) / 1000.0f * mSpeed;
        mLastUpdateTime = curTime;

        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            Lane lane = entry.getValue();
            // Walks the queue backwards because lane.remove shrinks it during the loop.
            for (int i = lane.laneQueue.size() - 1; i >= 0; --i) {
                AbsLaneItem laneItem = lane.laneQueue.get(i);
                if (laneItem.isRemoved()) continue;

                View child = laneItem.getView();
                float nextTx = child.getTranslationX() - dx;
                // An item is finished once translationX + width <= 0; with width 300 and
                // translationX -299, subtracting 2.88 gives -301.88, so it is removed.
                boolean remove = nextTx <= -child.getMeasuredWidth();
                if (remove) {
                    // The view is detached and onRunCompleted runs on a later main-loop turn,
                    // while the removed flag set right away makes onMeasure and getLastItem skip
                    // the item in the meantime.
                    postRemoveLaneItem(child, laneItem);
                    laneItem.setRemoved(true);
                    // 完整滚动，从queue中移除
                    lane.remove(laneItem);
                } else {
                    child.setTranslationX(nextTx);
                }
            }
        }
    }

    private void postRemoveLaneItem(final View view, final AbsLaneItem laneItem) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "postRemoveLaneItem aneItem:%s", laneItem);
                LaneView.this.removeView(view);
                laneItem.onRunCompleted();
            }
        });
    }

    public void start() {
        DebugLogUtil.d(TAG, "start");
        mStarted = true;
        updateRunning();
    }

    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    /**
     * Removes the reason if present; an unknown reason changes nothing but still re-evaluates
     * running.
     */
    public void resume(String reason) {
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + mPausedReasons);
        mPausedReasons.remove(reason);
        updateRunning();
    }

    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * Starts or cancels the animator only when the computed state differs from mRunning, so
     * repeated calls with no change leave it alone.
     */
    private void updateRunning() {
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted
                + ", mVisible:" + mVisible
                + ", mUserPresent:" + mUserPresent
                + ", isAttachedToWindow:" + isAttachedToWindow()
                + ", isEmpty:" + mLaneMap.isEmpty()
                + ", getChildCount:" + getChildCount()
                + ", mPausedReasons:" + mPausedReasons);

        boolean running = mStarted && mVisible && mUserPresent
                && isAttachedToWindow() && (!mLaneMap.isEmpty() || getChildCount()>0)
                && mPausedReasons.isEmpty();

        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }

        if (running ^ mRunning) {
            if (running) {
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = running;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility feeds the run condition; anything but VISIBLE stops scrolling.
        mVisible = visibility == View.VISIBLE;

        updateRunning();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On attach, the view's own visibility seeds mVisible before the first window visibility
        // callback.
        mVisible = getVisibility() == View.VISIBLE;

        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVisible = false;

        updateRunning();
    }

    /**
     * Each layout pass rebuilds the lanes: children that keep a lane id rejoin that lane in child
     * order, and unassigned children are then placed one by one.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mLaneMap.clear();

        final int count = getChildCount();
        mLsNoLane.clear();
        //划分不同的车道
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            // Every child must carry its AbsLaneItem as the tag, as addLaneItem sets it; a child
            // with a null or other tag would throw here.
            AbsLaneItem laneItem = (AbsLaneItem) child.getTag();
            if (laneItem.isRemoved()) continue;

            Integer laneId = laneItem.getLaneId();
            if (laneId != null) {
                Lane lane = mLaneMap.get(laneId);
                if (lane == null) {
                    mLaneMap.put(laneId, lane = new Lane(laneId));
                }
                lane.add(laneItem);
            } else {
                // 记录未定义车道的item
                mLsNoLane.add(laneItem);
            }
        }

        int patentWidth = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // Each pass removes one unassigned item, so later items see the lane lengths updated by
        // earlier ones.
        while (mLsNoLane.size() > 0) {
            int shortestLaneId = 0;
            float shortestLaneWidth = Integer.MAX_VALUE;
            // A missing or empty lane wins at once; otherwise the lane whose last item ends
            // furthest left wins, and the strict comparison keeps the lower index on a tie.
            for (int i = 0; i< mLaneNum; i++) {
                Lane lane = mLaneMap.get(i);
                if (lane == null || CommonUtils.isEmpty(lane.laneQueue) ) {
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                }

                AbsLaneItem lastLaneItem = lane.getLastItem();
                if (lastLaneItem == null) {
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                }

                View view = lastLaneItem.getView();
                // The lane's right end on screen: a 400 px item at translationX 700 ends at 1100.
                float laneWidth = view.getMeasuredWidth() + view.getTranslationX();
                DebugLogUtil.d(TAG, "onMeasure \u6cf3\u9053[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", i, laneWidth, shortestLaneWidth, lastLaneItem);
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneId = i;
                    shortestLaneWidth = laneWidth;
                }
            }


            AbsLaneItem laneItem = mLsNoLane.remove(0);
            View targetView = laneItem.getView();
            Lane targetLane = mLaneMap.get(shortestLaneId);
            if (targetLane == null) {
                mLaneMap.put(shortestLaneId, targetLane = new Lane(shortestLaneId));
            }

            //设置每个Lane上的宽度
            float tx = shortestLaneWidth + mHorizontalGap;
            // Puts the item a gap behind the lane's last item but never inside the view: with
            // parent 1080 and gap 72, a lane ending at 1200 gives 1272, while one ending at 500
            // gives 572, raised to 1080.
            tx = Math.max(tx, patentWidth);
            targetView.setTranslationX(tx);
            laneItem.setLaneId(shortestLaneId);
            targetLane.add(laneItem);

            //根据河道的index，设置top
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            // Stacks lanes as id * (item height + vertical gap): a 90 px item with an 18 px gap
            // sits at 108 in lane 1; FrameLayout reads this margin when it lays the child out.
            lp.topMargin = shortestLaneId * targetView.getMeasuredHeight() + shortestLaneId * mVerticalGap;

            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    /**
     * Resets removed and lane id so a reused item is placed afresh; addView requests a layout,
     * whose onMeasure assigns the lane and start position, and updateRunning sees the new child.
     */
    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View view = laneItem.getView();
        view.setTag(laneItem);
        laneItem.setRemoved(false);
        laneItem.setLaneId(null);
        addView(view,new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        laneItem.addRepeatCount();
        updateRunning();
    }

    /**
     * Unlike a completed scroll, this neither sets the removed flag nor calls onRunCompleted.
     */
    public void removeLaneItem(AbsLaneItem laneItem) {
        if (laneItem.laneId != null) {
            Lane lane = mLaneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.remove(laneItem);
            }
        }

        View view = laneItem.getView();
        removeView(view);
    }


    /**
     * Items are kept in the order they were added, so the last one not removed is the lane's
     * rearmost item.
     */
    static class Lane {

        final int laneIndex;
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem laneItem) {
            laneQueue.add(laneItem);
        }

        public void remove(AbsLaneItem laneItem) {
            laneQueue.remove(laneItem);
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return laneQueue;
        }

        /**
         * Returns the newest item not yet removed, or null when every item is removed.
         */
        public AbsLaneItem getLastItem() {
            for (int i = laneQueue.size() - 1; i >= 0; --i) {
                final AbsLaneItem laneItem = laneQueue.get(i);
                if (laneItem.isRemoved()) continue;

                return laneItem;
            }

            return null;
        }
    }

    /**
     * Wraps one scrolling view; a null lane id means it has not been placed yet.
     */
    public static abstract class AbsLaneItem {

        private boolean removed;
        private Integer laneId;

        private final View view;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        public Integer getLaneId() {
            return laneId;
        }

        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public boolean isRemoved() {
            return removed;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        public View getView() {
            return view;
        }

        /**
         * Called once on every addLaneItem for this item.
         */
        public abstract void addRepeatCount();

        /**
         * Called on the main thread after the item scrolled fully off and its view was removed.
         */
        public abstract void onRunCompleted();

        @Override
        public String toString() {
            return "AbsLaneItem{" +
                    "removed=" + removed +
                    ", laneId=" + laneId +
                    ", getView=" + getView() +
                    '}';
        }
    }

}
