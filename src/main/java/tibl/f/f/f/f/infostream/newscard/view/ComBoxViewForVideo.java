/*
 * Subclass of ComBoxView with no added behaviour; the combox type still comes from the styled
 * attribute or a later inflate call.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ComBoxViewForVideo extends ComBoxView {
    public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
