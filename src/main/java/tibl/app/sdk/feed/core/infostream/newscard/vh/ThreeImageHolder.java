/*
 * Binds a news card that shows three thumbnails side by side. The constructor looks up the left,
 * middle and right image views once, rounds them with the page's corner radius, and keeps them in
 * a fixed array. Each bind loads the image address at the same index of the item's image list into
 * the matching view through Glide. Recycling passes the whole array to CommonUtils to clear the
 * Glide targets before the holder is reused.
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

/**
 * @Description: 资讯卡片-三图
 */
public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = ThreeImageHolder.class.getSimpleName();

    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);
        // Array order matters: index i here is paired with entry i of the item's image list when
        // binding.
        mIvThumbs = new RoundImageView[]{(RoundImageView) itemView.findViewById(R$id.imageLeft),
                (RoundImageView) itemView.findViewById(R$id.imageMid), (RoundImageView) itemView.findViewById(R$id.imageRight)};
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        // The middle image gets no rounding, while each end image carries the radius on two of its
        // four corners.
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // The cast assumes only InfoStreamNewsBean items are bound to this holder; any other
        // NewsCardItem type throws ClassCastException.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundedImageView = mIvThumbs[i];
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
