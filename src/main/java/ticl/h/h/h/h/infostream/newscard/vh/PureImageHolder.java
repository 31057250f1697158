/*
 * Shows only the first image of a news item through Glide, and clears the Glide target on recycle.
 * The bound item must be an InfoStreamNewsBean.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class PureImageHolder extends AbsNewsViewHolder {

    private ImageView ivThumb;

    public PureImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage
            , MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);

        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);

        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) baseNews;
        // A null or empty list loads nothing; the clear on recycle keeps an earlier image from
        // showing here.
        if (!CommonUtils.isEmpty(newsBean.getImageUrlList())) {
            Glide.with(getContext()).load(newsBean.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);

        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
