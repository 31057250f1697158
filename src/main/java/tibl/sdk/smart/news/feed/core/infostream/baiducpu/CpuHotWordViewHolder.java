/*
 * Binds one hot-word ranking row: rank number, title, viewer count and a single image taken from a
 * CpuNativeCardItem. Rows 1 to 3 get their own rank colours and show the icon.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.mobile.news.feed.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.mobile.news.feed.lib.core.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.smart.news.feed.infostream.R;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder{
    TextView titleTv;

    ImageView iconImg;

    TextView randTv;

    TextView randomTv;

    CardsItemImageView imgView;

    /**
     * Rank colours in rank order. Only indexes 0 to 2 exist, and every row after the third reuses
     * the last one.
     */
    private static final int[] mRankColor = { R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};

    public CpuHotWordViewHolder(Context context, View root, BitmapDisplayManager beanImageProvider, boolean isNightMode, PrireRaPage prireRaPage) {
        super(context, root, beanImageProvider, isNightMode, prireRaPage);

        titleTv = (TextView) root.findViewById(R.id.item_title);
        iconImg = root.findViewById(R.id.item_icon);
        randTv = root.findViewById(R.id.item_rank);
        randomTv = root.findViewById(R.id.item_hotlevel);

        imgView = root.findViewById(R.id.cards_item_leftText_rightImage_image);
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> viewList) {
        // Empties the list and leaves imgView as its only image view.
        viewList.clear();
        viewList.add(imgView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The cast requires every bean given to this holder to be a CpuNativeCardItem; any other
        // type throws ClassCastException.
        CpuNativeCardItem item = (CpuNativeCardItem) newsBean;
        // Scales the score by one million and rounds it. For example, a score of 0.0123 shows as
        // "12300人在看".
        randomTv.setText(Math.round(item.getScore() * 1E06) + "人在看");
        // Ranks are 1-based, so position 0 shows "1".
        randTv.setText(String.valueOf(position + 1));
        titleTv.setText(item.getHotWord());

        if (position == 0) {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[0]));
            iconImg.setVisibility(View.VISIBLE);
        }else if (position == 1) {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[1]));
            iconImg.setVisibility(View.VISIBLE);
        }else if (position == 2) {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.VISIBLE);
        }else {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.GONE);
        }

        imgView.setImagePath("https:"+item.getImage());

        setImageViews();
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }


    @Override
    public int getType() {
        return 1004;
    }

    @Override
    public void setTitleColor(int dayNightMode) {

    }

}
