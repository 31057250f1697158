package com.smart.system.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FrameLayout whose children are drawn with a moving shimmer over them (a ShimmerDrawable drawn
 * after the children). startShimmer / stopShimmer run and stop it; it starts by itself when
 * the config says autoStart.
 */
public class ShimmerFrameLayout extends FrameLayout {
    private final Paint mContentPaint = new Paint();
    private final ShimmerDrawable mShimmerDrawable = new ShimmerDrawable();
    private boolean mShowShimmer = true;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // invalidateSelf from the drawable reaches this view only together with verifyDrawable
        // accepting it below.
        mShimmerDrawable.setCallback(this);
        setShimmer(new ShimmerConfig());
    }

    public ShimmerFrameLayout setShimmer(@Nullable ShimmerConfig config) {
        // A null config is allowed, and it also drops the hardware layer.
        mShimmerDrawable.setConfig(config);
        if (config != null && config.clipToChildren) {
            // With clipToChildren, the children and the shimmer are drawn into one hardware layer
            // using mContentPaint.
            setLayerType(LAYER_TYPE_HARDWARE, mContentPaint);
        } else {
            setLayerType(LAYER_TYPE_NONE, null);
        }
        return this;
    }

    @Nullable
    public ShimmerConfig getShimmer() {
        return mShimmerDrawable.getConfig();
    }

    public void startShimmer() {
        mShimmerDrawable.start();
    }

    public void stopShimmer() {
        mShimmerDrawable.stop();
    }

    public boolean isShimmerStarted() {
        return mShimmerDrawable.isRunning();
    }

    public void showShimmer(boolean startShimmer) {
        // showShimmer(false) shows the shimmer without starting its animation.
        mShowShimmer = true;
        if (startShimmer) {
            startShimmer();
        }
        invalidate();
    }

    public void hideShimmer() {
        // Stopped before hiding so no animation runs while nothing is drawn.
        stopShimmer();
        mShowShimmer = false;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds follow the view's size on every layout.
        mShimmerDrawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ShimmerConfig config = mShimmerDrawable.getConfig();
        if (config != null && config.autoStart) {
            // Starts on attach only when the config asks for autoStart. A manual start is still
            // needed otherwise.
            mShimmerDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopped on detach so the animation does not run off screen.
        stopShimmer();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shimmer is drawn after the children, so it lies on top of them.
        super.dispatchDraw(canvas);
        if (mShowShimmer) {
            mShimmerDrawable.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Without accepting the shimmer drawable here, its invalidations would not redraw this
        // view.
        return super.verifyDrawable(who) || who == mShimmerDrawable;
    }
}
