/*
 * Pull-to-refresh header with a progress bar and a text label in a centred horizontal row, built
 * from smart_info_refresh_header_default. The caller controls the spinner separately through
 * setProgressVisible.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {
    public ProgressBar progressBar;
    public TextView textView;

    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x0D000000);
        // Inflation has to come before the lookups, which find header_progressbar and header_text
        // inside the inflated layout.
        LinearLayout.inflate(context, R$layout.smart_info_refresh_header_default, this);
        progressBar = (ProgressBar) findViewById(R$id.header_progressbar);
        textView = (TextView) findViewById(R$id.header_text);
    }
        /**
         * Hides the progress bar along with the header; show restores only the header, so the
         * spinner stays gone until setProgressVisible(true) is called.
         */
        @Override
        public void hide() {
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
        return this;
    }
}
