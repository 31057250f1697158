package tibl.base.core.module.lib.impl.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.base.core.module.lib.infostream.R;

public class TwoImageHolder extends AbsNewsViewHolder {
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage,MultiChannel channel) {
        super(itemView, viewType, prireRaPage,channel);
        // Index 0 is the left view and 1 the right, matching the order of URLs in the item's image
        // list.
        mIvThumbs = new RoundImageView[]{itemView.findViewById(R.id.imageLeft), itemView.findViewById(R.id.imageRight)};
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(),0,getImageCornerRadius(),0);
        mIvThumbs[1].setCornerRadius(0,getImageCornerRadius(),0,getImageCornerRadius());

    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        // Only InfoStreamNewsBean items can be bound; any other NewsCardItem throws a
        // ClassCastException.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) baseNews;

        // The loop runs once per view, so only the first two URLs of the list are used.
        for (int index = 0;index<mIvThumbs.length;index++){
            RoundImageView imageView = mIvThumbs[index];
            String imageUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), index);
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(imageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item,int position) {
        super.onViewRecycled(item,position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);

    }

}
