/*
 * Shows an image-only news card. After the superclass binding, it loads the first image URL into
 * ivThumb with Glide. On recycle it clears that Glide target, cancelling any request still in
 * flight for the old item.
 */
package tibl.sdk.feed.news.module.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.feed.news.module.infostream.R;

public class PureImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public PureImageHolder(@NonNull View itemView, int itemViewType,
                    @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        ivThumb = (ImageView) itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) baseNews;
        // A null or empty list leaves the view without a new image. Only the first URL is ever
        // loaded.
        if (!CommonUtils.isEmpty(newsBean.getImageUrlList())) {
            Glide.with(getContext()).load(newsBean.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        // Cancelling here stops an older image from appearing after the view is rebound to another
        // item.
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
