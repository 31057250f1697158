/*
 * Binds one row of a hot-word ranking list from a CpuNativeCardItem: title, rank number, an "N
 * people watching" count and an image. The first three rows get their own rank colours and show
 * the top-rank icon.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.smart.news.feed.infostream.R;

public class CpuHotWordViewHolder extends CardsItemBaseViewHolder {
    TextView titleTv;//热词
    ImageView iconImg;//前三名标识
    TextView randTv;//排名
    TextView randomTv;//热度
    CardsItemImageView imgView;

    /**
     * Rank colours for positions 0, 1 and 2. Positions 3 and up reuse the last entry.
     */
    private final static int[] mRankColor = {R.color.smart_info_red,  R.color.smart_info_darkorange,R.color.smart_info_khaki };

    public CpuHotWordViewHolder(Context context, View v, BitmapDisplayManager bitmapManager, boolean isUseAnim, PrireRaPage page) {
        super(context, v, bitmapManager, isUseAnim, page);
        titleTv = v.findViewById(R.id.item_title);
        iconImg = v.findViewById(R.id.item_icon);
        randTv = v.findViewById(R.id.item_rank);
        randomTv = v.findViewById(R.id.item_hotlevel);
        imgView = v.findViewById(R.id.cards_item_leftText_rightImage_image);
        imgView.setUseAnim(false);
        imgView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // Clears any image views the base class supplied, so this single image view is the only
        // one it loads.
        imageViews.clear();
        imageViews.add(imgView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsItem, int position) {
        super.setNewsBean(newsItem, position);
        // Precondition: the item must be a CpuNativeCardItem, or this cast throws
        // ClassCastException.
        CpuNativeCardItem data = (CpuNativeCardItem) newsItem;
        // The viewer count is the score times one million, rounded; for example, a score of 0.35
        // gives 350000.
        randomTv.setText(Math.round(data.getScore()*1000000) +"人在看");
        // The rank shown is one-based, so position 0 displays "1".
        randTv.setText(String.valueOf(position+1));
        titleTv.setText(data.getHotWord());

        if(position == 0){
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[0]));
            iconImg.setVisibility(View.VISIBLE);
        } else if(position == 1){
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[1]));
            iconImg.setVisibility(View.VISIBLE);
        } else if(position == 2){
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.VISIBLE);
        } else {
            // Rows below the top three take the third colour and hide the icon, which also resets
            // a recycled holder that earlier showed it.
            randTv.setTextColor(itemView.getResources().getColor(mRankColor[2]));
            iconImg.setVisibility(View.GONE);
        }

        // Prefixes "https:" to the image value, so a protocol-relative path starting with "//"
        // becomes a full https address.
        String url = "https:"+data.getImage();
        imgView.setImagePath(url);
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
