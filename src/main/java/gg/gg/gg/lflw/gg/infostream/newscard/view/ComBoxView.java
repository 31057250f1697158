/*
 * A horizontal, vertically centred bar that hands all its work to one IComBox implementation
 * chosen by type. The type comes from the smart_info_type XML attribute at construction or from a
 * later inflate call, and only the first delegate created stays. Until a delegate exists, every
 * setter does nothing and every getter returns null, so callers can use the view before a type is
 * set, or without one.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import gg.gg.gg.lflw.gg.infostream.R;
import app.news.feed.sdk.core.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import gg.gg.gg.lflw.gg.infostream.newscard.combox.ComBoxViewImpl;
import gg.gg.gg.lflw.gg.infostream.newscard.combox.ComBoxViewTopImpl;
import gg.gg.gg.lflw.gg.infostream.newscard.combox.ComBoxViewVideo2Impl;
import gg.gg.gg.lflw.gg.infostream.newscard.combox.ComBoxViewVideoImpl;
import gg.gg.gg.lflw.gg.infostream.newscard.combox.IComBox;
import gg.gg.gg.lflw.gg.infostream.widget.AvatarImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ComBoxView extends LinearLayout {

    private IComBox mIComBox;

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        // When the attribute is absent, the default -1 creates no delegate yet and leaves the
        // choice to inflate(type).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
        int type = a.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
        if (type!= -1){
            inflate(type);
        }
        // Returns the TypedArray to the framework's pool; it must not be read after this.
        a.recycle();
    }


    /**
     * Creates the delegate for type; 2, for example, gives ComBoxViewVideoImpl. Once a delegate
     * exists, later calls are ignored. A type outside 0 to 4 creates nothing, so a valid type can
     * still be given afterwards.
     */
    public void inflate(@ComBoxType int type) {
        if (mIComBox != null) {
            return;
        }
        switch (type){
            case ComBoxType.news_top:{
                mIComBox = new ComBoxViewTopImpl(getContext(), this);
                break;
            }
            case ComBoxType.news_img_txt:{
                mIComBox = new ComBoxViewImpl(getContext(), this);
                break;
            }
            case ComBoxType.news_video:{
                mIComBox = new ComBoxViewVideoImpl(getContext(), this);
                break;
            }
            case ComBoxType.news_video2:{
                mIComBox = new ComBoxViewVideo2Impl(getContext(), this);
                break;
            }
            case ComBoxType.news_favorite:{
                mIComBox = new ComBoxViewFavoriteImpl(getContext(), this);
                break;
            }
        }
    }
    /**
     * The getters below forward to the delegate and return null when none was created.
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

    /**
     * The setters below forward to the delegate and are dropped when none was created.
     */
    public void setTextSize(TextSize textSize) {
        if (mIComBox != null) {
            mIComBox.setTextSize(textSize);
        }
    }

    public void setTextParams(String cp, boolean showAdLogo, int playCount) {
        if (mIComBox != null) {
            mIComBox.setTextParams(cp, showAdLogo, playCount);
        }
    }

    public void setLabelText(String label) {
        if (mIComBox != null) {
            mIComBox.setLabelText(label);
        }
    }

    public void setAuthorText(String author) {
        if (mIComBox != null) {
            mIComBox.setAuthorText(author);
        }
    }

    public void setMisLikeVisibility(int visibility) {
        if (mIComBox != null) {
            mIComBox.setMisLikeVisibility(visibility);
        }
    }

    public void setFavoriteStatus(boolean favorite) {
        if (mIComBox != null) {
            mIComBox.setFavoriteStatus(favorite);
        }
    }

    public void setChildViewClickListener(@Nullable OnClickListener l) {
        if (mIComBox != null) {
            mIComBox.setChildViewClickListener(l);
        }
    }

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

    /**
     * Source-only constants that lint checks on inflate's parameter. The values 0 to 4 are also
     * what the XML attribute must carry to pick a delegate.
     */
    @IntDef({ComBoxType.news_top, ComBoxType.news_img_txt, ComBoxType.news_video, ComBoxType.news_video2, ComBoxType.news_favorite})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComBoxType {
        int news_top = 0;
        int news_img_txt = 1;
        int news_video = 2;
        int news_video2 = 3;
        int news_favorite = 4;
    }
}
