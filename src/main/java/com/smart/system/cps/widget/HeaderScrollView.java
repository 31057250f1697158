package com.smart.system.cps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.cps.ui.widget.NestedScrollLayout;

/**
 * Scroll container whose first child is a header that scrolls away before the content (the
 * NestedScrollLayout behaviour); the listener hears the scroll offset with the header height.
 */
public class HeaderScrollView extends NestedScrollLayout {

    public interface OnHeaderScrollChangedListener {
        void onHeaderScrollChanged(int scrollY, int headerHeight);
    }

    @Nullable
    private OnHeaderScrollChangedListener headerListener;

    public HeaderScrollView(Context context) {
        super(context);
    }

    public HeaderScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderScrollChangedListener(@Nullable OnHeaderScrollChangedListener listener) {
        headerListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (headerListener != null) {
            View header = headerContainer;
            headerListener.onHeaderScrollChanged(t, header == null ? 0 : header.getHeight());
        }
    }
}
