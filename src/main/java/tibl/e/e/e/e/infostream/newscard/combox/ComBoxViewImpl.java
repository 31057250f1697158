/*
 * Builds the bottom info bar of a news card by inflating a layout into a given parent and keeping
 * references to its optional children. These are the label, the author text, the source or ad
 * text, the mislike button, the ad logo, the author avatar group and the provider logo. The
 * constructor calls setupViews, and subclasses override it to pick another layout through
 * getLayoutResId and to look up extra views after calling super. The label, author and mislike
 * setters skip views the layout lacks. In this class the favorite methods have no button behind
 * them.
 */
package tibl.e.e.e.e.infostream.newscard.combox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.TextSize;
import tibl.e.e.e.e.infostream.widget.AvatarImageView;

public class ComBoxViewImpl implements IComBox {
    protected final ViewGroup mParentView;
    protected @Nullable TextView mTvLabel;
    protected @Nullable TextView mTvFirst;
    protected @Nullable TextView mTvSecond;
    protected @Nullable View     mTvMisLike;
    protected @Nullable View     mIvCpLogo;
    protected @Nullable ImageView mIvAdLogo;
    protected @Nullable View               mVgAuthor;
    protected @Nullable AvatarImageView    mIvAuthorIcon;

    public ComBoxViewImpl(Context context, ViewGroup parentView) {
        // The parent is stored before setupViews runs, because setupViews inflates into
        // mParentView and would otherwise inflate into a null root. Subclass overrides of
        // setupViews also run here, before the subclass constructor body.
        mParentView = parentView;
        setupViews(context, parentView);
    }

    @Nullable
    public AvatarImageView getIvAuthorIcon() {
        return mIvAuthorIcon;
    }

    @Nullable
    public View getIvCpLogo(){
        return mIvCpLogo;
    }

    /**
     * The base layout has no favorite button, so this returns null and setFavoriteStatus below
     * does nothing.
     */
    @Override
    public View getBtnFavorite() {
        return null;
    }

    protected int getLayoutResId(){
        return R.layout.smart_info_combox;
    }

    @Nullable
    public View getTvMisLike() {
        return mTvMisLike;
    }

    @Nullable
    public View getVgAuthor() {
        return mVgAuthor;
    }

    public void setAuthorText(String text) {
        if (mTvFirst != null) {
            // Null or empty text clears the view and sets it to GONE, so it takes no space. Any
            // other text shows the view.
            if (!TextUtils.isEmpty(text)) {
                mTvFirst.setText(text);
                mTvFirst.setVisibility(View.VISIBLE);
            } else {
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

    public void setLabelText(String text) {
        if (mTvLabel != null) {
            if (!TextUtils.isEmpty(text)) {
                mTvLabel.setText(text);
                mTvLabel.setVisibility(View.VISIBLE);
            } else {
                mTvLabel.setText(null);
                mTvLabel.setVisibility(View.GONE);
            }
        }
    }

    public void setMisLikeVisibility(int visibility) {
        // Comparing against the current visibility skips redundant setVisibility calls when cards
        // are rebound.
        if (mTvMisLike != null && mTvMisLike.getVisibility() != visibility) {
            mTvMisLike.setVisibility(visibility);
        }
    }

    public void setTextParams(String publisher, boolean isAd, int playCount) {
        // The ad flag takes priority over the publisher. For example, isAd true with publisher "X"
        // shows the ad word, not X. This variant ignores playCount. The ad logo is visible exactly
        // when isAd is true.
        if (isAd) {
            ViewUtils3.setText(mTvSecond, "广告");
        } else if (!TextUtils.isEmpty(publisher)) {
            ViewUtils3.setText(mTvSecond, publisher);
        } else {
            ViewUtils3.setText(mTvSecond, null);
        }
        ViewUtils3.setVisibility(mIvAdLogo, isAd ? View.VISIBLE : View.GONE);
    }

    public void setTextSize(TextSize textSize) {
        CommonUtils.setTextSize(mTvLabel, textSize);
        CommonUtils.setTextSize(mTvFirst, textSize);
        CommonUtils.setTextSize(mTvSecond, textSize);
    }

    protected void setupViews(Context context, ViewGroup parentView) {
        // Inflating with the parent as root attaches the children to it, which lets the lookups
        // below search parentView.
        LayoutInflater.from(context).inflate(getLayoutResId(), mParentView);
        // Any id missing from the layout chosen by getLayoutResId yields null, which is why every
        // view field is nullable.
        mTvLabel = parentView.findViewById(R.id.bottom_00first_text);
        mTvFirst = parentView.findViewById(R.id.bottom_first_text);
        mTvSecond = parentView.findViewById(R.id.bottom_second_text);
        mTvMisLike = parentView.findViewById(R.id.bottom_container_mislike);
        mIvAdLogo = parentView.findViewById(R.id.bottom_container_adlogo);
        mVgAuthor = parentView.findViewById(R.id.vgAvatar);
        mIvAuthorIcon = parentView.findViewById(R.id.avatar);
        mIvCpLogo = parentView.findViewById(R.id.ivCpLogo);
    }

    @Override
    public void setFavoriteStatus(boolean isFav) {

    }
}
