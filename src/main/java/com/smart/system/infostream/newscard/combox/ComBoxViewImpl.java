/*
 * Base implementation of a card's bottom bar: it inflates a layout into the given parent, looks up
 * the label, author, second-text, ad-logo, dislike and avatar views, and then fills them from feed
 * data through the IComBox methods. Subclasses change the layout by overriding getLayoutResId and
 * add views by extending setupViews. Both run from this constructor, before any subclass
 * constructor body. A lookup gives null when the layout lacks that id, so most setters here check
 * for null first.
 */
package com.smart.system.infostream.newscard.combox;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.widget.AvatarImageView;

public class ComBoxViewImpl implements IComBox {
    protected View mTvMisLike;
    protected ImageView mIvAdLogo;
    protected TextView mTvSecond;
    protected TextView mTvFirst;
    protected TextView mTvLabel;
    /**
     * This field must be set before setupViews runs, because setupViews inflates into the field
     * rather than into its parameter.
     */
    protected final ViewGroup mParentView;

    @Nullable
    protected AvatarImageView mIvAuthorIcon;
    @Nullable
    protected View mVgAuthor;
    @Nullable
    protected View mIvCpLogo;

    /**
     * The order matters: the parent is stored, the views are found, and only then are the page's
     * text color and size applied, since both need the found views.
     */
    public ComBoxViewImpl(Context context, ViewGroup parentView, PrireRaPage infoPage) {
        mParentView = parentView;
        setupViews(context, parentView);
        if (infoPage != null) {
            // A null color leaves the colors from the layout unchanged.
            Integer textColor = infoPage.getPropertyTextColor();
            if (textColor != null) {
                if (mTvLabel != null) {
                    mTvLabel.setTextColor(textColor);
                }
                if (mTvFirst != null) {
                    mTvFirst.setTextColor(textColor);
                }
                if (mTvSecond != null) {
                    mTvSecond.setTextColor(textColor);
                }
            }
            // The size is applied in pixels; zero or a negative value keeps the layout's sizes.
            // For example, 36 sets the label, first and second texts all to 36px.
            int textSize = infoPage.getPropertyTextSize();
            if(textSize > 0){
                if (mTvLabel != null) {
                    mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                if (mTvFirst != null) {
                    mTvFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                if (mTvSecond != null) {
                    mTvSecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        }
    }

    @Override
    public void setMisLikeVisibility(int visibility) {
        if (mTvMisLike != null && mTvMisLike.getVisibility() != visibility) {
            mTvMisLike.setVisibility(visibility);
        }
    }

    @Override
    public View getTvMisLike() {
        return mTvMisLike;
    }

    /**
     * The base layout has no favorite button, so this returns null and setFavoriteStatus does
     * nothing unless a subclass overrides both.
     */
    @Override
    public View getBtnFavorite() {
        return null;
    }

    @Override
    public void setFavoriteStatus(boolean isFavorite) {

    }

    @Override
    public void setTextParams(String authorName, boolean isAd, int readCount) {
        // readCount is ignored at this level. An ad always shows "广告"; otherwise the author name
        // is shown, or the text is cleared when the name is null or empty.
        if (isAd) {
            ViewUtils.setText(mTvSecond, "广告");
        } else {
            if (!TextUtils.isEmpty(authorName)) {
                ViewUtils.setText(mTvSecond, authorName);
            } else {
                ViewUtils.setText(mTvSecond, null);
            }
        }
        // The ad logo depends on isAd alone, whichever text was chosen above.
        ViewUtils.setVisibility(mIvAdLogo, isAd ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTextSize(TextSize size) {
        CommonUtils.setTextSize(mTvLabel, size);
        CommonUtils.setTextSize(mTvFirst, size);
        CommonUtils.setTextSize(mTvSecond, size);
    }

    @Override
    public void setChildViewClickListener(@Nullable View.OnClickListener onClickListener) {
        // Only the dislike view gets the listener here; subclasses attach it to their own buttons
        // after calling super.
        if (mTvMisLike != null) {
            mTvMisLike.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setLabelText(String text) {
        if(mTvLabel != null){
            // Null or empty text hides the label with GONE so it takes no space, and also clears
            // the text so no earlier value lingers.
            if (!TextUtils.isEmpty(text)) {
                mTvLabel.setText(text);
                mTvLabel.setVisibility(View.VISIBLE);
            } else {
                mTvLabel.setText(null);
                mTvLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAuthorText(String authorName) {
        if(mTvFirst != null){
            // Same rule as setLabelText, applied to the first text view that holds the author.
            if (!TextUtils.isEmpty(authorName)) {
                mTvFirst.setText(authorName);
                mTvFirst.setVisibility(View.VISIBLE);
            } else {
                mTvFirst.setText(null);
                mTvFirst.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @Nullable
    public AvatarImageView getIvAuthorIcon() {
        return mIvAuthorIcon;
    }

    @Override
    @Nullable
    public View getVgAuthor() {
        return mVgAuthor;
    }

    @Override
    @Nullable
    public View getIvCpLogo() {
        return mIvCpLogo;
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_combox;
    }

    /**
     * Inflating with a non-null root attaches the layout's views to the parent, so the lookups
     * below search the parent directly. Any id missing from the chosen layout leaves its field
     * null.
     */
    protected void setupViews(Context context, ViewGroup parentView) {
        LayoutInflater.from(context).inflate(getLayoutResId(), mParentView);
        mTvLabel = parentView.findViewById(R.id.bottom_00first_text);
        mTvFirst = parentView.findViewById(R.id.bottom_first_text);
        mTvSecond = parentView.findViewById(R.id.bottom_second_text);
        mTvMisLike = parentView.findViewById(R.id.bottom_container_mislike);
        mIvAdLogo = parentView.findViewById(R.id.bottom_container_adlogo);
        mVgAuthor = parentView.findViewById(R.id.vgAvatar);
        mIvAuthorIcon = parentView.findViewById(R.id.avatar);
        mIvCpLogo = parentView.findViewById(R.id.ivCpLogo);
    }
}
