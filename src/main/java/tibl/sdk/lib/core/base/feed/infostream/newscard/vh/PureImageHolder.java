/*
 * Binds a news item shown as a picture only: the first image URL, when the list is not empty, is
 * loaded into ivThumb with Glide, and that Glide target is cleared on recycle.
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

public class PureImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public PureImageHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);

        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsDataItem, int position) {
        super.onBindViewHolder(newsDataItem, position);
        // The cast is unchecked, so items bound here must be InfoStreamNewsBean.
        final InfoStreamNewsBean newsItem = (InfoStreamNewsBean) newsDataItem;
        // Only index 0 is used, and an empty list leaves ivThumb unchanged.
        if (!CommonUtils.isEmpty(newsItem.getImageUrlList())) {
            Glide.with(getContext()).load(newsItem.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsDataItem, int position) {
        super.onViewRecycled(newsDataItem, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
