/*
 * Video bottom bar that puts the ad marker, a description or a formatted play count with an icon
 * into the second text slot, in that order of preference. Counts above 100000 get a fixed
 * highlight colour, and other counts use the default grey. mCurPlayCountColor caches the last
 * colour applied through setPlayCountColor so it is only set when it changes. Branches that write
 * the default colour directly reset that cache to 0.
 */
package sdk.feed.core.stream.lib.infostream.newscard.combox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ViewUtils3;

import sdk.feed.core.stream.lib.infostream.R;
import ticl.h.h.h.h.infostream.baiducpu.FeedParseHelper;

public class ComBoxViewVideoImpl extends ComBoxViewImpl {

    /**
     * This is the last colour applied by setPlayCountColor. 0 means no cached colour, so the next
     * call always applies.
     */
    protected int mCurPlayCountColor;
    protected int mDefTextColor;
    @NonNull
    private View mIvPlayCount;

    public ComBoxViewVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
        // This is assigned after super returns, so it is still 0 while setupViews runs inside the
        // base constructor.
        mDefTextColor = context.getResources().getColor(R.color.smart_info_gray);
    }

    /**
     * Despite its name, the third argument is a colour value. Both the text and the icon tint are
     * updated only when it differs from the cached colour.
     */
    private void setPlayCountColor(@NonNull TextView tvCount, @NonNull View ivCount, int viewCount) {
        if (mCurPlayCountColor != viewCount) {
            mCurPlayCountColor = viewCount;
            ViewUtils3.setTextColor(tvCount, viewCount);
            ivCount.setBackgroundTintList(ColorStateList.valueOf(viewCount));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video;
    }

    @Override
    public void setTextParams(String desc, boolean hasAd, int readCount) {
        if (hasAd) {
            ViewUtils3.setText(mTvSecond, "广告");
            ViewUtils3.setTextColor(mTvSecond, mDefTextColor);
            // text color changed directly, so the play count color must be reapplied next time
            mCurPlayCountColor = 0;
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else if (!TextUtils.isEmpty(desc)) {
            ViewUtils3.setText(mTvSecond, desc);
            ViewUtils3.setTextColor(mTvSecond, mDefTextColor);
            mCurPlayCountColor = 0;
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else {
            // For example, readCount 250000 with no ad or desc shows the formatted count and icon
            // in the highlight colour. readCount 500 shows them in the default grey, and 0 clears
            // the text and hides the icon.
            if (readCount > 0) {
                ViewUtils3.setText(mTvSecond, FeedParseHelper.getFormatPlayCounts(readCount));
                ViewUtils3.setVisibility(mIvPlayCount, View.VISIBLE);
                setPlayCountColor(mTvSecond, mIvPlayCount, readCount > 100000 ? 0xffef3737 : mDefTextColor);
            } else {
                ViewUtils3.setText(mTvSecond, null);
                ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
            }
        }

        // The ad logo is shown only when hasAd is true, whichever branch above ran.
        ViewUtils3.setVisibility(mIvAdLogo, hasAd ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);
        // This is looked up after the base lookups, in the layout chosen by this class's
        // getLayoutResId.
        mIvPlayCount = parentView.findViewById(R.id.iv_play_count);
    }
}
