/*
 * Subclass of ComBoxView that adds nothing, so its layout is still picked by type code.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ComBoxViewForVideo extends ComBoxView {
    public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
