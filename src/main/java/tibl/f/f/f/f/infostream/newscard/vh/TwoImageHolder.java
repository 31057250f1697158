/*
 * Shows a news item with two thumbnails side by side. Its constructor looks up the left and right
 * image views and fixes their corner radii. Binding defers to AbsNewsViewHolder first, then loads
 * image URL 0 into the left view and URL 1 into the right one with Glide. Recycling runs the base
 * cleanup and then passes both views to CommonUtils.clearGlideTarget.
 */
package tibl.f.f.f.f.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

public class TwoImageHolder extends AbsNewsViewHolder {
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage infoPage, MultiChannel multiChannel) {
        super(itemView, viewType, infoPage, multiChannel);
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageRight)
        };


        // The radius goes into the first and third corner slots on the left view and into the
        // second and fourth on the right, so the two settings mirror each other.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        // An item that is not an InfoStreamNewsBean throws ClassCastException here.
        InfoStreamNewsBean item = (InfoStreamNewsBean) baseNews;

        // The loop bound is the view count, not the list size, so a list with more than two URLs
        // still shows only the first two.
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView imageView = mIvThumbs[i];
            String url = CommonUtils.getListIndex(item.getImageUrlList(), i);
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
