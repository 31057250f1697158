/*
 * Footer row for load-more lists: a centred horizontal layout with a minimum height from
 * resources, holding a progress bar and a message. loadingMoreStart() shows the progress bar with
 * a fixed loading text. loadingMoreEnd() hides it and shows the given message instead.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {
    public TextView tvMsg;
    public ProgressBar progressBar;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The minimum height keeps the footer's size stable when the progress bar is gone.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height));
        inflate(context, R.layout.smart_info_rv_item_load_more, this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
    }

    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(VISIBLE);
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String msg) {
        // GONE rather than INVISIBLE, so the message alone is centred.
        progressBar.setVisibility(GONE);
        tvMsg.setText(msg);
    }
}
