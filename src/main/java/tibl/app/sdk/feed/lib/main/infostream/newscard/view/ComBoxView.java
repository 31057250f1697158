/*
 * A horizontal, vertically centred row whose children come from one IComBox implementation chosen
 * by a type code. The code comes from the smart_info_type attribute when the view is built from
 * XML, or from a later call to inflate. Once an implementation exists it is never replaced. Every
 * getter and setter forwards to it, so getters return null and setters do nothing until a type has
 * been chosen.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.f.f.f.f.a.infostream.entity.TextSize;
import tibl.sdk.lib.core.feed.module.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import tibl.sdk.lib.core.feed.module.infostream.newscard.combox.ComBoxViewImpl;
import tibl.sdk.lib.core.feed.module.infostream.newscard.combox.ComBoxViewTopImpl;
import tibl.sdk.lib.core.feed.module.infostream.newscard.combox.ComBoxViewVideo2Impl;
import tibl.sdk.lib.core.feed.module.infostream.newscard.combox.ComBoxViewVideoImpl;
import tibl.sdk.lib.core.feed.module.infostream.newscard.combox.IComBox;
import tibl.sdk.news.feed.lib.ui.infostream.widget.AvatarImageView;
import tibl.app.sdk.feed.lib.infostream.R;

/**
 * 信息流卡片底部的新闻来源、不喜欢等View
 */
public class ComBoxView extends LinearLayout {

    /**
     * Null until inflate succeeds with a known type code; after that it stays fixed, because
     * inflate returns early when this is set.
     */
    private IComBox mIComBox;

    /**
     * With SOURCE retention the annotation is dropped at compile time, so it only lets tools check
     * int arguments against these five codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComBoxType {
        int news_top = 0;
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        int news_favorite = 4;
    }

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        // -1 means the attribute is absent, and the view stays empty until code calls inflate; for
        // example, a value of 2 in XML builds the video implementation here.
        int type = a.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (type != -1) {
            inflate(type);
        }
        // The TypedArray must not be read after recycle, so the type is read and acted on first.
        a.recycle();
    }

    /**
     * Each getter returns null before inflate has chosen an implementation, so callers must handle
     * that case even when the annotation is missing.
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
     * Only the first call with a recognised code takes effect: inflate(4) followed by inflate(1)
     * keeps the favorite implementation. An unknown code matches no case and leaves mIComBox null,
     * so a later call can still choose.
     */
    public void inflate(@ComBoxType int type) {
        if (mIComBox != null) {
            return;
        }
        switch (type) {
            case ComBoxType.news_top:
                mIComBox = new ComBoxViewTopImpl(getContext(), this);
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
            case ComBoxType.news_img_txt:
                mIComBox = new ComBoxViewImpl(getContext(), this);
                break;
        }
    }

    /**
     * The setters are silently ignored before inflate, so values set too early are lost and must
     * be set again afterwards.
     */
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

    public void setFavoriteStatus(boolean favorite) {
        if (mIComBox != null) {
            mIComBox.setFavoriteStatus(favorite);
        }
    }

    public void setLabelText(String label) {
        if (mIComBox != null) {
            mIComBox.setLabelText(label);
        }
    }

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    public void setTextParams(String pkgName, boolean darkMode, int textColor) {
        if (mIComBox != null) {
            mIComBox.setTextParams(pkgName, darkMode, textColor);
        }
    }

    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }
}
