/*
 * Pull-to-refresh header with a plain ProgressBar spinner and a line of text. NewsCardView uses it
 * for any refresh header style other than 2. Unlike the animated header, its spinner is toggled
 * separately through setProgressVisible.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R;

public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {
  public ProgressBar progressBar;
  public TextView textView;

  public PullToRefreshDefaultHeader(Context context) {
    super(context);
    this.setOrientation(LinearLayout.HORIZONTAL);
    this.setGravity(Gravity.CENTER);
    // Same faint translucent black background as the animated header, so both styles look alike
    // behind the content.
    setBackgroundColor(0x0d000000);
    inflate(context, R.layout.smart_info_refresh_header_default, this);
    progressBar = (ProgressBar) findViewById(R.id.header_progressbar);
    textView = (TextView) findViewById(R.id.header_text);
  }

  @Override
  public void hide() {
    this.setVisibility(GONE);
    // Hiding collapses the spinner too, so a later show() brings back only the text until
    // setProgressVisible(true) is called.
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void setProgressVisible(boolean v) {
    progressBar.setVisibility(v ? View.VISIBLE : View.GONE);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void setText(String text) {
    textView.setText(text);
  }

  @Override
  public void show() {
    this.setVisibility(VISIBLE);
  }

}
