/*
 * A centered horizontal pull-to-refresh header that inflates its own layout and lets callers
 * switch visibility, the progress bar and the label text separately through the header interface.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.sdk.core.base.lib.infostream.R;

public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {
    public ProgressBar progressBar;
    public TextView textView;
    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // ARGB color: black at alpha 0x0d, about 5% opacity, which gives a faint grey tint.
        setBackgroundColor(0x0d000000);
        // Inflating with this view as root adds the layout's children to it, so the findViewById
        // calls below can find them.
        LinearLayout.inflate(context, R.layout.smart_info_refresh_header_default, this);
        progressBar = (ProgressBar) findViewById(R.id.header_progressbar);
        textView = (TextView) findViewById(R.id.header_text);
    }
    @Override
    public void hide() {
        setVisibility(View.GONE);
        // Hiding also hides the progress bar, and show does not bring it back, so call
        // setProgressVisible after show.
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void setProgressVisible(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    @Override
    public void setText(String text) {
        textView.setText(text);
    }
    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }
}
