/*
 * ComBoxView subclass whose only constructor, used for XML inflation, forwards the context and
 * attributes to ComBoxView.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxTop extends ComBoxView {
    public ComBoxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
