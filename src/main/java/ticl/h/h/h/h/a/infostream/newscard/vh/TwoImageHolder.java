/*
 * Binds a news item to a card row of two rounded thumbnails in the same way as the three-image
 * card. Views are found and radii set once in the constructor, entries 0 and 1 of the image URL
 * list are loaded by Glide on each bind, and both views are passed to CommonUtils.clearGlideTarget
 * when the holder is recycled.
 */
package ticl.h.h.h.h.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.app.sdk.lib.module.infostream.R;

public class TwoImageHolder extends AbsNewsViewHolder {

	private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int showSource,
                          @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, showSource, prireRaPage, channel);
        this.mIvThumbs = new RoundImageView[]{
                (RoundImageView) itemView.findViewById(R.id.imageLeft),
                (RoundImageView) itemView.findViewById(R.id.imageRight)
        };
        // The two slots take the radius in complementary argument positions: first and third for
        // slot 0, second and fourth for slot 1.
        this.mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        this.mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // Binding any other NewsCardItem type here fails the cast with ClassCastException.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;

        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView thumb = mIvThumbs[i];
            String imageUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), i);
            Glide.with(getContext()).load(imageUrl).into(thumb);
        }
    }
    
    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
    	super.onViewRecycled(item, position);
    	CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }

}
