/*
 * Overlay that shows one of three states: hidden, a shimmering loading label, or an error panel
 * with an icon, a message and a click listener. Every show method sets the state, the click
 * listener, the visibility of both child containers and its own visibility together, so switching
 * between states leaves no leftovers. hideLoadingPage acts only while still loading, which keeps
 * an error page shown in the meantime visible. All touch events are intercepted and consumed by
 * the overlay itself.
 */
package gg.gg.gg.lflw.gg.infostream.widget;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;

public class NewsCardPagerErrorView extends FrameLayout {
    /**
     * When set before a view is built, this overrides the app name as the loading text; it is read
     * only in the constructor, so later changes don't affect existing views.
     */
    public static String LOADING_TEXT = null;
    /**
     * 默认
     */
    private static final int STATE_NONE = 0;
    /**
     * 正在加载
     */
    private static final int STATE_LOADING = 1;
    /**
     * 加载失败
     */
    private static final int STATE_LOAD_ERROR = 2;

    /**
     * Read only by hideLoadingPage; the show methods and setGone write it.
     */
    private int mState;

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


        mState = STATE_NONE;
        // The layout is attached to this view, so the findViewById calls below find its children.
        inflate(context, R.layout.smart_info_news_card_pager_error_view, this);

        mErrorCntr = findViewById(R.id.errorCntr);
        mIvErrIcon = (ImageView) findViewById(R.id.ivErrIcon);
        mTvErrDesc = (TextView) findViewById(R.id.tvErrDesc);

        mShimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmerCntr);
        mTvShimmer = (TextView) findViewById(R.id.tvShimmer);

        String loadingText = (LOADING_TEXT != null) ? LOADING_TEXT : PrireRaStream.getInstance().getAppName();

        mTvShimmer.setText(loadingText);
        TextPaint paint = mTvShimmer.getPaint();
        paint.setFakeBoldText(true);
    }

    /**
     * 设置加载页面文本
     *
     * @param text
     */
    public void setShimmerText(String text) {
        mTvShimmer.setText(text);
    }

    public TextView getTextView() {
        return mTvErrDesc;
    }

    /**
     * 显示加载没有网络的页面
     *
     * @param listener
     */
    public void showNetErrorPage(View.OnClickListener listener) {
        showLoadErrorPage("网络未连接，请检查网络设置", R.drawable.smart_info_no_net, listener);
    }

    /**
     * 加载正在加载状态页面
     */
    public void showLoadingPage() {
        setState(STATE_LOADING);
        // Clears any listener left by an earlier error page, so a tap while loading does nothing.
        setOnClickListener(null);

        mErrorCntr.setVisibility(View.GONE);

        setVisibility(View.VISIBLE);

        mShimmerFrameLayout.setVisibility(View.VISIBLE);
        mShimmerFrameLayout.startShimmer();
    }

    /**
     * 隐藏加载正在加载状态页面
     */
    public void hideLoadingPage() {
        // Without this check, a late hide after an error page would remove that error page.
        if (STATE_LOADING == mState) {
            setGone();
        }
    }

    /**
     * 显示加载失败页面
     *
     * @param listener
     */
    public void showLoadErrorPage(View.OnClickListener listener) {
        showLoadErrorPage(getResources().getString(R.string.smart_info_fail_load_text), R.drawable.smart_info_loading_detail_fail, listener);
    }

    /**
     * 显示指定的错误页面
     *
     * @param errMsg
     * @param drawableResId
     * @param listener
     */
    public void showLoadErrorPage(String errMsg, int drawableResId, View.OnClickListener listener) {
        setState(STATE_LOAD_ERROR);
        // The listener is set on the whole overlay; since onTouchEvent still calls super, a tap
        // anywhere on it fires the listener.
        setOnClickListener(listener);
        mIvErrIcon.setImageResource(drawableResId);
        mTvErrDesc.setText(errMsg);

        mErrorCntr.setVisibility(View.VISIBLE);


        mShimmerFrameLayout.setVisibility(View.GONE);
        // Stopping as well as hiding ends the shimmer animation while it is not visible.
        mShimmerFrameLayout.stopShimmer();

        setVisibility(View.VISIBLE);
    }

    /**
     * 恢复到默认状态
     */
    public void setGone() {
        setState(STATE_NONE);

        setOnClickListener(null);

        // Clearing the icon and text makes the next error page start from only what it sets.
        mIvErrIcon.setImageDrawable(null);
        mTvErrDesc.setText(null);

        mErrorCntr.setVisibility(View.GONE);


        mShimmerFrameLayout.setVisibility(View.GONE);
        mShimmerFrameLayout.stopShimmer();

        setVisibility(View.GONE);
    }

    private void setState(int state) {
        mState = state;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always returns true, so child views never receive touch events and the overlay handles
        // all of them.
        super.onInterceptTouchEvent(ev);
        // 拦截所有事件，不传给子view
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch even when no listener is set, so touches never pass
        // through to views underneath.
        super.onTouchEvent(event);
        return true;
    }
}
