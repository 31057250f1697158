/*
 * Pull-to-refresh header made of a progress bar and a hint text, used by setupView for every
 * refresh header style except 2. Unlike the animated header, the spinner is controlled separately
 * from the header itself: show reveals only the container, and setProgressVisible toggles the
 * spinner.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * 下拉刷新 default样式
 */
public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {

    public ProgressBar progressBar;
    public TextView textView;

    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        inflate(context, R$layout.smart_info_refresh_header_default, this);
        progressBar = (ProgressBar) findViewById(R$id.header_progressbar);
        textView = (TextView) findViewById(R$id.header_text);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // hide also hides the spinner, so after the next show it stays hidden until
        // setProgressVisible(true) is called.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Visible maps to VISIBLE and false maps to GONE, so a hidden spinner takes no space next
        // to the text.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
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
        return this;
    }
}
