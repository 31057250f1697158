/*
 * Footer view that switches between a loading indicator, a no-network message and a load-failed
 * message. Its children come from XML inflation and are looked up in onFinishInflate. So
 * updateState and setDarkMode work only on an instance inflated from a layout that holds those
 * ids; built in code with no children, those fields stay null. updateState makes at most one of
 * the three panels visible, and setDarkMode recolors the three texts.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.util.FontCacheUtil;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.bean.BottomBean;

public class BottomLoadingView extends FrameLayout {

    private TextView mBottomLoadingFail;
    private TextView mBottomLoadingNoNet;
    private TextView mBottomLoadingTextView;
    private View mBottomLoadingView;

    private final Context mContext;
    private ProgressBar mBottomLoadingProgressBar;

    public BottomLoadingView(Context context) {
        this(context, null);
    }

    public BottomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. Only the context is kept, and the child lookups wait for
     * onFinishInflate.
     */
    public BottomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBottomLoadingView = findViewById(R.id.bottom_loading_view);
        mBottomLoadingTextView = findViewById(R.id.loading_text_view);
        mBottomLoadingProgressBar = findViewById(R.id.progress_bar_loading);
        mBottomLoadingNoNet = findViewById(R.id.bottom_loading_no_net);
        mBottomLoadingFail = findViewById(R.id.bottom_loading_failed);
        // The spinner color of the progress bar comes from a color resource, independent of dark
        // mode.
        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));

        // The same font asset is applied to all three texts.
        FontCacheUtil.setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());
    }

    /**
     * @param state -1全部隐藏 0正在加载 1 无网络 2加载失败
     */
    public void updateState(int state) {
        // Each known state sets all three panels, so the result does not depend on the previous
        // state; an unknown value leaves the visibility unchanged.
        switch (state) {
            case BottomBean.STATE_NONE:
                mBottomLoadingNoNet.setVisibility(GONE);
                mBottomLoadingView.setVisibility(GONE);
                mBottomLoadingFail.setVisibility(GONE);
                break;
            case BottomBean.STATE_LOADING:
                mBottomLoadingNoNet.setVisibility(GONE);
                mBottomLoadingView.setVisibility(VISIBLE);
                mBottomLoadingFail.setVisibility(GONE);
                break;
            case BottomBean.STATE_NO_NET:
                mBottomLoadingNoNet.setVisibility(VISIBLE);
                mBottomLoadingView.setVisibility(GONE);
                mBottomLoadingFail.setVisibility(GONE);
                break;
            case BottomBean.STATE_LOAD_FAIL:
                mBottomLoadingNoNet.setVisibility(GONE);
                mBottomLoadingView.setVisibility(GONE);
                mBottomLoadingFail.setVisibility(View.VISIBLE);
            default:
                break;
        }
    }

    /**
     * Only the text colors change; the progress bar tint set in onFinishInflate stays as it is.
     */
    public void setDarkMode(boolean isDarkMode) {
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingTextView, isDarkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingNoNet, isDarkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingFail, isDarkMode);
    }
}
