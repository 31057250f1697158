/*
 * Binds a news card with three thumbnails in a row, filling slot i from index i of the item's
 * image URL list. The three views sit in one array in left, middle, right order. The constructor,
 * the bind loop and the recycle cleanup all share that array, and recycling passes the whole array
 * to CommonUtils to clear every Glide load.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;

/**
 * 三图Holder
 */
public class ThreeImageHolder extends AbsNewsViewHolder {

    static String TAG = "ThreeImageHolder";

    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, viewType, prireRaPage, channel);
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageMid),
                itemView.findViewById(R.id.imageRight)
        };

        // The two end images take the radius in mirrored argument positions and the middle image
        // gets none, so rounding is kept to the ends of the row.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    public void onBindViewHolder(@NonNull NewsCardItem base, int position) {
        super.onBindViewHolder(base, position);
        InfoStreamNewsBean news = (InfoStreamNewsBean) base;
        for (int i = 0; i < mIvThumbs.length; i++) {
            ImageView iv = mIvThumbs[i];
            // No emptiness check is made here, so each slot is sent to Glide with whatever
            // getListIndex returns.
            String imageUrl = CommonUtils.getListIndex(news.getImageUrlList(), i);
            Glide.with(this.getContext()).load(imageUrl).into(iv);
        }
    }

    @Override protected void onViewRecycled(@Nullable NewsCardItem base, int position) {
        super.onViewRecycled(base, position);
        CommonUtils.clearGlideTarget(this.getContext(), this.mIvThumbs);
    }
}
