/*
 * Font-size selector drawn as a ruler: a horizontal line with four ticks, a label above each, and
 * a slider image that can be tapped or dragged between ticks. onLayout derives all geometry from
 * the view size: tick positions, hit areas, label bounds and the slider offset for each tick. It
 * also caches the line segments that dispatchDraw paints under the children. A tap on an
 * unselected tick animates the slider there; a drag that starts on the selected tick moves it
 * freely and snaps to the nearest tick on release. setSelectIndexInternal is where the slider
 * moves, labels are recolored and the listener is notified.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DeviceUtils;

import java.util.ArrayList;

//刻度尺效果
public class DraggableRadioGroup extends FrameLayout {
    private static final String TAG = "DraggableRadioGroup";
    private static final float STROKE_WIDTH = 1f;
    /**
     * Each entry's index equals its array position, which getRadioButton and the selection checks
     * rely on; the last number is the label size in dp.
     */
    private final RadioButton[] RADIO_BUTTON = {
            new RadioButton(0,"小", 14),
            new RadioButton(1,"标准", 18),
            new RadioButton(2,"大", 22),
            new RadioButton(3,"超大", 26)
    };
    private Paint mLinePaint = new Paint();
    /**
     * Inset at both ends of the line: the first tick sits at this x and the last at the width
     * minus it.
     */
    private int mLinePaddingStartEnd;
    // 直线占整个的高度的权重，从下往上。
    // 0~1之间，0.25表示占容器高度的1/4,即从上往下3/4处
    private float mLinePaddingBottomWeight = 0.25f;
    // 直线往上高度为mLineUpHeight
    private float mLineUpHeight;
    // 字体下边缘距离直线的距离
    private float mTextMarginBottom;
    private RadioButton mDownRadioBtn;
    /**
     * Minus one means nothing is selected yet; no label is red and the slider rests on the first
     * tick.
     */
    private int mSelectIndex = -1;
    /**
     * Pixel distance from the first tick to the last, which is also the largest slider
     * translation.
     */
    private float mLineWidth;
    private ImageView mTickMarkIv;
    /**
     * Set while the snap animation runs; onTouchEvent rejects events until it clears.
     */
    private boolean mTranslationAnimRunning = false;
    private int mScaledTouchSlop;
    private float mTouchDownX;
    private boolean mIsDragging = false;
    /**
     * Line segments as x0, y0, x1, y1 groups: one for the base line and one per tick.
     */
    private final ArrayList<Float> mPoints;
    private final float[] mPointArray;

    public interface OnSelectChangedListener {
        void onChanged(int selectIndex);
    }

    private OnSelectChangedListener mOnSelectChangedListener;
    public DraggableRadioGroup(@NonNull Context context) {
        this(context, null);
    }

    public DraggableRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mLinePaddingStartEnd = DeviceUtils.dp2px(context, 40);
        mLinePaint.setColor(Color.BLACK);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(STROKE_WIDTH);

        mLineUpHeight = DeviceUtils.dp2px(context, 5);
        mTextMarginBottom = DeviceUtils.dp2px(context, 10);

        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mTickMarkIv = new ImageView(context);
        mTickMarkIv.setImageResource(R.drawable.smart_info_ic_slider);
        int tickMarkIvSize = DeviceUtils.dp2px(context, 19);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(tickMarkIvSize, tickMarkIvSize);
        // The slider is added before the labels, so labels draw above it where they overlap.
        addView(mTickMarkIv, barParams);
        for (int i = 0; i < RADIO_BUTTON.length; i++) {
            RadioButton rb = RADIO_BUTTON[i];
            TextView tv = new TextView(context);
            rb.tv  = tv;
            rb.tv.setTextColor(Color.BLACK);
            rb.tv.setText(rb.text);
            rb.tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rb.textSize);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            addView(rb.tv, params);
        }

        // One four-float segment for the base line plus one per button: with four buttons, 5 times
        // 4 gives 20 floats.
        int cnt = (RADIO_BUTTON.length + 1) * 4;
        mPointArray = new float[cnt];
        mPoints = new ArrayList<>(cnt);
    }

    private void resetTranslationAnimRunning() {
        mTranslationAnimRunning = false;
    }

    private void notifySelectChanged() {
        mOnSelectChangedListener.onChanged(mSelectIndex);
    }

    @Nullable
    private RadioButton findDownRadioButton(float tx, float ty) {
        for (int i = 0; i < RADIO_BUTTON.length; i++) {
            RadioButton b = RADIO_BUTTON[i];
            DebugLogUtil.d(TAG, "findDownRadioButton x:" + tx + "y:" + ty +  ",  " + b);
            if (b.contains(tx, ty)) {
                return b;
            }
        }
        return null;
    }

    @NonNull
    private RadioButton findNearestRadioButton(float x) {
        // 寻找距离x最近的点
        float nearestLength = mLineWidth;
        int retIdx = 0;
        RadioButton nearestRb = RADIO_BUTTON[retIdx];
        for (int i = 0; i < RADIO_BUTTON.length; i++) {
            RadioButton b = RADIO_BUTTON[i];
            DebugLogUtil.d(TAG, "findNearestRadioButton b:" + b + ", tx:" + x);
            float curLength = Math.abs(x - b.tickMarkTranslationX);
            if (curLength < nearestLength) {
                nearestLength = curLength;
                retIdx = i;
                nearestRb = RADIO_BUTTON[retIdx];
            }
        }
        return nearestRb;
    }

    @Nullable
    private RadioButton getRadioButton(int selectIndex) {
        if (selectIndex >= 0 && selectIndex < RADIO_BUTTON.length) {
            return RADIO_BUTTON[selectIndex];
        }
        return null;
    }
    private boolean isSelectRadioButton(RadioButton radioButton) {
        return radioButton != null && radioButton.index == mSelectIndex;
    }

    /**
     * The slider moves only if it is not already at the target tick. Recoloring and notifying
     * happen only when the index actually changes, so snapping back to the selected tick fires no
     * callback.
     */
    private void setSelectIndexInternal(RadioButton radioButton, boolean anim) {
        float curTx = mTickMarkIv.getTranslationX();
        DebugLogUtil.d(TAG, "setSelectIndexInternal " + radioButton + ", mSelectIndex:" + mSelectIndex + ", curTx:" + curTx);
        if (curTx != radioButton.tickMarkTranslationX) {
            if (anim) {
                // 调整点本身到指定位置
                mTranslationAnimRunning = true;
                mTickMarkIv.animate()
                        .translationX(radioButton.tickMarkTranslationX)
                        .setDuration(200)
                        .withEndAction(() -> {
                            // Clearing the flag here re-enables touch handling once the slider has
                            // landed.
                            resetTranslationAnimRunning();
                        })
                        .start();
            } else {
                mTickMarkIv.setTranslationX(radioButton.tickMarkTranslationX);
            }
        }

        if (mSelectIndex != radioButton.index) {
            RadioButton oldRb = getRadioButton(mSelectIndex);
            if (oldRb != null) {
                oldRb.tv.setTextColor(Color.BLACK);
            }
            radioButton.tv.setTextColor(Color.RED);
            mSelectIndex = radioButton.index;

            if (mOnSelectChangedListener != null) {
                // The listener runs later on the UI thread, after the current touch or layout work
                // finishes.
                post(() -> {
                    notifySelectChanged();
                });
            }
        }
    }

    private void trackTouchEvent(MotionEvent event) {
        // The finger x is rounded to a whole pixel before computing the offset.
        float x = Math.round(event.getX());
        float delta = x - mTouchDownX;
        // Example: drag starts on a tick at translation 280 and the finger moves left 350, giving
        // minus 70, which the clamp below turns into 0.
        float tickMarkTranslateX = delta + mDownRadioBtn.tickMarkTranslationX;
        //移动的范围(0 <= x <= mLineWidth)
        float translateX = Math.min(Math.max(0, tickMarkTranslateX), mLineWidth);
        mTickMarkIv.setTranslationX(translateX);
    }

    public void setSelectIndex(int idx) {
        DebugLogUtil.d(TAG, "setSelectIndex:" + idx);
        // Indices outside the array are ignored; valid ones jump without animation but still
        // notify the listener on change.
        RadioButton rb = getRadioButton(idx);
        if (rb != null) {
            setSelectIndexInternal(rb, false);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The ruler is drawn before the children, so the slider and labels paint over it.
        canvas.drawLines(mPointArray, mLinePaint);
        super.dispatchDraw(canvas);
    }

    /**
     * Example: width 1080 at a density of 3 gives an inset of 120 and a line width of 840. That
     * puts the ticks at x 120, 400, 680 and 960, with slider translations 0, 280, 560 and 840. The
     * ruler's baseline sits at three quarters of the height.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = getWidth();
        int h = getHeight();
        int lineWidth = w - mLinePaddingStartEnd * 2;
        mLineWidth = lineWidth;
        // Spacing divides the line by the number of gaps, one less than the button count.
        float deltaWidth = mLineWidth / (RADIO_BUTTON.length - 1);
        float curX = mLinePaddingStartEnd;
        float baseY = h * (1 - mLinePaddingBottomWeight);

        mPoints.clear();
        mPoints.add(curX);
        mPoints.add(baseY);
        mPoints.add((float) (w - mLinePaddingStartEnd));
        mPoints.add(baseY);

        for (int i = 0; i < RADIO_BUTTON.length; i++) {
            RadioButton b = RADIO_BUTTON[i];

            curX = mLinePaddingStartEnd + deltaWidth * i;

            float curY = baseY - mLineUpHeight;
            b.pointF.x = curX;
            b.pointF.y = baseY;
            // Hit square with sides two thirds of the tick spacing, centered on the tick, so
            // neighbouring squares do not overlap.
            b.clickRectF.set(curX - deltaWidth/3, baseY - deltaWidth/3, curX + deltaWidth/3, baseY + deltaWidth/3);
            b.tickMarkTranslationX = deltaWidth * i;

            mPoints.add(curX);
            mPoints.add(baseY);
            mPoints.add(curX);
            mPoints.add(curY);

            TextView tv = b.tv;
            // Each label is centered on its tick, with its bottom mTextMarginBottom above the top
            // of the tick.
            int tvL = (int)(curX - tv.getMeasuredWidth() * 0.5f);
            int tvT = (int)(baseY - mLineUpHeight - mTextMarginBottom - tv.getMeasuredHeight());
            int tvR = tvL + tv.getMeasuredWidth();
            int tvB = tvT + tv.getMeasuredHeight();
            b.tvRectF.set(tvL, tvT, tvR, tvB);
            tv.layout(tvL, tvT, tvR, tvB);
        }

        {
            // The slider is laid out centered on the first tick; translation then shifts it to the
            // selected one.
            int tickMarkIvL = (int)(mLinePaddingStartEnd - mTickMarkIv.getMeasuredWidth() * 0.5f);
            int tickMarkIvT = (int)(baseY - mTickMarkIv.getMeasuredHeight() * 0.5f);
            int tickMarkIvR = tickMarkIvL + mTickMarkIv.getMeasuredWidth();
            int tickMarkIvB = tickMarkIvT + mTickMarkIv.getMeasuredHeight();
            mTickMarkIv.layout(tickMarkIvL, tickMarkIvT, tickMarkIvR, tickMarkIvB);

            // The translation is reapplied because tick spacing changes when the width does.
            RadioButton curSelectRB = getRadioButton(mSelectIndex);
            if (curSelectRB != null) {
                mTickMarkIv.setTranslationX(curSelectRB.tickMarkTranslationX);
            }
        }

        // Copied into the fixed array because drawLines takes a float array.
        for (int i = 0; i < mPoints.size(); i++) {
            mPointArray[i] = mPoints.get(i);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Rejecting events here, including a down, keeps touches from fighting the running
        // animation.
        if (mTranslationAnimRunning) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touched button may be null; the down x anchors later drag offsets.
                mDownRadioBtn = findDownRadioButton(x,y);
                mTouchDownX = x;
                DebugLogUtil.d(TAG, "onTouchEvent mDownRadioBtn:" + mDownRadioBtn);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    trackTouchEvent(event);
                } else if (isSelectRadioButton(mDownRadioBtn)) {
                    if (Math.abs(x - mTouchDownX) > mScaledTouchSlop) {
                        mIsDragging = true;
                        trackTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownRadioBtn = null;
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                if (mDownRadioBtn != null) {
                    // A drag or tap on the selected tick snaps to the nearest tick; a touch on
                    // another tick selects it only if the release is still inside its area.
                    if (isSelectRadioButton(mDownRadioBtn)) {
                        // 从当前位置滑动到距离最近的点
                        float curTx = mTickMarkIv.getTranslationX();
                        RadioButton nearestRb = findNearestRadioButton(curTx);
                        DebugLogUtil.d(TAG, "onTouchEvent nearestRb:" + nearestRb);
                        setSelectIndexInternal(nearestRb, true);
                    } else {
                        // 从当前位置滑动到自己
                        if (mDownRadioBtn.contains(x, y)) {
                            setSelectIndexInternal(mDownRadioBtn, true);
                        }
                    }
                }

                // Per-gesture state is reset so the next down starts fresh.
                mDownRadioBtn = null;
                mIsDragging = false;
                break;
        }
        return true;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
    }

    /**
     * Holds one tick's label data plus geometry that onLayout fills in; contains tests both the
     * tick square and the label bounds.
     */
    public static class RadioButton {
        PointF pointF = new PointF();
        RectF clickRectF = new RectF();
        RectF tvRectF = new RectF();
        String text;
        int textSize;
        TextView tv;

        float tickMarkTranslationX;
        int index;

        public RadioButton(int index, String text, int textSize) {
            this.text = text;
            this.index = index;
            this.textSize = textSize;
        }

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
