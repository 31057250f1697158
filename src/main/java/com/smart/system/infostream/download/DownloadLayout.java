/*
 * Wraps an inflated row made of a left slot and a DownloadButton on the right; the left slot shows
 * either a download icon or a progress bar. The constructor inflates the row, keeps references to
 * four of its views and adds the row vertically centered. The other methods forward text changes
 * to the button, animating by default, and switch the left slot between icon, progress bar or
 * hidden.
 */
package com.smart.system.infostream.download;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.smart.system.infostream.R;

/**
 * 下载布局：左侧图标/进度条 + 右侧DownloadButton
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
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with a null root drops the XML root's own layout parameters; they are replaced
        // by the WRAP_CONTENT params added below.
        LinearLayout downloadButtonLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.smart_info_download_button_layout, null);
        mDownloadIconLayout = (FrameLayout) downloadButtonLayout.findViewById(R.id.download_icon_layout);
        mDownloadIcon = (ImageView) downloadButtonLayout.findViewById(R.id.download_icon_iv);
        mAppProgressBar = (ProgressBar) downloadButtonLayout.findViewById(R.id.app_progress_bar);
        // The casts assume the layout declares these ids with these view types; a mismatch throws
        // ClassCastException during construction.
        mDownloadButton = (DownloadButton) downloadButtonLayout.findViewById(R.id.download_button);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(downloadButtonLayout, layoutParams);
    }

    /**
     * Hides the whole left slot, icon and progress bar together; showDownloadIcon or
     * showProgressBar makes it visible again.
     */
    public void hideDownloadLeftPart() {
        mDownloadIconLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The single-argument setText overloads always animate the change.
     */
    public void setText(String text) {
        mDownloadButton.setText(text, true);
    }

    public void setTextColor(int color) {
        mDownloadButton.setTextColor(color);
    }

    public void setTextSize(float size) {
        mDownloadButton.setTextSize(size);
    }

    public void setText(int id) {
        mDownloadButton.setText(id, true);
    }

    public void setText(int id, boolean anim) {
        mDownloadButton.setText(id, anim);
    }

    public void setText(String text, boolean anim) {
        mDownloadButton.setText(text, anim);
    }

    /**
     * Keeps the icon and progress bar mutually exclusive: each show method makes the slot visible
     * and hides the other view.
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
