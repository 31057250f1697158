/*
 * Binds a news card that shows two thumbnails side by side. The constructor finds the left and
 * right image views and gives them mirrored corner radii. Each bind loads image urls 0 and 1 of
 * the item through Glide, and recycling cancels those loads. The parent holder runs first in both
 * bind and recycle.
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
 * 双图
 */
public class TwoImageHolder extends AbsNewsViewHolder {
    /**
     * Holds the views in the order left, right, so the array index doubles as the index into the
     * item's image url list.
     */
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[2];
        mIvThumbs[0] = itemView.findViewById(R.id.imageLeft);
        mIvThumbs[1] = itemView.findViewById(R.id.imageRight);
        // The two views get the radius on complementary pairs of corner arguments, so their corner
        // shapes mirror each other.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        InfoStreamNewsBean news = (InfoStreamNewsBean) newsCardItem;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundImageView = mIvThumbs[i];
            // Every slot starts a load, even when the list holds fewer urls than slots; what Glide
            // gets then depends on what getListIndex returns.
            String imageUrl = CommonUtils.getListIndex(news.getImageUrlList(), i);
            Glide.with(getContext()).load(imageUrl).into(roundImageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        // Cancels both thumbnail loads so a reused holder does not receive an image meant for an
        // earlier item.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
