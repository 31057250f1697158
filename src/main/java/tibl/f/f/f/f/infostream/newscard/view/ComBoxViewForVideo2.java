/*
 * A further subclass of ComBoxViewForVideo with no added behaviour; construction passes straight
 * through to ComBoxView.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ComBoxViewForVideo2 extends ComBoxViewForVideo {

    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
