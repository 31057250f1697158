/*
 * Shows a news item as three thumbnails side by side. It loads the first three URLs of the item's
 * image list with Glide after the shared bind in AbsNewsViewHolder, and hands all three views to
 * CommonUtils.clearGlideTarget when the holder is recycled.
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

public class ThreeImageHolder extends AbsNewsViewHolder {

    static String TAG = "ThreeImageHolder";

    /**
     * Fixed order left, middle, right; the array index is also the index into the item's image URL
     * list.
     */
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView,int repositionLayoutId,@NonNull PrireRaPage PrireRaPage, MultiChannel MultiChannel) {
        super(itemView,repositionLayoutId,PrireRaPage, MultiChannel);
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageMid),
                itemView.findViewById(R.id.imageRight),
        };
        // The left image takes the radius in the first and third corner arguments, the right one
        // in the second and fourth, and the middle one gets none.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(),0,getImageCornerRadius(),0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0,getImageCornerRadius(),0,getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int adapterPosition) {
        super.onBindViewHolder(newsCardItem, adapterPosition);

        // The cast needs the item to be an InfoStreamNewsBean; any other NewsCardItem throws
        // ClassCastException here.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;

        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView roundImageView = mIvThumbs[i];
            // Slot i takes the URL at index i. There is no empty check, unlike TxtImgHolder, so
            // whatever getListIndex returns for a short list goes straight to Glide.
            String videoThumbUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), i);
            Glide.with(getContext()).load(videoThumbUrl).into(roundImageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int adapterPosition) {
        super.onViewRecycled(newsCardItem, adapterPosition);
        CommonUtils.clearGlideTarget(getContext(),mIvThumbs);
    }
}
