/*
 * Overlay for a news card pager with three states. None hides everything, loading shows a
 * shimmering text, and error shows an icon, a description and a retry click listener. Each show
 * method sets the state, switches visibility between the error container and the shimmer, and
 * starts or stops the shimmer animation. While visible, the overlay consumes all touches.
 */
package ticl.sdk.lib.base.feed.infostream.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.shimmer.ShimmerFrameLayout;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaStream;

public class NewsCardPagerErrorView extends FrameLayout {
    private final static int STATE_NONE = 0;
    private final static int STATE_LOADING = 1;
    private final static int STATE_LOAD_ERROR = 2;
    /**
     * Read when a view is constructed, so a later change affects only views built afterwards. When
     * null, the app name from PrireRaStream is used instead.
     */
    public static String LOADING_TEXT;

    private final View mErrorCntr;
    private final ImageView mIvErrIcon;
    private final TextView mTvErrDesc;
    private final ShimmerFrameLayout mShimmerFrameLayout;
    private final TextView mTvShimmer;
    /**
     * Lets hideLoadingPage tell the loading page apart from an error page.
     */
    private int mState = STATE_NONE;

    public NewsCardPagerErrorView(@NonNull Context context) {
        this(context, null);
    }

    public NewsCardPagerErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        NewsCardPagerErrorView.inflate(context, R.layout.smart_info_news_card_pager_error_view, this);
        mErrorCntr = findViewById(R.id.errorCntr);
        mIvErrIcon = findViewById(R.id.ivErrIcon);
        mTvErrDesc = findViewById(R.id.tvErrDesc);
        mShimmerFrameLayout = findViewById(R.id.shimmerCntr);
        mTvShimmer = findViewById(R.id.tvShimmer);
        String shimmerText = LOADING_TEXT;
        if (shimmerText == null) {
            shimmerText = PrireRaStream.getInstance().getAppName();
        }
        mTvShimmer.setText(shimmerText);
        TextPaint tp = mTvShimmer.getPaint();
        tp.setFakeBoldText(true);
    }

    private void setState(int state) {
        mState = state;
    }

    public TextView getTextView() {
        return mTvErrDesc;
    }

    /**
     * Hides only while loading. An error page stays up until setGone or another show call.
     */
    public void hideLoadingPage() {
        if (STATE_LOADING == mState) {
            setGone();
        }
    }

    /**
     * Always returning true keeps touches from reaching child views and sends them to this view's
     * onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs, so the click listener set by showLoadErrorPage fires. Returning true
        // consumes every touch, so views underneath get none while the overlay is visible.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Resets to STATE_NONE, drops the retry listener and the error content, and stops the shimmer
     * so it does not animate while hidden.
     */
    public void setGone() {
        setState(STATE_NONE);
        setOnClickListener(null);
        mIvErrIcon.setImageDrawable(null);
        mTvErrDesc.setText(null);

        mErrorCntr.setVisibility(GONE);
        mShimmerFrameLayout.setVisibility(GONE);
        mShimmerFrameLayout.stopShimmer();
        setVisibility(GONE);
    }

    public void setShimmerText(String shimmerText) {
        mTvShimmer.setText(shimmerText);
    }

    public void showLoadErrorPage(View.OnClickListener onClickListener) {
        // Uses the default load-failure string and icon from resources.
        showLoadErrorPage(getResources().getString(R.string.smart_info_fail_load_text), R.drawable.smart_info_loading_detail_fail, onClickListener);
    }

    public void showLoadingPage() {
        setState(STATE_LOADING);
        // Removes any retry listener left from an error page, so taps during loading do nothing.
        setOnClickListener(null);
        mErrorCntr.setVisibility(GONE);
        setVisibility(VISIBLE);
        mShimmerFrameLayout.setVisibility(VISIBLE);
        mShimmerFrameLayout.startShimmer();
    }

    public void showNetErrorPage(View.OnClickListener onClickListener) {
        // Shows a fixed network-error message with the no-network icon.
        showLoadErrorPage("网络未连接，请检查网络设置", R.drawable.smart_info_no_net, onClickListener);
    }

    public void showLoadErrorPage(String errorDesc,@DrawableRes int drawableRes, View.OnClickListener onClickListener) {

        setState(STATE_LOAD_ERROR);
        // The whole overlay becomes the retry target. A null listener leaves taps with no effect.
        setOnClickListener(onClickListener);

        mIvErrIcon.setImageResource(drawableRes);
        mTvErrDesc.setText(errorDesc);
        mErrorCntr.setVisibility(VISIBLE);
        mShimmerFrameLayout.setVisibility(GONE);
        mShimmerFrameLayout.stopShimmer();
        setVisibility(VISIBLE);
    }
}
