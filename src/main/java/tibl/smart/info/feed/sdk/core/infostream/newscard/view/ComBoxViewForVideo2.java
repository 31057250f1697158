/*
 * Extends ComBoxViewForVideo without changes, so it behaves just like ComBoxView, styled by
 * attribute or inflate.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo2 extends ComBoxViewForVideo {
    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
