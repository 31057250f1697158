/*
 * Fills one row of a ranked hot-word list: its rank number, its hot-word title, a viewer count
 * derived from the score, and one image. The constructor looks up the row's views once.
 * setNewsBean then fills them from a CpuNativeCardItem on each bind. addImageViews hands the base
 * class the single image view, and setImageViews asks the base class to load it.
 */
package com.smart.system.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.item.CardsItemBaseViewHolder;
import com.smart.system.infostream.newscard.item.CardsItemImageView;

import java.util.List;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {

    TextView titleTv;
    ImageView iconImg;
    TextView randTv;
    TextView randomTv;
    CardsItemImageView imgView;

    public CpuHotWordViewHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean allowScrollRefresh, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, allowScrollRefresh, prireRaPage);

        titleTv = (TextView) itemView.findViewById(R.id.item_title);
        iconImg = (ImageView) itemView.findViewById(R.id.item_icon);
        randTv = (TextView) itemView.findViewById(R.id.item_rank);
        randomTv = (TextView) itemView.findViewById(R.id.item_hotlevel);

        imgView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViews) {
        // Clearing first means the base class gets only this row's image view, so views left in a
        // reused list are not loaded again.
        bitmapDisplayViews.clear();
        bitmapDisplayViews.add(imgView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The bound item must be a CpuNativeCardItem, or this cast throws ClassCastException.
        CpuNativeCardItem mBaiduCpuCardItem = (CpuNativeCardItem) newsBean;
        // The score is multiplied by one million and rounded to a long, so a score of 0.0123 shows
        // as "12300人在看".
        randomTv.setText(Math.round(mBaiduCpuCardItem.getScore() * 1E06) + "人在看");
        // Rank is one-based: position 0 shows "1".
        randTv.setText(String.valueOf(position + 1));
        titleTv.setText(mBaiduCpuCardItem.getHotWord());
        // Positions 0 to 2 each take their own color and show the icon. Every later position
        // reuses the third color and hides the icon, which matters when a recycled row moves down.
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
        imgView.setImagePath("https:" + mBaiduCpuCardItem.getImage());
        // This must come after setImagePath so the base class loads the new path.
        setImageViews();
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {

    }

    public int getType() {
        return 1004;
    }

    /**
     * Indexed by position 0 to 2; all rows from position 3 on use the last entry.
     */
    private static final int[] mRankColor = {
            R.color.smart_info_red,
            R.color.smart_info_darkorange,
            R.color.smart_info_khaki
    };
}
