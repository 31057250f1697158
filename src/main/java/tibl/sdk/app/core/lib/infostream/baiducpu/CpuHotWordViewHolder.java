/*
 * Binds one row of a ranked hot-word list: the rank number, the title, a viewer count derived from
 * the item's score, and a thumbnail. Rows at positions 0 to 2 get distinct rank colors and show
 * the icon, while later rows reuse the third color and hide it.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tibl.sdk.app.core.lib.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemImageView;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {

    /**
     * Rank colors for positions 0, 1 and 2; positions past 2 also use the last entry.
     */
    private final static int mRankColor[] = {R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};

    TextView titleTv;
    ImageView iconImg;
    TextView randTv;
    TextView randomTv;
    CardsItemImageView imgView;

    public CpuHotWordViewHolder(Context context, View itemView, BitmapDisplayManager bitmapManager, boolean nightMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapManager, nightMode, prireRaPage);

        titleTv = (TextView) itemView.findViewById(R.id.item_title);
        iconImg = (ImageView) itemView.findViewById(R.id.item_icon);
        randTv = (TextView) itemView.findViewById(R.id.item_rank);
        randomTv = (TextView) itemView.findViewById(R.id.item_hotlevel);
        imgView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.clear();
        list.add(imgView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);

        // The item must be a CpuNativeCardItem; any other NewsCardItem type makes this cast throw.
        CpuNativeCardItem cpuBean = (CpuNativeCardItem) bean;

        // The score is scaled by one million and rounded, so a score of 0.0123 shows 12300 before
        // the fixed suffix.
        randomTv.setText(Math.round(cpuBean.getScore() * 1000000.0) + "人在看");

        // Rank text is one-based: pos 0 shows 1.
        randTv.setText(String.valueOf(pos + 1));
        titleTv.setText(cpuBean.getHotWord());

        if (pos == 0) {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[0]));
            iconImg.setVisibility(View.VISIBLE);

        } else if (pos == 1) {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[1]));
            iconImg.setVisibility(View.VISIBLE);

        } else if (pos == 2) {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.VISIBLE);

        } else {
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.GONE);
        }

        imgView.setImagePath("https:" + cpuBean.getImage());
        setImageViews();
    }

    @Override
    public int getType() {
        return 1004;
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
