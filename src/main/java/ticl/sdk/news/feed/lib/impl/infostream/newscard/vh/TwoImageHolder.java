/*
 * View holder for a news item that shows two thumbnails, left and right. The constructor puts the
 * radius in the first and third places of the four-value form for the left image, and in the
 * second and fourth places for the right image. Binding loads the first two URLs of the item's
 * image list with Glide, and recycling clears both requests.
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

public class TwoImageHolder extends AbsNewsViewHolder {
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int holderViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, holderViewType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[]{
                (RoundImageView) itemView.findViewById(R$id.imageLeft),
                (RoundImageView) itemView.findViewById(R$id.imageRight)
        };
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem objectInfo, int position) {
        super.onBindViewHolder(objectInfo, position);
        // Every item bound here must be an InfoStreamNewsBean, or the cast throws
        // ClassCastException.
        InfoStreamNewsBean bean = (InfoStreamNewsBean) objectInfo;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundImageView = mIvThumbs[i];
            // Index 0 feeds the left image and index 1 the right; any URLs after the second are
            // ignored. Each image is loaded even when its URL is absent.
            String imageUrl = CommonUtils.getListIndex(bean.getImageUrlList(), i);
            Glide.with(getContext()).load(imageUrl).into(roundImageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCard, int position) {
        super.onViewRecycled(newsCard, position);
        // Both Glide requests are cancelled, so a reused holder never receives images meant for
        // the previous item.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
