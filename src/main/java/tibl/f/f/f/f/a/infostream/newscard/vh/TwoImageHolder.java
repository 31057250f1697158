/*
 * Shows a news item as two thumbnails side by side, loading its first two image URLs with Glide
 * after the shared bind and clearing both targets when the holder is recycled.
 */
package tibl.f.f.f.f.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.R;

public class TwoImageHolder extends AbsNewsViewHolder {

    /**
     * Left then right; slot i shows image URL i.
     */
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView,int repositionLayoutId,@NonNull PrireRaPage PrireRaPage, MultiChannel MultiChannel) {
        super(itemView,repositionLayoutId,PrireRaPage, MultiChannel);
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageRight),
        };
        // Same split as the outer views of ThreeImageHolder: the left view takes the radius in the
        // first and third arguments, the right view in the second and fourth.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(),0,getImageCornerRadius(),0);
        mIvThumbs[1].setCornerRadius(0,getImageCornerRadius(),0,getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int adapterPosition) {
        super.onBindViewHolder(newsCardItem, adapterPosition);
        // Any NewsCardItem that is not an InfoStreamNewsBean throws ClassCastException here.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundImageView = mIvThumbs[i];
            String videoThumbUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), i);
            Glide.with(getContext()).load(videoThumbUrl).into(roundImageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int adapterPosition) {
        super.onViewRecycled(newsCardItem, adapterPosition);
        // Pairs with the loads started in onBindViewHolder, so the reused views are handed to
        // clearGlideTarget before the next item binds.
        CommonUtils.clearGlideTarget(getContext(),mIvThumbs);
    }
}
