/*
 * Pull-to-refresh header with a ProgressBar and a text line. NewsCardView uses it for any header
 * style other than 2.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * 下拉刷新View
 */
public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {

    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        // Attaches the layout to this view, so the id lookups below find the progress bar and
        // text.
        inflate(context, R$layout.smart_info_refresh_header_default, this);
        progressBar = (ProgressBar) findViewById(R$id.header_progressbar);
        textView = (TextView) findViewById(R$id.header_text);
    }


    public ProgressBar progressBar;
    public TextView textView;


    @Override
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Only the header itself becomes visible. After hide, the progress bar stays gone until
     * setProgressVisible(true) is called.
     */
    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // Hiding the header also hides the spinner, so both start hidden on the next show.
        progressBar.setVisibility(GONE);
    }
}
