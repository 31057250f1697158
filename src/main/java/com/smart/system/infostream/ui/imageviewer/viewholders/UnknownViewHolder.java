/*
 * Plain RecyclerView holder that only wraps the given view, with no fields or binding logic of its
 * own.
 */
package com.smart.system.infostream.ui.imageviewer.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class UnknownViewHolder extends RecyclerView.ViewHolder {

    public UnknownViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
