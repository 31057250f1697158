/*
 * Generic RecyclerView holder that remembers the bound item and its position and reports taps to
 * an optional ItemClickListener. The constructor makes the holder itself the click handler of the
 * item view, so a tap runs onClick, then notifyClick, which forwards the stored item and position.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.ItemClickListener;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Nullable
    protected ItemClickListener<T> clickListener;

    protected T item;

    protected int position;


    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    protected final void notifyClick() {
        if (clickListener != null) {
            clickListener.onItemClick(itemView, item, position);
        }
    }

    public void setClickListener(ItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Subclasses that override this must call super, or clicks report a stale item and position.
     */
    public void onBindViewHolder(T item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        notifyClick();
    }

    public final void onViewRecycled() {
    }
}
