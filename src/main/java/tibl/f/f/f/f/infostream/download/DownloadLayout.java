/*
 * Wraps an inflated download-button row in a frame so callers can set the button's text and style
 * and switch its left slot between a static icon and a progress bar. Every constructor funnels
 * into the four-argument one, which inflates the row, caches four of its child views and adds the
 * row as a child; the other methods delegate to or toggle those cached views.
 */
package tibl.f.f.f.f.infostream.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import newsfeed.sdk.core.module.base.infostream.R;

public class DownloadLayout extends FrameLayout {

    private static final String LOG_TAG = "DownloadLayout";
    private DownloadButton mDownloadButton;
    private ImageView mDownloadIcon;
    private ProgressBar mAppProgressBar;
    private FrameLayout mDownloadIconLayout;

    public DownloadLayout(@NonNull Context context) {
        this(context, null);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with a null root drops the layout attributes of the row's root element, and
        // the cast requires that root to be a LinearLayout or construction throws
        // ClassCastException.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.smart_info_download_button_layout, null);
        mDownloadIconLayout = view.findViewById(R.id.download_icon_layout);
        mDownloadIcon = view.findViewById(R.id.download_icon_iv);
        mAppProgressBar = view.findViewById(R.id.app_progress_bar);
        mDownloadButton = view.findViewById(R.id.download_button);

        // -2 is WRAP_CONTENT for both sizes, so the row sizes to its content and is centered
        // vertically in the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2,  -2);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(view, layoutParams);
    }

    /**
     * Hides the whole left slot, icon and progress bar together; either show method below makes it
     * visible again.
     */
    public void hideDownloadLeftPart() {
        mDownloadIconLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The overloads without a flag pass true; use the two-argument forms to pass false.
     */
    public void setText(String text) {
        mDownloadButton.setText(text, true);
    }

    public void setText(String text, boolean isNews) {
        mDownloadButton.setText(text, isNews);
    }

    public void setText(int stringId, boolean isNews) {
        mDownloadButton.setText(stringId, isNews);
    }

    public void setText(int stringId) {
        mDownloadButton.setText(stringId, true);
    }

    public void setTextColor(int color) {
        mDownloadButton.setTextColor(color);
    }

    public void setTextSize(float size) {
        mDownloadButton.setTextSize(size);
    }

    /**
     * Icon and progress bar are shown one at a time: each show method turns one on, the other off,
     * and re-shows their container.
     */
    public void showDownloadIcon() {
        mDownloadIconLayout.setVisibility(View.VISIBLE);
        mDownloadIcon.setVisibility(View.VISIBLE);
        mAppProgressBar.setVisibility(View.GONE);
    }

    public void showProgressBar() {
        mDownloadIconLayout.setVisibility(View.VISIBLE);
        mAppProgressBar.setVisibility(View.VISIBLE);
        mDownloadIcon.setVisibility(View.GONE);
    }


}
