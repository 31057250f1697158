/*
 * Subclass of ComBoxView that adds only the two-argument constructor used when inflating from XML;
 * all behavior comes from ComBoxView.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxTop extends ComBoxView {


    public ComBoxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
