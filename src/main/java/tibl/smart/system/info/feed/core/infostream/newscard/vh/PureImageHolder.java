/*
 * Shows a news item's first image in a single thumbnail through Glide and cancels that load when
 * the holder is recycled.
 */
package tibl.smart.system.info.feed.core.infostream.newscard.vh;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.smart.system.info.feed.infostream.R;

public class PureImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public PureImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel oc) {
        super(itemView, itemViewType, prireRaPage, oc);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        InfoStreamNewsBean news = (InfoStreamNewsBean) item;
        // An empty image list starts no load, leaving whatever the thumbnail last showed.
        if (!CommonUtils.isEmpty(news.getImageUrlList())) {
            Glide.with(getContext()).load(news.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);

        // Stops any pending Glide load so it cannot land in the view after it shows another item.
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
