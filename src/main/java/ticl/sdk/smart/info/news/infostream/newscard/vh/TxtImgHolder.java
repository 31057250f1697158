/*
 * Row holder that pairs the item text, bound by the base holder, with one rounded thumbnail loaded
 * from the first image URL. Binding skips the load when that URL is empty. Recycling removes the
 * drawable and clears the Glide target, so a reused row starts blank.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.sdk.smart.info.news.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class TxtImgHolder extends AbsNewsViewHolder {

    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage page, MultiChannel multiChannel) {
        super(itemView, viewType, page, multiChannel);
        mIvThumb = itemView.findViewById(R.id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem card, int position) {
        super.onBindViewHolder(card, position);
        // A card of any other type throws ClassCastException here.
        InfoStreamNewsBean news = ((InfoStreamNewsBean) card);

        String thumb = CommonUtils.getListIndex(news.getImageUrlList(), 0);
        // An empty URL leaves the view untouched, which after a recycle means no picture rather
        // than an earlier item's.
        if (!TextUtils.isEmpty(thumb)) {
            Glide.with(getContext()).load(thumb).into(mIvThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem card, int position) {
        super.onViewRecycled(card, position);
        // Needed because binding may not load anything; without it, a holder reused for an item
        // with no image would still show the old one.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
    }
}
