package com.smart.system.infostream.newscard.view;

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

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.ui.newscard.RecyclerViewAdapter;

/**
 * FrameLayout that lays out a pull-down header, a RecyclerView and a refresh-count hint by hand,
 * offsetting the list by mRecyclerViewTop while the user drags down from the top of the list.
 */
public class PullToRefreshRecyclerView extends FrameLayout {
    private static final String TAG = "PullToRefresh";
    private final int mTouchSlop;
    private float mDownMotionY;
    private float mLastDragY;
    private boolean mIsBeginDragged = false;

    private boolean mPullToRefreshEnable = true;

    private int mHeadHeight;

    private int mHintHeight;
    /**
     * Current downward offset of the list in pixels; never negative after a drag step, and also
     * the height given to the header view in onLayout.
     */
    private float mRecyclerViewTop;
    /**
     * Top of the hint view; 0 shows it fully, while the closing animation moves it to
     * mRecyclerViewTop - mHintHeight so it slides up with the list.
     */
    private float mHintViewTop;
    /**
     * 下拉距离大于mReleaseRefreshDistance时提示松手刷新
     */
    private float mReleaseRefreshDistance;

    /**
     * 如果下拉距离大于mMinRefreshHeight, 松手时就进入刷新状态
     */
    private float mMinRefreshHeight;

    private static final int ANIMATION_DURATION = 300;
    private static final int ANIMATION_DURATION_SCROLL_UP = 200;
    private boolean mIsScrolling = false;


    private RecyclerViewListener mListener;
    private boolean mIsRefreshing = false;

    private PrireRaRecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private InfoLinearLayoutManager mLinearLayoutManager;

    private IPullToRefreshHeader mRefreshHeader;
    private HeaderHintViewContainer mRefreshCountHint;
    private static final int HINT_VIEW_SHOWN_DURATION = 1500;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.smart_info_pulltorefresh_recyclerview, this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        Resources resources = context.getResources();
        mHeadHeight = (int) resources.getDimension(R.dimen.smart_info_header_hight);
        mReleaseRefreshDistance = resources.getDimension(R.dimen.smart_info_release_refresh_distance);
        // A finished drag starts a refresh at the same distance where the header text switches to
        // "release to refresh".
        mMinRefreshHeight = mReleaseRefreshDistance;

        mHintHeight = (int) resources.getDimension(R.dimen.smart_info_recyclerview_header_hint_height);
        initView();
    }

    private void initView() {
        mRecyclerView = (PrireRaRecyclerView) findViewById(android.R.id.list);
        mLinearLayoutManager = new InfoLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, new OnScrollListenerImpl()));
        // With no item animator, data changes are drawn at once rather than animated.
        mRecyclerView.setItemAnimator(null);

        mRefreshCountHint = (HeaderHintViewContainer) findViewById(R.id.refresh_count_hint);

    }

    public void setPullToRefreshHeader(IPullToRefreshHeader header) {
        this.mRefreshHeader = header;

        View headerView = header.getView();
        // The header stays hidden until the first drag step calls show().
        headerView.setVisibility(GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added at index 0 so it sits below the list and the hint in drawing order.
        addView(headerView, 0, lp);
    }

    public void addItemDecoration(RecyclerViewDecoration recyclerViewDecoration) {
        mRecyclerView.addItemDecoration(recyclerViewDecoration);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
        if (adapter instanceof RecyclerViewBaseAdapter) {
            RecyclerViewBaseAdapter baseAdapter = (RecyclerViewBaseAdapter) adapter;
            baseAdapter.setPrireRaRecyclerView(mRecyclerView);
        } else if (adapter instanceof RecyclerViewAdapter) {
            ((RecyclerViewAdapter) adapter).setPrireRaRecyclerView(mRecyclerView);
        }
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
            // These cached positions gate pull-to-refresh in the touch handlers, so they only
            // change when the list actually scrolls or through scrollToPosition.
            mFirstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        }
    }

    private int mFirstCompletelyVisibleItemPosition;
    private int mFirstVisibleItemPosition;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only intercept when item 0 is fully visible, so normal scrolling inside the list is not
        // taken over.
        if (mFirstCompletelyVisibleItemPosition == 0 && mPullToRefreshEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean interruptMove = onTouchMove(ev);
                    if (interruptMove) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        // Down events are only recorded here and never intercepted, so the list still gets the
        // gesture until a move passes the drag test.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mFirstCompletelyVisibleItemPosition == 0 && mPullToRefreshEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // UP and CANCEL both end the drag here, so a cancelled gesture still snaps
                    // back or starts a refresh.
                    boolean interruptUp = onTouchUp();
                    if (interruptUp) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean interruptMove = onTouchMove(ev);
                    if (interruptMove) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void onTouchDown(MotionEvent ev) {
        mIsBeginDragged = false;
        mDownMotionY = ev.getY();
    }

    /**
     * Once the slop is passed, the drag stays latched until the next down or up, even if the
     * finger moves back.
     */
    private boolean isBeingDragged(float motionY) {
        if (mIsBeginDragged) {
            return true;
        }

        float dy = motionY - mDownMotionY;
        // An upward move while the list is not pushed down belongs to the list, not to this view.
        if (dy < 0 && mRecyclerView.getTop() <= 0) {
            DebugLogUtil.d(TAG, "isBeingDragged, scroll up, Top <= 0 , return false;");
            return false;
        }
        if (Math.abs(dy) > mTouchSlop) {
            mIsBeginDragged = true;
            // The drag starts from where the slop was crossed, so the list does not jump by the
            // slop distance.
            mLastDragY = motionY;
            DebugLogUtil.d(TAG, "isBeingDragged, test123 motionY:" + motionY);
            return true;
        }
        return false;
    }

    private boolean onTouchMove(MotionEvent ev) {
        boolean interruptMove = false;
        float curY = ev.getY();
        boolean isBeingDragged = isBeingDragged(curY);
        if (!isBeingDragged) {
            return false;
        }

        float dy = curY - mLastDragY;
        // The offset follows half the finger distance; with a 60 px move the list moves 30 px.
        float dampDy = dy / 2f;
        float tempMoveY = dampDy + mRecyclerViewTop;

        //定位RecyclerView
        if (tempMoveY > 0) {
            mRecyclerViewTop = tempMoveY;
        } else {
            mRecyclerViewTop = 0f;
        }

        if (mRefreshHeader != null) {
            mRefreshHeader.show();
        }
        // While a refresh is running the header keeps its "refreshing" text.
        if (!mIsRefreshing) {
            changeHeaderViewState(mRecyclerViewTop);
        }

        requestLayout();

        // At offset 0 the event is not consumed, so the list can scroll up again in the same
        // gesture; mLastDragY is only moved while the offset is positive.
        if (mRecyclerViewTop > 0) {
            mLastDragY = curY;
            interruptMove = true;
        }
        return interruptMove;
    }

    private void changeHeaderViewState(float moveY) {
        if (mRefreshHeader == null) {
            return;
        }
        mRefreshHeader.setText(getResources().getString(moveY > mReleaseRefreshDistance ?
                R.string.smart_info_release_to_refresh : R.string.smart_info_pull_to_refresh));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View childView = getChildAt(i);

            // Truncated to whole pixels; the header is sized from 0 to this value and the list
            // starts at it.
            final int moveY = (int) mRecyclerViewTop;

            final int id = childView.getId();
            if (mRefreshHeader != null && mRefreshHeader.getView() == childView) {
                //定位HeaderView
                childView.layout(paddingLeft, 0, childView.getMeasuredWidth() + paddingLeft, moveY);
            } else if (childView instanceof RecyclerView) {
                //定位RecyclerView
                childView.layout(paddingLeft, moveY, childView.getMeasuredWidth() + paddingLeft, moveY + childView.getMeasuredHeight());
            } else if (childView instanceof HeaderHintViewContainer) {
                final int hintViewTop = (int) mHintViewTop;
                childView.layout(paddingLeft, hintViewTop, childView.getMeasuredWidth() +
                        paddingLeft, hintViewTop + childView.getMeasuredHeight());
            }

        }

    }

    private boolean onTouchUp() {
        // Returns whether a drag was in progress, so a plain tap still goes through normal
        // handling.
        boolean interruptUp = mIsBeginDragged;
        // Dragged far enough: offset >= mMinRefreshHeight starts a refresh and settles the list at
        // mHeadHeight.
        if (mRecyclerViewTop >= mMinRefreshHeight) {
            setRefreshStatus(null);
            startEnterAnim();
        } else if (!mIsRefreshing) {
            startExitAnim();
        }
        mIsBeginDragged = false;
        return interruptUp;
    }

    private void startExitAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mRecyclerViewTop = (float) valueAnimator.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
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
        animator.setDuration(ANIMATION_DURATION_SCROLL_UP);
        animator.start();
    }

    private void startEnterAnim() {
        // Slides the list from the current offset to mHeadHeight, which may go up or down. The end
        // and cancel handlers pin the exact value.
        ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, mHeadHeight);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mRecyclerViewTop = (float) valueAnimator.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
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
        animator.setDuration(ANIMATION_DURATION_SCROLL_UP);
        animator.start();
    }

    private void setRefreshStatus(Object tag) {
        if (mRefreshHeader != null) {
            mRefreshHeader.show();
            mRefreshHeader.setProgressVisible(true);
            mRefreshHeader.setText(getResources().getString(R.string.smart_info_refreshing));
        }
        // mIsRefreshing keeps a second pull or showRefreshView from calling pullFromTop again
        // before setRefreshComplete. With no listener the header shows "refreshing" but the flag
        // stays false.
        if (mListener != null && !mIsRefreshing) {
            setIsRefreshing(true);
            mListener.pullFromTop(tag);
        }
    }

    private void hideHeaderView() {
        // Moves the list to the hint height so the count hint fits above it; the header is hidden
        // at the end.
        ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, mHintHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mRecyclerViewTop = (float) valueAnimator.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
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
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    private void showRefreshCountHint() {
        mRefreshCountHint.setVisibility(View.VISIBLE);
        mHintViewTop = 0;
        requestLayout();

        //如果在HINT_VIEW_SHOWN_DURATION时间内用户拉动了RecyclerView, 则不切换回去
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // If a new refresh started in the meantime, only the hint is removed, so the
                // refresh keeps its header and its refreshing state.
                if (mIsRefreshing) {
                    mRefreshCountHint.setVisibility(GONE);
                    mHintViewTop = 0;
                    requestLayout();
                    return;
                }
                // If the user started dragging in the meantime, the gesture owns the offset, so
                // only the hint is removed.
                if (mIsBeginDragged) {
                    setIsRefreshing(false);
                    mRefreshCountHint.setVisibility(GONE);
                    return;
                }

                ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        mRecyclerViewTop = (float) valueAnimator.getAnimatedValue();
                        // Keeps the hint's bottom edge on the list top so both move up together.
                        mHintViewTop = mRecyclerViewTop - mHintHeight;
                        requestLayout();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRefreshCountHint.setVisibility(GONE);
                        setIsRefreshing(false);
                        mHintViewTop = 0;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mRefreshCountHint.setVisibility(GONE);
                        setIsRefreshing(false);
                        mHintViewTop = 0;
                    }
                });
                animator.setDuration(ANIMATION_DURATION);
                animator.start();
            }
        };
        // The runnable is not cancelled when the view is detached or when another refresh
        // completes.
        postDelayed(runnable, HINT_VIEW_SHOWN_DURATION);
    }

    public void setHintText(String text) {
        // Empty or null text is ignored, so the previous hint text stays.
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

    public void showRefreshView(Object tag) {
        setRefreshStatus(tag);
        startEnterAnim();
    }

    private void setIsRefreshing(boolean isRefreshing) {
        mIsRefreshing = isRefreshing;
    }

    public void scrollToTopAndShowRefreshView(Object tag) {
        // Jumps to the top without scroll callbacks, so mFirstCompletelyVisibleItemPosition is not
        // refreshed here.
        mRecyclerView.scrollToPosition(0);
        showRefreshView(tag);
    }

    public int getFirstCompletelyVisibleItemPosition() {
        return mFirstCompletelyVisibleItemPosition;
    }

    public int getFirstVisibleItemPosition() {
        // Queried live, unlike getFirstCompletelyVisibleItemPosition, which returns the value
        // cached on scroll.
        return mLinearLayoutManager.findFirstVisibleItemPosition();
    }

    public PrireRaRecyclerView getPrireRaRecyclerView() {
        return mRecyclerView;
    }

    public int getItemViewCount() {
        return mRecyclerView.getChildCount();
    }

    public void scrollToPosition(int pos) {
        mLinearLayoutManager.scrollToPosition(pos);
        // Reads the position right after the request, before the next layout, so the value may
        // still reflect the old position.
        mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    public void setRefreshComplete() {
        hideHeaderView();
        showRefreshCountHint();

        // Cleared at once, so a new pull can start while the hint is still shown.
        setIsRefreshing(false);
    }

    public interface RecyclerViewListener {
        void pullFromTop(Object tag);

        void onScrollBegin();

        void onScrollEnd();
    }

    public void setRecyclerViewListener(RecyclerViewListener listener) {
        this.mListener = listener;
    }

    public void notifyDataSetChanged() {
        // Throws if called before setAdapter.
        mAdapter.notifyDataSetChanged();
    }

    public void setPullToRefreshEnable(boolean pullToRefreshEnable) {
        mPullToRefreshEnable = pullToRefreshEnable;
    }

    public void setDarkMode(boolean isDarkMode) {
        DarkModeHelper.setHintBackgroundColor(getContext(), mRefreshCountHint, isDarkMode);
    }

}
