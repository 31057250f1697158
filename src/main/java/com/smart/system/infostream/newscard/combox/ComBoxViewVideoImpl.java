/*
 * A video bar that reuses the base views but, when there is no author, shows a play count in the
 * second text with an icon and a color that marks counts above 100000. setTextParams chooses one
 * of four cases: ad, author, positive play count, or nothing. setPlayCountColor remembers the last
 * color it applied so that an unchanged color is not set again.
 */
package com.smart.system.infostream.newscard.combox;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.baiducpu.FeedParseHelper;

public class ComBoxViewVideoImpl extends ComBoxViewImpl {
    protected int mCurPlayCountColor;
    @NonNull
    private View mIvPlayCount;
    /**
     * This is assigned only after the base constructor returns, so it must not be read from
     * setupViews.
     */
    protected int mDefTextColor;

    public ComBoxViewVideoImpl(Context context, ViewGroup parentView, PrireRaPage infoPage) {
        super(context, parentView, infoPage);
        mDefTextColor = context.getResources().getColor(R.color.smart_info_gray);
    }

    /**
     * Compares against the cached color so the text color and the icon tint change together, and
     * only when the color differs. mCurPlayCountColor starts at 0.
     */
    private void setPlayCountColor(@NonNull TextView tvPlayCount, @NonNull View ivPlayCount, int color) {
        if (mCurPlayCountColor != color) {
            mCurPlayCountColor = color;
            ViewUtils.setTextColor(tvPlayCount, mCurPlayCountColor);
            ivPlayCount.setBackgroundTintList(ColorStateList.valueOf(mCurPlayCountColor));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video;
    }

    @Override
    public void setTextParams(String authorName, boolean isAd, int readCount) {
        if (isAd) {
            ViewUtils.setText(mTvSecond, "广告");
            // The ad and author cases reset the color to the default, so a highlight left from an
            // earlier play count does not carry over.
            setPlayCountColor(mTvSecond, mIvPlayCount, mDefTextColor);
            ViewUtils.setVisibility(mIvPlayCount, View.GONE);
        } else {
            if (!TextUtils.isEmpty(authorName)) {
                ViewUtils.setText(mTvSecond, authorName);
                setPlayCountColor(mTvSecond, mIvPlayCount, mDefTextColor);
                ViewUtils.setVisibility(mIvPlayCount, View.GONE);
            } else {
                // For example, readCount 250000 with no author shows the formatted count with the
                // icon in the highlight color. A readCount of 500 shows it in the default gray. A
                // readCount of 0 clears the text and hides the icon.
                if (readCount > 0) {
                    ViewUtils.setText(mTvSecond, FeedParseHelper.getFormatPlayCounts(readCount));
                    ViewUtils.setVisibility(mIvPlayCount, View.VISIBLE);
                    int color;
                    // highlight high play counts
                    if (readCount > 100000) {
                        color = -1099977;
                    } else {
                        color = mDefTextColor;
                    }
                    setPlayCountColor(mTvSecond, mIvPlayCount, color);
                } else {
                    ViewUtils.setText(mTvSecond, null);
                    ViewUtils.setVisibility(mIvPlayCount, View.GONE);
                }
            }
        }
        ViewUtils.setVisibility(mIvAdLogo, isAd ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupViews(Context ctx, ViewGroup parentView) {
        super.setupViews(ctx, parentView);
        mIvPlayCount = parentView.findViewById(R.id.iv_play_count);
    }
}
