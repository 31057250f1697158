/*
 * Footer row for the adapter that inflates a progress bar and message label into a centered
 * horizontal layout, then switches between a loading state and a final message.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.h.h.h.h.infostream.R;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {
    public TextView tvMsg;
    public ProgressBar progressBar;

    public LoadMoreView(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height));
        // Inflation must come before the lookups, or they would find nothing and the state methods
        // would fail.
        LinearLayout.inflate(context, R.layout.smart_info_rv_item_load_more, this);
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
        // GONE frees the bar's space, so the centered message shifts to the middle.
        progressBar.setVisibility(GONE);
        tvMsg.setText(msg);
    }
}
