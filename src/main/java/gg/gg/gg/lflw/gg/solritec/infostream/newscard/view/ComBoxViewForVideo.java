/*
 * ComBoxView subclass with no extra behaviour; its single constructor forwards context and XML
 * attributes unchanged.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo extends ComBoxView {

    public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
