/*
 * View holder for a news item that shows three thumbnails in a row. The constructor finds the
 * left, middle and right image views and gives corner radii only to the outer two, leaving the
 * middle one square. Each bind loads the item's image URLs into the three views by position, and
 * recycling clears the Glide requests on all three.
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

public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = "ThreeImageHolder";
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageMid),
                itemView.findViewById(R.id.imageRight),
        };
        // The left image takes the radius in the first and third positions and the right image in
        // the second and fourth, so only the row's outer corners are rounded.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem data, int position) {
        super.onBindViewHolder(data, position);
        // The cast assumes items bound to this holder are InfoStreamNewsBean; any other
        // NewsCardItem would throw ClassCastException.
        InfoStreamNewsBean newsData = (InfoStreamNewsBean) data;
        for (int index = 0; index < mIvThumbs.length; ++index) {
            RoundImageView ivThumb = mIvThumbs[index];
            // Image URL i goes to view i. What loads when the list is shorter than three depends
            // on CommonUtils.getListIndex.
            String url = CommonUtils.getListIndex(newsData.getImageUrlList(), index);
            Glide.with(getContext()).load(url).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem data, int position) {
        super.onViewRecycled(data, position);
        // Cancels pending loads so a reused holder does not receive images meant for the previous
        // item.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
