/*
 * Draws a horizontal track with one tick and label per option, plus a thumb, and lets the user
 * pick one option by tapping a tick or label or by dragging the thumb from the selected tick.
 * onLayout computes each option's tick offset, hit areas and label bounds, and fills the line
 * array that dispatchDraw paints. Touch handling uses those positions to find the pressed option
 * and to snap a released thumb to the nearest tick. setSelectButton is the shared path that moves
 * the thumb, recolors labels and posts the change to the listener, for both touch and
 * setSelectIndex.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.system.infostream.common.util.DeviceUtils;

import java.util.ArrayList;

public class DraggableRadioGroup extends FrameLayout {
    private int sidePadding;
    private Paint paint = new Paint();
    private ImageView thumb;
    private float tickLength;
    private float labelMargin;
    /**
     * -1 means nothing is selected yet; getButtonByIndex then returns null, so no label is red and
     * the thumb keeps translation 0, which is the first tick.
     */
    private int selectIndex = -1;
    /**
     * Held per instance, so every instance of this view keeps its own TextView and layout geometry
     * in its own four objects. Each index equals its array position, which getButtonByIndex
     * relies on.
     */
    private final RadioButton[] BUTTONS = new RadioButton[] {
            new RadioButton(0, "小", 14),
            new RadioButton(1, "标准", 18),
            new RadioButton(2, "大", 22),
            new RadioButton(3, "超大", 26)
    };
    /**
     * Fraction of the height left below the track: the track sits at h * (1 - 0.25), e.g. y = 150
     * in a 200 px tall view.
     */
    private float trackRatio = 0.25f;
    private static final String TAG = "DraggableRadioGroup";
    /**
     * Option hit by ACTION_DOWN, or null when the press missed every option; reset on UP and
     * CANCEL.
     */
    private RadioButton downButton;
    /**
     * True while the thumb's snap animation runs; onTouchEvent refuses events until the end action
     * clears it.
     */
    private boolean animating = false;
    private OnSelectChangedListener listener;
    private int touchSlop;
    private boolean dragging = false;
    /**
     * trackLength is the span between the side paddings and also the largest thumb translation.
     */
    private float downX, trackLength;

    /**
     * Flat x0,y0,x1,y1 segments for Canvas.drawLines: one for the track plus one per tick, so 4 *
     * (4 + 1) = 20 floats.
     */
    private final float[] linePoints;
    private final ArrayList<Float> pointList;

    public DraggableRadioGroup(@NonNull Context context) {
        this(context, null);
    }

    public DraggableRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sidePadding = DeviceUtils.dp2px(context, 40);
        paint.setColor(0xff000000);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        tickLength = DeviceUtils.dp2px(context, 5);
        labelMargin = DeviceUtils.dp2px(context, 10);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();

        thumb = new ImageView(context);
        thumb.setImageResource(R.drawable.djt_seekbar_thumb_bg);
        int dp19px = DeviceUtils.dp2px(context, 19);
        // The thumb is added before the labels, so FrameLayout draws the labels above it.
        addView(thumb, new LayoutParams(dp19px, dp19px));

        for (int i = 0; i < BUTTONS.length; i++) {
            RadioButton b = BUTTONS[i];
            b.textView = new TextView(context);
            b.textView.setTextColor(0xFF000000);
            b.textView.setText(b.text);
            b.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.textSize);
            addView(b.textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        linePoints = new float[4 * (BUTTONS.length + 1)];
        pointList = new ArrayList<>(4 * (BUTTONS.length + 1));
    }

    @Nullable
    private RadioButton findDownButton(float x, float y) {
        for (int i = 0; i < BUTTONS.length; i++) {
            RadioButton b = BUTTONS[i];
            AppLogger.debug(TAG, "findDownRadioButton x:" + x + "y:" + y + ",  " + b);
            if (b.contains(x, y)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Returns the option whose tick offset is closest to the thumb translation tx. The strict
     * comparison makes a tie keep the lower index: with ticks at 0 and 280, tx = 140 gives the
     * first. BUTTONS[0] is returned if no tick comes closer than trackLength.
     */
    @NonNull
    private RadioButton findNearestButton(float tx) {
        RadioButton nearest = BUTTONS[0];
        float minTxDiff = trackLength;
        for (int i = 0; i < BUTTONS.length; i++) {
            RadioButton b = BUTTONS[i];
            AppLogger.debug(TAG, "findNearestRadioButton b:" + b + ", tx:" + tx);
            float txDiff = Math.abs(tx - b.tickMarkTranslationX);
            if (txDiff < minTxDiff) {
                minTxDiff = txDiff;
                nearest = b;
            }
        }
        return nearest;
    }

    @Nullable
    private RadioButton getButtonByIndex(int index) {
        if (index >= 0 && index < BUTTONS.length) {
            return BUTTONS[index];
        } else {
            return null;
        }
    }

    private boolean isButtonSelected(RadioButton button) {
        return button != null && button.index == selectIndex;
    }

    private void onSelectAnimationEnd() {
        animating = false;
    }

    private void notifyChanged() {
        listener.onChanged(selectIndex);
    }

    /**
     * Moves the thumb to the button's tick offset, animated over 200 ms or at once. Only when the
     * index really changes does it turn the old label black, the new one red, and post the
     * listener call; the posted call runs after the current touch or setter returns and reads
     * selectIndex at that later time.
     */
    private void setSelectButton(@NonNull RadioButton button, boolean isAnimate) {
        float curTx = thumb.getTranslationX();
        AppLogger.debug(TAG, "setSelectIndexInternal " + button + ", mSelectIndex:" + selectIndex + ", curTx:" + curTx);
        if (curTx != button.tickMarkTranslationX) {
            if (isAnimate) {
                // Set before the animation starts so touches arriving mid-animation are refused
                // until onSelectAnimationEnd runs.
                animating = true;
                thumb.animate()
                        .translationX(button.tickMarkTranslationX)
                        .setDuration(200)
                        .withEndAction(() -> onSelectAnimationEnd()).start();
            } else {
                thumb.setTranslationX(button.tickMarkTranslationX);
            }
        }
        if (selectIndex != button.index) {
            RadioButton curSelectRb = getButtonByIndex(selectIndex);
            if (curSelectRb != null) {
                curSelectRb.textView.setTextColor(0xff000000);
            }
            button.textView.setTextColor(0xffff0000);
            selectIndex = button.index;
            if (listener != null) {
                post(() -> notifyChanged());
            }
        }
    }

    /**
     * The lines are drawn before the children so the thumb and labels paint over the track and
     * ticks.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawLines(linePoints, paint);
        super.dispatchDraw(canvas);
    }

    /**
     * Replaces FrameLayout's child placement: options are spread evenly along the track and each
     * label is centered above its tick using its measured size. Example: w = 1080 and sidePadding
     * = 120 px give trackLength = 840 and buttonStep = 280, so ticks at x = 120, 400, 680, 960
     * with translations 0, 280, 560, 840.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = getWidth();
        int h = getHeight();
        trackLength = w - sidePadding * 2;
        // Divides by the number of gaps, which is one fewer than the number of options.
        float buttonStep = trackLength / (BUTTONS.length - 1);
        float stX = sidePadding;
        float trackMarkTransY = h * (1 - trackRatio);
        pointList.clear();
        pointList.add(stX);
        pointList.add(trackMarkTransY);
        pointList.add((float) (w - sidePadding));
        pointList.add(trackMarkTransY);
        for (int i = 0; i < BUTTONS.length; i++) {
            RadioButton b = BUTTONS[i];
            float mtx = i * buttonStep;
            float btnX = mtx + stX;
            float btyTopY = trackMarkTransY - tickLength;
            b.pointF.x = btnX;
            b.pointF.y = trackMarkTransY;
            // The tap target is a square 2/3 of a step wide centered on the tick, e.g. ±93.3 px
            // for a 280 px step, so neighboring targets do not overlap.
            b.clickRectF.set(btnX - buttonStep / 3, trackMarkTransY - buttonStep / 3, btnX + buttonStep / 3, trackMarkTransY + buttonStep / 3);
            // Offset measured from the thumb's laid-out position at the first tick.
            b.tickMarkTranslationX = mtx;
            pointList.add(btnX);
            pointList.add(trackMarkTransY);
            pointList.add(btnX);
            // Each tick rises tickLength above the track.
            pointList.add(btyTopY);

            int textLeft = (int) (btnX - b.textView.getMeasuredWidth() * 0.5f);
            // The label's bottom sits labelMargin above the top of its tick.
            int textTop = (int) (trackMarkTransY - tickLength - labelMargin - b.textView.getMeasuredHeight());
            int textRight = textLeft + b.textView.getMeasuredWidth();
            int textBottom = textTop + b.textView.getMeasuredHeight();
            b.tvRectF.set(textLeft, textTop, textRight, textBottom);
            b.textView.layout(textLeft, textTop, textRight, textBottom);
        }

        // The thumb is laid out centered on the first tick; selection moves it only through
        // translationX.
        int thumbLeft = (int) (stX - thumb.getMeasuredWidth() * 0.5f);
        int thumbTop = (int) (trackMarkTransY - thumb.getMeasuredHeight() * 0.5f);
        thumb.layout(thumbLeft, thumbTop, thumbLeft + thumb.getMeasuredWidth(), thumbTop + thumb.getMeasuredHeight());
        // Tick offsets change with the width, so the selected option's new offset is applied again
        // after every layout.
        RadioButton rb = getButtonByIndex(selectIndex);
        if (rb != null) {
            thumb.setTranslationX(rb.tickMarkTranslationX);
        }
        // Copies into the preallocated array that dispatchDraw passes to drawLines.
        for (int i = 0; i < pointList.size(); i++) {
            linePoints[i] = pointList.get(i);
        }
    }

    /**
     * Places the thumb at the pressed option's offset plus the finger's travel since ACTION_DOWN,
     * clamped to [0, trackLength]. Example: pressed tick at 280, downX = 400, x = 550 gives 430; x
     * = 1500 would give 1380, clamped to 840.
     */
    private void moveThumb(MotionEvent event) {
        int x = Math.round(event.getX());
        float moveDist = downButton.tickMarkTranslationX + (x - downX);
        float validMoveTransX = Math.min(Math.max(0, moveDist), trackLength);
        thumb.setTranslationX(validMoveTransX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here also refuses ACTION_DOWN, so no gesture starts while the thumb is
        // animating.
        if (animating) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downButton = findDownButton(x, y);
                downX = x;
                AppLogger.debug(TAG, "onTouchEvent mDownRadioBtn:" + downButton);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumb(event);
                } else if (isButtonSelected(downButton) && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    moveThumb(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downButton != null) {
                    // Releasing after pressing the selected option, dragged or not, snaps to the
                    // nearest tick; an undragged tap finds its own tick, so setSelectButton
                    // changes nothing.
                    if (isButtonSelected(downButton)) {
                        float selRadioEnd = thumb.getTranslationX();
                        RadioButton nearestRb = findNearestButton(selRadioEnd);
                        AppLogger.debug(TAG, "onTouchEvent nearestRb:" + nearestRb);
                        setSelectButton(nearestRb, true);
                    } else {
                        // An unselected option is chosen only if the finger lifts inside its own
                        // hit area, so sliding off it drops the tap.
                        if (downButton.contains(x, y)) {
                            setSelectButton(downButton, true);
                        }
                    }
                }
                downButton = null;
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                downButton = null;
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Jumps without animation and ignores out-of-range indices. Before the first layout every tick
     * offset is still 0, so the thumb stays at the first tick until onLayout reapplies the offset.
     */
    public void setSelectIndex(int index) {
        AppLogger.debug(TAG, "setSelectIndex:" + index);
        RadioButton rb = getButtonByIndex(index);
        if (rb != null) {
            setSelectButton(rb, false);
        }
    }

    public interface OnSelectChangedListener {
        void onChanged(int index);
    }

    /**
     * Per-option state: the label view, the geometry that onLayout writes, and the text and sp
     * size given at construction.
     */
    public static class RadioButton {
        TextView textView;
        PointF pointF = new PointF();
        RectF clickRectF = new RectF();
        RectF tvRectF = new RectF();
        String text;
        int textSize;
        float tickMarkTranslationX;
        int index;

        public RadioButton(int index, String text, int textSize) {
            this.text = text;
            this.index = index;
            this.textSize = textSize;
        }

        /**
         * A hit counts inside either the square around the tick or the label's bounds.
         */
        public boolean contains(float x, float y) {
            return clickRectF.contains(x, y) || tvRectF.contains(x, y);
        }

        @Override
        public String toString() {
            return "RadioButton{" +
                    "pointF=" + pointF +
                    ", clickRectF=" + clickRectF +
                    ", tvRectF=" + tvRectF +
                    ", text='" + text + '\'' +
                    ", textSize=" + textSize +
                    ", tickMarkTranslationX=" + tickMarkTranslationX +
                    ", index=" + index +
                    '}';
        }
    }
}
