/*
 * Binds one rounded thumbnail from the first image URL of a news item and skips the load when that
 * URL is empty. On recycle it blanks the image and clears its Glide target.
 */
package tibl.f.f.f.f.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.R;

public class TxtImgHolder extends AbsNewsViewHolder {

    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView,int repositionLayoutId,@NonNull PrireRaPage PrireRaPage, MultiChannel MultiChannel) {
        super(itemView,repositionLayoutId,PrireRaPage, MultiChannel);
        mIvThumb = itemView.findViewById(R.id.ivThumb);
        // A single image, so one radius is applied to the whole view rather than per corner.
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int adapterPosition) {
        super.onBindViewHolder(newsCardItem, adapterPosition);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        String imgUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), 0);
        // A null or empty URL starts no load, and the view keeps whatever drawable it already
        // holds.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).into(mIvThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int adapterPosition) {
        super.onViewRecycled(newsCardItem, adapterPosition);

        // Needed because bind skips empty URLs. Without it, a reused holder whose next item has no
        // image would keep showing the previous item's picture.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(),mIvThumb);
    }
}
