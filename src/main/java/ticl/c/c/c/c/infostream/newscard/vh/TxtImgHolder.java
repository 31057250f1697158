/*
 * Binds a title-and-image news card: one thumbnail with all corners rounded gets the first image
 * URL of the card through Glide. On recycle the thumbnail is blanked and its Glide target cleared.
 */
package ticl.c.c.c.c.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.smart.system.sdk.core.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;

/**
 * 标题说明，图片
 */
public class TxtImgHolder extends AbsNewsViewHolder {

    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mIvThumb = itemView.findViewById(R.id.ivThumb);
        // Unlike the multi-image rows, every corner uses the same radius.
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem card, int viewType) {
        super.onBindViewHolder(card, viewType);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) card;
        // Only the first URL is used. An empty or null one skips the Glide request, so the view
        // stays blank from the last recycle.
        final String imageUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext())
                .load(imageUrl)
                .into(mIvThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem card, int viewType) {
        super.onViewRecycled(card, viewType);
        // Blanking the drawable matters because an empty URL on the next bind starts no load that
        // would replace the old image.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
    }
}
