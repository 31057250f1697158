/*
 * Shows a bottom status strip in one of four states: hidden, a loading spinner with text, a
 * no-network message or a load-failed message. Child views are looked up in onFinishInflate, so
 * the view must be inflated from a layout with those ids before setDarkMode or updateState is
 * called. When it is built in code, the fields stay null. setDarkMode recolors only the three text
 * labels through DarkModeHelper.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.h.h.h.h.infostream.R;
import ticl.app.sdk.lib.core.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;

public class BottomLoadingView extends FrameLayout {

    private final Context mContext;
    /**
     * Container for the spinner and loading text; making it visible is the loading state.
     */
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

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each id must exist in the inflated layout; a missing one leaves its field null, and the
        // later calls on it fail.
        mBottomLoadingView = findViewById(R.id.bottom_loading_view)  ;
        mBottomLoadingTextView = findViewById(R.id.loading_text_view);
        mBottomLoadingProgressBar = findViewById(R.id.progress_bar_loading)  ;
        mBottomLoadingNoNet = findViewById(R.id.bottom_loading_no_net);
        mBottomLoadingFail = findViewById(R.id.bottom_loading_failed);

        // Tints the indeterminate spinner from a color resource so it matches the theme in both
        // modes.
        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));

        // All three labels get the same light font, so they look alike as the states switch.
        FontCacheUtil.setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());

    }

    /**
     * Spinner tint is left unchanged; only text colors follow the mode.
     */
    public void setDarkMode(boolean darkMode) {
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingTextView, darkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingNoNet, darkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingFail, darkMode);

    }


    // -1: hidden, 0: loading, 1: no network, 2: load failed
    public void updateState(int status) {
        // Each case sets all three views, so one view (or none, for -1) is visible whatever the
        // previous state was; any other value leaves visibility unchanged.
        switch (status) {
            case -1:
                mBottomLoadingNoNet.setVisibility(GONE);
                mBottomLoadingView.setVisibility(GONE);
                mBottomLoadingFail.setVisibility(GONE);
                break;
            case 0:
                mBottomLoadingNoNet.setVisibility(GONE);
                mBottomLoadingView.setVisibility(VISIBLE);
                mBottomLoadingFail.setVisibility(GONE);
                break;
            case 1:
                mBottomLoadingNoNet.setVisibility(VISIBLE);
                mBottomLoadingView.setVisibility(GONE);
                mBottomLoadingFail.setVisibility(GONE);
                break;

            case 2:
                mBottomLoadingNoNet.setVisibility(GONE);
                mBottomLoadingView.setVisibility(GONE);
                mBottomLoadingFail.setVisibility(VISIBLE);
                break;
        }
    }
}
