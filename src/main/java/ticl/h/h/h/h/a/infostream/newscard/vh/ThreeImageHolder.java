/*
 * Binds a news item to a card row of three rounded thumbnails. The constructor looks up the three
 * image views once and fixes their corner radii. onBindViewHolder runs the base class's own
 * binding first, then loads entry i of the item's image URL list into slot i with Glide.
 * onViewRecycled hands the same three views to CommonUtils.clearGlideTarget before the holder is
 * reused.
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

public class ThreeImageHolder extends AbsNewsViewHolder {

	static String TAG = "ThreeImageHolder";
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int showSource,
                            @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, showSource, prireRaPage, channel);
        this.mIvThumbs = new RoundImageView[]{
                (RoundImageView) itemView.findViewById(R.id.imageLeft),
                (RoundImageView) itemView.findViewById(R.id.imageMid),
                (RoundImageView) itemView.findViewById(R.id.imageRight)
        };
        // Only the first and last slots get the card radius, in complementary argument positions
        // (first and third for slot 0, second and fourth for slot 2), while the middle slot gets
        // zero.
        this.mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        this.mIvThumbs[1].setCornerRadius(0);
        this.mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // The cast throws ClassCastException if the adapter binds any other NewsCardItem type to
        // this holder, so only InfoStreamNewsBean items may reach it.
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
