/*
 * Binds a news item as an image-only card. The first URL in its image list is loaded into ivThumb
 * with Glide, and on recycle CommonUtils.clearGlideTarget is called for that view.
 */
package ticl.h.h.h.h.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.app.sdk.news.feed.infostream.R;

public class PureImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public PureImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsFeed, int position) {
        super.onBindViewHolder(newsFeed, position);

        final InfoStreamNewsBean info = (InfoStreamNewsBean) newsFeed;
        // The cast requires an InfoStreamNewsBean. With an empty image list nothing is loaded, and
        // the view keeps whatever it held after the last recycle.
        if (!CommonUtils.isEmpty(info.getImageUrlList())) {
            final String imgUrl = info.getImageUrlList().get(0);
            Glide.with(getContext()).load(imgUrl).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsFeed, int position) {
        super.onViewRecycled(newsFeed, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
