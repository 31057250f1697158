/*
 * Wraps one of five bottom action bar implementations for a news card in a horizontal, vertically
 * centred LinearLayout and forwards every call to it. The implementation is chosen once, either
 * from the smart_info_type styled attribute in the XML constructor or by a later inflate call, and
 * each implementation is built with this view as its container. Until one is chosen, or if an
 * unknown type is given, every getter returns null and every setter does nothing, so callers must
 * null-check the returned views.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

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

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.entity.TextSize;
import tibl.g.g.g.g.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import tibl.g.g.g.g.infostream.newscard.combox.ComBoxViewImpl;
import tibl.g.g.g.g.infostream.newscard.combox.ComBoxViewTopImpl;
import tibl.g.g.g.g.infostream.newscard.combox.ComBoxViewVideo2Impl;
import tibl.g.g.g.g.infostream.newscard.combox.ComBoxViewVideoImpl;
import tibl.g.g.g.g.infostream.newscard.combox.IComBox;
import tibl.g.g.g.g.infostream.widget.AvatarImageView;

/**
 * 文章底部操作栏的union 控件
 */
public class ComBoxView extends LinearLayout {
    /**
     * Chosen implementation. It is null until inflate succeeds and is never replaced once set, so
     * every delegating method depends on it.
     */
    private IComBox mIComBox;

    /**
     * The constructor passes the raw integer from smart_info_type straight to inflate, so an XML
     * value outside these five leaves the bar empty.
     */
    @IntDef({ComBoxType.news_top, ComBoxType.news_img_txt, ComBoxType.news_video, ComBoxType.news_video2,
    ComBoxType.news_favorite})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComBoxType {
        //无缩略图
        int news_top = 0;
        // 图文
        int news_img_txt = 1;
        // 视频，包括图文
        int news_video = 2;
        // 视频，单独写平台频道
        int news_video2 = 3;
        // 收藏
        int news_favorite = 4;
    }

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        // -1 is the fallback when the attribute is absent, which leaves the bar empty until code
        // calls inflate.
        final int type = typedArray.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (type != -1) {
            inflate(type);
        }
        // Recycled after inflate so the typed array is released on both branches.
        typedArray.recycle();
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
        if ((mIComBox != null)) {
            return mIComBox.getVgAuthor();
        }
        return null;
    }

    /**
     * Creates the implementation for type; for example, 2 builds ComBoxViewVideoImpl. A second
     * call is ignored even with a different type. A value with no case leaves mIComBox null, so a
     * later valid call can still succeed.
     */
    public void inflate(@ComBoxType int type) {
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

    public void setAuthorText(String authorText) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(authorText);
        }
    }

    public void setChildViewClickListener(@Nullable View.OnClickListener onClickListener) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(onClickListener);
        }
    }

    public void setFavoriteStatus(boolean addFavorite) {
        if (mIComBox != null) {
            mIComBox.setFavoriteStatus(addFavorite);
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

    /**
     * 设置文字内容，颜色，大小
     */
    public void setTextParams(String textChannelTitle, boolean nightMode, int currentTextSize) {
        // Forwards the three values unchanged. With no implementation chosen, the call is dropped,
        // not stored for later.
        if (mIComBox != null) {
            mIComBox.setTextParams(textChannelTitle, nightMode, currentTextSize);
        }
    }

    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }

}
