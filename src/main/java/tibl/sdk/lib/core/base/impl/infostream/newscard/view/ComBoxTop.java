package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Adds nothing to ComBoxView except this constructor, so it can only be created with attributes,
 * e.g. from XML.
 */
public class ComBoxTop extends ComBoxView {


    public ComBoxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
