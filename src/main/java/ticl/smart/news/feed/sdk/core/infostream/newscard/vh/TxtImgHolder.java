/*
 * Holder for a news item with one thumbnail. It loads the bean's first image URL with Glide when
 * there is one, and blanks the thumbnail on recycle.
 */
package ticl.smart.news.feed.sdk.core.infostream.newscard.vh;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.smart.news.feed.sdk.infostream.R;

public class TxtImgHolder extends AbsNewsViewHolder {
    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        mIvThumb = itemView.findViewById(R.id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }


    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newscard, int position) {
        super.onBindViewHolder(newscard, position);
        InfoStreamNewsBean bean = (InfoStreamNewsBean) newscard;
        String imgUrl = CommonUtils.getListIndex(bean.getImageUrlList(), 0);
        // With no URL no load starts. Recycling sets the drawable to null, so a reused holder then
        // shows an empty thumbnail rather than the previous item's image.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).into(mIvThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newscard, int position) {
        super.onViewRecycled(newscard, position);

        // The drawable is cleared before the Glide target, so the reused view starts blank either
        // way.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
    }
}
