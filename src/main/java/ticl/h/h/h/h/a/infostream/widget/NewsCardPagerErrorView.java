/*
 * Full-size overlay for a news card pager. It shows either a shimmering loading label or an error
 * panel with an icon, text and a retry click, or it hides itself. Each show method sets mState,
 * the shared click listener and the visibility of both panels together. hideLoadingPage uses
 * mState so that it hides the overlay only while loading is shown. While visible, the view takes
 * every touch, so nothing beneath it reacts.
 */
package ticl.h.h.h.h.a.infostream.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.shimmer.ShimmerFrameLayout;

import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.R;

public class NewsCardPagerErrorView extends FrameLayout {
    /**
     * Possible values of mState; only STATE_LOADING is checked, in hideLoadingPage.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOAD_ERROR = 2;
    /**
     * Read only in the constructor, so setting it affects only views created afterwards. When
     * null, the app name from PrireRaStream is used.
     */
    public static String LOADING_TEXT;
    private final View mErrorCntr;
    private final ImageView mIvErrIcon;
    private final TextView mTvErrDesc;
    private final ShimmerFrameLayout mShimmerFrameLayout;
    private final TextView mTvShimmer;
    /**
     * 当前状态
     */
    private int mState = STATE_NONE;

    public NewsCardPagerErrorView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Inflates its layout into itself, so the child views found below are direct descendants that
     * exist for the view's whole life.
     */
    public NewsCardPagerErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.smart_info_news_card_pager_error_view, this);

        mErrorCntr = findViewById(R.id.errorCntr);
        mIvErrIcon = (ImageView) findViewById(R.id.ivErrIcon);
        mTvErrDesc = (TextView) findViewById(R.id.tvErrDesc);
        mShimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmerCntr);
        mTvShimmer = (TextView) findViewById(R.id.tvShimmer);

        //init view
        String appName = LOADING_TEXT != null ? LOADING_TEXT : PrireRaStream.getInstance().getAppName();
        mTvShimmer.setText(appName);
        TextPaint tvShimmerPaint = mTvShimmer.getPaint();
        // Fake bold gives the shimmer label a heavier weight without needing a bold font.
        tvShimmerPaint.setFakeBoldText(true);

    }

    /**
     * 设置状态
     *
     * @param state
     */
    private void setState(int state) {
        this.mState = state;
    }

    /**
     * 不显示任何提示
     */
    public void setGone() {
        setState(STATE_NONE);
        // Removes the retry listener and clears the error icon and text, so a later loading page
        // shows no stale error.
        setOnClickListener(null);
        mIvErrIcon.setImageDrawable(null);
        mTvErrDesc.setText(null);

        mErrorCntr.setVisibility(View.GONE);
        mShimmerFrameLayout.setVisibility(View.GONE);
        mShimmerFrameLayout.e();

        setVisibility(View.GONE);
    }

    /**
     * 显示Shimmer文本
     *
     * @param text
     */
    public void setShimmerText(String text) {
        mTvShimmer.setText(text);
    }

    public void showNetErrorPage(OnClickListener onClickListener) {
        // Uses the no-network icon with a fixed Chinese message instead of a string resource.
        showLoadErrorPage("网络未连接，请检查网络设置", R.drawable.smart_info_no_net, onClickListener);
    }

    /**
     * 显示默认加载错误提示
     * icon：默认失败图标
     *
     * @param onClickListener 点击监听
     */
    public void showLoadErrorPage(OnClickListener onClickListener) {
        Resources resources = getResources();
        String string = resources.getString(R.string.smart_info_fail_load_text);
        showLoadErrorPage(string, R.drawable.smart_info_loading_detail_fail, onClickListener);
    }

    /**
     * 显示加载错误提示，提供文案、图标、点击监听
     *
     * @param desc            文案
     * @param iconRes         图标
     * @param onClickListener 点击监听
     */
    public void showLoadErrorPage(String desc, int iconRes, OnClickListener onClickListener) {
        setState(STATE_LOAD_ERROR);
        // The listener is on the whole overlay, so a tap anywhere on the error page, not only on
        // the icon, runs the retry.
        setOnClickListener(onClickListener);
        mIvErrIcon.setImageResource(iconRes);
        mTvErrDesc.setText(desc);

        mErrorCntr.setVisibility(View.VISIBLE);
        mShimmerFrameLayout.setVisibility(View.GONE);
        mShimmerFrameLayout.e();

        setVisibility(View.VISIBLE);
    }

    /**
     * 显示正在加载提示
     * 显示包含AppName的Shimmer
     */
    public void showLoadingPage() {
        setState(STATE_LOADING);
        // Taps during loading are still consumed by onTouchEvent, but with no listener they do
        // nothing.
        setOnClickListener(null);
        mErrorCntr.setVisibility(View.GONE);

        setVisibility(View.VISIBLE);
        mShimmerFrameLayout.setVisibility(View.VISIBLE);
        mShimmerFrameLayout.d();
    }

    /**
     * 仅在正在加载状态时隐藏
     */
    public void hideLoadingPage() {
        // Checking the state means a caller that stops loading after showing an error does not
        // hide that error.
        if (STATE_LOADING == mState) {
            setGone();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always returning true keeps every touch away from the children and sends it to this
        // view's onTouchEvent.
        super.onInterceptTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The call to super still runs the click listener. Returning true consumes the touch even
        // without a listener, so pages behind the overlay never receive it.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Exposes the error description view so callers can style or change the message after a show
     * call.
     */
    public TextView getTextView() {
        return mTvErrDesc;
    }
}
