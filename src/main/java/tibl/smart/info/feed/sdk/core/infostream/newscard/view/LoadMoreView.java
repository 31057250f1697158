/*
 * Footer view that the multi-item adapter drives through FooterUIHandler. It shows a spinner and a
 * loading message while more items load, then hides the spinner and shows the message passed in.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.sdk.media.news.feed.infostream.R;

/**
 * 加载更多view
 */
public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {
    /**
     * Public so that code outside this class can reach the spinner and label directly.
     */
    public ProgressBar progressBar;
    public TextView tvMsg;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The minimum height keeps the footer at a fixed size even when the message is short or
        // empty.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height));
        inflate(context, R.layout.smart_info_rv_item_load_more, this);
        progressBar = findViewById(R.id.progressBar);
        tvMsg = findViewById(R.id.tvMsg);
    }

    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(VISIBLE);
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String msg) {
        // The spinner is set to GONE rather than INVISIBLE, so the centred message takes up the
        // freed space.
        progressBar.setVisibility(GONE);
        tvMsg.setText(msg);
    }
}
