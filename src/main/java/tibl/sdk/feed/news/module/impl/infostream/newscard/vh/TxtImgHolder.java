/*
 * Binds a text-and-image news item with a single thumbnail rounded on all corners. Binding loads
 * the first URL of the item's image list only when that URL is non-empty. Recycling blanks the
 * image and clears its Glide target.
 */
package tibl.sdk.feed.news.module.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.R;

/**
 * 图文 单图新闻
 */

public class TxtImgHolder extends AbsNewsViewHolder {

    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int view_type, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, view_type, prireRaPage, multiChannel);
        mIvThumb = itemView.findViewById(R.id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        String url = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), 0);
        // An empty or null URL skips loading and leaves whatever drawable the view already holds.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(mIvThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        // Blanking here means a later bind with an empty URL starts from an empty thumbnail
        // instead of the previous item's picture.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
    }
}
