/*
 * View holder for a news item that shows three thumbnails in a row. The constructor finds the
 * left, middle and right images, gives the two end images opposite corner radii through the
 * four-value form and leaves the middle image square. Binding loads the i-th URL of the item's
 * image list into the i-th image with Glide, and recycling clears those Glide requests.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.R$id;

public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = ThreeImageHolder.class.getSimpleName();

    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int holderViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, holderViewType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[]{
                (RoundImageView) itemView.findViewById(R$id.imageLeft),
                (RoundImageView) itemView.findViewById(R$id.imageMid),
                (RoundImageView) itemView.findViewById(R$id.imageRight)
        };
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem objectInfo, int position) {
        super.onBindViewHolder(objectInfo, position);
        // Every item bound here must be an InfoStreamNewsBean; any other NewsCardItem would throw
        // ClassCastException.
        InfoStreamNewsBean bean = (InfoStreamNewsBean) objectInfo;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundImageView = mIvThumbs[i];
            // Each of the three images is loaded even when its URL is absent, so an item with only
            // two URLs still gets a load for index 2, using whatever getListIndex returns for that
            // index.
            String imageUrl = CommonUtils.getListIndex(bean.getImageUrlList(), i);
            Glide.with(getContext()).load(imageUrl).into(roundImageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCard, int position) {
        super.onViewRecycled(newsCard, position);
        // Clearing the targets cancels loads still in flight, so a reused holder does not show the
        // previous item's pictures when a slow load finishes.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
