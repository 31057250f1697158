/*
 * Hosts one of five action-bar variants behind the IComBox interface and forwards every getter and
 * setter to it. The variant is picked once, either from the smart_info_type styled attribute
 * during construction or by a later call to inflate, and the chosen implementation gets this
 * horizontal, vertically centred LinearLayout as its parent. Until a variant exists, each setter
 * does nothing and each getter returns null. Calls made before inflate are not replayed
 * afterwards, so callers must inflate first.
 */
package com.smart.system.infostream.newscard.view2;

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

import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import com.smart.system.infostream.newscard.combox.ComBoxViewImpl;
import com.smart.system.infostream.newscard.combox.ComBoxViewTopImpl;
import com.smart.system.infostream.newscard.combox.ComBoxViewVideo2Impl;
import com.smart.system.infostream.newscard.combox.ComBoxViewVideoImpl;
import com.smart.system.infostream.newscard.combox.IComBox;
import com.smart.system.infostream.widget.AvatarImageView;
import com.smart.system.infostream.R;

public class ComBoxView extends LinearLayout {

    /**
     * Null until inflate matches a known type. Once set it is never replaced, so it decides the
     * behaviour of every forwarding method below.
     */
    private IComBox mIComBox;

    /**
     * Source-retention int constants that let lint check the arguments to inflate. They leave no
     * runtime trace, and 0 to 4 are the only values inflate's switch accepts.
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

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        // -1 marks an absent attribute and leaves the box empty so code can call inflate itself.
        // For example, a layout that gives smart_info_type 2 gets the video variant here.
        int type = a.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (type != -1) {
            inflate(type);
        }
        // Recycled on both paths, whether or not a type was given.
        a.recycle();
    }

    /**
     * Returns null while no variant has been inflated, the same as the getters below.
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

    public void inflate(@ComBoxType int type) {
        // Only the first successful call counts. Later calls return here even with a different
        // type, so a box cannot switch variants.
        if (mIComBox != null) {
            return;
        }
        // A value outside the five constants matches no case and leaves mIComBox null, so a later
        // call with a valid type still works.
        switch (type) {
            case ComBoxType.news_video:
                // Each variant is built with this view as its parent and is expected to add its
                // own children to it. No PrireRaPage here (as for an XML-built view.ComBoxView).
                mIComBox = new ComBoxViewVideoImpl(getContext(), this, null);
                break;
            case ComBoxType.news_video2:
                mIComBox = new ComBoxViewVideo2Impl(getContext(), this, null);
                break;
            case ComBoxType.news_img_txt:
                mIComBox = new ComBoxViewImpl(getContext(), this, null);
                break;
            case ComBoxType.news_favorite:
                mIComBox = new ComBoxViewFavoriteImpl(getContext(), this, null);
                break;
            case ComBoxType.news_top:
                mIComBox = new ComBoxViewTopImpl(getContext(), this, null);
                break;
        }
    }

    public void setAuthorText(String text) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(text);
        }
    }

    public void setChildViewClickListener(@Nullable OnClickListener onClickListener) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(onClickListener);
        }
    }

    public void setFavoriteStatus(boolean isFavorite) {
        if (mIComBox != null) {
            mIComBox.setFavoriteStatus(isFavorite);
        }
    }

    public void setLabelText(String text) {
        if (mIComBox != null) {
            mIComBox.setLabelText(text);
        }
    }

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    /**
     * Forwarded unchanged; how the three values are shown is up to the chosen variant.
     */
    public void setTextParams(String authorFrom, boolean useStick, int publishTime) {
        if (mIComBox != null) {
            mIComBox.setTextParams(authorFrom, useStick, publishTime);
        }
    }

    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }
}
