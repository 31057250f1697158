/*
 * Binds a news item into two side-by-side rounded image views. The constructor keeps the left and
 * right views in an array and sets mirrored corner radii on them. Binding pairs list entry i with
 * view i for Glide, and recycling clears both targets with one CommonUtils.clearGlideTarget call.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 代表一个二图UI模板的Holder
 */
public class TwoImageHolder extends AbsNewsViewHolder {
    private final RoundImageView[] mIvThumbs;

    public TwoImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, itemViewType, prireRaPage, channel);

        mIvThumbs = new RoundImageView[]{itemView.findViewById(R.id.imageLeft), itemView.findViewById(R.id.imageRight)};
        // The left view gets the base-class radius in the first and third arguments and the right
        // view in the second and fourth, so the two are mirror images.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius() , 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) baseNews;
        // Entry 0 loads into the left view and entry 1 into the right. Each is passed to Glide
        // whatever getListIndex returns, with no emptiness check.
        for(int i = 0; i < mIvThumbs.length; i++) {
            ImageView iv = mIvThumbs[i];
            String imageUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), i);
            Glide.with(getContext()).load(imageUrl).into(iv);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);

        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
