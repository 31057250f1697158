/*
 * Base IComBox implementation for a news card's bottom bar. The constructor stores the parent and
 * calls the overridable setupViews, which inflates getLayoutResId() into the parent and finds each
 * child by id; a layout may lack any of them, so the fields are nullable and the setters check for
 * null. Subclasses swap the layout and add views of their own, and the text setters hide a view
 * whose text is empty.
 */
package tibl.smart.info.sdk.core.infostream.newscard.combox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import tibl.smart.info.sdk.core.infostream.R;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.TextSize;
import tibl.f.f.f.f.infostream.widget.AvatarImageView;

public class ComBoxViewImpl implements IComBox {
    protected final ViewGroup mParentView;
    @Nullable
    protected TextView mTvLabel;
    @Nullable
    protected TextView mTvFirst;
    @Nullable
    protected TextView mTvSecond;
    @Nullable
    protected View mIvCpLogo;
    @Nullable
    protected AvatarImageView mIvAuthorIcon;
    @Nullable
    protected View mVgAuthor;
    @Nullable
    protected View mTvMisLike;
    @Nullable
    protected ImageView mIvAdLogo;

    public ComBoxViewImpl(Context context, ViewGroup parentView) {
        mParentView = parentView;

        // Because this overridable call runs inside the constructor, subclass overrides of
        // setupViews and getLayoutResId execute before the subclass constructor body and before
        // its field initializers.
        setupViews(context, parentView);
    }

    @Override
    @Nullable
    public AvatarImageView getIvAuthorIcon() {
        return mIvAuthorIcon;
    }

    @Override
    @Nullable
    public View getIvCpLogo() {
        return mIvCpLogo;
    }

    /**
     * Read during construction; subclasses override it to inflate a different layout with the same
     * shared ids.
     */
    protected int getLayoutResId() {
        return R.layout.smart_info_combox;
    }

    /**
     * The base layout has no favorite button, so this returns null; the favorite subclass
     * overrides it.
     */
    @Override
    public View getBtnFavorite() {
        return null;
    }

    @Override
    public View getTvMisLike() {
        return mTvMisLike;
    }

    @Override
    @Nullable
    public View getVgAuthor() {
        return mVgAuthor;
    }

    @Override
    public void setAuthorText(String authorText) {
        if (mTvFirst != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one clears the text and
            // removes the view from the layout with GONE.
            if (!TextUtils.isEmpty(authorText)) {
                mTvFirst.setText(authorText);
                mTvFirst.setVisibility(View.VISIBLE);
            } else {
                mTvFirst.setText(null);
                mTvFirst.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setChildViewClickListener(@Nullable View.OnClickListener listener) {
        // Only the mislike view receives the listener here; passing null removes any earlier
        // listener.
        if (mTvMisLike != null) {
            mTvMisLike.setOnClickListener(listener);
        }
    }

    @Override
    public void setLabelText(String labelText) {
        if (mTvLabel != null) {
            if (!TextUtils.isEmpty(labelText)) {
                mTvLabel.setText(labelText);
                mTvLabel.setVisibility(View.VISIBLE);
            } else {
                mTvLabel.setText(null);
                mTvLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setFavoriteStatus(boolean collect) {
        // not impl
    }

    @Override
    public void setMisLikeVisibility(int visibility) {
        // The current visibility is compared first so an unchanged value triggers no update.
        if (mTvMisLike != null && mTvMisLike.getVisibility() != visibility) {
            mTvMisLike.setVisibility(visibility);
        }
    }

    @Override
    public void setTextParams(String commentCountString, boolean isAd, int playCount) {
        // The ad flag takes precedence: with isAd true the second text shows the ad label even
        // when a comment count is given.
        if (isAd) {
            ViewUtils3.setText(mTvSecond, "广告");
        } else {
            if (!TextUtils.isEmpty(commentCountString)) {
                ViewUtils3.setText(mTvSecond, commentCountString);
            }  else {
                // An empty comment count only clears the second text and does not hide it;
                // playCount is not used in this class.
                ViewUtils3.setText(mTvSecond, null);
            }
        }
        // The ad logo is shown only for ads and is hidden otherwise, whichever branch ran above.
        ViewUtils3.setVisibility(mIvAdLogo, isAd ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTextSize(TextSize textSize) {
        CommonUtils.setTextSize(mTvLabel, textSize);
        CommonUtils.setTextSize(mTvFirst, textSize);
        CommonUtils.setTextSize(mTvSecond, textSize);
    }

    protected void setupViews(Context context, ViewGroup parentView) {
        // Inflating with mParentView as root attaches the layout directly; the lookups below
        // search the same parent passed in.
        LayoutInflater.from(context).inflate(getLayoutResId(), mParentView);

        // Any id absent from the inflated layout leaves its field null.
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
