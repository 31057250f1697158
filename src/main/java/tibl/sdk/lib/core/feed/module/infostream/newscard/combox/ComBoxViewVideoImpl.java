/*
 * Video card bottom bar that shows either the ad label, the source, or a formatted play count with
 * an icon, coloring the count and the icon by size. It extends the base inflation with a
 * play-count icon. It also remembers the last color applied so that repeated binds skip redundant
 * color updates.
 */
package tibl.sdk.lib.core.feed.module.infostream.newscard.combox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ViewUtils3;

import tibl.f.f.f.f.a.infostream.baiducpu.FeedParseHelper;
import tibl.sdk.lib.core.feed.infostream.R;

public class ComBoxViewVideoImpl extends ComBoxViewImpl {

    protected int mDefTextColor;
    protected int mCurPlayCountColor;
    @NonNull
    private View mIvPlayCount;

    public ComBoxViewVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);

        // Set after super returns, so it is still 0 while setupViews runs; only setTextParams
        // reads it.
        mDefTextColor = context.getResources().getColor(R.color.smart_info_gray);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video;
    }

    @Override
    public void setTextParams(String source, boolean isAd, int playCount) {
        // 来源
        if (isAd) {
            ViewUtils3.setText(mTvSecond, "广告");
            setPlayCountColor(mTvSecond, mIvPlayCount, mDefTextColor);
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else if (!TextUtils.isEmpty(source)) {
            ViewUtils3.setText(mTvSecond, source);
            setPlayCountColor(mTvSecond, mIvPlayCount, mDefTextColor);
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else if (playCount > 0) {
            ViewUtils3.setText(mTvSecond, FeedParseHelper.getFormatPlayCounts(playCount));
            ViewUtils3.setVisibility(mIvPlayCount, View.VISIBLE);
            int playCountColor = playCount > 100000 ? 0xFFEF3737 : mDefTextColor;
            setPlayCountColor(mTvSecond, mIvPlayCount, playCountColor);
        } else {
            ViewUtils3.setText(mTvSecond, null);
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        }
        // 广告Logo
        ViewUtils3.setVisibility(mIvAdLogo, isAd ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);
        mIvPlayCount = parentView.findViewById(R.id.iv_play_count);
    }

    private void setPlayCountColor(@NonNull TextView tvSecond, @NonNull View ivPlayCount, int color) {
        // mCurPlayCountColor caches the last color applied; it starts at 0, so the first call with
        // any nonzero color always applies it.
        if (mCurPlayCountColor != color) {
            mCurPlayCountColor = color;

            ViewUtils3.setTextColor(tvSecond, color);
            // The icon is tinted through its background tint so that it takes the same color as
            // the text.
            ivPlayCount.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }
}
