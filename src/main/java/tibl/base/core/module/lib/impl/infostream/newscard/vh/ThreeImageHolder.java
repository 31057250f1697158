/*
 * Binds a three-picture news card. The constructor finds three image views and gives the left and
 * right ones the corner radius in mirrored argument slots, and the middle one no radius. Binding
 * casts the item to InfoStreamNewsBean and has Glide load the URL with the same index into each
 * view. Recycling passes all three views to clearGlideTarget. Both bind and recycle run the base
 * holder's step first.
 */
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

public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = "ThreeImageHolder";
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage,MultiChannel channel) {
        super(itemView, viewType, prireRaPage,channel);
        // Array order decides which URL each view gets: index 0 goes to the left view, 1 to the
        // middle and 2 to the right.
        mIvThumbs = new RoundImageView[]{itemView.findViewById(R.id.imageLeft), itemView.findViewById(R.id.imageMid), itemView.findViewById(R.id.imageRight)};

        mIvThumbs[0].setCornerRadius(getImageCornerRadius(),0,getImageCornerRadius(),0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0,getImageCornerRadius(),0,getImageCornerRadius());

    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        // An item that is not an InfoStreamNewsBean fails here with a ClassCastException.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) baseNews;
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
        CommonUtils.clearGlideTarget(getContext(),mIvThumbs);

    }
}
