/*
 * Binds one row of a ranked hot-word list. setNewsBean casts the item to CpuNativeCardItem, fills
 * the views found in the constructor with its score, word and image, and uses the row position to
 * choose the rank number, rank color and icon visibility. Its one image view is the only view
 * handed to the base class for image loading. Labels are turned off, and title color changes are
 * ignored.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tibl.app.sdk.feed.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemImageView;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {

    /**
     * Colors for ranks 1 to 3. Position 3 and later reuse the third color.
     */
    private static final int mRankColor[] = {
            R.color.smart_info_red, R.color.smart_info_darkorange, R.color.smart_info_khaki,
    };

    TextView titleTv;
    ImageView iconImg;
    TextView randTv;
    TextView randomTv;
    CardsItemImageView imgView;

    public CpuHotWordViewHolder(Context context, View itemView, BitmapDisplayManager imageManager, boolean fontLarger, PrireRaPage prireRaPage) {
        super(context, itemView, imageManager, fontLarger, prireRaPage);
        titleTv = (TextView) itemView.findViewById(R.id.item_title);
        iconImg = (ImageView) itemView.findViewById(R.id.item_icon);
        randTv = (TextView) itemView.findViewById(R.id.item_rank);
        randomTv = (TextView) itemView.findViewById(R.id.item_hotlevel);
        imgView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        // Animation is turned off, and the corners use the base class's radius.
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViews) {
        // Clearing the list first makes imgView the only view the base class loads an image into.
        bitmapDisplayViews.clear();
        bitmapDisplayViews.add(imgView);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        CpuNativeCardItem bean = (CpuNativeCardItem) newsCardItem;
        // The score is multiplied by 1,000,000 and rounded, then a viewer-count suffix is added.
        // For example, a score of 0.0123 displays as 12300.
        randomTv.setText(Math.round(bean.getScore() * 1000000.0) + "人在看");
        // Converts the zero-based position to a one-based rank, so position 0 shows "1".
        randTv.setText(String.valueOf(position + 1));
        titleTv.setText(bean.getHotWord());
        // Positions 0 to 2 each get their own color and show the icon. Any later position gets the
        // third color with the icon hidden. Both visibility states are set because holders are
        // rebound to different positions.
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
        // The stored image value is treated as scheme-relative and prefixed with "https:".
        // setImageViews then loads it.
        imgView.setImagePath("https:" + bean.getImage());
        setImageViews();
    }

    @Override
    public void setTitleColor(int titleColor) {
    }

    @Override
    public int getType() {
        return 1004;
    }
}
