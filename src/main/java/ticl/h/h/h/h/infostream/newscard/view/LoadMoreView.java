/*
 * List footer that shows a spinning progress bar with a fixed loading message when loading more
 * starts, then hides the bar and shows the caller's message when it ends.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.h.h.h.h.infostream.R$dimen;
import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {
    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(getResources().getDimensionPixelSize(R$dimen.smart_info_bottom_loading_height));

        // Inflating into this view first is what lets the two findViewById lookups below find
        // their children.
        inflate(context, R$layout.smart_info_rv_item_load_more, this);
        progressBar = findViewById(R$id.progressBar);
        tvMsg = findViewById(R$id.tvMsg);
    }

    public ProgressBar progressBar;
    public TextView tvMsg;

    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(VISIBLE);
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String msg) {
        // GONE takes the bar out of the layout, so the centred row holds the message alone.
        progressBar.setVisibility(GONE);
        tvMsg.setText(msg);
    }
}
