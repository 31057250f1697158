/*
 * A centred horizontal footer row, inflated from a layout, with a progress bar and a message. It
 * implements the adapter's FooterUIHandler. Starting a load shows the spinner with fixed loading
 * text. Ending a load hides the spinner and shows whatever text the caller passes in.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$dimen;
import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {

    /**
     * These are public, so code outside this class can change the spinner or the message directly.
     */
    public ProgressBar progressBar;
    public TextView tvMsg;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The minimum height comes from a dimension resource, so the row keeps its height even
        // when the inflated content is smaller.
        setMinimumHeight(
                getResources()
                        .getDimensionPixelSize(R$dimen.smart_info_bottom_loading_height)
        );
        LinearLayout.inflate(context, R$layout.smart_info_rv_item_load_more, this);
        this.progressBar = (ProgressBar) findViewById(R$id.progressBar);
        this.tvMsg = (TextView) findViewById(R$id.tvMsg);
    }

    @Override
    public void loadingMoreStart() {
        this.progressBar.setVisibility(VISIBLE);
        this.tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String endMsg) {
        this.progressBar.setVisibility(GONE);
        // The caller's text replaces the loading text. For example, HotWordsCardView passes its
        // completion message after each batch.
        this.tvMsg.setText(endMsg);
    }
}
