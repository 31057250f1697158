/*
 * Default pull-to-refresh header: a centered horizontal row, inflated from a layout, holding a
 * spinner and a status text. Callers work it through the header interface, where show and hide
 * toggle the whole row and the spinner and text are set separately. Hiding also hides the spinner,
 * but showing does not bring it back, so call setProgressVisible(true) after show when a spinner
 * is wanted.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.sdk.news.feed.infostream.R;

public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {
    public TextView textView;
    public ProgressBar progressBar;

    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Faint black tint: alpha 0x0d is 13 of 255, about 5% opacity.
        setBackgroundColor(0x0d000000);
        // Inflating with this as the root attaches the layout's children, so the findViewById
        // lookups below can find them.
        LinearLayout.inflate(context, R.layout.smart_info_refresh_header_default, this);
        progressBar = (ProgressBar) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        progressBar.setVisibility(isVisible ? VISIBLE : GONE);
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
