/*
 * Shows a news item's first three image URLs in three rounded image views laid out left, middle
 * and right. The constructor finds the views and sets their corner radii once. Each bind loads URL
 * i of the item's image list into view i through Glide. Recycling clears the Glide requests on all
 * three views after the base class has recycled.
 */
package tibl.host.lib.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.news.feed.sdk.core.infostream.R$id;

public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = ThreeImageHolder.class.getSimpleName();
    /**
     * Array order is left, middle, right, and it must stay in step with the URL index used when
     * binding.
     */
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int adapterType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, adapterType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[]{
            itemView.findViewById(R$id.imageLeft),
            itemView.findViewById(R$id.imageMid),
            itemView.findViewById(R$id.imageRight)};
        // The left and right views take the radius in mirrored argument positions (first and third
        // here, second and fourth for the right view), and the middle view takes none.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // The cast means this holder must only be bound to InfoStreamNewsBean items; any other
        // item type throws ClassCastException here.
        InfoStreamNewsBean data = (InfoStreamNewsBean) newsCardItem;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundImageView = mIvThumbs[i];
            String imageUrl = CommonUtils.getListIndex(data.getImageUrlList(), i);
            Glide.with(getContext()).load(imageUrl).into(roundImageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int adapterPosition) {
        super.onViewRecycled(item, adapterPosition);
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
