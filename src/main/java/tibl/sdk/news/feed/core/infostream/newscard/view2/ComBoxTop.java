/*
 * Subclass of ComBoxView that adds nothing and only offers the two-argument constructor, which is
 * the one used for layout inflation with attributes.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxTop extends ComBoxView {

    public ComBoxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
