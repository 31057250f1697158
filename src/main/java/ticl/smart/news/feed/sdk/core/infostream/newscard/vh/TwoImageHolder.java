/*
 * Two-image version of the thumbnail holder. It gives the left and right images mirrored corner
 * radius arguments, loads the bean's first two image URLs with Glide on bind, and passes both
 * images to clearGlideTarget on recycle.
 */
package ticl.smart.news.feed.sdk.core.infostream.newscard.vh;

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

public class TwoImageHolder extends AbsNewsViewHolder {
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);

        mIvThumbs = new RoundImageView[]{itemView.findViewById(R.id.imageLeft), itemView.findViewById(R.id.imageRight)};
        // The radius goes in argument slots one and three for the left image and two and four for
        // the right one.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }


    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newscard, int position) {
        super.onBindViewHolder(newscard, position);
        // Bound items must be InfoStreamNewsBean, or this cast throws.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newscard;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundImageView = mIvThumbs[i];
            // URL i goes to image i; any URLs past the second are not shown.
            String imgUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), i);
            Glide.with(getContext()).load(imgUrl).into(roundImageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newscard, int position) {
        super.onViewRecycled(newscard, position);

        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
