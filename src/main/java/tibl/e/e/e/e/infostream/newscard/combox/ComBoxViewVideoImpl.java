/*
 * A video footer whose second text shows the ad word, a source, or a formatted play count next to
 * an icon. mCurPlayCountColor caches the colour last applied to that text and icon, so
 * setPlayCountColor can skip repeating the same recolour. Every branch that changes colours also
 * updates the cache so it stays in step with the views.
 */
package tibl.e.e.e.e.infostream.newscard.combox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ViewUtils3;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.baiducpu.FeedParseHelper;

public class ComBoxViewVideoImpl extends ComBoxViewImpl {
    protected int mCurPlayCountColor;
    protected int mDefTextColor;
    @NonNull
    private View mIvPlayCount;

    public ComBoxViewVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
        // This is assigned only after super returns, so it is still 0 while setupViews runs. It is
        // first read later, in setTextParams.
        mDefTextColor = context.getResources().getColor(R.color.smart_info_gray);
    }

    private void setPlayCountColor(@NonNull TextView tv, @NonNull View icon, int color) {
        // The cache starts at 0, so the first call with any nonzero colour always applies.
        if (mCurPlayCountColor != color) {
            mCurPlayCountColor = color;
            ViewUtils3.setTextColor(tv, color);
            icon.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video;
    }

    @Override
    public void setTextParams(String source, boolean isAd, int playCount) {
        if (isAd) {
            ViewUtils3.setText(mTvSecond, "广告");
            ViewUtils3.setTextColor(mTvSecond, mDefTextColor);
            // The cache is reset together with the text and icon tint. That way a later high play
            // count sees a change and recolours the views instead of being skipped.
            mCurPlayCountColor = mDefTextColor;
            mIvPlayCount.setBackgroundTintList(ColorStateList.valueOf(mDefTextColor));
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else if (!TextUtils.isEmpty(source)) {
            ViewUtils3.setText(mTvSecond, source);
            ViewUtils3.setTextColor(mTvSecond, mDefTextColor);
            mCurPlayCountColor = mDefTextColor;
            mIvPlayCount.setBackgroundTintList(ColorStateList.valueOf(mDefTextColor));
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else if (playCount > 0) {
            ViewUtils3.setText(mTvSecond, FeedParseHelper.getFormatPlayCounts(playCount));
            ViewUtils3.setVisibility(mIvPlayCount, View.VISIBLE);
            setPlayCountColor(mTvSecond, mIvPlayCount, playCount > 100000 ? 0xFFEF3737 : mDefTextColor);
        } else {
            // This branch clears the text and hides the icon but leaves the colours and their
            // cache as they were.
            ViewUtils3.setText(mTvSecond, null);
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        }
        ViewUtils3.setVisibility(mIvAdLogo, isAd ? View.VISIBLE : View.GONE);
    }

    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);
        mIvPlayCount = parentView.findViewById(R.id.iv_play_count);
    }
}
