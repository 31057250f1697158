/*
 * Hosts a RecyclerView, an optional pull header and a count-hint container, and lets the user drag
 * the list down from the top to start a refresh. Touches are handled only while the first
 * completely visible item is position 0 and pulling is enabled. Each move shifts mRecyclerViewTop,
 * and onLayout places every child from that offset. Releasing past mMinRefreshHeight animates to
 * mHeadHeight and calls the listener's pullFromTop; a shorter release animates back to 0.
 * setRefreshComplete closes the header, shows the hint for a while and clears the refreshing flag,
 * while scroll callbacks keep the cached positions current and report scroll begin and end.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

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

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.R;

public class PullToRefreshRecyclerView extends FrameLayout {

    private static final String TAG = "PullToRefresh";

    /**
     * Offset the list rests at while a refresh runs; startEnterAnim animates to it.
     */
    private int mHeadHeight;
    /**
     * Gap left above the list after a refresh so the count hint fits; also the hint's height when
     * it slides out.
     */
    private int mHintHeight;
    private int mFirstVisibleItemPosition;
    /**
     * Cached by onScrolled and scrollToPosition; a value of 0 is what allows the pull gesture at
     * all.
     */
    private int mFirstCompletelyVisibleItemPosition;

    private static final int ANIMATION_DURATION = 300;
    private static final int ANIMATION_DURATION_SCROLL_UP = 200;
    private static final int HINT_VIEW_SHOWN_DURATION = 1500;

    private float mMinRefreshHeight;
    private float mReleaseRefreshDistance;

    /**
     * Current pull offset in pixels: the header is laid out over 0..offset and the list starts at
     * offset; drags clamp it at 0 and the animators drive it otherwise.
     */
    private float mRecyclerViewTop;
    private float mHintViewTop;
    /**
     * Y of the last ACTION_DOWN; the touch-slop test measures from here.
     */
    private float mDownMotionY;
    /**
     * Y the next move's distance is measured from; set when a drag starts and after each move that
     * leaves a positive offset.
     */
    private float mLastDragY;
    private boolean mIsRefreshing = false;
    /**
     * Latched once a move passes the touch slop; cleared on every down and up.
     */
    private boolean mIsBeginDragged = false;
    private PrireRaRecyclerView mRecyclerView;
    private InfoLinearLayoutManager mLinearLayoutManager;
    private HeaderHintViewContainer mRefreshCountHint;
    private IPullToRefreshHeader mRefreshHeader;
    private final int mTouchSlop;
    private boolean mPullToRefreshEnable = true;
    private RecyclerViewListener mListener;
    /**
     * Lets begin and end fire once per scroll rather than on every state change.
     */
    private boolean mIsScrolling = false;
    private RecyclerView.Adapter mAdapter;

    public interface RecyclerViewListener {
        void pullFromTop(Object extraTag);
        void onScrollEnd();
        void onScrollBegin();
    }

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initView, which looks its children up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.smart_info_pulltorefresh_recyclerview, this);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        Resources resources = context.getResources();
        mHeadHeight = (int) resources.getDimension(R.dimen.smart_info_header_hight);
        mReleaseRefreshDistance = resources.getDimension(R.dimen.smart_info_release_refresh_distance);
        mMinRefreshHeight = mReleaseRefreshDistance;
        mHintHeight = (int) resources.getDimension(R.dimen.smart_info_recyclerview_header_hint_height);

        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Places each child by hand from the stored offsets and ignores the bounds passed in; only
     * left padding is applied. With an offset of 120 the header spans 0..120 and the list starts
     * at 120.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int top = (int) mRecyclerViewTop;
            child.getId();

            if (mRefreshHeader != null && mRefreshHeader.getView() == child) {
                child.layout(left, 0, left + child.getMeasuredWidth(), top);
            } else if (child instanceof RecyclerView) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            } else if (child instanceof HeaderHintViewContainer) {
                int hintTop = (int) mHintViewTop;
                child.layout(left, hintTop, left + child.getMeasuredWidth(), hintTop + child.getMeasuredHeight());
            }
        }
    }

    /**
     * Only DOWN and MOVE are watched here; returning true on a drag move takes the gesture from
     * the list, so later events arrive at onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = mFirstCompletelyVisibleItemPosition == 0 && mPullToRefreshEnable;
        if (intercept) {
            int action = ev.getActionMasked();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (onTouchMove(ev)) {
                        return true;
                    }
                    break;
            }
        }

        return (super.onInterceptTouchEvent(ev));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean intercept = mFirstCompletelyVisibleItemPosition == 0 && mPullToRefreshEnable;
        if (intercept) {

            int action = event.getActionMasked();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (onTouchUp()) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (onTouchMove(event)) {
                        return true;
                    }
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setRecyclerViewListener(RecyclerViewListener listener) {
        mListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        // The base adapter is given the inner list so it can register its touch-down listener on
        // it.
        if (adapter instanceof RecyclerViewBaseAdapter) {
            ((RecyclerViewBaseAdapter) adapter).setPrireRaRecyclerView(mRecyclerView);
        }
    }

    public void addItemDecoration(RecyclerViewDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public int getFirstCompletelyVisibleItemPosition() {
        return mFirstCompletelyVisibleItemPosition;
    }

    public int getFirstVisibleItemPosition() {
        return mLinearLayoutManager.findFirstVisibleItemPosition();
    }

    public int getItemViewCount() {
        return mRecyclerView.getChildCount();
    }

    /**
     * Requires setAdapter to have run first, since mAdapter is only set there.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void scrollToPosition(int scrollPosition) {
        mLinearLayoutManager.scrollToPosition(scrollPosition);
        // Refreshes the cached gate value from the layout manager straight after requesting the
        // scroll.
        mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    /**
     * Starts a refresh without a gesture; the listener is only notified if no refresh is already
     * running.
     */
    public void showRefreshView(Object extraTag) {
        setRefreshStatus(extraTag);
        startEnterAnim();
    }

    public void setDarkMode(boolean isDarkMode) {
        DarkModeHelper.setHintBackgroundColor(getContext(), mRefreshCountHint, isDarkMode);
    }

    public void setPullToRefreshHeader(IPullToRefreshHeader refreshHeader) {
        this.mRefreshHeader = refreshHeader;
        View headerView = refreshHeader.getView();
        headerView.setVisibility(View.GONE);
        // Inserted at index 0 and kept hidden until a pull or refresh shows it.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void scrollToTopAndShowRefreshView(Object extraTag) {
        // Scrolls the inner list directly, so the cached first-visible position is not updated
        // here.
        mRecyclerView.scrollToPosition(0);
        showRefreshView(extraTag);
    }

    public void setPullToRefreshEnable(boolean enable) {
        this.mPullToRefreshEnable = enable;
    }

    /**
     * The header-closing and hint animations run side by side; the refreshing flag is cleared at
     * once, so a new pull can start before they finish.
     */
    public void setRefreshComplete() {
        hideHeaderView();
        showRefreshCountHint();
        setIsRefreshing(false);
    }

    public void setHintText(String hintText) {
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

    /**
     * Once a drag has started it stays true until the next down or up. An upward move while the
     * list sits at the top never starts one, leaving the gesture to the list. With a slop of 8 and
     * a down at y=100, a move to 110 (diff 10) starts the drag and sets mLastDragY to 110, so the
     * offset grows from there rather than jumping by the slop.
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

        final float absDiff = Math.abs(diff);
        if (absDiff > mTouchSlop) {
            mIsBeginDragged = true;
            mLastDragY = motionY;

            DebugLogUtil.d(TAG, "isBeingDragged, test123 motionY:" + motionY);

            return true;
        }

        return false;
    }

    private void onTouchDown(MotionEvent ev) {
        mIsBeginDragged = false;
        mDownMotionY = ev.getY();
    }

    private boolean onTouchMove(MotionEvent ev) {
        final float y = ev.getY();
        boolean scrollToTop = isBeingDragged(y);
        if (!scrollToTop) {
            return false;
        }

        // Only half the finger movement is applied, as resistance. From mLastDragY 110 to y 150
        // the offset grows by 20, and it never drops below 0.
        float distreance = y - mLastDragY;
        float top = distreance / 2 + mRecyclerViewTop;

        if (top > 0) {
            mRecyclerViewTop = top;
        } else {
            mRecyclerViewTop = 0;
        }

        if (mRefreshHeader != null) {
            mRefreshHeader.show();
        }

        // While a refresh runs, the header keeps its refreshing text instead of pull or release
        // text.
        if (!mIsRefreshing) {
            changeHeaderViewState(mRecyclerViewTop);
        }

        requestLayout();

        // Returning false at offset 0 hands the move back, so dragging back to the top lets the
        // list scroll again.
        if (mRecyclerViewTop > 0) {
            mLastDragY = y;
            return true;
        }
        return false;
    }

    private boolean onTouchUp() {
        boolean isBeingDragged = mIsBeginDragged;
        // Threshold met: refresh and settle at the header height, even if a refresh is already
        // running (the listener is then not called again).
        if (mRecyclerViewTop >= mMinRefreshHeight) {
            setRefreshStatus(null);
            startEnterAnim();
        } else {
            if (!mIsRefreshing) {
                startExitAnim();
            }
        }
        mIsBeginDragged = false;
        return isBeingDragged;
    }

    private void setIsRefreshing(boolean isRefreshing) {
        mIsRefreshing = isRefreshing;
    }

    /**
     * The listener gate also sets the flag: with no listener set, mIsRefreshing stays false and
     * nothing is told to load.
     */
    private void setRefreshStatus(Object extraTag) {
        if (mRefreshHeader != null) {
            mRefreshHeader.show();
            mRefreshHeader.setProgressVisible(true);
            mRefreshHeader.setText(getResources().getString(R.string.smart_info_refreshing));
        }
        if (mListener != null && !mIsRefreshing) {
            setIsRefreshing(true);
            mListener.pullFromTop(extraTag);
        }
    }

    private void changeHeaderViewState(float top) {
        if (mRefreshHeader != null) {
            // With a release distance of 150, an offset of 160 shows the release text and 150
            // still shows the pull text.
            String releaseRefreshText = getResources().getString(top > mReleaseRefreshDistance ?
                    R.string.smart_info_release_to_refresh : R.string.smart_info_pull_to_refresh);
            mRefreshHeader.setText(releaseRefreshText);
        }
    }

    private void showRefreshCountHint() {
        mRefreshCountHint.setVisibility(View.VISIBLE);
        // The hint is shown at top 0, inside the gap hideHeaderView leaves above the list.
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
                // A drag in progress owns the offset, so the hint is dropped without animating the
                // list.
                if (mIsBeginDragged) {
                    setIsRefreshing(false);
                    mRefreshCountHint.setVisibility(GONE);
                    return;
                }

                ValueAnimator hintAnim = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
                hintAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mRecyclerViewTop = (float) animation.getAnimatedValue();
                        // The hint rides just above the list as it rises: with mHintHeight 60, an
                        // offset of 60 puts the hint at 0 and an offset of 30 puts it at -30,
                        // sliding out of view.
                        mHintViewTop = mRecyclerViewTop - mHintHeight;
                        requestLayout();
                    }
                });

                hintAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRefreshCountHint.setVisibility(View.GONE);
                        setIsRefreshing(false);
                        mHintViewTop = 0;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mRefreshCountHint.setVisibility(View.GONE);
                        setIsRefreshing(false);
                        mHintViewTop = 0;
                    }
                });

                hintAnim.setDuration(ANIMATION_DURATION);
                hintAnim.start();
            }
        }, HINT_VIEW_SHOWN_DURATION);
    }

    private void hideHeaderView() {

        // Settles at mHintHeight rather than 0, leaving room for the count hint; the header is
        // hidden once this ends or is cancelled.
        ValueAnimator anim = ValueAnimator.ofFloat(mRecyclerViewTop, mHintHeight);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRecyclerViewTop = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }
        });
        anim.setDuration(ANIMATION_DURATION);
        anim.start();
    }

    private void startEnterAnim() {
        ValueAnimator anim = ValueAnimator.ofFloat(mRecyclerViewTop, mHeadHeight);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRecyclerViewTop = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });

        // End and cancel both snap to the exact header height, since a cancelled animator stops
        // partway.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRecyclerViewTop = mHeadHeight;
                requestLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mRecyclerViewTop = mHeadHeight;
                requestLayout();
            }
        });
        anim.setDuration(ANIMATION_DURATION_SCROLL_UP);
        anim.start();
    }

    private void startExitAnim() {
        // Returns the list to the top; the header is hidden only when this ends or is cancelled.
        ValueAnimator anim = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRecyclerViewTop = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }
        });
        anim.setDuration(ANIMATION_DURATION_SCROLL_UP);
        anim.start();
    }

    private void initView() {
        mRecyclerView = (PrireRaRecyclerView) findViewById(android.R.id.list);
        mLinearLayoutManager = new InfoLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, new OnScrollListenerImpl()));
        // Null turns off RecyclerView's default item change animations.
        mRecyclerView.setItemAnimator(null);
        mRefreshCountHint = (HeaderHintViewContainer) findViewById(R.id.refresh_count_hint);
    }


    private class OnScrollListenerImpl extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any non-idle state counts as scrolling, so DRAGGING, then SETTLING, then IDLE gives
            // one onScrollBegin and one onScrollEnd.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Keeps the cached positions current; the completely visible one gates the pull
            // gesture.
            mFirstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();

        }
    }
}
