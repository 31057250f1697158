/*
 * Adds nothing to ComBoxViewForVideo, so it behaves exactly like ComBoxView and reads its type
 * from attributes.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo2 extends ComBoxViewForVideo {
	public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
