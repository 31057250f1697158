/*
 * Binds a news item to a card with one rounded thumbnail, taken from the first entry of the item's
 * image URL list and loaded with Glide; recycling blanks and clears that thumbnail.
 */
package ticl.h.h.h.h.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.app.sdk.lib.module.infostream.R;

public class TxtImgHolder extends AbsNewsViewHolder {

    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int showSource,
                        @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, showSource, prireRaPage, channel);
        mIvThumb = itemView.findViewById(R.id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // Throws ClassCastException if the bound item is not an InfoStreamNewsBean.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
        String imageUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
        // A null or empty URL starts no load, so the view keeps whatever drawable it already
        // holds. The null drawable set on recycle makes that a blank thumbnail rather than the
        // previous item's image.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(mIvThumb);
        }
    }
    
    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
    	super.onViewRecycled(item, position);
        mIvThumb.setImageDrawable(null);
    	CommonUtils.clearGlideTarget(getContext(), mIvThumb);
    }

}
