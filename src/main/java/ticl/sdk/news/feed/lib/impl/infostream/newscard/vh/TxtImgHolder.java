/*
 * View holder for a news item with one thumbnail, rounded on all corners. Binding loads the first
 * image URL with Glide only when that URL is non-empty, and recycling blanks the image and clears
 * its Glide request.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.R$id;

public class TxtImgHolder extends AbsNewsViewHolder {
    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int holderViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, holderViewType, prireRaPage, multiChannel);
        mIvThumb = (RoundImageView) itemView.findViewById(R$id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem objectInfo, int position) {
        super.onBindViewHolder(objectInfo, position);
        InfoStreamNewsBean bean = (InfoStreamNewsBean) objectInfo;
        String thumbUrl = CommonUtils.getListIndex(bean.getImageUrlList(), 0);
        // A missing or empty first URL skips the load, so the image keeps whatever it last showed.
        if (!TextUtils.isEmpty(thumbUrl)) {
            Glide.with(getContext()).load(thumbUrl).into(mIvThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCard, int position) {
        super.onViewRecycled(newsCard, position);
        // Setting the image to null is needed because binding skips empty URLs. Without it, a
        // reused holder bound to an item with no image would still show the previous item's
        // picture.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
    }
}
