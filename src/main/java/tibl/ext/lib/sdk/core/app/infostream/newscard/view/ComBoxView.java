/*
 * Hosts one interchangeable IComBox implementation inside a horizontal, vertically centred row,
 * chosen by an integer type from the ComBoxType constants. The type comes either from the
 * smart_info_type XML attribute during construction or from a later inflate call. Each
 * implementation is built with the context and this view. Every public getter and setter forwards
 * to that one delegate, so until a type has been chosen the getters return null and the setters do
 * nothing. Only the first recognised type takes effect; later inflate calls are ignored.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.sdk.lib.core.ext.app.infostream.entity.TextSize;
import prirera.feed.client.core.lib.sdk.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import prirera.feed.client.core.lib.sdk.infostream.newscard.combox.ComBoxViewImpl;
import prirera.feed.client.core.lib.sdk.infostream.newscard.combox.ComBoxViewTopImpl;
import prirera.feed.client.core.lib.sdk.infostream.newscard.combox.ComBoxViewVideo2Impl;
import prirera.feed.client.core.lib.sdk.infostream.newscard.combox.ComBoxViewVideoImpl;
import prirera.feed.client.core.lib.sdk.infostream.newscard.combox.IComBox;
import tibl.e.e.e.e.a.infostream.widget.AvatarImageView;
import prirera.feed.client.core.lib.infostream.R;

public class ComBoxView extends LinearLayout {
    /**
     * The single delegate, null until inflate receives one of the five known types and never
     * replaced once set.
     */
    private IComBox mIComBox;

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // A default of -1 marks the attribute as absent, so the row stays empty until code calls
        // inflate; the TypedArray is recycled afterwards whether or not inflation ran.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        int comBoxType = typedArray.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (comBoxType != -1) {
            inflate(comBoxType);
        }
        typedArray.recycle();
    }

    /**
     * Like every getter here, yields null while no delegate exists.
     */
    public View getBtnFavorite() {
        return mIComBox != null ? mIComBox.getBtnFavorite() : null;
    }

    @Nullable
    public AvatarImageView getIvAuthorIcon() {
        return mIComBox != null ? mIComBox.getIvAuthorIcon() : null;
    }

    @Nullable
    public View getIvCpLogo() {
        return mIComBox != null ? mIComBox.getIvCpLogo() : null;
    }

    @Nullable
    public View getTvMisLike() {
        return mIComBox != null ? mIComBox.getTvMisLike() : null;
    }

    @Nullable
    public View getVgAuthor() {
        return mIComBox != null ? mIComBox.getVgAuthor() : null;
    }

    /**
     * Returns at once if a delegate already exists, so inflate(2) followed by inflate(0) keeps the
     * video implementation. A value outside 0 to 4 matches no case and leaves mIComBox null, so a
     * later call with a valid type can still set it.
     */
    public void inflate(int comBoxType) {
        if (mIComBox != null) {
            return;
        }
        switch (comBoxType) {
            case ComBoxType.news_top:
                mIComBox = new ComBoxViewTopImpl(getContext(), this);
                break;
            case ComBoxType.news_favorite:
                mIComBox = new ComBoxViewFavoriteImpl(getContext(), this);
                break;
            case ComBoxType.news_video:
                mIComBox = new ComBoxViewVideoImpl(getContext(), this);
                break;
            case ComBoxType.news_video2:
                mIComBox = new ComBoxViewVideo2Impl(getContext(), this);
                break;
            case ComBoxType.news_img_txt:
                mIComBox = new ComBoxViewImpl(getContext(), this);
                break;
        }
    }

    /**
     * This and each setter below drop the call silently when no delegate exists, so values set
     * before inflate are lost rather than replayed.
     */
    public void setAuthorText(String text) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(text);
        }
    }

    public void setChildViewClickListener(@Nullable OnClickListener onClickListener) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(onClickListener);
        }
    }

    public void setFavoriteStatus(boolean hasLiked) {
        if (mIComBox != null) {
            mIComBox.setFavoriteStatus(hasLiked);
        }
    }

    public void setLabelText(String text) {
        if (mIComBox != null) {
            mIComBox.setLabelText(text);
        }
    }

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    public void setTextParams(String text, boolean animEnable, int likeIconResId) {
        if (mIComBox != null) {
            mIComBox.setTextParams(text, animEnable, likeIconResId);
        }
    }

    public void setTextSize(TextSize scale) {
        if (mIComBox != null) {
            mIComBox.setTextSize(scale);
        }
    }

    /**
     * SOURCE retention drops the annotation from compiled classes; the constants are plain ints,
     * and the XML attribute value is matched against them by inflate.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComBoxType {
        int news_top = 0;
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        int news_favorite = 4;
    }
}
