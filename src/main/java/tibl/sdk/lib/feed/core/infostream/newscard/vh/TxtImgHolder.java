/*
 * View holder for a news item with text and one rounded thumbnail. Binding loads the item's first
 * image URL into the thumbnail. Recycling blanks the image and cancels its Glide request, so a
 * reused holder does not keep the previous item's picture.
 */
package tibl.sdk.lib.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;

public class TxtImgHolder extends AbsNewsViewHolder {
    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mIvThumb = itemView.findViewById(R.id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem data, int position) {
        super.onBindViewHolder(data, position);
        InfoStreamNewsBean newsData = (InfoStreamNewsBean) data;
        // Only the first URL is used; any further images in the list are ignored.
        String url = CommonUtils.getListIndex(newsData.getImageUrlList(), 0);
        // An empty or null URL skips loading entirely, which leaves the view blank because
        // recycling cleared it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(mIvThumb);
        }

    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem data, int position) {
        super.onViewRecycled(data, position);
        // Clearing the drawable matters because a bind with an empty URL never replaces the image.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);

    }
}
