/*
 * Wraps a RecyclerView and lets it be dragged sideways past either end: the list is shifted by a
 * fraction of the finger's travel and slides back when the finger lifts. onLayout stores the
 * list's resting bounds and dispatchTouchEvent lays the list out at an offset from them, so a
 * layout pass must happen before touches are handled. The gesture direction is fixed once movement
 * passes the touch slop; vertical or undecided gestures reach the children as usual. The optional
 * listener hears each offset and a final report flagged as a reset.
 */
package com.smart.system.infostream.ui.newscard.videocard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollLayout extends LinearLayout {
    /** RecyclerView的初始位置 */
    private Rect mRect = new Rect();

    private float mTouchDownX, mTouchDownY;

    /**
     * True while the list is displaced from its resting bounds; set only by a horizontal drag at
     * an end and cleared on reset.
     */
    private boolean mIsOverScrolling = false;
    /**
     * Set when the gesture is passed through normally; on up or cancel it decides whether the
     * children see the event.
     */
    private boolean mShouldInterceptTouch = false;

    private RecyclerView mRecyclerView;

    /** 触发事件的最小距离 */
    private final int mTouchSlop;

    /** 滑动方向：false 垂直 true 水平 */
    private Boolean mIsHoriTouch;

    /** 滑动监听 */
    private OnScrollListener mScrollListener;

    public interface OnScrollListener {
        /**
         * 滑动改变时的回调
         * @param scrollOffset 偏移量
         * @param isReset 是否重置
         */
        void onScrollChanged(int scrollOffset, boolean isReset);
    }

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a RecyclerView, and the end checks further need a
        // LinearLayoutManager.
        mRecyclerView = (RecyclerView) getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //此函数会在touch事件之前调用，所以这里记录的是RecyclerView的original位置
        mRect.set(mRecyclerView.getLeft(), mRecyclerView.getTop(), mRecyclerView.getRight(), mRecyclerView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        final float x = ev.getX();

        // Touches at or beyond the list's left or right edge are consumed and never reach the
        // children; a displaced list is moved back first.
        if (x >= mRect.right || x <= mRect.left) {
            if (mIsOverScrolling){
                //如果超出RecyclerView区域外则把RecyclerView重置位置
                resetRecyclerViewPosition();
            }
            return true;
        }

        // These are the raw touch coordinates, not deltas; the gaps below are measured from the
        // down point.
        final float dx = ev.getX();
        final float dy = ev.getY();


        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsHoriTouch = null;
                mTouchDownX = dx;
                mTouchDownY = dy;
            // ACTION_DOWN falls through, so the down event runs the same logic with both gaps at
            // zero.
            case MotionEvent.ACTION_MOVE:
                float gapX = dx - mTouchDownX;
                float gapY = dy - mTouchDownY;
                boolean isHorizontal;
                // With gapX 100 and gapY 50 the ratio is 0.5, so the move is horizontal. On the
                // down event both gaps are 0, 0/0 is NaN and the comparison is false, so the
                // gesture starts out vertical.
                if (Math.abs(gapY) / Math.abs(gapX) < 0.7f) {//水平滑动
                    isHorizontal = true;
                } else {
                    isHorizontal = false;
                }

                if (isHorizontal) {
                    // A horizontal move stops ancestors from intercepting, so a parent cannot take
                    // over the gesture for its own scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                //已有方向就不改变了
                if (mIsHoriTouch == null) {
                    // mTouchSlop水平方向和垂直方向移动阀值, 有一个方向滑动大于这个值才有效.
                    if (Math.abs(gapX) >= mTouchSlop || Math.abs(gapY) >= mTouchSlop){
                        mIsHoriTouch = isHorizontal;
                    }
                }

                // Vertical or still undecided gestures get normal dispatch.
                if (mIsHoriTouch == null || !mIsHoriTouch) {
                    mIsOverScrolling = false;
                    mShouldInterceptTouch = true;
                    return super.dispatchTouchEvent(ev);
                }

                //滑动方向检测 mIsHoriTouch 值为null则没有方向

                boolean canScrollRight = false;
                boolean canScrollLeft = false;

                // Positive moveX means the finger moved right, toward the start of the list;
                // negative means toward the end.
                int moveX = (int) (ev.getX() - mTouchDownX);

                if (moveX > 0) {
                    canScrollLeft = canScrollToLeftEnd();//左侧是否到头
                } else if (moveX < 0) {
                    canScrollRight = canScrollToRightEnd();//右侧是否到头
                }

                // Neither end is reached in the drag direction, so the list scrolls normally.
                if (!canScrollRight && !canScrollLeft){
                    mIsOverScrolling = false;
                    mShouldInterceptTouch = true;
                    return super.dispatchTouchEvent(ev);
                }

                cancelChildTouchEvent(ev); // 这里一旦执行, 子view将无法接收本次事件序列
                // Only 30% of the drag moves the list: a 200 px drag shifts it 60 px.
                int offsetX = (int) (moveX * 0.3f);
                mRecyclerView.layout(mRect.left + offsetX, mRect.top, mRect.right + offsetX, mRect.bottom);
                if (mScrollListener != null){
                    mScrollListener.onScrollChanged(offsetX, false);
                }
                mIsOverScrolling = true;
                mShouldInterceptTouch = false;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsHoriTouch = null;
                if (mScrollListener != null){
                    // Reports the list's current displacement from rest, before any reset runs.
                    mScrollListener.onScrollChanged(mRecyclerView.getLeft() - mRect.left, true);
                }
                // 马上执行了up, 回到之前位置
                if (mIsOverScrolling) {
                    resetRecyclerViewPosition();
                }
                // If the gesture was passed through, the children's dispatch result is returned;
                // otherwise super is skipped by short-circuit and the event is consumed with true.
                return mShouldInterceptTouch && !super.dispatchTouchEvent(ev) ? false : true;
            default:
                break;
        }
        return true;
    }

    /**
     * 重置RecyclerView位置
     */
    private void resetRecyclerViewPosition() {
        // The offset is read before the relayout: the list snaps back at once, and the animation
        // starts from the old displacement so it appears to slide back over 400 ms.
        TranslateAnimation animation = new TranslateAnimation(mRecyclerView.getLeft() - mRect.left, 0, 0, 0);
        animation.setDuration(400);
        mRecyclerView.startAnimation(animation);
        mRecyclerView.layout(mRect.left, mRect.top, mRect.right, mRect.bottom);
        mIsOverScrolling = false;
    }

    /**
     * 左侧滑动是否到头
     */
    private boolean canScrollToLeftEnd(){
        final LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        final int firstVisibleItem = manager.findFirstVisibleItemPosition();
        // Returns true only when the first item sits at the start; an empty adapter skips the
        // position test.
        if (firstVisibleItem != 0 && mRecyclerView.getAdapter().getItemCount() != 0) {
            return false;
        }
        if (mRecyclerView.getChildCount() > 0){
            final View childAt = mRecyclerView.getChildAt(0);
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
            // The first child must sit at or right of the left padding plus its own left margin.
            final int min = mRecyclerView.getPaddingLeft() + layoutParams.leftMargin;
            if (childAt.getLeft() < min){
                return false;
            }
        }
        return true;
    }

    /**
     * 右侧滑动是否到头
     */
    private boolean canScrollToRightEnd(){
        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        final int count = adapter.getItemCount();
        final int lastAdapterItem = count - 1;
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int lastVisibleItem = manager.findLastVisibleItemPosition();
        // The last adapter item must be visible before its edge is checked.
        if (lastVisibleItem < lastAdapterItem){
            return false;
        }
        // Converts the adapter position to a child index: first 5 and last 9 give child 4, clamped
        // to the last attached child.
        lastVisibleItem -= manager.findFirstVisibleItemPosition();
        lastVisibleItem = Math.min(lastVisibleItem, mRecyclerView.getChildCount() - 1);
        View childAt = mRecyclerView.getChildAt(lastVisibleItem);
        if (childAt != null){
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
            // The limit is the list's width less right padding and the item's right margin, in the
            // list's own coordinates.
            final int max = mRecyclerView.getRight() - mRecyclerView.getLeft() - mRecyclerView.getPaddingRight() - layoutParams.rightMargin;
            if (childAt.getRight() <= max){
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 设置取消事件
     */
    private void cancelChildTouchEvent(MotionEvent ev) {
        // The action is changed on the event itself before dispatch, so the children drop the
        // current touch sequence.
        ev.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(ev);
    }

    public void setScrollListener(OnScrollListener listener) {
        this.mScrollListener = listener;
    }
}
