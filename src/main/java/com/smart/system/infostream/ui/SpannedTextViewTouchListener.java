/*
 * A touch handler for a TextView. It fires a timed long click, and on a short tap it sends the tap
 * to a ClickableImageSpan under the finger, or else to performClick. ACTION_DOWN records the time
 * and schedules performLongClick after the system long-press timeout. Any event other than a move
 * cancels that pending call. Events that come after the timeout are swallowed, and every event is
 * consumed.
 */
package com.smart.system.infostream.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class SpannedTextViewTouchListener implements View.OnTouchListener {
    private long mLastActionDownTime = -1;
    private View mView;
    /**
     * The handler uses the main looper. Removing callbacks with a null token clears everything
     * posted to it, which here is only the long-click runnable.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mLongClickRunnable = new Runnable() {
        @Override
        public void run() {
            //触发特定时间长度的长按事件
            if (null != mView) {
                mView.performLongClick();
            }
        }
    };

    private void removeLongClickRunnable() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        TextView widget = (TextView) v;
        CharSequence text = widget.getText();

        // Move events keep the pending long click, so a finger that drifts slightly still triggers
        // it. Up and cancel events remove it.
        if (action != MotionEvent.ACTION_MOVE) {
            removeLongClickRunnable();
        }

        if (action == MotionEvent.ACTION_DOWN) {
            mLastActionDownTime = System.currentTimeMillis();
            mView = v;
            mHandler.postDelayed(mLongClickRunnable, ViewConfiguration.getLongPressTimeout());
        } else {
            //在已经触发长按事件的场景下，不再处理其他按压事件
            long current = System.currentTimeMillis();
            // The elapsed time is measured from the last ACTION_DOWN. With a 500 ms timeout, an up
            // event 600 ms after down is swallowed because the long click has already fired; an up
            // event at 300 ms goes on to tap handling.
            if ((current - mLastActionDownTime) >= ViewConfiguration.getLongPressTimeout()) {
                return true;
            } else {
                if (action == MotionEvent.ACTION_UP) {
                    if (text instanceof Spanned) {
                        // Converts the touch point into text-layout coordinates by subtracting
                        // padding and adding scroll, then finds the line and the character offset
                        // under it.
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();
                        x += widget.getScrollX();
                        y += widget.getScrollY();

                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        // Looks up the spans that cover that offset. When several overlap, only
                        // the first one found receives the click.
                        ClickableImageSpan[] links =
                                ((Spanned) text).getSpans(off, off, ClickableImageSpan.class);

                        //能获取到span说明外面有span设置了点击事件，这里触发
                        if (links.length != 0) {
                            links[0].onClick(widget);
                        } else {
                            v.performClick();
                        }
                        return true;
                    } else {
                        // For text without spans, a short tap becomes a plain view click.
                        v.performClick();
                    }

                }
            }

        }

        // Returning true consumes every event, so the TextView's own touch handling never runs.
        return true;
    }
}
