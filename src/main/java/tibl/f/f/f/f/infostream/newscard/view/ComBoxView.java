/*
 * Hosts one interchangeable combox implementation inside a horizontal, vertically centred
 * LinearLayout and forwards every getter and setter to it. The implementation is picked once and
 * stored in mIComBox, either from the styled type attribute during construction or by a later
 * inflate call. Until that happens every getter returns null and every setter does nothing, so
 * callers must inflate before relying on the child views.
 */
package tibl.f.f.f.f.infostream.newscard.view;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.entity.TextSize;
import tibl.smart.info.sdk.core.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import tibl.smart.info.sdk.core.infostream.newscard.combox.ComBoxViewImpl;
import tibl.smart.info.sdk.core.infostream.newscard.combox.ComBoxViewTopImpl;
import tibl.smart.info.sdk.core.infostream.newscard.combox.ComBoxViewVideo2Impl;
import tibl.smart.info.sdk.core.infostream.newscard.combox.ComBoxViewVideoImpl;
import tibl.smart.info.sdk.core.infostream.newscard.combox.IComBox;
import tibl.f.f.f.f.infostream.widget.AvatarImageView;

public class ComBoxView extends LinearLayout {

    /**
     * Set at most once, by inflate; stays null when no type was given or the type matches none of
     * the ComBoxType constants.
     */
    private IComBox mIComBox;

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        @ComBoxType
        int prireRaType = ta.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (prireRaType != -1) {
            inflate(prireRaType);
        }
        // Recycled only after inflate has run, because a TypedArray must not be used once it has
        // been handed back.
        ta.recycle();
    }

    public View getBtnFavorite() {
        if (mIComBox != null) {
            return mIComBox.getBtnFavorite();
        }
        return null;
    }

    @Nullable
    public AvatarImageView getIvAuthorIcon() {
        if (mIComBox != null) {
            return mIComBox.getIvAuthorIcon();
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

    @Nullable
    public View getTvMisLike() {
        if (mIComBox != null) {
            return mIComBox.getTvMisLike();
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

    /**
     * The first successful call wins: later calls return at once, even with a different type, so a
     * box cannot be switched. A value outside 0 to 4 matches no case and leaves mIComBox null, so
     * a later call can still inflate. Each implementation is given this view when it is built.
     */
    public void inflate(@ComBoxType int prireRaType) {
        if (mIComBox != null) {
            return;
        }

        switch (prireRaType) {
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

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    public void setTextParams(String text, boolean isFavorite, int textColor) {
        if (mIComBox != null) {
            mIComBox.setTextParams(text, isFavorite, textColor);
        }
    }

    public void setTextSize(TextSize smallTextSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(smallTextSize);
        }
    }

    /**
     * Source-retained IntDef, so lint checks that only these five constants reach inflate; the
     * styled type attribute must hold one of the values 0 to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ComBoxType.news_top, ComBoxType.news_img_txt, ComBoxType.news_video, ComBoxType.news_video2, ComBoxType.news_favorite})
    public @interface ComBoxType {
        int news_top = 0;
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        int news_favorite = 4;
    }
}
