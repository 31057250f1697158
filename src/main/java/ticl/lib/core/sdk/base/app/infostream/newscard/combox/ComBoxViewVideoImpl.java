/*
 * Info bar for video cards that can show a play count with an icon in the second text slot.
 * setTextParams picks one of ad label, author or formatted play count, in that priority, and
 * recolors the text and icon only when the chosen color changes.
 */
package ticl.lib.core.sdk.base.app.infostream.newscard.combox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ViewUtils3;

import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.FeedParseHelper;
import ticl.lib.core.sdk.base.infostream.R;

public class ComBoxViewVideoImpl extends ComBoxViewImpl {
    /**
     * Assigned in setupViews during the superclass constructor.
     */
    @NonNull
    private View mIvPlayCount;

    /**
     * Set after the superclass constructor returns, so it is still 0 while setupViews runs;
     * mCurPlayCountColor starts at 0 and holds the last color applied.
     */
    protected int mDefTextColor;
    protected int mCurPlayCountColor;

    public ComBoxViewVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
        mDefTextColor = context.getResources().getColor(R.color.smart_info_gray);
    }

    /**
     * The third argument is a resolved ARGB color, as both callers pass. Because the cache starts
     * at 0, a first call asking for color 0 would be skipped.
     */
    private void setPlayCountColor(@NonNull TextView textView, @NonNull View iv, int textColorResId) {
        if (mCurPlayCountColor != textColorResId) {
            mCurPlayCountColor = textColorResId;
            ViewUtils3.setTextColor(textView, mCurPlayCountColor);
            iv.setBackgroundTintList(ColorStateList.valueOf(mCurPlayCountColor));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video;
    }

    @Override
    public void setTextParams(String author, boolean showAdLogo, int playCount) {
        if (showAdLogo) {
            ViewUtils3.setText(mTvSecond, "广告");
            setPlayCountColor(mTvSecond, mIvPlayCount, mDefTextColor);
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else if (!TextUtils.isEmpty(author)) {
            ViewUtils3.setText(mTvSecond, author);
            setPlayCountColor(mTvSecond, mIvPlayCount, mDefTextColor);
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else {
            // Only positive counts are shown; the red threshold is strict, so 150000 turns red
            // while exactly 100000 keeps the default gray.
            if (playCount > 0) {
                ViewUtils3.setText(mTvSecond, FeedParseHelper.getFormatPlayCounts(playCount));
                ViewUtils3.setVisibility(mIvPlayCount, View.VISIBLE);
                //播放量超过10万时显示红色
                setPlayCountColor(mTvSecond, mIvPlayCount, playCount > 100000 ? 0xffef3737 : mDefTextColor);
            } else {
                // A zero or negative count with no author and no ad leaves the second text cleared
                // and the icon hidden.
                ViewUtils3.setText(mTvSecond, null);
                ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
            }
        }
        // The ad logo follows only the ad flag, independent of which branch filled the text.
        ViewUtils3.setVisibility(mIvAdLogo, showAdLogo ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);
        mIvPlayCount = parentView.findViewById(R.id.iv_play_count);
    }
}
