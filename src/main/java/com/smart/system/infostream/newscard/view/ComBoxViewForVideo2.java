/*
 * Adds nothing to ComBoxViewForVideo; its constructor passes the attributes up, so smart_info_type
 * still picks the delegate.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 视频类型
 */
public class ComBoxViewForVideo2 extends ComBoxViewForVideo {
    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
