/*
 * Binds a news item with one large picture: after the base binding it loads the first image URL
 * into ivThumb with Glide, and it clears that Glide target when the row is recycled.
 */
package tibl.sdk.lib.core.base.feed.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.infostream.R;

public class BigImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public BigImageHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);

        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsDataItem, int position) {
        super.onBindViewHolder(newsDataItem, position);
        InfoStreamNewsBean newsItem = (InfoStreamNewsBean) newsDataItem;
        // Only the first URL is used, and an empty list skips the load, leaving ivThumb with
        // whatever it currently shows.
        if (!CommonUtils.isEmpty(newsItem.getImageUrlList())) {
            Glide.with(getContext()).load(newsItem.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsDataItem, int position) {
        super.onViewRecycled(newsDataItem, position);
        // Releases the Glide load started in bind for this row before the holder is reused.
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
