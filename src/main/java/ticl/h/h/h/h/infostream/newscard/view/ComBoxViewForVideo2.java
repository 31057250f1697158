/*
 * A further ComBoxViewForVideo subtype that adds nothing, so it behaves exactly like ComBoxView at
 * construction and afterwards.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * infoStream中的新闻卡片的 评论框控件
 */
public class ComBoxViewForVideo2 extends ComBoxViewForVideo {

    public ComBoxViewForVideo2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
