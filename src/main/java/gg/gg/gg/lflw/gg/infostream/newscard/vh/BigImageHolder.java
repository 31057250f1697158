/*
 * Shows a news card with one large image, taken from the first entry of the item's image URL list.
 * The base holder binds the shared parts first, and then Glide loads the image into ivThumb. On
 * recycle, the base cleanup runs first and then CommonUtils clears the pending Glide load on
 * ivThumb.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;

/**
 * 大图样式
 */
public class BigImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;
    public BigImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, viewType, prireRaPage, channel);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    public void onBindViewHolder(@NonNull NewsCardItem base, int position) {
        super.onBindViewHolder(base, position);
        InfoStreamNewsBean news = (InfoStreamNewsBean) base;
        // An empty list loads nothing, so get(0) below runs only when at least one URL exists.
        if(! CommonUtils.isEmpty(news.getImageUrlList())){
            Glide.with(this.getContext()).load(news.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override protected void onViewRecycled(@Nullable NewsCardItem base, int position) {
        super.onViewRecycled(base, position);
        CommonUtils.clearGlideTarget(this.getContext(), this.ivThumb);
    }
}
