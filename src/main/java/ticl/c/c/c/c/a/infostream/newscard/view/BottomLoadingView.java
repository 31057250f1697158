/*
 * Bottom status strip for a list, with children supplied by the XML it is inflated from.
 * onFinishInflate looks them up by id and applies the progress tint and font, so setDarkMode and
 * updateState work only after inflation from a layout that contains those ids. updateState makes
 * at most one of the loading, no network and failed views visible.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.c.c.c.c.a.infostream.common.util.FontCacheUtil;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.c.c.c.c.infostream.R;

public class BottomLoadingView extends FrameLayout
{
    /**
     * Stored from the constructor; the methods below use getContext() instead.
     */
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

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBottomLoadingView = findViewById(R.id.bottom_loading_view);
        mBottomLoadingTextView = (TextView) findViewById(R.id.loading_text_view);
        mBottomLoadingProgressBar = (ProgressBar) findViewById(R.id.progress_bar_loading);
        mBottomLoadingNoNet = (TextView) findViewById(R.id.bottom_loading_no_net);
        mBottomLoadingFail = (TextView) findViewById(R.id.bottom_loading_failed);

        // Tints the indeterminate spinner from the color resource, so it matches the rest of the
        // feed.
        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));

        // All three text views share the Roboto Light font loaded through FontCacheUtil.
        FontCacheUtil.setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());
    }

    /**
     * Applies the dark or light loading text color to all three text views, whichever one is
     * visible.
     */
    public void setDarkMode(boolean isDarkMode) {
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingTextView, isDarkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingNoNet, isDarkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingFail, isDarkMode);
    }

    /**
     * -1 hides all three, 0 shows loading, 1 shows no network, 2 shows failed; any other value
     * leaves visibility as it was.
     */
    public void updateState(int state) {
        switch (state) {
            // 全部隐藏
            case -1:
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(View.GONE);
                break;
            // 加载中
            case 0:
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.VISIBLE);
                mBottomLoadingFail.setVisibility(View.GONE);
                break;
            // 无网络
            case 1:
                mBottomLoadingNoNet.setVisibility(View.VISIBLE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(View.GONE);
                break;
            // 加载失败
            case 2:
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(View.VISIBLE);
                break;
        }
    }
}
