/*
 * Binds a news card with two thumbnails, left and right. The constructor fetches both image views
 * and rounds each on two corners with the page's radius. Each bind loads the first two addresses
 * of the item's image list into them in order with Glide. Recycling clears the Glide targets of
 * both views through CommonUtils so a reused holder does not keep the previous card's images.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

public class TwoImageHolder extends AbsNewsViewHolder {
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[]{(RoundImageView) itemView.findViewById(R$id.imageLeft),
                (RoundImageView) itemView.findViewById(R$id.imageRight)};
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        // The right image takes the radius in the slots the left image leaves at zero, mirroring
        // the line above.
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundedImageView = mIvThumbs[i];
            // Position i of the image list feeds view i, so the list order decides which picture
            // lands left and which right.
            String imgUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), i);
            Glide.with(getContext())
                    .load(imgUrl)
                    .into(roundedImageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
