package com.smart.system.cps.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.cps.databinding.SearchBoxBinding;

/** Search box of the CPS home: the search box layout; a click on it is handled by its screen. */
public class SearchBoxView extends FrameLayout {
    public final SearchBoxBinding binding;

    public SearchBoxView(Context context) {
        this(context, null);
    }

    public SearchBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = SearchBoxBinding.inflate(LayoutInflater.from(context), this);
    }
}
