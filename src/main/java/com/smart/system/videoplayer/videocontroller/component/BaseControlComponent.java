package com.smart.system.videoplayer.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.controller.IControlComponent;

import java.util.Map;

/**
 * A control component that is a FrameLayout. Its expected index orders it among the controller's
 * views (higher lies on top; -1 leaves it below the indexed ones).
 */
public abstract class BaseControlComponent extends FrameLayout implements IControlComponent {
    protected ControlWrapper mControlWrapper;
    /**
     * -1 by default, so a component with no index set goes below all the indexed ones.
     */
    private int mViewExpectedIndex = -1;

    public BaseControlComponent(@NonNull Context context) {
        super(context);
    }

    public BaseControlComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseControlComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read only when the controller adds the view. Changing it later does not reorder a view that
     * is already added.
     */
    public void setViewExpectedIndex(int viewExpectedIndex) {
        mViewExpectedIndex = viewExpectedIndex;
    }

    public int getViewExpectedIndex() {
        return mViewExpectedIndex;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> extras) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onControlComponentMessage(String action, Map<String, Object> extras) {
    }
}
