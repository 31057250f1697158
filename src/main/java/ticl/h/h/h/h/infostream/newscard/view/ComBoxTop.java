/*
 * ComBoxView subclass that only forwards the context and attributes and adds nothing of its own.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ComBoxTop extends ComBoxView {

    public ComBoxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
