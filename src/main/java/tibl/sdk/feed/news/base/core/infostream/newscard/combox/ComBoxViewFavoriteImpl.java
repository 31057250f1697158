/*
 * Adds a favorite toggle to the default bottom bar. It swaps in the favorite layout, finds three
 * extra views after the base lookups, and extends the click, status and text-size calls to cover
 * them. Its views are found from the base constructor through setupViews, so they exist once
 * construction returns.
 */
package tibl.sdk.feed.news.base.core.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.TextSize;
import tibl.sdk.feed.news.base.infostream.R;

/**
 * 底部：带有收藏按钮
 */
public class ComBoxViewFavoriteImpl extends ComBoxViewImpl {
    /**
     * Assigned during the base constructor; a field initializer here would reset them to null
     * after super returns.
     */
    private View mBtnFav;
    private TextView mTvFavStatus;
    private View mIvFavStatus;

    public ComBoxViewFavoriteImpl(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public View getBtnFavorite() {
        return mBtnFav;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_favorite;
    }

    @Override
    public void setChildViewClickListener(@Nullable View.OnClickListener listener) {
        // One listener receives clicks from both the dislike view and the favorite button, and can
        // tell them apart by the clicked View.
        super.setChildViewClickListener(listener);
        mBtnFav.setOnClickListener(listener);
    }

    @Override
    public void setFavoriteStatus(boolean isFavorited) {
        // True shows "已收藏" with the collected icon, false shows "收藏" with the plain one; the icon
        // is set as a background, not an image source.
        if (isFavorited) {
            mTvFavStatus.setText("已收藏");
            mIvFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collected);
        } else {
            mTvFavStatus.setText("收藏");
            mIvFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collect);
        }
    }

    @Override
    public void setTextSize(TextSize size) {
        super.setTextSize(size);
        CommonUtils.setTextSize(mTvFavStatus, size);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parent) {
        super.setupViews(context, parent);
        mBtnFav = parent.findViewById(R.id.btnFavorite);
        mTvFavStatus = parent.findViewById(R.id.tvFavorite);
        mIvFavStatus = parent.findViewById(R.id.ivFavStatus);
    }
}
