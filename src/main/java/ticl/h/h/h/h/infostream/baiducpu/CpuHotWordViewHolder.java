/*
 * Binds one ranked hot-search entry (a CpuNativeCardItem) to a list row: a 1-based rank number,
 * the hot word as the title, a viewer count derived from the item's score and a remote image. The
 * first three ranks get their own rank colours and a visible icon; the rest reuse the third colour
 * and hide the icon.
 */
package ticl.h.h.h.h.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemImageView;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {
    TextView titleTv;
    ImageView iconImg;
    TextView randTv;
    TextView randomTv;
    /**
     * Colours for ranks 1 to 3; index 2 is also reused for every rank after the third.
     */
    private static final int[] mRankColor = {R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};

    CardsItemImageView imgView;

    public CpuHotWordViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean isNightTheme, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, isNightTheme, prireRaPage);
        titleTv = itemView.findViewById(R.id.item_title);
        iconImg = itemView.findViewById(R.id.item_icon);
        randTv = itemView.findViewById(R.id.item_rank);
        randomTv = itemView.findViewById(R.id.item_hotlevel);
        imgView = itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        // The image view loads without animation and with the base class's corner radius.
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // Replaces whatever the base class collected with this single view, so setImageViews()
        // loads only imgView.
        imageViews.clear();
        imageViews.add(imgView);
    }

    @Override
    public void setTitleColor(int titleColor) {

    }

    @Override
    public void setNewsBean(final NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        // The holder expects only CpuNativeCardItem items; any other NewsCardItem fails here with
        // a ClassCastException.
        final CpuNativeCardItem newsBean = (CpuNativeCardItem) newsCardItem;
        // Score is scaled by one million and rounded, for example 0.0123456 becomes 12346 and
        // shows as "12346人在看".
        randomTv.setText(Math.round(newsBean.getScore() * 1000000.0) + "人在看");
        randTv.setText(String.valueOf(position + 1));
        titleTv.setText(newsBean.getHotWord());
        // Positions 0, 1 and 2 each take their own colour with the icon shown; any later position
        // hides the icon.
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
        // Prefixes "https:" to the item's image value, so a value such as "//host/a.jpg" becomes
        // an https URL.
        imgView.setImagePath("https:"+newsBean.getImage());
        setImageViews();
    }

    @Override
    public int getType() {
        return 1004;
    }
}
