/*
 * Binds a news card to a three-image row: the constructor looks up the left, middle and right
 * thumbnails once and rounds only the outer ones. Each bind loads the card's image URLs by
 * position into those views through Glide. Each recycle clears the Glide targets of all three
 * before the holder shows another card.
 */
package ticl.c.c.c.c.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.smart.system.sdk.core.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;

/**
 * 三张图片
 * 左右两张图片各有两个圆角，中间图片不圆角。
 */
public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = ThreeImageHolder.class.getSimpleName();

    /**
     * Held in left, middle, right order, so slot i always shows entry i of the card's image URL
     * list.
     */
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[] {
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageMid),
                itemView.findViewById(R.id.imageRight)
        };

        // The outer views get the radius in opposite argument slots, so each has two rounded
        // corners while the middle view is square.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem card, int viewType) {
        super.onBindViewHolder(card, viewType);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) card;
        // The card's URL list must be ordered left to right. Index 0 goes to the left view and
        // index 2 to the right.
        for (int i=0; i<mIvThumbs.length; i++) {
            final RoundImageView imageView = mIvThumbs[i];
            final String url = CommonUtils.getListIndex(newsBean.getImageUrlList(), i);
            Glide.with(getContext())
                    .load(url)
                    .into(imageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem card, int viewType) {
        super.onViewRecycled(card, viewType);
        // Done on recycle so a reused holder starts with all three views detached from earlier
        // loads.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
