/*
 * Binds a single-image news card by loading the first image URL into the thumbnail with Glide and
 * clears that Glide target on recycle.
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
 * 【单图】
 * [图]
 * 标题文字
 */
public class BigImageHolder extends AbsNewsViewHolder {

    private ImageView ivThumb;

    public BigImageHolder(@NonNull View view, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(view, viewType, prireRaPage, multiChannel);
        ivThumb = view.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);

        InfoStreamNewsBean item = (InfoStreamNewsBean) newsCardItem;

        // With a null or empty URL list no load is started, so the thumbnail keeps whatever the
        // recycle cleanup left.
        if (!CommonUtils.isEmpty(item.getImageUrlList())) {
            Glide.with(getContext()).load(item.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        // Runs after the base hook, on the same thumbnail that bind loads into.
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }

}
