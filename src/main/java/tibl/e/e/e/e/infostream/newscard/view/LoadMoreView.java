/*
 * Footer row for a multi-item adapter that shows a spinner and a loading message while more items
 * load, then hides the spinner and shows a caller-supplied tip once loading ends.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.sdk.smart.system.lib.infostream.R;

/**
 * 自定义加载更多视图
 */
public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler{
    public ProgressBar progressBar;
    public TextView tvMsg;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height));
        // Inflates the layout into this view, so the progressBar and tvMsg lookups below must come
        // after it.
        inflate(context, R.layout.smart_info_rv_item_load_more, this);
        progressBar = findViewById(R.id.progressBar);
        tvMsg = findViewById(R.id.tvMsg);
    }


    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(View.VISIBLE);
        // The start message is fixed here; only loadingMoreEnd lets the caller choose the text.
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String tip) {
        progressBar.setVisibility(View.GONE);
        tvMsg.setText(tip);
    }
}
