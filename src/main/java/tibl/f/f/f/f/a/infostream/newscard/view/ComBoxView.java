/*
 * A horizontal, vertically centred row that hands all of its content to one IComBox
 * implementation, chosen by an integer type. The type comes either from the styled XML attribute
 * read in the constructor or from a later call to inflate. Once an implementation exists it never
 * changes. Until then every getter returns null and every setter does nothing, so callers may use
 * them before inflate without a null check on the implementation.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.app.feed.news.sdk.core.infostream.entity.TextSize;
import tibl.f.f.f.f.a.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import tibl.f.f.f.f.a.infostream.newscard.combox.ComBoxViewImpl;
import tibl.f.f.f.f.a.infostream.newscard.combox.ComBoxViewTopImpl;
import tibl.f.f.f.f.a.infostream.newscard.combox.ComBoxViewVideo2Impl;
import tibl.f.f.f.f.a.infostream.newscard.combox.ComBoxViewVideoImpl;
import tibl.f.f.f.f.a.infostream.newscard.combox.IComBox;
import tibl.f.f.f.f.a.infostream.widget.AvatarImageView;
import tibl.f.f.f.f.infostream.R;

public class ComBoxView extends LinearLayout {

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        // -1 is the default when the attribute is absent; no implementation is created then, and
        // the owner must call inflate itself.
        int type = ta.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (type != -1) {
            inflate(type);
        }
        // The TypedArray is recycled only after the type has been read and any inflate has
        // finished.
        ta.recycle();
    }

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
     * Only the first call that matches a type takes effect. For example, inflate(2) creates the
     * video implementation, and a later inflate(4) returns at once. A type outside 0–4 leaves the
     * field null, so a later call can still choose.
     */
    public void inflate(int type) {
        if (mIComBox != null) {
            return;
        }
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

    /**
     * Null until inflate matches a ComBoxType value; each implementation is built with this view
     * as its parent.
     */
    private IComBox mIComBox;

    public void setAuthorText(String authorText) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(authorText);
        }
    }

    public void setChildViewClickListener(@Nullable OnClickListener listener) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(listener);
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

    public void setMisLikeVisibility(int misLikeVisibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(misLikeVisibility);
        }
    }

    public void setTextParams(String text, boolean textBold, int color) {
        if (mIComBox != null) {
            mIComBox.setTextParams(text, textBold, color);
        }
    }

    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }

    /**
     * Source retention means these are plain int constants at runtime; inflate switches on them,
     * and the XML attribute must yield the same numbers.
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
