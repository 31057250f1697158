/*
 * Default pull-to-refresh header: a centred horizontal LinearLayout that inflates a progress bar
 * and a text label, and reads its height and release distance from dimension resources once. The
 * header interface drives it through show/hide, text and progress-visibility calls.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.system.infostream.R;

/**
 * 默认的下拉刷新样式
 */
public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {

    public ProgressBar progressBar;
    public TextView textView;
    private int mHeadHeight;
    private int mReleaseRefreshDistance;

    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // ARGB colour: alpha 0x0d (13/255, about 5%) over black, giving a faint grey tint.
        setBackgroundColor(0x0d000000);

        // Inflating with this as root attaches the children here, so the findViewById lookups
        // below must come after it.
        LinearLayout.inflate(context, R.layout.smart_info_refresh_header_default, this);

        progressBar = findViewById(R.id.header_progressbar);
        textView = findViewById(R.id.header_text);
        mHeadHeight = getResources().getDimensionPixelSize(R.dimen.smart_info_header_hight);
        mReleaseRefreshDistance = getResources().getDimensionPixelSize(R.dimen.smart_info_release_refresh_distance);
    }

    @Override
    public int getHeadHeight() {
        return mHeadHeight;
    }

    @Override
    public int getReleaseRefreshDistance() {
        return mReleaseRefreshDistance;
    }

    @Override
    public void hide() {
        // The spinner is hidden too, so a later show() reveals only the text until
        // setProgressVisible(true) is called.
        setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public View getView() {
        // The header is its own view.
        return this;
    }
}
