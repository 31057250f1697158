/*
 * Binds a news item's first image URL into one fully rounded thumbnail view. A load starts only
 * when that URL is non-empty. Recycling both blanks the view's drawable and clears its Glide
 * request, so a later bind with no image leaves the view empty rather than showing the previous
 * item's picture.
 */
package tibl.host.lib.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.news.feed.sdk.core.infostream.R$id;

public class TxtImgHolder extends AbsNewsViewHolder {
    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int adapterType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, adapterType, prireRaPage, multiChannel);
        mIvThumb = itemView.findViewById(R$id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        InfoStreamNewsBean data = (InfoStreamNewsBean) newsCardItem;
        String imageUrl = CommonUtils.getListIndex(data.getImageUrlList(), 0);
        // With an empty or null URL no request is made, and the view keeps whatever drawable it
        // currently holds.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(mIvThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int adapterPosition) {
        super.onViewRecycled(item, adapterPosition);
        // Clearing the drawable first leaves the view blank even when no Glide request was ever
        // attached to it.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
    }
}
