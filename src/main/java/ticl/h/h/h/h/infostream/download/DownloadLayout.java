/*
 * Builds a composite download control by inflating a layout, keeping references to its left area
 * (an icon and a progress bar) and a DownloadButton, and adding the whole layout as a vertically
 * centred child. Text, colour and size calls are passed straight to the DownloadButton. The two
 * show methods switch the left area between the icon and the progress bar. hideDownloadLeftPart
 * removes that area from the layout.
 */
package ticl.h.h.h.h.infostream.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.R;

public class DownloadLayout extends FrameLayout {

    private static final String LOG_TAG = "DownloadLayout";

    private FrameLayout mDownloadIconLayout;
    private ImageView mDownloadIcon;
    private ProgressBar mAppProgressBar;
    private DownloadButton mDownloadButton;

    public DownloadLayout(@NonNull Context context) {
        this(context, null);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The three shorter constructors chain here with null attrs and 0 style values. The four found
     * views are stored without null checks, so the inflated layout must contain all four ids or
     * later calls throw.
     */
    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflated with a null root, so layout attributes on the XML root are dropped and the
        // params built below apply instead. The cast requires that root to be a LinearLayout.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.smart_info_download_button_layout, null);

        mDownloadIconLayout = layout.findViewById(R.id.download_icon_layout);
        mDownloadIcon = layout.findViewById(R.id.download_icon_iv);
        mAppProgressBar = layout.findViewById(R.id.app_progress_bar);
        mDownloadButton = layout.findViewById(R.id.download_button);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(layout, params);
    }

    public void hideDownloadLeftPart() {
        mDownloadIconLayout.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
    }

    /**
     * The one-argument overloads pass true as the DownloadButton's isDownload flag.
     */
    public void setText(int id) {
        mDownloadButton.setText(id, true);
    }

    public void setText(String text) {
        mDownloadButton.setText(text, true);
    }

    public void setText(int id, boolean isDownload) {
        mDownloadButton.setText(id, isDownload);
    }

    public void setText(String text, boolean isDownload) {
        mDownloadButton.setText(text, isDownload);
    }

    public void setTextColor(int color) {
        mDownloadButton.setTextColor(color);
    }

    public void setTextSize(float size) {
        mDownloadButton.setTextSize(size);
    }

    /**
     * Also re-shows the container that hideDownloadLeftPart may have set to GONE. The progress bar
     * is hidden so only the icon fills that area, and showProgressBar does the reverse.
     */
    public void showDownloadIcon() {
        mDownloadIconLayout.setVisibility(VISIBLE);
        mDownloadIcon.setVisibility(VISIBLE);
        mAppProgressBar.setVisibility(GONE);
    }

    public void showProgressBar() {
        mDownloadIconLayout.setVisibility(VISIBLE);
        mAppProgressBar.setVisibility(VISIBLE);
        mDownloadIcon.setVisibility(GONE);
    }
}
