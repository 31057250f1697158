/*
 * Bottom loading footer that shows one of three states: a loading view, a no-network text or a
 * failed text, chosen by an int state. The child views are looked up in onFinishInflate, so the
 * view must be inflated from a layout with those ids. setDarkMode and updateState must be called
 * only after inflation, because they use those fields.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.app.sdk.feed.lib.core.infostream.common.util.FontCacheUtil;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.news.feed.sdk.core.infostream.R;

/**
 * 底部的LoadingView.
 */
public class BottomLoadingView extends FrameLayout {
    private TextView mBottomLoadingFail;
    private TextView mBottomLoadingNoNet;
    private ProgressBar mBottomLoadingProgressBar;
    private TextView mBottomLoadingTextView;

    private View mBottomLoadingView;

    private final Context mContext;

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
        // Looks up the child views by id; each id must exist in the inflated layout.
        mBottomLoadingView = findViewById(R.id.bottom_loading_view);
        mBottomLoadingTextView = findViewById(R.id.loading_text_view);
        mBottomLoadingProgressBar = findViewById(R.id.progress_bar_loading);
        mBottomLoadingNoNet = findViewById(R.id.bottom_loading_no_net);
        mBottomLoadingFail = findViewById(R.id.bottom_loading_failed);
        // Tints the spinning progress bar with the progress bar color resource.
        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));
        // Loads the three texts in a Roboto Light font from the assets path through FontCacheUtil.
        FontCacheUtil.
                setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.
                setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.
                setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());
    }

    /**
     * Recolors only the three text views through DarkModeHelper; the progress bar keeps its tint.
     */
    public void setDarkMode(boolean isDarkMode) {
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingTextView, isDarkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingNoNet, isDarkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingFail, isDarkMode);
    }

    public void updateState(int newState) {
        // Each known state shows at most one of the three views. -1 hides all three, and any value
        // outside -1 to 2 leaves the current visibility unchanged.
        switch (newState) {
            case -1: // 正常
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(View.GONE);
                break;
            case 0: // 加载中
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.VISIBLE);
                mBottomLoadingFail.setVisibility(View.GONE);
                break;
            case 1: // 无网络
                mBottomLoadingNoNet.setVisibility(View.VISIBLE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(View.GONE);
                break;
            case 2: // 加载失败
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(View.VISIBLE);
                break;
        }
    }
}
