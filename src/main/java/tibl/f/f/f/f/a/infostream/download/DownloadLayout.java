/*
 * Builds a compound download control. The constructor inflates a row with two parts: a left area,
 * which is a container holding an icon and a progress bar, and a DownloadButton that shows the
 * label. The row is added centred vertically. Callers then switch the left area between icon,
 * progress bar and hidden, and pass text, colour, size or a status int straight through to
 * DownloadButton.
 */
package tibl.f.f.f.f.a.infostream.download;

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

import tibl.sdk.lib.core.base.infostream.R;

/**
 * 下载布局控件
 */
public class DownloadLayout extends FrameLayout {
    private static final String LOG_TAG = "DownloadLayout";
    private FrameLayout mDownloadIconLayout;//控件左部分布局
    private ImageView mDownloadIcon;//下载控件图标
    private DownloadButton mDownloadButton;//下载控件文字显示部分
    private ProgressBar mAppProgressBar;//进度条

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
     * The three shorter constructors all chain here, so inflation and view lookup happen once,
     * whichever constructor is used.
     */
    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated with no parent, so its root layout_* attributes are not applied;
        // the WRAP_CONTENT params built below decide its size and placement instead.
        LinearLayout downloadLayout = (LinearLayout) inflater.inflate(R.layout.smart_info_download_button_layout, null);
        mDownloadIconLayout = downloadLayout.findViewById(R.id.download_icon_layout);
        mDownloadIcon = downloadLayout.findViewById(R.id.download_icon_iv);
        mAppProgressBar = downloadLayout.findViewById(R.id.app_progress_bar);
        mDownloadButton = downloadLayout.findViewById(R.id.download_button);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(downloadLayout, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置文字
     */
    public void setText(String txt) {
        // Passes true as the second flag, the same as calling the two-argument overload with true.
        mDownloadButton.setText(txt, true);
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        mDownloadButton.setTextColor(color);
    }

    /**
     * 设置文字的大小
     */
    public void setTextSize(float textFontSize) {
        mDownloadButton.setTextSize(textFontSize);
    }


    /**
     * 显示下载图标
     */
    public void showDownloadIcon() {
        // Shows the container again as well, because hideDownloadLeftPart may have hidden it; the
        // icon and the progress bar are shown one at a time.
        mDownloadIconLayout.setVisibility(VISIBLE);
        mDownloadIcon.setVisibility(VISIBLE);
        mAppProgressBar.setVisibility(GONE);
    }

    /**
     * 显示进度
     */
    public void showProgressBar() {
        // The mirror of showDownloadIcon: the container becomes visible, the bar is shown and the
        // icon is removed from layout.
        mDownloadIconLayout.setVisibility(VISIBLE);
        mAppProgressBar.setVisibility(VISIBLE);
        mDownloadIcon.setVisibility(GONE);
    }

    /**
     * 隐藏左边的部分
     */
    public void hideDownloadLeftPart() {
        // Only the container is hidden and the children keep their visibility; a later show call
        // resets both children, so the state stays consistent.
        mDownloadIconLayout.setVisibility(GONE);
    }

    /**
     * 设置文字
     */
    public void setText(String txt, boolean rt) {
        mDownloadButton.setText(txt, rt);
    }

    /**
     * The status code is forwarded unchanged; this class does no mapping from status to text.
     */
    public void setText(int status) {
        mDownloadButton.setText(status, true);
    }

    public void setText(int status, boolean rt) {
        mDownloadButton.setText(status, rt);
    }
}
