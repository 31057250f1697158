/*
 * A subclass of ComBoxView that adds no behaviour; its constructor only passes the context and
 * attributes through.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 视频类型
 */
public class ComBoxViewForVideo extends ComBoxView {
    public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
