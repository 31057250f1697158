/*
 * Extends ComBoxViewForVideo without changes, so it behaves like ComBoxView with the type set by
 * attribute or inflate.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 平台频道 视频小卡片的底部栏
 */
public class ComBoxViewForVideo2 extends ComBoxViewForVideo {

    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
