/*
 * Acts as the list footer an adapter drives through FooterUIHandler: a centered row with a
 * progress bar and message that loadingMoreStart sets to a busy state and loadingMoreEnd sets to a
 * final text.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.app.sdk.news.core.infostream.R;

public class LoadMoreView extends LinearLayout implements BaseMultiItemAdapter.FooterUIHandler {

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_info_bottom_loading_height));
        // The public fields below are assigned from this inflated layout, so they are usable only
        // after the constructor has run.
        inflate(context, R.layout.smart_info_rv_item_load_more, this);
        progressBar = findViewById(R.id.progressBar);
        tvMsg = findViewById(R.id.tvMsg);
    }
    public TextView tvMsg;
    public ProgressBar progressBar;

    @Override
    public void loadingMoreStart() {
        progressBar.setVisibility(VISIBLE);
        tvMsg.setText("努力加载中...");
    }

    @Override
    public void loadingMoreEnd(String text) {
        // The bar is removed with GONE rather than hidden, so the message alone stays centered in
        // the row.
        progressBar.setVisibility(GONE);
        tvMsg.setText(text);
    }
}
