/*
 * Pull-to-refresh header built from a progress bar and a text label on the same faint translucent
 * background as the animated header. The spinner's visibility is set separately from the header's
 * own visibility.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {
    public ProgressBar progressBar;
    public TextView textView;

    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0d000000);
        inflate(context, R.layout.smart_info_refresh_header_default, this);
        progressBar = (ProgressBar) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show() {
        // Only reveals the header; the spinner keeps whatever setProgressVisible last set.
        setVisibility(VISIBLE);

    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // The spinner is also hidden here, so after each hide setProgressVisible(true) is needed
        // before it shows again.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void setText(String txt) {
        textView.setText(txt);
    }

    @Override
    public void setProgressVisible(boolean visible) {
            // true makes the spinner VISIBLE and false makes it GONE, so it takes no layout space
            // when off.
            progressBar.setVisibility(visible ? VISIBLE : GONE);
    }
}
