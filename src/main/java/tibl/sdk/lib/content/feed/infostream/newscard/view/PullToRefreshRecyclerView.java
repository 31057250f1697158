/*
 * Wraps a RecyclerView in a FrameLayout that adds pull-to-refresh: dragging down while the first
 * item is fully visible moves the list down by half the finger travel and reveals a header view
 * laid out in the gap above it. All positioning flows through mRecyclerViewTop, which touch
 * handling and the value animators update before requesting a layout; onLayout then reads it to
 * place the header, the list and the count hint. Releasing past the refresh distance, or calling
 * showRefreshView, parks the list at the header height and notifies the RecyclerViewListener. The
 * host then calls setRefreshComplete, which shrinks the gap to the hint height, shows the count
 * hint for a while and slides everything back to zero.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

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

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;

public class PullToRefreshRecyclerView extends FrameLayout {
    private static final String TAG = "PullToRefresh";
    /**
     * Used by hideHeaderView and by the final slide-out of the count hint; the pull-in and
     * snap-back animations use ANIMATION_DURATION_SCROLL_UP instead.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final int ANIMATION_DURATION_SCROLL_UP = 200;
    /**
     * Delay in milliseconds between showing the count hint in setRefreshComplete and starting the
     * slide that hides it.
     */
    private static final int HINT_VIEW_SHOWN_DURATION = 1500;
    /**
     * Minimum finger travel before isBeingDragged treats a gesture as a pull, so taps and small
     * jitters still reach the list.
     */
    private final int mTouchSlop;

    /**
     * The list is parked at this offset after a refresh so the count hint fits above it.
     */
    private int mHintHeight; // Top bubble hint view height
    /**
     * Current vertical offset of the list in pixels; the header occupies 0 up to this value, and
     * touch moves clamp it at zero.
     */
    private float mRecyclerViewTop;
    /**
     * Offset the list rests at while refreshing, reached by startEnterAnim.
     */
    private int mHeadHeight; // the height of the header view
    /**
     * Y of the last move that was applied, so each move adds only the travel since then.
     */
    private float mLastDragY;
    private float mDownMotionY;
    private float mReleaseRefreshDistance; // release refresh the distance
    /**
     * Equal to mReleaseRefreshDistance, so the header switches to the release text at the same
     * point where releasing triggers a refresh (the text changes above it, the refresh fires at or
     * above it).
     */
    private float mMinRefreshHeight;

    /**
     * Cached from the layout manager in onScrolled and scrollToPosition; pulling is only handled
     * while this is 0. It starts at 0, so a list that was never scrolled can be pulled.
     */
    private int mFirstCompletelyVisibleItemPosition;
    private int mFirstVisibleItemPosition;

    /**
     * Set only when the listener has been told to refresh; it blocks a second pullFromTop and
     * freezes the header text during a refresh.
     */
    private boolean mIsRefreshing = false;
    /**
     * True once a gesture has passed the touch slop; reset on each down and each up.
     */
    private boolean mIsBeginDragged = false;
    private boolean mPullToRefreshEnable = true;

    private PrireRaRecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private InfoLinearLayoutManager mLinearLayoutManager;
    private IPullToRefreshHeader mRefreshHeader;
    private HeaderHintViewContainer mRefreshCountHint;
    private float mHintViewTop;
    private RecyclerViewListener mListener;
    /**
     * Lets the scroll listener report one begin and one end per scroll, however many non-idle
     * states come between.
     */
    private boolean mIsScrolling = false;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inflated layout must contain a PrireRaRecyclerView with id android.R.id.list and a
     * HeaderHintViewContainer with id refresh_count_hint, which initView looks up.
     */
    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext())
                .inflate(R.layout.smart_info_pulltorefresh_recyclerview, this);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        Resources resource = context.getResources();
        mHeadHeight = (int) resource.getDimension(R.dimen.smart_info_header_hight);
        mReleaseRefreshDistance = resource.getDimension(R.dimen.smart_info_release_refresh_distance);
        mMinRefreshHeight = mReleaseRefreshDistance;
        mHintHeight = (int) resource.getDimension(R.dimen.smart_info_recyclerview_header_hint_height);

        initView();
    }

    public void addItemDecoration(RecyclerViewDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Picks the header text from the unclamped offset: above mReleaseRefreshDistance it asks the
     * user to release, otherwise to keep pulling. Does nothing until a header has been set.
     */
    private void changeHeaderViewState(float currTop) {
        if (null != mRefreshHeader) {
            String headerHint = currTop > mReleaseRefreshDistance ?
                    getResources().getString(R.string.smart_info_release_to_refresh)
                    : getResources().getString(R.string.smart_info_pull_to_refresh);
            mRefreshHeader.setText(headerHint);
        }
    }

    /**
     * 得当前屏幕完全可见的第一个item的位置 Get current screen completely visible first position of the item
     * @return 需要的位置 The first location item
     */
    public int getFirstCompletelyVisibleItemPosition() {
        return mFirstCompletelyVisibleItemPosition;
    }

    /**
     * 得当前屏幕显示的第一个item的位置 Get current screen shows the position of the first item
     * @return 需要的位置 The first location item
     */
    public int getFirstVisibleItemPosition() {
        // Queried live from the layout manager, unlike the completely visible position, which is
        // the value cached at the last scroll.
        return mLinearLayoutManager.findFirstVisibleItemPosition();
    }

    /**
     * 得到RecyclerView显示的item数量. Get the number of display items RecyclerView.
     * @return 需要的位置 The number of item display.
     */
    public int getItemViewCount() {
        // Counts only the child views currently attached to the list, not the adapter's items.
        return mRecyclerView.getChildCount();
    }

    /**
     * 下拉刷新RecyclerView,用于Adapter通知RecyclerView数据集已经改变. Pull down to refresh RecyclerView,
     * used to change dataset of Adapter notify RecyclerView has been.
     */
    public void notifyDataSetChanged() {
        // Requires setAdapter to have been called first, since mAdapter is otherwise null.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Implemented by a class to do additional initialization of an inflated view hierarchy. This
     * method is called after all children have been added.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void hideHeaderView() {
        // Shrinks the gap to mHintHeight rather than zero, leaving room for the count hint that
        // showRefreshCountHint places at the top; the header is hidden once the animation finishes
        // or is cancelled.
        ValueAnimator va = ValueAnimator.ofFloat(mRecyclerViewTop, mHintHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                mRecyclerViewTop = (float) animator.getAnimatedValue();
                requestLayout();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }
        });
        va.setDuration(ANIMATION_DURATION);
        va.start();
    }

    private void initView() {
        // Scroll events go through EndlessRecyclerOnScrollListener wrapping OnScrollListenerImpl,
        // which keeps the cached visible positions used to decide whether pulling is allowed.
        mRecyclerView = (PrireRaRecyclerView) findViewById(android.R.id.list);
        mLinearLayoutManager = new InfoLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, new OnScrollListenerImpl()));
        mRecyclerView.setItemAnimator(null);

        mRefreshCountHint = (HeaderHintViewContainer) findViewById(R.id.refresh_count_hint);
    }

    /**
     * Returns true for the rest of the gesture once the slop is passed. Upward movement while the
     * list sits at the top of the frame is refused, so ordinary scrolling down the list is left to
     * the RecyclerView. When the slop is passed, mLastDragY is set to the current Y so the first
     * applied move adds zero travel instead of jumping by the slop.
     */
    private boolean isBeingDragged(float motionY) {
        if (mIsBeginDragged) {
            return true;
        }

        float diff = motionY - mDownMotionY;
        if (diff < 0 && mRecyclerView.getTop() <= 0) {
            DebugLogUtil.d(TAG, "isBeingDragged, scroll up, Top <= 0 , return false;");
            return false;
        }

        if (Math.abs(diff) > mTouchSlop) {
            mIsBeginDragged = true;
            mLastDragY = motionY;
            DebugLogUtil.d(TAG, "isBeingDragged, test123 motionY:" + motionY);
            return true;
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only takes the gesture when the list shows its first item completely and pulling is
        // enabled. Returning true from a move hands the rest of the gesture to onTouchEvent; down
        // is only recorded so the start point is known.
        if (mFirstCompletelyVisibleItemPosition == 0 && mPullToRefreshEnable) {
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (onTouchMove(event)) return true;
                    break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positions children from mRecyclerViewTop instead of the usual FrameLayout rules: the
        // header spans from 0 to the offset, the list starts at the offset with its measured
        // height, and the hint sits at mHintViewTop. Other children are not laid out. For example
        // an offset of 120.7 is truncated to 120, so the header is 120 px tall and the list starts
        // at y 120.
        int mHoriMargin;
        int vertMargin = 0;

        mHoriMargin = getPaddingLeft();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childTop = (int) mRecyclerViewTop + vertMargin;
            int id = child.getId();

            if (mRefreshHeader != null && mRefreshHeader.getView() == child) {
                child.layout(mHoriMargin, 0,
                        mHoriMargin + child.getMeasuredWidth(), childTop);
            } else if (child instanceof RecyclerView) {
                child.layout(mHoriMargin, childTop,
                        mHoriMargin + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            } else if (child instanceof HeaderHintViewContainer) {
                int hintViewTop = (int) mHintViewTop;
                child.layout(mHoriMargin, hintViewTop,
                        mHoriMargin + child.getMeasuredWidth(), hintViewTop + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles the same down and move steps as interception, plus up and cancel, which decide
        // between refreshing and snapping back.
        if (mFirstCompletelyVisibleItemPosition == 0 && mPullToRefreshEnable) {
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (onTouchUp()) return true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (onTouchMove(event)) return true;
                    break;

                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void onTouchDown(MotionEvent event) {
        mIsBeginDragged = false;
        mDownMotionY = event.getY();
    }

    /**
     * Moves the list by half the finger travel since the last applied move, giving a resistance
     * feel. Example: offset 40, last Y 300, new Y 360 gives 40 + 60 / 2 = 70. If moving up would
     * push the offset below zero it is clamped at 0 and false is returned, so the event is not
     * consumed and mLastDragY is left unchanged.
     */
    private boolean onTouchMove(MotionEvent event) {
        float y = event.getY();
        if (!isBeingDragged(y)) {
            return false;
        }

        float diff = y - mLastDragY;
        float currTop = diff / 2 + mRecyclerViewTop;
        if (currTop > 0) {
            mRecyclerViewTop = currTop;
        } else {
            mRecyclerViewTop = 0;
        }

        if (null != mRefreshHeader) {
            mRefreshHeader.show();
        }

        // While refreshing, the header keeps its refreshing text instead of switching between pull
        // and release hints.
        if (!mIsRefreshing) {
            changeHeaderViewState(currTop);
        }

        requestLayout();

        if (mRecyclerViewTop > 0) {
            mLastDragY = y;
            return true;
        }
        return false;
    }

    /**
     * Returns whether a drag was under way, so a plain tap is not consumed and still reaches the
     * list. At or past mMinRefreshHeight it starts a refresh and parks the list at the header
     * height; below it, it snaps back to zero unless a refresh is already running, in which case
     * the offset is left where it is.
     */
    private boolean onTouchUp() {
        boolean effectDetached = mIsBeginDragged;
        if (mRecyclerViewTop >= mMinRefreshHeight) {
            // Trigger refresh.
            setRefreshStatus(null);
            startEnterAnim();
        } else if (!mIsRefreshing) {// If currently not in a refresh status, then close.
            startExitAnim();
        }

        mIsBeginDragged = false;
        return effectDetached;
    }

    /**
     * Set the listener for pull-to-refresh and scroll events.
     * @param l The listener
     */
    public void setRecyclerViewListener(RecyclerViewListener l) {
        mListener = l;
    }

    /**
     * A RecyclerViewBaseAdapter is also handed the inner list so it can register its touch
     * listener on it.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);

        if (mAdapter instanceof RecyclerViewBaseAdapter) {
            ((RecyclerViewBaseAdapter)mAdapter).setPrireRaRecyclerView(mRecyclerView);
        }
    }

    public void scrollToPosition(int position) {
        mLinearLayoutManager.scrollToPosition(position);
        mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    /**
     * Starts a refresh without a gesture: jumps to the first item, then shows the header and
     * notifies the listener through showRefreshView.
     */
    public void scrollToTopAndShowRefreshView(Object object) {
        mRecyclerView.scrollToPosition(0);
        showRefreshView(object);
    }

    public void setDarkMode(boolean darkMode) {
        DarkModeHelper.setHintBackgroundColor(getContext(), mRefreshCountHint, darkMode);
    }

    /**
     * Ignores null or empty text and a missing hint view, logging an error instead of clearing the
     * hint.
     */
    public void setHintText(String countText) {
        if (TextUtils.isEmpty(countText)) {
            DebugLogUtil.e(TAG, "setHintText, TextUtils.isEmpty(text), return.");
            return;
        }

        if (null == mRefreshCountHint) {
            DebugLogUtil.e(TAG, "setHintText, mRefreshCountHint == null, return.");
            return;
        }

        mRefreshCountHint.setText(countText);
    }

    /**
     * Setting to allow pull-down refresh.
     * Setting the parameters to true to allow false is not allowed.
     * @param enable Set to allow dropdown
     */
    public void setPullToRefreshEnable(boolean enable) {
        mPullToRefreshEnable = enable;
    }

    /**
     * The header is added as the first child and starts hidden; onLayout then sizes it to the gap
     * above the list. Passing null fails at getView.
     */
    public void setPullToRefreshHeader(IPullToRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        View headerView = mRefreshHeader.getView();
        headerView.setVisibility(GONE);
        addView(headerView, 0,
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
    }

    private void setIsRefreshing(boolean refreshing) {
        mIsRefreshing = refreshing;
    }

    /**
     * Called by the host when loading ends. It clears the refreshing flag right away, so a new
     * pull is accepted while the header shrinks and the count hint is shown.
     */
    public void setRefreshComplete() {
        hideHeaderView();
        showRefreshCountHint();
        setIsRefreshing(false);
    }

    /**
     * Shows the header in its progress state even without a listener, but only a call made while
     * not refreshing sets mIsRefreshing and calls pullFromTop, so repeated pulls during a refresh
     * do not start another load. With no listener set the flag stays false.
     */
    private void setRefreshStatus(Object object) {
        if (null != mRefreshHeader) {
            mRefreshHeader.show();
            mRefreshHeader.setProgressVisible(true);
            mRefreshHeader.setText(getResources().getString(R.string.smart_info_refreshing));
        }

        if (null != mListener && !mIsRefreshing) {
            setIsRefreshing(true);
            mListener.pullFromTop(object);
        }
    }

    /**
     * Starts a refresh and animates the list down to the header height.
     */
    public void showRefreshView(Object object) {
        setRefreshStatus(object);
        startEnterAnim();
    }

    /**
     * Puts the hint at the top of the frame, inside the gap hideHeaderView leaves, and after
     * HINT_VIEW_SHOWN_DURATION slides the list and hint up together. After setRefreshComplete the
     * gap shrinks during the first 300 ms while the hint is shown, and 1500 ms after the call the
     * slide starts and takes another 300 ms.
     */
    private void showRefreshCountHint() {
        mRefreshCountHint.setVisibility(VISIBLE);
        mHintViewTop = 0;
        requestLayout();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a new refresh started during the delay, only the hint is dropped, so the
                // refresh keeps its header and its refreshing state.
                if (mIsRefreshing) {
                    mRefreshCountHint.setVisibility(GONE);
                    mHintViewTop = 0;
                    requestLayout();
                    return;
                }
                // If the user is pulling when the delay runs out, the hint is only hidden and the
                // offset is left to the gesture.
                if (mIsBeginDragged) {
                    setIsRefreshing(false);
                    mRefreshCountHint.setVisibility(GONE);
                    return;
                }

                ValueAnimator va = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animator) {
                        mRecyclerViewTop = (float) animator.getAnimatedValue();
                        // Keeps the hint's bottom on the list's top as both move; with mHintHeight
                        // 40 and the list at 30, the hint's top is at -10, partly off screen.
                        mHintViewTop = mRecyclerViewTop - mHintHeight;
                        requestLayout();
                    }
                });
                va.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mRefreshCountHint.setVisibility(GONE);
                        setIsRefreshing(false);
                        mHintViewTop = 0;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRefreshCountHint.setVisibility(GONE);
                        setIsRefreshing(false);
                        mHintViewTop = 0;
                    }
                });
                va.setDuration(ANIMATION_DURATION);
                va.start();
            }
        }, HINT_VIEW_SHOWN_DURATION);
    }

    /**
     * Moves the list from its current offset to mHeadHeight; ending or cancelling pins it there,
     * so a cancelled animation still leaves the refresh position.
     */
    private void startEnterAnim() {
        ValueAnimator va = ValueAnimator.ofFloat(mRecyclerViewTop, mHeadHeight);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                mRecyclerViewTop = (float) animator.getAnimatedValue();
                requestLayout();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mRecyclerViewTop = mHeadHeight;
                requestLayout();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRecyclerViewTop = mHeadHeight;
                requestLayout();
            }
        });
        va.setDuration(ANIMATION_DURATION_SCROLL_UP);
        va.start();
    }

    /**
     * Returns the list to offset 0 and hides the header once the animation ends or is cancelled;
     * unlike the enter animation it does not force the final offset on cancel.
     */
    private void startExitAnim() {
        ValueAnimator va = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                mRecyclerViewTop = (float) animator.getAnimatedValue();
                requestLayout();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }
        });
        va.setDuration(ANIMATION_DURATION_SCROLL_UP);
        va.start();
    }

    /**
     * Turns scroll state changes into one onScrollBegin and one onScrollEnd per scroll, and keeps
     * the cached visible positions that gate pulling.
     */
    private class OnScrollListenerImpl extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mIsScrolling) {
                    if (null != mListener) {
                        mListener.onScrollEnd();
                    }
                    mIsScrolling = false;
                } else {
                    return;
                }
            } else {
                if (!mIsScrolling) {
                    if (null != mListener) {
                        mListener.onScrollBegin();
                    }
                    mIsScrolling = true;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // These cached values are what onInterceptTouchEvent and onTouchEvent test to decide
            // whether a pull may start.
            mFirstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        }
    }

    /**
     * Implemented by the host: pullFromTop receives the object passed to showRefreshView, or null
     * for a pull gesture, and the refresh only ends when setRefreshComplete is called.
     */
    public interface RecyclerViewListener {
        void pullFromTop(Object object);

        void onScrollBegin();

        void onScrollEnd();
    }
}
