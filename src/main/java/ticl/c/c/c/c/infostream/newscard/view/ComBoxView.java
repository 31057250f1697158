/*
 * A horizontal, vertically centered LinearLayout that holds one IComBox delegate, picked by an
 * integer type and built with this layout's context and the layout itself. The type comes from the
 * smart_info_type XML attribute when the view is constructed, or from a later call to inflate.
 * Every setter and getter forwards to the delegate. Each does nothing, or returns null, while no
 * delegate exists. A delegate is created at most once, so the type of a reused view cannot be
 * switched afterwards.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.sdk.news.feed.core.infostream.R;
import ticl.c.c.c.c.infostream.entity.TextSize;
import ticl.sdk.news.feed.core.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import ticl.sdk.news.feed.core.infostream.newscard.combox.ComBoxViewImpl;
import ticl.sdk.news.feed.core.infostream.newscard.combox.ComBoxViewTopImpl;
import ticl.sdk.news.feed.core.infostream.newscard.combox.ComBoxViewVideo2Impl;
import ticl.sdk.news.feed.core.infostream.newscard.combox.ComBoxViewVideoImpl;
import ticl.sdk.news.feed.core.infostream.newscard.combox.IComBox;
import ticl.app.sdk.core.lib.infostream.widget.AvatarImageView;

public class ComBoxView extends LinearLayout {


    /**
     * The only target of every forwarding call. It stays null if the attribute is absent or the
     * type matches no case, and then every setter here is a no-op.
     */
    private IComBox mIComBox;

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Returns null until inflate has created a delegate. The getters below follow the same rule.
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
     * Source-retained int constants that inflate switches on. The values read from the XML
     * attribute are matched against them too.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComBoxType {
        int news_top = 0;
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        int news_favorite = 4;
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        // -1 is the default when the attribute is missing, which leaves the view empty until
        // inflate is called with a type.
        int type = typedArray.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);

        if (type != -1) {
            inflate(type);
        }

        // The type is already copied into a local, so recycling the TypedArray here loses nothing.
        typedArray.recycle();

    }

    /**
     * 字体大小
     */
    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }

    public void setTextParams(String mediaId, boolean isFav, int flag) {
        if (mIComBox != null) {
            mIComBox.setTextParams(mediaId, isFav, flag);
        }
    }

    public void setLabelText(String label) {
        if (mIComBox != null) {
            mIComBox.setLabelText(label);
        }

    }

    public void setAuthorText(String authorName) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(authorName);
        }
    }


    public void setFavoriteStatus(boolean isFavorite) {
        if (mIComBox != null) {
            mIComBox.setFavoriteStatus(isFavorite);
        }
    }

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    /**
     * A null listener is passed through unchanged to the delegate.
     */
    public void setChildViewClickListener(@Nullable OnClickListener listener) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(listener);
        }
    }

    /**
     * Builds the delegate once. For example, inflate(2) on a fresh view creates
     * ComBoxViewVideoImpl, and a later inflate(4) returns at the guard, so the video delegate
     * stays. An unknown value such as 7 falls to default and leaves mIComBox null, so a later call
     * with a valid type still takes effect.
     */
    public void inflate(int type) {
        if (mIComBox != null) {
            return;
        }
        switch (type) {
            case ComBoxType.news_top: {
                mIComBox = new ComBoxViewTopImpl(this.getContext(), this);
                break;
            }
            case ComBoxType.news_favorite: {
                mIComBox = new ComBoxViewFavoriteImpl(this.getContext(), this);
                break;
            }
            case ComBoxType.news_video: {
                mIComBox = new ComBoxViewVideoImpl(this.getContext(), this);
                break;
            }
            case ComBoxType.news_video2: {
                mIComBox = new ComBoxViewVideo2Impl(this.getContext(), this);
                break;
            }
            case ComBoxType.news_img_txt: {
                mIComBox = new ComBoxViewImpl(this.getContext(), this);
                break;
            }

            default:
                break;
        }
    }

}
