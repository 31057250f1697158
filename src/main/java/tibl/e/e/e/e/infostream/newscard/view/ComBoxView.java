/*
 * A horizontal, vertically centred row whose content comes from an IComBox delegate. An integer
 * type picks the delegate, read from the smart_info_type styled attribute or passed later to
 * inflate. Every public setter and getter forwards to that delegate, and while no delegate exists
 * they do nothing or return null. The delegate is created at most once, so the first valid type
 * wins and later inflate calls are ignored.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.e.e.e.e.infostream.R$styleable;
import tibl.e.e.e.e.infostream.entity.TextSize;
import tibl.e.e.e.e.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import tibl.e.e.e.e.infostream.newscard.combox.ComBoxViewImpl;
import tibl.e.e.e.e.infostream.newscard.combox.ComBoxViewTopImpl;
import tibl.e.e.e.e.infostream.newscard.combox.ComBoxViewVideo2Impl;
import tibl.e.e.e.e.infostream.newscard.combox.ComBoxViewVideoImpl;
import tibl.e.e.e.e.infostream.newscard.combox.IComBox;
import tibl.e.e.e.e.infostream.widget.AvatarImageView;

public class ComBoxView extends LinearLayout {
    /**
     * Null until inflate sees a known type; every forwarding method checks it first.
     */
    private IComBox mIComBox;

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.PrireRaComBox);
        // -1 is the default when the attribute is absent, and then nothing is inflated here,
        // leaving the caller to call inflate later.
        int type = a.getInt(R$styleable.PrireRaComBox_smart_info_type, -1);
        if (type != -1) {
            inflate(type);
        }
        // Recycling comes after the type has been read; the array must not be used afterwards.
        a.recycle();
    }

    /**
     * The annotation is kept only in source; its int constants are implicitly static and final,
     * and their values 0 to 4 are the cases inflate switches on.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComBoxType {
        int news_top = 0;
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        int news_favorite = 4;
    }

    public void setLabelText(String text) {
        if (mIComBox != null) {
            mIComBox.setLabelText(text);
        }
    }

    public void setAuthorText(String text) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(text);
        }
    }

    public void setTextSize(TextSize size) {
        if (mIComBox != null) {
            mIComBox.setTextSize(size);
        }
    }

    public void setTextParams(String textColor, boolean isBold, int textSizePx) {
        if (mIComBox != null) {
            mIComBox.setTextParams(textColor, isBold, textSizePx);
        }
    }

    /**
     * Returns null when no delegate exists, as do all the getters below.
     */
    public View getBtnFavorite() {
        if (mIComBox != null) {
            return mIComBox.getBtnFavorite();
        }
        return null;
    }

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    public void setChildViewClickListener(@Nullable View.OnClickListener listener) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(listener);
        }
    }

    @Nullable
    public AvatarImageView getIvAuthorIcon() {
        if (mIComBox != null) {
            return mIComBox.getIvAuthorIcon();
        }
        return null;
    }

    @Nullable
    public View getVgAuthor() {
        if (mIComBox != null) {
            return mIComBox.getVgAuthor();
        }
        return null;
    }

    @Nullable
    public View getTvMisLike() {
        if (mIComBox != null) {
            return mIComBox.getTvMisLike();
        }
        return null;
    }

    @Nullable
    public View getIvCpLogo() {
        if (mIComBox != null) {
            return mIComBox.getIvCpLogo();
        }
        return null;
    }

    /**
     * Returns at once if a delegate already exists, so the box type cannot change after the first
     * success. A type outside 0 to 4 matches no case and leaves mIComBox null, so the view stays
     * empty and accepts later calls; for example inflate(9) then inflate(2) builds the video
     * delegate.
     */
    public void inflate(int type) {
        if (mIComBox != null) {
            return;
        }

        switch (type) {
            case ComBoxType.news_top:
                // Each delegate receives this view along with the context.
                mIComBox = new ComBoxViewTopImpl(getContext(), this);
                break;
            case ComBoxType.news_favorite:
                mIComBox = new ComBoxViewFavoriteImpl(getContext(), this);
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
        }
    }

    public void setFavoriteStatus(boolean favorite) {
        if (mIComBox != null) {
            mIComBox.setFavoriteStatus(favorite);
        }
    }

}
