package com.smart.system.infostream.search.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Word chips of the search page (history, related words), laid out line by line; the same layout
 * as the cps FlowLayout.
 */
public class FlowLayout extends com.smart.system.cps.ui.widget.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
