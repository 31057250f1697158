/*
 * Binds an image-only news card: after the superclass binding it loads the first URL of the item's
 * image list into the thumbnail with Glide, and on recycle clears that target.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.sdk.news.feed.lib.infostream.R;

/**
 * 纯图片Holder
 *
 */
public class PureImageHolder extends AbsNewsViewHolder {

    private ImageView ivThumb;
    public PureImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        ivThumb = (ImageView)itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // Only InfoStreamNewsBean items may be bound, as the cast shows; with an empty image list
        // no request is made and the thumbnail is left as it is.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        if(!CommonUtils.isEmpty(infoStreamNewsBean.getImageUrlList())) {
            Glide.with(getContext()).load(infoStreamNewsBean.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem curNews, int position) {
        super.onViewRecycled(curNews, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }

}
