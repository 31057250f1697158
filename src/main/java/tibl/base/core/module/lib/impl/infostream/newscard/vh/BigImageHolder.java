/*
 * Binds a large-image news card. After the base news binding it loads the first image URL into
 * ivThumb with Glide, and on recycle it clears that Glide target.
 */
package tibl.base.core.module.lib.impl.infostream.newscard.vh;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.base.core.module.lib.infostream.R;

public class BigImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public BigImageHolder(@NonNull View itemView,
                          int itemViewType,
                          @NonNull PrireRaPage prireRaPage,
                          MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        this.ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNewsCardItem, int position) {
        super.onBindViewHolder(baseNewsCardItem, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) baseNewsCardItem;
        // img 大图
        if (!CommonUtils.isEmpty(infoStreamNewsBean.getImageUrlList())) {
            String url = infoStreamNewsBean.getImageUrlList().get(0);
            Glide.with(getContext()).load(url).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNewsCardItem, int position) {
        super.onViewRecycled(baseNewsCardItem, position);
        // Runs after the base hook; the Glide request on the thumbnail is cleared so the next bind
        // starts from it afresh.
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }

}
