/*
 * Binds a news card that shows three thumbnails in a row. The constructor finds the left, middle
 * and right image views and fixes their corner radii once. Each bind loads the item's first three
 * image urls into them with Glide, and recycling cancels those loads. Both bind and recycle call
 * the parent holder first, so the shared card fields are handled before the images.
 */
package tibl.e.e.e.e.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;

/**
 * 三图
 */
public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = ThreeImageHolder.class.getSimpleName();
    /**
     * Holds the views in the order left, middle, right, so array index i also picks image url i of
     * the bound item.
     */
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[3];
        mIvThumbs[0] = itemView.findViewById(R.id.imageLeft);
        mIvThumbs[1] = itemView.findViewById(R.id.imageMid);
        mIvThumbs[2] = itemView.findViewById(R.id.imageRight);
        // The two outer thumbs get the radius on complementary pairs of corner arguments, and the
        // middle thumb gets none.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // The cast means this holder must only be bound to InfoStreamNewsBean items; any other
        // NewsCardItem throws ClassCastException here.
        InfoStreamNewsBean news = (InfoStreamNewsBean) newsCardItem;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundImageView = mIvThumbs[i];
            String imageUrl = CommonUtils.getListIndex(news.getImageUrlList(), i);
            Glide.with(getContext()).load(imageUrl).into(roundImageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        // Clears the Glide target on every thumb so a pending load cannot land in a view that is
        // now showing another item.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
