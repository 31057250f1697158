/*
 * Binds a CpuNativeCardItem hot-word entry to a ranked list row showing a rank number, the hot
 * word, an audience count derived from the score and a side image. The first three positions get
 * their own rank colors and a visible icon. Later rows reuse the third color and hide the icon.
 * The image view is the only view handed to the base class's image loading through addImageViews,
 * and setImageViews runs after its path is set.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemImageView;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {
    /**
     * Indexed by row position for the first three rows; every later row also uses index 2.
     */
    private static final int[] RANK_COLOR = new int[]{R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki};//字体颜色
    CardsItemImageView imgView;
    TextView titleTv;
    TextView randTv;
    TextView randomTv;
    ImageView iconImg;

    public CpuHotWordViewHolder(Context context, View view, BitmapDisplayManager displayManager, boolean adapterLandTablet, PrireRaPage prireRaPage) {
        super(context, view, displayManager, adapterLandTablet, prireRaPage);
        titleTv =  view.findViewById(R.id.item_title);
        iconImg = view.findViewById(R.id.item_icon);
        randTv = view.findViewById(R.id.item_rank);
        randomTv = view.findViewById(R.id.item_hotlevel);
        imgView = view.findViewById(R.id.cards_item_leftText_rightImage_image);
        imgView.setUseAnim(false);
        // The corner radius comes from the base holder.
        imgView.setCornerRadius(mImageCornerRadius);
    }
    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViewList) {
        bitmapDisplayViewList.clear();
        bitmapDisplayViewList.add(imgView);
    }

    @Override
    public void setNewsBean(NewsCardItem item, int position) {
        super.setNewsBean(item, position);
        // The cast requires that only CpuNativeCardItem is bound here; any other item type throws
        // ClassCastException.
        CpuNativeCardItem cardItem = (CpuNativeCardItem) item;
        // The score is scaled by one million and rounded, for example 0.0123 becomes 12300,
        // followed by the fixed suffix.
        randomTv.setText(Math.round(cardItem.getScore()*1E06) +"人在看");
        // Position is zero-based but the shown rank is one-based: position 0 displays "1".
        randTv.setText(String.valueOf(position + 1));
        titleTv.setText(cardItem.getHotWord());
        if (position == 0){
            randTv.setTextColor(itemView.getResources().getColor(RANK_COLOR[0]));
            iconImg.setVisibility(View.VISIBLE);
        } else if (position == 1){
            randTv.setTextColor(itemView.getResources().getColor(RANK_COLOR[1]));
            iconImg.setVisibility(View.VISIBLE);
        }else if (position == 2){
            randTv.setTextColor(itemView.getResources().getColor(RANK_COLOR[2]));
            iconImg.setVisibility(View.VISIBLE);
        }else {
            randTv.setTextColor(itemView.getResources().getColor(RANK_COLOR[2]));
            iconImg.setVisibility(View.GONE);
        }
        // Only the scheme is prepended, so the full URL depends on getImage supplying the rest of
        // the address.
        imgView.setImagePath("https:"+cardItem.getImage());
        // Called after the path is set so the image loading sees the new path.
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
