/*
 * Binds a news item into a row of three rounded image views. The constructor gathers the left,
 * middle and right views in array order, gives the outer two mirrored corner radii from the base
 * class and leaves the middle square. Binding loads list entry i into view i, and recycling clears
 * all three Glide targets in one call.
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
 * 代表一个三图UI模板的Holder
 */
public class ThreeImageHolder extends AbsNewsViewHolder {
	static String TAG = "ThreeImageHolder";

	private final RoundImageView[] mIvThumbs;

	public ThreeImageHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
		super(itemView, itemViewType, prireRaPage, channel);

		mIvThumbs = new RoundImageView[]{itemView.findViewById(R.id.imageLeft), itemView.findViewById(R.id.imageMid), itemView.findViewById(R.id.imageRight)};
		// The left view takes the radius in the first and third arguments, the right view in the
		// second and fourth, and the middle view none.
		mIvThumbs[0].setCornerRadius(getImageCornerRadius() , 0, getImageCornerRadius(), 0);
		mIvThumbs[1].setCornerRadius(0);
		mIvThumbs[2].setCornerRadius(0, getImageCornerRadius(), 0, getImageCornerRadius());
	}

	public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
		super.onBindViewHolder(baseNews, position);

		InfoStreamNewsBean newsBean = (InfoStreamNewsBean) baseNews;
		// Array order fixes placement: entry 0 goes to the left, 1 to the middle and 2 to the
		// right. Every slot is handed to Glide with no emptiness check, using whatever
		// getListIndex returns for that index.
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
