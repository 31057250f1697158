/*
 * Video card bottom bar whose second text shows, in order of precedence, the ad label, a comment
 * count, a formatted play count with an icon, or nothing. Large play counts switch the text and
 * icon to a fixed highlight color, and the last color applied is cached so repeated binds skip
 * redundant updates.
 */
package tibl.smart.info.sdk.core.infostream.newscard.combox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ViewUtils3;

import tibl.smart.info.sdk.core.infostream.R;
import tibl.f.f.f.f.infostream.baiducpu.FeedParseHelper;

public class ComBoxViewVideoImpl extends ComBoxViewImpl {
    @NonNull
    private View mIvPlayCount;
    /**
     * Assigned after the superclass constructor returns, so it is still 0 while setupViews runs.
     */
    protected int mDefTextColor;
    /**
     * Last color applied by setPlayCountColor; it starts at 0, so a first request for color 0
     * would be skipped.
     */
    protected int mCurPlayCountColor;

    public ComBoxViewVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
        mDefTextColor = context.getResources().getColor(R.color.smart_info_gray);
    }

    /**
     * The text color and the icon's background tint are changed together, and only when the
     * requested color differs from the cached one.
     */
    private void setPlayCountColor(@NonNull TextView textView, @NonNull View ivPlayCount, int color) {
        if (mCurPlayCountColor != color) {
            mCurPlayCountColor = color;
            ViewUtils3.setTextColor(textView, color);
            ivPlayCount.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video;
    }

    @Override
    public void setTextParams(String commentCountString, boolean isAd, int playCount) {

        // The ad and comment-count branches reset the color to the default and hide the play icon,
        // so a highlight left over from an earlier item does not carry over.
        if (isAd) {
            ViewUtils3.setText(mTvSecond, "广告");
            setPlayCountColor(mTvSecond, mIvPlayCount, mDefTextColor);
            ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
        } else {
            if (!TextUtils.isEmpty(commentCountString)) {
                ViewUtils3.setText(mTvSecond, commentCountString);
                setPlayCountColor(mTvSecond, mIvPlayCount, mDefTextColor);
                ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
            } else if (playCount > 0) {
                ViewUtils3.setText(mTvSecond, FeedParseHelper.getFormatPlayCounts(playCount));
                ViewUtils3.setVisibility(mIvPlayCount, View.VISIBLE);
                // The threshold is strict: 150000 selects the fixed constant, while 100000 or 5000
                // keep the default gray.
                int color = playCount > 100000 ?  0xFFEF3737 : mDefTextColor;
                setPlayCountColor(mTvSecond, mIvPlayCount, color);
            } else {
                ViewUtils3.setText(mTvSecond, null);
                ViewUtils3.setVisibility(mIvPlayCount, View.GONE);
            }
        }
        ViewUtils3.setVisibility(mIvAdLogo, isAd ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        super.setupViews(context, parentView);

        mIvPlayCount = parentView.findViewById(R.id.iv_play_count);
    }
}
