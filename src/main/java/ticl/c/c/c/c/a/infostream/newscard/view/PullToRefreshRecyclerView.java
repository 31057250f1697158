/*
 * Wraps a RecyclerView in a FrameLayout so that dragging the list down from its top starts a
 * refresh. The only layout state is two offsets, mRecyclerViewTop and mHintViewTop. Touch handling
 * and several ValueAnimators change them and call requestLayout, and onLayout then stacks the
 * header, the list and the count hint from them. A drag is only considered while the first
 * completely visible item is position 0, a value the scroll listener keeps current. Releasing past
 * the threshold slides the list to the header height and calls the listener's pullFromTop.
 * setRefreshComplete must be called afterwards to collapse the header, show the hint for a while
 * and clear the refreshing flag.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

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
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.c.c.c.c.infostream.R$dimen;
import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.R$string;

@SuppressWarnings("unused")
public class PullToRefreshRecyclerView extends FrameLayout {
    private final static String TAG = "PullToRefresh";

    /**
     * Milliseconds for collapsing the header in hideHeaderView and for sliding the count hint
     * away.
     */
    private final static int ANIMATION_DURATION = 300;

    /**
     * Milliseconds for the enter and exit slides that follow a release.
     */
    private static final int ANIMATION_DURATION_SCROLL_UP = 200;
    /**
     * Milliseconds the count hint stays fully shown before it starts to slide away.
     */
    private static final int HINT_VIEW_SHOWN_DURATION = 1500;

    private RecyclerView.Adapter mAdapter;
    private InfoLinearLayoutManager mLinearLayoutManager;

    /**
     * Cached copy that gates all pull handling; it starts at 0, so pulling works before any
     * scroll, and is refreshed in onScrolled and scrollToPosition.
     */
    private int mFirstCompletelyVisibleItemPosition;
    private int mFirstVisibleItemPosition;
    private PrireRaRecyclerView mRecyclerView;

    private RecyclerViewListener mListener;

    private IPullToRefreshHeader mRefreshHeader;
    /**
     * Set in setRefreshStatus and cleared by setRefreshComplete or the hint animation; while true,
     * pullFromTop is not called again and the header label is left alone.
     */
    private boolean mIsRefreshing = false;

    /**
     * Offset in pixels at which the list rests while a refresh is running.
     */
    private int mHeadHeight;

    /**
     * hideHeaderView stops the list this far down, leaving room for the count hint placed at 0.
     */
    private int mHintHeight;

    /**
     * Pixel distance from this view's top to the list's top, which is also the header's bottom
     * edge; onTouchMove never lets it go below 0.
     */
    private float mRecyclerViewTop;

    /**
     * Top of the count hint; kept mHintHeight above the list top while the hint slides out.
     */
    private float mHintViewTop;

    /**
     * Above this offset the header reads release-to-refresh instead of pull-to-refresh.
     */
    private float mReleaseRefreshDistance;

    private final int mTouchSlop;

    private float mMinRefreshHeight;
    /**
     * Y of the last move that was applied to the offset; each move adds half the distance from
     * here.
     */
    private float mLastDragY;
    private float mDownMotionY;
    private boolean mIsBeginDragged = false;

    private boolean mPullToRefreshEnable = true;

    private HeaderHintViewContainer mRefreshCountHint;
    private boolean mIsScrolling = false;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view before initView, which looks up the list and the hint
     * by id inside it.
     */
    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R$layout.smart_info_pulltorefresh_recyclerview, this);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Resources res = context.getResources();
        mHeadHeight = (int) res.getDimension(R$dimen.smart_info_header_hight);
        mReleaseRefreshDistance = res.getDimension(R$dimen.smart_info_release_refresh_distance);
        mMinRefreshHeight = mReleaseRefreshDistance;
        mHintHeight = (int) res.getDimension(R$dimen.smart_info_recyclerview_header_hint_height);
        initView();
    }

    public void addItemDecoration(RecyclerViewDecoration item) {
        mRecyclerView.addItemDecoration(item);
    }

    public int getFirstCompletelyVisibleItemPosition() {
        return mFirstCompletelyVisibleItemPosition;
    }

    /**
     * Unlike getFirstCompletelyVisibleItemPosition, this asks the layout manager each time instead
     * of reading a cache.
     */
    public int getFirstVisibleItemPosition() {
        return mLinearLayoutManager.findFirstVisibleItemPosition();

    }

    public int getItemViewCount() {
        return mRecyclerView.getChildCount();
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean needInterceptEvent = false;
        // ACTION_DOWN is only recorded, not taken, so children still get taps; a MOVE is taken
        // over once a drag has begun and the list is pulled below 0.
        if (mFirstCompletelyVisibleItemPosition == 0 && mPullToRefreshEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    needInterceptEvent = onTouchMove(ev);
                    break;
            }
        }
        return needInterceptEvent || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int headTop;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            headTop = (int) mRecyclerViewTop;
            int id = childView.getId();
            if (mRefreshHeader != null && mRefreshHeader.getView() == childView) {
                childView.layout(paddingLeft, 0, paddingLeft + childView.getMeasuredWidth(), headTop);
            } else if (childView instanceof RecyclerView) {
                childView.layout(paddingLeft, headTop, paddingLeft + childView.getMeasuredWidth(), headTop + childView.getMeasuredHeight());
            } else if (childView instanceof HeaderHintViewContainer) {
                headTop = (int) mHintViewTop;
                childView.layout(paddingLeft, headTop, paddingLeft + childView.getMeasuredWidth(), headTop + childView.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mFirstCompletelyVisibleItemPosition == 0 && mPullToRefreshEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (onTouchUp()) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (onTouchMove(ev)) {
                        return true;
                    }
                    break;
            }
        }

        return super.onTouchEvent(ev);
    }


    public void scrollToPosition(int position) {
        mLinearLayoutManager.scrollToPosition(position);
        // Reading the position back right after the jump lets the pull gate use it without waiting
        // for onScrolled.
        mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    /**
     * o is passed to the listener's pullFromTop unless a refresh is already running.
     */
    public void scrollToTopAndShowRefreshView(Object o) {
        mRecyclerView.scrollToPosition(0);
        showRefreshView(o);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        // A RecyclerViewBaseAdapter is handed the list so it can register its touch-down listener
        // on it.
        if (mAdapter instanceof RecyclerViewBaseAdapter) {
            ((RecyclerViewBaseAdapter)mAdapter).setPrireRaRecyclerView(mRecyclerView);
        }
    }

    public void setDarkMode(boolean isDark) {
        DarkModeHelper.setHintBackgroundColor(getContext(), mRefreshCountHint, isDark);
    }

    public void setHintText(String text) {
        // Empty text, or a layout without the hint view, leaves the hint unchanged and only logs.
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

    public void setPullToRefreshEnable(boolean enable) {
        mPullToRefreshEnable = enable;
    }

    public void setPullToRefreshHeader(IPullToRefreshHeader header) {
        mRefreshHeader = header;
        View view = header.getView();
        // The header stays hidden until a drag or refresh shows it; index 0 puts it first among
        // the children, and onLayout sets its bounds from mRecyclerViewTop rather than from these
        // params.
        view.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, 0, layoutParams);
    }

    public void setRecyclerViewListener(RecyclerViewListener listener) {
        mListener = listener;
    }

    public void setRefreshComplete() {
        // 先隐藏刷新头视图, 再显示提示信息
        hideHeaderView();
        showRefreshCountHint();
        // Cleared at once, not after the hint, so a new pull during the hint can start another
        // refresh.
        setIsRefreshing(false);
    }

    public void showRefreshView(Object o) {
        // The header shows its refreshing state first, then the list slides down to mHeadHeight.
        setRefreshStatus(o);
        startEnterAnim();
    }

    private void changeHeaderViewState(float top) {
        if (mRefreshHeader != null) {
            // Offsets strictly greater than mReleaseRefreshDistance show the release text;
            // onTouchUp refreshes at greater-or-equal mMinRefreshHeight, which starts as the same
            // value.
            mRefreshHeader.setText(getResources().getString(
                    top > mReleaseRefreshDistance ?
                            R$string.smart_info_release_to_refresh : R$string.smart_info_pull_to_refresh));
        }
    }

    private void hideHeaderView() {
        // Ends at mHintHeight, not 0, so the list stays low enough for the hint shown next; the
        // header is hidden whether the animation ends or is canceled.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mRecyclerViewTop, mHintHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mRecyclerViewTop = ((Float) animator.getAnimatedValue()).floatValue();
                requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationCancel(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }

            public void onAnimationEnd(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }
        });

        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.start();
    }

    private void initView() {
        // Expects the inflated layout to hold a PrireRaRecyclerView with id android.R.id.list and
        // a HeaderHintViewContainer with refresh_count_hint.
        mRecyclerView = (PrireRaRecyclerView) findViewById(android.R.id.list);
        mLinearLayoutManager = new InfoLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // OnScrollListenerImpl is registered wrapped in EndlessRecyclerOnScrollListener rather
        // than added directly.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, new OnScrollListenerImpl()));
        mRecyclerView.setItemAnimator(null);
        mRefreshCountHint = (HeaderHintViewContainer) findViewById(R$id.refresh_count_hint);
    }

    /**
     * 是否已开始拖动
     */
    private boolean isBeingDragged(float eventMotionY) {
        // Once a drag starts it stays started until the next ACTION_DOWN or the release clears it.
        if (mIsBeginDragged) {
            return true;
        }
        float diff = eventMotionY - mDownMotionY;
        if (diff < 0 && mRecyclerView.getTop() <= 0) {
            // 往上滑动, 并且列表顶部没有下移
            DebugLogUtil.d(TAG, "isBeingDragged, scroll up, Top <= 0 , return false;");
            return false;
        }
        // Example: down at Y 100 with a slop of 16, a move to 120 gives diff 20, so the drag
        // starts and mLastDragY becomes 120, making the first offset count from there rather than
        // from the down point.
        if (Math.abs(diff) > mTouchSlop) {
            mLastDragY = eventMotionY;
            mIsBeginDragged = true;
            DebugLogUtil.d(TAG, "isBeingDragged, test123 motionY:" + eventMotionY);
            return true;
        }
        return false;
    }

    private void onTouchDown(MotionEvent ev) {
        mIsBeginDragged = false;
        mDownMotionY = ev.getY();
    }

    private boolean onTouchMove(MotionEvent ev) {
        float eventMotionY = ev.getY();
        boolean isBeingDragged = isBeingDragged(eventMotionY);
        if (!isBeingDragged) {
            return false;
        }

        // Halving the finger distance gives the pull its resistance: top 0, mLastDragY 120 and a
        // move to 180 give offset 30, so the list moves to 30.
        float offset = (eventMotionY - mLastDragY) / 2;
        float tempHigh = mRecyclerViewTop + offset;
        if (tempHigh > 0) {
            mRecyclerViewTop = tempHigh;
        } else {
            mRecyclerViewTop = 0;
        }


        if (mRefreshHeader != null) {
            mRefreshHeader.show();
        }

        // While refreshing, the header keeps its refreshing text instead of the pull or release
        // text.
        if (!mIsRefreshing) {
            changeHeaderViewState(mRecyclerViewTop);
        }
        requestLayout();
        // At offset 0 the move is not taken and mLastDragY stays put, so the list itself scrolls.
        if (mRecyclerViewTop > 0) {
            mLastDragY = eventMotionY;
            return true;
        }
        return false;
    }

    private boolean onTouchUp() {
        // Read before the flag is reset so a real drag's release is consumed.
        boolean needConsume = mIsBeginDragged;
        if (mRecyclerViewTop >= mMinRefreshHeight) {
            setRefreshStatus(null);
            startEnterAnim();
        } else if (!mIsRefreshing) {
            startExitAnim();
        }
        mIsBeginDragged = false;
        return needConsume;
    }

    private void setIsRefreshing(boolean isRefreshing) {
        mIsRefreshing = isRefreshing;
    }

    private void setRefreshStatus(Object o) {
        // The header is put in refreshing state even if a refresh is already running; only the
        // listener call is guarded.
        if (mRefreshHeader != null) {
            mRefreshHeader.show();
            mRefreshHeader.setProgressVisible(true);
            mRefreshHeader.setText(getResources().getString(R$string.smart_info_refreshing));
        }

        if (mListener != null && !mIsRefreshing) {
            setIsRefreshing(true);
            mListener.pullFromTop(o);
        }
    }

    private void showRefreshCountHint() {
        // The hint is laid out at 0, above the list, which hideHeaderView leaves at mHintHeight.
        mRefreshCountHint.setVisibility(View.VISIBLE);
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
                // A drag that began during the delay keeps its offset; only the hint is hidden and
                // the flag cleared.
                if (mIsBeginDragged) {
                    setIsRefreshing(false);
                    mRefreshCountHint.setVisibility(GONE);
                    return;
                }
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        mRecyclerViewTop = ((Float) animator.getAnimatedValue()).floatValue();
                        // The hint follows the list up, mHintHeight above it: with a hint height
                        // of 40, list top 40 puts the hint at 0 and list top 20 puts it at -20,
                        // sliding out of view.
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

    private void startEnterAnim() {
        ValueAnimator va = ValueAnimator.ofFloat(mRecyclerViewTop, mHeadHeight);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRecyclerViewTop = ((Float) animation.getAnimatedValue()).floatValue();
                requestLayout();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Ending or canceling snaps to mHeadHeight, so the list never rests at a partial
                // offset while refreshing.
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

    private void startExitAnim() {
        // Slides back to 0 after a short pull; the header is hidden once the slide ends or is
        // canceled.
        ValueAnimator va = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRecyclerViewTop = ((Float) animation.getAnimatedValue()).floatValue();
                requestLayout();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            public void onAnimationCancel(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }

            public void onAnimationEnd(Animator animation) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.hide();
                }
            }
        });

        va.setDuration(ANIMATION_DURATION_SCROLL_UP);
        va.start();
    }

    public interface RecyclerViewListener {
        /**
         * Gets the object passed to showRefreshView or scrollToTopAndShowRefreshView, or null
         * after a user pull.
         */
        void pullFromTop(Object o);

        void onScrollBegin();

        void onScrollEnd();
    }

    private class OnScrollListenerImpl extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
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
            // Caches the positions after each scroll; the completely visible one gates
            // pull-to-refresh.
            mFirstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        }
    }

}
