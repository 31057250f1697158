/*
 * Adds nothing to ComBoxViewForVideo; the delegate choice still comes from the smart_info_type
 * attribute.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo2 extends ComBoxViewForVideo {
    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
