/*
 * Binds a news item shown as an image only. When its image list has entries, the first URL is
 * loaded into the thumbnail with Glide.
 */
package tibl.sdk.lib.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tibl.sdk.lib.feed.core.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;

public class PureImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public PureImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsBase, int position) {
        super.onBindViewHolder(newsBase, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsBase;
        // An empty list starts no load, so the view keeps whatever the recycle step left in it.
        if (!CommonUtils.isEmpty(newsBean.getImageUrlList())) {
            Glide.with(getContext()).load(newsBean.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        // Releases the Glide target of the thumbnail on recycle so the view can be reused for the
        // next item.
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
