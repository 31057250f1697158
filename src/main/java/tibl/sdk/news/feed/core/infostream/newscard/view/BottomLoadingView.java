/*
 * Footer row that shows one of three bottom states (a loading indicator with text, a no-network
 * message or a failure message) or none of them. Child views are looked up in onFinishInflate,
 * which also applies the progress tint and a light Roboto font. The view must therefore be
 * inflated from a layout holding those ids before setDarkMode or updateState are called.
 * updateState picks the visible child from an integer state code.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.f.f.f.f.infostream.R;
import tibl.sdk.feed.core.lib.infostream.common.util.FontCacheUtil;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;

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

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBottomLoadingView = findViewById(R.id.bottom_loading_view);
        mBottomLoadingTextView = findViewById(R.id.loading_text_view);
        mBottomLoadingProgressBar = findViewById(R.id.progress_bar_loading);
        mBottomLoadingNoNet = findViewById(R.id.bottom_loading_no_net);
        mBottomLoadingFail = findViewById(R.id.bottom_loading_failed);

        // Tints the indeterminate spinner with the shared progress colour resource.
        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));

        FontCacheUtil.setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());
    }

    /**
     * Recolours the three text views for dark or light mode. The progress bar keeps the tint set
     * at inflation.
     */
    public void setDarkMode(boolean isDarkMode){
        DarkModeHelper.setLoadingTextColor(getContext(),mBottomLoadingTextView,isDarkMode);
        DarkModeHelper.setLoadingTextColor(getContext(),mBottomLoadingNoNet,isDarkMode);
        DarkModeHelper.setLoadingTextColor(getContext(),mBottomLoadingFail,isDarkMode);
    }

    /**
     * -1 hides all, 0 shows loading, 1 shows the no-network text and 2 the failure text, and each
     * case hides the other two. Any other value leaves visibility unchanged.
     */
    public void updateState(int loadMoreState) {
        switch (loadMoreState) {
            case -1:
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(GONE);
                break;
            case 0:
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.VISIBLE);
                mBottomLoadingFail.setVisibility(GONE);

                break;
            case 1:
                mBottomLoadingNoNet.setVisibility(View.VISIBLE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(GONE);
                break;
            case 2:
                mBottomLoadingNoNet.setVisibility(View.GONE);
                mBottomLoadingView.setVisibility(View.GONE);
                mBottomLoadingFail.setVisibility(VISIBLE);
                break;
        }
    }
}
