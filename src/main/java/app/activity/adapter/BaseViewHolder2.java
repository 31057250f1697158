/*
 * Row holder base that stores the item and position given to bind and carries the click listener
 * set by the adapter. It also offers empty lifecycle hooks, which the adapter calls on attach,
 * detach and recycle. A click on the root view reports the stored item and position as a short
 * click.
 */
package app.activity.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import app.cps.sdk.core.util.Logger;

public class BaseViewHolder2<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    public T data;
    public String tag;
    public Context context;
    public OnItemClickListener itemClickListener;
    public int position;

    public BaseViewHolder2(Context context, @NonNull View  itemView) {
        super(itemView);
        // The hex hash code tells apart log lines from different holders of the same class.
        tag = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
        Logger.log(tag, "itemView:" + itemView);
        this.context = context;
    }

    public void bind(T object, int position) {
        this.data = object;
        this.position = position;
    }

    public void onAdapterAttached(BaseMultiItemAdapter2 adapter) {

    }

    public void onAttached() {

    }

    public void onDetached() {

    }

    public void onRecycled() {

    }

    public final T getData() {
        return data;
    }

    @Override
    public void onClick(View v) {
        // Clicks on child views are ignored; only the root view reports the item, with the
        // position saved at bind time.
        if (v == itemView) {
            notifyItemClick(getData());
        }
    }

    public final Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final void notifyItemClick(Object object) {
        if(itemClickListener != null) {
            itemClickListener.onItemClick(itemView, object, position,false);
        }
    }
}
