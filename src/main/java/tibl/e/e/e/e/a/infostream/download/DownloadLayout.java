/*
 * Builds a compound download control inside a FrameLayout. The constructor inflates a LinearLayout
 * that holds two things: a left part, which is an icon container with an icon and a progress bar,
 * and a DownloadButton. All text and text-style calls are forwarded to the button. The show and
 * hide methods switch the left part between showing the icon, showing the progress bar, or being
 * hidden.
 */
package tibl.e.e.e.e.a.infostream.download;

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

import tibl.embedded.sdk.lib.core.infostream.R;

/**
 * 下载View
 */
public class DownloadLayout extends FrameLayout {
    private static final String LOG_TAG = "DownloadLayout";

    private ProgressBar mAppProgressBar;// 加载动画
    private FrameLayout mDownloadIconLayout;// 下载图标layout
    private ImageView mDownloadIcon;// 下载图标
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
     * Every other constructor chains here. Inflating with a null root drops the XML root's own
     * layout params, so WRAP_CONTENT params centred vertically are built here and passed to
     * addView. The cast requires the layout's root element to be a LinearLayout.
     */
    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LinearLayout downloadLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.smart_info_download_button_layout, null);
        mDownloadIconLayout = downloadLayout.findViewById(R.id.download_icon_layout);
        mDownloadIcon = downloadLayout.findViewById(R.id.download_icon_iv);
        mAppProgressBar = downloadLayout.findViewById(R.id.app_progress_bar);
        mDownloadButton = downloadLayout.findViewById(R.id.download_button);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(downloadLayout, layoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setText(String text, boolean running) {
        mDownloadButton.setText(text, running);
    }

    /**
     * The setText overloads without a running flag pass true to the button.
     */
    public void setText(String text) {
        mDownloadButton.setText(text, true);
    }

    public void setText(int resId, boolean running) {
        mDownloadButton.setText(resId, running);
    }

    public void setText(int resId) {
        mDownloadButton.setText(resId, true);
    }

    public void setTextColor(int color) {
        mDownloadButton.setTextColor(color);
    }

    public void setTextSize(float size) {
        mDownloadButton.setTextSize(size);
    }


    /**
     * Hides the whole icon container, which covers both the icon and the progress bar; either show
     * method makes it visible again.
     */
    public void hideDownloadLeftPart() {
        mDownloadIconLayout.setVisibility(View.GONE);
    }

    /**
     * Icon and progress bar are kept mutually exclusive: each show method makes the container
     * visible, sets its own view VISIBLE and sets the other GONE.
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
