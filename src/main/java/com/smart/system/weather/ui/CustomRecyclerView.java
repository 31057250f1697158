package com.smart.system.weather.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The weather page's list; the same list as the weather SDK's CustomRecyclerView.
 */
public class CustomRecyclerView extends com.smart.sdk.weather.ui.CustomRecyclerView {

    public CustomRecyclerView(Context context) {
        super(context, null);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
