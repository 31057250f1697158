/*
 * A footer status bar that shows one of three children, chosen by updateState: a loading group, a
 * no-network message or a failure message. The children are looked up in onFinishInflate. It must
 * therefore be inflated from a layout holding those ids before updateState or setDarkMode is
 * called.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.util.FontCacheUtil;
import gg.gg.gg.lflw.gg.infostream.newscard.DarkModeHelper;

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

    public BottomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Runs once the XML children exist. Caches them, tints the progress bar's indeterminate
     * drawable from a color resource, and gives all three text views the same light font asset.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBottomLoadingView = findViewById(R.id.bottom_loading_view);
        mBottomLoadingTextView = (TextView) findViewById(R.id.loading_text_view);
        mBottomLoadingProgressBar = (ProgressBar) findViewById(R.id.progress_bar_loading);
        mBottomLoadingNoNet = (TextView) findViewById(R.id.bottom_loading_no_net);
        mBottomLoadingFail = (TextView) findViewById(R.id.bottom_loading_failed);

        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));

        FontCacheUtil.setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());
    }

    // state: -1 hidden, 0 loading, 1 no network, 2 load failed
    public void updateState(int state) {
        // Each known state shows at most one of the three views and hides the other two, so state
        // 1 shows only the no-network text. Any other value leaves visibility unchanged.
        switch (state) {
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
            default:
                break;
        }
    }

    /**
     * Changes the text color of the three labels only; the progress bar tint set in
     * onFinishInflate stays as it was.
     */
    public void setDarkMode(boolean enable) {
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingTextView, enable);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingNoNet, enable);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingFail, enable);
    }
}
