/*
 * Binds an image-only card by loading the first image URL into the thumbnail with Glide and clears
 * that target on recycle.
 */
package tibl.f.f.f.f.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.sdk.lib.infostream.R;

/**
 * 【纯图】
 * [图]
 */
public class PureImageHolder extends AbsNewsViewHolder {

    private ImageView ivThumb;

    public PureImageHolder(@NonNull View view, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(view, viewType, prireRaPage, multiChannel);
        ivThumb = view.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);

        InfoStreamNewsBean item = (InfoStreamNewsBean) newsCardItem;

        // Nothing loads when the URL list is null or empty.
        if (!CommonUtils.isEmpty(item.getImageUrlList())) {
            Glide.with(getContext()).load(item.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
