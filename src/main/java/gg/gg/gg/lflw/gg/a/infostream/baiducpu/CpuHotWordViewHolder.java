/*
 * Binds one row of a hot-word ranking: the rank number, a viewer count built from the item's
 * score, the hot word as title, and one image. Ranks 1 to 3 each get their own color and a visible
 * icon, while lower ranks reuse the third color and hide the icon. The single image view is
 * offered to the base class through addImageViews, and setImageViews then loads it.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemImageView;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {
    /**
     * Indexed by list position 0 to 2; every position beyond that reuses the last entry.
     */
    private static final int[] mRankColor = new int[] {R.color.smart_info_red, R.color.smart_info_darkorange,R.color.smart_info_khaki};

    CardsItemImageView imgView;
    TextView titleTv;
    ImageView iconImg;
    TextView randTv;
    TextView randomTv;

    public CpuHotWordViewHolder(Context context, View itemView, BitmapDisplayManager imageManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, itemView, imageManager, isDarkMode, prireRaPage);

        titleTv = itemView.findViewById(R.id.item_title);
        iconImg = itemView.findViewById(R.id.item_icon);
        randTv = itemView.findViewById(R.id.item_rank);
        randomTv = itemView.findViewById(R.id.item_hotlevel);

        imgView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        // No animation, and corners use the inherited radius.
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);

        // Items bound here must be CpuNativeCardItem, or the cast throws ClassCastException.
        CpuNativeCardItem newItem = (CpuNativeCardItem)newsBean;
        // Score is scaled by a million and rounded before the suffix is added, e.g. 0.0123 gives
        // 12300.
        randomTv.setText(Math.round(newItem.getScore()*1E06)+"人在看");
        // Rank is one-based: position 0 shows 1.
        randTv.setText(String.valueOf(position+1));
        titleTv.setText(newItem.getHotWord());
        if(position==0){
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[0]));
            iconImg.setVisibility(View.VISIBLE);
        }else if(position==1){
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[1]));
            iconImg.setVisibility(View.VISIBLE);
        }else if(position==2){
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.VISIBLE);
        }else{
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.GONE);
        }

        imgView.setImagePath("https:" + newItem.getImage());
        // 读取图片
        setImageViews();
    }

    @Override
    public void setTitleColor(int color) {
        // no need to implement it.
    }

    @Override
    public int getType() {
        return 1004;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // Cleared first so this one image view is the only one registered.
        imageViews.clear();
        imageViews.add(imgView);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
