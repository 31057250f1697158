/*
 * A ComBoxView subclass with no added behaviour; its type still comes from XML or inflate.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo extends ComBoxView {
    public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
