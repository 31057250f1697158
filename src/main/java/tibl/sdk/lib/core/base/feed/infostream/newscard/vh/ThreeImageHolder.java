/*
 * Binds a news item as a row of three thumbnails. Glide loads each image by its position in the
 * item's image URL list, and the three views are cleared of their Glide targets when the row is
 * recycled. Only the outer edges of the row get rounded corners.
 */
package tibl.sdk.lib.core.base.feed.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.R;

/**
 * 三张图片--新闻列表
 */
public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = "ThreeImageHolder";
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mIvThumbs = new RoundImageView[]{
                (RoundImageView) itemView.findViewById(R.id.imageLeft),
                (RoundImageView) itemView.findViewById(R.id.imageMid),
                (RoundImageView) itemView.findViewById(R.id.imageRight)};
        // The left image rounds its first and third corner arguments and the right image rounds
        // its second and fourth. The middle image stays square, so the three read as one rounded
        // strip.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // The cast assumes every item bound to this holder is an InfoStreamNewsBean; any other
        // item type throws ClassCastException.
        InfoStreamNewsBean news = (InfoStreamNewsBean) item;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView iv = mIvThumbs[i];
            // Slot i takes list entry i, so the left, middle and right images take entries 0, 1
            // and 2. Glide is called for all three slots even when the list is shorter; a missing
            // slot gets whatever getListIndex returns.
            String url = CommonUtils.getListIndex(news.getImageUrlList(), i);
            Glide.with(getContext()).load(url).into(iv);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        // All three image views go to clearGlideTarget when the row is recycled, before the holder
        // is bound to another item.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }

}
