/*
 * Adds nothing to ComBoxViewForVideo; construction and variant choice come unchanged from
 * ComBoxView.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo2 extends ComBoxViewForVideo {

    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
