/*
 * List footer with a progress bar and a message, centered in a row at least as tall as the
 * bottom-loading dimension. It implements FooterUIHandler, so a load-more fetch can switch it
 * between its loading and finished states.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {
    public ProgressBar progressBar;
    public TextView tvMsg;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height);
        setMinimumHeight(height);
        inflate(context, R.layout.smart_info_rv_item_load_more, this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
    }

    /**
     * Shows the spinner together with a fixed loading message.
     */
    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(VISIBLE);
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String msg) {
        progressBar.setVisibility(GONE);
        tvMsg.setText(msg);
    }
}
