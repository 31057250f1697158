/*
 * Binds a text-and-image news card: the base holder fills the text, and this holder loads the
 * first image URL into a thumbnail. The thumbnail's corner radius comes from getImageCornerRadius.
 * Recycling first removes the drawable and then clears the Glide request on the same view.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;

/**
 * 图文样式
 */
public class TxtImgHolder extends AbsNewsViewHolder {
    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, viewType, prireRaPage, channel);
        mIvThumb = itemView.findViewById(R.id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    public void onBindViewHolder(@NonNull NewsCardItem base, int position) {
        super.onBindViewHolder(base, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) base;
        // Only index 0 is used; a null or empty result skips the Glide load, because
        // TextUtils.isEmpty treats both cases the same.
        String imgUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this.getContext()).load(imgUrl).into(mIvThumb);
        }
    }

    @Override protected void onViewRecycled(@Nullable NewsCardItem base, int position) {
        super.onViewRecycled(base, position);

        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(this.getContext(), this.mIvThumb);
    }
}
