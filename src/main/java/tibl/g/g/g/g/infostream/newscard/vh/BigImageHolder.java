/*
 * Binds a news item shown as one large picture: the first URL in the item's image list is loaded
 * into the thumbnail with Glide, and recycling clears that Glide target.
 */
package tibl.g.g.g.g.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;

public class BigImageHolder extends AbsNewsViewHolder
{
    private ImageView ivThumb;

    public BigImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel)
    {
        super(itemView, itemViewType, prireRaPage, channel);
        
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }


    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        // The cast assumes InfoStreamNewsBean items; when the image list is empty, nothing is
        // loaded here.
        InfoStreamNewsBean imageNews = (InfoStreamNewsBean)baseNews;
        // Only element 0 is used, and it is cast to String.
        if(!CommonUtils.isEmpty(imageNews.getImageUrlList())) {
            Glide.with(getContext()).load((String) imageNews.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
