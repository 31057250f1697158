/*
 * Handles taps and long presses on a TextView by hand: ACTION_DOWN posts a delayed long-click on
 * the main thread, and an ACTION_UP before the long-press timeout clicks the first
 * ClickableImageSpan under the finger, or the view itself. The down time and the view are kept in
 * fields for the later events of the same gesture.
 */
package com.smart.system.infostream.newscard;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.smart.system.infostream.ui.ClickableImageSpan;

public class SpannedTextViewTouchListener implements View.OnTouchListener {

    /**
     * At -1, an event with no prior ACTION_DOWN sees a huge elapsed time and is swallowed.
     */
    private long mLastActionDownTime = -1;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mLongClickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mView != null)
            {
                mView.performLongClick();
            }
        }
    };
    private View mView;

    private void removeLongClickRunnable()
    {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        // Every non-move event cancels the pending long-click, so at most one is ever queued.
        if (action != MotionEvent.ACTION_MOVE)
        {
            removeLongClickRunnable();
        }

        if(action == MotionEvent.ACTION_DOWN)
        {
            mLastActionDownTime = System.currentTimeMillis();
            mView = v;
            mHandler.postDelayed(mLongClickRunnable, ViewConfiguration.getLongPressTimeout());
        }
        else
        {
            long currentTme = System.currentTimeMillis();
            long deltaTime = currentTme - mLastActionDownTime;
            // Once the timeout has passed the press counts as long, so the release ends here with
            // no click.
            if (deltaTime >= ViewConfiguration.getLongPressTimeout())
            {
                return true;
            }


            if(action == MotionEvent.ACTION_UP)
            {
                if (text instanceof Spanned) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // E.g. a touch at x=120 with 20 px total left padding and scrollX 0 maps to
                    // x=100 in the layout.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    Spanned spanned = (Spanned) text;
                    ClickableImageSpan[] links = spanned.getSpans(off, off, ClickableImageSpan.class);
                    if (links.length != 0) {
                        links[0].onClick(widget);
                    } else {
                        v.performClick();
                    }
                } else {
                    v.performClick();
                }
            }
        }

        // Consuming every event keeps the TextView's own touch handling from running.
        return true;

    }
}
