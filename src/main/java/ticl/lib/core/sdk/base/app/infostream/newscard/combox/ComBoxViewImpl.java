/*
 * Builds the bottom info bar of a card inside a given parent: the constructor inflates a layout
 * into that parent and caches its child views, then setters fill label, author, second-line text,
 * ad logo and text size. Subclasses change the layout through getLayoutResId and add views by
 * overriding setupViews, both of which run during this constructor. Any view id missing from a
 * layout leaves its field null, and each setter checks for that and does nothing for that view.
 */
package ticl.lib.core.sdk.base.app.infostream.newscard.combox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.TextSize;
import ticl.h.h.h.h.a.infostream.widget.AvatarImageView;
import ticl.lib.core.sdk.base.infostream.R;

public class ComBoxViewImpl implements IComBox{
    protected final ViewGroup mParentView;
    @Nullable
    protected TextView mTvLabel;
    @Nullable
    protected TextView mTvFirst;
    @Nullable
    protected TextView mTvSecond;
    @Nullable
    protected View mTvMisLike;
    @Nullable
    protected ImageView mIvAdLogo;
    @Nullable
    protected AvatarImageView mIvAuthorIcon;
    /**
     * 作者视图
     */
    @Nullable
    protected View mVgAuthor;
    @Nullable
    protected View mIvCpLogo;

    /**
     * mParentView must be assigned before setupViews, because setupViews inflates into the field
     * rather than the argument; subclass overrides of setupViews run here, before the subclass
     * constructor body.
     */
    public ComBoxViewImpl(Context context, ViewGroup parentView) {
        this.mParentView = parentView;
        setupViews(context, parentView);
    }

    @Override
    public @Nullable AvatarImageView getIvAuthorIcon() {
        return mIvAuthorIcon;
    }

    @Override
    public @Nullable View getIvCpLogo() {
        return mIvCpLogo;
    }

    /**
     * Called during construction, so overrides must return a constant and not rely on subclass
     * fields.
     */
    protected int getLayoutResId() {
        return R.layout.smart_info_combox;
    }

    @Override
    public View getTvMisLike() {
        return mTvMisLike;
    }

    @Override
    public @Nullable View getVgAuthor() {
        return mVgAuthor;
    }

    /**
     * The base layout has no favorite button; only subclasses that add one return a view here.
     */
    @Override
    public View getBtnFavorite() {
        return null;
    }

    @Override
    public void setAuthorText(String publisher) {
        if (mTvFirst != null) {
            if (!TextUtils.isEmpty(publisher)) {
                mTvFirst.setText(publisher);
                mTvFirst.setVisibility(View.VISIBLE);
            } else {
                // Clearing the text as well as hiding the view means nothing set by an earlier
                // call remains in it.
                mTvFirst.setText(null);
                mTvFirst.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setChildViewClickListener(@Nullable View.OnClickListener listener) {
        if (mTvMisLike != null) {
            mTvMisLike.setOnClickListener(listener);
        }
    }

    /**
     * Left empty because the base layout has no favorite state to show.
     */
    @Override
    public void setFavoriteStatus(boolean isCollected) {

    }

    @Override
    public void setLabelText(String label) {
        if (mTvLabel != null) {
            if (!TextUtils.isEmpty(label)) {
                mTvLabel.setText(label);
                mTvLabel.setVisibility(View.VISIBLE);
            } else {
                mTvLabel.setText(null);
                mTvLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMisLikeVisibility(int visibility) {
        // Skips the call when the visibility already matches, so repeated calls with the same
        // value change nothing.
        if (null != mTvMisLike && mTvMisLike.getVisibility() != visibility) {
            mTvMisLike.setVisibility(visibility);
        }
    }

    @Override
    public void setTextParams(String author, boolean showAdLogo, int playCount) {
        // The ad flag wins over the author: with showAdLogo true and author "X", the second text
        // reads the ad label and the ad logo shows; playCount is not used in this base version.
        if (showAdLogo) {
            ViewUtils3.setText(mTvSecond, "广告");
        } else if (!TextUtils.isEmpty(author)) {
            ViewUtils3.setText(mTvSecond, author);
        } else {
            ViewUtils3.setText(mTvSecond, null);
        }
        ViewUtils3.setVisibility(mIvAdLogo, showAdLogo ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTextSize(TextSize textSize) {
        CommonUtils.setTextSize(mTvLabel, textSize);
        CommonUtils.setTextSize(mTvFirst, textSize);
        CommonUtils.setTextSize(mTvSecond, textSize);
    }

    protected void setupViews(Context context, ViewGroup parentView) {
        LayoutInflater.from(context).inflate(getLayoutResId(), mParentView);
        // These lookups use parentView after inflation; a layout lacking an id leaves that field
        // null, which is why the fields are nullable.
        mTvLabel = (TextView) parentView.findViewById(R.id.bottom_00first_text);
        mTvFirst = (TextView) parentView.findViewById(R.id.bottom_first_text);
        mTvSecond = (TextView) parentView.findViewById(R.id.bottom_second_text);
        mTvMisLike = parentView.findViewById(R.id.bottom_container_mislike);
        mIvAdLogo = (ImageView) parentView.findViewById(R.id.bottom_container_adlogo);
        mVgAuthor = parentView.findViewById(R.id.vgAvatar);
        mIvAuthorIcon = parentView.findViewById(R.id.avatar);
        mIvCpLogo = parentView.findViewById(R.id.ivCpLogo);
    }
}
