/*
 * Footer strip showing one of three bottom states, loading, no network or load failed, or none of
 * them, chosen by updateState. Child views are looked up in onFinishInflate, so this view must be
 * inflated from a layout with those ids before setDarkMode or updateState is called. The three
 * texts use the Roboto Light asset font and get their colors from DarkModeHelper.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.system.infostream.common.util.FontCacheUtil;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.bean.BottomBean;

public class BottomLoadingView extends FrameLayout {
    private final Context mContext;

    private View mBottomLoadingView;
    private TextView mBottomLoadingTextView;
    private TextView mBottomLoadingNoNet;
    private TextView mBottomLoadingFail;
    private ProgressBar mBottomLoadingProgressBar;

    public BottomLoadingView(Context context) {
        this(context, null);
    }

    public BottomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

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

        // The progress bar's spinner tint comes from a color resource rather than the theme.
        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));

        FontCacheUtil.setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());
    }

    /**
     * Only the three text views are recolored; the progress bar keeps its tint from
     * onFinishInflate.
     */
    public void setDarkMode(boolean isDarkMode) {
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingTextView, isDarkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingNoNet, isDarkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingFail, isDarkMode);
    }

    public void updateState(int state) {
        // Each known state leaves at most one of the three views visible; any other value leaves
        // the visibilities as they were.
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
                mBottomLoadingFail.setVisibility(VISIBLE);
                break;
        }
    }
}
