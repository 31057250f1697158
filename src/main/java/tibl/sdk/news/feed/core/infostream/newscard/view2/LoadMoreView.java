/*
 * A load-more footer: a centred horizontal row with a progress bar and a message. It switches
 * between a loading state (spinner shown, busy text) and a finished state (spinner gone, caller's
 * message).
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {
    public ProgressBar progressBar;
    public TextView tvMsg;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The minimum height comes from a dimension resource, so the footer keeps a steady height
        // in both states.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height));
        LinearLayout.inflate(context, R.layout.smart_info_rv_item_load_more, this);
        progressBar = findViewById(R.id.progressBar);
        tvMsg = findViewById(R.id.tvMsg);
    }

    @Override
    public void loadingMoreEnd(String msg) {
        // GONE rather than INVISIBLE frees the spinner's space, so the message is centred on its
        // own.
        progressBar.setVisibility(GONE);
        tvMsg.setText(msg);
    }

    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(VISIBLE);
        tvMsg.setText("努力加载中...");
    }
}
