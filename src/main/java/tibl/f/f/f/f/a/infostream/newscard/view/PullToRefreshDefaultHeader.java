/*
 * Pull-to-refresh header with a ProgressBar and a text line in a centred horizontal row. The
 * spinner's visibility is set only through setProgressVisible and by hide. show reveals the header
 * without touching the spinner, while hide also hides the spinner, so after a hide the caller must
 * call setProgressVisible(true) for the spinner to appear again.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.sdk.news.feed.module.infostream.R;

public class PullToRefreshDefaultHeader extends LinearLayout implements IPullToRefreshHeader {

	public ProgressBar progressBar;

	public TextView textView;

	public PullToRefreshDefaultHeader(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0x0D000000);
		// The layout must provide header_progressbar as a ProgressBar and header_text as a
		// TextView for the casts below.
		inflate(context, R.layout.smart_info_refresh_header_default, this);
		progressBar = (ProgressBar) findViewById(R.id.header_progressbar);
		textView = (TextView) findViewById(R.id.header_text);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void hide() {
		setVisibility(GONE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void setProgressVisible(boolean visible) {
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
}
