/*
 * Extends the base bottom row with a favorite button whose label and icon show whether the item is
 * favorited. It uses the smart_info_combox_favorite layout. It adds the favorite views in
 * setupViews, and it adds them to the text-size and click-listener handling as well.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.combox;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.infostream.R;

public class ComBoxViewFavoriteImpl extends ComBoxViewImpl {
	private View mBtnFav;
	private View mIvFavStatus;
	private TextView mTvFavStatus;

	public ComBoxViewFavoriteImpl(Context context, ViewGroup parentView) {
		super(context, parentView);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.smart_info_combox_favorite;
	}

	@Override
	protected void setupViews(Context context, ViewGroup parentView) {
		// The base call inflates the layout named by getLayoutResId, here the favorite layout, so
		// the favorite views exist only after it returns.
		super.setupViews(context, parentView);
		mBtnFav = parentView.findViewById(R.id.btnFavorite);
		mTvFavStatus = (TextView) parentView.findViewById(R.id.tvFavorite);
		mIvFavStatus = parentView.findViewById(R.id.ivFavStatus);
	}

	@Override
	public void setTextSize(TextSize textSize) {
		super.setTextSize(textSize);
		CommonUtils.setTextSize(mTvFavStatus, textSize);
	}

	/**
	 * Keeps no flag of its own. Each call rewrites the label text and the icon background, so the
	 * caller must call it on every bind to match the current item.
	 */
	@Override
	public void setFavoriteStatus(boolean yes) {
		if (yes) {
			mTvFavStatus.setText("已收藏");
			mIvFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collected);
		} else {
			mTvFavStatus.setText("收藏");
			mIvFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collect);
		}
	}

	@Override
	public void setChildViewClickListener(@Nullable View.OnClickListener l) {
		// The same listener goes to the mislike view and the favorite button. Its onClick receives
		// the clicked view, which tells the two apart.
		super.setChildViewClickListener(l);
		mBtnFav.setOnClickListener(l);
	}

	@Override
	public View getBtnFavorite() {
		return mBtnFav;
	}

}
