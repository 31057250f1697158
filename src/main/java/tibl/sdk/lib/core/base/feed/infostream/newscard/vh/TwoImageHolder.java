/*
 * Binds a news item as a row of two thumbnails. Glide loads the first two entries of the item's
 * image URL list into the left and right views, and both views are cleared of their Glide targets
 * when the row is recycled. Corners are rounded only on the outer edges, so the pair looks like
 * one rounded block.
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
 * 两张图片--新闻列表
 */
public class TwoImageHolder extends AbsNewsViewHolder {
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);

        mIvThumbs = new RoundImageView[]{
                (RoundImageView) itemView.findViewById(R.id.imageLeft),
                (RoundImageView) itemView.findViewById(R.id.imageRight)};
        // The left view rounds its first and third corner arguments and the right view its second
        // and fourth, so the inner, touching edges stay square.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // The cast assumes the bound item is an InfoStreamNewsBean; any other type throws
        // ClassCastException.
        InfoStreamNewsBean news = (InfoStreamNewsBean) item;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView iv = mIvThumbs[i];
            // Index 0 feeds the left view and index 1 the right. A load is started even when the
            // list holds only one URL, with whatever getListIndex returns for index 1.
            String url = CommonUtils.getListIndex(news.getImageUrlList(), i);
            Glide.with(getContext()).load(url).into(iv);
        }

    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        // Both image views are handed over together so neither keeps the previous item's request
        // when the holder is reused.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
