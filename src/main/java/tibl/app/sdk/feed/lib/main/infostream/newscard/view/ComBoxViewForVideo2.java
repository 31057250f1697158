/*
 * Extends ComBoxViewForVideo without adding behaviour, so its content is still chosen by type code
 * through ComBoxView.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ComBoxViewForVideo2 extends ComBoxViewForVideo {
    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
