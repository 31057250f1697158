/*
 * A horizontal, vertically centred row that hands all of its content work to one IComBox
 * implementation, chosen by an integer type. The type comes from the smart_info_type XML attribute
 * in the constructor, or later from a call to inflate. Every setter and getter checks for that
 * delegate and forwards to it; before one exists, setters do nothing and getters return null. Each
 * implementation receives the context, this view as its parent and the page.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import com.smart.system.infostream.newscard.combox.ComBoxViewImpl;
import com.smart.system.infostream.newscard.combox.ComBoxViewTopImpl;
import com.smart.system.infostream.newscard.combox.ComBoxViewVideo2Impl;
import com.smart.system.infostream.newscard.combox.ComBoxViewVideoImpl;
import com.smart.system.infostream.newscard.combox.IComBox;
import com.smart.system.infostream.widget.AvatarImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ComBoxView extends LinearLayout {

    /**
     * The single delegate; it stays null until inflate picks an implementation and is never
     * replaced after that.
     */
    private IComBox mIComBox;

    /**
     * Source-retention int constants that mark inflate's argument; each value matches exactly one
     * case in inflate's switch.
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
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        // A missing attribute yields -1, so no delegate is built here and the caller must call
        // inflate itself, which is also how a page can be passed in.
        int comBoxType = typedArray.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (comBoxType != -1) {
            // A box built from XML gets a null PrireRaPage.
            inflate(comBoxType, null);
        }
        // The styled attributes are read once, so the TypedArray is returned to the pool straight
        // away.
        typedArray.recycle();
    }

    public void inflate(@ComBoxView.ComBoxType int comBoxType, PrireRaPage prireRaPage){
        // This makes inflate one-shot: if XML set type 1, a ComBoxViewImpl already exists, so a
        // later inflate(2, page) returns at once and that page is dropped.
        if(mIComBox != null){
            return;
        }

        // A value matching no case, such as 7, leaves mIComBox null, so every forwarding method
        // below stays a no-op.
        switch (comBoxType){
            case ComBoxType.news_top:
                mIComBox = new ComBoxViewTopImpl(getContext(), this, prireRaPage);
                break;
            case ComBoxType.news_img_txt:
                mIComBox = new ComBoxViewImpl(getContext(), this, prireRaPage);
                break;
            case ComBoxType.news_video:
                mIComBox = new ComBoxViewVideoImpl(getContext(), this, prireRaPage);
                break;
            case ComBoxType.news_video2:
                mIComBox = new ComBoxViewVideo2Impl(getContext(), this, prireRaPage);
                break;
            case ComBoxType.news_favorite:
                mIComBox = new ComBoxViewFavoriteImpl(getContext(), this, prireRaPage);
                break;
        }
    }

    /**
     * Like the other setters, this is silently ignored until a delegate exists, so any value sent
     * before inflate is lost rather than kept.
     */
    public void setTextSize(TextSize textSize) {
        if(mIComBox != null){
            mIComBox.setTextSize(textSize);
        }
    }

    public void setTextParams(String label, boolean isTopNews, int showLikeCount) {
        if(mIComBox != null){
            mIComBox.setTextParams(label, isTopNews, showLikeCount);
        }
    }

    public void setAuthorText(String item) {
        if(mIComBox != null){
            mIComBox.setAuthorText(item);
        }
    }

    public void setLabelText(String item) {
        if(mIComBox != null){
            mIComBox.setLabelText(item);
        }
    }

    public void setMisLikeVisibility(int visible) {
        if(mIComBox != null){
            mIComBox.setMisLikeVisibility(visible);
        }
    }

    public void setFavoriteStatus(boolean isFavorite) {
        if(mIComBox != null){
            mIComBox.setFavoriteStatus(isFavorite);
        }
    }

    public void setChildViewClickListener(@Nullable OnClickListener onClickListener) {
        if(mIComBox != null){
            mIComBox.setChildViewClickListener(onClickListener);
        }
    }

    /**
     * These getters return null until inflate has built a delegate, so callers must check for
     * null.
     */
    @Nullable
    public AvatarImageView getIvAuthorIcon() {
        if(mIComBox != null){
            return mIComBox.getIvAuthorIcon();
        }
        return null;
    }

    @Nullable
    public View getVgAuthor() {
        if(mIComBox != null){
            return mIComBox.getVgAuthor();
        }
        return null;
    }

    @Nullable
    public View getTvMisLike() {
        if(mIComBox != null){
            return mIComBox.getTvMisLike();
        }
        return null;
    }

    public View getBtnFavorite() {
        if(mIComBox != null){
            return mIComBox.getBtnFavorite();
        }
        return null;
    }

    @Nullable
    public View getIvCpLogo() {
        if(mIComBox != null){
            return mIComBox.getIvCpLogo();
        }
        return null;
    }
}
