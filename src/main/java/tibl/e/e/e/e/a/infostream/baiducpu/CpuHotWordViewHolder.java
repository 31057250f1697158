/*
 * Binds one ranked hot-word row from a CpuNativeCardItem. setNewsBean fills the rank number, the
 * hot-word title, a viewer count derived from the item's score and one image. It colours ranks by
 * position and shows the icon only for the top three. Image loading goes through the base holder,
 * which gets its views from addImageViews; here that is only the right-hand image.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemImageView;
import tibl.app.sdk.news.feed.infostream.R;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {
    /**
     * Colours for ranks 1 to 3 by index; rows below rank 3 reuse the last entry.
     */
    private static final int[] mRankColor = new int[]{R.color.smart_info_red,
            R.color.smart_info_darkorange, R.color.smart_info_khaki,};

    TextView titleTv, randomTv, randTv;
    ImageView iconImg;
    CardsItemImageView imgView;

    public CpuHotWordViewHolder(Context context,
                                View rootView, BitmapDisplayManager displayManager, boolean isGroupPic, PrireRaPage prireRaPage) {
        super(context, rootView, displayManager, isGroupPic, prireRaPage);
        titleTv = rootView.findViewById(R.id.item_title);
        iconImg = rootView.findViewById(R.id.item_icon);
        randTv = rootView.findViewById(R.id.item_rank);
        randomTv = rootView.findViewById(R.id.item_hotlevel);
        imgView = rootView.findViewById(R.id.cards_item_leftText_rightImage_image);
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);

    }

    @Override
    public int getType() {
        return 1004;
    }

    /**
     * Left empty, so calls to recolour the title leave this row unchanged.
     */
    @Override
    public void setTitleColor(int color) {
    }

    /**
     * Replaces whatever list it is given with the single image view, so setImageViews works with
     * that view only.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.clear();
        imageViews.add(imgView);
    }

    @Override
    public void setNewsBean(NewsCardItem item, int position) {
        super.setNewsBean(item, position);
        // The item must be a CpuNativeCardItem; any other NewsCardItem fails this cast.
        CpuNativeCardItem moreHotWordItem = (CpuNativeCardItem) item;
        // The score is scaled by one million and rounded; for example, a score of 0.0123 shows as
        // 12300 followed by the fixed suffix.
        long hotScore = Math.round(moreHotWordItem.getScore() * 1E06);
        randomTv.setText(hotScore + "人在看");
        // position is zero-based, so the first row shows rank 1.
        randTv.setText(position + 1 + "");
        titleTv.setText(moreHotWordItem.getHotWord());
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

        // The https: scheme is prepended to the item's image value, and setImageViews runs only
        // after the new path is set.
        imgView.setImagePath("https:" + moreHotWordItem.getImage());
        setImageViews();
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
