/*
 * Binds a news item shown as one large image. The first URL in the item's image list is loaded
 * into ivThumb with Glide, and the Glide target is cleared when the holder is recycled.
 */
package tibl.e.e.e.e.infostream.newscard.vh;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;

public class BigImageHolder extends AbsNewsViewHolder {

    private ImageView ivThumb;

    public BigImageHolder(@NonNull View itemView,
                          int itemViewTypeInner,
                          @NonNull PrireRaPage prireRaPage,
                          MultiChannel multiChannel) {
        super(itemView, itemViewTypeInner, prireRaPage, multiChannel);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;

        // When the list is empty no load starts and ivThumb is left as it is. The cast fails with
        // ClassCastException if an item of another type is bound here.
        if (!CommonUtils.isEmpty(infoStreamNewsBean.getImageUrlList())) {
            Glide.with(getContext()).load(infoStreamNewsBean.getImageUrlList().get(0)).into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem holder, int position) {
        super.onViewRecycled(holder, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
