/*
 * Footer row for a list that loads more items, with a progress bar and a message in a centred
 * horizontal row that the adapter drives through the FooterUIHandler calls.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.system.infostream.R;

/// 底部加载更多
public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {
    public ProgressBar progressBar;
    public TextView tvMsg;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The minimum height keeps the footer the same size when the spinner is gone.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height));
        inflate(context, R.layout.smart_info_rv_item_load_more, this);
        progressBar = findViewById(R.id.progressBar);
        tvMsg = findViewById(R.id.tvMsg);
    }

    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(View.VISIBLE);
        // Start always shows the same fixed message, while end shows whatever tip the caller
        // passes.
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String tip) {
        progressBar.setVisibility(View.GONE);
        tvMsg.setText(tip);
    }
}
