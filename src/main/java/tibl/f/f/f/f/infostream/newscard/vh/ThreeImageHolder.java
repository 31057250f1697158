/*
 * Shows a news item with three thumbnails in a list row. The constructor finds the left, middle
 * and right image views once and sets their corner radii. Each bind lets AbsNewsViewHolder bind
 * the shared parts first, then loads the item's image URLs at indexes 0, 1 and 2 into those views,
 * in order, through Glide. On recycle, the base cleanup runs before all three views go to
 * CommonUtils.clearGlideTarget.
 */
package tibl.f.f.f.f.infostream.newscard.vh;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

public class ThreeImageHolder extends AbsNewsViewHolder {
    static String TAG = ThreeImageHolder.class.getSimpleName();

    /**
     * Array order is the URL index order: slot 0 shows image 0 and slot 2 shows image 2.
     */
    private final RoundImageView[] mIvThumbs;

    public ThreeImageHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage infoPage, MultiChannel multiChannel) {
        super(itemView, viewType, infoPage, multiChannel);
        mIvThumbs = new RoundImageView[]{
                itemView.findViewById(R.id.imageLeft),
                itemView.findViewById(R.id.imageMid),
                itemView.findViewById(R.id.imageRight)
        };

        // The left view gets the radius in its first and third corner arguments and the right view
        // in its second and fourth, while the middle view gets none; binding never changes them,
        // so they are set once here.
        mIvThumbs[0].setCornerRadius(getImageCornerRadius(), 0, getImageCornerRadius(), 0);
        mIvThumbs[1].setCornerRadius(0);
        mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        // Any NewsCardItem routed here that is not an InfoStreamNewsBean throws
        // ClassCastException.
        InfoStreamNewsBean item = (InfoStreamNewsBean) baseNews;

        for (int i = 0; i < mIvThumbs.length; i++) {
            RoundImageView imageView = mIvThumbs[i];
            // Every slot gets a load call, whatever getListIndex returns for an index past the end
            // of the list.
            String url = CommonUtils.getListIndex(item.getImageUrlList(), i);
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        CommonUtils.clearGlideTarget(getContext(), mIvThumbs);
    }
}
