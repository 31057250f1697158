/*
 * Abstract floating-ball view that holds its BallBean and derives one user-visible flag from
 * several inputs. The inputs are window visibility, attachment, an enable switch, temporary
 * suppression, and being either shown on screen or requested. Every setter and window callback
 * recomputes the flag through updateUserVisible. Subclasses react in setUserVisible, which runs
 * only when the flag changes. The index, first and main flags are plain fields set by the owner.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.DraggableFrameLayout;

/**
 * 悬浮球抽象类
 *
 */
public abstract class BaseBallView extends DraggableFrameLayout {
    /**
     * Class name plus identity hash, so logs from several ball instances can be told apart.
     */
    protected final String logTag;
    private final BallBean ballBean;
    private int indexOfArray; // 排在第几号球
    private boolean firstBall; // 是不是第一号球
    private boolean mainBall; // 是不是主球
    private boolean userVisible = false; // 是否对用户可见
    /**
     * Either shownOnScreen or requestedVisible is enough to satisfy the "wanted" part of the
     * visibility rule.
     */
    private boolean shownOnScreen = false;
    private boolean windowVisible = false;
    private boolean requestedVisible = false;
    private boolean enabled = true; // 是否允许显示。总控开关
    private boolean suppressed = false; // 是否临时屏蔽
    private boolean attached = false; // 是否已经加入到界面窗口

    protected BallViewListener onBallViewListener;

    public BaseBallView(@NonNull Context context, BallBean ballBean) {
        super(context);
        this.ballBean = ballBean;
        logTag = getClass().getSimpleName() + "-" + Integer.toHexString(this.hashCode());

        setClipChildren(false);
        setKeepRightEdge(true);
    }

    public final BallBean getBallBean() {
        return ballBean;
    }

    public int getIndexOfArray() {
        return indexOfArray;
    }

    public boolean isFirstBall() {
        return firstBall;
    }

    public boolean isMainBall() {
        return mainBall;
    }

    public final boolean isUserVisible() {
        return userVisible;
    }

    public void setRequestedVisible(boolean visible) {
        requestedVisible = visible;
        updateUserVisible();
    }

    /**
     * Empty hooks; the concrete ball views override them where they have something to refresh or a
     * close button to toggle.
     */
    public void refresh() {

    }
    public void setBtnCloseVisible(boolean visible) {
    }

    public void setShownOnScreen(boolean visible) {
        shownOnScreen = visible;
        updateUserVisible();
    }


    /**
     * Called only from updateUserVisible, and only when the computed flag changes. The base
     * version does nothing; subclasses start or stop work here.
     */
    public void setUserVisible(boolean visible) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        updateUserVisible();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;

        updateUserVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any value other than VISIBLE, including INVISIBLE, counts as hidden.
        windowVisible = visibility == VISIBLE;

        updateUserVisible();
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
        updateUserVisible();
    }

    public void disable() {
        enabled = false;
        updateUserVisible();
    }

    public void enable() {
        enabled = true;
        updateUserVisible();
    }

    /**
     * Example: the view is attached, its window is visible, it is enabled and not suppressed, but
     * neither shownOnScreen nor requestedVisible is set, so the result is false.
     * setRequestedVisible(true) then flips it to true and calls setUserVisible(true) once.
     * Repeated calls with the same result do nothing.
     */
    public void updateUserVisible() {
        boolean value = windowVisible && enabled && attached && (shownOnScreen || requestedVisible) && !suppressed;
        if (userVisible != value) {
            userVisible = value;
            setUserVisible(value);
        }
    }

    public void setFirstBall(boolean firstBall) {
        this.firstBall = firstBall;
    }

    public void setIndexOfArray(int indexOfArray) {
        this.indexOfArray = indexOfArray;
    }

    public void setMainBall(boolean mainBall) {
        this.mainBall = mainBall;
    }

    public void setOnBallViewListener(BallViewListener listener) {
        onBallViewListener = listener;
    }

    public interface BallViewListener {
        void onBallClick();
    }

    @Override
    public String toString() {
        return super.toString() + " " + ballBean + ", mainBall:" + mainBall + ", firstBall:" + firstBall;
    }
}
