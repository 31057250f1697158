/*
 * Adds nothing to ComBoxView: the constructor passes through, so the styled type attribute still
 * picks the delegate.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ComBoxViewForVideo extends ComBoxView {

    public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
