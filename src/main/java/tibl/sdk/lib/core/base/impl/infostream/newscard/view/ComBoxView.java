/*
 * A horizontal, vertically centred row that hands all its content work to one IComBox strategy
 * chosen by an integer type. The type comes either from the smart_info_type XML attribute at
 * construction or from a later inflate call, and once a strategy exists it stays for the life of
 * the view. Every setter and getter forwards to that strategy. Before a strategy is set, or when
 * the type matched no case, the setters do nothing and the getters return null.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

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

import tibl.e.e.e.e.a.infostream.entity.TextSize;
import tibl.sdk.feed.news.base.core.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import tibl.sdk.feed.news.base.core.infostream.newscard.combox.ComBoxViewImpl;
import tibl.sdk.feed.news.base.core.infostream.newscard.combox.ComBoxViewTopImpl;
import tibl.sdk.feed.news.base.core.infostream.newscard.combox.ComBoxViewVideo2Impl;
import tibl.sdk.feed.news.base.core.infostream.newscard.combox.ComBoxViewVideoImpl;
import tibl.sdk.feed.news.base.core.infostream.newscard.combox.IComBox;
import tibl.sdk.news.feed.core.main.infostream.widget.AvatarImageView;
import tibl.sdk.lib.core.base.infostream.R;

public class ComBoxView extends LinearLayout {

    /**
     * Set at most once, by inflate. It stays null until then, and every delegating method checks
     * for that.
     */
    private IComBox mIComBox;

    /**
     * The retention is source-only, so lint checks callers of inflate but nothing is kept at
     * runtime. The XML attribute value reaches inflate unchecked and must use these same numbers.
     */
    @IntDef(value = {
            ComBoxType.news_top,
            ComBoxType.news_img_txt,
            ComBoxType.news_video,
            ComBoxType.news_video2,
            ComBoxType.news_favorite,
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
     * Returns null while no strategy has been set, the same way as the other getters.
     */
    public View getBtnFavorite() {
        if (mIComBox != null) {
            return mIComBox.getBtnFavorite();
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
    public AvatarImageView getIvAuthorIcon() {
        if (mIComBox != null) {
            return mIComBox.getIvAuthorIcon();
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

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // -1 stands for an absent attribute, so a view declared without smart_info_type stays
        // empty until inflate is called from code. The TypedArray is recycled after inflate, which
        // only uses the int already read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        int comBoxType = a.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (comBoxType != -1) {
            inflate(comBoxType);
        }
        a.recycle();
    }

    /**
     * Creates the strategy for the given type and passes this view to it. A second call is ignored
     * even with a different type, and a value outside 0 to 4 matches no case and leaves the view
     * empty. For example, inflate(2) builds ComBoxViewVideoImpl, and a later inflate(0) changes
     * nothing.
     */
    public void inflate(int comBoxType) {
        if (mIComBox != null) {
            return;
        }
        switch (comBoxType) {
            case ComBoxType.news_favorite:
                mIComBox = new ComBoxViewFavoriteImpl(getContext(), this);
                break;
            case ComBoxType.news_img_txt:
                mIComBox = new ComBoxViewImpl(getContext(), this);
                break;
            case ComBoxType.news_top:
                mIComBox = new ComBoxViewTopImpl(getContext(), this);
                break;
            case ComBoxType.news_video:
                mIComBox = new ComBoxViewVideoImpl(getContext(), this);
                break;
            case ComBoxType.news_video2:
                mIComBox = new ComBoxViewVideo2Impl(getContext(), this);
                break;
        }
    }


    public void setAuthorText(String str) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(str);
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

    public void setLabelText(String str) {
        if (mIComBox != null) {
            mIComBox.setLabelText(str);
        }
    }

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }


    public void setTextParams(String str, boolean isFavorite, int newsType) {
        if (mIComBox != null) {
            mIComBox.setTextParams(str, isFavorite, newsType);
        }
    }

    public void setTextSize(TextSize size) {
        if (mIComBox != null) {
            mIComBox.setTextSize(size);
        }
    }
}
