/*
 * A video bottom row whose second text can show a formatted play count with an icon. The count is
 * tinted red above a set threshold and gray otherwise. The last tint applied is cached, so the
 * text color and icon tint are reapplied only when the color changes.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.combox;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.a.infostream.baiducpu.FeedParseHelper;
import gg.gg.gg.lflw.gg.infostream.R;

public class ComBoxViewVideoImpl extends ComBoxViewImpl {
    @NonNull
    private View mIvPlayCount;

    /**
     * The gray color resource, read in the constructor after the base constructor, and so after
     * setupViews, has already run.
     */
    protected int mDefTextColor;

    /**
     * The color last applied through setPlayCountColor. Zero means no play-count color is cached.
     */
    protected int mCurPlayCountColor;

    public ComBoxViewVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
        mDefTextColor = context.getResources().getColor(R.color.smart_info_gray);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);
        mIvPlayCount = parentView.findViewById(R.id.iv_play_count);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video;
    }

    @Override
    public void setTextParams(String updateTime, boolean showAdLogo, int playCount) {
        // The precedence is ad text, then a non-empty update time, then a positive play count,
        // then an empty text. For example, an empty time with playCount 150000 shows the formatted
        // count and the icon, in 0xFFEF3737 because 150000 > 100000. A playCount of exactly 100000
        // uses the default gray.
        if ( showAdLogo ) {
            ViewUtils.setText(mTvSecond, "广告");
            ViewUtils.setTextColor(mTvSecond, mDefTextColor);
            // The text color was set directly here, so resetting the cache to 0 makes the next
            // play-count branch reapply the color and the icon tint.
            mCurPlayCountColor = 0;
            ViewUtils.setVisibility(mIvPlayCount, View.GONE);
        } else if ( !TextUtils.isEmpty(updateTime) ){
            ViewUtils.setText(mTvSecond, updateTime);
            ViewUtils.setTextColor(mTvSecond, mDefTextColor);
            mCurPlayCountColor = 0;
            ViewUtils.setVisibility(mIvPlayCount, View.GONE);
        } else if (playCount > 0) {
            ViewUtils.setText(mTvSecond, FeedParseHelper.getFormatPlayCounts(playCount));
            ViewUtils.setVisibility(mIvPlayCount, View.VISIBLE);
            setPlayCountColor(mTvSecond, mIvPlayCount, playCount > 100000 ? 0xFFEF3737 : mDefTextColor);
        } else {
            ViewUtils.setText(mTvSecond, null);
            ViewUtils.setVisibility(mIvPlayCount, View.GONE);
        }

        ViewUtils.setVisibility(mIvAdLogo, showAdLogo ? View.VISIBLE : View.GONE);
    }

    private void setPlayCountColor(@NonNull TextView tv, @NonNull View icon, int color) {
        // Skips the text and tint updates when the color equals the cached one.
        if (mCurPlayCountColor != color) {
            mCurPlayCountColor = color;
            ViewUtils.setTextColor(tv, color);
            icon.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }
}
