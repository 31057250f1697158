/*
 * Builds the download control shown in a news-feed item. The four-argument constructor inflates a
 * LinearLayout row that holds an icon area and a DownloadButton, keeps references to the children,
 * and adds the row centred vertically. The icon area contains the app icon and a progress bar. The
 * text setters forward to the DownloadButton and pass true for visibility when the caller gives no
 * flag. showDownloadIcon and showProgressBar make the icon area visible and swap which of its two
 * children is shown; hideDownloadLeftPart hides the whole area.
 */
package ticl.h.h.h.h.a.infostream.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.feed.sdk.core.ui.infostream.R;

/**
 * 新闻推荐里面的下载view
 * 由app图标icon 下载状态组件 组成
 */
public class DownloadLayout extends FrameLayout {
    private static final String LOG_TAG = "DownloadLayout";
    private FrameLayout mDownloadIconLayout;//包含应用图标和进度条
    private ImageView mDownloadIcon;//应用图标
    private DownloadButton mDownloadButton;//下载按钮
    private ProgressBar mAppProgressBar;//下载进度条

    public DownloadLayout(@NonNull Context context) {
        // Each shorter constructor fills in a default (null attributes, then 0 style attribute,
        // then 0 style resource) and delegates, so every construction path reaches the inflation
        // below.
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
        // The row is inflated with a null parent, so layout params on the XML root are ignored;
        // the wrap_content, centre-vertical params built below are what the row gets when it is
        // added.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.smart_info_download_button_layout,null);
        // These casts assume the ids in the layout have exactly these view types; a mismatch
        // throws ClassCastException while the view is being constructed.
        mDownloadIconLayout = (FrameLayout) layout.findViewById(R.id.download_icon_layout);
        mDownloadIcon = (ImageView) layout.findViewById(R.id.download_icon_iv);
        mAppProgressBar = (ProgressBar) layout.findViewById(R.id.app_progress_bar);
        mDownloadButton = (DownloadButton) layout.findViewById(R.id.download_button);
        LayoutParams frameLayoutLP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutLP.gravity = Gravity.CENTER_VERTICAL;
        addView(layout, frameLayoutLP);
    }

    //隐藏图标和进度条
    public void hideDownloadLeftPart() {
        // Only the icon area is hidden and the button stays; a later showDownloadIcon or
        // showProgressBar makes the area visible again.
        mDownloadIconLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    //设置下载状态文本
    public void setText(int resId) {
        // Variants without a flag always pass true, so the status text is shown.
        mDownloadButton.setText(resId, true);
    }

    public void setText(String text) {
        mDownloadButton.setText(text, true);
    }

    public void setText(int resId, boolean visibleText) {
        mDownloadButton.setText(resId, visibleText);
    }

    public void setText(String text, boolean visibleText) {
        mDownloadButton.setText(text, visibleText);
    }

    //下载状态文本颜色
    public void setTextColor(int color) {
        mDownloadButton.setTextColor(color);
    }

    //下载状态文本大小
    public void setTextSize(float size) {
        mDownloadButton.setTextSize(size);
    }

    //显示图标
    public void showDownloadIcon() {
        mDownloadIconLayout.setVisibility(View.VISIBLE);
        mDownloadIcon.setVisibility(View.VISIBLE);
        // The icon and the progress bar are never visible together: each show method sets one
        // VISIBLE and the other GONE, and the area itself is re-shown in case it was hidden.
        mAppProgressBar.setVisibility(View.GONE);
    }

    //显示进度条
    public void showProgressBar() {
        mDownloadIconLayout.setVisibility(View.VISIBLE);
        mAppProgressBar.setVisibility(View.VISIBLE);
        mDownloadIcon.setVisibility(View.GONE);
    }
}
