/*
 * Binds a news item into a text-plus-image card with one rounded thumbnail. The constructor rounds
 * the thumbnail with the base-class radius, and binding loads the first image URL only when it is
 * non-empty. Recycling nulls the drawable and then clears the Glide target.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.videoplayer.widget.RoundImageView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 左文右图UI模式
 */
public class TxtImgHolder extends AbsNewsViewHolder {
	private final RoundImageView mIvThumb;

	public TxtImgHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
		super(itemView, itemViewType, prireRaPage, channel);
		// The cast requires the layout's ivThumb to be a RoundImageView, or construction fails.
		mIvThumb = (RoundImageView) itemView.findViewById(R.id.ivThumb);
		mIvThumb.setCornerRadius(getImageCornerRadius());
	}

	@Override
	public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
		super.onBindViewHolder(baseNews, position);

		InfoStreamNewsBean newsBean = (InfoStreamNewsBean) baseNews;
		String imageUrl = CommonUtils.getListIndex(newsBean.getImageUrlList(), 0);
		// When the first URL is empty no load is made, and the image left by the last recycle
		// stays null.
		if(!TextUtils.isEmpty(imageUrl)) {
			Glide.with(getContext()).load(imageUrl).into(mIvThumb);
		}
	}
	
	@Override
	protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
		super.onViewRecycled(baseNews, position);
		
		mIvThumb.setImageDrawable(null);
		CommonUtils.clearGlideTarget(getContext(), mIvThumb);
	}
}
