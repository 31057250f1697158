/*
 * Adds nothing to ComBoxView and only forwards the context-and-attributes constructor that layout
 * inflation uses.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

/**
 *  通用的BoxTop
 */
public class ComBoxTop extends ComBoxView {


    public ComBoxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
