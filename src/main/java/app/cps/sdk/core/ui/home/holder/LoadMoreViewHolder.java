package app.cps.sdk.core.ui.home.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.cps.ui.widget.LoadMoreView;

import app.activity.adapter.BaseViewHolder2;

/** List footer holding the load-more view; it shows the loading state while attached. */
public class LoadMoreViewHolder extends BaseViewHolder2<Object> {
    public final LoadMoreView loadMoreView;

    public LoadMoreViewHolder(Context context, @NonNull LoadMoreView view) {
        super(context, view);
        this.loadMoreView = view;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        loadMoreView.onRefresh();
    }
}
