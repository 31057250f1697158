/*
 * A subtype of ComBoxViewForVideo that adds nothing and passes its constructor arguments up the
 * chain to ComBoxView.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo2 extends ComBoxViewForVideo {
    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
