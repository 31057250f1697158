/*
 * Binds one CpuNativeCardItem hot-word entry into a ranked list row: a 1-based rank number, the
 * hot word as title, a viewer count derived from the item's score, and a single image. The top
 * three rows get their own rank color and a visible icon; all later rows share the third color and
 * hide the icon.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.core.feed.lib.infostream.R;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {
    TextView titleTv;
    ImageView iconImg;
    TextView randTv;
    TextView randomTv;
    CardsItemImageView imgView;

    /**
     * Rank colors for positions 0, 1 and 2; setNewsBean reuses the last entry for every position
     * from 3 on.
     */
    private static final int[] mRankColor = {
            R.color.smart_info_red,
            R.color.smart_info_darkorange,
            R.color.smart_info_khaki};

    public CpuHotWordViewHolder(Context context, View view, BitmapDisplayManager manager, boolean hotSpotsRealTimeEnabled, PrireRaPage wrapper) {
        super(context, view, manager, hotSpotsRealTimeEnabled, wrapper);
        titleTv = (TextView) view.findViewById(R.id.item_title);
        iconImg = (ImageView) view.findViewById(R.id.item_icon);
        randTv = (TextView) view.findViewById(R.id.item_rank);
        randomTv = (TextView) view.findViewById(R.id.item_hotlevel);
        imgView = (CardsItemImageView) view.findViewById(R.id.cards_item_leftText_rightImage_image);
        // Turns animation off and takes the corner radius from the base class's
        // mImageCornerRadius.
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViews) {
        // Clears whatever the caller put in the list, so base-class image loading targets only
        // this row's single image view.
        bitmapDisplayViews.clear();
        bitmapDisplayViews.add(imgView);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        super.setNewsBean(bean, position);
        // The bean must be a CpuNativeCardItem; any other NewsCardItem makes this cast throw
        // ClassCastException.
        CpuNativeCardItem cpuNativeNewsCardBean = (CpuNativeCardItem) bean;

        // Scales the score by one million and rounds; for example a score of 0.0123 shows as
        // "12300人在看".
        long hotSearch = Math.round(cpuNativeNewsCardBean.getScore() * 1E06);
        randomTv.setText(hotSearch + "人在看");
        // Adapter position is 0-based, so position 0 shows rank 1.
        randTv.setText(String.valueOf(position + 1));
        titleTv.setText(cpuNativeNewsCardBean.getHotWord());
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
        // Prefixes the stored image value with the https: scheme before passing it to the image
        // view; setImageViews then loads it.
        imgView.setImagePath("https:" + cpuNativeNewsCardBean.getImage());
        setImageViews();
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public int getType() {
        return 1004;
    }
}
