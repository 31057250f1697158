/*
 * Adds a favorite button, with a status text and icon, to the bottom bar. It inflates its own
 * layout through the base class and extends text sizing, click wiring and favorite status to cover
 * the extra views.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.combox;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.TextSize;

public class ComBoxViewFavoriteImpl extends ComBoxViewImpl {
	private View mBtnFav;
	private TextView mTvFavStatus;
	private View mIvFavStatus;
	
	public ComBoxViewFavoriteImpl(Context context, ViewGroup parentView) {
		super(context, parentView);
	}
	
	protected int getLayoutResId() {
		return R.layout.smart_info_combox_favorite;
	}
	
	/**
	 * This runs from the base constructor before this class's constructor body. The three fields
	 * must therefore keep no initializers, or those initializers would overwrite the values
	 * assigned here once super returns.
	 */
	protected void setupViews(Context context, ViewGroup parentView) {
		super.setupViews(context, parentView);
		mBtnFav = parentView.findViewById(R.id.btnFavorite);
		mTvFavStatus = parentView.findViewById(R.id.tvFavorite);
		mIvFavStatus = parentView.findViewById(R.id.ivFavStatus);
	}
	
	@Override
	public void setTextSize(TextSize textSize) {
		super.setTextSize(textSize);
		CommonUtils.setTextSize(mTvFavStatus, textSize);
	}
	
	@Override
	public void setFavoriteStatus(boolean yes) {
		// Each branch sets both the label and the icon background, so switching from true to false
		// fully restores the unfavorited look.
		if(yes) {
			mTvFavStatus.setText("已收藏");
			mIvFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collected);
		} else {
			mTvFavStatus.setText("收藏");
			mIvFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collect);
		}
	}
	
	@Override
	public void setChildViewClickListener(@Nullable View.OnClickListener l) {
		super.setChildViewClickListener(l);
		// The same listener receives both mislike and favorite clicks, so it must tell them apart
		// by the clicked view, for example by comparing against getBtnFavorite().
		mBtnFav.setOnClickListener(l);
	}
	
	@Override
	public View getBtnFavorite() {
		return mBtnFav;
	}
	
}
