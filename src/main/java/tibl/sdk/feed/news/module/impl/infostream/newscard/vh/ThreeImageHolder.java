/*
 * Binds a news item that shows three thumbnails in a row. The constructor finds the left, middle
 * and right images and rounds only the outer two, so the middle one stays square. Each bind loads
 * image i from entry i of the item's URL list with Glide, and recycling cancels those loads.
 */
package tibl.sdk.feed.news.module.impl.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.R;

/**
 * 三图新闻
 */

public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = ThreeImageHolder.class.getSimpleName();

    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int view_type, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, view_type, prireRaPage, multiChannel);
        // The array order (left, middle, right) matches the URL list index used in
        // onBindViewHolder.
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageMid),
                itemView.findViewById(R.id.imageRight)};
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // The cast assumes this holder is only bound to InfoStreamNewsBean items. Any other item
        // throws ClassCastException.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView ivThumb = mIvThumbs[i];
            String url = CommonUtils.getListIndex(infoStreamNewsBean.getImageUrlList(), i);
            Glide.with(getContext()).load(url).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        // Clearing the Glide targets stops a load started for the old item from landing in the
        // reused views.
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
