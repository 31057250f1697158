/*
 * Subclass of ComBoxView that only passes the context and attributes through to it.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxTop extends ComBoxView {

    public ComBoxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
