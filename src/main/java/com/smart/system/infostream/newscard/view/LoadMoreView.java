/*
 * Provides the list footer row that the adapter drives through FooterUIHandler. The constructor
 * builds a centred horizontal row at least the bottom-loading height tall and inflates a progress
 * bar and a message. loadingMoreStart shows the spinner with a loading message, and loadingMoreEnd
 * hides the spinner and shows the text it is given.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.system.infostream.R;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {
    public TextView tvMsg;
    public ProgressBar progressBar;

    public LoadMoreView(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height));

        LinearLayout.inflate(context, R.layout.smart_info_rv_item_load_more, this);
        progressBar = findViewById(R.id.progressBar);
        tvMsg = findViewById(R.id.tvMsg);
    }

    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(View.VISIBLE);
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String errMsg) {
        progressBar.setVisibility(View.GONE);
        tvMsg.setText(errMsg);
    }
}
