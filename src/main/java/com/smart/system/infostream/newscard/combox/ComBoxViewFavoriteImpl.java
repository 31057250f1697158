/*
 * Extends the base bottom bar with a favorite button, swapping in a layout that contains it and
 * reusing the base class for the label, author, ad and dislike views. setupViews adds three
 * lookups after the base ones. Each override calls super first, so the base behaviour stays, and
 * then extends it to the favorite views.
 */
package com.smart.system.infostream.newscard.combox;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.TextSize;

public class ComBoxViewFavoriteImpl extends ComBoxViewImpl {
    /**
     * These fields must stay without initializers. setupViews assigns them while the base
     * constructor is running, and an initializer would run afterwards and overwrite them with
     * null.
     */
    private View mBtnFav;
    private TextView mTvFavStatus;
    private View mIvFavStatus;

    public ComBoxViewFavoriteImpl(Context context, ViewGroup parentView, PrireRaPage page) {
        super(context, parentView, page);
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
    public void setChildViewClickListener(@Nullable View.OnClickListener onClickListener) {
        super.setChildViewClickListener(onClickListener);
        mBtnFav.setOnClickListener(onClickListener);
    }

    @Override
    public void setFavoriteStatus(boolean isFavorite) {
        // Text and icon always change together so they cannot disagree; true shows "已收藏" with the
        // collected icon, false shows "收藏" with the plain one.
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
    protected void setupViews(Context ctx, ViewGroup parentView) {
        super.setupViews(ctx, parentView);
        mBtnFav = parentView.findViewById(R.id.btnFavorite);
        mTvFavStatus = parentView.findViewById(R.id.tvFavorite);
        mIvFavStatus = parentView.findViewById(R.id.ivFavStatus);
    }
}
