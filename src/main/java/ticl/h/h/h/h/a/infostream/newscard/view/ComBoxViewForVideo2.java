/*
 * Further subclass of ComBoxViewForVideo that only forwards its constructor and adds no behavior.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ComBoxViewForVideo2 extends ComBoxViewForVideo {
    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
