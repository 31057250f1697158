/*
 * Base RecyclerView adapter that keeps a mixed list of items, passes each item to its
 * BaseViewHolder2 on bind, and forwards attach, detach and recycle events to hooks on the holder.
 * Subclasses override onCreateViewHolder to pick a holder per view type, and may override
 * bindItem. setData replaces the whole list with a full refresh, and addData appends with a range
 * insert. The click listener is pushed to a holder each time it is bound.
 */
package app.activity.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemAdapter2 extends RecyclerView.Adapter<BaseViewHolder2<Object>> {
    public LayoutInflater inflater;
    public Context context;
    public OnItemClickListener itemClickListener;
    public List<Object> items = new ArrayList<>();
    public String tag = "BaseMultiItemAdapter";

    public BaseMultiItemAdapter2(Context context) {
        // The field initializer is overwritten with the runtime subclass name, so log lines from
        // setData and addData name the concrete adapter.
        this.tag = this.getClass().getSimpleName();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void bindItem(@NonNull BaseViewHolder2<Object> holder, Object obj, int position) {
        holder.bind(obj, position);
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder2<Object> holder, int position) {
        // The order is fixed: the holder gets its adapter and listener before bind runs, so bind
        // code can use both. A listener changed with setOnItemClickListener reaches an already
        // bound holder only on its next bind.
        holder.onAdapterAttached(this);
        holder.setOnItemClickListener(itemClickListener);
        bindItem(holder, items.get(position), position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder2<Object> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder2<Object> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetached();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder2<Object> holder) {
        super.onViewRecycled(holder);
        holder.onRecycled();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setData(@Nullable List data) {
        Logger.log(tag, "setData " + " :" + ListUtil.listToString(data));
        items.clear();
        ListUtil.addAll(items, data);
        notifyDataSetChanged();
    }

    public void addData(@Nullable List data) {
        Logger.log(tag, "addData " + " :" + ListUtil.listToString(data));
        if (!ListUtil.isEmpty(data)) {
            int oldSize = items.size();
            int newSize = data.size();
            items.addAll(data);
            // The new range starts at the old size. With 5 items and 3 appended, positions 5 to 7
            // are reported as inserted and the earlier rows are not rebound.
            notifyItemRangeInserted(oldSize, newSize);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder2<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Returns null so that subclasses can call super first and build their own holder when it
        // does.
        return null;
    }
}
