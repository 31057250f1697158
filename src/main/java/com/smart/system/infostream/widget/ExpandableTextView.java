package com.smart.system.infostream.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows a few lines with an ellipsis and expands to its full length when tapped (tapped
 * again it shrinks back).
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int DEFAULT_MAX_LINES_ON_SHRINK = 2;

    private int mMaxLinesOnShrink = DEFAULT_MAX_LINES_ON_SHRINK;
    private int mCurrState = STATE_SHRINK;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The whole view toggles on tap; setting another click listener removes the toggle.
        setOnClickListener(this);
        // Starts shrunk: two lines with an end ellipsis.
        applyState();
    }

    public void setMaxLinesOnShrink(int maxLines) {
        mMaxLinesOnShrink = maxLines;
        // Applies at once; in the expanded state it has no effect until the text shrinks.
        applyState();
    }

    public int getExpandState() {
        return mCurrState;
    }

    /**
     * Binds a new text in a recycled row. futureTextViewWidth is the width the view will have (0 to
     * use its own), expandState the state to show it in (STATE_SHRINK or STATE_EXPAND).
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        // Zero or less keeps the current max width.
        if (futureTextViewWidth > 0) {
            setMaxWidth(futureTextViewWidth);
        }
        // Any value other than STATE_EXPAND shows the text shrunk.
        mCurrState = expandState == STATE_EXPAND ? STATE_EXPAND : STATE_SHRINK;
        setText(text);
        applyState();
    }

    private void applyState() {
        if (mCurrState == STATE_EXPAND) {
            // Integer.MAX_VALUE lifts the line limit; without clearing the ellipsis the text could
            // still be cut.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(mMaxLinesOnShrink);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void onClick(View v) {
        mCurrState = mCurrState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND;
        applyState();
    }
}
