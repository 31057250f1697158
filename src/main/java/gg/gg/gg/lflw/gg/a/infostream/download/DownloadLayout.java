/*
 * A FrameLayout that inflates the download row and keeps references to its left icon area and its
 * DownloadButton. Text calls are forwarded to the button, with animation on by default in the
 * single-argument setters. The show and hide methods switch the left area between a download icon
 * and a progress bar, or hide it.
 */
package gg.gg.gg.lflw.gg.a.infostream.download;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 下载布局
 */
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

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // All the shorter constructors funnel here; the four-argument FrameLayout constructor
        // exists from API level 21.
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflated with a null root, so the layout's own root params are dropped and replaced by
        // the WRAP_CONTENT, vertically centred params below. The root must be a LinearLayout and
        // download_button a DownloadButton, or the cast and assignments fail at runtime.
        LinearLayout downloadLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.smart_info_download_button_layout, null);
        mDownloadIconLayout = downloadLayout.findViewById(R.id.download_icon_layout);
        mDownloadIcon = downloadLayout.findViewById(R.id.download_icon_iv);
        mAppProgressBar = downloadLayout.findViewById(R.id.app_progress_bar);
        mDownloadButton = downloadLayout.findViewById(R.id.download_button);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        this.addView(downloadLayout, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setText(String text) {
        mDownloadButton.setText(text, true);
    }

    public void setText(String text, boolean isAnimate) {
        mDownloadButton.setText(text, isAnimate);
    }

    public void setText(int id) {
        mDownloadButton.setText(id, true);
    }

    public void setText(int id, boolean isAnimate) {
        mDownloadButton.setText(id, isAnimate);
    }

    public void setTextColor(int color) {
        mDownloadButton.setTextColor(color);
    }

    public void setTextSize(float size) {
        mDownloadButton.setTextSize(size);
    }

    /**
     * Icon and progress bar share one container and are shown one at a time; each show method also
     * makes the container visible again after hideDownloadLeftPart.
     */
    public void showProgressBar() {
        mDownloadIconLayout.setVisibility(View.VISIBLE);
        mAppProgressBar.setVisibility(View.VISIBLE);
        mDownloadIcon.setVisibility(View.GONE);
    }

    public void showDownloadIcon() {
        mDownloadIconLayout.setVisibility(View.VISIBLE);
        mDownloadIcon.setVisibility(View.VISIBLE);
        mAppProgressBar.setVisibility(View.GONE);
    }

    /**
     * Hides only the container, leaving each child's visibility as last set.
     */
    public void hideDownloadLeftPart() {
        mDownloadIconLayout.setVisibility(View.GONE);
    }
}
