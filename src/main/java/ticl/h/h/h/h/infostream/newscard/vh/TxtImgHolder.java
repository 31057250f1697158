/*
 * Shows a news item with one rounded thumbnail, taken from the first entry of its image list. The
 * image is loaded through Glide at bind time and cleared when the holder is recycled.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;

public class TxtImgHolder extends AbsNewsViewHolder {
    private final RoundImageView mIvThumb;


    public TxtImgHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage PrireRaPage,MultiChannel channel) {
        super(itemView, viewType, PrireRaPage,channel);
        mIvThumb = itemView.findViewById(R.id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem itemData, int position) {
        super.onBindViewHolder(itemData, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) itemData;
        String imageUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), 0);
        // A null or empty URL skips the load entirely, so the view keeps whatever drawable it
        // already holds, which after a recycle is none.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(mIvThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem itemData, int position) {
        super.onViewRecycled(itemData,position);
        // The drawable is removed directly, before the Glide cleanup, so the next item bound
        // without an image shows a blank thumbnail rather than the previous picture.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(), mIvThumb);
    }
}
