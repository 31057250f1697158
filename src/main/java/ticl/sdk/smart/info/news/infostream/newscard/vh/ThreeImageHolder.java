/*
 * Row holder for a news item with three thumbnails in one strip. Corner radii are set once in the
 * constructor, binding loads the item's first three image URLs into the three views with Glide,
 * and recycling clears those Glide targets. The bound card must be an InfoStreamNewsBean, because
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

public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = "ThreeImageHolder";
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage page, MultiChannel multiChannel) {
        super(itemView, viewType, page, multiChannel);
        // Order matters: slot i shows URL i, so left, middle and right take images 0, 1 and 2.
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageMid),
                itemView.findViewById(R.id.imageRight)
        };
        // The left image gets the radius on its first and third corners and the right image on its
        // second and fourth, while the middle gets none, so only the strip's outer corners are
        // rounded.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem card, int position) {
        super.onBindViewHolder(card, position);

        // A card of any other type throws ClassCastException here.
        InfoStreamNewsBean news = ((InfoStreamNewsBean) card);

        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView iv = mIvThumbs[i];
            // The URL for slot i comes from getListIndex on the item's image list.
            String thumb = CommonUtils.getListIndex(news.getImageUrlList(), i);
            Glide.with(getContext()).load(thumb).into(iv);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem card, int position) {
        super.onViewRecycled(card, position);
        // Clears the three Glide targets before the holder is reused for another item.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
