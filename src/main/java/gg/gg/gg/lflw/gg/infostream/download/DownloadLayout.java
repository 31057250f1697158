/*
 * A compound download control: a left area shows a download icon or a progress spinner, and a
 * DownloadButton sits beside it, both from one inflated layout. Text setters forward to the
 * DownloadButton; the forms without an animate flag use the fade animation. The three visibility
 * methods switch the left area between icon, spinner and hidden.
 */
package gg.gg.gg.lflw.gg.infostream.download;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import gg.gg.gg.lflw.gg.infostream.R;

public class DownloadLayout extends FrameLayout
{
    private static final String LOG_TAG = "DownloadLayout";

    private FrameLayout mDownloadIconLayout;
    private ImageView mDownloadIcon;    // 下载图片
    private ProgressBar mAppProgressBar;// 下载进度条
    private DownloadButton mDownloadButton;
    
    public DownloadLayout(@NonNull Context context)
    {
        this(context, null);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    public DownloadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflated with no parent, so the root's XML layout params are dropped and replaced by the
        // centered WRAP_CONTENT params below. The casts need a LinearLayout root and matching
        // child types, or they throw ClassCastException.
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.smart_info_download_button_layout, null);
        mDownloadIconLayout = (FrameLayout) root.findViewById(R.id.download_icon_layout);
        mDownloadIcon = (ImageView) root.findViewById(R.id.download_icon_iv);
        mAppProgressBar = (ProgressBar) root.findViewById(R.id.app_progress_bar);
        mDownloadButton = (DownloadButton) root.findViewById(R.id.download_button);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(root, layoutParams);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        
    }
       
    /**
     * Single-argument forms pass true, so the label fades.
     */
    public void setText(String text) {
        mDownloadButton.setText(text, true);
    }
    
    public void setText(String text, boolean animate) {
        mDownloadButton.setText(text, animate);
    }

    public void setText(int textResId) {
        mDownloadButton.setText(textResId, true);
    }
    
    public void setText(int textResId, boolean animate) {
        mDownloadButton.setText(textResId, animate);
    }

    public void setTextColor(int color) {
        mDownloadButton.setTextColor(color);
    }

    public void setTextSize(float textSize) {
        mDownloadButton.setTextSize(textSize);
    }

    /**
     * 显示ProgressBar，隐藏下载图标
     */
    public void showProgressBar() {
        // The container is made visible too, since hideDownloadLeftPart hides it and leaves the
        // children as they were.
        mDownloadIconLayout.setVisibility(VISIBLE);
        mAppProgressBar.setVisibility(VISIBLE);
        mDownloadIcon.setVisibility(GONE);
    }

    /**
     * 显示下载图标，隐藏ProgressBar
     */
    public void showDownloadIcon() {
        mDownloadIconLayout.setVisibility(VISIBLE);
        mDownloadIcon.setVisibility(VISIBLE);
        mAppProgressBar.setVisibility(GONE);
    }

    /**
     * 隐藏图标和进度条
     */
    public void hideDownloadLeftPart() {
        // Only the container is hidden; the icon and spinner keep their own visibility until the
        // next show call.
        mDownloadIconLayout.setVisibility(GONE);
    }
    
}
