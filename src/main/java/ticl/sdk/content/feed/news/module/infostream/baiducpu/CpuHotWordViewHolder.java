/*
 * Binds a `CpuNativeCardItem` into a ranked hot-word row. The row shows a 1-based rank with a
 * rank-dependent colour, the hot word as its title, a viewer-count line derived from the score,
 * and an image loaded through the base holder's image views. `setNewsBean` casts the bean, so only
 * `CpuNativeCardItem` instances may be bound here.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemImageView;
import ticl.sdk.content.feed.news.infostream.R;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {

    /**
     * Rank colours for the top three rows. Rows beyond the third reuse the last entry.
     */
    private static final int[] mRankColor = new int[]{R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};

    TextView titleTv;
    ImageView iconImg;
    TextView randTv;
    CardsItemImageView imgView;
    TextView randomTv;

    public CpuHotWordViewHolder(Context context, View itemView, BitmapDisplayManager imgManager, boolean isHead, PrireRaPage prireRaPage) {
        super(context, itemView, imgManager, isHead, prireRaPage);
        titleTv = (TextView) itemView.findViewById(R.id.item_title);
        iconImg = (ImageView) itemView.findViewById(R.id.item_icon);
        randTv = (TextView) itemView.findViewById(R.id.item_rank);
        randomTv = (TextView) itemView.findViewById(R.id.item_hotlevel);
        imgView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        // The image is shown without animation, with the base holder's corner radius.
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    /**
     * Replaces the list with the single row image, so the base class's image loading handles only
     * this view.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.clear();
        imageViews.add(imgView);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) newsBean;

        // The score is scaled to a viewer count: for example, 0.0123 × 1,000,000 rounds to 12300,
        // shown as "12300人在看".
        long random = Math.round(cpuNativeCardItem.getScore() * 1000000);
        randomTv.setText(random + "人在看");
        // `position` is zero-based, so the first row shows rank "1".
        randTv.setText(String.valueOf(position + 1));
        titleTv.setText(cpuNativeCardItem.getHotWord());
        if (position == 0) {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[0]));
            iconImg.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[1]));
            iconImg.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.VISIBLE);
        } else {
            // From the fourth row on, the third colour is reused and the rank icon is hidden.
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.GONE);
        }
        // Prepends the "https:" scheme to the value from `getImage` before handing it to the image
        // view.
        imgView.setImagePath("https:" + cpuNativeCardItem.getImage());
        setImageViews();
    }

    /**
     * Left empty, so title colour changes from the base card have no effect on this row.
     */
    @Override
    public void setTitleColor(int titleColor) {

    }

    @Override
    public int getType() {
        return 1004;
    }
}
