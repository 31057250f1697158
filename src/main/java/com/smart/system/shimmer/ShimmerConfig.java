package com.smart.system.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Color;

/**
 * How a shimmer looks and moves: the gradient (colors and stop positions built from the base and
 * highlight colors, intensity and dropoff), its direction (0 left-to-right, 1 top-to-bottom,
 * 2 right-to-left, 3 bottom-to-top), shape (0 linear, 1 radial), tilt, size, and the animation
 * timing. Alpha shimmer (the default) masks the children with alpha; otherwise it tints them.
 */
public class ShimmerConfig {
    public static final int DIRECTION_LEFT_TO_RIGHT = 0;
    public static final int DIRECTION_TOP_TO_BOTTOM = 1;
    public static final int DIRECTION_RIGHT_TO_LEFT = 2;
    public static final int DIRECTION_BOTTOM_TO_TOP = 3;
    public static final int SHAPE_LINEAR = 0;
    public static final int SHAPE_RADIAL = 1;

    /**
     * Four gradient stops paired index by index with colors.
     */
    final float[] positions = new float[4];
    final int[] colors = new int[4];

    int direction = DIRECTION_LEFT_TO_RIGHT;
    int highlightColor = Color.WHITE;
    int baseColor = 0x4cffffff;
    int shape = SHAPE_LINEAR;
    int fixedWidth = 0;
    int fixedHeight = 0;
    float widthRatio = 1f;
    float heightRatio = 1f;
    float intensity = 0f;
    float dropoff = 0.5f;
    float tilt = 20f;
    boolean clipToChildren = true;
    boolean autoStart = true;
    boolean alphaShimmer = true;
    boolean translucent = true;
    /**
     * Repeats until stopped.
     */
    int repeatCount = ValueAnimator.INFINITE;
    int repeatMode = ValueAnimator.RESTART;
    long animationDuration = 1000L;
    long repeatDelay;
    long startDelay;

    public ShimmerConfig() {
        updateColors();
        updatePositions();
    }

    int width(int boundsWidth) {
        // A fixed size above 0 wins. Otherwise the ratio scales the bounds, for example 0.5 of 300
        // px gives 150.
        return fixedWidth > 0 ? fixedWidth : Math.round(widthRatio * boundsWidth);
    }

    int height(int boundsHeight) {
        return fixedHeight > 0 ? fixedHeight : Math.round(heightRatio * boundsHeight);
    }

    void updateColors() {
        // Radial shapes have a highlight center fading to base. Linear shapes have base at both
        // ends with a highlight band in the middle.
        if (shape == SHAPE_RADIAL) {
            colors[0] = highlightColor;
            colors[1] = highlightColor;
            colors[2] = baseColor;
            colors[3] = baseColor;
        } else {
            colors[0] = baseColor;
            colors[1] = highlightColor;
            colors[2] = highlightColor;
            colors[3] = baseColor;
        }
    }

    void updatePositions() {
        if (shape == SHAPE_RADIAL) {
            // With intensity 0 and dropoff 0.5, the stops are 0, 0, 0.5 and 1.
            positions[0] = 0f;
            positions[1] = Math.min(intensity, 1f);
            positions[2] = Math.min(intensity + dropoff, 1f);
            positions[3] = 1f;
        } else {
            // With intensity 0 and dropoff 0.5, the stops are 0.25, 0.4995, 0.5005 and 0.75. The
            // 0.001 keeps the two middle stops apart when intensity is 0. All stops stay within 0
            // and 1.
            positions[0] = Math.max((1f - intensity - dropoff) / 2f, 0f);
            positions[1] = Math.max((1f - intensity - 0.001f) / 2f, 0f);
            positions[2] = Math.min((1f + intensity + 0.001f) / 2f, 1f);
            positions[3] = Math.min((1f + intensity + dropoff) / 2f, 1f);
        }
    }

    public ShimmerConfig setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    /**
     * Colors and positions both depend on shape, so both are rebuilt.
     */
    public ShimmerConfig setShape(int shape) {
        this.shape = shape;
        updateColors();
        updatePositions();
        return this;
    }

    /** Colors as ARGB; with alpha shimmer only their alpha counts. */
    public ShimmerConfig setColors(int baseColor, int highlightColor) {
        // Only the colors are rebuilt. Positions do not depend on colors.
        this.baseColor = baseColor;
        this.highlightColor = highlightColor;
        updateColors();
        return this;
    }

    public ShimmerConfig setIntensity(float intensity) {
        // intensity and dropoff shape only the positions.
        this.intensity = intensity;
        updatePositions();
        return this;
    }

    public ShimmerConfig setDropoff(float dropoff) {
        this.dropoff = dropoff;
        updatePositions();
        return this;
    }

    /**
     * Direction, tilt, timing and flags are read when used, so nothing is rebuilt here.
     */
    public ShimmerConfig setTilt(float tilt) {
        this.tilt = tilt;
        return this;
    }

    public ShimmerConfig setAlphaShimmer(boolean alphaShimmer) {
        this.alphaShimmer = alphaShimmer;
        return this;
    }

    public ShimmerConfig setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public ShimmerConfig setDuration(long millis) {
        this.animationDuration = millis;
        return this;
    }

    public ShimmerConfig setRepeatDelay(long millis) {
        this.repeatDelay = millis;
        return this;
    }

    public ShimmerConfig setStartDelay(long millis) {
        this.startDelay = millis;
        return this;
    }

    /**
     * ValueAnimator.INFINITE repeats until stopShimmer.
     */
    public ShimmerConfig setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ShimmerConfig setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }
}
