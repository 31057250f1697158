/*
 * Video bottom bar whose second text shows an ad label, a time, or a formatted play count with an
 * icon, in that order of priority. A cached colour keeps the text colour and icon tint in step and
 * skips repeated updates.
 */
package tibl.sdk.feed.news.base.core.infostream.newscard.combox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ViewUtils3;

import tibl.e.e.e.e.a.infostream.baiducpu.FeedParseHelper;
import tibl.sdk.feed.news.base.infostream.R;

/**
 * 底部：视频
 */
public class ComBoxViewVideoImpl extends ComBoxViewImpl {

    @NonNull
    private View mIvPlayCount;

    /**
     * mCurPlayCountColor starts at 0 and records the last colour applied; mDefTextColor is read
     * after super returns, so it is still 0 while setupViews runs.
     */
    protected int mCurPlayCountColor;
    protected int mDefTextColor;

    public ComBoxViewVideoImpl(Context context, ViewGroup parent) {
        super(context, parent);
        mDefTextColor = context.getResources().getColor(R.color.smart_info_gray);
    }

    /**
     * Text colour and icon tint change together, and only when the requested colour differs from
     * the cached one.
     */
    private void setPlayCountColor(@NonNull TextView tvPlayCount, @NonNull View iconPlayCount, int color) {
        if (mCurPlayCountColor != color) {
            mCurPlayCountColor = color;
            ViewUtils3.setTextColor(tvPlayCount, color);
            iconPlayCount.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video;
    }

    @Override
    public void setTextParams(String time, boolean isAd, int playCount) {
        if (isAd) {
            ViewUtils3.setText(mTvSecond, "广告");
            setPlayCountColor(mTvSecond, mIvPlayCount, mDefTextColor);
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else if (!TextUtils.isEmpty(time)) {
            ViewUtils3.setText(mTvSecond, time);
            setPlayCountColor(mTvSecond, mIvPlayCount, mDefTextColor);
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else if (playCount > 0) {
            ViewUtils3.setText(mTvSecond, FeedParseHelper.getFormatPlayCounts(playCount));
            ViewUtils3.setVisibility(mIvPlayCount, View.VISIBLE);
            setPlayCountColor(mTvSecond, mIvPlayCount,
                    playCount > 100000 ? 0xffef3737 : mDefTextColor);
        } else {
            ViewUtils3.setText(mTvSecond, null);
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        }
        ViewUtils3.setVisibility(mIvAdLogo, isAd ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parent) {
        super.setupViews(context, parent);
        mIvPlayCount = parent.findViewById(R.id.iv_play_count);
    }
}
