/*
 * Pull-to-refresh header with a progress spinner and hint text in a centered horizontal row, used
 * by NewsCardView for any header style other than 2. Unlike the animated header, its spinner is
 * shown or hidden separately through setProgressVisible.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.system.infostream.R;

public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {

    public ProgressBar progressBar;
    public TextView textView;

    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        inflate(context, R.layout.smart_info_refresh_header_default, this);
        progressBar = (ProgressBar) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // Hiding also hides the spinner, so after the next show it stays hidden until
        // setProgressVisible(true) is called.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void setProgressVisible(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void show() {
        // Only the container becomes visible; the spinner keeps whatever state setProgressVisible
        // last gave it.
        setVisibility(VISIBLE);
    }

}
