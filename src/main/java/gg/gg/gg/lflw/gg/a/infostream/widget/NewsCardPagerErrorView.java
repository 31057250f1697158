/*
 * An overlay for a card pager page that is either hidden, showing a shimmer loading animation, or
 * showing an error icon and message. Each show or hide method sets mState, the click listener, the
 * visibility of the error container and the shimmer, and whether the shimmer animates, so
 * switching pages needs no separate cleanup call. While visible, the overlay consumes every touch.
 * In the error state, the listener passed in receives taps anywhere on it.
 */
package gg.gg.gg.lflw.gg.a.infostream.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.shimmer.ShimmerFrameLayout;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.R;

public class NewsCardPagerErrorView extends FrameLayout {
    /**
     * Read only when a view is constructed, so it must be set before inflation to take effect;
     * when null, the app name from PrireRaStream is shown instead.
     */
    public static String LOADING_TEXT;
    private static final int STATE_NONE = 0x00;
    private static final int STATE_LOADING = 0x01;
    private static final int STATE_LOAD_ERROR = 0x02;
    /**
     * Lets hideLoadingPage tell whether the loading page is the one on screen.
     */
    private int mState = STATE_NONE;
    private final View mErrorCntr;
    private final ImageView mIvErrIcon;
    private final TextView mTvErrDesc;
    private final ShimmerFrameLayout mShimmerFrameLayout;
    private final TextView mTvShimmer;

    public NewsCardPagerErrorView(@NonNull Context context) {
        this(context, null);
    }

    public NewsCardPagerErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the child layout into this view; the lookups below depend on these ids being
        // present in it.
        inflate(context, R.layout.smart_info_news_card_pager_error_view, this);
        mErrorCntr = findViewById(R.id.errorCntr);
        mIvErrIcon = (ImageView) findViewById(R.id.ivErrIcon);
        mTvErrDesc = (TextView) findViewById(R.id.tvErrDesc);
        mShimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmerCntr);
        mTvShimmer = (TextView) findViewById(R.id.tvShimmer);
        String loadingText = LOADING_TEXT != null ? LOADING_TEXT : PrireRaStream.getInstance().getAppName();
        mTvShimmer.setText(loadingText);
        TextPaint textPaint = mTvShimmer.getPaint();
        textPaint.setFakeBoldText(true);
    }

    public void setShimmerText(String text) {
        mTvShimmer.setText(text);
    }

    public TextView getTextView() {
        return mTvErrDesc;
    }

    /**
     * Shows a fixed no-network message with the no-network icon.
     */
    public void showNetErrorPage(OnClickListener listener) {
        showLoadErrorPage("网络未连接，请检查网络设置", R.drawable.smart_info_no_net, listener);
    }

    public void showLoadingPage() {
        setState(STATE_LOADING);
        // Clears any listener left by an earlier error page, so taps during loading do nothing.
        setOnClickListener(null);
        mErrorCntr.setVisibility(GONE);
        setVisibility(VISIBLE);
        mShimmerFrameLayout.setVisibility(VISIBLE);
        mShimmerFrameLayout.startShimmer();
    }

    public void hideLoadingPage() {
        // Only the loading page is hidden; if an error page has replaced it in the meantime, the
        // error stays visible.
        if (STATE_LOADING == mState) {
            setGone();
        }
    }

    public void showLoadErrorPage(OnClickListener listener) {
        showLoadErrorPage(getResources().getString(R.string.smart_info_fail_load_text), R.drawable.smart_info_loading_detail_fail, listener);
    }

    public void showLoadErrorPage(String errMsg, int drawableResId, OnClickListener listener) {
        setState(STATE_LOAD_ERROR);
        // The listener is set on the whole overlay, so a tap anywhere triggers it; a null listener
        // leaves taps with no action.
        setOnClickListener(listener);
        mIvErrIcon.setImageResource(drawableResId);
        mTvErrDesc.setText(errMsg);
        mErrorCntr.setVisibility(VISIBLE);
        mShimmerFrameLayout.setVisibility(GONE);
        mShimmerFrameLayout.stopShimmer();
        setVisibility(VISIBLE);
    }

    public void setGone() {
        setState(STATE_NONE);
        setOnClickListener(null);
        // Drops the icon drawable and the text so nothing stale shows when the error page is
        // reused.
        mIvErrIcon.setImageDrawable(null);
        mTvErrDesc.setText(null);
        mErrorCntr.setVisibility(GONE);
        mShimmerFrameLayout.setVisibility(GONE);
        mShimmerFrameLayout.stopShimmer();
        setVisibility(GONE);
    }

    private void setState(int mState) {
        this.mState = mState;
    }

    // Consumes every touch so nothing below this overlay receives it.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super first lets View handle clicks, which is how the error-state listener
        // fires. Returning true marks every event as handled, even when no listener is set.
        super.onTouchEvent(event);
        return true;
    }
}
