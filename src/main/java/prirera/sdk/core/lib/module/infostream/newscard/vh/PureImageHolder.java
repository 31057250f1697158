/*
 * Binds a news item shown as a lone image. The first URL of the item's image list is loaded into
 * the thumbnail with Glide, and that view's Glide work is cleared on recycle.
 */
package prirera.sdk.core.lib.module.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import prirera.sdk.core.lib.module.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;

public class PureImageHolder extends AbsNewsViewHolder {
    private ImageView ivThumb;

    public PureImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage uikitDetailPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, uikitDetailPage, multiChannel);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);

        // The cast throws unless only InfoStreamNewsBean items reach this holder. An image list
        // that CommonUtils.isEmpty reports as empty starts no load and leaves the view as it is.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
        if (!CommonUtils.isEmpty(newsBean.getImageUrlList())) {
            Glide.with(getContext())
                    .load(newsBean.getImageUrlList().get(0))
                    .into(ivThumb);
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        CommonUtils.clearGlideTarget(getContext(), ivThumb);
    }
}
