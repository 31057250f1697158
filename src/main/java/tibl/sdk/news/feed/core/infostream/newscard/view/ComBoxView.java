/*
 * Horizontal, vertically centred row that hosts one IComBox implementation and forwards each
 * getter and setter to it. The implementation is picked from a type code and built once into
 * mIComBox. The code is read from a layout attribute in the constructor or passed later to
 * inflate. Until an implementation exists, getters return null and setters do nothing, so callers
 * can use the view before its type is known.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.f.f.f.f.infostream.R$styleable;
import tibl.f.f.f.f.infostream.entity.TextSize;
import tibl.f.f.f.f.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import tibl.f.f.f.f.infostream.newscard.combox.ComBoxViewImpl;
import tibl.f.f.f.f.infostream.newscard.combox.ComBoxViewTopImpl;
import tibl.f.f.f.f.infostream.newscard.combox.ComBoxViewVideo2Impl;
import tibl.f.f.f.f.infostream.newscard.combox.ComBoxViewVideoImpl;
import tibl.f.f.f.f.infostream.newscard.combox.IComBox;
import tibl.app.news.feed.sdk.infostream.widget.AvatarImageView;

/**
 * 署名View（作者等）
 **/
public class ComBoxView extends LinearLayout{
    /**
     * Set at most once, by inflate. It stays null when no type, or an unmatched type, was given,
     * and then every delegate method does nothing.
     */
    private IComBox mIComBox;

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        // The styled attribute supplies the type, with -1 as the default when a layout omits it.
        // In that case nothing is built here and inflate must be called from code. For example, an
        // attribute value of 4 selects ComBoxViewFavoriteImpl.
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.PrireRaComBox);
        int type = a.getInt(R$styleable.PrireRaComBox_smart_info_type, -1);
        if (type != -1) {
            inflate(type);
        }
        // Released only after the type has been read and the implementation built.
        a.recycle();
    }

    /**
     * Returns null when no implementation exists, although it is not marked Nullable.
     */
    public View getBtnFavorite() {
        return mIComBox == null ? null : mIComBox.getBtnFavorite();
    }

    @Nullable
    public AvatarImageView getIvAuthorIcon() {
        return mIComBox == null ? null : mIComBox.getIvAuthorIcon();
    }

    @Nullable
    public View getIvCpLogo() {
        return mIComBox == null ? null : mIComBox.getIvCpLogo();
    }

    @Nullable
    public View getTvMisLike() {
        return mIComBox == null ? null : mIComBox.getTvMisLike();
    }

    @Nullable
    public View getVgAuthor() {
        return mIComBox == null ? null : mIComBox.getVgAuthor();
    }

    /**
     * Builds only on the first successful call, so a later call cannot replace the implementation
     * already built. A type outside the five constants matches no case and leaves mIComBox null,
     * so a later call can still succeed.
     */
    public void inflate(@ComBoxType int type) {
        if (mIComBox != null) {
            return;
        }

        switch (type) {
            case ComBoxType.news_favorite:
                // Each implementation receives the context and this view as its host.
                mIComBox = new ComBoxViewFavoriteImpl(getContext(), ComBoxView.this);
                break;
            case ComBoxType.news_img_txt:
                mIComBox = new ComBoxViewImpl(getContext(), ComBoxView.this);
                break;
            case ComBoxType.news_video:
                mIComBox = new ComBoxViewVideoImpl(getContext(), ComBoxView.this);
                break;
            case ComBoxType.news_video2:
                mIComBox = new ComBoxViewVideo2Impl(getContext(), ComBoxView.this);
                break;
            case ComBoxType.news_top:
                mIComBox = new ComBoxViewTopImpl(getContext(), ComBoxView.this);
                break;
        }
    }

    /**
     * This setter, like the ones below it, drops the value rather than storing it if called before
     * inflate, so the value must be set again once the type is chosen.
     */
    public void setAuthorText(String authorName) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(authorName);
        }
    }

    public void setChildViewClickListener(@Nullable View.OnClickListener clickListener) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(clickListener);
        }
    }

    public void setFavoriteStatus(boolean isFavorite) {
        if (mIComBox != null) {
            mIComBox.setFavoriteStatus(isFavorite);
        }
    }

    public void setLabelText(String labelText) {
        if (mIComBox != null) {
            mIComBox.setLabelText(labelText);
        }
    }

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    public void setTextParams(String text, boolean isLeft, int color) {
        if (mIComBox != null) {
            mIComBox.setTextParams(text, isLeft, color);
        }
    }

    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }

    /**
     * Source retention means the constraint is checked only by lint at compile time; at run time
     * any int can reach inflate.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ComBoxType.news_top,
            ComBoxType.news_img_txt,
            ComBoxType.news_video,
            ComBoxType.news_video2,
            ComBoxType.news_favorite})
    public @interface ComBoxType {
        // Values 0 to 4 must stay distinct and match the integers that layouts put in the styled
        // attribute.
        int news_top = 0;
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        int news_favorite = 4;
    }
}
