/*
 * A list footer that shows one of three rows: a loading row with progress bar and text, a
 * no-network text or a load-failed text, chosen by updateState. The child views are looked up in
 * onFinishInflate. The view must therefore come from a layout holding those ids, and be inflated,
 * before setDarkMode or updateState use the fields. setDarkMode recolors only the three text
 * views.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.sdk.core.lib.ext.feed.infostream.common.util.FontCacheUtil;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.R;

public class BottomLoadingView extends FrameLayout {

    private final Context mContext;
    private View mBottomLoadingView;
    private TextView mBottomLoadingTextView;
    private ProgressBar mBottomLoadingProgressBar;
    private TextView mBottomLoadingNoNet;
    private TextView mBottomLoadingFail;

    public BottomLoadingView(Context context) {
        this(context, null);
    }

    public BottomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    /**
     * Binds the child views by id, tints the indeterminate progress bar from a color resource, and
     * applies the Roboto Light font to all three text views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBottomLoadingView = findViewById(R.id.bottom_loading_view);
        mBottomLoadingTextView = (TextView) findViewById(R.id.loading_text_view);
        mBottomLoadingProgressBar = (ProgressBar) findViewById(R.id.progress_bar_loading);
        mBottomLoadingNoNet = (TextView) findViewById(R.id.bottom_loading_no_net);
        mBottomLoadingFail = (TextView) findViewById(R.id.bottom_loading_failed);
        //change progress bar color
        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));
        FontCacheUtil.setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());
    }

    /**
     * Recolors the three texts for dark or light mode through DarkModeHelper. The progress bar
     * keeps the tint set at inflate.
     */
    public void setDarkMode(boolean darkMode) {
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingTextView, darkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingNoNet, darkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingFail, darkMode);
    }

    /**
     * Each handled state makes at most one row visible and hides the others, so updateState(1)
     * shows only the no-network text. A value outside -1..2 matches no case and leaves the current
     * visibility as it is.
     */
    public void updateState(int state) {
        switch (state) {
            case -1://无更多数据
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(View.GONE);
                break;

            case 0://加载更多
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.VISIBLE);
                mBottomLoadingFail.setVisibility(View.GONE);
                break;
            case 1://没有网络

                mBottomLoadingNoNet.setVisibility(View.VISIBLE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(View.GONE);
                break;


            // Load-failed state: only the failure text is visible, and the loading row and
            // no-network text are hidden.
            case 2:
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(View.VISIBLE);
                break;
        }
    }

}
