/*
 * Shows a row of floating ball views as one stack, with only the "first ball" visible and a
 * timer-driven carousel that cross-fades it to another ball. A long press fans every valid ball
 * out into rows. A tap or a press on the container collapses them back, or, when shrunk, slides
 * the first ball partly off to the right at half alpha. Everything hangs on the shared `state`
 * field and on `firstBallView`: carousel swaps, expand, collapse and minimize check or set them,
 * and the main-looper handler holds the pending carousel swap and the timed restore from
 * minimized. `setBallList` must run first, since it builds the views and starts the carousel.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppConfig;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.ListUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.DraggableFrameLayout;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

public class BallsViewContainer extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "FloatBallsViewContainer";
    private static final int ANIM_DURATION = 500;
    private static final int INVALID_INDEX = -1;

    // 状态
    private static final int STATE_EXPAND = 0;
    /**
     * SHRINK is the resting state, with one ball shown and the carousel running. The *_ANIM values
     * mark transitions in flight, and most handlers act only in the settled states.
     */
    private static final int STATE_SHRINK = 1;
    private static final int STATE_EXPAND_ANIM = 2;
    private static final int STATE_SHRINK_ANIM = 3;
    private static final int STATE_MINIMIZE = 4;
    private static final int STATE_MINIMIZE_ANIM = 5;

    // UI相关
    private final int ballSize;
    /**
     * Gap between neighbouring balls in the expanded layout, converted from dp once at
     * construction.
     */
    private final int ballSpacing;
    /**
     * Right margin of every ball and of the guide image. Expand also uses it as the first ball's
     * starting width offset.
     */
    private final int edgeMargin;
    /**
     * Delay between carousel swaps, read once from AppConfig in the constructor, so later config
     * changes don't reach an existing container.
     */
    private final int carouselDuration;
    /**
     * Kept in step with `ballBeans`: one entry per supported bean, added together in `setBallList`
     * in input order.
     */
    private final List<BaseBallView> ballViews = new ArrayList<>();
    private final List<BallBean> ballBeans = new ArrayList<>();
    /**
     * Main-looper handler, so the carousel swap and the timed restore always run on the UI thread
     * alongside the view changes they make.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;

    // 控件引用
    @Nullable
    private BaseBallView firstBallView;
    /**
     * May be null; every call site checks before notifying.
     */
    private BallsViewListener ballListener;
    private ImageView longClickGuideView;  // 长按引导

    // 运行状态
    private int state = STATE_SHRINK;
    /**
     * Array index of the last non-main ball the carousel showed. It is passed back as the start
     * point so the rotation resumes after that ball instead of restarting.
     */
    private int lastNotMainIndex = 0;
    /**
     * Holds only the carousel cross-fade set, so `cancelRunningAnim` stops that fade. The expand
     * and collapse sets are not stored here.
     */
    private Animator animator;


    /**
     * A single instance is reused for every swap. Its index pair is set with `withArgs` before
     * each post, and `removeCallbacks` runs first so at most one swap is ever pending.
     */
    private final IntPairRunnable carouselCallback = new IntPairRunnable() {
        @Override
        public void call(int curIndex, int nextIndex) {
            handleCarousel(curIndex, nextIndex);
        }
    };

    /**
     * Attached only to the current first ball. A tap there collapses the expanded set, or
     * minimizes when shrunk and no guide is showing.
     */
    private BaseBallView.BallViewListener ballClickListener = new BaseBallView.BallViewListener() {
        @Override
        public void onBallClick() {
            onBallTapped();
        }
    };

    /**
     * Expands only when more than one ball exists and the container is shrunk. Listener and guide
     * side effects happen only if `expandIfShrunk` actually started the expand. It returns true in
     * every case, consuming the long press.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            BaseBallView ballView = (BaseBallView) v;
            if (ListUtils.size(ballViews) > 1) {
                boolean expand = expandIfShrunk();
                if (expand) {
                    hideLongClickGuide();
                    if (ballListener != null) {
                        ballListener.onBallSelected(ballView, ballView.getBallBean());
                    }
                }
            }
            return true;
        }
    };

    /**
     * After the first ball is dragged, every ball (itself included) takes its translation. Hidden
     * balls then fade in, or fan out, from the new spot rather than the old one.
     */
    private DraggableFrameLayout.MoveListener dragListener = new DraggableFrameLayout.MoveListener() {
        @Override
        public void onMoveEnd() {
            BaseBallView ballView = firstBallView;
            AppLogger.debug(TAG, "onDragEnd firstBallView:%s", ballView);
            if (ballView != null) {
                for (BaseBallView it : ballViews) {
                    copyTranslation(ballView, it);
                }
            }
        }
    };


    /**
     * Despite its name, it restores a minimized ball back to shrunk. The state is checked again at
     * run time, so a post that outlives the minimized state does nothing.
     */
    private Runnable autoShrinkRunnable = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_MINIMIZE) {
                setMinimized(false, true);
            }
        }
    };

    public BallsViewContainer(@NonNull Context context) {
        super(context);
        // Lets the translated children draw outside their own layout bounds.
        setClipChildren(false);

        ballSize = getResources().getDimensionPixelSize(R.dimen.float_ball_view_size);
        ballSpacing = ViewUtils3.dp2px(context, 10);//小球间距
        edgeMargin = ViewUtils3.dp2px(context, 7);

        // Fed from `onTouchEvent`, so it sees touches delivered to the container itself.
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        carouselDuration = AppConfig.getInstance().getBallsCarouselDuration();
    }

    // 辅助方法
    private boolean hasLongClickGuide() { return longClickGuideView != null; }

    private void onBallClicked(BaseBallView ballView, BallBean ballBean, View v) {
        handleClickBall(ballView, ballBean);
    }

    private void onMinimizeAnimEnd(BaseBallView ballView) {
        state = STATE_MINIMIZE;
        // The minimized ball is marked suppressed, and the 3 s timed restore is armed from here,
        // only once the slide-out has finished.
        ballView.setSuppressed(true);
        scheduleAutoShrink();
    }

    private void onRestoreAnimEnd(BaseBallView ballView) {
        state = STATE_SHRINK;
        ballView.setSuppressed(false);
        // Dragging was turned off when minimizing and is turned back on only here, after the
        // slide-back ends.
        ballView.setDraggable(true);
    }


    /**
     * Only X/Y translation is copied; alpha, visibility and layout params are left as they are.
     */
    private void copyTranslation(View from, View to) {
        to.setTranslationX(from.getTranslationX());
        to.setTranslationY(from.getTranslationY());
    }

    /**
     * @return 创建球
     */
    private BaseBallView createBallView(BallBean ballBean) {
        // Types 1 and 3 share `CommonBallView`, 2 gets `WeatherBallView`, and any other type
        // leaves the result null.
        BaseBallView ballView = null;
        if (ballBean.getType() == 1 || ballBean.getType() == 3) {
            ballView = new CommonBallView(getContext(), ballBean);
        } else {
            if (ballBean.getType() == 2) {
                ballView = new WeatherBallView(getContext(), ballBean);
            }
        }
        return ballView;
    }

    // ==================== 动画 ====================
    private Animator hideBallAnim(BaseBallView ballView) {
        // Fade-out half of a carousel swap. Clicks are blocked while it runs, and at the end the
        // view goes GONE, becomes clickable again and hides its close button.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(ballView,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        ).setDuration(ANIM_DURATION);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ballView.setVisibility(GONE);
                ballView.setClickable(true);
                ballView.setRequestedVisible(false);
                ballView.setBtnCloseVisible(false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                ballView.setClickable(false);
            }
        });
        return anim;
    }

    private Animator showBallAnim(BaseBallView ballView) {
        // Fade-in half of a carousel swap. The view turns VISIBLE with its close button at the
        // start, but becomes clickable and draggable only at the end, so a half-faded ball can't
        // be tapped or dragged.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(ballView,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).setDuration(ANIM_DURATION);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ballView.setClickable(true);
                ballView.setRequestedVisible(true);
                ballView.setDraggable(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                ballView.setVisibility(VISIBLE);
                ballView.setClickable(false);
                ballView.setBtnCloseVisible(true);
            }
        });
        return anim;
    }


    private Animator expandBallAnim(BaseBallView firstBallView, float targetTx, float targetTy) {
        BaseBallView ballView = firstBallView;
        // Only end values are given for translation, so each ball slides from wherever it sits,
        // which `expand` first sets to the first ball's position. Alpha runs 0 to 1 so it appears
        // as it moves.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(ballView,
                PropertyValuesHolder.ofFloat("translationX", targetTx),
                PropertyValuesHolder.ofFloat("translationY", targetTy),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).setDuration(ANIM_DURATION);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppLogger.debug(TAG, "newExpandAnim.onAnimationEnd %s", ballView);
                ballView.setShownOnScreen(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                ballView.setVisibility(VISIBLE);
                AppLogger.debug(TAG, "newExpandAnim.onAnimationStart %s", ballView);
            }
        });
        return anim;
    }

    private Animator collapseBallAnim(BaseBallView firstBallView, float targetTx, float targetTy) {
        BaseBallView ballView = firstBallView;
        // Alpha is held at 1 to 1 so the ball stays opaque while it slides back under the first
        // ball, and it is set GONE only when it arrives.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(ballView,
                PropertyValuesHolder.ofFloat("translationX", targetTx),
                PropertyValuesHolder.ofFloat("translationY", targetTy),
                PropertyValuesHolder.ofFloat("alpha", 1f, 1f)
        ).setDuration(ANIM_DURATION);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ballView.setVisibility(GONE);
                ballView.setShownOnScreen(false);
            }
        });
        return anim;
    }

    // ==================== 核心逻辑 ====================
    private void setMinimized(boolean minimize, boolean anim) {
        AppLogger.debug(TAG, "setMinimize state[%d] -> %s", state, minimize);
        BaseBallView ballView = firstBallView;
        // Without a first ball there is nothing to slide, so the call is ignored.
        if (ballView == null) return;

        // Only SHRINK to MINIMIZE and MINIMIZE back to SHRINK are handled. Calls in any other
        // state, including mid-transition, do nothing.
        if (minimize && state == STATE_SHRINK) {
            // Stops a carousel cross-fade still in progress so it can't finish on a ball that is
            // sliding away.
            cancelRunningAnim();
            state = STATE_MINIMIZE_ANIM;
            handler.removeCallbacks(carouselCallback);//最小化时取消播放
            ballView.setDraggable(false);
            animateEntryTx(ballView, true, anim,
                    () -> onMinimizeAnimEnd(ballView));
        } else if (!minimize && state == STATE_MINIMIZE) {
            cancelRunningAnim();
            state = STATE_MINIMIZE_ANIM;
            // The carousel restarts as the restore begins, not when the slide-back ends.
            startCarouselTimer(ballView, lastNotMainIndex);//恢复时启动播放
            animateEntryTx(ballView, false, anim,
                    () -> onRestoreAnimEnd(ballView));
        }
    }

    /**
     * Alternates the main ball with each other valid ball in turn. Example with four valid balls,
     * main at 0 and last index -1: showing 0 schedules 1; showing 1 schedules 0; then 0 schedules
     * `findNextCarouselIndex(0, 1)`, which is 2.
     */
    private void startCarouselTimer(BaseBallView curBallView, @IntRange(from = -1) int lastNotMainCarouselIndex) {
        // With zero or one ball there is nothing to rotate to, so no swap is posted.
        if (ListUtils.size(ballViews) <= 1) return;
        BaseBallView firstBallView = curBallView;
        if (firstBallView == null) return;
        int curIndex = firstBallView.getIndexOfArray();
        int nextIndex = 0;
        if (firstBallView.isMainBall()) {//当前是高分球
            nextIndex = findNextCarouselIndex(firstBallView.getIndexOfArray(), lastNotMainCarouselIndex);
        } else {//当前不是高分球，切换到高分球
            BaseBallView mainBallView = ListUtils.findFirst(ballViews, BaseBallView::isMainBall);
            // If no ball is flagged main, no swap is scheduled and the current ball stays until
            // another call restarts the timer.
            if (mainBallView == null) return;
            nextIndex = mainBallView.getIndexOfArray();
        }

        AppLogger.debug(TAG, "startCarouselTimer lastNotMainCarouselIndex[%d] curIndex[%d]->nextIndex[%d]", lastNotMainCarouselIndex, curIndex, nextIndex);
        // Drops any earlier pending swap so the new pair replaces it.
        handler.removeCallbacks(carouselCallback);
        carouselCallback.withArgs(curIndex, nextIndex);
        handler.postDelayed(carouselCallback, carouselDuration);
    }

    private void expand() {
        BaseBallView firstBallView = this.firstBallView;
        if (firstBallView == null) return;
        state = STATE_EXPAND_ANIM;
        AppLogger.debug(TAG, "展开动画 <开始> firstBallView:%s", firstBallView);
        // The first ball can't be dragged while expanded; collapse, or the empty case below,
        // re-enables it.
        firstBallView.setDraggable(false);

        // `x` tracks the row width used so far from the right edge, starting with the first ball's
        // width plus the edge margin. `i` is the current column, and `j` is the column count
        // reached on the first row.
        int x = ballSize + edgeMargin;
        int y = 0;
        int i = 0, j = 0;
        float maxTy = firstBallView.getTranslationY();

        List<Animator> animators = new ArrayList<>();
        for (int k = 0; k < ballViews.size(); k++) {
            BaseBallView ballView = ballViews.get(k);
            // Every ball, skipped ones included, first takes the first ball's translation, so the
            // fan-out starts from that spot.
            copyTranslation(firstBallView, ballView);
            if (ballView.isFirstBall() || !BallUtils.isBallValid(ballView.getBallBean())) continue;
            x += ballSize + ballSpacing;
            // Worked example: width 1000, ball 150, spacing 30, margin 20. Balls step `x` to 350,
            // 530, 710 and 890 with tx -180 to -720. The fifth overflows to row 1 at column 4 (tx
            // -720, ty +180), and the sixth drops to column 3 (tx -540), so later rows fill back
            // toward the right.
            if (x <= getMeasuredWidth()) {
                if (y == 0) {
                    ++i;
                    ++j;
                } else {
                    --i;
                }
            } else {
                ++y;
                x = edgeMargin - ballSpacing;
                // 换行时从第一行的最远列开始
                i = j;
            }

            // The balls are laid out from the right edge, so a negative translationX moves each
            // column left. Rows step downward from the first ball's Y.
            int tx = -(i * (ballSpacing + ballSize));
            float ty = maxTy + y * (ballSpacing + ballSize);
            animators.add(expandBallAnim(ballView, tx, ty));
        }
        // If no other valid ball exists, the container goes straight back to shrunk with dragging
        // and the carousel restored, and it returns before the background tint is applied.
        if (!animators.isEmpty()) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AppLogger.info(TAG, "展开动画 <结束>");
                    state = STATE_EXPAND;
                }
            });
            set.start();
        } else {
            state = STATE_SHRINK;
            firstBallView.setDraggable(true);
            startCarouselTimer(firstBallView, lastNotMainIndex);
            return;
        }
        // Tints the container behind the expanded balls; `collapse` resets it to a fully
        // transparent colour.
        setBackgroundColor(0x66000000);
    }

    private void animateEntryTx(BaseBallView ballView, boolean minimize, boolean anim, Runnable action) {
        AppLogger.debug(TAG, "updateEntryWidgetTx minimize[%s], anim[%s]", minimize, anim);
        if (minimize) {
            // Slides right by two thirds of a ball past `getMaxTx`; with a 150 px ball that is 99
            // px further.
            float tx = ballView.getMaxTx() + ballSize * 0.66f;//向右滑动部分屏幕
            if (anim) {
                ballView.animate()
                        .alpha(0.5f)
                        .translationX(tx)
                        .setDuration(200)
                        .withEndAction(action)
                        .start();
            } else {
                ballView.setAlpha(0.5f);
                ballView.setTranslationX(tx);
                if (action != null) {
                    action.run();
                }
            }
        } else {
            float tx = ballView.getMaxTx();
            if (anim) {
                ballView.animate()
                        .alpha(1f)
                        .translationX(tx)
                        .setDuration(200)
                        .withEndAction(action)
                        .start();
            } else {
                ballView.setTranslationX(tx);
                ballView.setAlpha(1f);
                // The animated branch leaves re-enabling dragging to the end action; this branch
                // does it immediately as well.
                ballView.setDraggable(true);
                if (action != null) {
                    action.run();
                }
            }
        }
    }

    /**
     * Each call clears the earlier timer, so a new touch restarts the 3 s countdown. In any state
     * other than minimized, the timer is only cleared.
     */
    private void scheduleAutoShrink() {
        handler.removeCallbacks(autoShrinkRunnable);
        if (state == STATE_MINIMIZE) {
            handler.postDelayed(autoShrinkRunnable, 3000);
        }
    }

    private void collapse() {
        // The first ball is found by its flag rather than from `firstBallView`.
        BaseBallView firstBallView = ListUtils.findFirst(ballViews, BaseBallView::isFirstBall);
        AppLogger.debug(TAG, "收起动画 <开始> firstBallView:%s", firstBallView);
        if (firstBallView == null) return;
        state = STATE_SHRINK_ANIM;
        List<Animator> animators = new ArrayList<>();
        float tx = firstBallView.getTranslationX();
        float ty = firstBallView.getTranslationY();
        AppLogger.debug(TAG, "收起动画 <开始> toTx[%.2f]", tx);
        for (int i = 0; i < ballViews.size(); i++) {
            BaseBallView ballView = ballViews.get(i);
            // Every other ball, including ones `expand` skipped as invalid, slides back to the
            // first ball's translation.
            if (ballView.isFirstBall()) continue;
            animators.add(collapseBallAnim(ballView, tx, ty));
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppLogger.info(TAG, "收起动画 <结束>");
                state = STATE_SHRINK;
                firstBallView.setDraggable(true);
                // The carousel restarts only after the collapse finishes, since `expandIfShrunk`
                // stopped it.
                startCarouselTimer(firstBallView, lastNotMainIndex);
            }
        });
        set.start();
        setBackgroundColor(0x00000000);
    }

    /**
     * Detaches and reattaches the view so it is drawn after the others. When the guide image
     * exists, the view goes just below the last child, so a guide added last stays on top.
     */
    private void moveViewToTop(View ballView) {
        int index = indexOfChild(ballView);
        if (index >= 0) {
            // After the detach the child count is one lower, so `getChildCount()` is the last
            // position and `getChildCount() - 1` is the one before it.
            detachViewFromParent(index);

            if (longClickGuideView != null) {
                attachViewToParent(ballView, getChildCount() - 1, ballView.getLayoutParams());
            } else {
                attachViewToParent(ballView, getChildCount(), ballView.getLayoutParams());
            }

            requestLayout();
            invalidate();
        }
    }

    private void cancelRunningAnim() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            // Cleared only when it was running; a finished set stays referenced until replaced.
            animator = null;
        }
    }

    /**
     * Scans every position once, starting just after the last non-main index and wrapping. It
     * takes the first valid ball that isn't the current one. Example: size 4, last 3, current 0:
     * it checks 0 (current), then 1. If none qualifies it falls back to 0.
     */
    private int findNextCarouselIndex(int curIndex, @IntRange(from = -1) int lastNotMainCarouselIndex) {
        int nextIndex = INVALID_INDEX;
        int size = ballViews.size();
        for (int i = lastNotMainCarouselIndex + 1, k = 0; k < size; i++, k++) {
            int index = i % size;
            BaseBallView ballView = ballViews.get(index);
            if (BallUtils.isBallValid(ballView.getBallBean())) {
                if (curIndex != index) {//不能连续两次都是显示一个球
                    nextIndex = index;
                    break;
                }
            }
        }
        if (nextIndex == INVALID_INDEX) {
            nextIndex = 0;
        }
        return nextIndex;
    }

    private void handleCarousel(int curIndex, int nextIndex) {
        BaseBallView firstBallView = this.firstBallView;
        int size = ListUtils.size(ballViews);
        // The swap is skipped when there is no first ball, the pair is identical, fewer than two
        // balls exist, or either index is out of range for `ballViews`. In that case no further
        // swap is scheduled.
        if (firstBallView != null && curIndex != nextIndex && size > 1 && isValidIndex(size, curIndex) && isValidIndex(size, nextIndex)) {
            AppLogger.debug(TAG, "handleCarousel curIndex[%d] -> nextIndex[%d]", curIndex, nextIndex);
            // Swapping mid-drag would move the ball under the user's finger, so the same pair is
            // retried one period later.
            if (firstBallView.isDragging()) {
                handler.removeCallbacks(carouselCallback);
                carouselCallback.withArgs(curIndex, nextIndex);
                handler.postDelayed(carouselCallback, carouselDuration);
                AppLogger.info(TAG, "handleCarousel [轮播] 正在拖动 & return");
                return;
            }

            BaseBallView willHideBallView = ballViews.get(curIndex);//隐藏
            BaseBallView willShowBallView = ballViews.get(nextIndex);
            // The incoming ball takes the outgoing ball's translation so it fades in at the same
            // spot.
            copyTranslation(willHideBallView, willShowBallView);

            // The long-press, move and tap listeners, dragging and the first-ball flag all move
            // from the outgoing ball to the incoming one, so only one ball ever answers as the
            // first ball.
            willHideBallView.setOnLongClickListener(null);
            willHideBallView.setOnMoveListener(null);
            willHideBallView.setOnBallViewListener(null);
            willHideBallView.setDraggable(false);
            willHideBallView.setFirstBall(false);

            willShowBallView.setOnLongClickListener(longClickListener);
            willShowBallView.setOnMoveListener(dragListener);
            willShowBallView.setOnBallViewListener(ballClickListener);
            willShowBallView.setFirstBall(true);
            moveViewToTop(willShowBallView);
            this.firstBallView = willShowBallView;

            AppLogger.debug(TAG, "handleCarousel [轮播] willHideBallView -> %s, translation[%.2f, %.2f]", willHideBallView, willHideBallView.getTranslationX(), willHideBallView.getTranslationY());
            AppLogger.debug(TAG, "handleCarousel [轮播] willShowBallView -> %s, translation[%.2f, %.2f]", willShowBallView, willShowBallView.getTranslationX(), willShowBallView.getTranslationY());

            AnimatorSet set = new AnimatorSet();
            set.playTogether(hideBallAnim(willHideBallView), showBallAnim(willShowBallView));
            set.start();
            // Stored so `setMinimized` and `expandIfShrunk` can cancel this fade.
            animator = set;

            if (ballListener != null) {
                ballListener.onBallShown(willShowBallView, willShowBallView.getBallBean());
            }
            if (!willShowBallView.isMainBall()) {
                // Only non-main balls are remembered, so the rotation skips the main ball when
                // choosing what comes after it.
                lastNotMainIndex = nextIndex;
            }
            // The hidden ball's index is passed as the start point. After a non-main ball is
            // hidden, the search for the next non-main ball begins just past it.
            startCarouselTimer(willShowBallView, curIndex);
        }
    }

    private void handleClickBall(BaseBallView clickBallView, BallBean clickBallBean) {
        BaseBallView mainBallView = ListUtils.findFirst(ballViews, BaseBallView::isMainBall);
        AppLogger.debug(TAG, "handleClickBall mState[%s]", stateName(state));
        AppLogger.debug(TAG, "handleClickBall mainBallView:%s", mainBallView);
        AppLogger.debug(TAG, "handleClickBall clickBallView:%s", clickBallView);

        // While minimized, a click only restores the ball, and the listener isn't told.
        if (state == STATE_MINIMIZE) {
            setMinimized(false, true);
        } else {
            // The main flag moves to the clicked ball, so the carousel will alternate with it from
            // then on.
            if (mainBallView != null && mainBallView != clickBallView) {//需要变为高分球
                clickBallView.setMainBall(true);
                mainBallView.setMainBall(false);
            }
            if (ballListener != null) {
                ballListener.onBallClickedInList(clickBallView, clickBallBean);
            }
            if (state == STATE_EXPAND) {
                // The collapse runs 500 ms later through `collapseIfExpanded`, which checks the
                // state again, so a state change in between skips it.
                handler.postDelayed(this::collapseIfExpanded, 500);
            }
        }
    }

    private void onBallTapped() {
        if (state == STATE_EXPAND) {
            collapseIfExpanded();
        } else if (state == STATE_SHRINK && !hasLongClickGuide()) {
            setMinimized(true, true);
        }
    }

    private void hideLongClickGuide() {
        AppLogger.debug(TAG, "hideLongClickGuideIfNeed   mLongClickGuideView:%s", longClickGuideView);
        if (longClickGuideView != null) {
            // The reference is cleared after removal, so `moveViewToTop` and the tap checks stop
            // treating the guide as present.
            ListUtils.removeFromParent(longClickGuideView);
            longClickGuideView = null;
            if (ballListener != null) {
                ballListener.onLongClickGuideHidden();
            }
        }
    }

    // ==================== 对外接口 ====================
    public boolean isExpanded() {
        // False during the expand animation; true only once it has finished.
        return state == STATE_EXPAND;
    }

    public void showLongClickGuide() {//辅助长按动作
        // The guide is pointless with one ball, since the long-press handler won't expand a single
        // ball.
        if (ListUtils.size(ballViews) <= 1) {
            return;
        }
        AppLogger.debug(TAG, "showLongClickGuideIfNeed mState1[%s]", state);
        if (state == STATE_MINIMIZE) {
            // The restore runs without animation, so the state is already SHRINK when checked just
            // below.
            setMinimized(false, false);
        }
        AppLogger.debug(TAG, "showLongClickGuideIfNeed mState2[%s]", state);
        if (state != STATE_SHRINK) return;

        BaseBallView ballView = firstBallView;
        AppLogger.debug(TAG, "showLongClickGuideIfNeed firstBallView:%s, mLongClickGuideView:%s", ballView, longClickGuideView);
        if (ballView == null) {
            return;
        }

        if (longClickGuideView == null) {
            // Dragging is turned off while the guide is shown. Nothing here turns it back on when
            // the guide is hidden.
            ballView.setDraggable(false);
            longClickGuideView = new ImageView(getContext());
            longClickGuideView.setImageResource(R.mipmap.voi_icon_long_click);
            // Placed 65 dp below and 13 dp right of the first ball. It uses the same END and
            // vertical-centre gravity and right margin as the balls, so the translations line up.
            longClickGuideView.setTranslationY(ballView.getTranslationY() + ViewUtils3.dp2px(this.getContext(), 65));
            longClickGuideView.setTranslationX(ballView.getTranslationX() + ViewUtils3.dp2px(this.getContext(), 13));

            int width = ViewUtils3.dp2px(this.getContext(), 99);
            int height = ViewUtils3.dp2px(this.getContext(), 127);
            FrameLayout.LayoutParams lp = new LayoutParams(width, height);
            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            lp.rightMargin = edgeMargin;
            addView(longClickGuideView, lp);
        }
    }

    /**
     * Returns whether a collapse was started, so callers can tell if the event was used.
     */
    public boolean collapseIfExpanded() {
        if (state == STATE_EXPAND) {
            collapse();
            return true;
        }
        return false;
    }

    // ==================== 事件处理 ====================
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onShowPress(MotionEvent e) {
            AppLogger.debug(TAG, "onShowPress mState[%s]", stateName(state));
            if (ListUtils.isEmpty(ballViews)) {
                return;
            }
            if (state == STATE_EXPAND) {
                collapseIfExpanded();
            } else if (state == STATE_SHRINK && !hasLongClickGuide()) {
                setMinimized(true, true);
            }
        }
    };

    // ==================== 视图事件 ====================
    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        // Only delegates to the superclass.
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void onClick(View v) {
        // Reacts only to clicks on the container itself, which collapse the expanded balls.
        if (v == this) {
            AppLogger.info(TAG, "FloatBallsViewContainer.onClick");
            collapseIfExpanded();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Any new press restarts the 3 s countdown before a minimized ball is restored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scheduleAutoShrink();
        }
        // The gesture detector's result is ignored; the container's own touch handling decides
        // what is consumed.
        return super.onTouchEvent(event);
    }

    public void checkBallPeriod(BallBean ballBean) {
        AppLogger.debug(TAG, "checkBallPeriod mState[%s]", stateName(state));
        // Balls are refreshed only in the settled shrunk or minimized states. During expand,
        // collapse or any transition nothing is refreshed, and the argument is not consulted.
        switch (state) {
            case STATE_SHRINK:
            case STATE_MINIMIZE:
                for (int i = 0; i < ballViews.size(); i++) {
                    BaseBallView ballView = ballViews.get(i);
                    BallBean curBallBean = ballView.getBallBean();
                    ballView.refresh();
                }
                break;
        }
    }

    public boolean expandIfShrunk() {
        if (state == STATE_SHRINK) {
            // The pending swap and any running cross-fade are stopped before fanning out, so the
            // first ball can't change during the expand.
            handler.removeCallbacks(carouselCallback);
            cancelRunningAnim();
            expand();
            return true;
        }
        return false;
    }

    public void setBallList(List<BallBean> ballBeans, @Nullable BallBean mainBall) {
        // List equality compares element by element, so an equal list leaves the current views,
        // state and carousel untouched.
        if (this.ballBeans.equals(ballBeans)) {
            return;
        }
        if (ListUtils.isEmpty(ballBeans)) {
            ballViews.clear();
            this.ballBeans.clear();
            firstBallView = null;
            removeAllViews();
        } else {
            ballViews.clear();
            this.ballBeans.clear();
            removeAllViews();
            BaseBallView mainBallView = null;
            // `i` is the position in the input list, so unsupported beans leave gaps in the stored
            // array indices.
            for (int i = 0; i < ballBeans.size(); i++) {
                BallBean ballBean = ballBeans.get(i);
                boolean supported = BallUtils.isBallSupported(ballBean);
                if (supported) {
                    BaseBallView ballView = createBallView(ballBean);
                    ballView.setIndexOfArray(i);
                    // The main ball is matched by reference, not by `equals`. If no bean is that
                    // exact object, every ball stays hidden and no carousel starts.
                    boolean isMainBal = (mainBall == ballBean);
                    ballView.setMainBall(isMainBal);
                    if (isMainBal) {
                        mainBallView = ballView;
                    }
                    // Every ball starts hidden and undraggable. Only the main ball is then made
                    // visible, draggable and wired up as the first ball.
                    ballView.setVisibility(View.GONE);
                    ballView.setDraggable(false);
                    ballView.setOnClickListener(v -> onBallClicked(ballView, ballBean, v));
                    ballViews.add(ballView);
                    this.ballBeans.add(ballBean);

                    LayoutParams lp = new LayoutParams(ballSize, ballSize);
                    lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    lp.rightMargin = edgeMargin;
                    addView(ballView, lp);
                }
            }
            if (mainBallView != null) {
                moveViewToTop(mainBallView);
                mainBallView.setBtnCloseVisible(true);
                mainBallView.setFirstBall(true);
                mainBallView.setRequestedVisible(true);
                mainBallView.setOnLongClickListener(longClickListener);
                mainBallView.setOnMoveListener(dragListener);
                mainBallView.setVisibility(View.VISIBLE);
                mainBallView.setDraggable(true);
                mainBallView.setOnBallViewListener(ballClickListener);
                firstBallView = mainBallView;
                // Passing INVALID_INDEX makes the first non-main search start at position 0.
                startCarouselTimer(mainBallView, INVALID_INDEX);
                if (ballListener != null) {
                    ballListener.onBallShown(mainBallView, mainBallView.getBallBean());
                }
            }
        }

    }

    public void setOnBallClickListener(BallsViewListener listener) {
        this.ballListener = listener;
    }

    /**
     * Stops both timers so no swap or restore fires while paused. Each ball is disabled too.
     */
    public void onPause() {
        for (BaseBallView ballView : ballViews) {
            ballView.disable();
        }
        this.handler.removeCallbacks(carouselCallback);
        this.handler.removeCallbacks(autoShrinkRunnable);
    }

    public void onResume() {
        for (BaseBallView ballView : ballViews) {
            ballView.enable();
        }
        // The first ball is found again by its flag, and the carousel restarts from the last
        // non-main index shown before the pause.
        BaseBallView firstBallView = ListUtils.findFirst(ballViews, BaseBallView::isFirstBall);
        AppLogger.debug(TAG, "handleActivityOnResume firstBallView:%s", firstBallView);
        if (firstBallView != null) {
            startCarouselTimer(firstBallView, lastNotMainIndex);
        }

        // The restore timer is re-armed only if the container is still minimized.
        scheduleAutoShrink();
    }

    private boolean isValidIndex(int size, int index) {
        return index >= 0 && index < size;
    }

    /**
     * Used only in log messages.
     */
    private String stateName(int state) {
        if (state == STATE_SHRINK) {
            return "STATE_SHRINK";
        } else if (state == STATE_EXPAND) {
            return "STATE_EXPAND";
        } else if (state == STATE_EXPAND_ANIM) {
            return "STATE_EXPAND_ANIM";
        } else if (state == STATE_SHRINK_ANIM) {
            return "STATE_SHRINK_ANIM";
        } else if (state == STATE_MINIMIZE) {
            return "STATE_MINIMIZE";
        } else if (state == STATE_MINIMIZE_ANIM) {
            return "STATE_MINIMIZE_ANIM";
        }
        return "unknown";
    }

    /**
     * Host callbacks, registered through `setOnBallClickListener`. Every call site checks for
     * null, so running without a listener is allowed.
     */
    public interface BallsViewListener {

        /**
         * 某个球的内容已经显示
         */
        void onBallShown(BaseBallView ballView, BallBean ballBean);

        /**
         * 首球被长按并展开
         */
        void onBallSelected(BaseBallView ballView, BallBean ballBean);

        /**
         * 球被点击
         */
        void onBallClickedInList(BaseBallView ballView, BallBean ballBean);

        /**
         * 长按引导视图被隐藏
         */
        void onLongClickGuideHidden();
    }

}
