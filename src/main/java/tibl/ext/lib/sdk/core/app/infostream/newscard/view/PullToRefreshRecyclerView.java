/*
 * Lays a recycler view, an optional pull header and a hint container on top of each other, and
 * moves them all by one shared offset, mRecyclerViewTop, which onLayout reads on every pass. Touch
 * handling only runs while item 0 is fully visible and pulling is enabled. A drag past the touch
 * slop pushes the list down by half the finger travel. Releasing at or past the threshold calls
 * the listener's pullFromTop once and settles the list at header height. The caller then calls
 * setRefreshComplete, which shrinks the gap to the hint height, shows the hint for 1.5 s and
 * slides everything back to 0.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.R;

public class PullToRefreshRecyclerView extends FrameLayout {
    /**
     * Milliseconds; used by the completion animations, while the 200 ms value drives both the
     * enter and the exit animation.
     */
    private final static int ANIMATION_DURATION = 300;
    private final static int ANIMATION_DURATION_SCROLL_UP = 200;
    private static final String TAG = "PullToRefresh";

    /**
     * pullFromTop gets the extra passed to showRefreshView, or null when the refresh came from a
     * drag; onScrollBegin and onScrollEnd fire in pairs.
     */
    public interface RecyclerViewListener {
        void pullFromTop(Object extra);

        void onScrollBegin();

        void onScrollEnd();
    }

    private PrireRaRecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private InfoLinearLayoutManager mLinearLayoutManager;
    /**
     * Cached from onScrolled and scrollToPosition; the completely visible one gates all pull
     * handling and starts at 0, so a pull works before any scroll.
     */
    private int mFirstVisibleItemPosition;
    private int mFirstCompletelyVisibleItemPosition;
    /**
     * Set true just before pullFromTop is called and cleared by setRefreshComplete and the hint
     * callbacks.
     */
    private boolean mIsRefreshing = false;
    /**
     * Sticky once the move passes the touch slop; cleared on each down and each release.
     */
    private boolean mIsBeginDragged = false;
    private RecyclerViewListener mListener;
    private float mDownMotionY;
    /**
     * Offset in pixels that the list rests at while a refresh is running.
     */
    private int mHeadHeight;
    /**
     * Serves both as the text switch point and, through mMinRefreshHeight, as the release
     * threshold.
     */
    private float mReleaseRefreshDistance;
    private final int mTouchSlop;
    /**
     * Current vertical offset of the list in pixels, written by drags and by every animator.
     */
    private float mRecyclerViewTop;
    private float mMinRefreshHeight;
    private IPullToRefreshHeader mRefreshHeader;
    /**
     * Finger Y of the last move that changed the offset; each step adds half of the travel since
     * then.
     */
    private float mLastDragY;
    private boolean mPullToRefreshEnable = true;
    private boolean mIsScrolling = false;
    private HeaderHintViewContainer mRefreshCountHint;
    /**
     * Offset left open after a refresh so the count hint can sit above the list.
     */
    private int mHintHeight;
    private final static int HINT_VIEW_SHOWN_DURATION = 1500;
    /**
     * Top of the hint container; 0 while it is shown, and it goes negative as it slides away with
     * the list.
     */
    private float mHintViewTop;

    public PullToRefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.smart_info_pulltorefresh_recyclerview, this);

        // Minimum travel before a move counts as a pull.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        Resources resources = context.getResources();
        mHeadHeight = (int) resources.getDimension(R.dimen.smart_info_header_hight);
        mReleaseRefreshDistance = resources.getDimension(R.dimen.smart_info_release_refresh_distance);
        // Both use the same value, so the "release" text and the actual trigger agree, except at
        // exactly this distance, where the text test is strict.
        mMinRefreshHeight = mReleaseRefreshDistance;
        mHintHeight = (int) resources.getDimension(R.dimen.smart_info_recyclerview_header_hint_height);
        initView();
    }

    private void initView() {
        // The inflated layout must hold a PrireRaRecyclerView with this id, or the cast throws.
        mRecyclerView = (PrireRaRecyclerView) findViewById(android.R.id.list);
        mLinearLayoutManager = new InfoLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // OnScrollListenerImpl is passed to EndlessRecyclerOnScrollListener rather than registered
        // directly.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView
                , new OnScrollListenerImpl()));
        mRecyclerView.setItemAnimator(null); // disable remove/add/change animator
        mRefreshCountHint = (HeaderHintViewContainer) findViewById(R.id.refresh_count_hint);
    }

    public void setPullToRefreshEnable(boolean pullToRefreshEnable) {
        mPullToRefreshEnable = pullToRefreshEnable;
    }

    /**
     * Index 0 puts the header first among the children; it stays GONE until show() is called, and
     * onLayout finds it by reference.
     */
    public void setPullToRefreshHeader(IPullToRefreshHeader header) {
        mRefreshHeader = header;
        final View headerView = mRefreshHeader.getView();
        headerView.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(headerView, 0, layoutParams);
    }

    public void setDarkMode(boolean isDarkMode) {
        DarkModeHelper.setHintBackgroundColor(getContext(), mRefreshCountHint, isDarkMode);
    }

    public void setRecyclerViewListener(RecyclerViewListener listener) {
        mListener = listener;
    }

    /**
     * Turns scroll-state changes into single begin and end events: the first non-idle state starts
     * a scroll, and idle ends it.
     */
    private class OnScrollListenerImpl extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mIsScrolling) {
                    if (mListener != null) {
                        mListener.onScrollEnd();
                    }
                    mIsScrolling = false;
                }
            } else {
                if (!mIsScrolling) {
                    if (mListener != null) {
                        mListener.onScrollBegin();
                    }
                    mIsScrolling = true;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            mFirstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // The bounds passed in are ignored. The header fills 0..offset, so its height equals the
        // gap (zero at rest). The list starts at the offset, and the hint starts at mHintViewTop.
        // Any other child is not positioned.
        int paddingLeft = getPaddingLeft();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int top = (int) mRecyclerViewTop;
            int id = child.getId();
            if (mRefreshHeader != null && mRefreshHeader.getView() == child) {
                child.layout(paddingLeft, 0, paddingLeft + child.getMeasuredWidth(), top);
            } else if (child instanceof RecyclerView) {
                child.layout(paddingLeft, top, paddingLeft + child.getMeasuredWidth()
                        , top + child.getMeasuredHeight());
            } else if (child instanceof HeaderHintViewContainer) {
                top = (int) mHintViewTop;
                child.layout(paddingLeft, top, paddingLeft + child.getMeasuredWidth()
                        , top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Up and cancel are consumed only if a drag was in progress; other actions, such as extra
        // pointers, go to the default handling.
        if ((mFirstCompletelyVisibleItemPosition == 0) && (mPullToRefreshEnable)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (onTouchUp()) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (onTouchMove(event)) {
                        return true;
                    }
                    break;
                default:
                    return super.onTouchEvent(event);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claims the gesture once a move becomes a pull with a positive offset, so later events
        // come to onTouchEvent; up is not handled here.
        if ((mFirstCompletelyVisibleItemPosition == 0) && (mPullToRefreshEnable)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (onTouchMove(event)) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    private void onTouchDown(MotionEvent event) {
        mIsBeginDragged = false;
        mDownMotionY = event.getY();
    }

    /**
     * Example: with a slop of 16 and a down at y=100, a move to 120 gives 20 > 16, so a drag
     * starts and mLastDragY=120, which makes the first step add no offset.
     */
    private boolean isBeingDragged(float moveY) {
        if (mIsBeginDragged) {
            return true;
        }
        float moveDistance = moveY - mDownMotionY;

        // An upward move with the list at the top never starts a pull, so the list keeps its own
        // scrolling.
        if ((moveDistance < 0) && (mRecyclerView.getTop() <= 0)) {
            DebugLogUtil.d(TAG, "isBeingDragged, scroll up, Top <= 0 , return false;");
            return false;
        }
        if (Math.abs(moveDistance) > mTouchSlop) {
            mIsBeginDragged = true;
            mLastDragY = moveY;
            DebugLogUtil.d(TAG, "isBeingDragged, test123 motionY:" + moveY);
            return true;
        }
        return false;

    }

    private boolean onTouchMove(MotionEvent event) {
        float motionY = event.getY();
        boolean drag = isBeingDragged(motionY);

        if (!drag) {
            return false;
        }
        // Half the finger travel, as resistance: 60 px of travel moves the list 30 px. The result
        // is clamped at 0.
        float top = mRecyclerViewTop + (motionY - mLastDragY) / 2;
        if (top > 0) {
            mRecyclerViewTop = top;
        } else {
            mRecyclerViewTop = 0;
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.show();
        }
        // During a refresh the header keeps its "refreshing" text.
        if (!mIsRefreshing) {
            changeHeaderViewState(mRecyclerViewTop);
        }
        requestLayout();
        // Returning false once the offset is back at 0 hands moves back to the list. mLastDragY is
        // left unchanged then, so the finger must pass it again before the offset grows.
        if (mRecyclerViewTop > 0) {
            mLastDragY = motionY;
            return true;
        }
        return false;
    }

    /**
     * At or past the threshold the list settles at header height; the listener is not called again
     * if a refresh is already running. Below the threshold during a refresh the offset stays put.
     * The return value tells whether a drag was in progress.
     */
    private boolean onTouchUp() {
        boolean isBeginDragged = mIsBeginDragged;
        if (mRecyclerViewTop >= mMinRefreshHeight) {
            setRefreshStatus(null);
            startEnterAnim();
        } else if (!mIsRefreshing) {
            startExitAnim();
        }
        mIsBeginDragged = false;
        return isBeginDragged;
    }

    private void changeHeaderViewState(float recyclerViewTop) {
        if (mRefreshHeader != null) {
            Resources resources = getResources();
            // Strictly greater than, so at exactly the distance the pull text shows even though
            // release would refresh.
            String text = recyclerViewTop > mReleaseRefreshDistance ? resources
                    .getString(R.string.smart_info_release_to_refresh)
                    : resources.getString(R.string.smart_info_pull_to_refresh);
            mRefreshHeader.setText(text);
        }

    }

    /**
     * A RecyclerViewBaseAdapter also gets the inner list so it can register its touch-down
     * listener.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
        if (adapter instanceof RecyclerViewBaseAdapter) {
            RecyclerViewBaseAdapter recyclerViewBaseAdapter = (RecyclerViewBaseAdapter) adapter;
            recyclerViewBaseAdapter.setPrireRaRecyclerView(mRecyclerView);
        }
    }

    public void addItemDecoration(RecyclerViewDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void scrollToPosition(int position) {
        mLinearLayoutManager.scrollToPosition(position);
        // Refreshes the pull gate right away instead of waiting for onScrolled.
        mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    public int getFirstCompletelyVisibleItemPosition() {
        return mFirstCompletelyVisibleItemPosition;
    }

    /**
     * Queried live from the layout manager, unlike the cached value above.
     */
    public int getFirstVisibleItemPosition() {
        return mLinearLayoutManager.findFirstVisibleItemPosition();
    }

    /**
     * Starts a refresh from code by scrolling the inner list to 0 and then showing the header.
     */
    public void scrollToTopAndShowRefreshView(Object extra) {
        mRecyclerView.scrollToPosition(0);
        showRefreshView(extra);
    }

    private void setIsRefreshing(boolean isRefreshing) {
        mIsRefreshing = isRefreshing;
    }

    /**
     * The header text is set on every call, but pullFromTop fires only when not already
     * refreshing, so repeated calls trigger one refresh. Without a listener, mIsRefreshing stays
     * false.
     */
    private void setRefreshStatus(Object extra) {
        if (mRefreshHeader != null) {
            mRefreshHeader.show();
            mRefreshHeader.setProgressVisible(true);
            Resources resources = getResources();
            String text = resources.getString(R.string.smart_info_refreshing);
            mRefreshHeader.setText(text);
        }
        if (null != mListener && !mIsRefreshing) {
            setIsRefreshing(true);
            mListener.pullFromTop(extra);
        }

    }

    public void showRefreshView(Object extra) {
        setRefreshStatus(extra);
        startEnterAnim();
    }

    /**
     * mIsRefreshing is cleared at once, so the hint timer only sees it set again if a new refresh
     * has started in the meantime.
     */
    public void setRefreshComplete() {
        hideHeaderView();
        showRefreshCountHint();
        setIsRefreshing(false);
    }

    private void hideHeaderView() {
        // Shrinks the gap from its current size to the hint height, then hides the header on end
        // or cancel.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mRecyclerViewTop, mHintHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRecyclerViewTop = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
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
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.start();
    }

    /**
     * The hint is placed at the top of the gap left by hideHeaderView and removed after
     * HINT_VIEW_SHOWN_DURATION.
     */
    private void showRefreshCountHint() {
        mRefreshCountHint.setVisibility(VISIBLE);
        mHintViewTop = 0;
        requestLayout();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a new refresh started during the delay, the hint is dropped at once and no
                // slide-back runs, so the refresh keeps its header and its refreshing state.
                if (mIsRefreshing) {
                    mRefreshCountHint.setVisibility(GONE);
                    mHintViewTop = 0;
                    requestLayout();
                    return;
                }
                // A drag in progress keeps its offset; only the hint is removed, and no slide
                // runs.
                if (mIsBeginDragged) {
                    setIsRefreshing(false);
                    mRefreshCountHint.setVisibility(GONE);
                    return;
                }
                // The hint rides with the list: with a hint height of 40, an offset of 40 puts it
                // at 0 and an offset of 20 puts it at -20.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mRecyclerViewTop = (float) animation.getAnimatedValue();
                        mHintViewTop = mRecyclerViewTop - mHintHeight;
                        requestLayout();
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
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
                valueAnimator.setDuration(ANIMATION_DURATION);
                valueAnimator.start();
            }

        }, HINT_VIEW_SHOWN_DURATION);

    }

    /**
     * The end and cancel callbacks snap to the exact header height, so an interrupted animation
     * still leaves the list where refreshing expects it.
     */
    private void startEnterAnim() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mRecyclerViewTop, mHeadHeight);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRecyclerViewTop = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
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
        valueAnimator.setDuration(ANIMATION_DURATION_SCROLL_UP);
        valueAnimator.start();
    }

    /**
     * The header is hidden when this ends; the offset is left at the last animated value.
     */
    private void startExitAnim() {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRecyclerViewTop = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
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
        valueAnimator.setDuration(ANIMATION_DURATION_SCROLL_UP);
        valueAnimator.start();
    }

    /**
     * Counts the child views the inner list currently holds, not the adapter's items.
     */
    public int getItemViewCount() {
        return mRecyclerView.getChildCount();
    }

    /**
     * setAdapter must have been called first, or mAdapter is null.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void setHintText(String hintText) {
        // Empty or null text is ignored, so the previous hint text stays.
        if (TextUtils.isEmpty(hintText)) {
            DebugLogUtil.e(TAG, "setHintText, TextUtils.isEmpty(text), return.");
            return;
        }
        if (mRefreshCountHint == null) {
            DebugLogUtil.e(TAG, "setHintText, mRefreshCountHint == null, return.");
            return;
        }
        mRefreshCountHint.setText(hintText);
    }

}
