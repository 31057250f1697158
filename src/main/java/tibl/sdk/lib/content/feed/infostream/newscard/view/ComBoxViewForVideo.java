/*
 * Adds nothing to ComBoxView, so construction, attribute reading and forwarding behave exactly as
 * in the parent.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class ComBoxViewForVideo extends ComBoxView {
	public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
