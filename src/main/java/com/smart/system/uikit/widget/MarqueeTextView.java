/*
 * Scrolls a single line of text sideways by driving the view's scroll position with a linear
 * Scroller. startMarquee computes a distance and duration and either starts at once or posts the
 * start after scrollFirstDelay. computeScroll, run as the view redraws, notices when a pass ends
 * and then either stops or restarts from just off the right edge. stopMarquee cancels a pending
 * start and resets the scroller. idle, delayStart and scrollOffset are the state these calls
 * share, all used on the main thread.
 */
package com.smart.system.uikit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.smart.system.uikit.R;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    private Scroller scroller;
    /**
     * Start x of the next pass: 0 at first, then minus the view width, so repeats begin with the
     * text off the right edge.
     */
    private int scrollOffset = 0;
    /**
     * True while no pass is running; startMarquee returns early while it is false.
     */
    private boolean idle = true;
    /**
     * Only the first pass waits for scrollFirstDelay. The repeat loop sets this false and nothing
     * sets it back.
     */
    private boolean delayStart = true;
    /**
     * Main-looper handler, so the delayed start runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private int scrollInterval;
    private int scrollSpeed;
    private int scrollSpeedUnit;
    private int scrollMode;
    private int scrollSpeedMode;
    private int scrollFirstDelay;
    private ScrollRunnable pendingScroll;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    private int getTextWidth() {
        TextPaint paint = getPaint();
        Rect rect = new Rect();
        String text = getText().toString();
        // Glyph bounds of the current text; their width is the base for distance and timing.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    private int pxToDp(Context context, int px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: px 100 at density 2.75 gives 36.36+0.5, truncated to 36.
        return (int) (px / scale + (px >= 0 ? 0.5f : -0.5f));
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UikitMarqueeTextView);
        scrollInterval = typedArray.getInt(R.styleable.UikitMarqueeTextView_uikit_scroll_interval, 10000);
        scrollSpeed = typedArray.getInt(R.styleable.UikitMarqueeTextView_uikit_scroll_speed, 100);
        scrollSpeedUnit = typedArray.getInt(R.styleable.UikitMarqueeTextView_uikit_scroll_speed_unit, 101);
        scrollMode = typedArray.getInt(R.styleable.UikitMarqueeTextView_uikit_scroll_mode, 100);
        typedArray.getBoolean(R.styleable.UikitMarqueeTextView_uikit_content_limited, false);
        scrollSpeedMode = typedArray.getInt(R.styleable.UikitMarqueeTextView_uikit_scroll_speed_mode, 160);
        scrollFirstDelay = typedArray.getInt(R.styleable.UikitMarqueeTextView_uikit_scroll_first_delay, 1000);
        typedArray.getLayoutDimension(R.styleable.UikitMarqueeTextView_android_layout_width, 0);
        typedArray.recycle();

        // 这个属性决定了设置的 Ellipsize 是否生效. 只有单行时才生效.
        setSingleLine();
        // 清除省略号样式
        setEllipsize(null);
    }

    private void startScroll(int distance, int duration) {
        // The Scroller only tracks values; invalidate makes the view redraw so computeScroll pulls
        // each new position.
        scroller.startScroll(scrollOffset, 0, distance, 0, duration);
        invalidate();
        idle = false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller == null) {
            return;
        }
        // A finished scroller with idle false means a pass just ended. After stopMarquee, idle is
        // already true, so nothing restarts.
        if (scroller.isFinished() && !idle) {
            // Scroll mode 101 runs one pass; any other value loops.
            if (scrollMode == 101) {
                stopMarquee();
            } else {
                // idle must be true before calling startMarquee, or it would return at once.
                idle = true;
                scrollOffset = -1 * getWidth();
                delayStart = false;
                startMarquee();
            }
        }
    }

    public void startMarquee() {
        if (!idle) {
            return;
        }

        setHorizontallyScrolling(true);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            // Hands the scroller to TextView so its scrolling follows the Scroller's position.
            setScroller(scroller);
        }

        int textWidth = getTextWidth();
        // A first pass from 0 scrolls the text width. A repeat from minus the view width crosses
        // the view too: width 300 and text 600 give 900.
        int distance = textWidth - scrollOffset;

        // 计算不同速度模式下的时间
        int duration;
        // Speed mode 171 uses distance times speed, converting speed from px to dp first when the
        // unit is 100. Other modes spread scrollInterval over one text width: 10000 ms with text
        // 600 and distance 900 gives 15000 ms.
        if (scrollSpeedMode == 171) {
            int speed = scrollSpeed;
            if (scrollSpeedUnit == 100) {
                speed = pxToDp(getContext(), speed);
            }
            duration = Double.valueOf(distance * speed * 1.0d).intValue();
        } else {
            // 按滚动周期和文字宽度计算时间
            duration = Double.valueOf((scrollInterval * distance * 1.0d) / textWidth).intValue();
        }

        // 启动滚动
        if (delayStart) {
            // Kept so stopMarquee can cancel it before it runs.
            pendingScroll = new ScrollRunnable(distance, duration);
            handler.postDelayed(pendingScroll, scrollFirstDelay);
        } else {
            startScroll(distance, duration);
        }
    }

    private class ScrollRunnable implements Runnable {
        final int distance;
        final int duration;

        ScrollRunnable(int distance, int duration) {
            this.distance = distance;
            this.duration = duration;
        }

        @Override
        public void run() {
            startScroll(this.distance, this.duration);
        }
    }

    public void stopMarquee() {
        if (scroller == null) {
            return;
        }

        if (pendingScroll != null) {
            handler.removeCallbacks(pendingScroll);
        }
        idle = true;
        // A zero-length scroll to 0 finishes the scroller at once. With idle already true,
        // computeScroll will not restart it.
        scroller.startScroll(0, 0, 0, 0, 0);
    }

    /**
     * Returns scrollInterval, the duration per text width in the default speed mode.
     */
    public int getRndDuration() {
        return scrollInterval;
    }

    public int getScrollFirstDelay() {
        return scrollFirstDelay;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    public void setRndDuration(int rndDuration) {
        // Setters change nothing mid-pass; the value is used the next time startMarquee computes a
        // pass.
        this.scrollInterval = rndDuration;
    }

    public void setScrollFirstDelay(int scrollFirstDelay) {
        this.scrollFirstDelay = scrollFirstDelay;
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }
}
