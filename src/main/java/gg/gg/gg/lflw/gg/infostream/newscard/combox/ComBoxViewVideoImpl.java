/*
 * Video-card bottom bar whose second text shows an ad label, an update time, or a formatted play
 * count with an icon, and whose count color depends on popularity. It caches the last play-count
 * color it applied, so repeated binds with the same color skip reapplying the text color and icon
 * tint.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.combox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.infostream.R;
import com.news.feed.sdk.core.infostream.baiducpu.FeedParseHelper;

/**
 * 底部视图
 */
public class ComBoxViewVideoImpl extends ComBoxViewImpl {
	@NonNull
	private View mIvPlayCount;
	protected int mCurPlayCountColor;
	protected int mDefTextColor;
	
	public ComBoxViewVideoImpl(Context context, ViewGroup parentView) {
		super(context, parentView);
		Resources resources = context.getResources();
		// Set only after super returns, so this is still 0 while setupViews runs; it is first read
		// in setTextParams.
		mDefTextColor = resources.getColor(R.color.smart_info_gray);
	}
	
	protected void setupViews(Context context, ViewGroup parentView) {
		super.setupViews(context, parentView);
		mIvPlayCount = parentView.findViewById(R.id.iv_play_count);
	}
	
	protected int getLayoutResId() {
		return R.layout.smart_info_combox_for_video;
	}
	
	@Override
	public void setTextParams(String updateTime, boolean showAdLogo, int playCount) {
		// Priority is ad, then updateTime, then playCount. The first two branches restore the
		// default color and reset the cache to 0, so the next play-count bind reapplies its color.
		if (showAdLogo) {
			ViewUtils.setText(mTvSecond, "广告");
			ViewUtils.setTextColor(mTvSecond, mDefTextColor);
			ViewUtils.setVisibility(mIvPlayCount, View.GONE);
			// 文字颜色已被重置，下次需重新设置播放量颜色
			mCurPlayCountColor = 0;
		} else if (!TextUtils.isEmpty(updateTime)) {
			ViewUtils.setText(mTvSecond, updateTime);
			ViewUtils.setTextColor(mTvSecond, mDefTextColor);
			ViewUtils.setVisibility(mIvPlayCount, View.GONE);
			mCurPlayCountColor = 0;
		} else if(playCount > 0) {
			//热播视频的播放量
			ViewUtils.setText(mTvSecond, FeedParseHelper.getFormatPlayCounts(playCount));
			ViewUtils.setVisibility(mIvPlayCount, View.VISIBLE);
			// Counts above 100000 get the fixed highlight color. For example, 150000 is
			// highlighted, while exactly 100000 or 5000 uses the default text color.
			final int color = playCount > 100000 ? 0xFFEF3737 : mDefTextColor;
			setPlayCountColor(mTvSecond, mIvPlayCount, color);
		} else {
			ViewUtils.setText(mTvSecond, null);
			ViewUtils.setVisibility(mIvPlayCount, View.GONE);
		}
		
		ViewUtils.setVisibility(mIvAdLogo, showAdLogo ? View.VISIBLE : View.GONE);
	}
	
	//设置热播视频的播放量和图标的颜色
	private void setPlayCountColor(@NonNull TextView tv, @NonNull View icon, int color) {
		// Only a change from the cached color updates the text color and the icon tint, and both
		// get the same value.
		if (mCurPlayCountColor != color) {
			mCurPlayCountColor = color;
			ViewUtils.setTextColor(tv, mCurPlayCountColor);
			icon.setBackgroundTintList(ColorStateList.valueOf(mCurPlayCountColor));
		}
	}
	
}
