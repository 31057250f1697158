/*
 * Paints an animated gradient band across its bounds. setConfig builds a linear or radial shader
 * sized from the bounds, plus a ValueAnimator whose ticks call invalidateSelf. draw turns the
 * current progress into a shift, rotates it by the configured tilt, sets it as the shader's local
 * matrix and fills the bounds. Progress comes from setProgress when that value is zero or more,
 * and from the animator otherwise. The shader is rebuilt on each setConfig and bounds change once
 * both a size and a config exist, and start and startIfNeeded refuse to run the animator without
 * an attached Callback.
 */
package com.smart.system.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShimmerDrawable extends Drawable {

    @Nullable
    private ShimmerConfig config;
    @Nullable
    private ValueAnimator animator;
    /**
     * Every animator this drawable creates shares this listener; each tick only invalidates, and
     * draw reads the animated value itself.
     */
    private final ValueAnimator.AnimatorUpdateListener updateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    invalidateSelf();
                }
            };
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();
    private final Matrix matrix = new Matrix();
    /**
     * A negative value means draw follows the animator; zero or more is a fixed position set
     * through setProgress.
     */
    private float progress = -1.0f;

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    private void updateShader() {
        Rect bounds = getBounds();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();
        // An empty size or a missing config leaves the current shader in place, so until usable
        // bounds arrive draw paints nothing.
        if (boundsWidth == 0 || boundsHeight == 0 || config == null) {
            return;
        }

        int width = config.width(boundsWidth);
        int height = config.height(boundsHeight);
        Shader shader;

        if (config.shape == ShimmerConfig.SHAPE_RADIAL) {
            // The radius reaches the corners of a square whose side is the larger dimension: for
            // 100 by 60 it is 100 / sqrt(2), about 70.7.
            shader =
                    new RadialGradient(
                            width / 2.0f, height / 2.0f,
                            (float) (Math.max(width, height) / Math.sqrt(2)),
                            config.colors,
                            config.positions,
                            Shader.TileMode.CLAMP);
        } else {
            // Vertical directions run the gradient from the origin down to (0, height) and all
            // others run it across to (width, 0); draw supplies the motion and its sign.
            boolean vertical =
                    config.direction == ShimmerConfig.DIRECTION_BOTTOM_TO_TOP
                            || config.direction == ShimmerConfig.DIRECTION_TOP_TO_BOTTOM;
            int endX = vertical ? 0 : width;
            int endY = vertical ? height : 0;

            shader =
                    new LinearGradient(
                            0, 0,
                            endX, endY,
                            config.colors,
                            config.positions,
                            Shader.TileMode.CLAMP);
        }
        paint.setShader(shader);
    }

    private void updateAnimator() {
        if (config == null) {
            return;
        }

        boolean started = false;

        // The old animator is cancelled and loses its listener so it stops invalidating; whether
        // it had started decides if the new one starts.
        if (animator != null) {
            started = animator.isStarted();
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        // The end value exceeds 1 by the repeat delay over the duration, and the duration grows by
        // the delay, so the value reaches 1 after animationDuration and the rest of each cycle is
        // the delay: duration 1000 and delay 1000 give 0 to 2 over 2000 ms, with 1 at 1000 ms.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f + config.repeatDelay / config.animationDuration);
        // Linear timing keeps the value proportional to elapsed time, which the delay arithmetic
        // above relies on.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(config.repeatMode);
        animator.setStartDelay(config.startDelay);
        animator.setRepeatCount(config.repeatCount);
        animator.setDuration(config.animationDuration + config.repeatDelay);
        animator.addUpdateListener(updateListener);

        if (started) {
            animator.start();
        }
    }

    @Nullable
    public ShimmerConfig getConfig() {
        return config;
    }

    // Start/stop methods.

    public boolean isRunning() {
        // isStarted is also true during the start delay, so a pending animation already counts as
        // running.
        return animator != null && animator.isStarted();
    }

    void startIfNeeded() {
        // Auto start needs an attached Callback because invalidateSelf has nowhere to go without
        // one; onBoundsChange calls this so it runs once bounds arrive.
        if (animator != null && !animator.isStarted() && config != null && config.autoStart) {
            if (getCallback() != null) {
                animator.start();
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (config == null || paint.getShader() == null) {
            return;
        }

        // Example: a tilt of 20 gives a tan of about 0.364, so for bounds of 200 by 100 the band
        // travels 200 + 0.364 * 100, about 236.4, to each side and starts fully outside the tilted
        // edge.
        float tilt = (float) Math.tan(Math.toRadians(config.tilt));
        // Translate the shimmer effect from outside of the bounds inwards in a diagonal line if we
        // want to tilt it.
        float translateHeight = bounds.height() + tilt * bounds.width();
        float translateWidth = bounds.width() + tilt * bounds.height();

        float currentProgress = progress;
        // During the repeat delay the animated value is above 1, which pushes the band beyond
        // translateWidth, past the far edge.
        if (currentProgress < 0.0f) {
            currentProgress =
                    animator != null ? (float) animator.getAnimatedValue() : 0.0f;
        }

        float dx;
        float dy;
        switch (config.direction) {
            case ShimmerConfig.DIRECTION_RIGHT_TO_LEFT:
                dx = lerp(translateWidth, -translateWidth, currentProgress);
                dy = 0;
                break;
            case ShimmerConfig.DIRECTION_BOTTOM_TO_TOP:
                dx = 0;
                dy = lerp(translateHeight, -translateHeight, currentProgress);
                break;
            case ShimmerConfig.DIRECTION_TOP_TO_BOTTOM:
                dx = 0;
                dy = lerp(-translateHeight, translateHeight, currentProgress);
                break;
            default: // left to right
                dx = lerp(-translateWidth, translateWidth, currentProgress);
                dy = 0;
                break;
        }

        // setRotate replaces the matrix and preTranslate applies the shift before the rotation, so
        // the band moves along its own axis and is then turned by the tilt around the center of
        // the bounds.
        matrix.reset();
        matrix.setRotate(config.tilt, bounds.width() / 2.0f, bounds.height() / 2.0f);
        matrix.preTranslate(dx, dy);
        paint.getShader().setLocalMatrix(matrix);

        canvas.drawRect(bounds, paint);
    }

    // Visual elements.

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // With no config the drawable reports itself opaque.
        return config != null && (config.translucent || config.alphaShimmer)
                ? PixelFormat.TRANSLUCENT
                : PixelFormat.OPAQUE;
    }

    public void setConfig(@Nullable ShimmerConfig config) {
        this.config = config;
        if (config != null) {
            // DST_IN keeps the existing pixels only where the gradient has alpha, masking them,
            // while SRC_IN paints the gradient colors only where the canvas already has pixels; a
            // null config keeps the previous Xfermode, but draw then returns early.
            paint.setXfermode(
                    new PorterDuffXfermode(
                            this.config.alphaShimmer ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        }
        updateShader();
        updateAnimator();
        invalidateSelf();
    }

    public void setProgress(float progress) {
        // Two negative values both mean "follow the animator", so switching between them needs no
        // redraw.
        if (Float.compare(progress, this.progress) == 0
                || (progress < 0.0f && this.progress < 0.0f)) {
            return;
        }

        // Only the top is clamped: 1.5 becomes 1, while a negative value hands control back to the
        // animator.
        this.progress = Math.min(progress, 1.0f);
        invalidateSelf();
    }

    public void start() {
        // Starting needs a Callback for the same reason as in startIfNeeded; a second call while
        // already running does nothing.
        if (animator == null || isRunning() || getCallback() == null) {
            return;
        }

        animator.start();
    }

    public void stop() {
        if (animator == null || !isRunning()) {
            return;
        }

        animator.cancel();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // draw measures its translation from this copy.
        this.bounds.set(bounds);
        // The gradient size depends on the bounds, so the shader is rebuilt on every change.
        updateShader();
        startIfNeeded();
    }

    private float lerp(float a, float b, float t) {
        // A t of 0 gives a and a t of 1 gives b; t is not clamped, so lerp(-10, 10, 2) gives 30.
        return a + (b - a) * t;
    }
}
