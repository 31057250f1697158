/*
 * Card holder that loads the first image URL of a news item into one thumbnail with Glide. It
 * cancels that load when the holder is recycled so a late image cannot land on a reused view.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import ticl.sdk.smart.info.news.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class BigImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public BigImageHolder(@NonNull View rootView, int cardStyle, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(rootView, cardStyle, prireRaPage, multiChannel);
        ivThumb = (ImageView) rootView.findViewById(R.id.ivThumb);
    }

    /**
     * Clears the Glide target after the base hook runs, so a pending request for the old item
     * cannot fill the thumbnail later.
     */
    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) baseNews;
        // With a null or empty URL list, nothing is loaded and the thumbnail keeps whatever it
        // last showed.
        if (!CommonUtils.isEmpty(infoStreamNewsBean.getImageUrlList())) {
            Glide.with(getContext()).load((String) infoStreamNewsBean.getImageUrlList().get(0)).into(ivThumb);
        }
    }
}
