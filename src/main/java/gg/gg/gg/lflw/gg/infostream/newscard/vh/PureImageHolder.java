/*
 * Binds an image-only news card: after the base holder binds, Glide loads the first URL of the
 * item's image list into ivThumb. On recycle, the base cleanup runs before CommonUtils clears the
 * Glide request on that same view.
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
 * 纯图样式
 */
public class PureImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;
    public PureImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, viewType, prireRaPage, channel);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    public void onBindViewHolder(@NonNull NewsCardItem base, int position) {
        super.onBindViewHolder(base, position);
        InfoStreamNewsBean news = (InfoStreamNewsBean) base;
        // When the list is empty nothing is loaded, so get(0) only runs on a list that holds at
        // least one URL.
        if(! CommonUtils.isEmpty(news.getImageUrlList())){
            Glide.with(this.getContext()).load(news.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override protected void onViewRecycled(@Nullable NewsCardItem base, int position) {
        super.onViewRecycled(base, position);
        CommonUtils.clearGlideTarget(this.getContext(), this.ivThumb);
    }
}
