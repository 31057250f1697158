/*
 * Bottom status strip for a list that shows one of three children: a loading row, a no-network
 * message or a load-failed message. Its child views are looked up only in onFinishInflate. The
 * view therefore has to be inflated from a layout that holds those ids before updateState or
 * setDarkMode is called; when it is built in code, the fields stay null. Dark mode only recolors
 * the three text views.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.sdk.core.base.lib.feed.infostream.common.util.FontCacheUtil;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.R;

public class BottomLoadingView extends FrameLayout {
    private final Context mContext;
    private View mBottomLoadingView;
    private TextView mBottomLoadingTextView;
    private ProgressBar mBottomLoadingProgressBar;
    //底部提醒无网
    private TextView mBottomLoadingNoNet;
    //底部提醒加载失败
    private TextView mBottomLoadingFail;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ids must exist in the inflating layout, or these fields stay null and later calls
        // fail.
        mBottomLoadingView = findViewById(R.id.bottom_loading_view);
        mBottomLoadingTextView = (TextView) findViewById(R.id.loading_text_view);
        mBottomLoadingProgressBar = (ProgressBar) findViewById(R.id.progress_bar_loading);
        mBottomLoadingNoNet = findViewById(R.id.bottom_loading_no_net);
        mBottomLoadingFail = findViewById(R.id.bottom_loading_failed);

        // Tints the indeterminate spinner from a color resource and gives the three texts the same
        // font asset.
        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));
        FontCacheUtil.setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());
    }

    /**
     * Changes text colors only. The spinner tint set at inflation is kept.
     */
    public void setDarkMode(boolean darkMode) {
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingTextView, darkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingNoNet, darkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingFail, darkMode);
    }

    // -1: hide all, 0: progress bar, 1: no network, 2: load failed
    public void updateState(int state) {
        // Values other than -1, 0, 1 and 2 leave every visibility as it was.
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
        }


    }

    public BottomLoadingView(Context context) {
        this(context, null);
    }

    public BottomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, passing null attributes and style 0.
     */
    public BottomLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }
}
