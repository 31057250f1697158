/*
 * Fills the bottom info bar of a feed card. It inflates a layout into a caller-supplied parent,
 * keeps references to the label, author, source, mislike, ad-logo, avatar and cp-logo views, and
 * offers setters that show, hide or fill them. Subclasses change the layout by overriding
 * getLayoutResId and add views by extending setupViews; the constructor calls both. The setters
 * can be called repeatedly after construction to rebind the same views.
 */
package tibl.sdk.lib.core.feed.module.infostream.newscard.combox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.TextSize;
import tibl.sdk.news.feed.lib.ui.infostream.widget.AvatarImageView;
import tibl.sdk.lib.core.feed.infostream.R;

public class ComBoxViewImpl implements IComBox {

    /**
     * Each view field is nullable because a layout variant may omit its id; the setters below
     * either null-check the field or hand it to a helper instead of dereferencing it.
     */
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
    protected View mVgAuthor;
    @Nullable
    protected AvatarImageView mIvAuthorIcon;
    @Nullable
    protected View mIvCpLogo;
    protected final ViewGroup mParentView;

    public ComBoxViewImpl(Context context, ViewGroup parentView) {
        // Assigned before setupViews, which inflates into mParentView; moving it below the call
        // would inflate with no parent and leave the views unattached.
        mParentView = parentView;
        // setupViews is overridable and runs before any subclass constructor body, so overrides
        // must not depend on fields that subclass constructors set.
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

    @Override
    public View getBtnFavorite() {
        // The base layout has no favorite button, so callers must handle null here.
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
    public void setAuthorText(String author) {
        if (mTvFirst != null) {
            // A null or empty author clears the first text view and hides it with GONE, so it
            // takes no space.
            if (!TextUtils.isEmpty(author)) {
                mTvFirst.setText(author);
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

    @Override
    public void setFavoriteStatus(boolean favorite) {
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
        // Skipping the call when the visibility already matches avoids a redundant setVisibility.
        if (mTvMisLike != null && mTvMisLike.getVisibility() != visibility) {
            mTvMisLike.setVisibility(visibility);
        }
    }

    @Override
    public void setTextParams(String source, boolean isAd, int playCount) {
        // Text priority is: an ad shows the ad label regardless of source, otherwise a non-empty
        // source, otherwise the text is cleared; playCount is ignored in this base layout.
        if (isAd) {
            ViewUtils3.setText(mTvSecond, "广告");
        } else if (!TextUtils.isEmpty(source)) {
            ViewUtils3.setText(mTvSecond, source);
        } else {
            ViewUtils3.setText(mTvSecond, null);
        }

        ViewUtils3.setVisibility(mIvAdLogo, isAd ? View.VISIBLE: View.GONE);
    }

    @Override
    public void setTextSize(TextSize textSize) {
        CommonUtils.setTextSize(mTvLabel, textSize);
        CommonUtils.setTextSize(mTvFirst, textSize);
        CommonUtils.setTextSize(mTvSecond, textSize);
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_combox;
    }

    protected void setupViews(Context context, ViewGroup parentView) {
        // The layout is attached to mParentView, then the ids are looked up from parentView, which
        // is the same object when this is called from the constructor.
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
