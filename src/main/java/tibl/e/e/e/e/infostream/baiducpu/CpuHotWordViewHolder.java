/*
 * Binds one ranked hot-word row. The rank shown is position + 1, the title is the hot word, and
 * the viewer count is the item's score times 1,000,000. The single image gets an "https:" prefix.
 * The first three positions get their own rank colors and show the icon; later rows reuse the
 * third color and hide the icon. The view type is fixed at 1004.
 */
package tibl.e.e.e.e.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;

/**
 * 热点词条的ViewHolder
 */

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {

    TextView titleTv;
    ImageView iconImg;
    TextView randTv;
    TextView randomTv;
    CardsItemImageView imgView;
    /**
     * Rank text colors for positions 0, 1 and 2; rows at position 3 and below reuse the last
     * entry.
     */
    private static final int[] mRankColor = {
            R.color.smart_info_red,
            R.color.smart_info_darkorange,
            R.color.smart_info_khaki
    };


    public CpuHotWordViewHolder(Context context, View v, BitmapDisplayManager bitmapDisplayManager, boolean dark, PrireRaPage prireRaPage) {
        super(context, v, bitmapDisplayManager, dark, prireRaPage);

        titleTv = (TextView) v.findViewById(R.id.item_title);
        iconImg = (ImageView) v.findViewById(R.id.item_icon);
        randTv = (TextView) v.findViewById(R.id.item_rank);
        randomTv = (TextView) v.findViewById(R.id.item_hotlevel);
        imgView = (CardsItemImageView) v.findViewById(R.id.cards_item_leftText_rightImage_image);
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    /**
     * Left empty, so title color requests from the base class leave the title unchanged.
     */
    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageList) {
        imageList.clear();
        imageList.add(imgView);
    }


    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        super.setNewsBean(bean, position);

        // Assumes the bound item is a CpuNativeCardItem; any other NewsCardItem subtype throws
        // ClassCastException here.
        CpuNativeCardItem pBean = (CpuNativeCardItem) bean;
        // For example, a score of 0.0123 becomes Math.round(12300.0) = 12300, shown as "12300人在看".
        randomTv.setText(Math.round(pBean.getScore() * 1000000) + "人在看");
        randTv.setText(String.valueOf(position + 1));
        titleTv.setText(pBean.getHotWord());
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
            // Positions 3 and beyond get the third color with the icon hidden.
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.GONE);
        }
        imgView.setImagePath("https:" + pBean.getImage());
        setImageViews();
    }

    @Override
    public int getType() {
        return 1004;
    }
}
