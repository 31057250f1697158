/*
 * A ComBoxView subtype with no added behavior; its implementation is chosen through the same
 * attribute or inflate path.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * infoStream中的新闻卡片的 评论框控件
 */
public class ComBoxViewForVideo extends ComBoxView {

    public ComBoxViewForVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
