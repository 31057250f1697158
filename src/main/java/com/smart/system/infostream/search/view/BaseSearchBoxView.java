/*
 * Serves as a LinearLayout base for search box views and holds a position id that subclasses can
 * read.
 */
package com.smart.system.infostream.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BaseSearchBoxView extends LinearLayout {
    /**
     * Set only through setSearchBoxPosId; it stays null until then.
     */
    protected String mSearchBoxPosId;

    public BaseSearchBoxView(Context context) {
        super(context);
    }

    public void setSearchBoxPosId(String searchBoxPosId) {
        mSearchBoxPosId = searchBoxPosId;
    }

    public BaseSearchBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSearchBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseSearchBoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
