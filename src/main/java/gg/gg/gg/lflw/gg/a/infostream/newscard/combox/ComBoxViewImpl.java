/*
 * Implements IComBox by inflating a layout into a parent container and then finding the bottom-row
 * views by id. Those views are a label, an author text, a second text for time or ad, a mislike
 * view, an ad logo, an author group with an avatar, and a CP logo. Subclasses change the layout
 * through getLayoutResId and extend setupViews to find extra views. The constructor calls
 * setupViews, so subclass overrides run before the subclass's own constructor body and field
 * initializers. Any view whose id is missing from a layout stays null. The setters below check for
 * null themselves or go through ViewUtils.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.combox;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.a.infostream.widget.AvatarImageView;
import gg.gg.gg.lflw.gg.infostream.R;

public class ComBoxViewImpl implements IComBox {
    /**
     * The view fields are nullable because each layout variant may leave out some of these ids.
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

    /**
     * The container that the layout is inflated into and that every id lookup searches.
     */
    protected final ViewGroup mParentView;

    public ComBoxViewImpl(Context context, ViewGroup parentView) {
        mParentView = parentView;
        setupViews(context, parentView);
    }

    protected void setupViews(Context context, ViewGroup parentView) {
        // The inflated children are attached to the parent, and lookups search the whole parent.
        // If the parent already holds views with the same ids, findViewById returns whichever it
        // finds first.
        LayoutInflater.from(context).inflate(getLayoutResId(), mParentView);
        mTvLabel = (TextView) parentView.findViewById(R.id.bottom_00first_text);
        mTvFirst = (TextView) parentView.findViewById(R.id.bottom_first_text);
        mTvSecond = (TextView) parentView.findViewById(R.id.bottom_second_text);
        mTvMisLike = parentView.findViewById(R.id.bottom_container_mislike);
        mIvAdLogo = (ImageView) parentView.findViewById(R.id.bottom_container_adlogo);

        mVgAuthor = parentView.findViewById(R.id.vgAvatar);
        mIvAuthorIcon = (AvatarImageView) parentView.findViewById(R.id.avatar);
        mIvCpLogo = parentView.findViewById(R.id.ivCpLogo);
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_combox;
    }

    @Nullable
    @Override
    public View getIvCpLogo() {
        return mIvCpLogo;
    }

    @Nullable
    @Override
    public AvatarImageView getIvAuthorIcon() {
        return mIvAuthorIcon;
    }

    @Nullable
    @Override
    public View getVgAuthor() {
        return mVgAuthor;
    }

    @Override
    public void setTextSize(TextSize textSize) {
        CommonUtils.setTextSize(mTvLabel, textSize);
        CommonUtils.setTextSize(mTvFirst, textSize);
        CommonUtils.setTextSize(mTvSecond, textSize);
    }

    @Override
    public void setTextParams(String updateTime, boolean showAdLogo, int playCount) {
        // The ad flag wins over the update time. With showAdLogo true and updateTime "5m", the ad
        // text is shown. An empty time clears the text. This base class ignores playCount.
        if ( showAdLogo ) {
            ViewUtils.setText(mTvSecond, "广告");
        } else if ( !TextUtils.isEmpty(updateTime) ){
            ViewUtils.setText(mTvSecond, updateTime);
        } else {
            ViewUtils.setText(mTvSecond, null);
        }

        // The ad logo follows showAdLogo whichever text branch ran.
        ViewUtils.setVisibility(mIvAdLogo, showAdLogo ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLabelText(String label){
        if (mTvLabel != null) {
            // A null or empty label clears the text and sets GONE, so the label takes no space in
            // the row.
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
    public void setAuthorText(String label) {
        if (mTvFirst != null) {
            if (!TextUtils.isEmpty(label)) {
                mTvFirst.setText(label);
                mTvFirst.setVisibility(View.VISIBLE);
            } else {
                mTvFirst.setText(null);
                mTvFirst.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMisLikeVisibility(int visibility) {
        // Compares with the current visibility first, so a matching value causes no setVisibility
        // call.
        if (mTvMisLike != null && mTvMisLike.getVisibility() != visibility) {
            mTvMisLike.setVisibility(visibility);
        }
    }

    /**
     * Does nothing here. Only the favorite variant has views to update.
     */
    @Override
    public void setFavoriteStatus(boolean yes) {

    }

    @Override
    public void setChildViewClickListener(@Nullable View.OnClickListener l) {
        if (mTvMisLike != null) {
            mTvMisLike.setOnClickListener(l);
        }
    }

    /**
     * Returns null because this base layout has no favorite button.
     */
    @Override
    public View getBtnFavorite() {
        return null;
    }

    @Override
    public View getTvMisLike() {
        return mTvMisLike;
    }

}
