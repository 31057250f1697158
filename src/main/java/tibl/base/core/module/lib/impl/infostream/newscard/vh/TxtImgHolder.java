package tibl.base.core.module.lib.impl.infostream.newscard.vh;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.base.core.module.lib.infostream.R;

public class TxtImgHolder extends AbsNewsViewHolder {
    private final RoundImageView mIvThumb;

    public TxtImgHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage,MultiChannel channel) {
        super(itemView, viewType, prireRaPage,channel);
        mIvThumb = itemView.findViewById(R.id.ivThumb);
        mIvThumb.setCornerRadius(getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) baseNews;

        String imageUrl = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), 0);
        // TextUtils.isEmpty is true for both null and "", so no request starts then and the view
        // keeps whatever it already shows.
        if(!TextUtils.isEmpty(imageUrl)){
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(mIvThumb);
        }

    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item,int position) {
        super.onViewRecycled(item,position);
        // Clearing the drawable on recycle means that when this view is reused for an item with no
        // URL, it shows no leftover picture.
        mIvThumb.setImageDrawable(null);
        CommonUtils.clearGlideTarget(getContext(),mIvThumb);

    }
}
