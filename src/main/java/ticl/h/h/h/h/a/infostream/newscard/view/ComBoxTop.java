/*
 * Subclass of ComBoxView that only forwards the XML inflation constructor and adds nothing.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ComBoxTop extends ComBoxView {

    public ComBoxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
