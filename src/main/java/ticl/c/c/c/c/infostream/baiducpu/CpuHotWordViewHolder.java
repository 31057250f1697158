/*
 * Binds one hot-word item in a ranked list: its title, its rank (position + 1), a viewer-count
 * line scaled from the item's score, and one image. The first three ranks get distinct colors and
 * a visible icon. Every later rank reuses the third color and hides the icon. The single image
 * view is handed to the base class through addImageViews, and setImageViews is called after the
 * path is set.
 */
package ticl.c.c.c.c.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ticl.app.sdk.core.lib.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemImageView;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {

    /**
     * Rank colors for positions 0, 1 and 2. Positions 3 and above reuse the last entry.
     */
    private final static int[] mRankColor={R.color.smart_info_red,R.color.smart_info_darkorange,R.color.smart_info_khaki};
    TextView titleTv,randTv,randomTv;
    CardsItemImageView imgView;
    ImageView iconImg;

    public CpuHotWordViewHolder(Context context, View itemView, BitmapDisplayManager displayManager,
                                boolean autoPlayGifWithoutWifi, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, autoPlayGifWithoutWifi,prireRaPage);
        titleTv = (TextView) itemView.findViewById(R.id.item_title);
        iconImg = (ImageView) itemView.findViewById(R.id.item_icon);
        randTv = (TextView) itemView.findViewById(R.id.item_rank);
        randomTv = (TextView) itemView.findViewById(R.id.item_hotlevel);
        imgView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        // No load animation, and corners use the base holder's image corner radius.
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }


    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // Clears first so the base class tracks exactly one image view for this holder.
        imageViews.clear();
        imageViews.add(imgView);
    }

    @Override
    public void setTitleColor(int titleColor) {
    }

    @Override
    public int getType() {
        return 1004;
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        CpuNativeDataWrapper item=(CpuNativeCardItem)newsCardItem;
        // Score is multiplied by 1,000,000 and rounded for the viewer count; for example, a score
        // of 0.0123 gives 12300.
        randomTv.setText(Math.round(item.getScore()*1000000)+"人在看");
        // Rank is one-based: position 0 shows "1".
        randTv.setText(String.valueOf(position+1));
        titleTv.setText(item.getHotWord());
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
            // Ranks from 4 onward share the third color and hide the icon.
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.GONE);
        }
        // The scheme prefix "https:" is prepended to the item's image value to form the load path.
        imgView.setImagePath("https:"+item.getImage());
        setImageViews();
    }

}
