/*
 * Extends the base bottom bar with a favourite button whose label and icon switch between saved
 * and unsaved states. It swaps in a layout that contains the favourite views and picks them up
 * after the base lookups in setupViews. It also adds them to click and text-size handling
 * alongside the base views.
 */
package sdk.feed.core.stream.lib.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import sdk.feed.core.stream.lib.infostream.R;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.TextSize;

public class ComBoxViewFavoriteImpl extends ComBoxViewImpl {
    private View mBtnFav;

    private View mIvFavStatus;
    private TextView mTvFavStatus;

    public ComBoxViewFavoriteImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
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
        super.setChildViewClickListener(listener);
        // The dislike view and the favourite button get the same listener, so the listener has to
        // tell clicks apart by the View it receives.
        mBtnFav.setOnClickListener(listener);
    }

    @Override
    public void setFavoriteStatus(boolean isFavorite) {
        // true shows "已收藏" with the collected icon and false shows "收藏" with the uncollect icon.
        // The icon is applied as a background, not an image source.
        if (isFavorite) {
            mTvFavStatus.setText("已收藏");
            mIvFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collected);
        } else {
            mTvFavStatus.setText("收藏");
            mIvFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collect);
        }
    }

    @Override
    public void setTextSize(TextSize textSize) {
        super.setTextSize(textSize);
        CommonUtils.setTextSize(mTvFavStatus, textSize);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        // This runs from the base constructor before this class's constructor body. The fields are
        // assigned here and must not get field initializers, which would run afterwards and reset
        // them.
        super.setupViews(context, parentView);
        mBtnFav = parentView.findViewById(R.id.btnFavorite);
        mTvFavStatus = parentView.findViewById(R.id.tvFavorite);
        mIvFavStatus = parentView.findViewById(R.id.ivFavStatus);
    }
}
