/*
 * Footer row shown under the adapter's list while more items load. It is a centered horizontal row
 * with a progress bar and a message, switched between its loading and finished states through the
 * adapter's footer handler.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {

    public ProgressBar progressBar;
    public TextView tvMsg;
    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height));
        inflate(context, R.layout.smart_info_rv_item_load_more, this);
        progressBar = findViewById(R.id.progressBar);
        tvMsg = findViewById(R.id.tvMsg);
    }

    @Override
    public void loadingMoreStart() {
        // Shows the spinner with a fixed loading message until loadingMoreEnd is called.
        progressBar.setVisibility(VISIBLE);
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String msg) {
        // Hides the spinner and shows the caller's message, for example the completion text the
        // hot words card passes.
        progressBar.setVisibility(GONE);
        tvMsg.setText(msg);
    }
}
