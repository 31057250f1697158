/*
 * Binds a news item's first image URL into a single thumbnail with Glide, and releases the Glide
 * target when the holder is recycled.
 */
package com.smart.system.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;

public class BigImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public BigImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage newsCardParams, MultiChannel owner) {
        super(itemView, viewType, newsCardParams, owner);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsBaseBean, int position) {
        super.onBindViewHolder(newsBaseBean, position);

        // The cast requires an InfoStreamNewsBean; any other item type throws ClassCastException.
        InfoStreamNewsBean baseNews = (InfoStreamNewsBean) newsBaseBean;
        if (!CommonUtils.isEmpty(baseNews.getImageUrlList())) {
            // Only the first URL is used, and an empty list starts no load.
            Glide.with(getContext()).load(baseNews.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsBaseBean, int position) {
        super.onViewRecycled(newsBaseBean, position);
        // Releases the thumbnail's Glide target before the view is reused.
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
