/*
 * Binds one hot-word list row. setNewsBean casts the item to CpuNativeCardItem and fills in a
 * viewer count, a 1-based rank, the hot word and a thumbnail, and addImageViews hands the single
 * thumbnail view to the base class for loading. The first three rows get their own rank color and
 * a visible icon; later rows reuse the third color and hide the icon.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBaseViewHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemImageView;

import java.util.List;

/**
 * 热词item
 */
public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {
    TextView titleTv;
    ImageView iconImg;
    TextView randTv;
    TextView randomTv;
    CardsItemImageView imgView;
    /**
     * Rank colors indexed by positions 0 to 2; rows past position 2 also use the last entry.
     */
    private static final int[] mRankColor = {
            R.color.smart_info_red,
            R.color.smart_info_darkorange,
            R.color.smart_info_khaki};
    public CpuHotWordViewHolder(Context context, View itemView,
                                BitmapDisplayManager imageManager, boolean darkMode,
                                PrireRaPage prireRaPage) {
        super(context, itemView, imageManager, darkMode, prireRaPage);
        titleTv = (TextView) itemView.findViewById(R.id.item_title);
        iconImg = (ImageView) itemView.findViewById(R.id.item_icon);
        randTv = (TextView) itemView.findViewById(R.id.item_rank);
        randomTv = (TextView) itemView.findViewById(R.id.item_hotlevel);
        imgView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        // The thumbnail is drawn without animation and with the base class corner radius.
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // Throws ClassCastException if any other item type is bound to this holder.
        CpuNativeCardItem item = (CpuNativeCardItem) newsBean;
        // Score is scaled by one million and rounded: a score of 0.0123 shows 12300 followed by
        // the viewer suffix.
        randomTv.setText(Math.round(item.getScore() * 1E06) + "人在看");
        // Rank is position plus one, so position 0 shows 1.
        randTv.setText(String.valueOf(position + 1));
        titleTv.setText(item.getHotWord());
        // 前三名显示 icon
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
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.GONE);
        }

        // The image path is prefixed with "https:", so getImage must return an address that starts
        // with "//".
        imgView.setImagePath("https:" + item.getImage());
        setImageViews();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        // Clearing first leaves this thumbnail as the only image the base class loads.
        list.clear();
        list.add(imgView);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public int getType() {
        // View type code this holder reports.
        return 1004;
    }
}
