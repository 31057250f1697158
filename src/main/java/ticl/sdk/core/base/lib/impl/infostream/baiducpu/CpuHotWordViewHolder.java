/*
 * Binds one hot-word row in a ranked list from a CpuNativeCardItem. The title comes from the
 * item's hot word. The viewer count is derived from the item's score, and the rank number is the
 * adapter position plus one. The top three ranks get distinct colours and a visible icon. The
 * single right-hand image is loaded through the base class's image machinery.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.info.sdk.core.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.lib.smart.info.sdk.core.infostream.newscard.item.CardsItemImageView;
import ticl.sdk.core.base.lib.infostream.R;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {

    TextView titleTv;// 标题
    ImageView iconImg;// icon
    TextView randTv;// 排名数
    TextView randomTv;// 热点数
    CardsItemImageView imgView;// 右侧图片
    
    /**
     * Rank colours for positions 0, 1 and 2; later positions reuse the last entry.
     */
    private static final int[] mRankColor = {R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};
    
    public CpuHotWordViewHolder(Context context, View itemView, BitmapDisplayManager manager, boolean addLabel, PrireRaPage prireRaPage) {
        super(context, itemView, manager, addLabel, prireRaPage);
        titleTv = (TextView)itemView.findViewById(R.id.item_title);
        iconImg = (ImageView) itemView.findViewById(R.id.item_icon);
        randTv = (TextView) itemView.findViewById(R.id.item_rank);
        randomTv = (TextView) itemView.findViewById(R.id.item_hotlevel);
        imgView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    public int getType() {
        // View type code that identifies this holder's layout to the base class.
        return 1004;
    }

    @Override
    public void setTitleColor(int titleColor) {
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // Clears the list first, so the base class handles exactly one image view for this row.
        imageViews.clear();
        imageViews.add(imgView);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);

        // Casts without a check, so this holder must only be bound to CpuNativeCardItem data.
        CpuNativeCardItem bean = (CpuNativeCardItem)newsCardItem;
        //按热度分数换算在看人数
        randomTv.setText(Math.round(bean.getScore() * 1E6) + "人在看");
        randTv.setText(String.valueOf(position + 1));
        titleTv.setText(bean.getHotWord());
        if(position == 0){
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[0]));
            iconImg.setVisibility(View.VISIBLE);
        }else if(position == 1){
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[1]));
            iconImg.setVisibility(View.VISIBLE);
        }else if(position == 2){
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.VISIBLE);
        }else {
            // From position 3 on, rank 4 and below share the third colour and hide the icon.
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.GONE);
        }
        // The bean's image path is prefixed with "https:" before loading, then setImageViews
        // starts the display.
        imgView.setImagePath("https:" + bean.getImage());
        setImageViews();
    }
}
