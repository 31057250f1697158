/*
 * ComBoxView subclass that only passes on the context-and-attributes constructor.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxTop extends ComBoxView {
    public ComBoxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
