/*
 * Feed item holder for news with three thumbnails. It sets corner radii on the left, middle and
 * right images, loads the bean's first three image URLs with Glide on bind, and hands the images
 * to clearGlideTarget on recycle.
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

public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = "ThreeImageHolder";
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[]{itemView.findViewById(R.id.imageLeft), itemView.findViewById(R.id.imageMid), itemView.findViewById(R.id.imageRight)};
        // The left image passes the radius as its first and third arguments and the right one as
        // its second and fourth; the middle image gets none.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }


    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newscard, int position) {
        super.onBindViewHolder(newscard, position);
        // Assumes every item bound here is an InfoStreamNewsBean; any other type throws
        // ClassCastException.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newscard;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundImageView = mIvThumbs[i];
            // URL i goes into thumbnail i, so a bean with more than three URLs shows only the
            // first three.
            String imgUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), i);
            Glide.with(getContext()).load(imgUrl).into(roundImageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newscard, int position) {
        super.onViewRecycled(newscard, position);

        // Runs after the base recycle hook and passes all three thumbnails to
        // CommonUtils.clearGlideTarget.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
