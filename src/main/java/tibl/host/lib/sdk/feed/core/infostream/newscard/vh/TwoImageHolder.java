/*
 * Shows a news item's first two image URLs side by side in two rounded image views. The
 * constructor finds the left and right views and gives them mirrored corner radii. Binding loads
 * URL 0 into the left view and URL 1 into the right through Glide. Recycling clears both views'
 * Glide requests after the base class recycles.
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

public class TwoImageHolder extends AbsNewsViewHolder {
    /**
     * Order left, right doubles as the index into the item's image URL list.
     */
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int adapterType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, adapterType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[]{
            itemView.findViewById(R$id.imageLeft),
            itemView.findViewById(R$id.imageRight)};
        // The radius goes in the first and third positions here, mirrored against the right view's
        // call on the next line.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // The cast requires the bound item to be an InfoStreamNewsBean.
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
