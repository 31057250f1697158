/*
 * Row holder for a news item with two thumbnails side by side. Corner radii are set once at
 * construction, binding loads the item's first two image URLs into the left and right views with
 * Glide, and recycling clears those targets. The bound card must be an InfoStreamNewsBean, because
 * binding casts to it.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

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

public class TwoImageHolder extends AbsNewsViewHolder {
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage page, MultiChannel multiChannel) {
        super(itemView, viewType, page, multiChannel);
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageRight)
        };
        // The radius goes on corners one and three for the left image and on two and four for the
        // right, so the pair is rounded only on its outer corners.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }


    @Override
    public void onBindViewHolder(@NonNull NewsCardItem card, int position) {
        super.onBindViewHolder(card, position);

        // A card of any other type throws ClassCastException here.
        InfoStreamNewsBean news = ((InfoStreamNewsBean) card);

        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView iv = mIvThumbs[i];
            // Slot 0 takes URL 0 and slot 1 takes URL 1; any further URLs in the list are not
            // shown.
            String thumb = CommonUtils.getListIndex(news.getImageUrlList(), i);
            Glide.with(getContext()).load(thumb).into(iv);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem card, int position) {
        super.onViewRecycled(card, position);
        // Clears both Glide targets before the holder is reused for another item.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
