/*
 * Binds a news card with a single thumbnail, rounded on every corner by the page's radius. Binding
 * takes the first address in the item's image list and starts a Glide load only when that address
 * is non-empty. Recycling blanks the view and clears its Glide target.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

/**
 * @Description: 资讯卡片-单图
 */
public class TxtImgHolder extends AbsNewsViewHolder {

    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);
        mIvThumb = (RoundImageView) itemView.findViewById(R$id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        String imgUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), 0);
        // With no address nothing is loaded here, so the view stays as the last recycle left it:
        // blank, rather than showing an older card's picture.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext())
                    .load(imgUrl)
                    .into(mIvThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        // Setting the drawable to null is what keeps an image-less item blank after the holder is
        // reused.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
    }
}
