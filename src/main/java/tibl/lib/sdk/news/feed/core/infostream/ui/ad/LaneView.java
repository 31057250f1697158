/*
 * Moves child views leftward across this layout in mLaneNum horizontal lanes. addLaneItem adds an
 * item's view tagged with the item. The next onMeasure rebuilds the lanes from the children and
 * puts each unplaced item in the lane whose last item ends furthest left, either just past that
 * item or past the right edge. An endlessly repeating ValueAnimator acts as a frame tick: each
 * update shifts every lane item left by elapsed time times mSpeed, and an item fully past the left
 * edge is flagged and has its view removal posted. updateRunning starts or cancels the animator
 * after start, cancel, pause, resume, attachment, visibility or content changes.
 */
package tibl.lib.sdk.news.feed.core.infostream.ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import tibl.sdk.lib.feed.module.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;

/**
 * 像弹幕一样滚动的View
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    static String TAG = "LaneView";

    public LaneView(@NonNull Context context) {
        this(context, null);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    /**
     * Number of lanes onMeasure spreads items over; lane i sits i times (item height plus
     * mVerticalGap) below the top.
     */
    private int mLaneNum = 2;

    private final int mHorizontalGap;
    private final int mVerticalGap;
    /**
     * Scroll speed in pixels per second; onAnimationUpdate multiplies it by the elapsed seconds.
     */
    private final float mSpeed ;
    /**
     * Clock time of the previous movement step; reset when the animator starts so a pause does not
     * turn into one large jump.
     */
    private long mLastUpdateTime;
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    /**
     * Last state updateRunning acted on, so the animator is started or cancelled only when the
     * computed state changes.
     */
    private boolean mRunning = false;

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mHorizontalGap = ViewUtils3.dp2px(context, 24);
        mVerticalGap = ViewUtils3.dp2px(context, 6);
        mSpeed = ViewUtils3.dp2px(context, 60);

        // The int values are never read. The animator only supplies per-frame callbacks: its
        // duration is 12 hours and it repeats forever. Movement comes from elapsed clock time, so
        // speed does not depend on frame rate.
        final ValueAnimator animator = ValueAnimator.ofInt(0,100).setDuration(12 * 60 * 60 * 1000);
        animator.addUpdateListener(this);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationEnd");
            }
            public void onAnimationStart(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationStart");
            }
        });
        mAnimator = animator;
    }

    /**
     * Running requires start() without a later cancel(), the visible flag, attachment, at least
     * one lane or child, and no outstanding pause reason. All of these must hold at once.
     */
    private void updateRunning() {
        DebugLogUtil.d(TAG, "updateRunning mStarted:" +mStarted +", mVisible:" +mVisible + ", mUserPresent:" +mUserPresent +", isAttachedToWindow:" +isAttachedToWindow()
                + ", isEmpty:" +mLaneMap.isEmpty() + ", getChildCount:" +getChildCount() + ", mPausedReasons:" +mPausedReasons);
        boolean run = mStarted
                && mVisible
                && mUserPresent && isAttachedToWindow() && (!mLaneMap.isEmpty() || getChildCount() >0)
                && mPausedReasons.isEmpty();
        if(DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" +TAG, Log.getStackTraceString(new Throwable("updateRunning " +run +" -> " +mRunning)));
        }
        if(run != mRunning) {
            if(run) {
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = run;
        }
    }

    /**
     * Resets the removed flag and lane id so a reused item counts as new. The tag links the child
     * back to its item for onMeasure. The item gets a lane only in the next onMeasure pass and
     * does not move before then.
     */
    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View child = laneItem.getView();
        child.setTag(laneItem);
        laneItem.setRemoved(false);
        laneItem.setLaneId(null);
        addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        laneItem.addRepeatCount();
        updateRunning();
    }

    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Active pause reasons; the animator can run only while this is empty.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();

    private ArrayMap<Integer,Lane> mLaneMap = new ArrayMap<>();

    /**
     * Items of one lane in insertion order; the newest one not removed is furthest right and sets
     * where the next item may start.
     */
    static class Lane{
        final int laneIndex;
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();
        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem laneItem) {
            laneQueue.add(laneItem);
        }

        /**
         * Walks back from the newest entry, skipping items already flagged as scrolled off, and
         * returns null when none is left.
         */
        public AbsLaneItem getLastItem() {
            for (int i = laneQueue.size() -1; i >=0; --i) {
                AbsLaneItem laneItem = laneQueue.get(i);
                if(!laneItem.isRemoved()) {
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

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * View removal waits for a later main-thread message. Until it runs, the item is still a child
     * but flagged removed, so onMeasure and the movement loop skip it.
     */
    private void postRemoveLaneItem(View child, AbsLaneItem laneItem) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "postRemoveLaneItem aneItem:%s", laneItem);
                removeView(child);
                laneItem.onRunCompleted();
            }
        });
    }

    private final ValueAnimator mAnimator;
    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // With no lanes and no children the content condition in updateRunning fails, so this call
        // cancels the animator.
        if(mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }

        final long curUpdateTime = SystemClock.elapsedRealtime();
        long deltaTime = curUpdateTime -mLastUpdateTime;
        // For example, with mSpeed at 180 and 16 ms since the last step, each item moves 0.016 ×
        // 180 = 2.88 px left.
        float distance = deltaTime/1000f * mSpeed;
        mLastUpdateTime = curUpdateTime;

        Set<Map.Entry<Integer, Lane>> entries = mLaneMap.entrySet();
        for(Map.Entry<Integer, Lane> entry : entries) {
            Lane lane = entry.getValue();
            // Iterates backwards because items that leave are removed from this same queue inside
            // the loop.
            for (int i = lane.getQueue().size()-1; i >=0; --i) {
                AbsLaneItem laneItem = lane.getQueue().get(i);
                if(!laneItem.isRemoved()) {
                    View child = laneItem.getView();
                    float translationX = child.getTranslationX() - distance;
                    // An item is gone once its right edge, translationX plus its width, reaches
                    // the left edge of this view.
                    boolean outOfRect = translationX <= -child.getMeasuredWidth();
                    if(outOfRect) {
                        postRemoveLaneItem(child, laneItem);
                        laneItem.setRemoved(true);
                        lane.remove(laneItem);
                    } else {
                        child.setTranslationX(translationX);
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses this view's own visibility here, while onWindowVisibilityChanged later sets the
        // flag from the window's.
        mVisible = (getVisibility() == View.VISIBLE);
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
        // The lane map is rebuilt from the children's lane ids on each measure pass, so afterwards
        // it matches the current children and leaves out those flagged removed.
        mLaneMap.clear();

        // 清除老数据
        int childCount = getChildCount();

        mLsNoLane.clear();
        for(int i =0; i <childCount; ++i) {
            AbsLaneItem laneItem = (AbsLaneItem) getChildAt(i).getTag() ;
            if(!laneItem.isRemoved()) {
                Integer laneId = laneItem.getLaneId();
                if(laneId == null) {
                    mLsNoLane.add(laneItem) ;
                } else {
                    Lane lane = mLaneMap.get(laneId);
                    if(lane == null) {
                        lane = new Lane(laneId);
                        mLaneMap.put(laneId, lane);
                    }
                    lane.add(laneItem);
                }
            }
        }

        final int w= getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // Each unplaced item goes to the lane whose last item ends furthest left. An empty lane,
        // or one holding only removed items, wins at once with width 0. Example: with w 1000, gap
        // 72, lane 0 ending at 1100 and lane 1 at 1200, lane 0 wins and the item starts at
        // max(1172, 1000) = 1172.
        while (mLsNoLane.size() > 0) {
            int shortestLaneId = 0;
            float shortestLaneWidth = Integer.MAX_VALUE;
            for (int i = 0; i < mLaneNum; ++i) {
                Lane lane = mLaneMap.get(i);
                if(lane == null || CommonUtils.isEmpty(lane.getQueue())) {
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                } else {
                    AbsLaneItem lastItem = lane.getLastItem();
                    if(lastItem == null) {
                        shortestLaneId = i;
                        shortestLaneWidth = 0;
                        break;
                    }
                    View view = lastItem.getView();
                    float laneWidth = view.getMeasuredWidth() + view.getTranslationX();
                    DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]",  i, laneWidth, shortestLaneWidth ,lastItem);
                    if (laneWidth < shortestLaneWidth) {
                        shortestLaneId = i;
                        shortestLaneWidth = laneWidth;
                    }
                }
            }

            AbsLaneItem laneItem = mLsNoLane.remove(0);
            View child = laneItem.getView();

            Lane lane = mLaneMap.get(shortestLaneId);
            if(lane == null) {
                lane = new Lane(shortestLaneId);
                mLaneMap.put(shortestLaneId, lane);
            }

            // 将子 View 添加到较短的行
            float translationX = Math.max(shortestLaneWidth+mHorizontalGap,w);
            // Because the larger of that edge and the view width is used, an item never starts
            // inside the visible area, even in an empty lane.
            child.setTranslationX(translationX);
            laneItem.setLaneId(shortestLaneId);
            lane.add(laneItem);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // Lane index times (item height plus vertical gap); lane 1 with a 40 px item and an 18
            // px gap gets a top margin of 58.
            params.topMargin = child.getMeasuredHeight() * shortestLaneId + mVerticalGap * shortestLaneId;
            DebugLogUtil.d(TAG, "shortestLaneId:" +shortestLaneId +", shortestLaneWidth:" +shortestLaneWidth);
        }
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        boolean visible = (visibility == View.VISIBLE);
        mVisible = visible;
        updateRunning();
    }

    /**
     * A reason is stored once however often it is paused with, so one resume lifts it.
     */
    public void pause(String pauseReason) {
        DebugLogUtil.d(TAG, "pause reason:" +pauseReason+", ls:"+mPausedReasons);
        if(!mPausedReasons.contains(pauseReason)) {
            mPausedReasons.add(pauseReason);
        }
        updateRunning();
    }

    /**
     * Item shown in a lane. It owns its view, a removed flag set once it scrolls off, and a lane
     * id that stays null until onMeasure assigns one. addRepeatCount runs on each addLaneItem, and
     * onRunCompleted runs after the view is removed for scrolling off.
     */
    public abstract static class AbsLaneItem{
        private final View view;
        private boolean removed;
        private Integer laneId;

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

        public abstract void addRepeatCount();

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

    /**
     * Takes the item out of its lane and removes its view at once; unlike scrolling off, it
     * neither flags the item removed nor calls onRunCompleted.
     */
    public void removeLaneItem(AbsLaneItem laneItem) {
        if(laneItem.laneId != null) {
            Lane lane = mLaneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.remove(laneItem);
            }
        }
        removeView(laneItem.getView());
    }

    /**
     * The animator resumes only once no reasons remain and the other running conditions hold.
     */
    public void resume(String pauseReason) {
        DebugLogUtil.d(TAG, "resume reason:" +pauseReason+", ls:"+mPausedReasons);
        mPausedReasons.remove(pauseReason);
        updateRunning();
    }

    /**
     * Nothing scrolls before this is called; cancel clears it again.
     */
    public void start() {
        DebugLogUtil.d(TAG, "start");
        mStarted = true;
        updateRunning();
    }
}
