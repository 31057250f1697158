/*
 * Binds a three-thumbnail news card. The constructor looks up three RoundImageView slots once and
 * sets their corner radii. onBindViewHolder loads the item's image URLs at indices 0 to 2 into
 * those slots through Glide. onViewRecycled passes the same views to CommonUtils.clearGlideTarget
 * before the holder is reused.
 */
package prirera.sdk.core.lib.module.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;

public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = "ThreeImageHolder";
    private final RoundImageView[] mIvThumbs;


    public ThreeImageHolder(@NonNull View itemView, int cardStype, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, cardStype, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageMid),
                itemView.findViewById(R.id.imageRight)
        };
        // The outer thumbnails take the shared radius in opposite argument slots and the middle
        // one takes none, so rounding is applied only at the two ends of the row.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // The cast assumes every item bound here is an InfoStreamNewsBean; any other NewsCardItem
        // throws ClassCastException.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        for (int i = 0; i < mIvThumbs.length; i++) {
            final RoundImageView imageView = mIvThumbs[i];
            // Slot i takes the URL at index i, so a list of five URLs shows only the first three;
            // for a missing index Glide gets whatever getListIndex returns.
            final String imgUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), i);
            Glide.with(getContext()).load(imgUrl)
                    .into(imageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
