/*
 * A RecyclerView subclass offering the usual three constructors, one for each way a view is
 * created in code or from XML, plus overrides of three scroll callbacks whose bodies each call the
 * superclass with the same arguments.
 */
package com.smart.system.cps.ui.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Every override only forwards to RecyclerView, so it behaves as a plain RecyclerView apart from
 * the type name.
 */
public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * l and t are the new horizontal and vertical scroll offsets, and oldl and oldt are the
     * previous ones.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }

    @Override
    public void setScrollY(int value) {
        super.setScrollY(value);
    }
}
