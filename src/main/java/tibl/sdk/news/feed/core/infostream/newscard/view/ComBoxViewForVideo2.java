/*
 * Same behaviour as ComBoxViewForVideo under its own class name; type selection still comes from
 * inherited attribute handling.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo2 extends ComBoxViewForVideo {
    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
