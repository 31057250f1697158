/*
 * Video bottom bar variant that inflates its own layout and adds a relation text on top of the
 * inherited play-count, time and ad handling.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.TextSize;

public class ComBoxViewVideo2Impl extends ComBoxViewVideoImpl {
	private TextView mTvRelation;
	public ComBoxViewVideo2Impl(Context context, ViewGroup parentView) {
		super(context, parentView);
	}
	
	@Override
	protected void setupViews(Context context, ViewGroup parentView) {
		super.setupViews(context, parentView);
		// This is assigned during the base constructor's setupViews call, so mTvRelation must keep
		// no field initializer.
		mTvRelation = parentView.findViewById(R.id.tvRelation);
	}
	protected int getLayoutResId() {
		return R.layout.smart_info_combox_for_video2;
	}
	
	@Override
	public void setTextParams(String updateTime, boolean showAdLogo, int playCount) {
		super.setTextParams(updateTime, showAdLogo, playCount);
		// This runs after the parent's text logic, so the relation text is hidden for ads and
		// shown in every other case, including an empty updateTime with zero plays.
		ViewUtils.setVisibility(mTvRelation, showAdLogo ? View.GONE : View.VISIBLE);
	}
	
	@Override
	public void setTextSize(TextSize size) {
		super.setTextSize(size);
		CommonUtils.setTextSize(mTvRelation, size);
	}
}
