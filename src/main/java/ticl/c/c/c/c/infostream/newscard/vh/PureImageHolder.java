/*
 * Binds a news item as a single image. The first URL in the InfoStreamNewsBean's image list is
 * loaded with Glide into ivThumb, and on recycle the view is passed to
 * CommonUtils.clearGlideTarget. Binding requires an InfoStreamNewsBean, otherwise the cast throws
 * ClassCastException.
 */
package ticl.c.c.c.c.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ticl.app.module.news.sdk.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;

public class PureImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public PureImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage,multiChannel);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) baseNews;
        // An empty list skips the load, leaving whatever the view currently shows.
        if (!CommonUtils.isEmpty(infoStreamNewsBean.getImageUrlList())) {
            Glide.with(getContext()).load(infoStreamNewsBean.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        // Runs after the base hook, on the same ivThumb the bind loaded into.
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
