/*
 * Pull-to-refresh header that shows a ProgressBar beside a text label, with the same orientation,
 * gravity and background as the animated header. show only makes the header visible; the progress
 * bar's visibility is controlled separately through setProgressVisible.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.sdk.news.feed.lib.infostream.R;

public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {
    public ProgressBar progressBar;
    public TextView textView;

    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        inflate(context, R.layout.smart_info_refresh_header_default, this);
        progressBar = findViewById(R.id.header_progressbar);
        textView = findViewById(R.id.header_text);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // hide also hides the progress bar and show does not restore it, so the bar stays gone
        // after a hide until setProgressVisible(true) is called.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        progressBar.setVisibility(isVisible ? VISIBLE : GONE);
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
