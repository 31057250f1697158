/*
 * Horizontal, centered footer row with a progress bar and a message, used as the adapter's
 * load-more footer. loadingMoreStart shows the spinner with the in-progress text, and
 * loadingMoreEnd hides the spinner and shows the given message.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.e.e.e.e.infostream.R;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {

    public ProgressBar progressBar;
    public TextView tvMsg;
    public LoadMoreView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The minimum height from a dimension resource keeps the row at least that tall when the
        // progress bar is gone.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height));
        inflate(context, R.layout.smart_info_rv_item_load_more,  this);
        progressBar = findViewById(R.id.progressBar);
        tvMsg = findViewById(R.id.tvMsg);
    }

    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(View.VISIBLE);
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String msg) {
        progressBar.setVisibility(View.GONE);
        tvMsg.setText(msg);
    }
}
