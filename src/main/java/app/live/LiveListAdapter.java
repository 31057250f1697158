/*
 * Keeps the inherited item list ordered with room rows first and any load-more row last, and
 * builds holders for two view types. addData inserts new rows before the marker and reports the
 * exact range; getItemViewType maps each item to 4 or 5; onCreateViewHolder lets the base adapter
 * try first and builds what it leaves, storing each load-more view for getLoadMoreView.
 */
package app.live;

import app.cps.databinding.LiveItemBinding;
import app.activity.adapter.BaseMultiItemAdapter2;
import app.activity.adapter.BaseViewHolder2;
import app.home.ui.LoadMoreMarker;
import app.cps.sdk.core.ui.home.holder.LoadMoreViewHolder;
import app.cps.holder.LiveRoomViewHolder;
import a.a.a.a.i.scroll.ItemListener;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.smart.system.cps.bean.LiveRoomBean;
import com.smart.system.cps.ui.widget.LoadMoreView;

import java.util.List;

/**
 * Lists live rooms with a trailing load-more row, and keeps the last load-more view it created.
 */
public class LiveListAdapter extends BaseMultiItemAdapter2 {
    public LoadMoreView loadMoreView;

    public LiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public void addData(@Nullable List list) {
        Logger.log("LiveListAdapter", "addData  :" + ListUtil.sizeOf(list));
        // A null or empty list returns before any change or notification.
        if (ListUtil.isEmpty(list)) {
            return;
        }
        int size = list.size();
        // Without a trailing marker, new rows start at the old end of the list.
        int start = this.items.size();
        // New items go before a trailing load-more item
        if (ListUtil.getOrNull(this.items, this.items.size() - 1) instanceof LoadMoreMarker) {
            // Example: five items with the marker at index 4 and three new rooms give start 4; the
            // rooms fill 4 to 6, the marker moves to 7, and positions 4 to 6 are notified.
            start = this.items.size() - 1;
            this.items.addAll(start, list);
        } else {
            this.items.addAll(list);
        }
        notifyItemRangeInserted(start, size);
    }

    /**
     * Null until a type-5 holder has been created here.
     */
    public ItemListener getLoadMoreView() {
        return this.loadMoreView;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof LiveRoomBean) {
            return 4;
        }
        if (item instanceof LoadMoreMarker) {
            return 5;
        }
        Logger.log("LiveListAdapter", "getItemViewType obj:" + item + ",");
        // Any other item gets type 0, which this class builds no holder for.
        return 0;
    }

    @Override
    @NonNull
    public BaseViewHolder2<Object> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Logger.log("LiveListAdapter", "onCreateViewHolder viewType:" + viewType);
        // Only when the base returns null does this class build types 4 and 5.
        BaseViewHolder2<Object> holder = super.onCreateViewHolder(viewGroup, viewType);
        if (holder != null) {
            return holder;
        }
        if (viewType == 4) {
            return (BaseViewHolder2) new LiveRoomViewHolder(this.context, LiveItemBinding.inflate(this.inflater, viewGroup, false));
        }
        // Type 5 reaches this point only when the base adapter returned null for it.
        if (viewType != 5) {
            return holder;
        }
        // Each new load-more holder replaces the stored view.
        this.loadMoreView = new LoadMoreView(this.context);
        // Full width and content height inside the RecyclerView.
        this.loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new LoadMoreViewHolder(this.context, this.loadMoreView);
    }
}
