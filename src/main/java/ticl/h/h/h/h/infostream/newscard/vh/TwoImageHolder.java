/*
 * Shows a news item with two pictures, in the same way as the three-picture holder. Views and
 * corner radii are set once in the constructor, each bind loads one URL per view through Glide,
 * and recycling passes the views to CommonUtils for Glide cleanup.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class TwoImageHolder extends AbsNewsViewHolder {
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage PrireRaPage, MultiChannel channel) {
        super(itemView, viewType, PrireRaPage, channel);
        // Index 0 of the item's image list goes to the left view and index 1 to the right; any
        // further URLs in the list are never shown.
        mIvThumbs = new RoundImageView[] {
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageRight),
        };
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem itemData, int position) {
        super.onBindViewHolder(itemData, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) itemData;

        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView imageView = mIvThumbs[i];
            String imageUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), i);
            // Glide's into() on the same view replaces that view's earlier request, so a rebind
            // does not leave an older load pending on it.
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(imageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem itemData, int position) {
        super.onViewRecycled(itemData, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
