/*
 * A horizontal, centered list footer that shows a progress bar with a message. loadingMoreStart
 * shows the bar with a fixed loading text, and loadingMoreEnd hides the bar and shows the message
 * it is given.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$dimen;
import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {

    public ProgressBar progressBar;
    public TextView tvMsg;

    public LoadMoreView(Context context) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The minimum height comes from a dimension resource, so the footer keeps the same height
        // whether it is loading or showing a message.
        setMinimumHeight(getResources().getDimensionPixelSize(R$dimen.smart_info_bottom_loading_height));
        inflate(context, R$layout.smart_info_rv_item_load_more, this);

        progressBar = findViewById(R$id.progressBar);
        tvMsg = findViewById(R$id.tvMsg);
    }

    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(View.VISIBLE);
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String msg) {
        // GONE rather than INVISIBLE takes the bar out of the layout, so the message is centered
        // by itself.
        progressBar.setVisibility(View.GONE);
        tvMsg.setText(msg);
    }
}
