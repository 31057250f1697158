/*
 * View holder for a news item that shows two thumbnails side by side. The constructor finds the
 * left and right image views and rounds only the outer corners of the pair. Each bind loads the
 * item's first two image URLs into them by position, and recycling clears both views' Glide
 * requests.
 */
package tibl.sdk.lib.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;

public class TwoImageHolder extends AbsNewsViewHolder {
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageRight),
        };
        // The left image takes the radius in the first and third positions and the right image in
        // the second and fourth, mirroring each other.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem data, int position) {
        super.onBindViewHolder(data, position);
        // The cast assumes the bound item is an InfoStreamNewsBean; any other item type would
        // throw ClassCastException.
        InfoStreamNewsBean newsData = (InfoStreamNewsBean) data;
        for (int index = 0; index < mIvThumbs.length; ++index) {
            RoundImageView ivThumb = mIvThumbs[index];
            // URL index matches view index, so the first image goes left and the second goes
            // right.
            String url = CommonUtils.getListIndex(newsData.getImageUrlList(), index);
            Glide.with(getContext()).load(url).into(ivThumb);
        }

    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem data, int position) {
        super.onViewRecycled(data, position);
        // Cancels in-flight loads so late results from the previous item cannot land in a reused
        // view.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);

    }
}
