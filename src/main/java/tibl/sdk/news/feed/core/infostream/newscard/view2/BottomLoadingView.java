/*
 * Footer view that switches between a loading row, a no-network message and a failure message.
 * updateState shows one of them or hides them all, and setDarkMode recolors the three texts. All
 * child views are looked up in onFinishInflate, so the view has to be inflated from a layout
 * holding those ids before either method is called.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.common.util.FontCacheUtil;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;

public class BottomLoadingView extends FrameLayout {


    private final Context mContext;

    private View mBottomLoadingView;

    private TextView mBottomLoadingTextView;

    private ProgressBar mBottomLoadingProgressBar;

    private TextView mBottomLoadingNoNet;

    private TextView mBottomLoadingFail;

    public BottomLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public BottomLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context; children are bound later in onFinishInflate.
     */
    public BottomLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mBottomLoadingView = findViewById(R.id.bottom_loading_view);
        mBottomLoadingTextView = findViewById(R.id.loading_text_view);
        mBottomLoadingProgressBar = findViewById(R.id.progress_bar_loading);
        mBottomLoadingNoNet = findViewById(R.id.bottom_loading_no_net);
        mBottomLoadingFail = findViewById(R.id.bottom_loading_failed);

        // Tints the indeterminate progress bar from a color resource and gives all three text
        // views the Roboto Light font.
        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));
        FontCacheUtil.setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());
    }

    /**
     * Recolors the loading, no-network and failure texts for dark or light mode through the shared
     * helper.
     */
    public void setDarkMode(boolean darkMode) {
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingTextView, darkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingNoNet, darkMode);
        DarkModeHelper.setLoadingTextColor(getContext(), mBottomLoadingFail, darkMode);
    }

    /**
     * State codes: -1 hides all three, 0 shows loading, 1 shows no network, 2 shows failure. Each
     * code makes exactly one visible except -1, and any other value leaves visibility unchanged.
     */
    public void updateState(int state) {
        switch (state) {
            case -1: // 隐藏
                mBottomLoadingView.setVisibility(GONE);
                mBottomLoadingNoNet.setVisibility(GONE);
                mBottomLoadingFail.setVisibility(GONE);

                break;
            case 0: // 加载中
                mBottomLoadingView.setVisibility(VISIBLE);
                mBottomLoadingNoNet.setVisibility(GONE);
                mBottomLoadingFail.setVisibility(GONE);

                break;
            case 2: // 加载失败
                mBottomLoadingFail.setVisibility(VISIBLE);
                mBottomLoadingView.setVisibility(GONE);
                mBottomLoadingNoNet.setVisibility(GONE);
                break;
            case 1: // 无网络
                mBottomLoadingNoNet.setVisibility(VISIBLE);
                mBottomLoadingView.setVisibility(GONE);
                mBottomLoadingFail.setVisibility(GONE);
                break;
        }
    }
}
