/*
 * Binds a news item as an image-only row. The first URL of its image list is loaded into ivThumb
 * with Glide, and that Glide target is cleared when the holder is recycled.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tibl.app.sdk.feed.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;

public class PureImageHolder extends AbsNewsViewHolder {
	private ImageView ivThumb;
	
	public PureImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channel) {
		super(itemView, itemViewType, page, channel);
		ivThumb = itemView.findViewById(R.id.ivThumb);
	}

	@Override
	public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
		super.onBindViewHolder(item, position);
		// The cast assumes items of this view type are InfoStreamNewsBean.
		InfoStreamNewsBean news = (InfoStreamNewsBean) item;
		
		// With a null or empty image list no load is started, so the view keeps whatever the
		// recycle step left in it.
		if(!CommonUtils.isEmpty(news.getImageUrlList())) {
			Glide.with(getContext()).load(news.getImageUrlList().get(0)).into(ivThumb);
		}
	}

	@Override
	protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
		super.onViewRecycled(item, position);
		CommonUtils.clearGlideTarget(getContext(), ivThumb);
	}
}
