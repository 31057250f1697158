/*
 * A horizontal, vertically centered strip at the bottom of a news card that hands all of its
 * content to one IComBox implementation, chosen by an integer style type. The type comes from the
 * XML styled attribute at construction, or from a later call to inflate. Once an implementation is
 * set, further inflate calls are ignored. Every getter and setter forwards to that implementation;
 * while none is set, getters return null and setters do nothing, so callers must inflate before
 * setting text, listeners or favorite state.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.sdk.lib.core.impl.base.infostream.entity.TextSize;
import tibl.g.g.g.g.a.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import tibl.g.g.g.g.a.infostream.newscard.combox.ComBoxViewImpl;
import tibl.g.g.g.g.a.infostream.newscard.combox.ComBoxViewTopImpl;
import tibl.g.g.g.g.a.infostream.newscard.combox.ComBoxViewVideo2Impl;
import tibl.g.g.g.g.a.infostream.newscard.combox.ComBoxViewVideoImpl;
import tibl.g.g.g.g.a.infostream.newscard.combox.IComBox;
import tibl.news.feed.sdk.core.base.infostream.widget.AvatarImageView;
import tibl.news.feed.sdk.core.infostream.R$styleable;

/**
 * 资讯卡片底部信息条
 */
public class ComBoxView extends LinearLayout {
    /**
     * The single style implementation. It is null until inflate gets a known type, and it is never
     * replaced after that because inflate returns early once it is set.
     */
    private IComBox mIComBox;

    public ComBoxView(Context context
            , @Nullable AttributeSet attrs) {

        super(context, attrs);
        // 设置布局参数
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        //从布局xml文件中获取参数属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R$styleable.PrireRaComBox);
        // -1 is the fallback when the attribute is absent; then no implementation is created here,
        // and the owner must call inflate itself.
        int type = typedArray.getInt(R$styleable.PrireRaComBox_smart_info_type
                , -1);
        if (type != -1) {
            inflate(type);
        }
        // The TypedArray is recycled only after the type has been read and used, since its values
        // are not valid after recycling.
        typedArray.recycle();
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
     * SOURCE retention means the annotation does not survive compilation and the int constants are
     * inlined where used; values 0 to 4 map one-to-one onto the cases in inflate.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComBoxType {
        int news_top = 0;
        //图文样式
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        //我的喜欢
        int news_favorite = 4;
    }

    /**
     * 根据传入的样式类型:infoType分别调用不同的继承自IComBox的类
     */
    public void inflate(int infoType) {
        //防止重复inflate
        if (mIComBox != null) {
            // The check ignores infoType, so a second call with another type keeps the first
            // style.
            return;
        }
        //根据样式类型传到不同的实现类中
        switch (infoType) {
            case ComBoxType.news_top:
                // Each implementation is given this view as a constructor argument along with the
                // context.
                mIComBox = new ComBoxViewTopImpl(getContext(), this);
                break;
            case ComBoxType.news_img_txt:
                // 图片文字(新闻)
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
            // An unlisted type, such as 7 or -1, leaves mIComBox null, so a later inflate with a
            // valid type can still take effect.
            default:
                break;
        }

    }
    //设置作者信息
    public void setAuthorText(String authorText) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(authorText);
        }
    }

    //设置监听
    public void setChildViewClickListener(@Nullable OnClickListener listener) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(listener);
        }
    }

    //设置收藏状态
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

    //设置不喜欢按钮的可见性
    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    //设置文字参数
    public void setTextParams(String authorName, boolean isSpAd, int duration) {
        if (mIComBox != null) {
            // The three values are passed on unchanged; any formatting of the author name or
            // duration happens in the implementation.
            mIComBox.setTextParams(authorName, isSpAd, duration);
        }
    }

    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }
}
