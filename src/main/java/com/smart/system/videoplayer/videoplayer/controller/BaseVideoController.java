package com.smart.system.videoplayer.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller layer of a video view. It holds the control components, tells them the player's
 * states, shows and hides them (hiding again after a timeout while playing) and refreshes the
 * progress every second while playing.
 */
public abstract class BaseVideoController extends FrameLayout {
    protected ControlWrapper mControlWrapper;
    @Nullable
    protected Activity mActivity;
    protected boolean mShowing;
    protected boolean mIsLocked;
    /**
     * Milliseconds the controls stay shown before hiding. Only positive values replace it.
     */
    protected int mDefaultTimeout = 4000;
    protected boolean mAdaptCutout = true;
    /**
     * Null means not checked yet, or the check could not run. Each query then retries.
     */
    protected Boolean mHasCutout;
    protected int mCutoutHeight;
    /**
     * True while mShowProgress is posted or running. It keeps the runnable from being posted
     * twice.
     */
    private boolean mIsStartProgress;
    /** Component -> whether it is this controller's own view child. */
    protected final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    private final Animation mShowAnim;
    private final Animation mHideAnim;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            // Waits until the position reaches its next whole second, scaled by speed. Example:
            // position 2300 at speed 2 waits (1000 - 300) / 2 = 350 ms. A speed of 0 or less
            // counts as 1.
            int pos = setProgress();
            if (mControlWrapper != null && mControlWrapper.isPlaying()) {
                float speed = mControlWrapper.getSpeed() <= 0 ? 1f : mControlWrapper.getSpeed();
                postDelayed(this, (long) ((1000 - pos % 1000) / speed));
            } else {
                // Stops by itself once playback is not playing, and clears the flag so
                // startProgress can post again.
                mIsStartProgress = false;
            }
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Null when the context chain has no Activity; the cutout check then returns early.
        mActivity = PlayerUtils.scanForActivity(context);
        // Shared animations: each show or hide hands the same instance to every component.
        mShowAnim = new AlphaAnimation(0f, 1f);
        mShowAnim.setDuration(300);
        mHideAnim = new AlphaAnimation(1f, 0f);
        mHideAnim.setDuration(300);
    }

    /** Called by the video view that this controller is set on. */
    public void setMediaPlayer(BaseVideoView mediaPlayer) {
        // A new wrapper on each call. Components added earlier are attached here, and later ones
        // when they are added.
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public ControlWrapper getControlWrapper() {
        return mControlWrapper;
    }

    // ---------------------------------------------------------------- components

    public void addControlComponent(IControlComponent... component) {
        addControlComponent(false, component);
    }

    /**
     * Adds components; with dispatchNow each one is told the current play and player state at once.
     */
    public void addControlComponent(boolean dispatchNow, IControlComponent... component) {
        // A null array is ignored; null entries are skipped by the single add.
        if (component == null) {
            return;
        }
        for (IControlComponent c : component) {
            addControlComponent(c, dispatchNow, false);
        }
    }

    public void addControlComponent(IControlComponent component, boolean dispatchNow, boolean isDissociate) {
        if (component == null) {
            return;
        }
        // The value stored is isDissociate, so true means the view is not this controller's child.
        // Putting an existing key keeps its place in the order.
        mControlComponents.put(component, isDissociate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        // Dissociated views stay where they are; the caller places them.
        if (view != null && !isDissociate) {
            // Detached first, because addView throws when the view already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, indexFor(component));
        }
        // Without a wrapper nothing is dispatched, even with dispatchNow. The extras sent are
        // null.
        if (dispatchNow && mControlWrapper != null) {
            component.onPlayStateChanged(mControlWrapper.getPlayState(), null);
            component.onPlayerStateChanged(mControlWrapper.getPlayerState());
        }
    }

    /**
     * Views of components with an expected index stay ordered by it (higher on top); the others
     * go below them in the order they were added.
     */
    private int indexFor(IControlComponent component) {
        // Example: children with indexes [-1, -1, 2, 5]. A new -1 goes at 2, after the unindexed
        // ones. A new 3 goes at 3, before the 5. A new 5 goes at 4, so equal indexes keep their
        // add order.
        int expected = expectedIndexOf(component);
        if (expected < 0) {
            int i = 0;
            for (; i < getChildCount(); i++) {
                if (expectedIndexOfView(getChildAt(i)) >= 0) {
                    break;
                }
            }
            return i;
        }
        int i = 0;
        for (; i < getChildCount(); i++) {
            // The component is already in the map, but its view is not a child yet, so it never
            // counts itself.
            int e = expectedIndexOfView(getChildAt(i));
            if (e > expected) {
                break;
            }
        }
        return i;
    }

    private int expectedIndexOf(IControlComponent component) {
        if (component instanceof BaseControlComponent) {
            return ((BaseControlComponent) component).getViewExpectedIndex();
        }
        return -1;
    }

    private int expectedIndexOfView(View v) {
        // A view that belongs to no component, such as a child added directly, counts as -1.
        for (IControlComponent c : mControlComponents.keySet()) {
            if (c.getView() == v) {
                return expectedIndexOf(c);
            }
        }
        return -1;
    }

    public void removeControlComponent(IControlComponent component) {
        if (component == null) {
            return;
        }
        // A dissociated view is not a child here, so removeView leaves it in its own parent. The
        // component is not detached from the wrapper.
        View view = component.getView();
        if (view != null) {
            removeView(view);
        }
        mControlComponents.remove(component);
    }

    public void removeControlComponents(IControlComponent... components) {
        if (components == null) {
            return;
        }
        for (IControlComponent c : components) {
            removeControlComponent(c);
        }
    }

    public void removeAllControlComponent() {
        // Iterates over a copy because each removal changes the map.
        for (IControlComponent c : new ArrayList<>(mControlComponents.keySet())) {
            removeControlComponent(c);
        }
    }

    protected List<IControlComponent> components() {
        // A copy, so a callback may add or remove components while the others are being told.
        return new ArrayList<>(mControlComponents.keySet());
    }

    public void sendMessage(String action, @Nullable Map<String, Object> extras) {
        for (IControlComponent c : components()) {
            c.onControlComponentMessage(action, extras);
        }
    }

    // ---------------------------------------------------------------- show / hide

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        if (mShowing) {
            return;
        }
        // The flag is set before the callbacks, so components asking isShowing see the new value.
        mShowing = true;
        // Each show restarts the hide timer.
        startFadeOut("show");
        for (IControlComponent c : components()) {
            c.onVisibilityChanged(true, mShowAnim);
        }
    }

    public void hide() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        // Cancels the pending timer, so a later show starts a fresh one.
        stopFadeOut("hide");
        for (IControlComponent c : components()) {
            c.onVisibilityChanged(false, mHideAnim);
        }
    }

    public void toggleShowState() {
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    public void setDismissTimeout(int timeout) {
        if (timeout > 0) {
            mDefaultTimeout = timeout;
        }
    }

    public void startFadeOut(String reason) {
        // Restarts the timer: a call within the timeout pushes the hide back by a full
        // mDefaultTimeout.
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    public void stopFadeOut(String reason) {
        removeCallbacks(mFadeOut);
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    public void setLocked(boolean locked) {
        // Only stores the flag and tells the components; showing and hiding are left as they are.
        mIsLocked = locked;
        for (IControlComponent c : components()) {
            c.onLockStateChanged(locked);
        }
    }

    // ---------------------------------------------------------------- progress

    public void startProgress() {
        if (mIsStartProgress) {
            return;
        }
        // Posted, so the first refresh runs on a later turn of the loop, not inside this call.
        post(mShowProgress);
        mIsStartProgress = true;
    }

    public void stopProgress() {
        if (!mIsStartProgress) {
            return;
        }
        removeCallbacks(mShowProgress);
        mIsStartProgress = false;
    }

    private int setProgress() {
        if (mControlWrapper == null) {
            return 0;
        }
        // Position and duration are cast to int milliseconds. Without a wrapper nothing is sent
        // and 0 is returned.
        int position = (int) mControlWrapper.getCurrentPosition();
        int duration = (int) mControlWrapper.getDuration();
        for (IControlComponent c : components()) {
            c.setProgress(duration, position);
        }
        return position;
    }

    // ---------------------------------------------------------------- fast forward

    public boolean startFastForward() {
        // Always false here, meaning nothing started; subclasses that support fast forward
        // override both methods.
        return false;
    }

    public void stopFastForward() {
    }

    protected void notifyFastForwardChanged(boolean fastForward, float speed) {
        for (IControlComponent c : components()) {
            c.onFastForwardChanged(fastForward, speed);
        }
    }

    // ---------------------------------------------------------------- cutout

    public boolean hasCutout() {
        if (mHasCutout == null) {
            checkCutout();
        }
        // A null mHasCutout reads as no cutout.
        return mHasCutout != null && mHasCutout;
    }

    public int getCutoutHeight() {
        if (mHasCutout == null) {
            checkCutout();
        }
        // 0 until a check finds a cutout.
        return mCutoutHeight;
    }

    private void checkCutout() {
        // DisplayCutout needs API level P. While the check cannot run, mHasCutout stays null.
        if (!mAdaptCutout || mActivity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
        // The root insets are null until the decor view is attached, so a later call tries again.
        if (insets == null) {
            return;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        mHasCutout = cutout != null;
        if (cutout != null) {
            // Only the top safe inset is kept.
            mCutoutHeight = cutout.getSafeInsetTop();
        }
    }

    public boolean onBackPressed() {
        // Back is not consumed by default.
        return false;
    }

    // ---------------------------------------------------------------- states from the view

    public void setPlayState(int playState, @Nullable Map<String, Object> extras) {
        // Components hear the state before the controller's own handling runs.
        for (IControlComponent c : components()) {
            c.onPlayStateChanged(playState, extras);
        }
        onPlayStateChanged(playState);
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent c : components()) {
            c.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case BaseVideoView.STATE_IDLE:
                // mShowing is cleared directly, not through hide(), so components get no
                // onVisibilityChanged here.
                mIsLocked = false;
                mShowing = false;
                removeCallbacks(mFadeOut);
                stopProgress();
                break;
            case BaseVideoView.STATE_PLAYING:
                // Playing only starts the progress; the hide timer is left to show().
                startProgress();
                break;
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
            case BaseVideoView.STATE_ERROR:
                // Like idle, except that the lock is kept.
                mShowing = false;
                removeCallbacks(mFadeOut);
                stopProgress();
                break;
            default:
                break;
        }
    }

    protected void onPlayerStateChanged(int playerState) {
    }
}
