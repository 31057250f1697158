/*
 * Shows a news item with three pictures. The constructor finds three rounded image views once and
 * sets their corners. Each bind loads the item's image URLs into them by index through Glide.
 * Recycling passes the views to CommonUtils for Glide cleanup after the base holder has recycled.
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

public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG="ThreeImageHolder";

    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage PrireRaPage, MultiChannel channel) {
        super(itemView, viewType, PrireRaPage, channel);
        // Array order sets the list index each view shows: left gets 0, middle 1, right 2.
        mIvThumbs = new RoundImageView[] {
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageMid),
                itemView.findViewById(R.id.imageRight),
        };
        // The outer views take the radius in mirrored argument slots, first and third on the left
        // and second and fourth on the right, while the middle view gets none.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0,getImageCornerRadius(), 0,getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem itemData, int position) {
        super.onBindViewHolder(itemData, position);
        // Throws ClassCastException if the adapter binds any other NewsCardItem type to this
        // holder.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) itemData;

        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView imageView = mIvThumbs[i];
            String imageUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), i);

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
