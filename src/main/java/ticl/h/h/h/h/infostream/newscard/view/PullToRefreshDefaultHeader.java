/*
 * Builds a horizontal, centred refresh header inflated from a layout, holding a progress bar and a
 * text label that callers drive through the IPullToRefreshHeader methods; getView returns the
 * header itself for adding to a parent.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;

public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {
    public ProgressBar progressBar;
    public TextView textView;

    public PullToRefreshDefaultHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // ARGB literal: alpha 0x0D (13 of 255) over black, a faint grey tint.
        setBackgroundColor(0x0D000000);
        LinearLayout.inflate(context, R$layout.smart_info_refresh_header_default, this);
        progressBar = (ProgressBar) findViewById(R$id.header_progressbar);
        textView = (TextView) findViewById(R$id.header_text);
    }

    @Override
    public void hide() {
        // Hiding also collapses the progress bar, but show restores only the header, so callers
        // need setProgressVisible(true) to see the spinner again.
        setVisibility(View.GONE);
       progressBar.setVisibility(View.GONE);
    }


    @Override
    public void setText(String message) {
        textView.setText(message);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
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
