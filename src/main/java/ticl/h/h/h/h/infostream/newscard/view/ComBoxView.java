/*
 * A horizontal, vertically centered comment-box row for a news card that hands all its content to
 * one IComBox implementation chosen by an integer type. The type comes either from the
 * smart_info_type XML attribute at construction or from a later inflate call, and the first known
 * type to arrive is kept for the view's lifetime. Until an implementation exists, every getter
 * returns null and every setter does nothing, so callers may use them before inflate or without
 * it.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.entity.TextSize;
import sdk.feed.core.stream.lib.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import sdk.feed.core.stream.lib.infostream.newscard.combox.ComBoxViewImpl;
import sdk.feed.core.stream.lib.infostream.newscard.combox.ComBoxViewTopImpl;
import sdk.feed.core.stream.lib.infostream.newscard.combox.ComBoxViewVideo2Impl;
import sdk.feed.core.stream.lib.infostream.newscard.combox.ComBoxViewVideoImpl;
import sdk.feed.core.stream.lib.infostream.newscard.combox.IComBox;
import ticl.sdk.lib.base.feed.infostream.widget.AvatarImageView;

/**
 * infoStream中的新闻卡片的 评论框控件
 */
public class ComBoxView extends LinearLayout {

    /**
     * Set at most once, by inflate. It stays null when no type or an unknown type was given, which
     * turns every method below into a no-op.
     */
    private IComBox mIComBox;

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        // The attribute defaults to -1, meaning no type was set in XML; the view then waits for an
        // explicit inflate call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        int type = typedArray.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (type != -1) {
            inflate(type); //默认加载类型，自定义属性
        }
        // The type has already been copied out, so the typed array can be recycled here.
        typedArray.recycle();
    }

    /**
     * Like the other getters, this returns null before an implementation is inflated and otherwise
     * returns whatever the implementation exposes.
     */
    public View getBtnFavorite() {
        return mIComBox != null ? mIComBox.getBtnFavorite():null;
    }

    @Nullable
    public AvatarImageView getIvAuthorIcon() {
        return mIComBox != null ? mIComBox.getIvAuthorIcon():null;
    }

    @Nullable
    public View getIvCpLogo() {
        return mIComBox != null ? mIComBox.getIvCpLogo():null;
    }

    @Nullable
    public View getTvMisLike() {
        return mIComBox != null ? mIComBox.getTvMisLike():null;
    }

    @Nullable
    public View getVgAuthor() {
        return mIComBox != null ? mIComBox.getVgAuthor():null;
    }

    /**
     * Source-only lint marker. Values 0 to 4 map one-to-one onto the switch in inflate, and the
     * XML attribute value is passed to inflate, so it uses the same numbers.
     */
    @IntDef({
            ComBoxType.news_top,
            ComBoxType.news_img_txt,
            ComBoxType.news_video,
            ComBoxType.news_video2,
            ComBoxType.news_favorite
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComBoxType {
        int news_top = 0;
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        int news_favorite = 4;
    }

    /**
     * 加载样式，方便统一控制
     *
     * @param type see {@link ComBoxType}
     */
    public void inflate(@ComBoxType int type) {
        // Inflation happens only once: later calls are ignored, so a view inflated from XML cannot
        // switch type. For example, XML type 2 followed by inflate(4) keeps the video
        // implementation.
        if (mIComBox != null) {
            return;
        }
        // Each implementation receives this view as its parent. A value outside 0 to 4 matches no
        // case and leaves mIComBox null.
        switch (type) {
            case ComBoxType.news_top:
                mIComBox = new ComBoxViewTopImpl(getContext(), this);
                break;
            case ComBoxType.news_img_txt:
                mIComBox = new ComBoxViewImpl(getContext(), this);
                break;
            case ComBoxType.news_video:
                mIComBox = new ComBoxViewVideoImpl(getContext(), this);
                break;
            case ComBoxType.news_video2:
                mIComBox = new ComBoxViewVideo2Impl(getContext(), this);
                break;
            case ComBoxType.news_favorite:
                mIComBox = new ComBoxViewFavoriteImpl(getContext(), this);
                break;
        }
    }

    public void setAuthorText(String author) {
        if (mIComBox == null) {
            return;
        }
        mIComBox.setAuthorText(author);
    }

    public void setChildViewClickListener(@Nullable OnClickListener onClickListener) {
        if (mIComBox == null) {
            return;
        }
        mIComBox.setChildViewClickListener(onClickListener);
    }

    public void setFavoriteStatus(boolean favorite) {
        if (mIComBox == null) {
            return;
        }
        mIComBox.setFavoriteStatus(favorite);
    }

    public void setLabelText(String labelText) {
        if (mIComBox == null) {
            return;
        }
        mIComBox.setLabelText(labelText);
    }

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox == null) {
            return;
        }
        mIComBox.setMisLikeVisibility(visibility);
    }

    /**
     * Passes the author, the video flag and the comment count together in one call; how they are
     * shown is up to the implementation.
     */
    public void setTextParams(String author, boolean isVideo, int commentCount) {
        if (mIComBox == null) {
            return;
        }
        mIComBox.setTextParams(author, isVideo, commentCount);
    }

    public void setTextSize(TextSize size) {
        if (mIComBox == null) {
            return;
        }
        mIComBox.setTextSize(size);
    }
}
