/*
 * ComBoxView subclass that adds nothing and only exposes the two-argument inflation constructor.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxTop extends ComBoxView {
    public ComBoxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
