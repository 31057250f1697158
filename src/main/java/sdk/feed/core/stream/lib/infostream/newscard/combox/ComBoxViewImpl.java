/*
 * Default bottom bar for news cards: it inflates a layout into a caller-supplied parent and keeps
 * references to the label, author, second-text, dislike, ad-logo, avatar and cp-logo views. The
 * IComBox methods then fill those views from feed data. Subclasses change the layout by overriding
 * getLayoutResId and collect extra views by overriding setupViews, which the constructor calls, so
 * lookups happen once per instance. Every view reference is nullable because a layout may lack it.
 * setAuthorText, setLabelText and the dislike methods check for null before use.
 */
package sdk.feed.core.stream.lib.infostream.newscard.combox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import sdk.feed.core.stream.lib.infostream.R;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.TextSize;
import ticl.sdk.lib.base.feed.infostream.widget.AvatarImageView;

public class ComBoxViewImpl implements IComBox {
    /**
     * The container the bar's layout is inflated into, and the view in which all child ids are
     * looked up.
     */
    protected final ViewGroup mParentView;
    @Nullable
    protected TextView mTvLabel;
    // 第一个文本
    @Nullable
    protected TextView mTvFirst;
    // 第二个文本
    @Nullable
    protected TextView mTvSecond;
    @Nullable
    protected View mTvMisLike;
    @Nullable
    protected ImageView mIvAdLogo;


    // 头像
    @Nullable
    protected View mVgAuthor;
    @Nullable
    protected AvatarImageView mIvAuthorIcon;


    // cp icon
    @Nullable
    protected View mIvCpLogo;

    public ComBoxViewImpl(Context context, ViewGroup parentView) {
        // This must be assigned before setupViews runs, because setupViews inflates into
        // mParentView.
        mParentView = parentView;
        setupViews(context, parentView);
    }

    @Override
    public View getBtnFavorite() {
        // The plain bar has no favourite button. Callers must handle null unless they hold a
        // subclass that overrides this.
        return null;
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
     * This is called from setupViews during construction, so an override must not depend on
     * subclass fields.
     */
    protected int getLayoutResId() {
        return R.layout.smart_info_combox;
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
            // Null or empty text clears the view and sets it to GONE, so it takes no space.
            // Non-empty text makes it visible again, which matters when the view is reused for
            // another item.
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
        if (null != mTvMisLike) {
            mTvMisLike.setOnClickListener(listener);
        }
    }

    @Override
    public void setFavoriteStatus(boolean isFavorite) {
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
    public void setMisLikeVisibility(int visibility) {
        // The call is skipped when the view already has the requested visibility.
        if ((null != mTvMisLike) && (mTvMisLike.getVisibility() != visibility)) {
            mTvMisLike.setVisibility(visibility);
        }
    }

    @Override
    public void setTextParams(String text, boolean hasAd, int viewCount) {
        // The ad flag takes precedence over the text. For example, hasAd true with text "news"
        // shows "广告". hasAd false with empty text clears the second text.
        if (hasAd) {
            ViewUtils3.setText(mTvSecond, "广告");
        } else if (!TextUtils.isEmpty(text)) {
            ViewUtils3.setText(mTvSecond, text);
        } else {
            ViewUtils3.setText(mTvSecond, null);
        }

        // The ad logo follows the same flag, so it is visible only while the second text shows the
        // ad marker.
        ViewUtils3.setVisibility(mIvAdLogo, hasAd ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTextSize(TextSize textSize) {
        CommonUtils.setTextSize(mTvLabel, textSize);
        CommonUtils.setTextSize(mTvFirst, textSize);
        CommonUtils.setTextSize(mTvSecond, textSize);
    }

    protected void setupViews(Context context, ViewGroup parentView) {
        // Inflating with a root attaches the children to the parent. The lookups below search
        // parentView, which is the same object as mParentView.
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
