/*
 * Adds no behaviour to ComBoxView; it only gives the same attribute-driven row a separate class.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo extends ComBoxView {
    public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
