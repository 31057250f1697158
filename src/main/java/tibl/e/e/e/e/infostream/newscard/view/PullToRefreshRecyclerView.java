/*
 * Wraps a RecyclerView in a FrameLayout and adds a pull-down-to-refresh gesture, a refresh header
 * and a short-lived hint banner. Touch events are handled only while item 0 is fully visible. A
 * downward drag past the touch slop moves the list down by half the finger travel, and onLayout
 * places the header above the list and the list below it using the shared offset mRecyclerViewTop.
 * Releasing past the threshold animates the list to header height and calls the listener's
 * pullFromTop once. setRefreshComplete then animates the header away, shows the hint, and after a
 * delay slides the list and hint back to zero, while a scroll listener caches the first fully
 * visible position and reports when scrolling begins and ends.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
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

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;

/**
 * Expects the inflated list with id android.R.id.list and a HeaderHintViewContainer with id
 * refresh_count_hint, plus an optional header that is added at index 0; onLayout positions only
 * these three kinds of child.
 */
public class PullToRefreshRecyclerView extends FrameLayout {
	
    private static final String TAG = "PullToRefresh";
    /**
     * Milliseconds between showing the hint after a refresh and starting to retire it.
     */
    private static final int HINT_VIEW_SHOWN_DURATION = 1500;
    private static final int ANIMATION_DURATION = 300;
    private static final int ANIMATION_DURATION_SCROLL_UP = 200;
    /**
     * Offset the list settles at while refreshing; startEnterAnim animates mRecyclerViewTop to
     * this value.
     */
    private int mHeadHeight;
    /**
     * Height of the hint banner; after a refresh the list rests this far down so that the banner,
     * laid out at top 0, fills the gap.
     */
    private int mHintHeight;
    /**
     * Current downward offset of the list in pixels, clamped to zero or more while dragging;
     * onLayout uses it as both the header's bottom edge and the list's top edge, and every
     * animator writes it.
     */
    private float mRecyclerViewTop;
    /** 刷新提示View的顶部位置 **/
    private float mHintViewTop;
    /**
     * Offset beyond which the header text switches to the release prompt.
     */
    private float mReleaseRefreshDistance;
    /**
     * Releasing at or beyond this offset starts a refresh; the constructor sets it to
     * mReleaseRefreshDistance.
     */
    private float mMinRefreshHeight;
    /**
     * True from the call to pullFromTop until setRefreshComplete or the hint runnable clears it;
     * it keeps pullFromTop from firing twice for one refresh.
     */
    private boolean mIsRefreshing = false;
    private RecyclerViewListener mListener;
    /** 记录手指按下时的坐标 */
    private float mDownMotionY;
    /**
     * Set once a move passes the touch slop, and cleared on down and on up.
     */
    private boolean mIsBeginDragged = false;
    /** 记录手指上次滑动的坐标 */
    private float mLastDragY;

    private final int mTouchSlop;
    
    private PrireRaRecyclerView mRecyclerView;

    private RecyclerView.Adapter mAdapter;
    private HeaderHintViewContainer mRefreshCountHint;
    
    private InfoLinearLayoutManager mLinearLayoutManager;
    
    private int mFirstVisibleItemPosition;
    /**
     * Starts at 0, so pulling works before the first scroll callback; gesture handling runs only
     * while this value is 0.
     */
    private int mFirstCompletelyVisibleItemPosition;
    private boolean mPullToRefreshEnable = true;
    
    /**
     * Callbacks to the host: pullFromTop receives the args given to showRefreshView, or null for a
     * gesture refresh, and onScrollBegin and onScrollEnd bracket each non-idle scroll period.
     */
    public static interface RecyclerViewListener {
        public void pullFromTop(Object args);
        public void onScrollBegin();
        public void onScrollEnd();
    }

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated before initView because initView looks up the children by id.
        LayoutInflater.from(getContext()).inflate(R.layout.smart_info_pulltorefresh_recyclerview, this);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        Resources res = context.getResources();
        mHeadHeight = (int) res.getDimension(R.dimen.smart_info_header_hight);
        mReleaseRefreshDistance = res.getDimension(R.dimen.smart_info_release_refresh_distance);
        // The refresh threshold uses the same distance at which the header text changes.
        mMinRefreshHeight = mReleaseRefreshDistance;
        mHintHeight = (int) res.getDimension(R.dimen.smart_info_recyclerview_header_hint_height);
        initView();
    }

    private void initView() {
        mRecyclerView = (PrireRaRecyclerView) findViewById(android.R.id.list);
        mLinearLayoutManager = new InfoLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, new OnScrollListenerImpl()));
        mRecyclerView.setItemAnimator(null);
        mRefreshCountHint = (HeaderHintViewContainer) findViewById(R.id.refresh_count_hint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    
    private IPullToRefreshHeader mRefreshHeader;

    /**
     * The header is added hidden as child 0 with wrap-content height, but onLayout gives it a
     * height equal to mRecyclerViewTop. Without a header, the gesture still moves the list but
     * nothing is shown above it.
     */
    public void setPullToRefreshHeader(IPullToRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        View v = refreshHeader.getView();
        v.setVisibility(GONE);
        addView(v, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mFirstCompletelyVisibleItemPosition == 0 && mPullToRefreshEnable) {
            int action = e.getActionMasked();
            boolean isEventUsed = false;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(e);
                    break;
                case MotionEvent.ACTION_MOVE:
                    isEventUsed = onTouchMove(e);
                    if (isEventUsed) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFirstCompletelyVisibleItemPosition == 0 && mPullToRefreshEnable) {
            int action = event.getActionMasked();
            boolean isEventUsed = false;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    isEventUsed = onTouchMove(event);
                    if (isEventUsed) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    isEventUsed = onTouchUp();
                    if (isEventUsed) {
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void onTouchDown(MotionEvent ev) {
        mIsBeginDragged = false;
        mDownMotionY = ev.getY();
    }

    private boolean onTouchMove(MotionEvent ev) {
        float motionY = ev.getY();
        boolean isBeingDragged = isBeingDragged(motionY);
        if (!isBeingDragged) {
            return false;
        }

        // Only half of the finger movement since mLastDragY is added, which gives resistance: with
        // offset 0, last Y 100 and current Y 160, the list moves to 30. Moving up past the start
        // clamps the offset to 0.
        float moveOffset = (motionY - mLastDragY) / 2 + mRecyclerViewTop;
        if (moveOffset > 0) {
            mRecyclerViewTop = moveOffset;
        } else {
            mRecyclerViewTop = 0;
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.show();
        }

        // During a refresh the header keeps its refreshing text instead of switching between the
        // pull and release prompts.
        if (!mIsRefreshing) {
            changeHeaderViewState(mRecyclerViewTop);
        }
        requestLayout();

        // While the offset is 0, mLastDragY is not updated and false is returned so the list
        // scrolls normally; pulling down again counts from the last point where the list was still
        // offset.
        boolean cancelEvent = mRecyclerViewTop > 0;
        if (cancelEvent) {
            mLastDragY = motionY;
        }
        return cancelEvent;
    }
    
    /** 改变头部显示 */
    private void changeHeaderViewState(final float marginTop) {
        if (mRefreshHeader != null) {
            int resId;
            // The text flips only when the offset is strictly beyond the release distance.
            if (marginTop > mReleaseRefreshDistance) {
                resId = R.string.smart_info_release_to_refresh;
            } else {
                resId = R.string.smart_info_pull_to_refresh;
            }
            String str = getResources().getString(resId);
            mRefreshHeader.setText(str);
        }
    }

    /**
     * At or past the threshold a refresh starts and the list snaps to mHeadHeight. Below it, when
     * not refreshing, the list and header retract to 0; during a refresh neither runs, so the list
     * stays where the finger left it. A tap with no drag also reaches the exit branch, which
     * animates from 0 to 0 and hides the header. Returns whether a drag was in progress, so plain
     * taps keep their default handling.
     */
    private boolean onTouchUp() {
        boolean isBeingDragged = mIsBeginDragged;
        if (mRecyclerViewTop >= mMinRefreshHeight) {
            setRefreshStatus(null);
            startEnterAnim();
        } else if (!mIsRefreshing) {
            startExitAnim();
        }
        mIsBeginDragged = false;
        return isBeingDragged;
    }

    private void setIsRefreshing(boolean isHeaderShow) {
        mIsRefreshing = isHeaderShow;
    }

    public void scrollToTopAndShowRefreshView(Object args) {
        // Programmatic refresh; args are passed unchanged to pullFromTop.
        mRecyclerView.scrollToPosition(0);
        showRefreshView(args);
    }

    public void setRefreshComplete() {
        // The list retracts from header height to mHintHeight, the hint appears in that gap at top
        // 0, and the flag is cleared at once, so a new pull can fire pullFromTop while the hint is
        // still visible.
        hideHeaderView();
        showRefreshCountHint();
        setIsRefreshing(false);
    }

    public void showRefreshView(Object args) {
        setRefreshStatus(args);
        startEnterAnim();
    }

    private void setRefreshStatus(Object args) {
        // The header always switches to its refreshing look, but pullFromTop fires only when a
        // listener is set and no refresh is in progress; with no listener, mIsRefreshing stays
        // false.
        if (mRefreshHeader != null) {
            mRefreshHeader.show();
            mRefreshHeader.setProgressVisible(true);
            String str = getResources().getString(R.string.smart_info_refreshing);
            mRefreshHeader.setText(str);
        }

        if (mListener != null && !mIsRefreshing) {
            setIsRefreshing(true);
            mListener.pullFromTop(args);
        }
    }

    /** 显示刷新提示View */
    private void showRefreshCountHint() {
        mRefreshCountHint.setVisibility(VISIBLE);
        mHintViewTop = 0;
        requestLayout();

        postDelayed(mEndRefreshLoadingRunnable, HINT_VIEW_SHOWN_DURATION);
    }

    /** 刷新提示View显示结束的动画 */
    private Runnable mEndRefreshLoadingRunnable = new Runnable() {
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
            // A drag in progress owns mRecyclerViewTop, so the hint is hidden without animating
            // the offset.
            if (mIsBeginDragged) {
                setIsRefreshing(false);
                mRefreshCountHint.setVisibility(GONE);
            } else {
                // Slides the list and hint up together, with the hint's top trailing the list by
                // mHintHeight. With mHintHeight 40 and the offset going from 40 to 10, the hint
                // moves from 0 to -30 and leaves the top edge as the list closes the gap.
                final ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
                animator.addUpdateListener(new AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        mRecyclerViewTop = (Float) animation.getAnimatedValue();
                        mHintViewTop = mRecyclerViewTop - mHintHeight;
                        requestLayout();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Cancel and end both clear the hint, the flag and the hint offset, so an
                        // interrupted slide leaves the same state as a finished one.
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
                animator.setDuration(ANIMATION_DURATION);
                animator.start();
            }
        }
    };

    /** 进入刷新状态的动画 */
    private void startEnterAnim() {
        // Animates from wherever the drag left the list to mHeadHeight; cancel and end both snap
        // to that exact value, so the list never stops part-way.
        ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, mHeadHeight);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                mRecyclerViewTop = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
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
        animator.setDuration(ANIMATION_DURATION_SCROLL_UP);
        animator.start();
    }

    /** 退出刷新状态的动画 */
    private void startExitAnim() {
        // Retracts the list to 0 and hides the header only after the animation, so the header
        // stays visible while it shrinks.
        ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                mRecyclerViewTop = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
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
        animator.setDuration(ANIMATION_DURATION_SCROLL_UP);
        animator.start();
    }

    /** 隐藏头部刷新控件 */
    private void hideHeaderView() {
        // The target is mHintHeight rather than 0, which leaves room for the hint banner that
        // showRefreshCountHint lays out at top 0.
        final ValueAnimator animator = ValueAnimator.ofFloat(mRecyclerViewTop, mHintHeight);
        animator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                mRecyclerViewTop = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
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
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    /**
     * Once true, this stays true until the next down or up. An upward move is rejected while the
     * list is at or above its top. Otherwise, a move farther than the touch slop from the down
     * point starts the drag and puts mLastDragY there, so the slop distance itself does not move
     * the list.
     */
    private boolean isBeingDragged(final float motionEventY) {
        if (mIsBeginDragged) {
            return true;
        }
        final float diff = motionEventY - mDownMotionY;
        if (diff < 0 && mRecyclerView.getTop() <= 0) {
        	DebugLogUtil.d(TAG, "isBeingDragged, scroll up, Top <= 0 , return false;");
            return false;
        }
        final float absDiff = Math.abs(diff);
        if (absDiff > mTouchSlop) {
            mIsBeginDragged = true;
            mLastDragY = motionEventY;
            DebugLogUtil.d(TAG, "isBeingDragged, test123 motionY:" + motionEventY);
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int leftPadding = getPaddingLeft();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int layoutTop = (int) mRecyclerViewTop;
            child.getId();
            if (mRefreshHeader != null && mRefreshHeader.getView() == child) {// 头刷新控件
                child.layout(leftPadding, 0, leftPadding + child.getMeasuredWidth(), layoutTop);
            } else if (child instanceof RecyclerView) {// RecyclerView
                child.layout(leftPadding, layoutTop, leftPadding + child.getMeasuredWidth(),
                        layoutTop + child.getMeasuredHeight());
            } else if (child instanceof HeaderHintViewContainer) {
                layoutTop = (int) mHintViewTop;
                child.layout(leftPadding, layoutTop, leftPadding + child.getMeasuredWidth(),
                        layoutTop + child.getMeasuredHeight());
            }
        }
    }

  
  public void setHintText(String text) {
      // Empty or null text is logged and ignored, and the previous hint text stays.
      if(TextUtils.isEmpty(text)){
          DebugLogUtil.e(TAG, "setHintText, TextUtils.isEmpty(text), return.");
          return;
      }
      if (mRefreshCountHint == null) {
          DebugLogUtil.e(TAG, "setHintText, mRefreshCountHint == null, return.");
          return;
      }
      mRefreshCountHint.setText(text);
  }
  
    public void setRecyclerViewListener(final RecyclerViewListener listener) {
        mListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        // Adapters of RecyclerViewBaseAdapter type also receive the list itself.
        if (adapter instanceof RecyclerViewBaseAdapter) {
            ((RecyclerViewBaseAdapter) adapter).setPrireRaRecyclerView(mRecyclerView);
        }
    }

    public void notifyDataSetChanged() {
        // Requires setAdapter to have been called first, since mAdapter is null until then.
        mAdapter.notifyDataSetChanged();
    }

    public void scrollToPosition(final int position) {
        mLinearLayoutManager.scrollToPosition(position);
        // Updates the cached position that gates pull gestures right after the jump, instead of
        // waiting for onScrolled.
        mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
    }
    
	public void addItemDecoration(RecyclerViewDecoration decor) {
		mRecyclerView.addItemDecoration(decor);
	}
    
	public int getFirstCompletelyVisibleItemPosition() {
		return mFirstCompletelyVisibleItemPosition;
	}
    
	public int getFirstVisibleItemPosition() {
	    return mLinearLayoutManager.findFirstVisibleItemPosition();
	}
	
	
    public void setDarkMode(boolean darkMode) {
        DarkModeHelper.setHintBackgroundColor(getContext(), mRefreshCountHint, darkMode);
    }
    
    
    public void setPullToRefreshEnable(boolean enable) {
    	mPullToRefreshEnable = enable;
    }
    
    
	/**
	 * Caches the visible positions on every scroll. It reports one onScrollBegin when leaving idle
	 * and one onScrollEnd on returning to idle, whatever states come in between.
	 */
	private class OnScrollListenerImpl extends RecyclerView.OnScrollListener {
		private boolean mIsScrolling = false;
		
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			mFirstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
			mFirstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			switch (newState) {
			case RecyclerView.SCROLL_STATE_IDLE:
				if (mIsScrolling) {
					if (mListener != null) {
						mListener.onScrollEnd();
					}
					mIsScrolling = false;
				}
				break;
			default:
				if (!mIsScrolling) {
					if (mListener != null) {
						mListener.onScrollBegin();
					}
					mIsScrolling = true;
				}
				break;
			}
		}
	}

}
