/*
 * A pull-to-refresh header with a progress bar and hint text in a centered horizontal row. Unlike
 * the animated header, the progress bar is shown and hidden separately through setProgressVisible.
 * show makes only the header visible. hide sets both the header and the bar gone, so after a hide
 * the bar stays hidden on the next show until setProgressVisible(true) is called.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.f.f.f.f.infostream.R;

public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {

    public TextView textView;
    public ProgressBar progressBar;

    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        inflate(context, R.layout.smart_info_refresh_header_default, this);
        progressBar = (ProgressBar) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // Hiding the bar here is why a following show displays text only.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setText(String str) {
        textView.setText(str);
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
