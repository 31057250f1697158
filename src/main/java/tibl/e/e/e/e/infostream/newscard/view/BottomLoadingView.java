/*
 * Shows the state of a load-more step as one of three children: a loading row, a no-network
 * message or a failure message. It binds those children by id in onFinishInflate, so it must be
 * inflated from a layout that contains them. setDarkMode and updateState are usable only after
 * that point, since the fields are null until then. Text colours switch through DarkModeHelper,
 * and the three texts get a Roboto Light font.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.sdk.core.news.feed.infostream.R;
import tibl.e.e.e.e.infostream.common.util.FontCacheUtil;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;

/**
 * 加载更多View
 */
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

        // A layout missing any of these ids leaves that field null, and the tint, font and state
        // calls that follow would then throw.
        mBottomLoadingView = findViewById(R.id.bottom_loading_view);
        mBottomLoadingTextView = findViewById(R.id.loading_text_view);
        mBottomLoadingProgressBar = findViewById(R.id.progress_bar_loading);
        mBottomLoadingNoNet = findViewById(R.id.bottom_loading_no_net);
        mBottomLoadingFail = findViewById(R.id.bottom_loading_failed);

        // Tints the indeterminate spinner from a colour resource.
        mBottomLoadingProgressBar.setIndeterminateTintList(getResources().getColorStateList(R.color.smart_info_progress_bar_color));

        FontCacheUtil.setTextAppearance(mBottomLoadingTextView, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingNoNet, "fonts/Roboto-Light.ttf", getContext());
        FontCacheUtil.setTextAppearance(mBottomLoadingFail, "fonts/Roboto-Light.ttf", getContext());
    }


    public void setDarkMode(boolean enable){
        // Applies the same dark or light text colour to all three messages; the spinner tint set
        // at inflation is left as it is.
        DarkModeHelper.setLoadingTextColor(getContext(),mBottomLoadingTextView,enable);
        DarkModeHelper.setLoadingTextColor(getContext(),mBottomLoadingNoNet,enable);
        DarkModeHelper.setLoadingTextColor(getContext(),mBottomLoadingFail,enable);
    }


    public void updateState(int state) {
        // Maps state codes to visibility: -1 hides everything, 0 shows only the loading row, 1
        // only the no-network text and 2 only the failure text. Each case sets all three views, so
        // the previous state never lingers. Any other value matches no case and leaves visibility
        // unchanged.
        switch (state) {
            case -1:
                mBottomLoadingNoNet.setVisibility(GONE);
                mBottomLoadingView.setVisibility(GONE);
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
            case 0:
                mBottomLoadingNoNet.setVisibility(GONE);
                mBottomLoadingView.setVisibility(VISIBLE);
                mBottomLoadingFail.setVisibility(GONE);
                break;
        }
    }

}
