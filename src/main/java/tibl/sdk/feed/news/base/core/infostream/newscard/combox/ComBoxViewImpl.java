/*
 * Holds the views of a news card's default bottom bar without being a View itself. The constructor
 * inflates a layout into the given parent and keeps references to its children, and the setters
 * then fill text, visibility, sizes and the click listener. Subclasses change the bar by
 * overriding getLayoutResId and setupViews, both reached from this constructor before any subclass
 * constructor body runs. Every child reference may be null, and setters that call a view's own
 * methods check it first; getBtnFavorite and setFavoriteStatus do nothing in this default bar.
 */
package tibl.sdk.feed.news.base.core.infostream.newscard.combox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.TextSize;
import tibl.sdk.news.feed.core.main.infostream.widget.AvatarImageView;
import tibl.sdk.feed.news.base.infostream.R;

/**
 * 底部：默认（没有收藏按钮）
 */
public class ComBoxViewImpl implements IComBox {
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
    protected View mVgAuthor;
    //作者信息
    @Nullable
    protected AvatarImageView mIvAuthorIcon;

    @Nullable
    protected View mIvCpLogo;


    /**
     * mParentView must be set before setupViews, because setupViews inflates into it; overrides of
     * setupViews and getLayoutResId run before the subclass's own field initializers and
     * constructor body.
     */
    public ComBoxViewImpl(Context context, ViewGroup parent) {
        mParentView = parent;
        setupViews(context, mParentView);
    }

    @Nullable
    @Override
    public View getVgAuthor() {
        return mVgAuthor;
    }

    @Nullable
    @Override
    public AvatarImageView getIvAuthorIcon() {
        return mIvAuthorIcon;
    }

    @Nullable
    @Override
    public View getIvCpLogo() {
        return mIvCpLogo;
    }

    @Override
    public View getBtnFavorite() {
        return null;
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_combox;
    }

    @Override
    public View getTvMisLike() {
        return mTvMisLike;
    }

    /**
     * An empty or null name clears the text and collapses the view with GONE so it takes no space;
     * any other string is shown.
     */
    @Override
    public void setAuthorText(String authorName) {

        if (mTvFirst != null) {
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
    public void setChildViewClickListener(@Nullable View.OnClickListener listener) {
        if (mTvMisLike != null) {
            mTvMisLike.setOnClickListener(listener);
        }
    }

    @Override
    public void setFavoriteStatus(boolean isFavorited) {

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
        if (mTvMisLike != null && mTvMisLike.getVisibility() != visibility) {
            mTvMisLike.setVisibility(visibility);
        }
    }

    /**
     * An ad shows the label "广告" in place of the time; otherwise the time is shown or cleared.
     * playCount is not used in this bar. Example: ("10:30", false, 5) shows "10:30" and hides the
     * ad logo.
     */
    @Override
    public void setTextParams(String time, boolean isAd, int playCount) {
        if (isAd) {
            ViewUtils3.setText(mTvSecond, "广告");
        } else {
            if (!TextUtils.isEmpty(time)) {
                ViewUtils3.setText(mTvSecond, time);
            } else {
                ViewUtils3.setText(mTvSecond, null);
            }
        }
        ViewUtils3.setVisibility(mIvAdLogo, isAd ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTextSize(TextSize textSize) {
        CommonUtils.setTextSize(mTvLabel, textSize);
        CommonUtils.setTextSize(mTvFirst, textSize);
        CommonUtils.setTextSize(mTvSecond, textSize);
    }

    /**
     * The two-argument inflate attaches the layout to the parent, and the lookups search the whole
     * parent, so inflating twice into one parent would leave duplicate ids and findViewById would
     * return the first match.
     */
    protected void setupViews(Context context, ViewGroup parent) {
        LayoutInflater.from(context).inflate(getLayoutResId(), mParentView);

        mTvLabel = parent.findViewById(R.id.bottom_00first_text);
        mTvFirst = parent.findViewById(R.id.bottom_first_text);
        mTvSecond = parent.findViewById(R.id.bottom_second_text);
        mTvMisLike = parent.findViewById(R.id.bottom_container_mislike);
        mIvAdLogo = parent.findViewById(R.id.bottom_container_adlogo);
        mVgAuthor = parent.findViewById(R.id.vgAvatar);
        mIvAuthorIcon = parent.findViewById(R.id.avatar);
        mIvCpLogo = parent.findViewById(R.id.ivCpLogo);
    }
}
