/*
 * Subclass of ComBoxView with no added behaviour; its bar is still chosen by the smart_info_type
 * attribute.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo extends ComBoxView {
    public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
