/*
 * Wraps a RecyclerView in a FrameLayout so the user can pull the list down from the top to start a
 * refresh, and shows a count hint when the refresh ends. One float, mRecyclerViewTop, holds the
 * list's downward offset: touch drags and several ValueAnimators write it and call requestLayout,
 * and onLayout places the header above the list at that height. Touch handling only engages while
 * item 0 is the first completely visible item, a value cached by the scroll listener. Releasing
 * past the threshold calls RecyclerViewListener.pullFromTop and holds the header open. The owner
 * must then call setRefreshComplete, which shrinks the header, shows the hint and slides
 * everything back after a delay.
 */
package com.smart.system.infostream.newscard.view2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.view.HeaderHintViewContainer;
import com.smart.system.infostream.R;

public class PullToRefreshRecyclerView extends FrameLayout {

    private static final String TAG = "PullToRefresh";

    private static final int ANIMATION_DURATION = 300; // ms
    private static final int ANIMATION_DURATION_SCROLL_UP = 200;
    private static final int HINT_VIEW_SHOWN_DURATION = 1500;
    /**
     * Distance in pixels the finger must move from the down point before a vertical move counts as
     * a pull; taken from the system ViewConfiguration.
     */
    private final int mTouchSlop;
    private PrireRaRecyclerView mRecyclerView;
    private InfoLinearLayoutManager mLinearLayoutManager;
    /**
     * Offset the list must reach on release to start a refresh; the constructor sets it equal to
     * mReleaseRefreshDistance, and onTouchUp compares it with >=.
     */
    private float mMinRefreshHeight;
    /**
     * Offset above which the header text switches from the pull prompt to the release prompt
     * (strict greater-than).
     */
    private float mReleaseRefreshDistance;
    /**
     * Offset the list rests at while a refresh runs; startEnterAnim animates to it and snaps to it
     * on end or cancel.
     */
    private int mHeadHeight;
    /**
     * Y of the last ACTION_DOWN, used only to measure the slop before a drag starts.
     */
    private float mDownMotionY;
    /**
     * Y of the previous accepted move during a drag; each move adds half the distance from it to
     * the offset.
     */
    private float mLastDragY;
    /**
     * Current downward offset of the list in pixels; onLayout uses it as the list's top and as the
     * header's bottom, and onTouchMove clamps it at 0.
     */
    private float mRecyclerViewTop;
    /**
     * Top of the hint container in onLayout: 0 while the hint is shown, then mRecyclerViewTop -
     * mHintHeight while it slides out.
     */
    private float mHintViewTop;
    /**
     * Set when pullFromTop fires and cleared by setRefreshComplete or the hint's slide-out; it
     * keeps pullFromTop from firing twice and stops drags from changing the header text.
     */
    private boolean mIsRefreshing = false;
    /**
     * Set once a move passes the slop in isBeingDragged and cleared on down and up, so later moves
     * in the same gesture skip the slop check.
     */
    private boolean mIsBeginDragged = false;
    private IPullToRefreshHeader mRefreshHeader;
    private int mHintHeight;
    private HeaderHintViewContainer mRefreshCountHint;
    private RecyclerViewListener mListener;
    private boolean mPullToRefreshEnable = true;
    private RecyclerView.Adapter mAdapter;
    /**
     * Cached by onScrolled and scrollToPosition; touch handling only engages when this is 0, so a
     * pull is only possible with the first item fully in view.
     */
    private int mFirstCompletelyVisibleItemPosition;
    private int mFirstVisibleItemPosition;
    /**
     * True after onScrollBegin has been reported and before the matching onScrollEnd.
     */
    private boolean mIsScrolling = false;

    /**
     * pullFromTop receives the object given to showRefreshView, or null for a refresh started by
     * touch; the scroll pair fires once per change between idle and moving.
     */
    public interface RecyclerViewListener {
        void pullFromTop(Object object);
        void onScrollBegin();
        void onScrollEnd();
    }

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating into this view adds the RecyclerView with id android.R.id.list and the hint
        // container; initView looks up both and depends on them.
        LayoutInflater.from(getContext()).inflate(R.layout.smart_info_pulltorefresh_recyclerview, this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        Resources res = context.getResources();
        mHeadHeight = (int)res.getDimension(R.dimen.smart_info_header_hight);
        mReleaseRefreshDistance = res.getDimension(R.dimen.smart_info_release_refresh_distance);
        mMinRefreshHeight = mReleaseRefreshDistance;
        mHintHeight = (int)res.getDimension(R.dimen.smart_info_recyclerview_header_hint_height);
        initView();
    }

    private void initView() {
        mRecyclerView = (PrireRaRecyclerView)findViewById(android.R.id.list);
        mLinearLayoutManager = new InfoLinearLayoutManager(getContext());


        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The endless-scroll wrapper passes events on to OnScrollListenerImpl, which keeps the
        // cached positions and the scroll-state callbacks current.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, new OnScrollListenerImpl()));
        mRecyclerView.setItemAnimator(null);
        mRefreshCountHint = (HeaderHintViewContainer)findViewById(R.id.refresh_count_hint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Asks the layout manager live, unlike getFirstCompletelyVisibleItemPosition, which returns
     * the value cached on the last scroll.
     */
    public int getFirstVisibleItemPosition() {
        return mLinearLayoutManager.findFirstVisibleItemPosition();
    }

    public int getFirstCompletelyVisibleItemPosition() {
        return mFirstCompletelyVisibleItemPosition;
    }

    public int getItemViewCount() {
        return mRecyclerView.getChildCount();
    }

    public void scrollToPosition(int position) {
        mLinearLayoutManager.scrollToPosition(position);
        // Updates the cached position that gates pull-to-refresh touch handling.
        mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    public void setDarkMode(boolean isDarkModel) {
        DarkModeHelper.setHintBackgroundColor(getContext(), mRefreshCountHint, isDarkModel);
    }

    /**
     * Starts a refresh from code: the list jumps to item 0, then the header opens as it would
     * after a released pull, and object is passed through to pullFromTop.
     */
    public void scrollToTopAndShowRefreshView(Object object) {
        mRecyclerView.scrollToPosition(0);
        showRefreshView(object);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        // Only adapters derived from RecyclerViewBaseAdapter get the inner list, which they use to
        // register for its touch-down events.
        if (adapter instanceof RecyclerViewBaseAdapter) {
            ((RecyclerViewBaseAdapter) adapter).setPrireRaRecyclerView(mRecyclerView);
        }
    }

    /**
     * Turns RecyclerView scroll states into one onScrollBegin each time scrolling starts from idle
     * and one onScrollEnd each time it returns to idle; mIsScrolling collapses the dragging and
     * settling changes in between.
     */
    private class OnScrollListenerImpl extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mIsScrolling) {
                    if(mListener != null) {
                        mListener.onScrollEnd();
                    }
                    mIsScrolling = false;
                }
            } else {
                if (!mIsScrolling) {
                    if(mListener != null) {
                        mListener.onScrollBegin();
                    }
                    mIsScrolling = true;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Cached here so the touch methods can read them on every event without asking the
            // layout manager.
            mFirstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        }

    }

    public void addItemDecoration(RecyclerViewDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Places children by the current offsets instead of FrameLayout gravity: the header spans from
     * 0 down to mRecyclerViewTop, so its height follows the pull; the list starts at
     * mRecyclerViewTop with its measured height; the hint container starts at mHintViewTop. A
     * child that matches none of the three is not laid out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = getPaddingLeft();
        int childTop;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childTop = (int)mRecyclerViewTop;
            int viewId = childView.getId();
            if (mRefreshHeader != null && mRefreshHeader.getView() == childView) {
                childView.layout(childLeft, 0, childLeft + childView.getMeasuredWidth(), childTop);
            } else if (childView instanceof RecyclerView) {
                childView.layout(childLeft, childTop, childLeft + childView.getMeasuredWidth(), childTop + childView.getMeasuredHeight());
            } else if (childView instanceof HeaderHintViewContainer) {
                childTop = (int)mHintViewTop;
                childView.layout(childLeft, childTop, childLeft + childView.getMeasuredWidth(), childTop + childView.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Away from the top of the list, or when pulling is disabled, this behaves like a plain
        // FrameLayout and the list scrolls normally.
        if (mFirstCompletelyVisibleItemPosition != 0 || !mPullToRefreshEnable) {
            return super.onInterceptTouchEvent(ev);
        }

        boolean ret;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is only recorded; the down event is not intercepted, so the list
                // still receives it.
                onTouchDown(ev);
                ret = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once onTouchMove has moved the list the gesture is intercepted, and later events
                // go to onTouchEvent instead of the list.
                ret = true;
                if (!onTouchMove(ev)) {
                    ret = super.onInterceptTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                ret = super.onInterceptTouchEvent(ev);
                break;
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFirstCompletelyVisibleItemPosition != 0) {
            return super.onTouchEvent(event);
        }
        if (!mPullToRefreshEnable) {
            return super.onTouchEvent(event);
        }
        boolean ret;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                ret = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (onTouchMove(event)) {
                    ret = true;
                } else {
                    ret = super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // onTouchUp chooses between refresh and collapse; its result tells whether a drag
                // was in progress.
                if (onTouchUp()) {
                    ret = true;
                } else {
                    ret = super.onTouchEvent(event);
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        return ret;
    }

    private void onTouchDown(MotionEvent ev) {
        // Each gesture starts undragged, so the slop is measured again from this point.
        mIsBeginDragged = false;
        mDownMotionY = ev.getY();
    }

    private boolean onTouchUp() {
        boolean ret = mIsBeginDragged;
        // Runs on every up or cancel that reaches onTouchEvent, dragged or not. Example with a
        // release distance of 120: releasing at offset 130 fires the refresh and animates to
        // mHeadHeight, and releasing at 80 animates back to 0. If a refresh is already running and
        // the offset is below the threshold, no animation starts.
        if(mRecyclerViewTop >= mMinRefreshHeight) {
            setRefreshStatus(null);
            startEnterAnim();
        }else if(!mIsRefreshing) {
            startExitAnim();
        }
        mIsBeginDragged = false;
        return ret;
    }

    private boolean onTouchMove(MotionEvent ev) {
        float y = ev.getY();
        if (!isBeingDragged(y)) {
            return false;
        }

        // The list follows half of the finger's movement since the last accepted move, which gives
        // the pull its resistance. Example: offset 40, last Y 300, finger at 340 gives 40 + 40/2 =
        // 60; finger at 200 gives 40 - 50 = -10, clamped to 0.
        float newTop = mRecyclerViewTop + (y - mLastDragY) / 2.0f;
        if(newTop > 0) {
            mRecyclerViewTop = newTop;
        }else {
            mRecyclerViewTop = 0;
        }
        if(mRefreshHeader != null) {
            mRefreshHeader.show();
        }
        // During a refresh the header keeps its refreshing text instead of the pull prompts.
        if(!mIsRefreshing) {
            changeHeaderViewState(mRecyclerViewTop);
        }
        requestLayout();

        // At offset 0, mLastDragY is left unchanged and false is returned, so the list handles the
        // move; the finger must come back below that last Y before the offset grows again.
        if(mRecyclerViewTop > 0) {
            mLastDragY = y;
            return true;
        }
        return false;
    }

    private boolean isBeingDragged(float y) {
        if (mIsBeginDragged) {
            return true;
        }

        float deltaY = y - mDownMotionY;
        // An upward move while the list is already at its top edge is not a pull, so the list is
        // left to scroll.
        if (deltaY < 0 && mRecyclerView.getTop() <= 0) {
            DebugLogUtil.d(TAG, "isBeingDragged, scroll up, Top <= 0 , return false;");
            return false;
        }

        // Past the slop, mLastDragY starts at the current Y, so the first accepted move adds
        // nothing and the slop distance does not shift the list.
        if (Math.abs(deltaY) > mTouchSlop) {
            mIsBeginDragged = true;
            mLastDragY = y;
            DebugLogUtil.d(TAG, "isBeingDragged, test123 motionY:" + y);
            return true;
        }
        return false;
    }

    private void changeHeaderViewState(float top) {
        if (mRefreshHeader != null) {
            mRefreshHeader.setText(getResources().getString((top > mReleaseRefreshDistance) ? R.string.smart_info_release_to_refresh : R.string.smart_info_pull_to_refresh));
        }
    }

    public void setRecyclerViewListener(RecyclerViewListener listener) {
        mListener = listener;
    }

    /**
     * ptrHeader must not be null. Its view is inserted as child 0 and starts GONE; show and hide
     * on the header are called as pulls and animations proceed.
     */
    public void setPullToRefreshHeader(IPullToRefreshHeader ptrHeader) {
        mRefreshHeader = ptrHeader;

        final View headerView = mRefreshHeader.getView();
        headerView.setVisibility(GONE);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullToRefreshEnable(boolean pullToRefreshEnable) {
        mPullToRefreshEnable = pullToRefreshEnable;
    }

    /**
     * Shows the refresh count hint, then slides it away after a delay.
     */
    private void showRefreshCountHint() {
        mRefreshCountHint.setVisibility(VISIBLE);
        // The hint is placed at the very top, in the mHintHeight gap that hideHeaderView leaves
        // above the list.
        mHintViewTop = 0.0f;
        requestLayout();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a new refresh started during the delay, only the hint is dropped, so the
                // refresh keeps its header and its refreshing state.
                if (mIsRefreshing) {
                    mRefreshCountHint.setVisibility(GONE);
                    mHintViewTop = 0.0f;
                    requestLayout();
                    return;
                }
                // If the user is mid-drag when the delay ends, the hint is dropped and the flag
                // cleared without animating, so the drag keeps control of the offset.
                if (mIsBeginDragged) {
                    setIsRefreshing(false);
                    mRefreshCountHint.setVisibility(GONE);
                    return;
                }
                // Slides the list back to 0 while the hint's top follows at offset - mHintHeight.
                // Example: with mHintHeight 40, offset 40 puts the hint at 0, and offset 0 puts it
                // at -40, just above the view.
                ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        mRecyclerViewTop = (float)(valueAnimator.getAnimatedValue());
                        mHintViewTop = mRecyclerViewTop - mHintHeight;
                        requestLayout();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // Cancel does the same as end, so an interrupted slide-out also hides the
                        // hint and clears the flag.
                        mRefreshCountHint.setVisibility(GONE);
                        setIsRefreshing(false);
                        mHintViewTop = 0.0f;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mRefreshCountHint.setVisibility(GONE);
                        setIsRefreshing(false);
                        mHintViewTop = 0.0f;
                    }
                });

                animator.setDuration(ANIMATION_DURATION);
                animator.start();
            }
        }, HINT_VIEW_SHOWN_DURATION);
    }

    public void setHintText(String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "setHintText, TextUtils.isEmpty(text), return.");
            return;
        }

        if (mRefreshCountHint == null) {
            DebugLogUtil.e(TAG, "setHintText, mRefreshCountHint == null, return.");
            return;
        }

        mRefreshCountHint.setText(text);
    }

    /**
     * Collapses a pull that was not far enough: the offset animates from where the finger left it
     * back to 0, and the header is hidden when the animation finishes or is cancelled.
     */
    private void startExitAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mRecyclerViewTop = (float)(valueAnimator.getAnimatedValue());
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                if(mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }
        });
        animator.setDuration(ANIMATION_DURATION_SCROLL_UP);
        animator.start();
    }

    /**
     * Opens the header to its resting height mHeadHeight from the current offset, which moves the
     * list back up after a pull past that height. Cancel snaps to the target so the header is not
     * left part-way.
     */
    private void startEnterAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, mHeadHeight);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mRecyclerViewTop = (float)(valueAnimator.getAnimatedValue());
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                mRecyclerViewTop = mHeadHeight;
                requestLayout();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mRecyclerViewTop = mHeadHeight;
                requestLayout();
            }
        });
        animator.setDuration(ANIMATION_DURATION_SCROLL_UP);
        animator.start();
    }

    /**
     * The header's text and progress are updated on every call, but pullFromTop fires only when
     * the state goes from not refreshing to refreshing and a listener is set; without a listener,
     * mIsRefreshing stays false.
     */
    private void setRefreshStatus(Object object) {
        if(mRefreshHeader != null) {
            mRefreshHeader.show();
            mRefreshHeader.setProgressVisible(true);
            mRefreshHeader.setText(getResources().getString(R.string.smart_info_refreshing));
        }
        if (mListener != null && !mIsRefreshing) {
            setIsRefreshing(true);
            mListener.pullFromTop(object);
        }
    }

    private void setIsRefreshing(boolean enable) {
        mIsRefreshing = enable;
    }

    /**
     * Shrinks the offset from the refreshing height to mHintHeight, leaving room at the top for
     * the count hint, and hides the header afterwards.
     */
    private void hideHeaderView() {
        ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, mHintHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mRecyclerViewTop = (float)(valueAnimator.getAnimatedValue());
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                if(mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }
        });
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    /**
     * The owner calls this when the work started by pullFromTop is done. The flag is cleared at
     * once rather than after the hint, so a new pull can begin while the hint is shown, a case the
     * hint's delayed step checks for.
     */
    public void setRefreshComplete() {
        hideHeaderView();
        showRefreshCountHint();
        setIsRefreshing(false);
    }

    /**
     * Skips the drag: sets the refreshing state and animates the header open from the current
     * offset.
     */
    public void showRefreshView(Object object) {
        setRefreshStatus(object);
        startEnterAnim();
    }

    public void notifyDataSetChanged() {
        // setAdapter must have been called first.
        mAdapter.notifyDataSetChanged();
    }
}
