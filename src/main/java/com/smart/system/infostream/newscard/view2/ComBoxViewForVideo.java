/*
 * Adds nothing to ComBoxView; the variant is still chosen by smart_info_type or inflate.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo extends ComBoxView {

    public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
