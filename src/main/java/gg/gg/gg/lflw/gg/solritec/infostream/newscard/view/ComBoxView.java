/*
 * Horizontal, vertically centred LinearLayout whose children are built by one IComBox
 * implementation chosen from an integer type. The type comes from the smart_info_type XML
 * attribute or a later inflate call, and once set the implementation stays. Each setter and getter
 * forwards to it; before one is chosen, setters do nothing and getters return null.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.a.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.combox.ComBoxViewImpl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.combox.ComBoxViewTopImpl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.combox.ComBoxViewVideo2Impl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.combox.ComBoxViewVideoImpl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.combox.IComBox;
import gg.gg.gg.lflw.gg.a.infostream.widget.AvatarImageView;
import gg.gg.gg.lflw.gg.infostream.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//独立功能的视图组件，具体布局由IComBox的实现决定
public class ComBoxView extends LinearLayout {
    /**
     * Null until inflate matches a type; set at most once per view.
     */
    private IComBox mIComBox;

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        // -1 marks a missing attribute, so a view declared without it waits for inflate to be
        // called from code.
        int comBoxType = typedArray.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (comBoxType != -1) {
            inflate(comBoxType);
        }
        // Returns the attribute array to the framework pool; it must not be read after this.
        typedArray.recycle();
    }

    /**
     * A second call is ignored, so the layout cannot be swapped after creation; a value outside
     * ComBoxType matches no case and leaves the view empty.
     */
    public void inflate(@ComBoxType int comBoxType) {
        if (mIComBox != null) {
            return;
        }
        switch (comBoxType) {
            case ComBoxType.news_top:
                // Each implementation receives this view as parent and places its own children in
                // it.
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
     * Returns null while no implementation is chosen, as do the other getters below.
     */
    @Nullable
    public View getVgAuthor() {
        if (mIComBox != null) {
            return mIComBox.getVgAuthor();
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

    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }

    /**
     * Passes update time, ad-logo flag and play count in one call; how each is shown is up to the
     * implementation.
     */
    public void setTextParams(String updateTime, boolean showAdLogo, int playCount) {
        if (mIComBox != null) {
            mIComBox.setTextParams(updateTime, showAdLogo, playCount);
        }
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

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    public void setFavoriteStatus(boolean isFavorite) {
        if (mIComBox != null) {
            mIComBox.setFavoriteStatus(isFavorite);
        }
    }

    public void setChildViewClickListener(@Nullable View.OnClickListener listener) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(listener);
        }
    }

    /**
     * Returns null until an implementation exists.
     */
    public View getBtnFavorite() {
        if (mIComBox != null) {
            return mIComBox.getBtnFavorite();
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


    //取值只能是ComBoxType中定义的常量
    @IntDef(value = {
            ComBoxType.news_top,
            ComBoxType.news_img_txt,
            ComBoxType.news_video,
            ComBoxType.news_video2,
            ComBoxType.news_favorite,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComBoxType {
        // SOURCE retention makes the IntDef a lint check only; an integer from XML or code selects
        // an implementation only if it equals one of these values.
        int news_top = 0;
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        int news_favorite = 4;
    }
}
