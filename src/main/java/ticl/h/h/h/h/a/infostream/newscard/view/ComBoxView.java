/*
 * Horizontal bottom bar for a news card that hands all its work to one IComBox implementation
 * chosen by an integer type. The type comes from the smart_info_type XML attribute at
 * construction, or from a later inflate call, and only the first successful choice sticks. Every
 * public setter and getter forwards to that implementation, so before one exists setters do
 * nothing and getters return null.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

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

import ticl.h.h.h.h.a.infostream.entity.TextSize;
import ticl.lib.core.sdk.base.app.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import ticl.lib.core.sdk.base.app.infostream.newscard.combox.ComBoxViewImpl;
import ticl.lib.core.sdk.base.app.infostream.newscard.combox.ComBoxViewTopImpl;
import ticl.lib.core.sdk.base.app.infostream.newscard.combox.ComBoxViewVideo2Impl;
import ticl.lib.core.sdk.base.app.infostream.newscard.combox.ComBoxViewVideoImpl;
import ticl.lib.core.sdk.base.app.infostream.newscard.combox.IComBox;
import ticl.h.h.h.h.a.infostream.widget.AvatarImageView;
import ticl.h.h.h.h.infostream.R$styleable;

/**
 * 新闻底部栏
 */
public class ComBoxView extends LinearLayout {

    /**
     * Set at most once by inflate and null until a known type is chosen; each forwarding method
     * below checks it.
     */
    private IComBox mIComBox;

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        //获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.PrireRaComBox);
        // -1 marks an absent attribute. The XML integer is passed straight to inflate, so it must
        // equal one of the ComBoxType values (0 to 4) to take effect; with no attribute the bar
        // stays empty until code calls inflate.
        int comBoxType = a.getInt(R$styleable.PrireRaComBox_smart_info_type, -1);
        if (comBoxType != -1) {
            inflate(comBoxType);
        }

        // Recycled after the optional inflate, whether or not the attribute was set, because a
        // TypedArray must be returned once it has been read.
        a.recycle();
    }

    /**
     * SOURCE retention means the annotation only serves lint checks on int arguments; at runtime
     * inflate accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            ComBoxType.news_top,
            ComBoxType.news_img_txt,
            ComBoxType.news_video,
            ComBoxType.news_video2,
            ComBoxType.news_favorite
    })
    public @interface ComBoxType {
        int news_top = 0;
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        int news_favorite = 4;
    }

    /**
     * Builds the implementation for the given type and passes it the context and this layout. A
     * call is ignored once an implementation exists. An int outside 0 to 4 matches no case and
     * leaves the bar empty, so a later call with a valid type can still succeed.
     */
    public void inflate(@ComBoxView.ComBoxType int comBoxType) {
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
     * Like the other getters, this returns null until inflate has chosen an implementation, so
     * callers must null-check the result.
     */
    public View getBtnFavorite() {
        if (mIComBox != null) {
            return mIComBox.getBtnFavorite();
        }
        return null;
    }

    /**
     * Setters such as this one do nothing before inflate, and calls made then are not replayed
     * afterwards.
     */
    public void setChildViewClickListener(@Nullable OnClickListener l) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(l);
        }
    }

    /**
     * 设置作者名字
     */
    public void setAuthorText(String text) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(text);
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
    public View getIvCpLogo() {
        if (mIComBox != null) {
            return mIComBox.getIvCpLogo();
        }
        return null;
    }

    /**
     * 设置标签显示内容
     */
    public void setLabelText(String text) {
        if (mIComBox != null) {
            mIComBox.setLabelText(text);
        }
    }

    /**
     * 设置不喜欢视图的可见性
     */
    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    @Nullable
    public View getTvMisLike() {
        if (mIComBox != null) {
            return mIComBox.getTvMisLike();
        }
        return null;
    }

    /**
     * 设置收藏状态
     */
    public void setFavoriteStatus(boolean isFavorite) {
        if (mIComBox != null) {
            mIComBox.setFavoriteStatus(isFavorite);
        }
    }

    /**
     * 设置文本参数
     */
    public void setTextParams(String text, boolean isDarkModel, int imageVisibility) {
        if (mIComBox != null) {
            mIComBox.setTextParams(text, isDarkModel, imageVisibility);
        }
    }

    /**
     * 设置文本大小
     */
    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }

    @Nullable
    public View getVgAuthor() {
        if (mIComBox != null) {
            return mIComBox.getVgAuthor();
        }
        return null;
    }
}
