/*
 * Hosts one of five interchangeable bottom-bar implementations for a news card and forwards every
 * getter and setter to it. The constructor reads the smart_info_type XML attribute and, when it is
 * present, calls inflate. inflate picks the IComBox implementation once and passes this layout to
 * it. Until an implementation is chosen, every getter returns null and every setter does nothing,
 * so code that builds the view without the attribute must call inflate before using it.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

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

import ticl.c.c.c.c.a.infostream.entity.TextSize;
import ticl.sdk.lib.core.feed.app.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import ticl.sdk.lib.core.feed.app.infostream.newscard.combox.ComBoxViewImpl;
import ticl.sdk.lib.core.feed.app.infostream.newscard.combox.ComBoxViewTopImpl;
import ticl.sdk.lib.core.feed.app.infostream.newscard.combox.ComBoxViewVideo2Impl;
import ticl.sdk.lib.core.feed.app.infostream.newscard.combox.ComBoxViewVideoImpl;
import ticl.sdk.lib.core.feed.app.infostream.newscard.combox.IComBox;
import ticl.app.sdk.lib.core.base.infostream.widget.AvatarImageView;
import ticl.sdk.lib.core.feed.infostream.R;

public class ComBoxView extends LinearLayout {

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Children are laid out in a single horizontal row and centred vertically.
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        // -1 marks an absent attribute; any other value goes to inflate.
        int type = ta.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (type != -1) {
            inflate(type);
        }
        // The TypedArray is released only after inflate has run, and it must not be read after
        // this point.
        ta.recycle();
    }

    /**
     * SOURCE retention means lint checks the allowed values only at build time; at run time any
     * int can reach inflate.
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

    /**
     * Null until inflate matches a known type, and never replaced once it is set.
     */
    private IComBox mIComBox;

    /**
     * Returns null while no implementation is chosen, as every accessor below does.
     */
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
     * Only the first call that sets mIComBox takes effect, and every later call returns at once,
     * so the type cannot be switched. A value outside 0..4, such as 7, matches no case and leaves
     * mIComBox null, so a later call with a valid type can still choose one. Each implementation
     * receives the context and this layout as its host.
     */
    public void inflate(@ComBoxType int comBoxType) {
        if (mIComBox != null) {
            return;
        }
        switch (comBoxType) {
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
     * AuthorView 的作者名
     */
    public void setAuthorText(String text) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(text);
        }
    }

    /**
     * A null listener is passed on unchanged to the chosen implementation.
     */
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

    /**
     * LabelView 的 标签文字
     */
    public void setLabelText(String text) {
        if (mIComBox != null) {
            mIComBox.setLabelText(text);
        }
    }

    /**
     * 设置 misLike 的可见性
     */
    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    /**
     * LabelView 的 标签样式
     */
    public void setTextParams(String label, boolean taiChiNew, int sourceCh) {
        // All three values pass through unchanged, and the chosen implementation decides what they
        // mean.
        if (mIComBox != null) {
            mIComBox.setTextParams(label, taiChiNew, sourceCh);
        }
    }

    /**
     * 切换字体大小
     */
    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }
}
